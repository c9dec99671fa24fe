/*
 * Service account whose credentials object is created once and changed in place through its
 * getter.
 */
package com.renritor.cloud.azure;

import com.renritor.net.auth.azure.AuthModelAzureCredentials;

/**
 * An Azure service account.
 */
public class AzureCloudServiceAccount {

    private final AuthModelAzureCredentials credentials = new AuthModelAzureCredentials();

    public AuthModelAzureCredentials getCredentials() {
        return credentials;
    }
}
