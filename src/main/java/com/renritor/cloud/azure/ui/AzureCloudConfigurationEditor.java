/*
 * Edits an Azure cloud configuration through a form made of an Azure authentication group and a
 * storage account group holding an ID and an access key. createAuthConfigurator builds both groups
 * under the same parent, so the storage text fields exist only after it has run, and loadSettings
 * and saveSettings depend on that. loadSettings flattens the configuration's default credentials
 * into a string map for the auth configurator, then fills the storage fields. saveSettings
 * reverses this: the configurator fills a map that is copied back into the default credentials,
 * and blank storage fields are stored as null.
 */
package com.renritor.cloud.azure.ui;

import com.renritor.cloud.azure.AzureCloud;
import com.renritor.cloud.azure.AzureCloudConfiguration;
import com.renritor.cloud.azure.AzureCloudProvider;
import com.renritor.cloud.ui.provider.BaseCloudConfigurationEditor;
import com.renritor.net.auth.azure.AuthModelAzureAbstract;
import com.renritor.ui.auth.azure.AuthModelAzureConfigurator;

import java.util.LinkedHashMap;
import java.util.Map;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;
import org.jkiss.dbeaver.ui.UIUtils;
import org.jkiss.utils.CommonUtils;

/**
 * Cloud Configuration editor
 */
public class AzureCloudConfigurationEditor extends BaseCloudConfigurationEditor<AzureCloud, AzureCloudConfiguration, AuthModelAzureConfigurator> {


    /**
     * Assigned by createStorageAccountControls; loadSettings and saveSettings use it without a
     * null check, so the controls must be created first.
     */
    private Text storageAccountText;

    private Text storageAccountKeyText;

    @Override
    protected AuthModelAzureConfigurator createAuthConfigurator(Composite parent, Runnable propertyChangeListener) {
        AuthModelAzureConfigurator configurator = new AuthModelAzureConfigurator();

        // The auth controls get their own titled two-column group, separate from the storage
        // account group.
        Composite authGroup = UIUtils.createTitledComposite(parent, "Authentication", 2, GridData.FILL_HORIZONTAL, 400);
        // No object is passed, and the editor's listener is forwarded so that edits in the auth
        // controls reach the editor.
        configurator.createControl(authGroup, null, propertyChangeListener);

        // The storage group goes under the same parent, after the auth group, rather than into a
        // tab.
        createStorageAccountControls(parent);
        return configurator;
    }

    @Override
    protected AzureCloud createCloudFromConfiguration(AzureCloudConfiguration configuration) {
        return AzureCloudProvider.getInstance().createCloudFromConfiguration(configuration);
    }

    @Override
    protected boolean isSessionOpen(AuthModelAzureConfigurator configurator, AzureCloudConfiguration curConfiguration) {
        // Always reports an open session, whatever the configurator or configuration.
        return true;
    }

    @Override
    public void createGeneralTab(CTabFolder parent, Runnable propertyChangeListener) {
        super.createGeneralTab(parent, propertyChangeListener);
    }

    @Override
    public void loadSettings(AzureCloudConfiguration configuration) {
        super.loadSettings(configuration);
        {
            // Redraw is suspended while several controls change, and the finally block turns it
            // back on even if loading throws.
            mainGroup.setRedraw(false);
            try {
                Map<String, String> authProperties = new LinkedHashMap<>();
                // Credentials are turned into key/value strings, the form the configurator reads.
                AuthModelAzureAbstract.saveCredentialsToMap(
                    configuration.getDefaultCredentials(), authProperties);

                AuthModelAzureConfigurator dsConfigurator = getDataSourceConfigurator();
                // Whether this is the default configuration comes from getCurConfiguration(), not
                // from the configuration argument.
                dsConfigurator.loadGeneralAuthSettings(
                    getCurConfiguration().isDefaultConfiguration(),
                    authProperties);
                dsConfigurator.updateControls();
            } finally {
                mainGroup.setRedraw(true);
            }
        }

        // notEmpty keeps a null value from reaching setText, so a missing ID shows as an empty
        // field.
        storageAccountText.setText(CommonUtils.notEmpty(configuration.getStorageAccountId()));
        storageAccountKeyText.setText(CommonUtils.notEmpty(configuration.getStorageAccountKey()));

        updateSessionActions();
    }

    protected boolean isDefaultConfigurationEditable() {
        return true;
    }

    @Override
    public void saveSettings(AzureCloudConfiguration configuration) {
        super.saveSettings(configuration);
        {
            // Save auth credentials
            Map<String, String> authProperties = new LinkedHashMap<>();
            // The reverse of loadSettings: the configurator writes its fields into the map, which
            // is then copied into the default credentials.
            getDataSourceConfigurator().saveGeneralAuthSettings(authProperties);
            AuthModelAzureAbstract.loadCredentialsFromMap(
                configuration.getDefaultCredentials(), authProperties);
        }
        String saID = storageAccountText.getText();
        String saKey = storageAccountKeyText.getText();
        // Blank text is stored as null, so an emptied field removes the value; for example ""
        // becomes null here and shows as "" again on load.
        configuration.setStorageAccountId(CommonUtils.isEmpty(saID) ? null : saID);
        configuration.setStorageAccountKey(CommonUtils.isEmpty(saKey) ? null : saKey);
    }

    @Override
    public boolean isComplete() {
        return super.isComplete();
    }

    protected void createExtraTabs(CTabFolder configTabs, Runnable propertyChangeListener) {
    }

    private void createStorageAccountTab(TabFolder configTabs, Runnable propertyChangeListener) {
        // The fields are reassigned by this call, so the group built last is the one that load and
        // save read.
        Composite saGroup = createStorageAccountControls(configTabs);
        TabItem storageAccountTab = new TabItem(configTabs, SWT.NONE);
        storageAccountTab.setText("Storage account");
        storageAccountTab.setControl(saGroup);
    }

    private Composite createStorageAccountControls(
        Composite parent
    ) {
        // The group spans all columns of a GridLayout parent, for example 2 for a two-column grid,
        // and 1 for any other layout.
        Composite saGroup = UIUtils.createTitledComposite(parent, "Storage account", 2, GridData.FILL_HORIZONTAL, 0, parent.getLayout() instanceof GridLayout gl ? gl.numColumns : 1);
        UIUtils.createInfoLabel(saGroup, "Storage account is required for Azure Storage usage", GridData.FILL_HORIZONTAL, 2);

        storageAccountText = UIUtils.createLabelText(saGroup, "Account ID", null);
        storageAccountText.setMessage("Storage account ID");
        storageAccountText.setLayoutData(GridDataFactory.create(GridData.FILL_HORIZONTAL).hint(200, SWT.DEFAULT).create());

        // SWT.PASSWORD masks the access key as it is typed.
        storageAccountKeyText = UIUtils.createLabelText(saGroup, "Access Key", null, SWT.BORDER | SWT.PASSWORD);
        storageAccountKeyText.setMessage("Storage account access key");
        storageAccountKeyText.setLayoutData(GridDataFactory.create(GridData.FILL_HORIZONTAL).hint(200, SWT.DEFAULT).create());
        return saGroup;
    }


}
