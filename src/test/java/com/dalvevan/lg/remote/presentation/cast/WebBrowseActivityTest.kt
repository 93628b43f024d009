package com.dalvevan.lg.remote.presentation.cast

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.cast.devices.ConnectedDeviceHolder
import app.cast2.CastFacade
import app.ui.MediaLinkDialog
import cast.stats.CastStatsHolder
import com.dalvevan.lg.remote.R
import device.model.ConnectionEvent.ConnectionState
import device.model.DeviceItem
import fi.iki.elonen.NanoHTTPD
import java.security.KeyStore
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import testing.WebOsTvHub
import testing.tap
import testing.untilNextFrames

/**
 * The in-app browser with the stand-in webOS TV connected: an entry that is no URL searches, a typed
 * address opens a page that this test serves on 127.0.0.1 (over https, as the browser's web view asks
 * for it), the page's two videos are listed in the detected-links sheet, and the picked one goes to
 * the TV.
 */
@RunWith(RobolectricTestRunner::class)
class WebBrowseActivityTest {
    private lateinit var hub: WebOsTvHub
    private lateinit var controller: ActivityController<WebBrowseActivity>
    private lateinit var defaultSockets: SSLSocketFactory
    private val playlist = "#EXTM3U\n#EXT-X-TARGETDURATION:10\n#EXTINF:10.0,\nseg0.ts\n#EXT-X-ENDLIST\n"

    private val site = object : NanoHTTPD("127.0.0.1", 0) {
        override fun serve(session: IHTTPSession): Response = when (session.uri) {
            "/page.html" -> newFixedLengthResponse(Response.Status.OK, "text/html",
                "<html><body><video src=\"media/clip.mp4\"></video>" +
                    "<video><source src='/hls/movie.m3u8' type='application/x-mpegURL'></video></body></html>")
            "/media/clip.mp4" -> newFixedLengthResponse(Response.Status.OK, "video/mp4", "0123456789")
            "/hls/movie.m3u8" -> newFixedLengthResponse(Response.Status.OK, "application/vnd.apple.mpegurl", playlist)
            else -> newFixedLengthResponse(Response.Status.NOT_FOUND, "text/plain", "")
        }
    }

