package com.dalvevan.lg.remote.feature.tutorial

import testing.appRemoteConfig
import testing.putActivated
import app.cast2.CastFacade
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import androidx.lifecycle.ViewModelProvider
import app.tutorial.TutorialPage
import app.tutorial.TutorialViewModel
import com.dalvevan.lg.remote.presentation.shell.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import remote.common.tester.TestEventLogger
import tutorial.TutorialStateHolder
import java.time.Duration

/**
 * The tutorial's pages on a first run: Continue goes through them, Back goes back, Finish opens the
 * main screen. Its own sandbox (the instrumented package makes one): Compose's main dispatcher is
 * bound to the first main-thread Choreographer of a sandbox, so a Compose screen of an earlier test
 * would leave this one's effects unrun.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", instrumentedPackages = ["com.dalvevan.lg.remote.feature.tutorial"])
class TutorialActivityTest {

    /** This class runs in a sandbox of its own: its Application's media server must not keep the port. */
    @org.junit.After
    fun stopMediaServer() {
        CastFacade.mediaContext.value.localMediaSource.value.server.stop()
    }

    /** A tap at (x, y) dp on the screen. */
    private fun TutorialActivity.tap(x: Float, y: Float) {
        val density = resources.displayMetrics.density
        val root = window.decorView
        val t = SystemClock.uptimeMillis()
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x * density, y * density, 0))
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x * density, y * density, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
    }

    /** Lets the screen's frames and effects run until [condition] holds (2 s at most). */
    private fun settle(condition: () -> Boolean) {
        repeat(20) {
            if (condition()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    @Test
    fun continueThroughThePagesThenFinishOpensTheMainScreen() {
        TestEventLogger.clear()
        val tutorial = Robolectric.buildActivity(TutorialActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        val pages = ViewModelProvider(tutorial)[TutorialViewModel::class.java]
        assertEquals(TutorialPage.REMOTE, pages.currentPage)
        settle { TestEventLogger.eventsNamed("tutorial_remote_show").isNotEmpty() }
        assertEquals(1, TestEventLogger.eventsNamed("tutorial_remote_show").size)

        // The button sits at the bottom of the page.
        tutorial.tap(180f, 592f)
        assertEquals(TutorialPage.CHANNEL, pages.currentPage)
        settle { TestEventLogger.eventsNamed("tutorial_channel_show").isNotEmpty() }
        assertEquals(1, TestEventLogger.eventsNamed("tutorial_channel_show").size)
        tutorial.tap(180f, 592f)
        assertEquals(TutorialPage.MIRROR, pages.currentPage)
        tutorial.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(TutorialPage.CHANNEL, pages.currentPage)
        tutorial.tap(180f, 592f)
        tutorial.tap(180f, 592f)
        assertEquals(TutorialPage.RATE, pages.currentPage)

        tutorial.tap(180f, 592f)
        val next = shadowOf(tutorial).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertTrue(next.getBooleanExtra("PARAM_FROM_TUTORIAL", false))
        assertTrue(tutorial.isFinishing)
        // A new install that went through the tutorial does not see it again.
        assertTrue(TutorialStateHolder.state.preferences.getBoolean("completed", false))
        // The close is reported with the time the tutorial was open.
        assertTrue(TestEventLogger.eventsNamed("close_tutorial_home_show").isNotEmpty())
    }

    @Test
    fun withTheTutorialSwitchedOffRemotelyTheMainScreenOpensAtOnce() {
        val remote = appRemoteConfig()
        remote.putActivated(org.json.JSONObject().put("lg_remote_enable_tutorial_pro", "false"))
        try {
            val tutorial = Robolectric.buildActivity(TutorialActivity::class.java).setup().get()
            val next = shadowOf(tutorial).nextStartedActivity
            assertEquals(MainActivity::class.java.name, next.component!!.className)
            assertTrue(!next.getBooleanExtra("PARAM_FROM_TUTORIAL", true))
        } finally {
            // The remote values live as long as the process: later tests get the defaults back.
            remote.putActivated(org.json.JSONObject())
        }
    }
}
