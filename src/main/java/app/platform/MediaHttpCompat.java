/*
 * Pass-through helpers for traffic-stats attribution on streams, the request method, the QUIC host
 * allow-list and HTTP/2 enabling. Also includes a media player factory and surface lifecycle setup
 * for a SurfaceView.
 */
package app.platform;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.http.BidirectionalStream;
import android.net.http.HttpEngine;
import android.net.http.QuicOptions;
import android.net.http.UrlRequest;
import android.view.SurfaceView;

public final class MediaHttpCompat {
    /**
     * Network bytes from this stream are charged to the given uid in traffic statistics.
     */
    public static void setBidirectionalTrafficStatsUid(BidirectionalStream.Builder builder, int uid) {
        builder.setTrafficStatsUid(uid);
    }

    public static void setHttpMethod(UrlRequest.Builder builder, String method) {
        builder.setHttpMethod(method);
    }

    /**
     * Each call adds one host. QUIC is tried only for hosts on this list.
     */
    public static void addAllowedQuicHost(QuicOptions.Builder builder, String host) {
        builder.addAllowedQuicHost(host);
    }

    public static MediaPlayer newMediaPlayer(Context context) {
        return new MediaPlayer(context);
    }

    public static void setEnableHttp2(HttpEngine.Builder builder, boolean enabled) {
        builder.setEnableHttp2(enabled);
    }

    public static void setSurfaceLifecycle(SurfaceView surfaceView) {
        // The surface lives while the view is attached, even when it is hidden.
        surfaceView.setSurfaceLifecycle(SurfaceView.SURFACE_LIFECYCLE_FOLLOWS_ATTACHMENT);
    }
}
