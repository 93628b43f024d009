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
     * The field is typed Modifier.Companion, so only the bare companion modifier can be captured,
     * never a chained modifier.
     */
    public final Modifier.Companion modifier;
    public final BannerSession style;
    public final long timeoutMillis;
    public final BannerAdView bannerView;
    public final int changed;

    public OpenAdContent(Modifier.Companion modifier, BannerSession style, long timeoutMillis, BannerAdView bannerView, int changed) {
        PlayerType placement = PlayerType.SEARCH;
        AdPlacement.AdFormat adType = AdPlacement.AdFormat.OPEN_AD;
        this.modifier = modifier;
        this.style = style;
        this.timeoutMillis = timeoutMillis;
        this.bannerView = bannerView;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object value) {
        PlayerType placement = PlayerType.SEARCH;
        AdPlacement.AdFormat adType = AdPlacement.AdFormat.OPEN_AD;
        long timeoutMillis = this.timeoutMillis;
        BannerAdView bannerView = this.bannerView;
        // showSettingBannerAd takes no placement or ad type, so the replay passes only modifier,
        // style, timeout, view and one mask with bit 0 set.
        BannerAdSettingKt.showSettingBannerAd(this.modifier, this.style, timeoutMillis, bannerView, (Composer) composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
