package com.renritor.cloud.azure;

/**
 * The Azure cloud made from one configuration.
 */
public class AzureCloud {

    /**
     * Set once when the cloud is made and never replaced.
     */
    private final AzureCloudConfiguration configuration;

    public AzureCloud(AzureCloudConfiguration configuration) {
        this.configuration = configuration;
    }

    public AzureCloudConfiguration getConfiguration() {
        return configuration;
    }
}
