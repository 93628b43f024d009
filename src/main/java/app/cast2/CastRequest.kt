/*
 * Holds everything needed to cast one website item and turns it into a MediaCastTask once a local
 * URL is known.
 */
package app.cast2

import app.ui4.MainThread
import cast.session.LGSession
import device.model.DeviceItem
import app.base.LooperBase
import remote.common.media.web.WebsiteMediaItem

class CastRequest(
    val provider: CastProvider,
    val sessionId: String,
    val castDevice: DeviceItem,
    val lgSession: LGSession,
    val mediaItem: WebsiteMediaItem,
    val sourceInfo: LooperBase
) {
    /**
     * Builds the task on the calling thread and runs it on the main thread.
     */
    fun postLocalLoad(localUrl: String) {
        MainThread.runOnMainThread(
            MediaCastTask(
                provider,
                sessionId,
                castDevice,
                lgSession,
                mediaItem,
                localUrl,
                sourceInfo
            )
        )
    }
}
