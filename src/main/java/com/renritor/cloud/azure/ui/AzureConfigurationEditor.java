/*
 * Builds an SWT tab folder with a single authentication tab holding a client ID field, and copies
 * that field to and from the default credentials of an Azure cloud configuration. createControl
 * must run before loadSettings, saveSettings or isComplete, since they all use the field it
 * creates. Each edit of the field calls the supplied change listener, and the form counts as
 * complete only when the field is not empty.
 */
package com.renritor.cloud.azure.ui;

import com.renritor.cloud.azure.AzureCloudConfiguration;
import com.renritor.cloud.azure.ui.internal.AzureMessages;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;
import org.jkiss.code.NotNull;
import org.jkiss.dbeaver.ui.IObjectPropertyConfigurator;
import org.jkiss.dbeaver.ui.UIUtils;
import org.jkiss.utils.CommonUtils;

public class AzureConfigurationEditor implements IObjectPropertyConfigurator<Object, AzureCloudConfiguration> {

    /**
     * Stays null until createControl runs.
     */
    private Text clientIdText;

    @Override
    public void createControl(@NotNull Composite parent, Object object, @NotNull Runnable propertyChangeListener) {
        TabFolder tabFolder = new TabFolder(parent, SWT.FLAT | SWT.TOP);

        Composite subHost = new Composite(tabFolder, SWT.NONE);
        subHost.setLayout(new GridLayout(2, false));

        clientIdText = UIUtils.createLabelText(subHost, AzureMessages.config_editor_auth_client_id_label, null);
        clientIdText.setToolTipText(AzureMessages.config_editor_auth_client_id_tip);
        // Runs on every edit, so the caller can re-check isComplete as the user types.
        clientIdText.addModifyListener(e -> propertyChangeListener.run());

        TabItem authItem = new TabItem(tabFolder, SWT.NONE);
        authItem.setText(AzureMessages.config_editor_auth_title);
        authItem.setControl(subHost);
    }

    @Override
    public void loadSettings(@NotNull AzureCloudConfiguration configuration) {
        // notEmpty turns a missing client ID into an empty string, because SWT Text.setText
        // rejects null.
        clientIdText.setText(CommonUtils.notEmpty(configuration.getDefaultCredentials().getClientId()));
    }

    @Override
    public void saveSettings(@NotNull AzureCloudConfiguration configuration) {
        configuration.getDefaultCredentials().setClientId(clientIdText.getText());
    }

    @Override
    public void resetSettings(@NotNull AzureCloudConfiguration configuration) {

    }

    @Override
    public boolean isComplete() {
        return !CommonUtils.isEmpty(clientIdText.getText());
    }


}
