package app.feedback

import android.app.Activity
import android.content.Intent
import app.cast3.UniversalDeviceManager
import app.connect.device.DeviceBrand
import app.device.HubDevice
import app.device.DeviceStatus
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import util.ActivityLauncher

/** The settings feedback row opens the prepared feedback form in the browser. */
@RunWith(RobolectricTestRunner::class)
class FeedbackLauncherTest {
    private val form = "https://airtable.com/YOUR_AIRTABLE_BASE_ID/YOUR_AIRTABLE_FORM_ID/form?"

    @Before
    @After
    fun clear() {
        UniversalDeviceManager.devices.clear()
        FeedbackUrlBuilder.deviceInfo.clear()
        FeedbackUrlBuilder.modelNames.clear()
    }

    private fun device(id: String, name: String, status: DeviceStatus) =
        HubDevice(id, "127.0.0.1", name, status, Any(), DeviceBrand.ROKU)

    @Test
    fun feedbackOpensTheFormPrefilledWithAppPhoneTvModelsAndTier() {
        UniversalDeviceManager.devices.add(device("a", "LG OLED55", DeviceStatus.CONNECTED))
        UniversalDeviceManager.devices.add(device("b", "Roku Ultra", DeviceStatus.IDLE))
        UniversalDeviceManager.devices.add(device("c", "LG OLED55", DeviceStatus.DISCONNECTED))
        FeedbackUrlBuilder.putInfo("app_version", "2.0.5")
        FeedbackUrlBuilder.putInfo("phone_model", "Google_Pixel 7")
        FeedbackUrlBuilder.putInfo("android_version", "14")
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        ActivityLauncher.launch(activity)

        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        // Every listed device is named once, in the order seen; an unpaid user is "None".
        assertEquals(
            form + "prefill_Appversion=2.0.5&prefill_TVBrandModel=LG+OLED55%2C+Roku+Ultra" +
                "&prefill_Phone+Model+Version=Google_Pixel+7+Android+14&prefill_Subscription+Items=None",
            opened.data.toString(),
        )

        // Names seen before stay in the form after the devices are gone; missing fields read "None".
        UniversalDeviceManager.devices.clear()
        FeedbackUrlBuilder.deviceInfo.remove("app_version")
        FeedbackUrlBuilder.deviceInfo.remove("phone_model")
        assertEquals(
            form + "prefill_Appversion=None&prefill_TVBrandModel=LG+OLED55%2C+Roku+Ultra" +
                "&prefill_Phone+Model+Version=None+Android+14&prefill_Subscription+Items=None",
            FeedbackUrlBuilder.buildFeedbackUrl(),
        )
        ActivityLauncher.launch(null)
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
