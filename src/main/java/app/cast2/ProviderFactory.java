/*
 * A Function0 supplier whose product depends on kind. Kind 0 builds a CastStatsContext from the
 * application instance and the port that DeviceUtils.findAvailablePort returns when given 19985.
 * Any other kind builds a BannerAdHolder with a fixed ad unit id.
 */
package app.cast2;

import cast.stats.CastStatsContext;

import ads.banner.check.BannerAdHolder;

import com.dalvevan.lg.remote.app.LGApplication;

import kotlin.jvm.functions.Function0;

import remote.common.utils.DeviceUtils;

public final class ProviderFactory implements Function0 {

    public final int kind;

    public ProviderFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                LGApplication lGApplication = LGApplication.instance;
                return new CastStatsContext(LGApplication.InstanceHolder.getInstance(), DeviceUtils.INSTANCE.findAvailablePort(19985));
            // Every kind other than 0, including negative values, ends up here.
            default:
                return new BannerAdHolder("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        }
    }
}
