/*
 * Keeps every argument of one BannerAd call and, each time Compose invokes it with a Composer,
 * calls app.banner.BannerAdKt.BannerAd again with those same values and returns Unit. It is built
 * once with the inputs and can then be invoked any number of times. Its fields are final, so every
 * replay sees exactly the values given to the constructor.
 */
package ads.banner;

import ads.init.AdLayout;
import ads.init.PlayerType;
import app.ads3.BannerSession;
import app.analytics.AdPlacement;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import com.dalvevan.lg.remote.presentation.common.view.BannerAdView;

// Re-invokes BannerAdKt.showBannerAd with the captured arguments.
public final class BannerAdContent implements Function2 {
    public final BannerSession adController;
    public final String label;
    public final AdPlacement.AdFormat adType;
    public final Boolean enabled;
    public final long impressionRevenue;
    public final PlayerType placement;
    public final AdLayout bannerAdPlacement;
    public final BannerAdView bannerView;
    public final Modifier modifier;
    /**
     * Source of the replay mask: invoke ORs it with 1 before updateChangedFlags, so for flags 4
     * the value handed in is 5.
     */
    public final int flags;
    public final int changed;

    public BannerAdContent(Modifier modifier, BannerSession adController, String label, AdPlacement.AdFormat adType, Boolean enabled, long impressionRevenue, PlayerType placement, AdLayout bannerAdPlacement, BannerAdView bannerView, int flags, int changed) {
        this.modifier = modifier;
        this.adController = adController;
        this.label = label;
        this.adType = adType;
        this.enabled = enabled;
        this.impressionRevenue = impressionRevenue;
        this.placement = placement;
        this.bannerAdPlacement = bannerAdPlacement;
        this.bannerView = bannerView;
        this.flags = flags;
        this.changed = changed;
    }

    /**
     * The Integer second argument from Compose is ignored; the mask comes only from the stored
     * flags.
     */
    @Override
    public Object invoke(Object composer, Object value) {
        String label = this.label;
        AdPlacement.AdFormat adType = this.adType;
        AdLayout bannerAdPlacement = this.bannerAdPlacement;
        BannerAdView bannerView = this.bannerView;
        app.banner.BannerAdKt.BannerAd(this.modifier, this.adController, label, adType, this.enabled, this.impressionRevenue, this.placement, bannerAdPlacement, bannerView, (Composer) composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1));
        return Unit.INSTANCE;
    }
}
