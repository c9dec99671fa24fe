/*
 * Converts Azure credentials to and from a string map under fixed azure.* keys, storing the auth
 * type by enum constant name.
 */
package com.renritor.net.auth.azure;

import java.util.Map;

/**
 * Azure sign-in credentials as string properties.
 */
public abstract class AuthModelAzureAbstract {

    public static final String PROP_AUTH_TYPE = "azure.auth-type";
    public static final String PROP_TENANT_ID = "azure.tenant-id";
    public static final String PROP_CLIENT_ID = "azure.client-id";
    public static final String PROP_CLIENT_SECRET = "azure.client-secret";

    /**
     * Only non-null values are written, so a null field leaves any entry already in the map for
     * that key unchanged.
     */
    public static void saveCredentialsToMap(AuthModelAzureCredentials credentials, Map<String, String> properties) {
        AzureAuthType authType = credentials.getAuthType();
        putIfSet(properties, PROP_AUTH_TYPE, authType == null ? null : authType.name());
        putIfSet(properties, PROP_TENANT_ID, credentials.getTenantId());
        putIfSet(properties, PROP_CLIENT_ID, credentials.getClientId());
        putIfSet(properties, PROP_CLIENT_SECRET, credentials.getClientSecret());
    }

    public static void loadCredentialsFromMap(AuthModelAzureCredentials credentials, Map<String, String> properties) {
        String authType = properties.get(PROP_AUTH_TYPE);
        // valueOf throws IllegalArgumentException on a name that is not an AzureAuthType constant;
        // an absent key gives a null type.
        credentials.setAuthType(authType == null ? null : AzureAuthType.valueOf(authType));
        // Absent keys set the field to null, replacing whatever the credentials held.
        credentials.setTenantId(properties.get(PROP_TENANT_ID));
        credentials.setClientId(properties.get(PROP_CLIENT_ID));
        credentials.setClientSecret(properties.get(PROP_CLIENT_SECRET));
    }

    private static void putIfSet(Map<String, String> properties, String key, String value) {
        if (value != null) {
            properties.put(key, value);
        }
    }
}
