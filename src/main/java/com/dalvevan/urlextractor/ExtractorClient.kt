package com.dalvevan.urlextractor

import android.content.Context
import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import app.video.detect.HttpFetcher
import app.video.detect.VideoDetectTask
import com.google.android.gms.internal.cast.VideoFoundListener
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import remote.common.media.web.WebsiteMediaItem
import webvideo.WebVideoItem

/**
 * The browser's WebViewClient that finds the videos a page plays. Every request the page makes
 * whose URL looks like a video (and, once the page has loaded, every video or playlist link in its
 * HTML) is probed by a VideoDetectTask; each video found on the current page is added to the list
 * handed to onMediaItems (an HLS master playlist gives one item per variant). A new page starts an
 * empty list. Page callbacks are passed on to the custom client.
 */
class ExtractorClient(
    val context: Context,
    private val onMediaItems: (List<WebsiteMediaItem>) -> Unit,
) : WebViewClient(), VideoFoundListener {

    private var customWebViewClient: WebViewClient? = null
    private val executor: ExecutorService = Executors.newCachedThreadPool()
    private val lock = Any()
    @Volatile
    private var pageUrl = ""
    private val probed = HashSet<String>()
    private val found = LinkedHashMap<String, WebsiteMediaItem>()

    fun setCustomWebViewClient(client: WebViewClient?) {
        customWebViewClient = client
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        startPage(url)
        customWebViewClient?.onPageStarted(view, url, favicon)
    }

    override fun onPageFinished(view: WebView, url: String) {
        customWebViewClient?.onPageFinished(view, url)
        val page = url
        if (page.startsWith("http")) executor.execute { scanPage(page) }
    }

    override fun doUpdateVisitedHistory(view: WebView, url: String, isReload: Boolean) {
        customWebViewClient?.doUpdateVisitedHistory(view, url, isReload)
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
        customWebViewClient?.shouldOverrideUrlLoading(view, request) ?: false

    override fun onLoadResource(view: WebView, url: String) {
        probe(url)
        customWebViewClient?.onLoadResource(view, url)
    }

    override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
        probe(request.url.toString())
        return customWebViewClient?.shouldInterceptRequest(view, request)
    }

    /** A new page empties the list; the same page loaded again keeps what was found. */
    fun startPage(url: String) {
        synchronized(lock) {
            if (url == pageUrl) return
            pageUrl = url
            probed.clear()
            found.clear()
        }
        onMediaItems(emptyList())
    }

    /** Probes url once per page when it may be a video. */
    fun probe(url: String) {
        if (!looksLikeVideo(url)) return
        val page = pageUrl
        synchronized(lock) { if (!probed.add(url)) return }
        executor.execute(VideoDetectTask(page, url, this))
    }

    /** Reads the page's HTML for src/href links to videos and probes each. */
    private fun scanPage(page: String) {
        try {
            val conn = URL(page).openConnection() as HttpURLConnection
            conn.connectTimeout = 5000
            conn.readTimeout = 10000
            for ((k, v) in HttpFetcher.fixedHeaders) conn.setRequestProperty(k as String, v as String)
            val html = try { conn.inputStream.bufferedReader().use { it.readText() } } finally { conn.disconnect() }
            for (m in LINK.findAll(html)) {
                val link = try { URL(URL(page), m.groupValues[2].replace("&amp;", "&")).toString() } catch (e: Exception) { continue }
                if (page == pageUrl) probe(link)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onVideoFound(sourcePageUrl: String, item: WebVideoItem) {
        val list: List<WebsiteMediaItem>
        synchronized(lock) {
            if (sourcePageUrl != pageUrl) return
            found[item.url] = toWebsiteMediaItem(item)
            list = found.values.toList()
        }
        onMediaItems(list)
    }

    companion object {
        private val LINK = Regex("(src|href)\\s*=\\s*[\"']([^\"']+)[\"']", RegexOption.IGNORE_CASE)
        private val VIDEO_EXTENSIONS = setOf("m3u8", "mp4", "m4v", "webm", "mkv", "mov", "3gp", "flv")

        /** True for an http(s) URL whose path ends in a video or playlist extension. */
        fun looksLikeVideo(url: String): Boolean {
            if (!url.startsWith("http://") && !url.startsWith("https://")) return false
            val path = url.substringBefore('#').substringBefore('?').substringAfterLast('/')
            return path.substringAfterLast('.', "").lowercase() in VIDEO_EXTENSIONS
        }

        fun toWebsiteMediaItem(item: WebVideoItem) = WebsiteMediaItem(
            item.id, item.title, item.mimeType, item.size, item.url, item.duration, item.width, item.height,
            item.coverUrl, item.format, item.sourcePageUrl, item.quality, item.isM3U8, item.isLive, emptyMap(),
        )
    }
}
