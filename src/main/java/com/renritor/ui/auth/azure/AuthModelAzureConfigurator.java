/*
 * SWT sign-in form for Azure that edits a string property map. authTypes mirrors the combo's items
 * index by index, so the selected index maps back to an enum; initAuthTypes rebuilds both, keeping
 * the previous choice if still listed. Loading selects the stored type and fills the text fields,
 * saving writes the type name and drops empty fields from the map, and updateControls enables the
 * client fields only for static types. createControl must run first, since every other method
 * reads its widgets.
 */
package com.renritor.ui.auth.azure;

import com.renritor.cloud.azure.ui.internal.AzureMessages;
import com.renritor.net.auth.azure.AzureAuthType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.jkiss.dbeaver.ui.IObjectPropertyConfigurator;
import org.jkiss.dbeaver.ui.UIUtils;
import org.jkiss.utils.CommonUtils;

import static com.renritor.net.auth.azure.AuthModelAzureAbstract.*;

/**
 * The Azure sign-in form: auth type, tenant ID, client ID and client secret.
 */
public class AuthModelAzureConfigurator implements IObjectPropertyConfigurator<Object, Map<String, String>> {

    /**
     * When true, only static-credential types are offered; takes effect at the next initAuthTypes.
     */
    private boolean staticCredentials;
    private final List<AzureAuthType> authTypes = new ArrayList<>();
    private Combo authTypeCombo;
    private Text tenantIdText;
    private Text clientIdText;
    private Text clientSecretText;

    public void setStaticCredentials(boolean staticCredentials) {
        this.staticCredentials = staticCredentials;
    }

    @Override
    public void createControl(Composite parent, Object object, Runnable propertyChangeListener) {
        new Label(parent, SWT.NONE).setText("Auth type");
        authTypeCombo = new Combo(parent, SWT.DROP_DOWN | SWT.READ_ONLY);
        // Selection, not modify: Combo also fires modify events on removeAll() and select().
        authTypeCombo.addSelectionListener(SelectionListener.widgetSelectedAdapter(e -> {
            updateControls();
            propertyChangeListener.run();
        }));
        tenantIdText = UIUtils.createLabelText(parent, AzureMessages.config_editor_auth_tenant_id_label, null);
        clientIdText = UIUtils.createLabelText(parent, AzureMessages.config_editor_auth_client_id_label, null);
        clientSecretText = UIUtils.createLabelText(parent, "Client secret", null, SWT.BORDER | SWT.PASSWORD);
        // Editing any text field notifies the caller on every change.
        for (Text text : List.of(tenantIdText, clientIdText, clientSecretText)) {
            text.addModifyListener(e -> propertyChangeListener.run());
        }
        initAuthTypes();
    }

    public void initAuthTypes() {
        // Read before clearing; on the first call the combo is still empty, so this is null.
        AzureAuthType selected = getCurrentAuthType();
        authTypes.clear();
        authTypeCombo.removeAll();
        for (AzureAuthType type : AzureAuthType.values()) {
            if (!staticCredentials || type.isStaticCredentials()) {
                authTypes.add(type);
                authTypeCombo.add(type.getTitle());
            }
        }
        // A null or unlisted type falls back to index 0; e.g. the first call selects
        // CLIENT_SECRET, and AZURE_CLI under static credentials also becomes CLIENT_SECRET.
        selectAuthType(selected);
    }

    public void updateControls() {
        // Never null after createControl: CLIENT_SECRET is listed in every case, so the fallback
        // in selectAuthType always finds an item.
        boolean staticType = getCurrentAuthType().isStaticCredentials();
        // Tenant ID stays enabled for every type; only the client ID and secret depend on the
        // type.
        clientIdText.setEnabled(staticType);
        clientSecretText.setEnabled(staticType);
    }

    public void loadGeneralAuthSettings(boolean defaultConfiguration, Map<String, String> settings) {
        // An unknown stored name makes valueOf throw IllegalArgumentException; select below fires
        // no selection event, so field enablement is refreshed only when the caller runs
        // updateControls.
        String authType = settings.get(PROP_AUTH_TYPE);
        // With no stored type, the default configuration starts on the machine's own sign-in.
        selectAuthType(authType != null ? AzureAuthType.valueOf(authType)
            : defaultConfiguration ? AzureAuthType.AZURE_CLI : null);
        tenantIdText.setText(CommonUtils.notEmpty(settings.get(PROP_TENANT_ID)));
        clientIdText.setText(CommonUtils.notEmpty(settings.get(PROP_CLIENT_ID)));
        clientSecretText.setText(CommonUtils.notEmpty(settings.get(PROP_CLIENT_SECRET)));
    }

    public void saveGeneralAuthSettings(Map<String, String> settings) {
        // The type is always written, even when the map had none before.
        settings.put(PROP_AUTH_TYPE, getCurrentAuthType().name());
        // Empty fields are removed from the map rather than stored as empty strings, so a cleared
        // field leaves no key behind.
        putText(settings, PROP_TENANT_ID, tenantIdText);
        putText(settings, PROP_CLIENT_ID, clientIdText);
        putText(settings, PROP_CLIENT_SECRET, clientSecretText);
    }

    @Override
    public void loadSettings(Map<String, String> settings) {
        // Always loads as a non-default configuration, so a map with no type falls back to index
        // 0, CLIENT_SECRET, not AZURE_CLI.
        loadGeneralAuthSettings(false, settings);
    }

    @Override
    public void saveSettings(Map<String, String> settings) {
        saveGeneralAuthSettings(settings);
    }

    @Override
    public void resetSettings(Map<String, String> settings) {

    }

    public AzureAuthType getCurrentAuthType() {
        int index = authTypeCombo.getSelectionIndex();
        // An index of -1, before the combo is filled, gives null.
        return index < 0 ? null : authTypes.get(index);
    }

    @Override
    public boolean isComplete() {
        // Parsed as type != CLIENT_SECRET || (all three filled): every other type is complete at
        // once; e.g. CLIENT_SECRET with tenant and client filled but no secret is incomplete.
        return getCurrentAuthType() != AzureAuthType.CLIENT_SECRET
            || !CommonUtils.isEmpty(tenantIdText.getText())
            && !CommonUtils.isEmpty(clientIdText.getText())
            && !CommonUtils.isEmpty(clientSecretText.getText());
    }

    private void selectAuthType(AzureAuthType type) {
        // indexOf returns -1 for null or unlisted types, which Math.max turns into 0.
        authTypeCombo.select(Math.max(authTypes.indexOf(type), 0));
    }

    private static void putText(Map<String, String> settings, String key, Text text) {
        if (CommonUtils.isEmpty(text.getText())) {
            settings.remove(key);
        } else {
            settings.put(key, text.getText());
        }
    }
}
