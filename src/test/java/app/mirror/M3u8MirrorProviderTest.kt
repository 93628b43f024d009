package app.mirror

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.cast.devices.ConnectedDeviceHolder
import app.cast2.CastFacade
import app.connect.device.DeviceBrand
import app.device.HubDevice
import app.device.DeviceStatus
import app.m3u8.mirror.M3u8MirrorStatus
import app.mirror2.M3U8FileServer
import com.dalvevan.capture.MirrorService
import com.dalvevan.lg.remote.app.LGApplication
import com.dalvevan.m3u8mirror.M3U8MirrorManager
import common.AppGlobals
import device.model.ConnectionEvent.ConnectionState
import device.model.DeviceItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import testing.until

/**
 * The Samsung HLS mirror from the facade: the brand's transport asks for capture consent, starts the
 * capture service, muxes the captured frames into a live playlist and serves it, with the DLNA
 * headers, to the TV's player on this machine; the stop ends the server and the capture.
 */
// A sandbox of its own (the instrumented package makes one), whose Application's media server it stops.
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(instrumentedPackages = ["app.mirror"])
class M3u8MirrorProviderTest {
    private val app: LGApplication = ApplicationProvider.getApplicationContext()
    private lateinit var activity: FragmentActivity
    private val events = mutableListOf<String>()

    @Before
    fun setUp() {
        val samsung = HubDevice("samsung-1", "127.0.0.1", "Samsung TV", DeviceStatus.CONNECTED, Any(), DeviceBrand.SAMSUNG_TIZEN)
        ConnectedDeviceHolder.setConnection(
            DeviceItem(samsung.name, samsung.id, samsung.ipAddress, ConnectionState.CONNECTED, samsung), ConnectionState.CONNECTED)
        AppGlobals.spUtils.putBoolean("SP_MIRROR_AUDIO", false)
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        MirrorFacade.stateListener = object : MirrorListener {
            override fun onStart() { events += "start" }
            override fun onStop() { events += "stop" }
            override fun onError(error: Int?) { events += "error" }
        }
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        MirrorFacade.reset()
        MirrorFacade.stateListener = null
        ConnectedDeviceHolder.setConnection(null, ConnectionState.DISCONNECTED)
        CastFacade.mediaContext.value.localMediaSource.value.server.stop()
        M3U8MirrorManager.httpServer?.stop()
    }

    /** A key frame as the recorder hands it over: SPS/PPS in front of an IDR slice (Annex B). */
    private fun keyFrame() = byteArrayOf(0, 0, 0, 1, 0x67, 0x42, 0, 0x1F, 0, 0, 0, 1, 0x68, 0xCE.toByte(), 0x3C, 0x80.toByte(),
        0, 0, 0, 1, 0x65) + ByteArray(400) { it.toByte() }

    private fun get(url: String, range: String? = null): HttpURLConnection =
        (URL(url).openConnection() as HttpURLConnection).apply { range?.let { setRequestProperty("Range", it) } }

    @Test
    fun theTvPlayerGetsTheMirroredScreenAsHlsUntilStopped() {
        assertEquals(MirrorStartResult.Started, MirrorFacade.start(activity, true))
        assertTrue(MirrorFacade.activeSession === M3u8MirrorProvider)
        until("the consent request") { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val consent = shadowOf(activity).nextStartedActivityForResult.intent
        shadowOf(activity).receiveResult(consent, Activity.RESULT_OK, Intent("granted"))
        until("the capture service") { shadowOf(app).peekNextStartedService() != null }
        assertEquals(MirrorService::class.java.name, shadowOf(app).nextStartedService.component?.className)

        // The recorder's frames: a key frame each second closes a segment and lists it.
        for (second in 0..2) {
            val frame = keyFrame()
            M3U8MirrorManager.onVideoData(frame, frame, second * 1_000_000L, true, false)
        }
        until("the HLS server") { M3U8MirrorManager.httpServer?.isAlive == true }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        until("the mirror start") { "start" in events }
        assertTrue(MirrorFacade.activeSession!!.isMirroring())

        val base = "http://127.0.0.1:${M3U8MirrorManager.port}${M3U8MirrorManager.basePath}"
        val playlist = get("$base/mirror.m3u8?sid=1")
        val text = playlist.inputStream.bufferedReader().readText()
        assertTrue(text, text.startsWith("#EXTM3U") && "segment_0.ts" in text && "segment_1.ts" in text)
        // A Samsung TV plays through its DLNA renderer, so the server answers with the DLNA headers.
        assertEquals("Streaming", playlist.getHeaderField("TransferMode.DLNA.ORG"))
        val segment = get("$base/segment_0.ts").inputStream.readBytes()
        assertTrue(segment.size % 188 == 0 && segment.indices.step(188).all { segment[it] == 0x47.toByte() })

        // A range is answered in part; a file outside the mirror folder is refused.
        val part = get("$base/segment_0.ts", "bytes=188-")
        assertEquals(206, part.responseCode)
        assertEquals("bytes 188-${segment.size - 1}/${segment.size}", part.getHeaderField("Content-Range"))
        assertEquals(403, get("http://127.0.0.1:${M3U8MirrorManager.port}${app.filesDir.absolutePath}/x").responseCode)

        MirrorFacade.reset()
        assertNull(MirrorFacade.activeSession)
        until("the server stop") { M3U8MirrorManager.httpServer == null }
        assertEquals(MirrorService::class.java.name, shadowOf(app).nextStoppedService?.component?.className)
    }

    @Test
    fun aStreamThatIsNeverReadyIsGivenUpAfterFifteenSeconds() {
        assertEquals(MirrorStartResult.Started, MirrorFacade.start(activity, true))
        until("the capture start") { M3U8MirrorManager.status == M3u8MirrorStatus.CONNECTING }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(14))
        assertTrue(events.isEmpty())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("error", events.first())
        assertTrue(M3U8MirrorManager.mirrorEventListeners.isEmpty())
        until("the mirror stop") { M3U8MirrorManager.status == M3u8MirrorStatus.DISCONNECTED }
    }

    @Test
    fun withoutAMirrorFolderTheStartFailsAndNothingIsCaptured() {
        val folder = M3U8MirrorManager.basePath
        M3U8MirrorManager.basePath = ""
        try {
            assertTrue(MirrorFacade.start(activity, true) is MirrorStartResult.Failed)
        } finally {
            M3U8MirrorManager.basePath = folder
        }
        assertNull(MirrorFacade.activeSession)
        assertTrue(M3U8MirrorManager.mirrorEventListeners.isEmpty())
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(activity).nextStartedActivityForResult)
    }

    @Test
    fun aBoundedRangeGetsOnlyItsBytes() {
        until("the mirror folder") { M3U8MirrorManager.basePath.isNotEmpty() }
        val folder = M3U8MirrorManager.basePath
        val bytes = ByteArray(1000) { it.toByte() }
        val segment = java.io.File(folder).apply { mkdirs() }.resolve("segment_9.ts").apply { writeBytes(bytes) }
        val server = M3U8FileServer(0).apply { start() }
        try {
            val part = get("http://127.0.0.1:${server.listeningPort}${segment.path}", "bytes=100-199")
            assertEquals(206, part.responseCode)
            assertEquals("bytes 100-199/1000", part.getHeaderField("Content-Range"))
            assertTrue(bytes.copyOfRange(100, 200).contentEquals(part.inputStream.readBytes()))
        } finally {
            server.stop()
            segment.delete()
        }
    }
}
