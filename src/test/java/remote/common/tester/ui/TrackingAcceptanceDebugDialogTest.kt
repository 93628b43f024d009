package remote.common.tester.ui

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import remote.common.tester.EventsListPanelFragment
import remote.common.tester.TestEventLogger
import testing.tap

/**
 * The tester's tracking-acceptance panel: its one segment tab holds the events list with the
 * logged events, once also across recreation, and the close button closes it.
 */
@RunWith(RobolectricTestRunner::class)
class TrackingAcceptanceDebugDialogTest {
    @Test
    fun thePanelListsTheLoggedEventsInItsOneTabAndCloses() {
        TestEventLogger.clear()
        TestEventLogger.log(null, "click_start_mirror")
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        TrackingAcceptanceDebugDialog().show(controller.get().supportFragmentManager, "tester")
        shadowOf(Looper.getMainLooper()).idle()

        val activity = controller.recreate().get()
        shadowOf(Looper.getMainLooper()).idle()
        val panel = activity.supportFragmentManager.findFragmentByTag("tester") as TrackingAcceptanceDebugDialog
        val binding = panel.binding!!
        assertEquals(1, binding.layoutTabs.childCount)
        assertTrue(binding.layoutTabs.getChildAt(0).isSelected)
        val content = panel.childFragmentManager.findFragmentById(binding.fragmentContent.id) as EventsListPanelFragment
        assertEquals(1, content.binding!!.rvList.adapter!!.itemCount)
        assertEquals(1, panel.childFragmentManager.fragments.size)

        tap(binding.tvClose)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(panel.isAdded)
    }
}
