package app.mirror

import app.cast2.CastFacade
import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.dalvevan.webmirror.ShadowPeerConnectionFactory
import com.dalvevan.webmirror.WebMirrorManager
import com.dalvevan.webmirror.WebMirrorService
import com.dalvevan.webmirror.WebRtcEngine
import common.AppGlobals
import device.model.ConnectionEvent
import device.model.DeviceItem
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import app.connect.device.DeviceBrand
import app.control.BrandDevice
import app.device.HubDevice
import app.device.DeviceStatus
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.service.DeviceService
import com.connectsdk.service.WebOSTVService
import com.connectsdk.service.config.ServiceConfig
import testing.StandInWebOsTv
import app.webos.WebOsCommandHandler
import app.control.ConnectSdkControlImpl
import app.cast3.UniversalDeviceManager
import util.PreferenceStore
import testing.joinWifi
import testing.until

/**
 * Mirroring to the connected (stand-in) webOS TV through its provider: capture consent, the capture
 * service, the TV's browser opened on this phone's receiver page, and EXIT with the service stopped
 * on stop; a refused consent leaves mirroring off and the browser closed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowPeerConnectionFactory::class], instrumentedPackages = ["org.webrtc"])
class WebOsMirrorProviderTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val stand = StandInWebOsTv().start()
    private lateinit var connectable: ConnectableDevice
    private lateinit var tv: DeviceItem
    private lateinit var activity: FragmentActivity
    private val events = mutableListOf<String>()

    @Before
    fun setUp() {
        // The hub's key path on Wi-Fi (as WebOsTvHub joins it, without discovery).
        joinWifi()
        UniversalDeviceManager.connectors.clear()
        UniversalDeviceManager.addConnector(ConnectSdkControlImpl)
        ConnectSdkControlImpl.supportedBrands.add(DeviceBrand.LG_WEBOS)
        ConnectSdkControlImpl.brandDrivers[DeviceBrand.LG_WEBOS] = WebOsCommandHandler()
        // The TV as the hub lists it once connected: its Connect SDK device under the brand's wrapper.
        val description = stand.serviceDescription()
        connectable = ConnectableDevice(description)
        val service = WebOSTVService(description, ServiceConfig(description))
        service.setPairingType(DeviceService.PairingType.FIRST_SCREEN)
        connectable.addService(service)
        connectable.connect()
        waitFor("connected") { connectable.isConnected }
        val device = HubDevice(stand.uuid, stand.host, stand.name, DeviceStatus.CONNECTED,
            BrandDevice(DeviceBrand.LG_WEBOS, connectable), DeviceBrand.LG_WEBOS)
        tv = DeviceItem(device.name, device.id, device.ipAddress, ConnectionEvent.ConnectionState.CONNECTED, device)
        AppGlobals.spUtils = PreferenceStore(app, "settings")
        AppGlobals.spUtils.putBoolean("SP_MIRROR_AUDIO", false)
        WebMirrorManager.init(app, 9490, "webmirror/index.html", "webmirror", 8180)
        WebOsMirrorProvider.callback = object : MirrorListener {
            override fun onStart() { events += "start" }
            override fun onStop() { events += "stop" }
            override fun onError(error: Int?) { events += "error" }
        }
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        // This class runs in a sandbox of its own: its Application's media server must not keep the port.
        CastFacade.mediaContext.value.localMediaSource.value.server.stop()
        WebOsMirrorProvider.stop()
        WebOsMirrorProvider.callback = null
        WebMirrorManager.stopHttpServer()
        connectable.disconnect()
        stand.stop()
    }

    private fun waitFor(what: String, condition: () -> Boolean) = until(what, condition)

    private fun start(): Intent {
        assertEquals(MirrorStartResult.Started, WebOsMirrorProvider.start(MirrorStartContext(activity, tv)))
        ShadowLooper.idleMainLooper()
        return shadowOf(activity).nextStartedActivityForResult.intent
    }

    @Test
    fun consentStartsTheCaptureAndOpensTheReceiverPageOnTheTv() {
        val consent = start()
        shadowOf(activity).receiveResult(consent, Activity.RESULT_OK, Intent("granted"))
        val service = shadowOf(app).nextStartedService
        assertEquals(WebMirrorService::class.java.name, service.component?.className)
        // The audio toggle is off, so the capture goes without playback audio.
        assertFalse(WebMirrorManager.consumePendingParams()!!.enableAudio)

        waitFor("the browser launch") { stand.uris.contains("ssap://system.launcher/launch") }
        val launch = stand.requests.last { it.uri == "ssap://system.launcher/launch" }.payload
        assertEquals("com.webos.app.browser", launch.getString("id"))
        assertTrue(launch.getJSONObject("params").getString("target").endsWith(":${WebMirrorManager.httpServerPort}/"))

        WebOsMirrorProvider.stop()
        assertEquals(WebMirrorService::class.java.name, shadowOf(app).nextStoppedService?.component?.className)
        waitFor("EXIT") { stand.pointerMessages.any { it.contains("name:EXIT") } }
        assertEquals(listOf("stop"), events)
        assertFalse(WebOsMirrorProvider.isMirroring())
    }

    @Test
    fun refusedConsentLeavesMirroringOff() {
        val consent = start()
        shadowOf(activity).receiveResult(consent, Activity.RESULT_CANCELED, null)
        ShadowLooper.idleMainLooper()
        assertNull(shadowOf(app).nextStartedService)
        assertFalse(stand.uris.contains("ssap://system.launcher/launch"))
        assertEquals(listOf("stop", "error"), events)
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
