/*
 * Edits the credentials of an Azure cloud service account through an Azure auth configurator set
 * to static credentials. Credentials pass through a string map: load turns them into the map the
 * configurator reads, and save has the configurator fill a map that is copied back into the
 * credentials. createControl must run first, because the other methods use the configurator it
 * creates.
 */
package com.renritor.cloud.azure.ui;

import com.renritor.cloud.azure.AzureCloudConfiguration;
import com.renritor.cloud.azure.AzureCloudServiceAccount;
import com.renritor.net.auth.azure.AuthModelAzureAbstract;
import com.renritor.ui.auth.azure.AuthModelAzureConfigurator;

import java.util.LinkedHashMap;
import java.util.Map;

import org.eclipse.swt.widgets.Composite;
import org.jkiss.dbeaver.ui.IObjectPropertyConfigurator;

public class AzureServiceAccountConfigurator implements IObjectPropertyConfigurator<AzureCloudConfiguration, AzureCloudServiceAccount> {

    private AuthModelAzureConfigurator authModelConfigurator;

    @Override
    public void createControl(Composite parent, AzureCloudConfiguration object, Runnable propertyChangeListener) {
        this.authModelConfigurator = new AuthModelAzureConfigurator();
        // Set before the controls are built.
        this.authModelConfigurator.setStaticCredentials(true);
        this.authModelConfigurator.createControl(parent, null, propertyChangeListener);
        // Auth types are initialised after the controls exist, and the controls are then refreshed
        // to match.
        this.authModelConfigurator.initAuthTypes();
        this.authModelConfigurator.updateControls();
    }

    @Override
    public void loadSettings(AzureCloudServiceAccount serviceAccount) {
        Map<String, String> authProperties = new LinkedHashMap<>();
        AuthModelAzureAbstract.saveCredentialsToMap(
            serviceAccount.getCredentials(), authProperties);
        // false: a service account is never loaded as the default configuration.
        this.authModelConfigurator.loadGeneralAuthSettings(false, authProperties);
    }

    @Override
    public void saveSettings(AzureCloudServiceAccount serviceAccount) {
        // Save auth credentials
        Map<String, String> authProperties = new LinkedHashMap<>();
        this.authModelConfigurator.saveGeneralAuthSettings(authProperties);
        AuthModelAzureAbstract.loadCredentialsFromMap(
            serviceAccount.getCredentials(), authProperties);
    }

    /**
     * Does nothing; the service account is left unchanged.
     */
    @Override
    public void resetSettings(AzureCloudServiceAccount serviceAccount) {

    }

    public boolean isComplete() {
        // Completeness is whatever the auth configurator reports.
        return this.authModelConfigurator.isComplete();
    }
}
