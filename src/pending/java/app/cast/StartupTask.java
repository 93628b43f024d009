package app.cast;

import app.cast.analytics.CastDeviceType;
import app.cast.analytics.CastStatistics;

import com.inmobi.media.Y5;
import com.inmobi.media.hj;
import com.vungle.ads.internal.AnalyticsClient;

/**
 * {@link Runnable} that records a PHOTO statistic or calls one of the SDK
 * hooks, depending on {@link #kind}.
 */
public final class StartupTask implements Runnable {
    public final int kind;

    public StartupTask(final int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        // Kinds 0 to 2 are explicit. Any other value, including negative ones, calls
        // AnalyticsClient.a().
        switch (kind) {
            case 0:
                CastStatistics.trackEvent(CastDeviceType.PHOTO);
                break;
            case 1:
                Y5.F();
                break;
            case 2:
                hj.c();
                break;
            default:
                AnalyticsClient.a();
                break;
        }
    }
}
