package app.cast;

import app.cast.analytics.CastDeviceType;
import app.cast.analytics.CastStatistics;

import com.inmobi.media.Y5;

/**
 * {@link Runnable} that records a PHOTO or VIDEO statistic, or calls
 * {@code Y5.N()}, depending on {@link #kind}.
 */
public final class MediaTypeTask implements Runnable {
    public final int kind;

    public MediaTypeTask(final int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        // Only 0 and 1 record statistics. Every other value, including negative ones, falls
        // through to Y5.N().
        switch (kind) {
            case 0:
                CastStatistics.trackEvent(CastDeviceType.PHOTO);
                break;
            case 1:
                CastStatistics.trackEvent(CastDeviceType.VIDEO);
                break;
            default:
                Y5.N();
                break;
        }
    }
}
