/*
 * Handles the save button of a config-editing dialog: it reads the trimmed text field, checks it
 * against the setting's type, writes it through ConfigManager under the dialog's key, then
 * dismisses the dialog. Boolean settings accept only 0 or 1, which are stored as the strings false
 * and true. Any other boolean entry shows a short toast and returns early, so the dialog stays
 * open for another try.
 */
package app.ui;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;


import com.dalvevan.lg.remote.databinding.DialogEditConfigBinding;
import com.dalvevan.lg.remote.presentation.common.view.EditConfigDialog;

import remote.market.config.ConfigManager;

public final class ConfigSaveClickListener implements View.OnClickListener {
    public final EditConfigDialog dialog;
    public final boolean isBoolean;

    public ConfigSaveClickListener(EditConfigDialog dialog, boolean isBoolean) {
        this.dialog = dialog;
        this.isBoolean = isBoolean;
    }

    @Override
    public final void onClick(View view) {
        final EditConfigDialog dialog = this.dialog;
        DialogEditConfigBinding binding;
        EditText etConfig;
        Editable text;
        String obj;
        // A missing binding, view or text becomes an empty string. A non-boolean setting is then
        // saved as empty, and a boolean one is rejected with the toast.
        if ((binding = dialog.getBinding()) == null || (etConfig = binding.etConfig) == null || (text = etConfig.getText()) == null
                || (obj = text.toString()) == null || (obj = kotlin.text.StringsKt.trim(obj).toString()) == null) {
            obj = "";
        }
        final ConfigManager instance = ConfigManager.INSTANCE;
        final String key = dialog.getConfigKey();
        final boolean isBoolean = this.isBoolean;
        if (isBoolean) {
            if (obj.equals("0")) {
                instance.changeValue(key, "false");
            }
            else {
                if (!obj.equals("1")) {
                    Toast.makeText(dialog.getContext(), "Boolean\u4fee\u6539\u503c\u8bf7\u8f93\u5165 0 or 1", Toast.LENGTH_SHORT).show();
                    return;
                }
                instance.changeValue(key, "true");
            }
        }
        else {
            instance.changeValue(key, obj);
        }
        dialog.dismissSafely();
    }
}
