/*
 * Handles the Boolean outcome of a paywall step. It first clears PremiumGate's shown state and
 * dialog. On true it opens the CONNECT review prompt and hands that prompt's result to a
 * SubscribePromptListener; on false it shows an interstitial at the MirrorOpen placement. Either
 * way it then runs PremiumGate.eventLogger if one is set.
 */
package app.support;

import com.dalvevan.lg.remote.infra.util.AppReviewUtil;
import com.dalvevan.lg.remote.infra.util.PremiumGate;

import ads.init.AdPlacement;
import ads.init.InterstitialAdManager;
import app.ads3.InterstitialAdController;

import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ReviewPromptListener implements Function1<Boolean, Unit> {
    public final FragmentActivity fragmentActivity;
    public final boolean showPrompt;

    public ReviewPromptListener(FragmentActivity fragmentActivity, boolean showPrompt) {
        this.fragmentActivity = fragmentActivity;
        this.showPrompt = showPrompt;
    }

    @Override
    public final Unit invoke(Boolean obj) {
        boolean booleanValue = obj.booleanValue();
        // Cleared on every call, for both true and false, before either branch runs.
        PremiumGate.paywallShown = false;
        PremiumGate.paywallDialog = null;
        FragmentActivity fragmentHost = this.fragmentActivity;
        if (booleanValue) {
            AppReviewUtil.INSTANCE.show(AppReviewUtil.Type.CONNECT, new SubscribePromptListener(fragmentHost, this.showPrompt));
        } else {
            InterstitialAdController adLoader = InterstitialAdManager.interstitialAd;
            InterstitialAdManager.showAd(fragmentHost, AdPlacement.MirrorOpen, null);
        }
        kotlin.jvm.functions.Function0<Unit> viewActionInvoker = PremiumGate.eventLogger;
        // The logger is optional; a null value simply skips it.
        if (viewActionInvoker != null) {
            viewActionInvoker.invoke();
        }
        return Unit.INSTANCE;
    }
}
