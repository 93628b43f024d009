/*
 * Builds two refresh actions for the cast fragment, with the kind chosen at construction deciding
 * which one runs.
 */
package app.cast.browse;

import android.view.View;

import com.adjust.sdk.OooO0o_2;
import com.dalvevan.lg.remote.presentation.cast.CastComposeBinding;
import com.dalvevan.lg.remote.presentation.cast.CastFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CastFragmentRefreshAction implements Function0 {

    public final int kind;
    public final CastFragment fragment;

    public CastFragmentRefreshAction(CastFragment castFragment, int i) {
        this.kind = i;
        this.fragment = castFragment;
    }

    @Override
    public final Object invoke() {
        CastFragment castFragment = this.fragment;
        switch (this.kind) {
            case 0:
                // Kind 0 replays the resume handling only while the fragment is resumed, so it
                // does nothing when called in the background.
                if (castFragment.isResumed()) {
                    castFragment.onPlaybackResumed();
                }
                return Unit.INSTANCE;
            default:
                castFragment.refreshBanner();
                CastComposeBinding castComposeBinding = castFragment.binding;
                View composeView = castComposeBinding != null ? castComposeBinding.getComposeView() : null;
                if (composeView != null) {
                    // The follow-up runnable is posted to the compose view's queue and so runs
                    // later on the UI thread; nothing is posted when there is no binding or
                    // compose view.
                    composeView.post(new OooO0o_2(1, castFragment, composeView));
                }
                return Unit.INSTANCE;
        }
    }
}
