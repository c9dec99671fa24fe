/*
 * Mutable holder of one Azure sign-in: the auth type and the tenant, client and secret strings,
 * each null until set.
 */
package com.renritor.net.auth.azure;

/**
 * Azure sign-in credentials.
 */
public class AuthModelAzureCredentials {

    /**
     * Null means no type chosen yet.
     */
    private AzureAuthType authType;
    private String tenantId;
    private String clientId;
    private String clientSecret;

    public AzureAuthType getAuthType() {
        return authType;
    }

    public void setAuthType(AzureAuthType authType) {
        this.authType = authType;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
    }
}
