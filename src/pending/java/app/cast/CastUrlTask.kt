package app.cast

import app.cast.session.CastMediaItem
import app.common.callback.ResultListener
import app.common.util.MainHandler
import app.device.DeviceItem
import remote.common.media.web.WebsiteMediaItem

// Hands the web media load over to the main thread once its local URL is known.
class CastUrlTask(
    @JvmField val provider: CastProvider,
    @JvmField val sessionId: String,
    @JvmField val device: DeviceItem,
    @JvmField val session: CastMediaItem,
    @JvmField val item: WebsiteMediaItem,
    @JvmField val castMedia: ResultListener
) {
    /**
     * Posted to the main thread, so the load runs later rather than inside this call.
     */
    fun startWithLocalUrl(localUrl: String) {
        MainHandler.post(
            LoadTask(provider, sessionId, device, session, item, localUrl, castMedia)
        )
    }
}
