/*
 * Exposes localized secret manager configurator texts as static strings, which Eclipse NLS fills
 * from the bundle named below when the class loads.
 */
package com.renritor.cloud.azure.ui.internal;

import org.eclipse.osgi.util.NLS;

public class AzureCloudUIMessages extends NLS {

	private static final String BUNDLE_NAME = "com.renritor.cloud.azure.ui.internal.AzureCloudUIMessages"; //$NON-NLS-1$

	/**
	 * Each field name must match a key in the bundle to receive its text.
	 */
	public static String secret_manager_configurator_control_global_configuration_label;
	public static String secret_manager_configurator_web_unsupported_auth_warning;

    static {
        // initialize resource bundle
        NLS.initializeMessages(BUNDLE_NAME, AzureCloudUIMessages.class);
    }

    /**
     * Private so the class is never instantiated; callers read the static fields.
     */
    private AzureCloudUIMessages() {
    }
}
