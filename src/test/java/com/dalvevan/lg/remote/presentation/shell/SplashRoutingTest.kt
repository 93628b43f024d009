package com.dalvevan.lg.remote.presentation.shell

import android.content.Context
import testing.appRemoteConfig
import testing.putActivated
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.dalvevan.lg.remote.app.LGApplication
import com.dalvevan.lg.remote.feature.tutorial.TutorialActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import com.google.android.ump.UserMessagingPlatform
import org.json.JSONObject
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import remote.market.config.ConfigManager
import tutorial.TutorialStateHolder
import java.time.Duration

/**
 * The splash waits for remote config (whose fetch fails here, so its timeout runs out), asks for
 * no app-open ad (none is allowed), then opens the tutorial on a first run or the main screen.
 */
@RunWith(RobolectricTestRunner::class)
class SplashRoutingTest {

    @Before
    fun defaultsOnly() {
        // Remote values that an earlier test of this process activated are dropped.
        appRemoteConfig().putActivated(JSONObject())
    }

    private fun runSplash(intent: Intent? = null): Pair<SplashActivity, Intent?> {
        val controller = if (intent == null) Robolectric.buildActivity(SplashActivity::class.java)
        else Robolectric.buildActivity(SplashActivity::class.java, intent)
        val splash = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ConfigManager.getConfigWaitTimeoutMs() + 2500))
        return splash to shadowOf(splash).nextStartedActivity
    }

    @Test
    fun aFirstRunGoesToTheTutorialOnlyAfterTheConfigWaitRunsOut() {
        val consent = UserMessagingPlatform.getConsentInformation(ApplicationProvider.getApplicationContext())
        val asked = consent.requestCount
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The splash asks for the user's consent (the request fails here, and the start goes on).
        assertEquals(asked + 1, consent.requestCount)
        // Before the wait for remote config has run out, nothing is opened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ConfigManager.getConfigWaitTimeoutMs() - 100))
        assertNull(shadowOf(splash).nextStartedActivity)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2600))
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(TutorialActivity::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)
        // The splash put the user in a style group on its way out.
        val status = ApplicationProvider.getApplicationContext<LGApplication>().getSharedPreferences("LG_STATUS_SP", Context.MODE_PRIVATE)
        assertEquals("normal", status.getString("v2_1_5_style_group", null))
    }

    @Test
    fun aUserWhoFinishedTheTutorialOrCameFromAnInstallOfOldGoesToTheMainScreen() {
        TutorialStateHolder.state.preferences.edit().putBoolean("completed", true).commit()
        assertEquals(MainActivity::class.java.name, runSplash().second!!.component!!.className)

        TutorialStateHolder.state.preferences.edit().putBoolean("completed", false).putBoolean("new_install", false).commit()
        val (_, next) = runSplash()
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
        assertFalse(next.getBooleanExtra("PARAM_ACE_DEEPLINK", false))
    }

    @Test
    fun theNotOpenRedirectLinkReachesTheMainScreenAsADeeplinkOpen() {
        TutorialStateHolder.state.preferences.edit().putBoolean("new_install", false).commit()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://example.test/lg-remote-redirect?source=brazil-seven-notopen"))
        val (splash, next) = runSplash(link)
        assertTrue(splash.notOpenSource)
        assertTrue(next!!.getBooleanExtra("PARAM_ACE_DEEPLINK", false))
    }
}
