package remote.common.tester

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
import testing.tap

/** The full-screen events dialog hosts the events panel once, also across recreation, and closes. */
@RunWith(RobolectricTestRunner::class)
class EventsListDialogTest {
    @Test
    fun dialogHostsOnePanelAcrossRecreationAndCloses() {
        TestEventLogger.clear()
        TestEventLogger.log(null, "click_start_mirror")
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        EventsListDialog().show(controller.get().supportFragmentManager, "EventsListDialog")
        shadowOf(Looper.getMainLooper()).idle()

        val activity = controller.recreate().get()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("EventsListDialog") as EventsListDialog
        val panels = dialog.childFragmentManager.fragments.filterIsInstance<EventsListPanelFragment>()
        assertEquals(1, panels.size)
        assertEquals(1, panels[0].binding!!.rvList.adapter!!.itemCount)
        assertTrue(dialog.dialog!!.isShowing)

        tap(dialog.binding!!.tvClose)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isAdded)
    }
}
