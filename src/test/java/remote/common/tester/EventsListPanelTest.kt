package remote.common.tester

import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import remote.common.ui.BaseBindingRcvAdapter
import testing.tap

/**
 * Events logged through the tester loggers appear in the tester panel's list, filtered by ad mode,
 * revenue switch and keyword; the list's adapter updates the rows its data sits on, past a header.
 */
@RunWith(RobolectricTestRunner::class)
class EventsListPanelTest {
    @Test
    fun panelListsLoggedEventsByAdModeAndKeyword() {
        TestEventLogger.clear()
        TestEventLogger.currentFilter = TestEventLogger.AdFilter.ALL
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val panel = EventsListPanelFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, panel).commitNow()

        TesterLogger.logEvent(Bundle().apply { putString("star_count", "5") }, "rate_star")
        TestEventLogger.log(null, "native_remote_user_impression")
        TestEventLogger.logEvent(null, "ad_impression_revenue_native")
        EventTester.record(null, "click_start_mirror")
        shadowOf(Looper.getMainLooper()).idle()
        val b = panel.binding!!
        assertEquals(4, b.rvList.adapter!!.itemCount)

        tap(b.tvAdFilterOnly)
        assertEquals(2, b.rvList.adapter!!.itemCount)
        tap(b.switchAdRevenue) // revenue events leave every mode
        assertEquals(1, b.rvList.adapter!!.itemCount)
        tap(b.tvAdFilterHide)
        assertEquals(2, b.rvList.adapter!!.itemCount)
        tap(b.tvAdFilterAll)
        b.etFilter.setText("RATE_")
        assertEquals(1, b.rvList.adapter!!.itemCount)
        assertEquals("匹配 1 条 · 广告 0 / 非广告 1", b.tvEventCount.text.toString())

        tap(b.tvClear)
        assertEquals(0, b.rvList.adapter!!.itemCount)
        assertEquals(android.view.View.VISIBLE, b.tvEmpty.visibility)
    }

    @Test
    fun listUpdatesLandOnTheRowsAfterAHeader() {
        val adapter = BaseBindingRcvAdapter(EventsListPanelFragment.EventListViewHolder::class.java)
        adapter.setHeaderLayout({ View(RuntimeEnvironment.getApplication()) })
        val inserted = mutableListOf<Int>()
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { inserted += positionStart }
        })
        adapter.setDatas(listOf("first", "second"))
        assertEquals(listOf(1), inserted)
    }
}
