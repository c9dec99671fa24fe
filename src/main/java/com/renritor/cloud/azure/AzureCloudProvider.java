/*
 * Single shared factory that wraps a given Azure configuration in a new cloud holding that same
 * instance, not a copy.
 */
package com.renritor.cloud.azure;

/**
 * Makes Azure clouds from their configurations.
 */
public class AzureCloudProvider {

    private static final AzureCloudProvider INSTANCE = new AzureCloudProvider();

    public static AzureCloudProvider getInstance() {
        return INSTANCE;
    }

    public AzureCloud createCloudFromConfiguration(AzureCloudConfiguration configuration) {
        return new AzureCloud(configuration);
    }
}
