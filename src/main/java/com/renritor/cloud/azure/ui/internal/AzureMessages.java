/*
 * Holds localized labels and tooltips for an authentication section of a configuration editor; NLS
 * fills each public static String field from the properties bundle when the class loads.
 */
package com.renritor.cloud.azure.ui.internal;

import org.eclipse.osgi.util.NLS;

public class AzureMessages extends NLS {
  public static final String BUNDLE_NAME = "com.renritor.cloud.azure.ui.internal.AzureMessages"; //$NON-NLS-1$
  public static String config_editor_auth_title;
  public static String config_editor_auth_client_id_label;
  public static String config_editor_auth_client_id_tip;
  public static String config_editor_auth_tenant_id_label;
  public static String config_editor_auth_tenant_id_tip;

  static {
    // Fields are matched to bundle keys by name, so renaming a field requires renaming its key
    // too.
    NLS.initializeMessages(BUNDLE_NAME, AzureMessages.class);
  }

  private AzureMessages() {
  }
}
