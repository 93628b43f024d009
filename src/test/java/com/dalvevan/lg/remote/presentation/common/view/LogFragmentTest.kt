package com.dalvevan.lg.remote.presentation.common.view

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.ui4.Logger2
import com.dalvevan.lg.remote.utils.LogcatState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The log page: its START button starts recording, the lines that the app then logs through its
 * logger reach the page's list, its filter keeps the matching ones, and STOP ends the recording.
 */
@RunWith(RobolectricTestRunner::class)
class LogFragmentTest {
    @After
    fun stopLogging() {
        LogcatState.loggingEnabled.value = false
        LogcatState.logs.clear()
    }

    @Test
    fun startedLoggingListsTheAppsLogLinesThroughTheFilterUntilStopped() {
        LogcatState.loggingEnabled.value = false
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = LogFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        fragment.applyFilter("logfragmenttest")
        Logger2.logWarning("LogFragmentTest", "before start")
        val button = fragment.binding!!.btnStart
        button.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("STOP", button.text.toString())

        Logger2.logWarning("LogFragmentTest", "volume up failed")
        Logger2.logDebug("LogFragmentTest", "volume down sent")
        // Checked at once: threads left by other tests may log on, and the store keeps only its
        // newest lines.
        shadowOf(Looper.getMainLooper()).idle()
        val list = fragment.binding!!.rvList
        assertEquals(2, list.adapter!!.itemCount)

        fragment.applyFilter("LOGFRAGMENTTEST: VOLUME UP")
        val adapter = list.adapter as LogFragment.LogAdapter
        assertEquals(1, adapter.itemCount)
        assertTrue(adapter.data[0].endsWith("W/LogFragmentTest: volume up failed"))

        button.performClick()
        Logger2.logWarning("LogFragmentTest", "volume up after stop")
        fragment.applyFilter("logfragmenttest")
        assertEquals(2, adapter.itemCount)
    }
}
