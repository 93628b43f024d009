/*
 * Runs one playback request later: it reads the cast callback current at run time, passes it to
 * ControlListener.playMedia with the captured session, device, media items and title, then
 * releases the result listener.
 */
package app.cast;

import app.common.callback.ResultListener;
import app.device.DeviceItem;

import castevents.CastCallback;

import castmedia.CastMediaItem;

import remote.common.media.web.WebsiteMediaItem;

/**
 * Starts playback through the listener with the current cast callback,
 * then releases the result listener.
 */
public final class LoadTask implements Runnable {
    public final ControlListener listener;
    public final String sessionId;
    public final DeviceItem device;
    public final WebsiteMediaItem mediaItem;
    public final String title;
    public final CastMediaItem castItem;
    public final ResultListener resultListener;

    public LoadTask(final ControlListener listener, final String sessionId,
                    final DeviceItem device,
                    final CastMediaItem castItem,
                    final WebsiteMediaItem mediaItem, final String title,
                    final ResultListener resultListener) {
        this.listener = listener;
        this.sessionId = sessionId;
        this.device = device;
        this.castItem = castItem;
        this.mediaItem = mediaItem;
        this.title = title;
        this.resultListener = resultListener;
    }

    @Override
    public void run() {
        // The callback is read when the task runs, not when it is built, so it is whichever one is
        // set at that moment.
        final CastCallback callback = CastFacade.castPlayer;
        listener.playMedia(sessionId, device, castItem, mediaItem, title, callback, false);
        // The listener is released only after playMedia returns; if playMedia throws, this line is
        // not reached.
        resultListener.release();
    }
}
