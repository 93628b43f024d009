/*
 * Turns an ad event source into a banner placement, builds an analytics event name from a
 * placement and a banner action, and reports banner lifecycle events under that name. fromSource
 * maps each source type to a placement, and only the other type consults the extra string.
 * getEventName joins a placement-specific prefix with the action's event suffix. Each track helper
 * builds the name, then sends it with an optional params bundle to AnalyticsManager, TesterLogger
 * and a debug log, in that order. Callers must first resolve a non-null placement, since the
 * helpers take no source.
 */
package app.ads2

import ads.response2.AdLoadError
import dramerex.AdSdkInitializer
import android.os.Bundle
import app.attribution.AdEventSource
import app.ui4.Logger2
import kotlin.Pair
import bundles.BundleFactory
import remote.common.tester.TesterLogger
import remote.market.analytics.AnalyticsManager

object BannerTracker {
    const val DEFAULT_ID = 0

    /**
     * Runs once, on first access of the object, and passes AdSdkInitializer.register a lambda that
     * yields this object.
     */
    init {AdSdkInitializer.register { BannerTracker }}

    /**
     * With a null extra, the other source matches neither prefix below, so it maps to null just
     * like unlisted types.
     */
    fun fromSourceDefault(source: AdEventSource.AdEventSourceType): BannerPlacement? =
        fromSource(source, null,)

    // ================== Placement mapping ==================
    fun fromSource(source: AdEventSource.AdEventSourceType, extra: String?): BannerPlacement? =
        when (source) {
            // Each named source type maps to exactly one placement, and any type not listed here
            // falls to the else branch and yields null.
            AdEventSource.AdEventSourceType.album_photo -> BannerPlacement.ALBUM_PHOTO
            AdEventSource.AdEventSourceType.video_album -> BannerPlacement.ALBUM_VIDEO
            AdEventSource.AdEventSourceType.webcast_local -> BannerPlacement.PLAYER_WEB
            AdEventSource.AdEventSourceType.web_browse -> BannerPlacement.WEB_BROWSE
            AdEventSource.AdEventSourceType.ad_setting -> BannerPlacement.SETTING
            AdEventSource.AdEventSourceType.remote -> BannerPlacement.REMOTE
            AdEventSource.AdEventSourceType.cast -> BannerPlacement.CAST
            AdEventSource.AdEventSourceType.player_photo -> BannerPlacement.PLAYER_PHOTO
            AdEventSource.AdEventSourceType.player_video -> BannerPlacement.PLAYER_VIDEO
            // Only this type uses extra, matched by prefix and ignoring case: "Splash_home" gives
            // OPEN, "CASTING_GALLERY_2" gives ALBUM_GRID, and anything else gives null.
            AdEventSource.AdEventSourceType.other -> {
                val s = extra ?: ""
                when {
                    s.startsWith("splash", ignoreCase = true) -> BannerPlacement.OPEN
                    s.startsWith("casting_gallery", ignoreCase = true) -> BannerPlacement.ALBUM_GRID
                    else -> null
                }
            }
            else -> null
        }

// ================== Event naming ==================
fun getEventName(placement: BannerPlacement, term: BannerAction): String =
    when (placement) {
        // This when has no else branch, so every BannerPlacement value needs its own branch. Each
        // inner when lists all seven actions, so a new BannerAction must be added to every list.
        // Example: OPEN with ClickAction gives "banner_open_app_user_click".
        BannerPlacement.OPEN -> when (term) {
            TriggerAction, RequestAction,ClickAction,ImpressionAction,RequestSuccessAction,RequestFailedAction,RefreshFailedAction ->
                "banner_open_app_${term.asString}"
        }

        BannerPlacement.ALBUM_GRID -> when (term) {
            TriggerAction, RequestAction,ClickAction,ImpressionAction,RequestSuccessAction,RequestFailedAction,RefreshFailedAction ->
                "banner_album_second_${term.asString}"
        }

        BannerPlacement.REMOTE -> when (term) {
            TriggerAction, RequestAction,ClickAction,ImpressionAction,RequestSuccessAction,RequestFailedAction,RefreshFailedAction ->
                "banner_remote_${term.asString}"
        }

        BannerPlacement.CAST -> when (term) {
            TriggerAction, RequestAction,ClickAction,ImpressionAction,RequestSuccessAction,RequestFailedAction,RefreshFailedAction ->
                "banner_cast_${term.asString}"
        }

        BannerPlacement.SETTING -> when (term) {
            TriggerAction, RequestAction,ClickAction,ImpressionAction,RequestSuccessAction,RequestFailedAction,RefreshFailedAction ->
                "banner_Setting_${term.asString}"
        }

        BannerPlacement.ALBUM_PHOTO -> when (term) {
            TriggerAction, RequestAction,ClickAction,ImpressionAction,RequestSuccessAction,RequestFailedAction,RefreshFailedAction ->
                "banner_photo_album_${term.asString}"
        }

        BannerPlacement.PLAYER_PHOTO -> when (term) {
            TriggerAction, RequestAction,ClickAction,ImpressionAction,RequestSuccessAction,RequestFailedAction,RefreshFailedAction ->
                "banner_photo_player_${term.asString}"
        }

        BannerPlacement.ALBUM_VIDEO -> when (term) {
            TriggerAction, RequestAction,ClickAction,ImpressionAction,RequestSuccessAction,RequestFailedAction,RefreshFailedAction ->
                "banner_video_album_${term.asString}"
        }

        BannerPlacement.PLAYER_VIDEO -> when (term) {
            TriggerAction, RequestAction,ClickAction,ImpressionAction,RequestSuccessAction,RequestFailedAction,RefreshFailedAction ->
                "banner_video_player_${term.asString}"
        }

        BannerPlacement.WEB_BROWSE -> when (term) {
            TriggerAction, RequestAction,ClickAction,ImpressionAction,RequestSuccessAction,RequestFailedAction,RefreshFailedAction ->
                "banner_website_home_${term.asString}"
        }

        BannerPlacement.PLAYER_WEB -> when (term) {
            TriggerAction, RequestAction,ClickAction,ImpressionAction,RequestSuccessAction,RequestFailedAction,RefreshFailedAction ->
                "banner_webcast_player_${term.asString}"
        }
    }

