/*
 * Builds the actions the cast fragment runs when leaving its screen. Kind 0 restores the main
 * navigation and cast state, while any other kind only records that back was pressed.
 */
package app.cast.browse;

import OooooOo.o0000OO0_2;

import androidx.fragment.app.FragmentActivity;

import app.ads2.AdShowGate;
import ads.init.PlayerType;
import app.ads2.TrackerRegistry;
import app.dispatch.BackPressedCallback;

import com.dalvevan.lg.remote.presentation.cast.CastFragment;
import com.dalvevan.lg.remote.presentation.shell.MainActivity;

import java.util.LinkedHashSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CastFragmentExitAction implements Function0 {

    public final int kind;
    public final CastFragment fragment;

    public CastFragmentExitAction(CastFragment castFragment, int i) {
        this.kind = i;
        this.fragment = castFragment;
    }

    @Override
    public final Object invoke() {
        Unit unit;
        CastFragment castFragment = this.fragment;
        switch (this.kind) {
            case 0:
                // The pending cache key is cleared on every kind 0 exit, even when a child
                // fragment is still on the back stack.
                castFragment.pendingCacheKey = null;
                // While child fragments remain on the back stack, the exit stops here and the
                // fragment stays in its cast view.
                if (castFragment.getChildFragmentManager().getBackStackEntryCount() > 0) {
                    unit = Unit.INSTANCE;
                } else {
                    castFragment.castVisible = false;
                    BackPressedCallback onBackPressedCallback = castFragment.backCallback;
                    if (onBackPressedCallback != null) {
                        // Disabling the back callback lets later back presses go to the activity's
                        // other handlers rather than this fragment.
                        onBackPressedCallback.setEnabled(false);
                    }
                    FragmentActivity host = castFragment.getActivity();
                    MainActivity mainActivity = host instanceof MainActivity ? (MainActivity) host : null;
                    // The navigation is shown again only when the host is a MainActivity, and this
                    // step is skipped for any other host.
                    if (mainActivity != null) {
                        ((o0000OO0_2) mainActivity.navVisible).setValue(Boolean.TRUE);
                    }
                    // The ad and tracker state for the cast player and the screen refreshes are
                    // restored only while the fragment is resumed, since otherwise they wait for
                    // its next resume.
                    if (castFragment.isResumed()) {
                        LinkedHashSet activeTypes = AdShowGate.activeTypes;
                        PlayerType playerType = PlayerType.CAST;
                        AdShowGate.setActive(playerType, true);
                        TrackerRegistry.setTracked(playerType, true);
                        castFragment.onPlaybackResumed();
                        castFragment.refreshCastState();
                        castFragment.updateControls();
                        castFragment.refreshBanner();
                    }
                    unit = Unit.INSTANCE;
                }
                return unit;
            default:
                castFragment.backPressed = true;
                return Unit.INSTANCE;
        }
    }
}
