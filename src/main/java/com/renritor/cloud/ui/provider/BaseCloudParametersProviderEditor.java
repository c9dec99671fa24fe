/*
 * Abstract parameters provider page that lets the user pick one registered cloud configuration of
 * a given class by name. createControl snapshots the matching entries from
 * CloudConfigurationRegistry and lists their names in a read-only combo; loadSettings shows the
 * stored name, saveSettings marks the auth type as Cloud Integration and stores the chosen name,
 * and getCurrentCloud maps the combo text back to the configuration object. Configurations
 * registered after createControl do not appear.
 */
package com.renritor.cloud.ui.provider;

import com.renritor.cloud.CloudConfigurationRegistry;
import com.renritor.cloud.parameters.CloudParametersProviderConfiguration;

import java.util.Map;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.jkiss.dbeaver.ui.IObjectPropertyConfigurator;
import org.jkiss.utils.CommonUtils;

/**
 * A parameters provider page that signs in through one of the program's cloud configurations.
 */
public abstract class BaseCloudParametersProviderEditor<CLOUD_CONFIG, CONFIG extends CloudParametersProviderConfiguration> implements IObjectPropertyConfigurator<CONFIG, CONFIG> {

    private final Class<CLOUD_CONFIG> configurationType;
    private Map<String, CLOUD_CONFIG> configurations;
    private Combo configurationCombo;

    public BaseCloudParametersProviderEditor(Class<CLOUD_CONFIG> configurationType) {
        this.configurationType = configurationType;
    }

    @Override
    public void createControl(Composite parent, CONFIG object, Runnable propertyChangeListener) {
        new Label(parent, SWT.NONE).setText("Cloud configuration");
        configurationCombo = new Combo(parent, SWT.DROP_DOWN | SWT.READ_ONLY);
        configurations = CloudConfigurationRegistry.getConfigurations(configurationType);
        configurations.keySet().forEach(configurationCombo::add);
        configurationCombo.addSelectionListener(SelectionListener.widgetSelectedAdapter(e -> propertyChangeListener.run()));
    }

    @Override
    public void loadSettings(CONFIG configuration) {
        // notEmpty turns a null name into an empty string, since SWT setText does not accept null.
        configurationCombo.setText(CommonUtils.notEmpty(configuration.getCloudConfigurationName()));
    }

    @Override
    public void saveSettings(CONFIG configuration) {
        // The auth type is set even when no name is chosen; the name is then stored as null.
        configuration.setAuthType(CloudParametersProviderConfiguration.AUTH_TYPE_CLOUD_INTEGRATION);
        String name = configurationCombo.getText();
        configuration.setCloudConfigurationName(CommonUtils.isEmpty(name) ? null : name);
    }

    @Override
    public void resetSettings(CONFIG configuration) {

    }

    @Override
    public boolean isComplete() {
        // Complete only when an item is actually selected; -1 means none.
        return configurationCombo.getSelectionIndex() >= 0;
    }

    public CLOUD_CONFIG getCurrentCloud() {
        // Null when nothing is selected or the name is not in the snapshot.
        return configurations.get(configurationCombo.getText());
    }
}
