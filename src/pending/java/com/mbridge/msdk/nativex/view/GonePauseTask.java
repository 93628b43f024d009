/*
 * Timer task that, when run, tells the held player view to hide its pause view and catches any
 * error this throws.
 */
package com.mbridge.msdk.nativex.view;

import com.mbridge.msdk.foundation.tools.y;

import java.util.TimerTask;

final class GonePauseTask extends TimerTask {
    final MediaViewPlayerView playerView;

    public GonePauseTask(MediaViewPlayerView view) {
        super();
        this.playerView = view;
    }

    @Override
    public final void run() {
        // Errors are caught here because any error escaping run would stop the java.util.Timer
        // thread and cancel its other scheduled tasks.
        try {
            this.playerView.gonePauseView();
        } catch (Throwable e) {
            y.b("MediaViewPlayerView", e.getMessage(), e);
        }
    }
}
