/*
 * Holds the inputs of a sized banner call and, each time it is invoked with a Composer, calls
 * BannerAdSettingKt.showSizedBannerAd again with them, then returns Unit. Its fields, constructor
 * and call match BannerAdPlacementContent one for one, so the two produce identical replays for
 * identical inputs. Nothing is recomputed between calls, because all thirteen fields are final.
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

// Re-invokes BannerAdSettingKt.showSizedBannerAd with the captured arguments.
public final class BannerAdSlotContent implements Function2 {
    public final Modifier modifier;
    public final BannerSession adController;
    public final String label;
    public final AdPlacement.AdFormat adType;
    public final PlayerType placement;
    public final long lastRevenue;
    public final Boolean enabled;
    public final AdLayout bannerSize;
    public final BannerAdView bannerView;
    /**
     * First argument of the replayed call, forwarded exactly as stored.
     */
    public final int adFlags;
    /**
     * The only mask altered on replay: it is ORed with 1, so 0 becomes 1 and 8 becomes 9 before
     * updateChangedFlags.
     */
    public final int changed;
    /**
     * There are three masks. On replay, changed gets bit 0 set and changedThree (the defaults
     * mask) is handed over raw without updateChangedFlags. changedTwo is kept but no longer
     * passed: the source-form showSizedBannerAd takes one changed mask.
     */
    public final int changedTwo;
    public final int changedThree;

    /**
     * Stores each argument without checks; a null label, modifier or view is kept and handed on as
     * is.
     */
    public BannerAdSlotContent(int adFlags, Modifier modifier, BannerSession adController, String label, AdPlacement.AdFormat adType, PlayerType placement, long lastRevenue, Boolean enabled, AdLayout bannerSize, BannerAdView bannerView, int changed, int changedTwo, int changedThree) {
        this.adFlags = adFlags;
        this.modifier = modifier;
        this.adController = adController;
        this.label = label;
        this.adType = adType;
        this.placement = placement;
        this.lastRevenue = lastRevenue;
        this.enabled = enabled;
        this.bannerSize = bannerSize;
        this.bannerView = bannerView;
        this.changed = changed;
        this.changedTwo = changedTwo;
        this.changedThree = changedThree;
    }

    /**
     * Ignores the Integer that Compose passes as its second argument.
     */
    @Override
    public Object invoke(Object composer, Object value) {
        String label = this.label;
        AdPlacement.AdFormat adType = this.adType;
        PlayerType placement = this.placement;
        BannerAdView bannerView = this.bannerView;
        int changedThree = this.changedThree;
        BannerAdSettingKt.showSizedBannerAd(this.adFlags, this.modifier, this.adController, label, adType, placement, this.lastRevenue, this.enabled, this.bannerSize, bannerView, (Composer) composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1), changedThree);
        return Unit.INSTANCE;
    }
}
