package app.media.seek;

import android.app.ActivityOptions;
import android.app.BroadcastOptions;
import android.net.http.HttpEngine;
import android.net.http.UrlRequest;
import android.view.inputmethod.CursorAnchorInfo;

import java.util.concurrent.Executor;

import android.net.http.UploadDataProvider;

public final class PlatformOptions {
    public static void enableKeyPinningBypass(HttpEngine.Builder builder, boolean enabled) {
        builder.setEnablePublicKeyPinningBypassForLocalTrustAnchors(enabled);
    }

    /**
     * Turns on sharing the sender's identity with receivers and returns the same options for
     * chaining.
     */
    public static BroadcastOptions enableReverseTethering(BroadcastOptions broadcastOptions) {
        return broadcastOptions.setShareIdentityEnabled(true);
    }

    /**
     * The provider's callbacks run on the given executor.
     */
    public static void setIntentType(UrlRequest.Builder builder, UploadDataProvider provider, Executor executor) {
        builder.setUploadDataProvider(provider, executor);
    }

    /**
     * Adds one visible line's bounds, in left, top, right, bottom order.
     */
    public static void setTextSizeDelta(CursorAnchorInfo.Builder builder, float left, float top, float right, float bottom) {
        builder.addVisibleLineBounds(left, top, right, bottom);
    }

    public static ActivityOptions setManageNetworkAccessMode(ActivityOptions activityOptions) {
        return activityOptions.setPendingIntentBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED);
    }
}
