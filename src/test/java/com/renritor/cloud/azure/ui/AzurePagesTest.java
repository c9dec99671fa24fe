/*
 * UI tests that build the Azure pages on a fresh Shell, drive their widgets, and check what is
 * loaded into and saved from the configurations. Two named Azure configurations are registered
 * once in the static registry, "secret" first and "cli" second, so every cloud-configuration combo
 * lists them at indexes 0 and 1. find collects controls of a type depth-first in child order, and
 * the tests pick widgets by their position in that list.
 */
package com.renritor.cloud.azure.ui;

import com.renritor.cloud.CloudConfigurationRegistry;
import com.renritor.cloud.azure.AzureCloudConfiguration;
import com.renritor.cloud.azure.AzureCloudProvider;
import com.renritor.cloud.azure.AzureCloudServiceAccount;
import com.renritor.cloud.azure.parameters.AzureKeyVaultCloudParametersProviderConfiguration;
import com.renritor.net.auth.azure.AuthModelAzureAbstract;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.Test;

import static com.renritor.net.auth.azure.AzureAuthType.*;
import static org.junit.jupiter.api.Assertions.*;

class AzurePagesTest {

    static {
        var secret = new AzureCloudConfiguration(false);
        secret.getDefaultCredentials().setAuthType(CLIENT_SECRET);
        CloudConfigurationRegistry.add("secret", secret);
        CloudConfigurationRegistry.add("cli", new AzureCloudConfiguration(true));
    }

    /**
     * JUnit creates a new test instance per method by default, so each test builds on its own
     * Shell.
     */
    private final Shell shell = new Shell();

    private <T extends Control> List<T> find(Class<T> type, Composite parent) {
        List<T> found = new ArrayList<>();
        for (Control child : parent.getChildren()) {
            if (type.isInstance(child)) {
                found.add(type.cast(child));
            }
            if (child instanceof Composite composite) {
                found.addAll(find(type, composite));
            }
        }
        return found;
    }

    private void choose(Combo combo, int index) {
        combo.select(index);
        // select alone fires no event, so the selection listener is invoked by hand to act like a
        // user choice.
        combo.notifyListeners(SWT.Selection, null);
    }

    @Test
    void cloudConfigurationEditorLoadsAndSaves() {
        var configuration = new AzureCloudConfiguration(true);
        configuration.setStorageAccountId("account");
        var editor = new AzureCloudConfigurationEditor();
        editor.createControl(shell, null, () -> { });
        editor.loadSettings(configuration);
        var texts = find(Text.class, shell);
        assertEquals("account", texts.get(3).getText());
        // A default configuration loads as AZURE_CLI, a non-static type, so the client ID field is
        // disabled and the form is complete.
        assertFalse(texts.get(1).getEnabled());
        assertTrue(editor.isComplete());
        assertFalse(find(Button.class, shell).get(0).getEnabled());
        // Index 0 is CLIENT_SECRET, which enables the client ID field and, with its fields empty,
        // makes the form incomplete.
        choose(find(Combo.class, shell).get(0), 0);
        assertTrue(texts.get(1).getEnabled());
        assertFalse(editor.isComplete());
        // The cleared storage ID at text 3 must save as null; the key field at index 4 must save
        // its text.
        texts.get(3).setText("");
        texts.get(4).setText("key");
        editor.saveSettings(configuration);
        assertEquals(CLIENT_SECRET, configuration.getDefaultCredentials().getAuthType());
        assertNull(configuration.getStorageAccountId());
        assertEquals("key", configuration.getStorageAccountKey());
    }

    @Test
    void clientIdPageLoadsAndSaves() {
        var configuration = new AzureCloudConfiguration(false);
        configuration.getDefaultCredentials().setClientId("client");
        var editor = new AzureConfigurationEditor();
        editor.createControl(shell, null, () -> { });
        editor.loadSettings(configuration);
        Text clientId = find(Text.class, shell).get(0);
        assertEquals("client", clientId.getText());
        clientId.setText("");
        assertFalse(editor.isComplete());
        clientId.setText("other");
        editor.saveSettings(configuration);
        assertEquals("other", configuration.getDefaultCredentials().getClientId());
    }

