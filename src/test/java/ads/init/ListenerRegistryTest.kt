package ads.init

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.ads3.ViewStateMap
import com.google.android.libraries.ads.mobile.sdk.banner.AdView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Only the current screen's slot may load; leaving a screen drops its banner session's loads that
 * have not started, while a load in flight stays for its callback.
 */
@RunWith(RobolectricTestRunner::class)
class ListenerRegistryTest {
    @Test
    fun switchingScreensReleasesTheOtherSlotsUnstartedBannerLoads() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val waiting = AdView(context)
        val loading = AdView(context)
        val photo = AdConfig2.photoAd.value.viewStates
        synchronized(photo) {
            photo.entries[waiting] = ViewStateMap.ViewEntry().apply { pending = ViewStateMap.LoadState(false) }
            photo.entries[loading] = ViewStateMap.ViewEntry().apply { pending = ViewStateMap.LoadState(false).also { it.inFlight = true } }
        }
        ListenerRegistry.setRegistered(PlayerType.SETTING, true)
        ListenerRegistry.setRegistered(PlayerType.ALBUM_PHOTO, true)
        ListenerRegistry.setCurrentType(PlayerType.SETTING)

        assertTrue(ListenerRegistry.isAllowedWhenEnabled(PlayerType.SETTING))
        assertFalse(ListenerRegistry.isAllowedWhenEnabled(PlayerType.ALBUM_PHOTO))
        assertEquals(setOf(loading), photo.entries.keys.toSet())

        // Unregistering a screen refuses its slot even with no current screen set.
        ListenerRegistry.setCurrentType(null)
        ListenerRegistry.setRegistered(PlayerType.SETTING, false)
        assertFalse(ListenerRegistry.isAllowedWhenEnabled(PlayerType.SETTING))
        ListenerRegistry.setRegistered(PlayerType.ALBUM_PHOTO, false)
    }
}
