/*
 * Key Vault parameters provider settings: the vault name, a global flag and a string map of direct
 * sign-in properties, on top of the base auth type and cloud configuration name.
 */
package com.renritor.cloud.azure.parameters;

import com.renritor.cloud.parameters.CloudParametersProviderConfiguration;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jkiss.utils.CommonUtils;

/**
 * Settings of the Azure Key Vault parameters provider.
 */
public class AzureKeyVaultCloudParametersProviderConfiguration extends CloudParametersProviderConfiguration {

    private String vaultName;
    private boolean globalConfiguration;
    private final Map<String, String> authProperties = new LinkedHashMap<>();

    public String getVaultName() {
        return vaultName;
    }

    public void setVaultName(String vaultName) {
        this.vaultName = vaultName;
    }

    public boolean isGlobalConfiguration() {
        return globalConfiguration;
    }

    public void setGlobalConfiguration(boolean globalConfiguration) {
        this.globalConfiguration = globalConfiguration;
    }

    public Map<String, String> getAuthProperties() {
        return authProperties;
    }

    /**
     * True when a vault name is set and, if the auth type is Cloud Integration, a cloud
     * configuration name is also set; any other auth type, including null, needs no configuration
     * name.
     */
    public boolean valid() {
        return !CommonUtils.isEmpty(vaultName)
            && (!AUTH_TYPE_CLOUD_INTEGRATION.equals(getAuthType()) || getCloudConfigurationName() != null);
    }
}
