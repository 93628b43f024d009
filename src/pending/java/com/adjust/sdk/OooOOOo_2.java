/*
 * Delivers the outcome of a pending operation as a Runnable. An ActivityHandler argument selects
 * tag 0, which forwards the flag to a static ActivityHandler method. A PendingCast argument
 * selects tag 1. On tag 1, a true flag first records cast analytics by media type; then, with
 * either flag value, the listener, if set, receives the session id and the flag as the result.
 */
package com.adjust.sdk;

import remote.common.media.MediaItem;
import remote.common.media.local.image.ImageItem;
import remote.common.media.local.video.VideoItem;

import app.cast.FireCastProvider.PendingCast;
import app.analytics.DeviceAnalytics;
import app.cast.analytics.CastDeviceType;
import app.cast.analytics.CastStatistics;

public final class OooOOOo_2 implements Runnable {

    public final int httpsEnableSeed;
    public final Object privacyPolicyUrlGuard;
    public final boolean activeLoggerSeed;

    public OooOOOo_2(boolean activeLoggerSeed, final ActivityHandler privacyPolicyUrlGuard) {
        this.httpsEnableSeed = 0;
        this.privacyPolicyUrlGuard = privacyPolicyUrlGuard;
        this.activeLoggerSeed = activeLoggerSeed;
    }

    public OooOOOo_2(boolean activeLoggerSeed, final PendingCast privacyPolicyUrlGuard) {
        this.httpsEnableSeed = 1;
        this.activeLoggerSeed = activeLoggerSeed;
        this.privacyPolicyUrlGuard = privacyPolicyUrlGuard;
    }

    @Override
    public final void run() {
        switch (httpsEnableSeed){
            case 0:{
                ActivityHandler.OooO0OO(activeLoggerSeed, (ActivityHandler) privacyPolicyUrlGuard);
                break;
            }
            default: {
                final PendingCast pendingCast = (PendingCast) privacyPolicyUrlGuard;
                // Analytics run only on success. Image items add a photo event and video items a
                // video event; other media types report the mirror cast but add no statistics
                // event.
                if (activeLoggerSeed) {
                    MediaItem mediaItem = pendingCast.mediaItem;
                    DeviceAnalytics.reportFireMirrorCast(DeviceAnalytics.getMediaType(mediaItem));
                    if (mediaItem instanceof ImageItem) {
                        CastStatistics.trackEvent(CastDeviceType.PHOTO);
                    } else if (mediaItem instanceof VideoItem) {
                        CastStatistics.trackEvent(CastDeviceType.VIDEO);
                    }
                }
                if (pendingCast.listener != null) {
                    pendingCast.listener.onCastResult(pendingCast.sessionId, activeLoggerSeed);
                }
                break;
            }
        }
    }
}
