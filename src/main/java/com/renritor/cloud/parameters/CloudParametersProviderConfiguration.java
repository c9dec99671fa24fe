/*
 * Base settings shared by cloud-backed parameters providers: an auth type string and the name of
 * the cloud configuration that goes with the Cloud Integration type.
 */
package com.renritor.cloud.parameters;

/**
 * Settings of a parameters provider that reads its values from a cloud.
 */
public abstract class CloudParametersProviderConfiguration {

    /**
     * Compared with equals, so a stored auth type must match this exact text.
     */
    public static final String AUTH_TYPE_CLOUD_INTEGRATION = "Cloud Integration";

    private String authType;
    private String cloudConfigurationName;

    public String getAuthType() {
        return authType;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public String getCloudConfigurationName() {
        return cloudConfigurationName;
    }

    public void setCloudConfigurationName(String cloudConfigurationName) {
        this.cloudConfigurationName = cloudConfigurationName;
    }
}
