@file:OptIn(androidx.compose.ui.InternalComposeUiApi::class)

package com.dalvevan.lg.remote.presentation.mirror

import testing.appRemoteConfig
import testing.putActivated
import app.cast2.CastFacade
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.cast.devices.ConnectedDeviceHolder
import app.connect.device.DeviceBrand
import app.device.HubDevice
import app.mirror.MirrorFacade
import app.mirror2.MirrorCallback
import app.remoteconfig.RemoteConfig
import brand.profile.BrandProfileRegistry
import app.mirror3.MirrorViewModel
import com.dalvevan.lg.remote.app.LGApplication
import com.dalvevan.webmirror.ShadowPeerConnectionFactory
import com.dalvevan.webmirror.WebMirrorManager
import com.dalvevan.webmirror.WebMirrorService
import com.dalvevan.webmirror.WebRtcEngine
import common.AppGlobals
import device.model.ConnectionEvent.ConnectionState
import device.model.DeviceItem
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import androidx.compose.ui.platform.WindowRecomposerFactory
import androidx.compose.ui.platform.WindowRecomposerPolicy
import androidx.compose.ui.platform.createLifecycleAwareWindowRecomposer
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
import org.robolectric.shadows.ShadowToast
import testing.ComposeNodes
import testing.until
import app.analytics.LaunchStats
import com.dalvevan.lg.remote.presentation.subscribe.SubscribeActivity
import org.json.JSONObject
import remote.market.config.ConfigManager
import testing.WebOsTvHub
import java.time.Duration

