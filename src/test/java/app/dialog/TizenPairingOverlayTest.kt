package app.dialog

import android.os.Looper
import androidx.activity.compose.setContent
import androidx.fragment.app.FragmentActivity
import app.cast2.CastFacade
import com.dalvevan.lg.remote.R
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.ComposeNodes

/**
 * The picker's Tizen prompt (TizenPairingOverlayHost, shown by ConnectDialog while a Samsung TV asks
 * for Allow): the no-remote link slides up the guide, whose sections open on a tap; cancel closes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["app.dialog.tizentest"])
class TizenPairingOverlayTest {
    @After
    fun tearDown() {
        CastFacade.mediaContext.value.localMediaSource.value.server.stop()
    }

    @Test
    fun theNoRemoteLinkOpensTheGuideWhoseSectionsOpenOnATapAndCancelCloses() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var dismissed = 0
        activity.setContent { TizenPairingOverlayHost { dismissed++ } }
        val screen = ComposeNodes(activity.window.decorView)
        fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        settle()
        val guideTitle = activity.getString(R.string.tizen_no_remote_guide_title)
        assertTrue(screen.texts().contains(activity.getString(R.string.tizen_connect_allowance_title)))
        assertFalse(screen.texts().contains(guideTitle))

        screen.click(activity.getString(R.string.tizen_connect_no_physical_remote))
        settle()
        assertTrue(screen.texts().contains(guideTitle))
        val bullet = activity.getString(R.string.tizen_no_remote_guide_back_bullet1)
        assertFalse(screen.texts().contains(bullet))
        screen.click(activity.getString(R.string.tizen_no_remote_guide_accordion_back))
        settle()
        assertTrue(screen.texts().contains(bullet))
        assertEquals(0, dismissed)

        screen.click(activity.getString(R.string.cancel))
        assertEquals(1, dismissed)
    }
}
