/*
 * Deferred check on a CastFragment with two kinds. Kind 0 loads a native ad only if the fragment
 * is resumed, not hidden and the cast ad page is marked visible; any other kind refreshes the mini
 * player and then posts a follow-up task onto the compose view.
 */
package app.cast2;

import android.view.View;

import ads.AdPage;
import ads.NativeAdController;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.dalvevan.lg.remote.presentation.cast.CastComposeBinding;
import com.dalvevan.lg.remote.presentation.cast.CastFragment;

public final class CastResumeCheck implements Function0 {
    public final int kind;
    public final CastFragment fragment;

    public CastResumeCheck(CastFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        int i = kind;
        CastFragment fragment = this.fragment;

        switch (i) {
            case 0: {
                if (fragment.isResumed() && !fragment.hidden) {
                    if (NativeAdController.isPageVisible(AdPage.CAST)) {
                        fragment.loadNativeAd();
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                fragment.updateMiniPlay();
                CastComposeBinding binding = fragment.binding;
                // If the binding or its compose view is null, only the mini-player refresh
                // happens.
                if (binding != null) {
                    View composeView = binding.getComposeView();
                    if (composeView != null) {
                        // View.post puts the OooOOO0_2 task of kind 4 on the view's message queue
                        // instead of running it now.
                        composeView.post(new com.adjust.sdk.OooOOO0_2(4, fragment, composeView));
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
