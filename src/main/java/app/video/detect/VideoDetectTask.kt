/*
 * Fetches one page URL and, if the response is a video, reports what it found to a listener. run
 * takes the response URL and headers from HttpFetcher and asks VideoDetector to classify them by
 * URL and Content-Type. It then either walks an m3u8 playlist through UrlParser, reporting an item
 * for each matching entry, or builds a single WebVideoItem for a direct file. Every reported item
 * carries sourcePageUrl, and an IOException stops the run after its stack trace is printed.
 */
package app.video.detect

import android.util.Log

import java.io.IOException

import com.google.android.gms.internal.cast.VideoFoundListener

import app.common.registry.UrlParser

import webvideo.WebVideoItem


class VideoDetectTask(
    val sourcePageUrl: String,
    val pageUrl: String?,
    val resultListener: VideoFoundListener
) : Runnable {

    override fun run() {
        try {
            var url = pageUrl
            val res = HttpFetcher.fetch(url, HttpFetcher.fixedHeaders, 0)
            // From here on, detection, playlist parsing and the item id all use the URL reported
            // by the response rather than the requested pageUrl.
            url = res.url
            val resHead = res.headers
            // Without a Content-Type header the response cannot be classified
            if (resHead == null || !resHead.containsKey("Content-Type")) {
                return
            }
            val contentType = resHead["Content-Type"]?.firstOrNull() ?: ""
            val types = VideoDetector.supportedTypes
            val result = VideoDetector.detect(url, contentType)
            val type = result?.kind
            // Not a video response
            if (result == null || type == null) {
                return
            }
            if (type == "m3u8") {
                val finalUrl = url
                // The callback gets playlist lines: a main-index line can expand to several items,
                // a ts-index line gives at most one, and other lines are ignored.
                UrlParser.parseM3u8(finalUrl) { line: String ->
                    val indexType = UrlParser.indexType(line)
                    if (indexType == UrlParser.IndexType.MainIndex) {
                        val items = UrlParser.parseItems(finalUrl, line)
                        for (item1 in items) {
                            item1.sourcePageUrl = sourcePageUrl
                            resultListener.onVideoFound(sourcePageUrl, item1)
                        }
                    } else if (indexType == UrlParser.IndexType.TsIndex) {
                        val item1 = UrlParser.parseItem(finalUrl, line)
                        if (item1 != null) {
                            item1.sourcePageUrl = sourcePageUrl
                            resultListener.onVideoFound(sourcePageUrl, item1)
                        }
                    }
                }
                return
            }
            var len = 0
            val lens = resHead["Content-Length"]
            if (lens != null) {
                if (lens.size > 0) {
                    try {
                        // A null first value counts as 0, and a non-numeric or out-of-Int-range
                        // value such as "3000000000" is logged and also gives 0.
                        len = (lens[0] ?: "0").toInt()
                    } catch (e: NumberFormatException) {
                        Log.e(TAG, "NumberFormatException", e)
                        len = 0
                    }
                }
            }
            val id = result.urls[0]
            val size = len
            val pos: Long = 0
            val mime = url.substringBefore("$type.")
            val filename = mime.substringAfterLast("/", mime)
            // The id is the final URL's hash code, so the same URL always gives the same id.
            val item = WebVideoItem(
                url.hashCode().toLong(),
                filename,
                id,
                size,
                url,
                sourcePageUrl,
                pos,
                0,
                0,
                "",
                "",
                type,
                false,
                false
            )
            resultListener.onVideoFound(sourcePageUrl, item)
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    companion object {
        private const val TAG = "VideoDetectTask"
    }
}
