package com.dalvevan.webmirror

import app.cast2.CastFacade
import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowLooper
import org.webrtc.PeerConnectionFactory
import java.net.HttpURLConnection
import java.net.URL
import testing.until

/**
 * The host JVM cannot load WebRTC's Android native library, so its one-time global set-up is
 * skipped; the engine's Java side (signalling server, EGL through Robolectric) runs as written.
 */
@Implements(PeerConnectionFactory::class)
class ShadowPeerConnectionFactory {
    companion object {
        @JvmStatic
        @Implementation
        fun initialize(options: PeerConnectionFactory.InitializationOptions) = Unit
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(
    shadows = [ShadowPeerConnectionFactory::class],
    instrumentedPackages = ["org.webrtc"],
)
class WebMirrorManagerTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val events = mutableListOf<MirrorEvent>()
    private val listener = object : WebMirrorManager.MirrorEventListener {
        override fun onMirrorEvent(event: MirrorEvent) {
            events += event
        }
    }
    private val params = WebMirrorParams(false, 1280, 720, 30, true)

    private fun startMirroring(): FragmentActivity {
        // Each test's Application initialises the process-wide manager again, as LGApplication does.
        WebMirrorManager.init(app, 9490, "webmirror/index.html", "webmirror", 8180)
        WebMirrorManager.addEventListener(listener)
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        assertTrue(WebMirrorManager.start(8180, 0, activity, "127.0.0.1", params))
        // The granted microphone answer is delivered through the main looper.
        ShadowLooper.idleMainLooper()
        return activity
    }

    private fun fetch(path: String): Pair<Int, String> {
        val connection = URL("http://127.0.0.1:${WebMirrorManager.httpServerPort}$path")
            .openConnection() as HttpURLConnection
        connection.connectTimeout = 3000
        connection.readTimeout = 3000
        val code = connection.responseCode
        val body = if (code == 200) connection.inputStream.bufferedReader().use { it.readText() } else ""
        connection.disconnect()
        return code to body
    }

    private fun awaitHttpServer() {
        WebMirrorManager.startHttpServer()
        until("the HTTP server") { try { fetch("/").first == 200 } catch (e: Exception) { false } }
    }

    @After
    fun tearDown() {
        // This class runs in a sandbox of its own: its Application's media server must not keep the port.
        CastFacade.mediaContext.value.localMediaSource.value.server.stop()
        WebMirrorManager.stop()
        WebMirrorManager.removeEventListener(listener)
        WebMirrorManager.stopHttpServer()
    }

    @Test
    fun grantedCaptureStartsTheServiceAndServesTheReceiverPage() {
        val activity = startMirroring()
        assertEquals(MirrorStatus.CONNECTING, WebMirrorManager.mirrorStatus)

        // The microphone was already allowed, so the screen-capture consent is asked at once.
        val consent = shadowOf(activity).nextStartedActivityForResult
        assertNotNull("screen-capture consent asked", consent)
        shadowOf(activity).receiveResult(consent.intent, Activity.RESULT_OK, Intent("granted"))

        val service = shadowOf(app).nextStartedService
        assertEquals(WebMirrorService::class.java.name, service.component?.className)
        assertEquals("granted", WebMirrorCompat.getCaptureData(service)?.let { (it as Intent).action })
        assertEquals(params, WebMirrorManager.consumePendingParams())
        assertEquals(MirrorStatus.CAPTURE_READY, WebMirrorManager.mirrorStatus)
        assertEquals(MirrorStatus.CAPTURE_READY, events.last().subType)

        awaitHttpServer()
        val (code, page) = fetch("/")
        assertEquals(200, code)
        // The page connects back to the signalling server, whose port the server writes in.
        assertTrue(page.contains("\"8180\""))
        assertFalse(page.contains("{{PORT}}"))
        assertEquals(404, fetch("/../secret").first)
        assertEquals(404, fetch("/missing.js").first)

        WebMirrorManager.stop()
        assertEquals(WebMirrorService::class.java.name, shadowOf(app).nextStoppedService?.component?.className)
        assertEquals(MirrorStatus.DISCONNECTED, events.last().subType)
        assertFalse(WebMirrorManager.isMirroring())
    }

    @Test
    fun refusedCaptureLeavesMirroringOff() {
        val activity = startMirroring()
        val consent = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(consent.intent, Activity.RESULT_CANCELED, null)
        ShadowLooper.idleMainLooper()

        assertNull(shadowOf(app).nextStartedService)
        assertEquals(MirrorStatus.DISCONNECTED, WebMirrorManager.mirrorStatus)
        assertEquals(MirrorEventType.ERROR, events.last().eventType)
        assertEquals("capture_denied", events.last().subType)
        // A second start is accepted again rather than refused as busy.
        assertTrue(WebMirrorManager.start(8180, 0, activity, "127.0.0.1", params))
    }

    @Test
    fun theCaptureServiceGoesForegroundAndEndsTheSessionWithoutAProjection() {
        val activity = startMirroring()
        val consent = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(consent.intent, Activity.RESULT_OK, Intent("no projection token"))
        val start = shadowOf(app).nextStartedService
        shadowOf(app).clearStartedServices()

        val controller = Robolectric.buildService(WebMirrorService::class.java, start).create()
        controller.startCommand(0, 1)
        val service = shadowOf(controller.get())
        // The notification is posted before the projection is asked for, as the platform wants.
        assertEquals(12001, service.lastForegroundNotificationId)
        assertEquals("web_mirror_service_channel", service.lastForegroundNotification.channelId)
        // The consent carried no projection, so mirroring ends and the service stops itself.
        assertTrue(service.isStoppedBySelf)
        assertEquals(MirrorStatus.DISCONNECTED, WebMirrorManager.mirrorStatus)

        // A restart without handed-over parameters stops at once, before going foreground.
        val again = Robolectric.buildService(WebMirrorService::class.java, start).create()
        again.startCommand(0, 2)
        assertTrue(shadowOf(again.get()).isStoppedBySelf)
        assertEquals(0, shadowOf(again.get()).lastForegroundNotificationId)
    }

    companion object {
        @AfterClass
        @JvmStatic
        fun stopSignalling() {
            val field = WebRtcEngine::class.java.getDeclaredField("signalingServer")
            field.isAccessible = true
            (field.get(WebRtcEngine) as? org.java_websocket.server.WebSocketServer)?.stop(1000)
        }
    }
}
