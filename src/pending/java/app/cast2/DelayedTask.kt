/*
 * Runs one of several deferred jobs chosen by mode, keeping its inputs in four untyped slots. Mode
 * 0 repeats a Cast loadMedia call, mode 1 forwards event parameters to a listener, mode 2 resolves
 * a live URL, and any other mode calls c.a.
 */
package app.cast2

import android.util.Pair
import app.cast.player.CastPlayer
import app.url.UrlHandler
import app.youtube.LiveUrlCallback
import app.youtube.YtExtractor
import app.youtube.YtListener
import app.youtube.YtResult
import com.vungle.ads.internal.downloader.c as DownloaderC
import com.vungle.ads.internal.downloader.l
import com.vungle.ads.internal.load.c
import com.vungle.ads.internal.load.i
import remote.common.media.MediaItem

/**
 * Runnable that performs one of several tasks, selected by [mode].
 */
class DelayedTask(
    val first: Any?,
    val second: Any?,
    val mode: Int,
    val third: Any?,
    val fourth: Any?
) : Runnable {

    /**
     * Stores sessionId, exceptionName, mediaItem and callback in slots one to four, the order that
     * mode 0 reads them back in.
     */
    constructor(sessionId: String, mediaItem: MediaItem, exceptionName: String, callback: CastPlayer?) : this(
        sessionId,
        exceptionName,
        0,
        mediaItem,
        callback
    )

    /**
     * Puts text first and ytResult second, so mode 2 reads the slots in a different order than the
     * parameter list.
     */
    constructor(ytResult: YtResult, listener: YtListener, text: String, extractor: YtExtractor) : this(
        text,
        ytResult,
        2,
        listener,
        extractor
    )

    override fun run() {
        // Each branch casts the slots to the types its constructor stored; a mode paired with
        // other slot contents throws ClassCastException.
        when (mode) {
            0 -> {
                GoogleCastProvider.loadMedia(
                    first as String,
                    third as MediaItem,
                    second as String,
                    fourth as CastPlayer?,
                    0
                )
            }

            1 -> {
                val listener = (first as com.google.android.exoplayer2.OooOOo_2.OooO00o_2).`this$0`.OooO0oo
                val eventParameters = second as Pair<*, *>
                listener.OooOOo0(
                    eventParameters.first as Int,
                    eventParameters.second as com.google.android.exoplayer2.source.OooO0oo_2.OooO0O0_2,
                    third as o0Oo00oO.OooO0oo_2,
                    fourth as o0Oo00oO.OooO_2
                )
            }

            2 -> {
                val text = first as String
                val extractor = fourth as YtExtractor
                val ytResult = second as YtResult
                val liveUrl = ytResult.liveUrl
                // The live URL is handed to UrlHandler with a LiveUrlCallback that carries the
                // result, listener, text and extractor.
                UrlHandler.handle(liveUrl, LiveUrlCallback(ytResult, third as YtListener, text, extractor))
            }

            else -> {
                val loader = third as c
                val downloaderCallback = fourth as DownloaderC
                c.a(first as l, second as i, loader, downloaderCallback)
            }
        }
    }
}
