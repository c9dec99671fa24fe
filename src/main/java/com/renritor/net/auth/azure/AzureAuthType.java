/*
 * Ways to sign in to Azure, each with a display title and a flag for whether it uses stored
 * credentials; declaration order is the order the sign-in combo lists them, so CLIENT_SECRET is
 * index 0.
 */
package com.renritor.net.auth.azure;

import org.jkiss.dbeaver.model.app.DBPApplicationType;

/**
 * The ways to sign in to Azure.
 */
public enum AzureAuthType {
    CLIENT_SECRET("Client secret", true),
    AZURE_CLI("Azure CLI", false);

    private final String title;
    private final boolean staticCredentials;

    AzureAuthType(String title, boolean staticCredentials) {
        this.title = title;
        this.staticCredentials = staticCredentials;
    }

    public String getTitle() {
        return title;
    }

    public boolean isStaticCredentials() {
        return staticCredentials;
    }

    public boolean supportsApplicationType(DBPApplicationType applicationType) {
        // Static types work in every application type; the others, such as AZURE_CLI, are refused
        // only in DISTRIBUTED_WEB.
        return staticCredentials || applicationType != DBPApplicationType.DISTRIBUTED_WEB;
    }
}
