package com.dalvevan.lg.remote.feature.tutorial

import testing.appRemoteConfig
import testing.putActivated
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import app.cast2.CastFacade
import androidx.appcompat.widget.AppCompatTextView
import app.tutorial.TutorialNativeAdView
import com.google.android.libraries.ads.mobile.sdk.common.StandInAdServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration
import testing.until

/**
 * The tutorial's native slot: with native ads and the network on, a page of the focused tutorial
 * shows the stand-in's native ad under it; the remote switch off takes the slot away. Its own
 * sandbox, as it shows a Compose screen (see TutorialActivityTest).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", instrumentedPackages = ["com.dalvevan.lg.remote.feature.tutorial.nativead"])
class TutorialNativeAdTest {

    @After
    fun stopMediaServer() {
        CastFacade.mediaContext.value.localMediaSource.value.server.stop()
    }

    private fun TutorialActivity.tap(x: Float, y: Float) {
        val density = resources.displayMetrics.density
        val t = SystemClock.uptimeMillis()
        window.decorView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x * density, y * density, 0))
        window.decorView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x * density, y * density, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
    }

    private fun all(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else emptyList()

    private fun TutorialActivity.nativeSlots(): List<TutorialNativeAdView> = all(window.decorView).filterIsInstance<TutorialNativeAdView>()

    /** Lets frames, effects and the slot's one-second waits (real time) run until [condition] holds. */
    private fun settle(what: String, condition: () -> Boolean) = until(what) {
        condition().also { if (!it) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) } }
    }

    @Test
    fun theFirstPageShowsTheNativeAdOnceTheWindowHasFocus() {
        val cm = ApplicationProvider.getApplicationContext<Context>().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        StandInAdServer.fill = true
        // No page change: the focus that comes after the first frame is enough.
        val tutorial = Robolectric.buildActivity(TutorialActivity::class.java).setup().windowFocusChanged(true).get()
        settle("the ad on the first page") { tutorial.nativeSlots().any { it.currentAd != null } }
    }

    @Test
    fun aTutorialPageShowsTheStandInNativeAdWhileItsSwitchIsOnAndNoneOnceItIsOff() {
        val cm = ApplicationProvider.getApplicationContext<Context>().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        StandInAdServer.fill = true
        val remote = appRemoteConfig()
        val tutorial = Robolectric.buildActivity(TutorialActivity::class.java).setup().windowFocusChanged(true).get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        tutorial.tap(180f, 592f)
        settle("the ad") { tutorial.nativeSlots().any { it.currentAd != null } }
        val slot = tutorial.nativeSlots().single()
        // The tutorial's own native view shows the bound ad's headline.
        assertEquals(slot.currentAd!!.headline, all(slot).filterIsInstance<AppCompatTextView>().single().text.toString())

        // The tutorial's native switch turned off: the slot goes at the next state check.
        remote.putActivated(JSONObject().put("lg_remote_tutorial_native_ad", "false"))
        try {
            settle("the slot gone") { tutorial.nativeSlots().isEmpty() }
            assertTrue(tutorial.nativeSlots().isEmpty())
        } finally {
            remote.putActivated(JSONObject())
        }
    }
}
