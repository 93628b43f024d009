/*
 * Reacts to a Boolean LiveData change by refreshing the settings fragment's UI and, while a cast
 * listener is active, dismissing the fragment's loading dialog if it has one.
 */
package app.settings.paywall;

import androidx.lifecycle.Observer;

import app.billing.CastListeners;

import com.dalvevan.lg.remote.presentation.settings.SettingsFragment;

import java.util.concurrent.CopyOnWriteArrayList;

import remote.common.ui.BaseBindingDialog;

public final class SettingsObserver implements Observer {

    public final SettingsFragment fragment;

    public SettingsObserver(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        ((Boolean) obj).getClass();

        SettingsFragment settingsFragment = this.fragment;
        settingsFragment.updateUiState();
        // Calling getClass() only forces a NullPointerException when the view model is null; the
        // result is discarded.
        settingsFragment.getViewModel().getClass();

        CopyOnWriteArrayList<CastListeners.Listener> listeners = CastListeners.listeners;
        // getLoadingDialog may return null, so the dialog is dismissed only when both checks pass.
        if (CastListeners.hasActiveListener()) {
            BaseBindingDialog baseBindingDialog = settingsFragment.getLoadingDialog();
            if (baseBindingDialog != null) {
                baseBindingDialog.dismissSafely();
            }
        }
    }
}
