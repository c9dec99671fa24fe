/*
 * Configures an Azure Key Vault secrets provider through two pages that the base class switches
 * between: a direct page, and a page that picks a configured Azure cloud. In distributed mode it
 * adds a "global configuration" checkbox and a warning that is shown when the active page's
 * authentication does not support the distributed web application type. The warning is refreshed
 * after the controls are created, after loading, and on every property change, through a wrapped
 * listener. Both pages implement a private interface, and the warning code casts the active page
 * to it.
 */
package com.renritor.cloud.azure.ui;

import com.renritor.cloud.azure.AzureCloudConfiguration;
import com.renritor.cloud.azure.parameters.AzureKeyVaultCloudParametersProviderConfiguration;
import com.renritor.cloud.azure.ui.internal.AzureCloudUIMessages;
import com.renritor.cloud.parameters.CloudParametersProviderConfiguration;
import com.renritor.cloud.ui.provider.BaseCloudParametersProviderEditor;
import com.renritor.cloud.ui.provider.BaseSecretManagerCloudParametersProviderConfigurator;
import com.renritor.ui.auth.azure.AzureKeyVaultParametersProviderConfigurator;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.jkiss.dbeaver.model.app.DBPApplicationType;
import org.jkiss.dbeaver.runtime.DBWorkbench;
import org.jkiss.dbeaver.ui.UIUtils;

public class AzureKeyVaultCloudParametersProviderConfigurator extends BaseSecretManagerCloudParametersProviderConfigurator<AzureKeyVaultCloudParametersProviderConfiguration> {
    /**
     * Created only in distributed mode; otherwise it stays null and updateWebUnsupportedWarning
     * does nothing.
     */
    private Control webUnsupportedWarning;
    /**
     * Created only in distributed mode; load and save skip it when it is null.
     */
    private Button isGlobal;

    public AzureKeyVaultCloudParametersProviderConfigurator() {
        // The direct page comes first and the cloud-selection page second; both must implement
        // ApplicationTypeCompatibilityConfigurator for the cast below.
        super(new AzureKeyVaultDirectParametersProviderConfigurator(),
              new AzureKeyVaultSelectCloudParametersProviderConfigurator());
    }

    @Override
    public void createControl(Composite parent, AzureKeyVaultCloudParametersProviderConfiguration object, Runnable propertyChangeListener) {
        super.createControl(
            parent,
            object,
            () -> {
                // The warning is updated before the caller's listener runs, so each change
                // re-checks web support first.
                updateWebUnsupportedWarning();
                propertyChangeListener.run();
            }
        );

        // The checkbox starts unchecked when no object is given.
        if (DBWorkbench.isDistributed()) {
            isGlobal = UIUtils.createCheckbox(
                parent,
                AzureCloudUIMessages.secret_manager_configurator_control_global_configuration_label,
                object != null && object.isGlobalConfiguration()
            );
        }

        // Sets the warning's first visibility once all controls exist.
        updateWebUnsupportedWarning();
    }

    @Override
    protected void setStackComposite(Composite parent) {
        if (DBWorkbench.isDistributed()) {
            // Created before the base class fills the parent, so it is added to the parent ahead
            // of the pages.
            webUnsupportedWarning = UIUtils.createWarningLabel(
                parent,
                AzureCloudUIMessages.secret_manager_configurator_web_unsupported_auth_warning,
                SWT.NONE,
                1
            );
        }
        super.setStackComposite(parent);
    }

    @Override
    public void loadSettings(AzureKeyVaultCloudParametersProviderConfiguration configuration) {
        super.loadSettings(configuration);
        if (isGlobal != null) {
            isGlobal.setSelection(configuration.isGlobalConfiguration());
        }
        updateWebUnsupportedWarning();
    }

    @Override
    public void saveSettings(AzureKeyVaultCloudParametersProviderConfiguration configuration) {
        super.saveSettings(configuration);
        if (isGlobal != null) {
            configuration.setGlobalConfiguration(isGlobal.getSelection());
        }
    }

    @Override
    protected boolean isInitialSelectCloud(AzureKeyVaultCloudParametersProviderConfiguration object) {
        // Only the "Cloud Integration" auth type opens on the cloud page. Calling equals on the
        // constant makes a null auth type open the direct page, but object itself must not be null.
        return CloudParametersProviderConfiguration.AUTH_TYPE_CLOUD_INTEGRATION.equals(object.getAuthType());
    }

