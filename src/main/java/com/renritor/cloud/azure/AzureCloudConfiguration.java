/*
 * Holds one Azure cloud's sign-in credentials and storage account details; a configuration marked
 * as default starts with its credentials set to the Azure CLI sign-in, while others leave the auth
 * type null until set.
 */
package com.renritor.cloud.azure;

import com.renritor.net.auth.azure.AuthModelAzureCredentials;
import com.renritor.net.auth.azure.AzureAuthType;

/**
 * One Azure cloud configuration: its sign-in and its storage account.
 */
public class AzureCloudConfiguration {

    private final boolean defaultConfiguration;
    /**
     * Created with the configuration and never replaced, so callers change the credentials by
     * mutating the object the getter returns.
     */
    private final AuthModelAzureCredentials defaultCredentials = new AuthModelAzureCredentials();
    /**
     * Both storage values stay null until set.
     */
    private String storageAccountId;
    private String storageAccountKey;

    public AzureCloudConfiguration(boolean defaultConfiguration) {
        this.defaultConfiguration = defaultConfiguration;
        if (defaultConfiguration) {
            defaultCredentials.setAuthType(AzureAuthType.AZURE_CLI);
        }
    }

    public boolean isDefaultConfiguration() {
        return defaultConfiguration;
    }

    public AuthModelAzureCredentials getDefaultCredentials() {
        return defaultCredentials;
    }

    public String getStorageAccountId() {
        return storageAccountId;
    }

    public void setStorageAccountId(String storageAccountId) {
        this.storageAccountId = storageAccountId;
    }

    public String getStorageAccountKey() {
        return storageAccountKey;
    }

    public void setStorageAccountKey(String storageAccountKey) {
        this.storageAccountKey = storageAccountKey;
    }
}
