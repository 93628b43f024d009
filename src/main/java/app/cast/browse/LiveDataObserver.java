/*
 * Observes a LiveData value for one of two fragments, with the kind chosen at construction
 * deciding how the value is read and which fragment it acts on.
 */
package app.cast.browse;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.dalvevan.lg.remote.R;
import com.dalvevan.lg.remote.presentation.cast.VideoMiniPlayFragment;
import com.dalvevan.lg.remote.presentation.settings.SettingsFragment;

import remote.common.ui.BaseBindingFragment;

public final class LiveDataObserver implements Observer {

    public final int kind;
    public final BaseBindingFragment fragment;

    public LiveDataObserver(BaseBindingFragment baseBindingFragment, int i) {
        this.kind = i;
        this.fragment = baseBindingFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // The fragment must be of the subclass each branch casts to, and the value of the matching
        // boxed type; otherwise the cast throws ClassCastException.
        switch (this.kind) {
            case 0:
                ((VideoMiniPlayFragment) this.fragment).setMuted(((Boolean) obj).booleanValue());
                return;
            default:
                ((Long) obj).longValue();
                Toast.makeText(((SettingsFragment) this.fragment).requireContext(), R.string.payment_failure, Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
