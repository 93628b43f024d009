/*
 * Forwards every change of the back stack it is registered on to the cast fragment, which then
 * updates its child fragment state.
 */
package app.cast.browse;

import androidx.fragment.app.FragmentManager;

import com.dalvevan.lg.remote.presentation.cast.CastFragment;

public final class CastFragmentBackStackListener implements FragmentManager.OnBackStackChangedListener {

    public final CastFragment fragment;

    public CastFragmentBackStackListener(CastFragment castFragment) {
        this.fragment = castFragment;
    }

    @Override
    public final void onBackStackChanged() {
        this.fragment.updateChildFragmentState();
    }
}