/**
 * The mirror screen from the app's start with the stand-in webOS TV connected: Start asks for the
 * capture consent, starts the capture service, serves the receiver page and opens it in the TV's
 * browser; Stop ends the service; a refused consent, an unsupported TV and the launch timeout leave
 * mirroring off.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowPeerConnectionFactory::class], instrumentedPackages = ["org.webrtc"])
class MirrorFragmentTest {
    private val app: LGApplication = ApplicationProvider.getApplicationContext()
    private lateinit var hub: WebOsTvHub
    private lateinit var activity: FragmentActivity
    private lateinit var screen: ComposeNodes

    @Before
    fun setUp() {
        hub = WebOsTvHub().start().connect()
        val device = hub.device
        ConnectedDeviceHolder.setConnection(
            DeviceItem(device.name, device.id, device.ipAddress, ConnectionState.CONNECTED, device), ConnectionState.CONNECTED)
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.POST_NOTIFICATIONS)
        // Endless animations (the launch spinner) end at once, as in Compose's own test rule: under
        // Robolectric each of their frames would advance the clock past the launch timeout.
        WindowRecomposerPolicy.setFactory { view -> view.createLifecycleAwareWindowRecomposer(NoInfiniteAnimations) }
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = MirrorFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        screen = ComposeNodes(fragment.requireView())
        // The page opens on the smart TV's own mirror; the direct mirror is the other tab.
        screen.click("Direct")
        // The paywall group's mirror mode leaves the start free (its default asks for the purchase);
        // the app's snapshot of the remote switches is read afresh.
        RemoteConfig.getCache().cachedValues = null
        remote("lg_remote_enable_mirror" to """{"normal":"free"}""")
    }

    @After
    fun tearDown() {
        remote("lg_remote_enable_mirror" to "")
        MirrorFacade.reset()
        WindowRecomposerPolicy.setFactory(WindowRecomposerFactory.LifecycleAware)
        ConnectedDeviceHolder.setConnection(null, ConnectionState.DISCONNECTED)
        // This class runs in a sandbox of its own: its Application's media server must not keep the port.
        CastFacade.mediaContext.value.localMediaSource.value.server.stop()
        WebMirrorManager.stopHttpServer()
        hub.stop()
    }

    private fun consent(): Intent = shadowOf(activity).nextStartedActivityForResult.intent

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun startOpensTheReceiverPageOnTheTvAndStopEndsTheService() {
        // The audio toggle (on the smart TV tab), switched off before the start, goes with the
        // capture's parameters.
        screen.click("Smart TV")
        screen.click("On")
        assertFalse(AppGlobals.spUtils.getBoolean("SP_MIRROR_AUDIO", true))
        screen.click("Direct")

        screen.click("Start mirroring")
        // The system's screen-capture consent is asked.
        val asked = consent()
        val projection = app.getSystemService(android.media.projection.MediaProjectionManager::class.java)!!
        assertEquals(projection.createScreenCaptureIntent().component, asked.component)
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, Intent("granted"))
        assertEquals(WebMirrorService::class.java.name, shadowOf(app).nextStartedService.component?.className)
        assertFalse(WebMirrorManager.consumePendingParams()!!.enableAudio)
        hub.waitFor("the browser launch") { hub.tv.uris.contains("ssap://system.launcher/launch") }
        val target = hub.tv.requests.last { it.uri == "ssap://system.launcher/launch" }.payload.getJSONObject("params").getString("target")
        assertTrue(target, target.endsWith(":${WebMirrorManager.httpServerPort}/"))
        // The page the TV opens is served on this machine.
        val page = java.net.URL("http://127.0.0.1:${WebMirrorManager.httpServerPort}/").readText()
        assertTrue(page.contains("<html", ignoreCase = true))

        // While the launch runs, the toggle keeps its value and the start button stays locked.
        MirrorCallback(viewModel()).invoke(true)
        assertFalse(AppGlobals.spUtils.getBoolean("SP_MIRROR_AUDIO", true))
        assertTrue(viewModel().launcher.isActive)
        // The receiver page takes the stream (the peer connection's start, which WebRTC's native
        // part would report): the mirror runs and the button stops it.
        val engineListener = WebMirrorManager::class.java.getDeclaredField("engineListener").apply { isAccessible = true }
        (engineListener.get(WebMirrorManager) as WebRtcEngine.EventListener).onMirrorStart()
        idle()
        assertTrue(viewModel().isMirroring.value)
        screen.click("Stop mirroring")
        assertEquals(WebMirrorService::class.java.name, shadowOf(app).nextStoppedService?.component?.className)
        hub.waitFor("EXIT") { hub.tv.pointerMessages.any { it.contains("name:EXIT") } }
        assertNull(MirrorFacade.activeSession)
        assertTrue("Start mirroring" in screen.texts())
    }

    @Test
    fun refusedConsentLeavesMirroringOff() {
        screen.click("Start mirroring")
        shadowOf(activity).receiveResult(consent(), Activity.RESULT_CANCELED, null)
        idle()
        assertNull(shadowOf(app).nextStartedService)
        assertNull(MirrorFacade.activeSession)
        assertFalse(viewModel().launcher.isActive)
        assertTrue("Start mirroring" in screen.texts())
        assertEquals("Mirror failed", ShadowToast.getTextOfLatestToast())
        assertFalse(hub.tv.uris.contains("ssap://system.launcher/launch"))
    }

    @Test
    fun theEndOfAMirrorThatRanShowsNoFailure() {
        // The facade's stop once a started mirror ends: no launch is running any more.
        assertFalse(viewModel().launcher.isActive)
        MirrorFacade.stateListener!!.onStop()
        idle()
        assertNull(ShadowToast.getLatestToast())
    }

    @Test
    fun aLaunchWithNoMirrorAfterTwelveSecondsIsStopped() {
        screen.click("Start mirroring")
        shadowOf(activity).receiveResult(consent(), Activity.RESULT_OK, Intent("granted"))
        assertEquals(WebMirrorService::class.java.name, shadowOf(app).nextStartedService.component?.className)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        assertTrue(viewModel().launcher.isActive)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(viewModel().launcher.isActive)
        assertEquals(WebMirrorService::class.java.name, shadowOf(app).nextStoppedService?.component?.className)
        assertEquals("Mirror failed", ShadowToast.getTextOfLatestToast())
        assertTrue("Start mirroring" in screen.texts())
    }

    @Test
    fun aTvWithoutADirectMirrorTransportStartsNothing() {
        // A TV whose brand has no direct mirror: the start button's brand check blocks it with the
        // brand's message, before any launch.
        val d = hub.device
        val vizio = HubDevice(d.id, d.ipAddress, d.name, d.status, d.rawDevice, DeviceBrand.VIZIO)
        ConnectedDeviceHolder.setConnection(DeviceItem(d.name, d.id, d.ipAddress, ConnectionState.CONNECTED, vizio), ConnectionState.CONNECTED)
        screen.click("Start mirroring")
        assertNull(shadowOf(activity).nextStartedActivityForResult)
        assertNull(MirrorFacade.activeSession)
        assertFalse(viewModel().launcher.isActive)
        val blocked = app.getString(BrandProfileRegistry.getProfileForBrand(DeviceBrand.VIZIO)!!.gateMessages.mirrorBlocked)
        assertEquals(blocked, viewModel().statusText.value)
        assertTrue("Start mirroring" in screen.texts())
    }

    @Test
    fun anUnpaidUserWhoseGroupLocksTheStartSeesThePaywallAndNoCapture() {
        // The paywall group's mirror mode asks for the start-mirror purchase: the start button's
        // gate opens the paywall and begins no launch.
        remote("lg_remote_enable_mirror" to """{"normal":"start_mirror"}""")
        try {
            LaunchStats.launchCount = 0
            SubscribeActivity.activeLaunchToken = null
            screen.click("Start mirroring")
            assertEquals(SubscribeActivity::class.java.name, shadowOf(activity).nextStartedActivityForResult.intent.component?.className)
            assertNull(shadowOf(activity).nextStartedActivityForResult)
            assertFalse(viewModel().launcher.isActive)
            assertNull(MirrorFacade.activeSession)
        } finally {
            SubscribeActivity.activeLaunchToken = null
        }
    }

    /** Sets remote values as a fetch would activate them, and waits until the app reads them. */
    private fun remote(vararg values: Pair<String, String>) {
        val json = JSONObject()
        for ((key, value) in values) if (value.isNotEmpty()) json.put(key, value)
        val config = appRemoteConfig()
        config.putActivated(json)
        until("remote values") { values.all { (key, value) -> ConfigManager.getString(key) == value } }
    }

    private fun viewModel(): MirrorViewModel =
        androidx.lifecycle.ViewModelProvider(activity.supportFragmentManager.fragments.single())[MirrorViewModel::class.java]

    private object NoInfiniteAnimations : InfiniteAnimationPolicy {
        override suspend fun <R> onInfiniteOperation(block: suspend () -> R): R =
            throw kotlinx.coroutines.CancellationException("no endless animations in tests")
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
