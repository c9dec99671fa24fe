// Stand-in for the host workbench: opens one page in a window, loads it, and saves and prints it on OK.
package example;

import com.renritor.cloud.CloudConfigurationRegistry;
import com.renritor.cloud.azure.AzureCloudConfiguration;
import com.renritor.cloud.azure.AzureCloudServiceAccount;
import com.renritor.cloud.azure.parameters.AzureKeyVaultCloudParametersProviderConfiguration;
import com.renritor.cloud.azure.ui.AzureCloudConfigurationEditor;
import com.renritor.cloud.azure.ui.AzureConfigurationEditor;
import com.renritor.cloud.azure.ui.AzureKeyVaultCloudParametersProviderConfigurator;
import com.renritor.cloud.azure.ui.AzureServiceAccountConfigurator;
import com.renritor.net.auth.azure.AuthModelAzureAbstract;
import com.renritor.net.auth.azure.AzureAuthType;

import java.util.LinkedHashMap;
import java.util.Map;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.jkiss.dbeaver.ui.IObjectPropertyConfigurator;

public class HostExample {

    private static final Map<String, String> saved = new LinkedHashMap<>();

    public static void main(String[] args) {
        Display display = new Display();
        Shell shell = new Shell(display);
        shell.setLayout(new GridLayout(1, false));
        AzureCloudConfiguration configuration = new AzureCloudConfiguration(false);
        switch (args[0]) {
            case "cloud" -> open(shell, new AzureCloudConfigurationEditor(), null, configuration, () -> {
                AuthModelAzureAbstract.saveCredentialsToMap(configuration.getDefaultCredentials(), saved);
                saved.put("storage-account-id", configuration.getStorageAccountId());
                saved.put("storage-account-key", configuration.getStorageAccountKey());
            });
            case "configuration" -> open(shell, new AzureConfigurationEditor(), null, configuration,
                () -> AuthModelAzureAbstract.saveCredentialsToMap(configuration.getDefaultCredentials(), saved));
            case "key-vault" -> {
                configuration.getDefaultCredentials().setAuthType(AzureAuthType.CLIENT_SECRET);
                CloudConfigurationRegistry.add("Client secret", configuration);
                CloudConfigurationRegistry.add("Azure CLI", new AzureCloudConfiguration(true));
                AzureKeyVaultCloudParametersProviderConfiguration vault = new AzureKeyVaultCloudParametersProviderConfiguration();
                open(shell, new AzureKeyVaultCloudParametersProviderConfigurator(), vault, vault, () -> {
                    saved.put("auth-type", vault.getAuthType());
                    saved.putAll(vault.getAuthProperties());
                    saved.put("cloud-configuration", vault.getCloudConfigurationName());
                    saved.put("vault-name", vault.getVaultName());
                    saved.put("global-configuration", String.valueOf(vault.isGlobalConfiguration()));
                });
            }
            case "service-account" -> {
                shell.setLayout(new GridLayout(2, false));
                AzureCloudServiceAccount account = new AzureCloudServiceAccount();
                open(shell, new AzureServiceAccountConfigurator(), null, account,
                    () -> AuthModelAzureAbstract.saveCredentialsToMap(account.getCredentials(), saved));
            }
        }
        shell.pack();
        shell.open();
        while (!shell.isDisposed()) {
            if (!display.readAndDispatch()) {
                display.sleep();
            }
        }
        display.dispose();
    }

    private static <OBJECT, SETTINGS> void open(Shell shell, IObjectPropertyConfigurator<OBJECT, SETTINGS> page,
                                                OBJECT object, SETTINGS settings, Runnable collectSaved) {
        page.createControl(shell, object, () -> { });
        page.loadSettings(settings);
        Button okButton = new Button(shell, SWT.PUSH);
        okButton.setText("OK");
        shell.setDefaultButton(okButton);
        okButton.addSelectionListener(SelectionListener.widgetSelectedAdapter(e -> {
            page.saveSettings(settings);
            if (page.isComplete()) {
                collectSaved.run();
                saved.forEach((name, value) -> System.out.println(name + "=" + value));
                shell.close();
            } else {
                System.out.println("The page is incomplete");
            }
        }));
    }
}
