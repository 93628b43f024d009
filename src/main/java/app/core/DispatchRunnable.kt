package app.core

import android.content.Context
import android.content.Intent
import androidx.core.content.edit
import app.analytics.DurationBuckets
import app.analytics.OneTimeEventLogger
import app.analytics.PaywallGroupCache
import app.remoteconfig.RemoteConfig
import app.tutorial.TutorialPage
import app.ui4.Logger2
import com.dalvevan.lg.remote.feature.tutorial.TutorialActivity
import com.dalvevan.lg.remote.presentation.shell.MainActivity
import com.dalvevan.lg.remote.presentation.shell.SplashActivity
import common.GroupPicker
import paywall.CastDeviceRegistry
import paywall.ConfigGroup
import remote.common.tester.TestEventLogger
import remote.market.analytics.AnalyticsManager
import remote.market.config.ConfigManager
import tutorial.TutorialStateHolder

/**
 * Minimal piece of a minifier-merged runnable (the fuller copy, with its other kinds, waits in
 * src/pending/java): type 4 closes the splash, to the tutorial on a first run or to the main screen.
 */
class DispatchRunnable(
    val type: Int,
    val target: Any?,
) : Runnable {
    override fun run() {
        if (type != 4) return
        val activity = target as SplashActivity
        // The splash-close case of the merged app.crypto.bridge.TaskRunner (case 14) takes the
        // paywall rules' snapshot of remote values first.
        app.billing.RemoteConfig.Prefetcher.prefetch()
        val prefs = activity.applicationContext.getSharedPreferences("LG_STATUS_SP", Context.MODE_PRIVATE)
        OneTimeEventLogger.logOnce(activity, "defer_users_before_splash_close")
        val campaign = DurationBuckets.cachedSnapshot?.campaign
        // Reading and writing the stored group inside one lock keeps concurrent callers from each
        // choosing and saving a different group.
        synchronized(PaywallGroupCache.lock) {
            val existingGroupKey = prefs.getString("v2_1_5_style_group", "").orEmpty().ifEmpty { null }
            val existingGroup = existingGroupKey?.let { key -> ConfigGroup.entries.firstOrNull { it.groupId == key } }
            // An empty stored key, or one no longer known, causes a new group to be chosen.
            if (existingGroup == null) {
                val newGroup = GroupPicker.pick(campaign)
                prefs.edit { putString("v2_1_5_style_group", newGroup.groupId) }
            }
        }
        // The group is saved first. Analytics and navigation are skipped if the activity is
        // already going away.
        if (activity.isFinishing || activity.isDestroyed) return
        RemoteConfig.populateCache()
        AnalyticsManager.logEvent("splash_close", null)
        TestEventLogger.logEvent(null, "splash_close")
        Logger2.log("statstics", "splash_close:null")
        val isMember = CastDeviceRegistry.isPro()
        val state = TutorialStateHolder.state
        // A blank remote value means the tutorial is enabled by default.
        val showTutorialPro = if (ConfigManager.getString("lg_remote_enable_tutorial_pro").isBlank()) true
        else ConfigManager.getBoolean("lg_remote_enable_tutorial_pro")
        val preferences = state.preferences
        // The tutorial shows only for a new install that has not completed it and was not excluded.
        val page = if (preferences.getBoolean("new_install", false) &&
            !preferences.getBoolean("completed", false) &&
            !preferences.getBoolean("member_excluded", false)
        ) {
            if (isMember) {
                // Members are excluded for good, so later launches skip the tutorial.
                preferences.edit().putBoolean("member_excluded", true).apply()
                null
            } else if (showTutorialPro) TutorialPage.REMOTE else null
        } else {
            null
        }
        val targetActivity: Class<*> = if (page != null) TutorialActivity::class.java else MainActivity::class.java
        val intent = Intent(activity, targetActivity)
        if (activity.notOpenSource) {
            intent.putExtra("PARAM_ACE_DEEPLINK", true)
        }
        activity.startActivity(intent)
        activity.finish()
    }
}