    // ================== Tracking helpers ==================
    fun trackRefreshFailedWithSource(placement: BannerPlacement, source: AdLoadError) {
        // The single "source" entry holds the formatted load error. The same bundle instance goes
        // to the analytics call, the tester log and the debug line.
        val eventName = getEventName(placement, RefreshFailedAction)
        val params: Bundle = BundleFactory.createBundle(Pair("source", SourceFormatter.format(source)))
        AnalyticsManager.logEvent(eventName, params)
        TesterLogger.instance.log(params, eventName)
        Logger2.logDebug("statstics", "$eventName:$params")
    }
    /**
     * Success carries no params, so null is passed to both sinks, and the debug line prints the
     * literal ":null".
     */
    fun trackRequestSuccess(placement: BannerPlacement) {
        val eventName = getEventName(placement, term = RequestSuccessAction)
        AnalyticsManager.logEvent(eventName, null)
        TesterLogger.instance.log(null, eventName)
        Logger2.logDebug("statstics", "$eventName:null")
    }

    /**
     * The trigger event name uses the user_trigger suffix, so OPEN logs
     * "banner_open_app_user_trigger".
     */
    fun trackTrigger(type: BannerPlacement) {
        val eventName = getEventName(type, TriggerAction)
        AnalyticsManager.logEvent(eventName, null)
        TesterLogger.instance.log(null, eventName)
        Logger2.logDebug("statstics", "$eventName:null")
    }

    /**
     * This builds the same bundle shape as the refresh-failed helper and differs only in the
     * action, which gives a suffix of request_failed instead of refresh_failed.
     */
    fun trackRequestFailedWithSource(placement: BannerPlacement, source: AdLoadError) {
        val eventName = getEventName(placement, RequestFailedAction)
        val params: Bundle = BundleFactory.createBundle(Pair("source", SourceFormatter.format(source)))
        AnalyticsManager.logEvent(eventName, params)
        TesterLogger.instance.log(params, eventName)
        Logger2.logDebug("statstics", "$eventName:$params")
    }

    /**
     * No params are sent. For ALBUM_GRID the logged name is "banner_album_second_user_click".
     */
    fun trackClick(placement: BannerPlacement) {
        val eventName = getEventName(placement,ClickAction )
        AnalyticsManager.logEvent(eventName, null)
        TesterLogger.instance.log(null, eventName)
        Logger2.logDebug("statstics", "$eventName:null")
    }

    /**
     * For PLAYER_VIDEO the logged name is "banner_video_player_user_impression".
     */
    fun trackImpression(placement: BannerPlacement) {
        val eventName = getEventName(placement, ImpressionAction)
        AnalyticsManager.logEvent(eventName, null)
        TesterLogger.instance.log(null, eventName)
        Logger2.logDebug("statstics", "$eventName:null")
    }

    /**
     * Because the interface is sealed, the whens over actions here can omit an else. The toString
     * values are display labels only, and event names come from asString, so ClickAction prints
     * "Click" but logs as "user_click".
     */
    sealed interface BannerAction
    data object TriggerAction : BannerAction { override fun toString(): String = "Trigger" }
    data object RequestAction : BannerAction { override fun toString(): String = "Request" }
    data object RequestSuccessAction : BannerAction { override fun toString(): String = "RequestSuccess" }
    data object RequestFailedAction : BannerAction { override fun toString(): String = "RequestFailed" }
    data object RefreshFailedAction : BannerAction { override fun toString(): String = "RefreshFailed" }
    data object ClickAction : BannerAction { override fun toString(): String = "Click" }
    data object ImpressionAction : BannerAction { override fun toString(): String = "Impression" }

    /**
     * This mapping is the only source of event suffixes, so changing a string here renames that
     * action's events for every placement at once.
     */
    private val BannerAction.asString: String
        get() = when (this) {
            TriggerAction -> "user_trigger"
            RequestAction -> "request"
            RequestSuccessAction -> "request_success"
            RequestFailedAction -> "request_failed"
            RefreshFailedAction -> "refresh_failed"
            ClickAction -> "user_click"
            ImpressionAction -> "user_impression"
        }
}
