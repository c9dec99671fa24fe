/*
 * Abstract editor that puts a subclass-built sign-in form and a Login button on a single General
 * tab. loadSettings only remembers the configuration object; the Login handler saves the form into
 * it, asks the subclass to make a cloud from it, then enables Login only while the subclass
 * reports no open session. createControl must run before isComplete or updateSessionActions, which
 * read the widgets it creates.
 */
package com.renritor.cloud.ui.provider;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.jkiss.dbeaver.ui.IObjectPropertyConfigurator;

/**
 * Base of a cloud configuration editor: a General tab with the sign-in form and a Login action.
 */
public abstract class BaseCloudConfigurationEditor<CLOUD, CONFIG, CONFIGURATOR extends IObjectPropertyConfigurator<?, ?>> implements IObjectPropertyConfigurator<Object, CONFIG> {

    /**
     * One column, so the sign-in form and the Login button each take a full row.
     */
    protected Composite mainGroup;
    private CONFIGURATOR dataSourceConfigurator;
    /**
     * Null until loadSettings is called, so Login before loading passes null to saveSettings and
     * createCloudFromConfiguration.
     */
    private CONFIG curConfiguration;
    private Button loginButton;

    @Override
    public void createControl(Composite parent, Object object, Runnable propertyChangeListener) {
        CTabFolder tabFolder = new CTabFolder(parent, SWT.TOP);
        createGeneralTab(tabFolder, propertyChangeListener);
        // Index 0 is the General tab added by createGeneralTab.
        tabFolder.setSelection(0);
    }

    public void createGeneralTab(CTabFolder parent, Runnable propertyChangeListener) {
        mainGroup = new Composite(parent, SWT.NONE);
        mainGroup.setLayout(new GridLayout(1, false));
        dataSourceConfigurator = createAuthConfigurator(mainGroup, propertyChangeListener);

        loginButton = new Button(mainGroup, SWT.PUSH);
        loginButton.setText("Login");
        // Making the cloud is what signs a provider in.
        loginButton.addSelectionListener(SelectionListener.widgetSelectedAdapter(e -> {
            // Saving first makes the cloud reflect what is in the form now, not the values loaded
            // earlier.
            saveSettings(curConfiguration);
            createCloudFromConfiguration(curConfiguration);
            updateSessionActions();
        }));

        CTabItem generalTab = new CTabItem(parent, SWT.NONE);
        generalTab.setText("General");
        generalTab.setControl(mainGroup);
    }

    protected CONFIGURATOR getDataSourceConfigurator() {
        return dataSourceConfigurator;
    }

    protected CONFIG getCurConfiguration() {
        return curConfiguration;
    }

    protected void updateSessionActions() {
        // Login is disabled while a session is open for the current configuration.
        loginButton.setEnabled(!isSessionOpen(dataSourceConfigurator, curConfiguration));
    }

    @Override
    public void loadSettings(CONFIG configuration) {
        curConfiguration = configuration;
    }

    @Override
    public void saveSettings(CONFIG configuration) {

    }

    @Override
    public void resetSettings(CONFIG configuration) {

    }

    @Override
    public boolean isComplete() {
        // Completeness rests only on the sign-in form; the field is null before createControl.
        return dataSourceConfigurator.isComplete();
    }

    protected abstract CONFIGURATOR createAuthConfigurator(Composite parent, Runnable propertyChangeListener);

    protected abstract CLOUD createCloudFromConfiguration(CONFIG configuration);

    protected abstract boolean isSessionOpen(CONFIGURATOR configurator, CONFIG configuration);
}
