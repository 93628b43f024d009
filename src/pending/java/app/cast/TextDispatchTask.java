/*
 * Delivers a string later: kind 0 passes it to the current cast callback as a message, and any
 * other kind removes the device it names from device control.
 */
package app.cast;

import android.os.Handler;

import app.devicecontrol.DeviceControl;

import castevents.CastCallback;

import remote.common.media.MediaItem;

/**
 * {@link Runnable} that hands a string either to the cast callback or to
 * device control, depending on {@link #kind}.
 */
public final class TextDispatchTask implements Runnable {
    /**
     * The constructor chooses the kind: the one that also takes a MediaItem sets 0, and the
     * single-string one sets 1.
     */
    public final int kind;
    public final String text;

    public TextDispatchTask(final String text) {
        this.kind = 1;
        this.text = text;
    }

    public TextDispatchTask(final String text, final MediaItem mediaItem) {
        this.kind = 0;
        this.text = text;
    }

    @Override
    public void run() {
        final String message = this.text;
        switch (kind) {
            case 0:
                final CastCallback callback = CastFacade.castPlayer;
                // The message is dropped when no cast callback is set at run time.
                if (callback != null) {
                    callback.onMessage(message);
                }
                break;
            default:
                final Handler handler = DeviceControl.handler;
                DeviceControl.removeDevice(message);
                break;
        }
    }
}
