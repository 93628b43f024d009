@file:OptIn(androidx.compose.ui.InternalComposeUiApi::class)

package com.dalvevan.lg.remote.presentation.remote

import ads.init.AdConfig2
import ads.init.PlayerType
import ads.init.PromoManager
import app.ui.DisconnectDeviceDialog
import app.util2.AppConstants
import remote.keys.PageStyle
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.os.SystemClock
import android.view.Choreographer
import androidx.compose.ui.platform.AndroidUiFrameClock
import androidx.compose.ui.platform.WindowRecomposerFactory
import androidx.compose.ui.platform.WindowRecomposerPolicy
import androidx.compose.ui.platform.createLifecycleAwareWindowRecomposer
import kotlinx.coroutines.Dispatchers
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.devices.DeviceRegistry
import app.ui.TouchPadView
import com.dalvevan.lg.remote.presentation.common.view.InputSelectDialog
import com.dalvevan.lg.remote.presentation.common.view.SendTextDialog
import testing.until
import androidx.test.core.app.ApplicationProvider
import app.cast.devices.ConnectedDeviceHolder
import com.dalvevan.lg.remote.R
import com.dalvevan.lg.remote.presentation.shell.MainActivity
import device.model.ConnectionEvent
import device.model.DeviceItem
import org.junit.After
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
import org.robolectric.shadows.ShadowNetworkCapabilities
import testing.ComposeNodes
import testing.WebOsTvHub

/** The Remote tab from the app's main screen, with the stand-in webOS TV joined to the app's own listeners. */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own (a package with no classes), as it redraws the tab's Compose screen.
@org.robolectric.annotation.Config(instrumentedPackages = ["testing.sandbox.remotetab"])
class RemoteFragmentTest {
    private lateinit var hub: WebOsTvHub
    private var main: org.robolectric.android.controller.ActivityController<MainActivity>? = null

    @Before
    fun setUp() {
        // The tab's screen redraws on this test's own frames: Compose's shared main-thread frame
        // clock keeps the Choreographer of the sandbox's first test.
        WindowRecomposerPolicy.setFactory { view ->
            view.createLifecycleAwareWindowRecomposer(Dispatchers.Main + AndroidUiFrameClock(Choreographer.getInstance()))
        }
        hub = WebOsTvHub().start(joinApp = true)
    }

    @After
    fun tearDown() {
        main?.pause()?.stop()?.destroy()
        WindowRecomposerPolicy.setFactory(WindowRecomposerFactory.LifecycleAware)
        ConnectedDeviceHolder.setConnection(null, ConnectionEvent.ConnectionState.DISCONNECTED)
        hub.stop()
        synchronized(DeviceRegistry) { DeviceRegistry.devices.clear() }
        app.cast2.CastFacade.mediaContext.value.localMediaSource.value.server.stop()
    }

    private fun publishConnected() {
        hub.connect()
        val device = hub.device
        ConnectedDeviceHolder.setConnection(DeviceItem(device.name, device.id, device.ipAddress,
            ConnectionEvent.ConnectionState.CONNECTED, device), ConnectionEvent.ConnectionState.CONNECTED)
    }

