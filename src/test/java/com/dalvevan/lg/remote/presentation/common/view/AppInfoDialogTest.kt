package com.dalvevan.lg.remote.presentation.common.view

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.dalvevan.lg.remote.utils.LogcatState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The tester's app-info dialog: its log page lists the recorded log lines through the filter field. */
@RunWith(RobolectricTestRunner::class)
class AppInfoDialogTest {
    @After
    fun clearLogs() {
        LogcatState.logs.clear()
    }

    @Test
    fun logPageListsLinesMatchingTheFilter() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = AppInfoDialog()
        dialog.show(activity.supportFragmentManager, "AppInfoDialog")
        shadowOf(Looper.getMainLooper()).idle()
        val logFragment = dialog.logFragmentLazy.value
        // The log page is the pager's first page; it is created once the pager lays out.
        if (logFragment.view == null) {
            activity.supportFragmentManager.beginTransaction().add(logFragment, "log").commitNow()
        }

        LogcatState.logs.addAll(listOf("WiFi connected", "pairing failed", "wifi lost"))
        LogcatState.logsLiveData.value = LogcatState.logs
        shadowOf(Looper.getMainLooper()).idle()
        val list = logFragment.binding!!.rvList
        assertEquals(3, list.adapter!!.itemCount)

        dialog.binding!!.etFiltr.setText("WIFI")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, list.adapter!!.itemCount)

        // A new line passes the filter that is in force.
        LogcatState.logs.add("pairing ok")
        LogcatState.logsLiveData.value = LogcatState.logs
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, list.adapter!!.itemCount)

        LogcatState.loggingEnabled.value = true
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("STOP", logFragment.binding!!.btnStart.text.toString())
    }
}
