package app.dispatch2

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.media.AudioFormat
import android.media.projection.MediaProjection
import android.os.Handler
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.dalvevan.capture.MirrorService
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
import org.robolectric.annotation.Config
import render.VideoRenderType
import java.lang.reflect.Proxy
import testing.until

/**
 * The capture that the HLS, Google Cast and AirPlay transports share: consent, the foreground
 * capture service, the recorder on the granted projection, and the stop.
 */
@RunWith(RobolectricTestRunner::class)
class CaptureManagerTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val events = mutableListOf<Any?>()
    private val listener = MirrorEventListener { events += it.data }
    private lateinit var activity: FragmentActivity

    private fun params(audio: Boolean = false) = MirrorStartParams(
        false, "video/avc", 1280, 720, 4_000_000, 30, 1, VideoRenderType.Default,
        audio, "", AudioFormat.ENCODING_PCM_16BIT, 48_000, 128_000, 0, "Mirroring", "", arrayListOf(),
    )

    private fun waitFor(what: String, condition: () -> Boolean) = until(what, condition)

    /** A projection as the platform hands it over after consent. */
    private fun projection(): MediaProjection {
        val service = Class.forName("android.media.projection.IMediaProjection")
        val impl = Proxy.newProxyInstance(service.classLoader, arrayOf(service)) { _, method, _ ->
            when (method.returnType) {
                java.lang.Boolean.TYPE -> false
                Integer.TYPE -> 0
                else -> null
            }
        }
        return MediaProjection::class.java.getDeclaredConstructor(Context::class.java, service).newInstance(app, impl)
    }

    @Before
    fun setUp() {
        CaptureManager.appContext = app
        if (CaptureManager.handlerThread.state == Thread.State.NEW) CaptureManager.handlerThread.start()
        CaptureManager.handler = Handler(CaptureManager.handlerThread.looper)
        CaptureManager.addListener(listener)
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        CaptureManager.postStop()
        waitFor("idle") { CaptureManager.state == CaptureState.IDLE }
        CaptureManager.removeListener(listener)
    }

    private fun askConsent(): Intent {
        CaptureManager.start(activity, object : MirrorDataCallback {}, params())
        waitFor("the consent screen") { shadowOf(activity).peekNextStartedActivityForResult() != null }
        assertEquals(CaptureState.PREPARING, CaptureManager.state)
        return shadowOf(activity).nextStartedActivityForResult.intent
    }

    @Test
    fun grantedConsentCapturesInTheForegroundServiceUntilStopped() {
        val consent = askConsent()
        shadowOf(activity).receiveResult(consent, Activity.RESULT_OK, Intent("granted"))
        val start = shadowOf(app).nextStartedService
        assertEquals(MirrorService::class.java.name, start.component?.className)

        val service = Robolectric.buildService(MirrorService::class.java, start).create().startCommand(0, 1)
        assertEquals(110, shadowOf(service.get()).lastForegroundNotificationId)
        assertEquals("Mirroring", shadowOf(service.get()).lastForegroundNotification.extras.getString("android.title"))

        // The service hands the granted projection to the capture thread.
        CaptureManager.handler.post { CaptureManager.attachProjection(projection()) }
        waitFor("capturing") { CaptureManager.state == CaptureState.CAPTURING }
        assertTrue(CaptureManager.recorder!!.isRecording)

        CaptureManager.postStop()
        waitFor("idle") { CaptureManager.state == CaptureState.IDLE }
        assertEquals(MirrorService::class.java.name, shadowOf(app).nextStoppedService?.component?.className)
        assertNull(CaptureManager.recorder)
        assertNull(CaptureManager.mediaProjection)
        assertEquals(
            listOf(CaptureState.PREPARING, "EVENT_MEDIA_PROJECTION_PERMISSION", "EVENT_MEDIA_PROJECTION_PERMISSION",
                CaptureState.CAPTURING, CaptureState.IDLE),
            events,
        )
    }

    @Test
    fun aRefusedMicrophoneStillAsksForTheScreenWithAudioOff() {
        val params = params(audio = true)
        CaptureManager.start(activity, object : MirrorDataCallback {}, params)
        waitFor("the microphone request") { shadowOf(activity).lastRequestedPermission != null }
        val mic = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(android.Manifest.permission.RECORD_AUDIO), mic.requestedPermissions.toList())
        shadowOf(activity).nextStartedActivityForResult
        activity.onRequestPermissionsResult(mic.requestCode, mic.requestedPermissions, intArrayOf(-1))
        waitFor("the consent screen") { shadowOf(activity).peekNextStartedActivityForResult() != null }
        assertEquals(false, params.enableAudio)
        assertEquals(listOf(CaptureState.PREPARING, "EVENT_AUDIO_PERMISSION", "EVENT_AUDIO_PERMISSION",
            "EVENT_MEDIA_PROJECTION_PERMISSION"), events)
    }

    @Test
    fun refusedConsentLeavesTheCaptureIdle() {
        val consent = askConsent()
        shadowOf(activity).receiveResult(consent, Activity.RESULT_CANCELED, null)
        assertEquals(CaptureState.IDLE, CaptureManager.state)
        assertNull(shadowOf(app).nextStartedService)
    }
}
