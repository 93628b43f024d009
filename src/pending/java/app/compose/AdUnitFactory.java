/*
 * Creates a new object picked by kind each time it runs: a zero Dp, a cast player, a banner
 * session or a native ad manager.
 */
package app.compose;

import app.ads3.BannerSession;
import app.cast.CastFacade;
import app.cast.CastPlayer;
import app.cast.analytics.CastAppContext;
import kotlin.jvm.functions.Function0;
import app.session.PlayerHolder;
import app.units.Dp;
import ads.init.NativeAdManager;

public final class AdUnitFactory implements Function0 {
    public final int kind;

    public AdUnitFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Kinds other than 0, 1 and 2, negatives included, fall through to the native ad manager.
        switch (kind) {
            case 0:
                return new Dp(0);
            case 1:
                CastAppContext ctx = (CastAppContext) CastFacade.providerLazy.getValue();
                // A fresh player is built on every kind-1 call, so the holder always ends up
                // pointing at the most recent one.
                CastPlayer player = new CastPlayer(ctx);
                // Also kept as the shared current player
                PlayerHolder.current = player;
                return player;
            case 2:
                return new BannerSession("ca-app-pub-0000000000000000/0000000001");
            default:
                return new NativeAdManager("ca-app-pub-0000000000000000/0000000002");
        }
    }
}
