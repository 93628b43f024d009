/*
 * Turns a resolved stream URL into playable items. The URL's detected type decides between
 * expanding a main index into several streams and building one m3u8 item; any other type yields an
 * empty list. The listener is called with success true in every case.
 */
package youtube

import kotlin.jvm.internal.Lambda
import mime.MimeTypes
import app.common.registry.UrlParser
import source.SourceType
import video.VideoItem2

class StreamListMapper(
    val ytResult: YoutubeVideoInfo,
    val extraInfo: VideoDetails?,
    val groupTitle: String,
    val subscribeManager: SubscribeManager
) : Lambda<Unit>(1), (String) -> Unit {
    override fun invoke(url: String) {
        val items = ArrayList<VideoItem2>()
        val urlType = UrlParser.detectType(url)
        if (urlType == UrlParser.UrlType.MainIndex) {
            val streams = UrlParser.parseMainIndex(ytResult.liveUrl, url).apply {
                forEach {
                    // With no details, main-index streams get an empty title, whereas the single
                    // m3u8 item falls back to "untitled".
                    it.title = extraInfo?.name ?: ""
                    it.coverUrl = ytResult.coverUrl
                    it.groupTitle = groupTitle
                }
            }
            items.addAll(streams)
        } else if (urlType == UrlParser.UrlType.TsIndex) {
            val liveUrl = ytResult.liveUrl
            // The item's id is the live URL's hash widened to Long, or the current time when
            // liveUrl is null; its duration is seconds times 1000, so 90 gives 90000.
            items.add(
                VideoItem2(
                    liveUrl?.hashCode()?.toLong() ?: System.currentTimeMillis(),
                    extraInfo?.name ?: "untitled",
                    MimeTypes.fromExtension("m3u8"),
                    0,
                    liveUrl ?: "",
                    groupTitle,
                    (extraInfo?.durationSeconds?.times(1000) ?: 0).toLong(),
                    0,
                    0,
                    "",
                    ytResult.coverUrl,
                    "m3u8", true, true
                )
            )
        }
        subscribeManager.listener.onStreamsLoaded(true, items, SourceType.Youtube)
    }
}
