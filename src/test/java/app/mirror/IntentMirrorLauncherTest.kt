package app.mirror

import android.app.Application
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import androidx.fragment.app.FragmentActivity
import app.connect.device.DeviceBrand
import app.device.HubDevice
import app.device.DeviceStatus
import device.model.ConnectionEvent
import device.model.DeviceItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The fallback transport: the system's cast or wireless-display screen, for the user to pick a display. */
@RunWith(RobolectricTestRunner::class)
class IntentMirrorLauncherTest {

    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val device = DeviceItem(
        "Living room", "tv-1", "192.0.2.10", ConnectionEvent.ConnectionState.CONNECTED,
        HubDevice("tv-1", "192.0.2.10", "Living room", DeviceStatus.CONNECTED, Any(), DeviceBrand.LG_WEBOS),
    )

    /** Lets [action] resolve to an activity of [pkg], a system app or not. */
    private fun settingsScreen(action: String, pkg: String, cls: String, system: Boolean) {
        val pm = shadowOf(activity.packageManager)
        pm.installPackage(PackageInfo().apply {
            packageName = pkg
            applicationInfo = ApplicationInfo().apply {
                packageName = pkg
                flags = if (system) ApplicationInfo.FLAG_SYSTEM else 0
            }
        })
        pm.addResolveInfoForIntent(Intent(action), ResolveInfo().apply {
            activityInfo = ActivityInfo().apply {
                packageName = pkg
                name = cls
                applicationInfo = ApplicationInfo().apply { packageName = pkg }
            }
        })
    }

    private fun start(): MirrorStartResult = IntentMirrorLauncher.start(MirrorStartContext(activity, device))

    @Test
    fun opensTheSystemWirelessDisplayScreen() {
        settingsScreen("android.settings.WIFI_DISPLAY_SETTINGS", "com.android.settings", "com.android.settings.WifiDisplay", true)
        settingsScreen("android.settings.CAST_SETTINGS", "com.android.settings", "com.android.settings.Cast", true)

        assertEquals(MirrorStartResult.Started, start())
        val opened = shadowOf(activity).nextStartedActivityForResult
        assertEquals("com.android.settings.WifiDisplay", opened.intent.component?.className)
        assertNull(shadowOf(activity).nextStartedActivityForResult)
        assertFalse(IntentMirrorLauncher.isMirroring())
    }

    @Test
    fun fallsBackToTheCastSettingsWhenNoSystemAppShowsTheDisplays() {
        // A store app answering the wireless-display action is no system screen and is passed over.
        settingsScreen("android.settings.WIFI_DISPLAY_SETTINGS", "com.example.displays", "com.example.displays.Pick", false)
        settingsScreen("android.settings.CAST_SETTINGS", "com.android.settings", "com.android.settings.Cast", true)

        assertEquals(MirrorStartResult.Started, start())
        assertEquals("com.android.settings.Cast", shadowOf(activity).nextStartedActivityForResult.intent.component?.className)
    }

    @Test
    fun reportsStartedEvenWhenNoScreenCanBeOpened() {
        assertEquals(MirrorStartResult.Started, start())
        assertNull(shadowOf(activity).nextStartedActivityForResult)
    }
}
