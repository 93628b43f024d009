/*
 * Holds an optional Handler and listener. dispatchEvent posts a video size event to the handler's
 * thread as an OooOo0_2 task of kind 2 and posts nothing when the handler is null.
 */
package app.video.events;

import android.os.Handler;

import androidx.annotation.Nullable;

import com.adjust.sdk.OooOo0_2;

import media.VideoSize;

public final class EventDispatcher {
    @Nullable
    public final Handler handler;
    @Nullable
    public final androidx.media3.exoplayer.OooO0o0_2.OooO0O0_2 listener;

    public EventDispatcher(@Nullable Handler handler, @Nullable androidx.media3.exoplayer.OooO0o0_2.OooO0O0_2 listener) {
        this.handler = handler;
        this.listener = listener;
    }

    public final void dispatchEvent(VideoSize videoSize) {
        Handler handler = this.handler;
        if (handler != null) {
            handler.post(new OooOo0_2(2, this, videoSize));
        }
    }
}
