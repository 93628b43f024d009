/*
 * Callback on a CastFragment with two kinds. Kind 0 handles leaving a child page: it clears
 * childPage and, once the child back stack is empty, leaves child-page mode, shows MainActivity's
 * bottom bar and, if resumed, marks the cast ad pages visible and refreshes connection state,
 * native ad, media list and mini player. Any other kind only sets pendingRefresh.
 */
package app.cast2;

import androidx.fragment.app.FragmentActivity;

import ads.AdPage;
import ads.BannerAdController;
import ads.NativeAdController;
import kotlin.Unit;
import flow.MutableState;
import flow.MutableStateImpl;
import kotlin.jvm.functions.Function0;
import navigation.BackCallback;

import com.dalvevan.lg.remote.presentation.cast.CastFragment;
import com.dalvevan.lg.remote.presentation.shell.MainActivity;

public final class CastShowCallback implements Function0 {
    public final int kind;
    public final CastFragment fragment;

    public CastShowCallback(CastFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        int i = kind;
        CastFragment fragment = this.fragment;

        switch (i) {
            case 0: {
                MainActivity activity = null;
                // childPage is cleared even when a child entry remains on the back stack.
                fragment.childPage = null;
                Unit result;
                // A remaining back-stack entry means a child page is still shown, so nothing else
                // changes.
                if (fragment.getChildFragmentManager().getBackStackEntryCount() > 0) {
                    result = Unit.INSTANCE;
                } else {
                    fragment.inChildPage = false;
                    BackCallback backCallback = fragment.backCallback;
                    if (backCallback != null) {
                        backCallback.setEnabled(false);
                    }
                    FragmentActivity hostActivity = fragment.getActivity();
                    // The bottom bar is shown only when the host is a MainActivity; any other host
                    // skips it.
                    if (hostActivity instanceof MainActivity) {
                        activity = (MainActivity) hostActivity;
                    }
                    if (activity != null) {
                        MutableState<Boolean> state = activity.showBottomBar;
                        Boolean b = Boolean.TRUE;
                        ((MutableStateImpl) state).setValue(b);
                    }
                    // When not resumed, the ad visibility and refresh calls are skipped.
                    if (fragment.isResumed()) {
                        AdPage page = AdPage.CAST;
                        BannerAdController.setPageVisible(page, true);
                        NativeAdController.setPageVisible(page, true);
                        fragment.updateConnectionState();
                        fragment.loadNativeAd();
                        fragment.updateMediaList();
                        fragment.updateMiniPlay();
                    }
                    result = Unit.INSTANCE;
                }
                return result;
            }
            default: {
                fragment.pendingRefresh = true;
                return Unit.INSTANCE;
            }
        }
    }
}
