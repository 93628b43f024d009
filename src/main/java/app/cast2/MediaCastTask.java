/*
 * Runs one deferred cast load. run passes the stored session id, device, LGSession callback,
 * website media item and title to the CastProvider's load, adding the shared
 * CastFacade.castListener and a false flag. It then releases the LooperBase given at construction.
 */
package app.cast2;

import cast.session.LGSession;

import device.model.DeviceItem;

import app.base.LooperBase;

import remote.common.media.web.WebsiteMediaItem;

public final class MediaCastTask implements Runnable {

    public final LGSession callback;

    public final LooperBase completion;

    public final DeviceItem device;

    public final String sessionId;

    public final CastProvider target;

    public final String title;

    public final WebsiteMediaItem websiteItem;

    public MediaCastTask(CastProvider castProvider, String str, DeviceItem deviceItem, LGSession lGSession, WebsiteMediaItem websiteMediaItem, String str2, LooperBase looperBase) {
        this.target = castProvider;
        this.sessionId = str;
        this.device = deviceItem;
        this.callback = lGSession;
        this.websiteItem = websiteMediaItem;
        this.title = str2;
        this.completion = looperBase;
    }

    @Override
    public final void run() {
        this.target.load(this.sessionId, this.device, this.callback, this.websiteItem, this.title, CastFacade.castListener, false);
        // release runs only after load returns, so whoever waits on completion resumes once load
        // has been called. If load throws, release is skipped.
        this.completion.release();
    }
}
