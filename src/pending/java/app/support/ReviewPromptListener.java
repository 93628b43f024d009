package app.support;

import com.dalvevan.lg.remote.infra.util.AppReviewUtil;
import com.dalvevan.lg.remote.infra.util.PremiumGate;

import ads.banner.check.InterstitialAdLoader;
import app.ads2.AdPlacement;
import app.ads2.InterstitialAdManager;
import app.dispatch4.ViewActionInvoker;

import androidx.fragment.app.OooOOo0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ReviewPromptListener implements Function1 {
    public final OooOOo0_2 fragmentActivity;
    public final boolean showPrompt;

    public ReviewPromptListener(OooOOo0_2 fragmentActivity, boolean showPrompt) {
        this.fragmentActivity = fragmentActivity;
        this.showPrompt = showPrompt;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        // The paywall state is reset before branching, so it happens on both paths.
        PremiumGate.paywallShown = false;
        PremiumGate.paywallDialog = null;
        OooOOo0_2 fragmentHost = this.fragmentActivity;
        // True shows the connect review with a subscribe follow-up. False shows the connect-close
        // interstitial instead.
        if (booleanValue) {
            AppReviewUtil.INSTANCE.show(AppReviewUtil.Type.CONNECT, new SubscribePromptListener(fragmentHost, this.showPrompt));
        } else {
            InterstitialAdLoader adLoader = InterstitialAdManager.adLoader;
            InterstitialAdManager.showAd(fragmentHost, AdPlacement.ConnectClose, null);
        }
        ViewActionInvoker viewActionInvoker = PremiumGate.eventLogger;
        // The logger may be null; when set, it runs after either branch.
        if (viewActionInvoker != null) {
            viewActionInvoker.invoke();
        }
        return Unit.INSTANCE;
    }
}
