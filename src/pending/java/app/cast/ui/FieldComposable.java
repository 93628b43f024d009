/*
 * Wraps one AlbumBanner call as a Compose content lambda. Six constructor values are held in final
 * fields, and each invoke passes five of them, plus the composer, to AlbumBanner.
 */
package app.cast.ui;

import ads.init.PlayerType;
import ads.banner.check.InterstitialAdLoader;
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd;

import kotlin.Unit;

/**
 * Captures the AlbumBanner arguments, and invoke repeats the call with them.
 */
public final class FieldComposable implements kotlin.jvm.functions.Function2 {
    public final MediaBrowseUiState state;
    public final NativeAd navigator;
    public final InterstitialAdLoader.BannerAdHolder host;
    public final long timeMillis;
    public final PlayerType source;
    /**
     * Not passed to AlbumBanner as an argument; it only feeds the changed mask built in invoke.
     */
    public final int flags;

    public FieldComposable(
            MediaBrowseUiState state,
            NativeAd navigator,
            InterstitialAdLoader.BannerAdHolder host,
            long timeMillis,
            PlayerType source,
            int flags) {
        this.state = state;
        this.navigator = navigator;
        this.host = host;
        this.timeMillis = timeMillis;
        this.source = source;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        // arg1 must be a Composer; arg2 is only checked to be an Integer, and a null there throws
        // from getClass.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) arg1;
        ((Integer) arg2).getClass();
        // The stored flags are merged here, always with bit 0 set. For example, flags 4 gives 5.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        MediaBrowseSceneKt.AlbumBanner(state, navigator, host, timeMillis, source, composer,
                changed);
        // Unit is returned whatever AlbumBanner does.
        return Unit.INSTANCE;
    }
}
