/*
 * Handles a tap on a Cast option. It stores the type on CastFragment and logs one click event to
 * three loggers. PHOTO and VIDEO go to requestMediaPermissions with their own type's permission
 * first, since API 33+ requests only the first entry. WEB goes through the AdPlayUrl interstitial
 * and then starts WebBrowseActivity, and interstitialRetryPending blocks repeat WEB taps until the
 * ad callback runs.
 */
package com.dalvevan.lg.remote.presentation.cast

import ads.init.AdPlacement
import ads.init.InterstitialAdManager
import cast.stats.CastEventType as CastOptionType
import java.lang.ref.WeakReference
import logging.Logger
import remote.common.tester.TestEventLogger
import remote.market.analytics.AnalyticsManager

/** 投屏入口点击：上报埋点后，相册入口先申请媒体权限，网页入口先展示广告。 */
class OptionsItemClickAction(private val receiver: CastFragment) : (CastFragment.OptionsItem) -> Unit {
    override fun invoke(item: CastFragment.OptionsItem) {
        receiver.currentActionType = item.type
        // No else branch is needed, so every CastOptionType value must have an event name here.
        val actionId = when (receiver.currentActionType) {
            CastOptionType.PHOTO -> "click_photo_cast"
            CastOptionType.VIDEO -> "click_video_cast"
            CastOptionType.WEB -> "home_web_video"
        }
        AnalyticsManager.logEvent(actionId, null)
        TestEventLogger.log(null, actionId)
        Logger.log("statstics", "$actionId:null")
        when (receiver.currentActionType) {
            CastOptionType.PHOTO -> {
                receiver.requestMediaPermissions(arrayOf(android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_VIDEO))
            }
            CastOptionType.VIDEO -> {
                receiver.requestMediaPermissions(arrayOf(android.Manifest.permission.READ_MEDIA_VIDEO, android.Manifest.permission.READ_MEDIA_IMAGES))
            }
            CastOptionType.WEB -> {
                // Returns while an earlier WEB ad is still pending.
                if (receiver.interstitialRetryPending) return
                val activity = receiver.activity ?: return
                val view = receiver.view ?: return
                val viewRef = WeakReference(view)
                val activityRef = WeakReference(activity)
                if (activity.isFinishing || activity.isDestroyed) return

                // Set before the ad and cleared first thing in its callback.
                receiver.interstitialRetryPending = true
                InterstitialAdManager.showAd(activity, AdPlacement.AdPlayUrl) {
                    receiver.interstitialRetryPending = false
                    val hostActivity = activityRef.get()
                    // Rechecks through the weak references, since the activity or view may be gone
                    // when the callback runs.
                    if (hostActivity != null && viewRef.get() != null && !hostActivity.isFinishing && !hostActivity.isDestroyed) {
                        receiver.updateCastOptions()
                        // The web entry (its ad is the EnterWeb placement) opens the in-app browser.
                        hostActivity.startActivity(android.content.Intent(hostActivity, WebBrowseActivity::class.java))
                    }
                }
            }
        }
    }
}