    @Test
    void serviceAccountRoundTripsStaticCredentials() {
        var account = new AzureCloudServiceAccount();
        var credentials = account.getCredentials();
        credentials.setAuthType(AZURE_CLI);
        credentials.setTenantId("tenant");
        credentials.setClientId("client");
        var configurator = new AzureServiceAccountConfigurator();
        configurator.createControl(shell, null, () -> { });
        configurator.loadSettings(account);
        // Only the static CLIENT_SECRET type is offered, so the loaded AZURE_CLI falls back to it.
        assertEquals(1, find(Combo.class, shell).get(0).getItemCount());
        var texts = find(Text.class, shell);
        // Tenant and client ID are filled but the secret is empty, so CLIENT_SECRET is incomplete.
        assertFalse(configurator.isComplete());
        texts.get(0).setText("");
        texts.get(2).setText("secret");
        configurator.saveSettings(account);
        assertEquals(CLIENT_SECRET, credentials.getAuthType());
        assertNull(credentials.getTenantId());
        assertEquals("secret", credentials.getClientSecret());
    }

    @Test
    void providerMakesCloudOfConfiguration() {
        var configuration = new AzureCloudConfiguration(false);
        // The made cloud must hold the very same configuration instance.
        assertSame(configuration, AzureCloudProvider.getInstance().createCloudFromConfiguration(configuration).getConfiguration());
    }

    @Test
    void keyVaultPagesLoadSaveAndWarn() {
        var configuration = new AzureKeyVaultCloudParametersProviderConfiguration();
        configuration.setAuthType("Cloud Integration");
        configuration.setCloudConfigurationName("cli");
        configuration.setGlobalConfiguration(true);
        configuration.getAuthProperties().put(AuthModelAzureAbstract.PROP_AUTH_TYPE, "AZURE_CLI");
        var configurator = new AzureKeyVaultCloudParametersProviderConfigurator();
        configurator.createControl(shell, configuration, () -> { });
        // Outside distributed mode: the two radio buttons and the pages, no checkbox or warning.
        assertEquals(3, shell.getChildren().length);

        // Set before the second build so the configurator adds the distributed-mode controls; the
        // property stays set for the rest of the JVM run.
        System.setProperty("workbench.distributed", "true");
        var page = new Composite(shell, SWT.NONE);
        configurator.createControl(page, configuration, () -> { });
        // Loads "cli" into the cloud page and AZURE_CLI into the direct page's form.
        configurator.loadSettings(configuration);
        // Direct and cloud radio buttons, the warning, the pages, the global checkbox.
        Control[] controls = page.getChildren();
        Button global = (Button) controls[4];
        assertTrue(global.getSelection());
        // The warning is expected visible while "cli" is chosen.
        assertTrue(controls[2].getVisible());
        // Combo 1 is the cloud page's list, after the direct page's auth type combo; index 0 picks
        // "secret", which is expected to hide the warning.
        choose(find(Combo.class, page).get(1), 0);
        assertFalse(controls[2].getVisible());
        // Text 4 is the vault field on the cloud page, after the direct page's four texts.
        find(Text.class, page).get(4).setText("vault");
        global.setSelection(false);
        // Saving with the cloud page active must take the chosen name, the vault and the cleared
        // checkbox.
        configurator.saveSettings(configuration);
        assertTrue(configurator.isComplete());
        assertEquals("secret", configuration.getCloudConfigurationName());
        assertEquals("vault", configuration.getVaultName());
        assertFalse(configuration.isGlobalConfiguration());
        var other = new AzureKeyVaultCloudParametersProviderConfiguration();
        // A fresh configuration gets the same vault name, so saving reads the widgets, not the
        // loaded object.
        configurator.saveSettings(other);
        assertEquals("vault", other.getVaultName());

        ((Button) controls[1]).setSelection(false);
        // Deselecting the cloud radio and firing its listener shows the direct page, and the
        // warning is expected visible again with that page's AZURE_CLI type.
        controls[1].notifyListeners(SWT.Selection, null);
        assertTrue(controls[2].getVisible());
        configurator.saveSettings(configuration);
        // The direct page saves the enum name of its selected type as the auth type.
        assertEquals("AZURE_CLI", configuration.getAuthType());
    }
}
