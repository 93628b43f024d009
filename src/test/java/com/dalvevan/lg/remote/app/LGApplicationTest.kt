package com.dalvevan.lg.remote.app

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.cast3.UniversalDeviceManager
import app.connect.device.DeviceBrand
import app.control.ConnectSdkControlImpl
import app.webos.WebOsCommandHandler
import app.cast2.CastFacade
import com.connectsdk.discovery.DiscoveryManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StandInWebOsTv
import tutorial.TutorialStateHolder
import testing.joinWifi
import testing.until

/** The manifest's Application starts its hubs as the app starts them on a phone. */
@RunWith(RobolectricTestRunner::class)
class LGApplicationTest {
    private val app: LGApplication = ApplicationProvider.getApplicationContext()

    private fun waitFor(what: String, condition: () -> Boolean) = until(what, condition)

    @Test
    fun aWebOsTvFoundByDiscoveryReachesTheDeviceHubAndLocalMediaIsServed() {
        assertTrue(LGApplication.getInstance() === app)
        assertTrue(CastFacade.mediaContext.value.localMediaSource.value.server.isAlive)
        // The Connect SDK thread gave webOS its key driver and registered its service.
        waitFor("the webOS driver") { ConnectSdkControlImpl.brandDrivers[DeviceBrand.LG_WEBOS] is WebOsCommandHandler }
        assertTrue(UniversalDeviceManager.connectors.contains(ConnectSdkControlImpl))

        joinWifi()
        UniversalDeviceManager.devices.clear()
        val tv = StandInWebOsTv().start()
        try {
            DiscoveryManager.getInstance().onServiceAdded(null, tv.serviceDescription())
            waitFor("the TV in the hub") { UniversalDeviceManager.devices.any { it.brand == DeviceBrand.LG_WEBOS } }
        } finally {
            tv.stop()
        }
    }

    @Test
    fun aFirstRunIsANewInstallAndOnlyALaterStartPutsTheUserInTestGroups() {
        val status = app.getSharedPreferences("LG_STATUS_SP", Context.MODE_PRIVATE)
        assertTrue(TutorialStateHolder.state.preferences.getBoolean("new_install", false))
        assertEquals("true", status.getString("v2_1_5_launched", null))
        assertNull(status.getString("v2_1_5_paywall_group", null))

        // The next start of the app.
        app.onCreate()
        assertEquals("normal", status.getString("v2_1_5_style_group", null))
        assertEquals("normal", status.getString("v2_1_5_paywall_group", null))
        // new_install is written once: a later start keeps the first answer.
        assertTrue(TutorialStateHolder.state.preferences.getBoolean("new_install", false))
    }

    @Test
    fun anEarlierVersionsMarkerMeansNotANewInstall() {
        app.getSharedPreferences("tutorial_state", Context.MODE_PRIVATE).edit().clear().commit()
        app.getSharedPreferences("statstics", Context.MODE_PRIVATE).edit().putInt("SP_LAST_VERSION", 12).commit()
        app.onCreate()
        assertFalse(TutorialStateHolder.state.preferences.getBoolean("new_install", true))
    }
}
