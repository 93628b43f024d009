/*
 * Runs one action, picked by type, on target. The actions are: running an ActivityHost's pending
 * work, loading emoji font metadata, invoking a task, starting a loading animation, closing the
 * splash screen or, for any other type, passing target as an event to every registered listener.
 * The splash branch first makes sure a paywall style group is stored in the status preferences. It
 * then logs the close and opens either the tutorial or the main screen. The font branch reports
 * only through the loader's callback, under mLock, and calls cleanUp on both success and failure.
 */
package app.core

import android.content.Context
import android.content.Intent
import android.os.Trace
import androidx.core.content.edit
import androidx.emoji2.text.FontRequestEmojiCompatConfig
import app.analytics.DurationBuckets
import app.analytics.OneTimeEventLogger
import app.analytics.PaywallGroupCache
import app.callbacks.Task
import app.emojimeta.EmojiMetadata
import app.emojimeta.EmojiMetadataReader
import app.events.Event
import app.core.EventDispatcher
import app.grouping.GroupSelector
import app.logging.AppLogger
import tutorial.TutorialStateHolder as TutorialStore
import paywall.CastDeviceRegistry
import paywall.ConfigGroup
import app.remoteconfig.RemoteConfig
import app.tracing.TraceSection
import app.tutorial.TutorialPage
import app.typeface.FontFileMapper
import app.typeface.TypefaceFactory
import com.dalvevan.lg.remote.feature.tutorial.TutorialActivity
import com.dalvevan.lg.remote.presentation.common.view.LoadingAnimationWrapper
import com.dalvevan.lg.remote.presentation.shell.MainActivity
import com.dalvevan.lg.remote.presentation.shell.SplashActivity
import remote.common.tester.TestEventLogger
import remote.market.analytics.AnalyticsManager
import remote.market.config.ConfigManager

class DispatchRunnable(
    val type: Int,
    val target: Any?,
) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                ActivityHost.runPending(target as ActivityHost)
            }

            1 -> {
                val loader = target as FontRequestEmojiCompatConfig.FontRequestMetadataLoader
                // With no callback there is nobody to report to, so the load is skipped; the check
                // holds the same lock the callback is later called under.
                synchronized(loader.mLock) {
                    if (loader.mCallback == null) {
                        return
                    }
                }
                try {
                    val fontInfo = loader.retrieveFontInfo()
                    val resultCode = fontInfo.resultCode
                    if (resultCode == 2) {
                        synchronized(loader.mLock) {
                        }
                    }
                    // Any result code other than 0 becomes an exception, which the catch below
                    // reports through onFailed.
                    if (resultCode != 0) {
                        throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
                    }
                    // The outer finally closes the buildTypeface section, so it is closed even
                    // when creating the typeface, mapping the file or reading metadata throws.
                    val metadataRepo = try {
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        TraceSection.begin("TypefaceCompat.createFromFontInfo")
                        val typeface = try {
                            TypefaceFactory.impl.createFromFontInfo(loader.mContext, arrayOf(fontInfo), 0)
                        } finally {
                            Trace.endSection()
                        }
                        // A null buffer and a null typeface both end in the same exception, and so
                        // in onFailed.
                        val buffer = FontFileMapper.mapFile(fontInfo.uri, loader.mContext)
                        if (buffer == null || typeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create")
                            EmojiMetadata(typeface, EmojiMetadataReader.read(buffer))
                        } finally {
                            Trace.endSection()
                        }
                    } finally {
                        Trace.endSection()
                    }
                    synchronized(loader.mLock) {
                        // The callback is read again under the lock; if it has become null since
                        // the first check, onLoaded is not called.
                        loader.mCallback?.onLoaded(metadataRepo)
                    }
                    loader.cleanUp()
                } catch (throwable: Throwable) {
                    synchronized(loader.mLock) {
                        loader.mCallback?.onFailed(throwable)
                    }
                    loader.cleanUp()
                }
            }

            2 -> {
                val runnable = target as Task
                runnable.invoke()
            }

            3 -> {
                val loadingAnimationWrapper = target as LoadingAnimationWrapper
                // A width of 0 leaves the flag false and starts nothing; any other width marks the
                // animation started and starts it.
                val hasValidWindow = loadingAnimationWrapper.width != 0
                loadingAnimationWrapper.animationStarted = hasValidWindow
                if (hasValidWindow) {
                    loadingAnimationWrapper.startAnimation()
                }
            }

            4 -> {
                val activity = target as SplashActivity
                val appContext = activity.applicationContext
                val prefs = appContext.getSharedPreferences(
                    "LG_STATUS_SP",
                    Context.MODE_PRIVATE
                )
                OneTimeEventLogger.logOnce(activity, "defer_users_before_splash_close")
                val campaign = DurationBuckets.cachedSnapshot?.campaign
                // The read and any write of the stored group happen under one lock, so two callers
                // holding PaywallGroupCache.lock cannot both find no group and store different
                // picks.
                synchronized(PaywallGroupCache.lock) {
                    val existingGroupKey = prefs.getString(
                        "v2_1_5_style_group",
                        ""
                    ).orEmpty().ifEmpty { null }
                    val existingGroup = existingGroupKey?.let { key ->
                        ConfigGroup.groups.firstOrNull { it.key == key }
                    }
                    // No key, or a key matching none of ConfigGroup.groups, leads to a new pick
                    // from the cached campaign, which may be null. A known group is kept.
                    if (existingGroup == null) {
                        val newGroup = GroupSelector.selectGroup(campaign)
                        prefs.edit {
                            putString("v2_1_5_style_group", newGroup.key)
                        }
                    }
                }
                // The group is saved before this check, so it is kept even when the splash is
                // already finishing or destroyed; only the logging and navigation are skipped.
                if (activity.isFinishing || activity.isDestroyed) return
                RemoteConfig.populateCache()
                AnalyticsManager.logEvent("splash_close", null)
                TestEventLogger.logEvent(null, "splash_close")
                AppLogger.log("statstics", "splash_close:null")
                val isMember = CastDeviceRegistry.isPro
                val state = TutorialStore.state
                // A blank remote value means the tutorial is enabled by default
                val showTutorialPro = if (ConfigManager.getString("lg_remote_enable_tutorial_pro").isBlank()) true
                else ConfigManager.getBoolean("lg_remote_enable_tutorial_pro")
                val preferences = state.preferences
                // Example: new_install true, completed false, not excluded, not a member and a
                // blank remote value gives TutorialPage.REMOTE, and so TutorialActivity.
                val page = if (preferences.getBoolean("new_install", false) &&
                    !state.preferences.getBoolean("completed", false) &&
                    !preferences.getBoolean("member_excluded", false)
                ) {
                    if (isMember) {
                        // Once marked excluded, a member fails the check above on later launches
                        // and goes straight to the main screen.
                        preferences.edit().putBoolean("member_excluded", true).apply()
                        null
                    } else if (showTutorialPro) TutorialPage.REMOTE else null
                } else {
                    null
                }
                val targetActivity: Class<*> = if (page != null) TutorialActivity::class.java
                else MainActivity::class.java
                val intent = Intent(activity, targetActivity)
                if (activity.networkCallbackPending) {
                    intent.putExtra("PARAM_ACE_DEEPLINK", true)
                }
                activity.startActivity(intent)
                // Finishing right after starting the next activity takes the splash out of the
                // back stack.
                activity.finish()
            }

            else -> {
                // Any type other than 0 to 4 lands here, and each listener receives the same
                // target, cast to Event.
                for (listener in EventDispatcher.listeners) {
                    listener.onCastEvent(target as Event)
                }
            }
        }
    }
}
