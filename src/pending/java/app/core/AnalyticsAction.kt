/*
 * Runs one of four deferred actions, chosen by kind, on the object held in value, and returns its
 * result or Unit. Kinds 0, 1 and 2 cast value and make a single call. Every other kind treats
 * value as a NativeAdLoader.LoadedAd and records an impression: it tracks an Adjust event and ad
 * revenue, logs one event name to three loggers, reports a placement when the ad type has one, and
 * then releases the ad from its loader. If value does not match the type its kind expects, the
 * cast throws ClassCastException.
 */
package app.core

import OooO0Oo.OoooO0O_2
import OooOoo0.o000000_2
import OooooOo.o0000OOO_2
import adreport.NativeAdReporter
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.adjust.sdk.AdjustEvent
import com.dalvevan.lg.remote.infra.analytics.PrivateDeviceSearchManager
import logutil.LogUtils
import nativead.NativeAdEvents
import nativead.NativeAdLoader
import remote.common.tester.TestEventLogger
import remote.market.analytics.AnalyticsManager
import statslog.StatsLogger

class AnalyticsAction(@JvmField val kind: Int, @JvmField val value: Any?) : () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                (value as OoooO0O_2).OooO0Oo()
                return Unit
            }
            1 -> {
                // Returns a Float: the result of OooOO0(), reached through o000oOoO.OooO00o,
                // converted with toFloat().
                return ((value as o000000_2).o000oOoO.OooO00o as o0000OOO_2).OooOO0().toFloat()
            }
            2 -> {
                return (value as PrivateDeviceSearchManager.UploadSearchedDeviceDatabase).upload()
            }
            else -> {
                val ad = value as NativeAdLoader.LoadedAd
                val loader = ad.loader
                Adjust.trackEvent(AdjustEvent("ADJUST_EVENT_TOKEN"))
                val revenue = AdjustAdRevenue("admob_sdk")
                // Each revenue record counts exactly one impression, matching the single event
                // tracked above.
                revenue.setAdImpressionsCount(1)
                Adjust.trackAdRevenue(revenue)
                val adType = ad.adType
                // The same name goes to all three loggers below, so their records line up.
                val eventName = NativeAdEvents.eventName(adType, NativeAdEvents.Impression)
                AnalyticsManager.logEvent(eventName, null)
                TestEventLogger.log(null, eventName)
                LogUtils.log(eventName, ":null", StatsLogger, "statstics")
                // Each listed ordinal maps to its own placement; ordinal 2 and any ordinal from 14
                // up give null, so such an ad is logged but not reported.
                val placement =
                    when (ad.adType.ordinal) {
                        0 -> NativeAdReporter.Placement.SEARCH_NATIVE
                        1 -> NativeAdReporter.Placement.REMOTE_NATIVE
                        3 -> NativeAdReporter.Placement.EXIT_APP_NATIVE
                        4 -> NativeAdReporter.Placement.CHANNEL_NATIVE
                        5 -> NativeAdReporter.Placement.MIRROR_NATIVE
                        6 -> NativeAdReporter.Placement.CAST_NATIVE
                        7 -> NativeAdReporter.Placement.SETTING_NATIVE
                        8 -> NativeAdReporter.Placement.ALBUM_PHOTO_NATIVE
                        9 -> NativeAdReporter.Placement.ALBUM_VIDEO_NATIVE
                        10 -> NativeAdReporter.Placement.WEB_BROWSE_NATIVE
                        11 -> NativeAdReporter.Placement.PLAYER_PHOTO_NATIVE
                        12 -> NativeAdReporter.Placement.PLAYER_VIDEO_NATIVE
                        13 -> NativeAdReporter.Placement.PLAYER_WEB_NATIVE
                        else -> null
                    }
                if (placement != null) {
                    NativeAdReporter.report(placement)
                }
                // Forget the ad once it has been reported if it is still the loader's current one
                if (loader.currentAd === ad) {
                    // The identity comparison leaves alone a newer ad, and its callback, that has
                    // since replaced this one.
                    loader.currentCallback = null
                    loader.currentAd = null
                }
                return Unit
            }
        }
    }
}