    private fun openRemoteTab(): Pair<RemoteFragment, ComposeNodes> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { this.main = it }.get()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = main.findTabFragment(MainActivity.Tab.REMOTE) as RemoteFragment
        return fragment to ComposeNodes(fragment.requireView())
    }

    private fun buttons() = hub.tv.pointerMessages.filter { it.startsWith("type:button") }
        .map { it.lines().first { l -> l.startsWith("name:") }.removePrefix("name:") }

    @Test
    fun theRemoteTabsKeysTouchpadKeyboardAndInputReachTheTvThatTheAppConnected() {
        // The TV is paired; the app's own connection manager publishes it as the shown TV.
        hub.connect()
        until("the shown TV") { ConnectedDeviceHolder.isConnected() }
        val (fragment, page) = openRemoteTab()
        // The title bar names the TV; the LG layout offers the d-pad, volume, channels and colours (A to D).
        assertTrue(page.labels().contains(hub.device.name))
        assertTrue(page.texts().containsAll(listOf("VOL+", "MUTE", "OK", "CH+", "A", "INPUT")))

        val volume = hub.tv.volume
        page.click("VOL+")
        hub.waitFor("the volume") { hub.tv.volume == volume + 1 }
        page.click("OK")
        page.click("UP")
        page.click("A")
        // The number pad is the pad's third mode.
        page.click("123")
        nextFrames("the number pad") { page.texts().contains("7") }
        page.click("7")
        hub.waitFor("the keys") { buttons().size == 4 }
        assertEquals(listOf("ENTER", "UP", "RED", "7"), buttons())
        page.click("CH+")
        hub.waitFor("the channel") { hub.tv.uris.contains("ssap://tv/channelUp") }

        // The touchpad mode: a drag moves the TV's pointer, a tap clicks.
        page.click("TOUCHPAD")
        nextFrames("the touchpad") { fragment.requireView().pad() != null }
        val pad = fragment.requireView().pad()!!
        val t = SystemClock.uptimeMillis()
        fun touch(action: Int, x: Float, y: Float) = pad.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0))
        touch(MotionEvent.ACTION_DOWN, 100f, 100f)
        touch(MotionEvent.ACTION_MOVE, 110f, 105f)
        touch(MotionEvent.ACTION_UP, 110f, 105f)
        touch(MotionEvent.ACTION_DOWN, 50f, 50f)
        touch(MotionEvent.ACTION_UP, 51f, 51f)
        hub.waitFor("the pointer") { hub.tv.pointerMessages.any { it.startsWith("type:click") } }
        assertTrue(hub.tv.pointerMessages.contains("type:move\ndx:20.0\ndy:10.0\ndown:0\n\n"))

        // The keyboard key: the typed text goes to the TV.
        val fragments = fragment.requireActivity().supportFragmentManager
        page.click("KBD")
        val textDialog = fragments.fragments.filterIsInstance<SendTextDialog>().single()
        textDialog.dialog!!.findViewById<EditText>(R.id.et_text)!!.setText("news 24")
        textDialog.dialog!!.findViewById<TextView>(R.id.tv_ok)!!.performClick()
        hub.waitFor("the text") { hub.tv.uris.contains("ssap://com.webos.service.ime/insertText") }
        assertEquals("news 24", hub.tv.requests.last { it.uri.endsWith("insertText") }.payload.getString("text"))

        // INPUT: the TV's inputs are listed and the chosen one is switched to.
        page.click("INPUT")
        hub.waitFor("the input list") { fragments.fragments.any { it is InputSelectDialog } }
        val list = fragments.fragments.filterIsInstance<InputSelectDialog>().single()
            .dialog!!.findViewById<RecyclerView>(R.id.rv_input_list)!!
        list.measure(1000, 1000)
        list.layout(0, 0, 1000, 1000)
        assertEquals(listOf("HDMI 1", "HDMI 2", "AV"), (0 until list.childCount).map {
            list.getChildAt(it).findViewById<TextView>(R.id.tv_input_name)!!.text.toString()
        })
        list.getChildAt(2).performClick()
        hub.waitFor("the input switch") { hub.tv.currentInput == "AV_1" }
    }

    /** Lets frames through (16 ms each) until [check] holds: a tapped pad mode is drawn on the next frame. */
    private fun nextFrames(what: String, check: () -> Boolean) {
        var frames = 0
        while (!check()) {
            check(frames++ < 100) { "not drawn: $what" }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16))
        }
    }

    private fun View.pad(): TouchPadView? = this as? TouchPadView
        ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).pad() } }

    @Test
    fun withATvTheLabelOffersToDisconnectItButNotWhileAPageStyleIsPreviewed() {
        publishConnected()
        val (fragment, page) = openRemoteTab()
        fun dialog() = fragment.childFragmentManager.findFragmentByTag("DisconnectDeviceDialog") as DisconnectDeviceDialog?
        // While a page style is previewed the label's tap does nothing.
        AppConstants.config.value = PageStyle.values().first()
        try {
            page.click(hub.device.name)
            shadowOf(Looper.getMainLooper()).idle()
            assertNull(dialog())
        } finally {
            AppConstants.config.value = null
        }
        // Otherwise it offers to disconnect the TV it names, with the remote's ad session off until
        // the dialog goes.
        page.click(hub.device.name)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(hub.device.name, dialog()!!.requireArguments().getString("device_name"))
        assertFalse(PromoManager.isEnabled(PlayerType.REMOTE))
        dialog()!!.dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(PromoManager.isEnabled(PlayerType.REMOTE))
    }

    @Test
    fun withNoTvTheTitleAsksToConnectAndKeysSendNothing() {
        val (fragment, page) = openRemoteTab()
        assertTrue(page.labels().contains(fragment.getString(R.string.tap_to_connect)))
        // With no TV the universal layout is shown; its keys are dropped until a TV is connected.
        page.click("OK")
        page.click("HOME")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(buttons().isEmpty())
        assertFalse(page.texts().contains("A"))
    }

    @Test
    fun theHomeIsReportedOnEachRemoteTabAndTheFirstHomeOnlyOnce() {
        remote.common.tester.TestEventLogger.clear()
        openRemoteTab()
        main?.pause()?.stop()?.destroy()
        // A second main screen reports the home again, but not a second first home.
        publishConnected()
        openRemoteTab()
        val logged = remote.common.tester.TestEventLogger.events
        val homes = logged.filter { it.id == "lg_remote_home" }
        assertEquals(2, homes.size)
        assertEquals(1, logged.count { it.id == "first_home_show" })
        // With no TV the source is the style group's page (the universal page, drawn as LG's).
        assertTrue(homes.all { it.params.contains(events.ParamRecord("device_source", "lg")) })
    }

    @Test
    fun withTheNativePromoOffTheAdSlotIsTheBannerAndAPaidUserGetsNone() {
        val app: com.dalvevan.lg.remote.app.LGApplication = ApplicationProvider.getApplicationContext()
        AdConfig2.context = app
        AdConfig2.adsDisabled = false
        AdConfig2.networkFailureCount = 0
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        try {
            // With the native promo off and the banner on, the slot is the banner, which loads.
            AdConfig2.remoteNativeEnabled = false
            AdConfig2.remoteBannerEnabled = true
            // The Remote tab, entered at the app's start.
            val (fragment, _) = openRemoteTab()
            assertFalse(fragment.uiState.value.showNativeAd)
            assertTrue(fragment.uiState.value.showBannerAd)

            // A paid user (ads off) gets neither once the tab is entered again from the bar.
            AdConfig2.adsDisabled = true
            val bar = ComposeNodes(main!!.get().binding.root)
            bar.click(fragment.getString(R.string.tab_apps))
            bar.click(fragment.getString(R.string.tab_remote))
            assertFalse(fragment.uiState.value.showNativeAd || fragment.uiState.value.showBannerAd)
        } finally {
            AdConfig2.remoteNativeEnabled = true
            AdConfig2.adsDisabled = false
        }
    }
}
