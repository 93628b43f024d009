package recorder

import android.app.Application
import android.content.Context
import android.graphics.Point
import android.hardware.display.DisplayManager
import android.media.AudioFormat
import android.media.projection.MediaProjection
import android.os.Handler
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.dispatch2.MirrorDataCallback
import app.dispatch2.MirrorStartParams
import app.dispatch2.RecorderEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import render.VideoRenderType
import java.lang.reflect.Proxy

/** The screen recorder: the projection's virtual display drawn into the video encoder. */
@RunWith(RobolectricTestRunner::class)
class MirrorRecorderTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val events = mutableListOf<RecorderEvent>()

    /** A projection as the platform hands it over after consent (its service side answers nothing). */
    private fun projection(managed: Boolean = true): MediaProjection {
        val service = Class.forName("android.media.projection.IMediaProjection")
        val impl = Proxy.newProxyInstance(service.classLoader, arrayOf(service)) { _, method, _ ->
            when (method.returnType) {
                java.lang.Boolean.TYPE -> false
                Integer.TYPE -> 0
                else -> null
            }
        }
        val projection = MediaProjection::class.java.getDeclaredConstructor(Context::class.java, service).newInstance(app, impl)
        // The capture manager registers its stop callback before handing the projection over, as the platform requires.
        if (managed) projection.registerCallback(object : MediaProjection.Callback() {}, Handler(Looper.getMainLooper()))
        return projection
    }

    private fun params(audio: Boolean) = MirrorStartParams(
        false, "video/avc", 1280, 720, 4_000_000, 30, 1, VideoRenderType.Default,
        audio, "", AudioFormat.ENCODING_PCM_16BIT, 48_000, 128_000, 0, "", "", arrayListOf(),
    )

    private fun recorder(audio: Boolean = false) =
        MirrorRecorder(app, params(audio), object : MirrorDataCallback {}) { events += it }

    private fun displayNames() = app.getSystemService(DisplayManager::class.java)!!.displays.map { it.name }

    @Test
    fun mirrorsTheScreenIntoTheEncoderUntilReleased() {
        // Audio is asked for, but playback capture needs the microphone permission: video only.
        val recorder = recorder(audio = true)
        recorder.start(projection())

        val display = recorder.virtualDisplay!!.display
        assertEquals("mirror_recorder", display.name)
        val size = Point().also { display.getRealSize(it) }
        assertEquals(Point(1280, 720), size)
        assertEquals(listOf(RecorderEvent.READY), events)

        recorder.release()
        assertNull(recorder.virtualDisplay)
        assertEquals(false, "mirror_recorder" in displayNames())
        // A release asked for by the capture manager is not reported back as a stop.
        assertEquals(listOf(RecorderEvent.READY), events)
    }

    @Test
    fun aProjectionThePlatformRefusesToMirrorStopsTheRecording() {
        // Without a stop callback on the projection the platform refuses the virtual display.
        val recorder = recorder()
        recorder.start(projection(managed = false))

        assertEquals(listOf(RecorderEvent.STOPPED), events)
        assertNull(recorder.virtualDisplay)
        assertEquals(false, recorder.isRecording)
    }
}