    @Before
    fun setUp() {
        // The site's certificate (for 127.0.0.1) is the only one this test's https connections trust.
        val keys = KeyStore.getInstance("PKCS12")
        javaClass.getResourceAsStream("/testing/site127.p12").use { keys.load(it, "testsite".toCharArray()) }
        val kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(keys, "testsite".toCharArray()) }
        val tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply { init(keys) }
        val tls = SSLContext.getInstance("TLS").apply { init(kmf.keyManagers, tmf.trustManagers, null) }
        site.makeSecure(tls.serverSocketFactory, null)
        site.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true)
        defaultSockets = HttpsURLConnection.getDefaultSSLSocketFactory()
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.socketFactory)
        hub = WebOsTvHub().start().connect()
        // The connected TV published as the device selector publishes it; the cast session opens on it.
        val d = hub.device
        ConnectedDeviceHolder.setConnection(DeviceItem(d.name, d.id, d.ipAddress, ConnectionState.CONNECTED, d), ConnectionState.CONNECTED)
        hub.waitFor("the cast session") { CastStatsHolder.instance().currentKey != null }
        controller = Robolectric.buildActivity(WebBrowseActivity::class.java).setup()
    }

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
        CastStatsHolder.instance().stopPlay(true)
        ConnectedDeviceHolder.setConnection(null, ConnectionState.DISCONNECTED)
        hub.waitFor("the session closed") { CastFacade.currentSessionId == null }
        hub.stop()
        site.stop()
        HttpsURLConnection.setDefaultSSLSocketFactory(defaultSockets)
    }

    private val activity get() = controller.get()
    private val webView get() = activity.binding.webView

    private fun enter(text: String, action: Int) {
        activity.binding.etUrl.setText(text)
        activity.binding.etUrl.onEditorAction(action)
    }

    /** Opens the local page from the URL box and waits until both of its videos are detected. */
    private fun openPageAndListItsVideos(): MediaLinkDialog {
        shadowOf(webView).performSuccessfulPageLoadClientCallbacks()
        enter("127.0.0.1:${site.listeningPort}/page.html", EditorInfo.IME_ACTION_GO)
        assertEquals("https://127.0.0.1:${site.listeningPort}/page.html", shadowOf(webView).lastLoadedUrl)
        hub.waitFor("both videos detected") { activity.binding.ivWebSource.isEnabled && activity.viewModel.mediaItems.value?.size == 2 }
        tap(activity.binding.ivWebSource)
        hub.waitFor("the links sheet") { activity.supportFragmentManager.findFragmentByTag("MediaLinkDialog") != null }
        return activity.supportFragmentManager.findFragmentByTag("MediaLinkDialog") as MediaLinkDialog
    }

    private fun rows(dialog: MediaLinkDialog): RecyclerView {
        val list = dialog.binding!!.rvLink
        untilNextFrames("the links drawn") { list.isShown && list.childCount == list.adapter!!.itemCount }
        return list
    }

    private fun pick(list: RecyclerView, url: String) {
        val row = (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
            .single { it.findViewById<TextView>(R.id.tv_link)!!.text == url }
        tap(row)
    }

    @Test
    fun aSearchThenAPageWhoseTwoVideosAreListedAndThePickedOnePlaysOnTheTv() {
        enter("cat videos", EditorInfo.IME_ACTION_SEARCH)
        assertEquals("https://www.google.com/search?q=cat%20videos", shadowOf(webView).lastLoadedUrl)
        assertEquals(View.GONE, activity.binding.homepage.visibility)

        val base = "https://127.0.0.1:${site.listeningPort}"
        val dialog = openPageAndListItsVideos()
        val list = rows(dialog)
        assertEquals(setOf("$base/media/clip.mp4", "$base/hls/movie.m3u8"),
            (0 until 2).map { list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tv_link)!!.text.toString() }.toSet())

        pick(list, "$base/hls/movie.m3u8")
        hub.waitFor("the TV plays the playlist") { hub.tv.mediaUrl == "$base/hls/movie.m3u8" }
        assertFalse(dialog.isAdded)
    }

    @Test
    fun withTheTvGoneThePickPlaysNothingAndTheSheetStays() {
        val dialog = openPageAndListItsVideos()
        // The TV leaves: the selector's publication first (its cast session closes), then the link.
        ConnectedDeviceHolder.setConnection(null, ConnectionState.DISCONNECTED)
        hub.waitFor("the session closed") { CastFacade.currentSessionId == null }
        app.cast3.UniversalDeviceManager.disconnectDevice(hub.device)
        hub.waitFor("no TV connected") { !ConnectedDeviceHolder.isConnected() }
        pick(rows(dialog), "https://127.0.0.1:${site.listeningPort}/media/clip.mp4")
        assertTrue(dialog.isAdded)
        assertNull(hub.tv.mediaUrl)
    }

    @Test
    fun theHomepageStaysWhenTheScreenIsRecreated() {
        controller.recreate()
        assertEquals(View.VISIBLE, activity.binding.homepage.visibility)
        assertEquals("about:blank", shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun theUrlBoxRules() {
        // An address without a scheme, or with http, is opened over https.
        enter("example.com/watch", EditorInfo.IME_ACTION_GO)
        assertEquals("https://example.com/watch", shadowOf(webView).lastLoadedUrl)
        enter("http://example.com/a", EditorInfo.IME_ACTION_GO)
        assertEquals("https://example.com/a", shadowOf(webView).lastLoadedUrl)
        assertEquals(View.VISIBLE, activity.binding.flWeb.visibility)
        // Other editor actions than go and search are left to the field.
        activity.binding.etUrl.setText("two words")
        assertFalse(app.cast2.UrlEditorActionListener(activity).onEditorAction(activity.binding.etUrl, EditorInfo.IME_ACTION_DONE, null))
        assertEquals("https://example.com/a", shadowOf(webView).lastLoadedUrl)
        // Over five characters the key reads Go, else Search.
        activity.binding.etUrl.setText("abcdef")
        assertEquals(EditorInfo.IME_ACTION_GO, activity.binding.etUrl.imeOptions)
        activity.binding.etUrl.setText("abc")
        assertEquals(EditorInfo.IME_ACTION_SEARCH, activity.binding.etUrl.imeOptions)
        activity.setHomepageMode(true)
        assertEquals(View.VISIBLE, activity.binding.homepage.visibility)
        assertNotNull(activity.binding.etUrl.text)
        assertEquals("", activity.binding.etUrl.text.toString())
    }
}
