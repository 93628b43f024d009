/*
 * Result handler with two modes chosen by the constructor. Kind 0 finishes the connect prompt: it
 * clears the prompt's showing and pending state, shows a review prompt on true or a MirrorOpen
 * interstitial on false, then runs the prompt's onFinished action. Kind 1 forwards the Boolean to
 * a wrapped Function1.
 */
package app.solvaro;

import androidx.fragment.app.FragmentActivity;

import app.callbacks.ActionRunner2;
import kotlin.jvm.functions.Function1;
import ads.init.AdPlacement;
import ads.init.InterstitialAdManager;
import kotlin.Unit;

import com.dalvevan.lg.remote.infra.util.AppReviewUtil;
import com.dalvevan.lg.remote.infra.util.ConnectPrompt;

public final class ConnectResultHandler implements Function1 {
    public final int kind;
    public final Object payload;
    public final boolean enabled;

    /**
     * Sets kind 0 with the activity as payload; the other constructor sets kind 1.
     */
    public ConnectResultHandler(FragmentActivity activity, boolean enabled) {
        this.kind = 0;
        this.payload = activity;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object p11) {
        int i = kind;
        Boolean b = (Boolean) p11;

        switch (i) {
            case 0: {
                boolean booleanValue = b;
                // Prompt state is reset first, whichever branch follows.
                ConnectPrompt.showing = false;
                ConnectPrompt.pendingResult = null;
                FragmentActivity activity = (FragmentActivity) payload;
                if (booleanValue) {
                    // On true, the review closes into SubscribeCloseCallback, which shows the
                    // paywall only when the review was not interrupted.
                    AppReviewUtil.INSTANCE.show(AppReviewUtil.Type.CONNECT, new SubscribeCloseCallback(activity, enabled));
                } else {
                    InterstitialAdManager.show(activity, AdPlacement.MirrorOpen, null);
                }
                // onFinished runs after either branch, if it is set.
                ActionRunner2 onFinished = ConnectPrompt.onFinished;
                if (onFinished != null) {
                    onFinished.invoke();
                }
                return Unit.INSTANCE;
            }
            default: {
                // Forwards the result only when enabled
                if (enabled) {
                    ((Function1) payload).invoke(b);
                }
                return Unit.INSTANCE;
            }
        }
    }

    public ConnectResultHandler(Function1 callback, boolean enabled) {
        this.kind = 1;
        this.enabled = enabled;
        this.payload = callback;
    }
}
