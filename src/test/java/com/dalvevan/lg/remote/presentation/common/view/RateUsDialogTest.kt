package com.dalvevan.lg.remote.presentation.common.view

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import remote.common.tester.TestEventLogger
import java.time.Duration
import testing.tap
import testing.untilNextFrames

/** The rate-us dialog: few stars close it with a toast, four or five open the store page. */
@RunWith(RobolectricTestRunner::class)
class RateUsDialogTest {
    private fun show(): Pair<FragmentActivity, RateUsDialog> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = RateUsDialog()
        dialog.show(activity.supportFragmentManager, "RateUsDialog")
        shadowOf(Looper.getMainLooper()).idle()
        return activity to dialog
    }

    @Test
    fun fewStarsToastAndFiveStarsOpenTheStorePage() {
        TestEventLogger.clear()
        val (activity, dialog) = show()
        val b = dialog.binding!!
        tap(b.ivStar2)
        assertEquals(StarImageView.Type.SAD, b.ivStar1.type)
        assertEquals(StarImageView.Type.NONE, b.ivStar3.type)
        assertEquals("Confirm", b.btnConfirm.text.toString())
        tap(b.btnConfirm)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("关闭", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(dialog.isAdded)

        val (activity2, dialog2) = show()
        tap(dialog2.binding!!.ivStar5)
        assertEquals(StarImageView.Type.HAPPY, dialog2.binding!!.ivStar4.type)
        tap(dialog2.binding!!.btnConfirm)
        val store = shadowOf(activity2).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=" + activity2.packageName, store.data.toString())
        val rated = TestEventLogger.events.filter { it.id == "rate_star" }
        assertEquals(2, rated.size)
    }

    @Test
    fun theStarAnimationEndsAtFiveStarsUnlessATapStopsIt() {
        val (activity, dialog) = show()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(5, dialog.starCount)
        tap(dialog.binding!!.btnConfirm)
        assertEquals("market://details?id=" + activity.packageName, shadowOf(activity).nextStartedActivity.data.toString())

        // A tap stops the animation, and tapping the chosen star again changes nothing.
        TestEventLogger.clear()
        val (_, tapped) = show()
        tap(tapped.binding!!.ivStar3)
        tap(tapped.binding!!.ivStar3)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(3, tapped.starCount)
        assertEquals(1, TestEventLogger.events.count { it.id == "rate_star" })
    }

    @Test
    fun aFingerSlidOffConfirmLeavesTheDialogOpen() {
        val (activity, dialog) = show()
        val confirm = dialog.binding!!.btnConfirm
        untilNextFrames("confirm drawn") { confirm.isShown && confirm.width > 0 }
        val at = IntArray(2).also { confirm.getLocationInWindow(it) }
        val x = at[0] + confirm.width / 2f
        // The finger goes down on the button, then slides off below it and lifts there.
        val time = SystemClock.uptimeMillis()
        val below = at[1] + confirm.height * 3f
        for ((action, y) in listOf(MotionEvent.ACTION_DOWN to at[1] + confirm.height / 2f, MotionEvent.ACTION_MOVE to below, MotionEvent.ACTION_UP to below)) {
            val event = MotionEvent.obtain(time, SystemClock.uptimeMillis(), action, x, y, 0)
            confirm.rootView.dispatchTouchEvent(event)
            event.recycle()
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(dialog.isAdded)
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
