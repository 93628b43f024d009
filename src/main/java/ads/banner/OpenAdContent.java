/*
 * Records a modifier companion, a BannerSession, a revenue value and a BannerAdView. On each
 * invoke it replays BannerAdSettingKt.showSettingBannerAd with them and the supplied Composer. No
 * state is kept beyond those four values and the changed mask.
 */
package ads.banner;

import ads.init.PlayerType;
import app.ads3.BannerSession;
import app.analytics.AdPlacement;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import com.dalvevan.lg.remote.presentation.common.view.BannerAdView;

// Re-invokes BannerAdSettingKt.showSettingBannerAd with the captured arguments.
public final class OpenAdContent implements Function2 {
    /**
     * Typed as Modifier.Companion rather than Modifier, so only the companion instance can be
     * captured.
     */
    public final Modifier.Companion modifier;
    public final BannerSession adController;
    public final long lastRevenue;
    public final BannerAdView bannerView;
    /**
     * ORed with 1 on replay; for example, 4 reaches updateChangedFlags as 5.
     */
    public final int changed;

    public OpenAdContent(Modifier.Companion modifier, BannerSession adController, long lastRevenue, BannerAdView bannerView, int changed) {
        PlayerType placement = PlayerType.SEARCH;
        AdPlacement.AdFormat adType = AdPlacement.AdFormat.OPEN_AD;
        this.modifier = modifier;
        this.adController = adController;
        this.lastRevenue = lastRevenue;
        this.bannerView = bannerView;
        this.changed = changed;
    }

    /**
     * The Integer argument from Compose is not read.
     */
    @Override
    public Object invoke(Object composer, Object value) {
        PlayerType placement = PlayerType.SEARCH;
        AdPlacement.AdFormat adType = AdPlacement.AdFormat.OPEN_AD;
        long lastRevenue = this.lastRevenue;
        BannerAdView bannerView = this.bannerView;
        // showSettingBannerAd takes no placement or ad type, so the replay passes only modifier,
        // adController, lastRevenue, view and one mask with bit 0 set.
        BannerAdSettingKt.showSettingBannerAd(this.modifier, this.adController, lastRevenue, bannerView, (Composer) composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
