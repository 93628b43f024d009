package app.stream

import app.cast2.CastFacade
import android.content.Context
import android.net.wifi.WifiManager
import androidx.test.core.app.ApplicationProvider
import com.dalvevan.lg.remote.app.LGApplication
import java.io.File
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.URL
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWifiInfo
import testing.until

/** The local media server that the Application starts serves registered files, with Range. */
// A sandbox of its own, so that its Application picks the media server's port while no other
// sandbox's server can hold it.
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(instrumentedPackages = ["app.stream"])
class StreamWebServerTest {
    private lateinit var bytes: ByteArray
    private lateinit var file: File

    @Before
    fun setUp() {
        val app = ApplicationProvider.getApplicationContext<Context>()
        val info = ShadowWifiInfo.newInstance()
        shadowOf(info).setInetAddress(InetAddress.getByName("127.0.0.1"))
        shadowOf(app.getSystemService(Context.WIFI_SERVICE) as WifiManager).setConnectionInfo(info)
        bytes = ByteArray(1000) { (it * 7).toByte() }
        file = File(app.cacheDir, "clip.mp4").apply { writeBytes(bytes) }
        // The server lives as long as the process; one an earlier test of this process left
        // serving is started anew, as after a restart of the app.
        CastFacade.mediaContext.value.localMediaSource.value.server.run { stop(); start() }
    }

    private fun urlFor(entry: FileRequest.Entry, suffix: String): String {
        val manager = CastFacade.mediaContext.value.localMediaSource.value
        return manager.buildUrl(LGApplication.instance) + "/" + FileRequest.register(entry, suffix)
    }

    private fun get(url: String, range: String? = null): HttpURLConnection =
        (URL(url).openConnection() as HttpURLConnection).apply {
            connectTimeout = 3000; readTimeout = 3000
            if (range != null) setRequestProperty("Range", range)
        }

    @Test
    fun applicationStartServesRegisteredFileWholeAndByRange() {
        val url = urlFor(FileRequest.Entry(file.path, FileRequest.SourceType.localPath, FileRequest.ProfileType.DLNA, ""), "mp4")
        assertEquals("127.0.0.1", URL(url).host)
        get(url).run {
            assertEquals(200, responseCode)
            assertEquals("video/mp4", contentType)
            assertArrayEquals(bytes, inputStream.readBytes())
            assertEquals("Streaming", getHeaderField("TransferMode.DLNA.ORG"))
        }
        get(url, "bytes=100-199").run {
            assertEquals(206, responseCode)
            assertEquals("bytes 100-199/1000", getHeaderField("Content-Range"))
            assertArrayEquals(bytes.copyOfRange(100, 200), inputStream.readBytes())
        }
    }

    @Test
    fun rangeEdgeCases() {
        val url = urlFor(FileRequest.Entry(file.path, FileRequest.SourceType.localPath, FileRequest.ProfileType.CHROMECAST, "video/mp4"), "mp4")
        // open end
        get(url, "bytes=990-").run {
            assertEquals("bytes 990-999/1000", getHeaderField("Content-Range"))
            assertArrayEquals(bytes.copyOfRange(990, 1000), inputStream.readBytes())
            assertEquals(null, getHeaderField("TransferMode.DLNA.ORG"))
        }
        // end past the file is cut to its last byte
        get(url, "bytes=900-5000").run {
            assertEquals("bytes 900-999/1000", getHeaderField("Content-Range"))
            assertEquals(100, inputStream.readBytes().size)
        }
        // suffix range: the last 10 bytes
        get(url, "bytes=-10").run {
            assertEquals(206, responseCode)
            assertArrayEquals(bytes.copyOfRange(990, 1000), inputStream.readBytes())
        }
        // only the first of several ranges
        get(url, "bytes=0-1,5-6").run {
            assertEquals("bytes 0-1/1000", getHeaderField("Content-Range"))
        }
        // a start past the end cannot be served
        get(url, "bytes=2000-").run {
            assertEquals(416, responseCode)
            assertEquals("bytes */1000", getHeaderField("Content-Range"))
        }
    }

    @Test
    fun serverThatCannotStartIsRestartedEvery10sUntilItRuns() {
        val manager = CastFacade.mediaContext.value.localMediaSource.value
        manager.server.stop()
        val blocker = java.net.ServerSocket()
        blocker.reuseAddress = true
        blocker.bind(java.net.InetSocketAddress(manager.port))
        val task = retry.ServerRestartTask(3, manager)
        task.run()
        assertEquals(false, serverSettlesAlive(manager.server))
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(10))
        assertEquals(false, serverSettlesAlive(manager.server))
        blocker.close()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(10))
        assertEquals(true, manager.server.isAlive)
    }

    @Test
    fun remoteUrlIsProxiedWithItsRange() {
        val origin = object : fi.iki.elonen.NanoHTTPD("127.0.0.1", 0) {
            override fun serve(session: IHTTPSession): Response {
                val range = session.headers["range"]
                return if (range == "bytes=2-4") newFixedLengthResponse(Response.Status.PARTIAL_CONTENT, "video/mp2t", "234")
                    .apply { addHeader("Content-Range", "bytes 2-4/10") }
                else newFixedLengthResponse(Response.Status.OK, "video/mp2t", "0123456789")
            }
        }
        origin.start(fi.iki.elonen.NanoHTTPD.SOCKET_READ_TIMEOUT, true)
        try {
            val url = urlFor(FileRequest.Entry("http://127.0.0.1:${origin.listeningPort}/seg0.ts", FileRequest.SourceType.remoteUrL,
                FileRequest.ProfileType.DLNA, ""), "ts")
            get(url).run {
                assertEquals(200, responseCode)
                assertEquals("0123456789", inputStream.readBytes().decodeToString())
            }
            get(url, "bytes=2-4").run {
                assertEquals(206, responseCode)
                assertEquals("bytes 2-4/10", getHeaderField("Content-Range"))
                assertEquals("234", inputStream.readBytes().decodeToString())
            }
        } finally {
            origin.stop()
        }
    }

    @Test
    fun aRemoteErrorStatusIsPassedOn() {
        val origin = object : fi.iki.elonen.NanoHTTPD("127.0.0.1", 0) {
            override fun serve(session: IHTTPSession): Response =
                newFixedLengthResponse(Response.Status.NOT_FOUND, "text/plain", "gone")
        }
        origin.start(fi.iki.elonen.NanoHTTPD.SOCKET_READ_TIMEOUT, true)
        try {
            val url = urlFor(FileRequest.Entry("http://127.0.0.1:${origin.listeningPort}/gone.ts", FileRequest.SourceType.remoteUrL,
                FileRequest.ProfileType.DLNA, ""), "ts")
            assertEquals(404, get(url).responseCode)
        } finally {
            origin.stop()
        }
    }

    @Test
    fun unknownNameIsNotFound() {
        val base = CastFacade.mediaContext.value.localMediaSource.value.buildUrl(LGApplication.instance)
        assertEquals(404, get("$base/999999.mp4").responseCode)
    }

    /** A failed start's server thread may still be ending when start throws: wait for it. */
    private fun serverSettlesAlive(server: fi.iki.elonen.NanoHTTPD): Boolean =
        runCatching { until("the server thread's end") { !server.isAlive } }.isFailure
}
