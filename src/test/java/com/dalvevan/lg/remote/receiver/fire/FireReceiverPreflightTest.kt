package com.dalvevan.lg.remote.receiver.fire

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.cast2.CastFacade
import app.connect.device.DeviceBrand
import app.device.HubDevice
import app.device.DeviceStatus
import app.dialog.AutoInstallHelper
import app.remote2.DeviceState
import app.remote2.RemoteDeviceEntry
import app.remote2.FireTvController
import device.model.ConnectionEvent.ConnectionState
import device.model.DeviceItem
import java.time.Duration
import org.junit.After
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
import testing.StandInFireReceiver
import testing.until

/**
 * The Fire TV receiver's install preflight (the mirror screen's and the mini player's): the
 * receiver's installed version is asked of the TV's install service; a missing or older receiver
 * shows the install prompt, which asks the TV to install it and waits for the receiver to come up.
 */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own (the instrumented package makes one): the prompt's Compose delay runs on the
// main dispatcher, which is bound to the first main-thread Choreographer of a sandbox.
@Config(instrumentedPackages = ["com.dalvevan.lg.remote.receiver.fire"])
class FireReceiverPreflightTest {
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private var tv: StandInFireReceiver? = null

    @After
    fun tearDown() {
        // This class runs in a sandbox of its own: its Application's media server must not keep the port.
        app.cast2.CastFacade.mediaContext.value.localMediaSource.value.server.stop()
        tv?.stop()
        FireReceiverController.onDeviceDisconnected()
        FireReceiverController.resetInstallUiState()
        until("the prompt removed") { AutoInstallHelper.composeView == null }
        // This class runs in a sandbox of its own: its Application's media server must not keep the port.
        CastFacade.mediaContext.value.localMediaSource.value.server.stop()
    }

    private fun fireTv(installedVersion: String?, id: String = "fire-install"): DeviceItem {
        tv = StandInFireReceiver(installedVersion).also {
            FireTvController.installListener.installServiceDiscovered(it.installService)
        }
        val raw = DeviceState(RemoteDeviceEntry(id, "Stand-in Fire TV", "127.0.0.1", null, null))
        return DeviceItem("Stand-in Fire TV", id, "127.0.0.1", ConnectionState.CONNECTED,
            HubDevice(id, "127.0.0.1", "Stand-in Fire TV", DeviceStatus.CONNECTED, raw, DeviceBrand.AMAZON))
    }

    private fun preflight(device: DeviceItem): Boolean {
        var result: Boolean? = null
        FireReceiverController.preflightReceiverInstall(device, activity) { result = it }
        until("the preflight's result") { result != null }
        return result!!
    }

    @Test
    fun aMissingReceiverIsInstalledFromThePromptAndTheWaitingStartGoesOn() {
        val device = fireTv(installedVersion = null)
        assertFalse(preflight(device))
        assertNotNull("the install prompt over the screen", AutoInstallHelper.composeView)
        assertTrue(FireReceiverController.isAwaitingInstallRetry())
        var resumed = false
        FireReceiverController.setInstallRetryCallbacks({ resumed = true })

        // The prompt asks the TV to install the receiver by itself, 200 ms after it shows.
        advanceUntil("the install request") { tv!!.installRequests.isNotEmpty() }
        assertEquals(listOf("B0CP9H5Z4S"), tv!!.installRequests)

        // Once the installed receiver answers its probe (polled every 2 s), the waiting start goes on.
        tv!!.start()
        advanceUntil("the start resumed") { resumed }
        assertTrue(resumed)
    }

    /**
     * Moves the clock on (the prompt's delay and the install poll run on it) until [check] holds;
     * the prompt's first composition can take seconds on a loaded machine.
     */
    private fun advanceUntil(what: String, check: () -> Boolean) =
        until(what) { check().also { if (!it) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) } }

    @Test
    fun theInstalledVersionDecidesWhetherThePromptShows() {
        assertTrue(preflight(fireTv(installedVersion = "1.2.8")))
        assertNull(AutoInstallHelper.composeView)
        assertTrue(preflight(fireTv(installedVersion = "1.10.0")))
        assertNull(AutoInstallHelper.composeView)

        assertFalse(preflight(fireTv(installedVersion = "1.2.7")))
        until("the install prompt") { AutoInstallHelper.composeView != null }
        assertTrue(FireReceiverController.isAwaitingInstallRetry())
    }

    @Test
    fun aTvWhoseInstallServiceIsNotFoundPassesAsTheCheckCannotBeMade() {
        // No install service under this TV's id: the check fails as unavailable, which does not
        // hold the start back.
        assertTrue(preflight(fireTv(installedVersion = "1.2.7", id = "fire-unknown")))
        assertNull(AutoInstallHelper.composeView)
        assertFalse(FireReceiverController.isAwaitingInstallRetry())
    }
}