    @SuppressWarnings("java:S6212")
    private void updateWebUnsupportedWarning() {
        if (webUnsupportedWarning != null) {
            // Asks the active page whether its current authentication works for the distributed
            // web application type.
            boolean supportedInWeb = getActiveApplicationTypeConfigurator().supportsApplicationType(DBPApplicationType.DISTRIBUTED_WEB);
            UIUtils.setControlVisible(webUnsupportedWarning, !supportedInWeb);

            // Lays out the parent and all of its descendants again so that the visibility change
            // takes effect.
            webUnsupportedWarning.getParent().layout(true, true);
        }
    }

    private ApplicationTypeCompatibilityConfigurator getActiveApplicationTypeConfigurator() {
        // The cast throws ClassCastException if the active page does not implement the interface.
        return (ApplicationTypeCompatibilityConfigurator) getActiveConfigurator();
    }

    private interface ApplicationTypeCompatibilityConfigurator {
        boolean supportsApplicationType(DBPApplicationType applicationType);
    }

    private static class AzureKeyVaultDirectParametersProviderConfigurator extends AzureKeyVaultParametersProviderConfigurator implements ApplicationTypeCompatibilityConfigurator {
        @Override
        public boolean supportsApplicationType(DBPApplicationType applicationType) {
            // Support depends on the auth type chosen in the direct page's auth controls at this
            // moment.
            return authConfigurator.getCurrentAuthType().supportsApplicationType(applicationType);
        }
    }

    private static class AzureKeyVaultSelectCloudParametersProviderConfigurator
        extends BaseCloudParametersProviderEditor<AzureCloudConfiguration, AzureKeyVaultCloudParametersProviderConfiguration>
        implements ApplicationTypeCompatibilityConfigurator {

        /**
         * Created in createControl; loadSettings and saveSettings assume it exists.
         */
        private AzureKeyVaultParametersProviderConfigurator.VaultNameFieldHolder vaultNameFieldHolder;

        /**
         * Null until loadSettings runs, and until then isComplete returns false.
         */
        private AzureKeyVaultCloudParametersProviderConfiguration configuration;

        public AzureKeyVaultSelectCloudParametersProviderConfigurator() {
            super(AzureCloudConfiguration.class);
        }

        @Override
        public void createControl(Composite parent, AzureKeyVaultCloudParametersProviderConfiguration object, Runnable propertyChangeListener) {
            super.createControl(parent, object, propertyChangeListener);
            // The vault name field is added after the base class's cloud-selection controls.
            vaultNameFieldHolder = new AzureKeyVaultParametersProviderConfigurator.VaultNameFieldHolder(parent);
        }

        @Override
        public void loadSettings(AzureKeyVaultCloudParametersProviderConfiguration azureKeyVaultCloudParametersProviderConfiguration) {
            // The configuration is kept so that isComplete can use the one loaded here.
            configuration = azureKeyVaultCloudParametersProviderConfiguration;
            super.loadSettings(configuration);
            // Shows the loaded vault name in the field.
            vaultNameFieldHolder.setVaultName(configuration.getVaultName());
        }

        @Override
        public void saveSettings(AzureKeyVaultCloudParametersProviderConfiguration azureKeyVaultCloudParametersProviderConfiguration) {
            super.saveSettings(azureKeyVaultCloudParametersProviderConfiguration);
            // Writes the vault name from the field into the configuration being saved.
            vaultNameFieldHolder.persistInputVaultName(azureKeyVaultCloudParametersProviderConfiguration);
        }

        @Override
        public boolean isComplete() {
            // Checks the object stored by loadSettings rather than the text in the field, so edits
            // count only once they reach that object.
            return super.isComplete()
                && configuration != null
                && configuration.valid();
        }

        @Override
        public boolean supportsApplicationType(DBPApplicationType applicationType) {
            // With no cloud selected this returns true and no warning is shown; otherwise the auth
            // type of the cloud's default credentials decides.
            return getCurrentCloud() == null || getCurrentCloud().getDefaultCredentials().getAuthType().supportsApplicationType(applicationType);
        }
    }
}
