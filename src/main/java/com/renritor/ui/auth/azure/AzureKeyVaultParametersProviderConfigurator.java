/*
 * Key Vault page with its own Azure sign-in form and a vault name field. The sign-in settings
 * travel through the configuration's auth property map, while the selected type's enum name also
 * becomes the configuration's auth type string; the vault name is kept in a small holder that
 * reads and writes the text field. createControl must run before the other methods.
 */
package com.renritor.ui.auth.azure;

import com.renritor.cloud.azure.parameters.AzureKeyVaultCloudParametersProviderConfiguration;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.jkiss.dbeaver.ui.IObjectPropertyConfigurator;
import org.jkiss.dbeaver.ui.UIUtils;
import org.jkiss.utils.CommonUtils;

/**
 * The Key Vault page with its own sign-in settings.
 */
public class AzureKeyVaultParametersProviderConfigurator implements IObjectPropertyConfigurator<AzureKeyVaultCloudParametersProviderConfiguration, AzureKeyVaultCloudParametersProviderConfiguration> {

    protected AuthModelAzureConfigurator authConfigurator;
    private VaultNameFieldHolder vaultNameFieldHolder;

    @Override
    public void createControl(Composite parent, AzureKeyVaultCloudParametersProviderConfiguration object, Runnable propertyChangeListener) {
        authConfigurator = new AuthModelAzureConfigurator();
        // No object is passed to the form; it is filled later from the auth property map in
        // loadSettings.
        authConfigurator.createControl(parent, null, propertyChangeListener);
        vaultNameFieldHolder = new VaultNameFieldHolder(parent);
    }

    @Override
    public void loadSettings(AzureKeyVaultCloudParametersProviderConfiguration configuration) {
        authConfigurator.loadSettings(configuration.getAuthProperties());
        // Needed because loading selects the type without firing a selection event, so the client
        // fields would keep the enablement of the previous type.
        authConfigurator.updateControls();
        vaultNameFieldHolder.setVaultName(configuration.getVaultName());
    }

    @Override
    public void saveSettings(AzureKeyVaultCloudParametersProviderConfiguration configuration) {
        authConfigurator.saveSettings(configuration.getAuthProperties());
        // Stores the enum name, e.g. "AZURE_CLI", not the title or Cloud Integration.
        configuration.setAuthType(authConfigurator.getCurrentAuthType().name());
        vaultNameFieldHolder.persistInputVaultName(configuration);
    }

    @Override
    public void resetSettings(AzureKeyVaultCloudParametersProviderConfiguration configuration) {

    }

    @Override
    public boolean isComplete() {
        // Reads the holder's private field directly, which Java allows from the enclosing class.
        return authConfigurator.isComplete() && !CommonUtils.isEmpty(vaultNameFieldHolder.vaultNameText.getText());
    }

    public static class VaultNameFieldHolder {

        private final Text vaultNameText;

        public VaultNameFieldHolder(Composite parent) {
            vaultNameText = UIUtils.createLabelText(parent, "Vault name", null);
        }

        public void setVaultName(String vaultName) {
            vaultNameText.setText(CommonUtils.notEmpty(vaultName));
        }

        public void persistInputVaultName(AzureKeyVaultCloudParametersProviderConfiguration configuration) {
            String vaultName = vaultNameText.getText();
            // An empty field clears the vault name to null.
            configuration.setVaultName(CommonUtils.isEmpty(vaultName) ? null : vaultName);
        }
    }
}
