/*
 * Back-stack listener that holds a CastFragment and, whenever the fragment manager it is
 * registered with reports a back-stack change, calls updateChildFragmentState on it.
 */
package app.cast2;

import androidx.fragment.app.FragmentManager;

import com.dalvevan.lg.remote.presentation.cast.CastFragment;

public final class CastBackStackListener implements FragmentManager.OnBackStackChangedListener {
    public final CastFragment fragment;

    public CastBackStackListener(CastFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onBackStackChanged() {
        fragment.updateChildFragmentState();
    }
}
