/*
 * Wrappers that set fixed or given values on a track-change event builder and widen a network
 * request.
 */
package app.compat;

import android.media.metrics.TrackChangeEvent;
import android.net.NetworkRequest;

public final class TrackChangeCompat {
    public static void setTrackStateZero(TrackChangeEvent.Builder builder) {
        builder.setTrackState(0);
    }

    public static void setChannelCount(TrackChangeEvent.Builder $this$setChannelCount, int channelCount) {
        $this$setChannelCount.setChannelCount(channelCount);
    }

    public static void setIncludeOtherUidNetworks(NetworkRequest.Builder $this$setIncludeOtherUidNetworks) {
        // Always true, so the request can also match networks that serve other apps' UIDs.
        $this$setIncludeOtherUidNetworks.setIncludeOtherUidNetworks(true);
    }
}
