/*
 * Maps ad placements to analytics event names for clicks, impressions, request failures and
 * triggers, and logs a request event for a few placements. The four public lookups pass fifteen
 * names by position to one of two private selectors, which pick the name for the given placement.
 * logRequest builds its name from getSourceName and sends it through logOnce. The init block runs
 * once, on first access to the object, before any lookup returns.
 */
package app.ads2

import dramerex.Oooo000_2
import dramerex.o00O0OOo_2
import app.remote.ui2.ServiceProvider
import app.ui4.Logger2
import remote.common.tester.TesterLogger
import remote.market.analytics.AnalyticsManager

object AnalyticsEvents {
    const val DEFAULT_MODE = 0

    /**
     * Runs on first access to the object: it hands a ServiceProvider built with 4 to
     * o00O0OOo_2.OooO0Oo before any event name is returned.
     */
    init {
        o00O0OOo_2.OooO0Oo(ServiceProvider(4))
    }

    /**
     * Returns null only for a null placement; each non-null placement gets its own click name,
     * matched by position to eventFor's parameters.
     */
    fun getClickEventName(type: AdPlacement?): String? =
            eventFor(
                type,
                "close_remove_ad_click",
                "close_pro_click",
                "connect_device_user_click",
                "close_search_user_click",
                "photo_album_user_click",
                "video_album_user_click",
                "casting_photo_user_click",
                "casting_video_user_click",
                "exit_web_video_home_user_click",
                "casting_web_user_click",
                "tab_user_click",
                "remote_user_click",
                "enter_mirror_user_click",
                "exit_mirror_user_click",
                "remove_ad_tutorial_user_click",
            )

    /**
     * Uses the same shape as getClickEventName, but the impression names do not share one suffix
     * pattern, so they cannot be derived from the click names.
     */
    fun getImpressionEventName(type: AdPlacement?): String? =
        eventFor(
            type,
            "close_remove_ad_imp_success",
            "close_pro_imp_success",
            "connect_device_user_impression",
            "close_search_user_impression",
            "photo_album_user_impression",
            "video_album_user_impression",
            "casting_photo_user_impression",
            "casting_video_user_impression",
            "exit_web_video_home_user_impression",
            "casingt_web_user_impression",
            "tab_user_impression",
            "remote_user_impression",
            "enter_mirror_user_impression",
            "exit_mirror_user_impression",
            "remove_ad_tutorial_user_impression",
        )

    /**
     * The placement is non-null, so a name is always returned; some names leave out "_user", e.g.
     * PHOTO_ALBUM gives "photo_album_request_failed".
     */
    fun getRequestFailedEventName(type: AdPlacement): String = requireEvent(
        type,
        "close_remove_ad_request_failed",
        "close_pro_request_failed",
        "connect_device_user_request_failed",
        "close_search_user_request_failed",
        "photo_album_request_failed",
        "video_album_user_request_failed",
        "casting_photo_user_request_failed",
        "casting_video_user_request_failed",
        "exit_web_video_home_request_failed",
        "casting_web_user_request_failed",
        "tab_request_failed",
        "remote_request_failed",
        "enter_mirror_request_failed",
        "exit_mirror_request_failed",
        "remove_ad_tutorial_request_failed",
    )

    /**
     * Logs nothing for placements that have no source name; for REMOTE it logs "remote_request".
     */
    fun logRequest(type: AdPlacement?) {
        val base = getSourceName(type) ?: return
        logOnce("${base}_request")
    }

    /**
     * Only four placements have a source name; every other placement, and null, give null, so
     * logRequest does nothing for them.
     */
    fun getSourceName(type: AdPlacement?): String? =
        when (type) {
            AdPlacement.REMOVE_AD_TUTORIAL -> "remove_ad_tutorial"
            AdPlacement.ENTER_MIRROR -> "enter_mirror"
            AdPlacement.EXIT_MIRROR -> "exit_mirror"
            AdPlacement.REMOTE -> "remote"
            else -> null
        }

    /**
     * Like the failure names, a trigger name is always returned for a non-null placement.
     */
    fun getTriggerEventName(type: AdPlacement): String = requireEvent(
        type,
        "close_remove_ad_trigger_imp",
        "close_pro_trigger_imp",
        "connect_device_user_trigger",
        "close_search_user_trigger",
        "photo_album_user_trigger",
        "video_album_user_trigger",
        "casting_photo_user_trigger",
        "casting_video_user_trigger",
        "exit_web_video_home_user_trigger",
        "casting_web_user_trigger",
        "tab_user_trigger",
        "remote_user_trigger",
        "enter_mirror_user_trigger",
        "exit_mirror_user_trigger",
        "remove_ad_tutorial_user_trigger",
    )

    /**
     * Arguments are positional, so swapping two strings at a call site silently attaches a name to
     * the wrong placement. The when has no else branch, so a new AdPlacement value stops
     * compilation here until it gets its own branch.
     */
    private fun eventFor(
        type: AdPlacement?,
        closeRemoveAd: String,
        closePro: String,
        connectDevice: String,
        closeSearch: String,
        photoAlbum: String,
        videoAlbum: String,
        castingPhoto: String,
        castingVideo: String,
        exitWebVideo: String,
        castingWeb: String,
        tab: String,
        remote: String,
        enterMirror: String,
        exitMirror: String,
        removeAdTutorial: String,
    ): String? = when (type) {
        AdPlacement.CLOSE_REMOVE_AD -> closeRemoveAd
        AdPlacement.CLOSE_PRO -> closePro
        AdPlacement.CONNECT_DEVICE -> connectDevice
        AdPlacement.CLOSE_SEARCH -> closeSearch
        AdPlacement.PHOTO_ALBUM -> photoAlbum
        AdPlacement.VIDEO_ALBUM -> videoAlbum
        AdPlacement.CASTING_PHOTO -> castingPhoto
        AdPlacement.CASTING_VIDEO -> castingVideo
        AdPlacement.EXIT_WEB_VIDEO -> exitWebVideo
        AdPlacement.CASTING_WEB -> castingWeb
        AdPlacement.TAB -> tab
        AdPlacement.REMOTE -> remote
        AdPlacement.ENTER_MIRROR -> enterMirror
        AdPlacement.EXIT_MIRROR -> exitMirror
        AdPlacement.REMOVE_AD_TUTORIAL -> removeAdTutorial
        // A null placement yields no event name rather than a default.
        null -> null
    }

    /**
     * Non-null twin of eventFor: every placement has a branch and there is no null case, so the
     * when needs no fallback and the result is never null.
     */
    private fun requireEvent(
        type: AdPlacement,
        closeRemoveAd: String,
        closePro: String,
        connectDevice: String,
        closeSearch: String,
        photoAlbum: String,
        videoAlbum: String,
        castingPhoto: String,
        castingVideo: String,
        exitWebVideo: String,
        castingWeb: String,
        tab: String,
        remote: String,
        enterMirror: String,
        exitMirror: String,
        removeAdTutorial: String,
    ): String = when (type) {
        AdPlacement.CLOSE_REMOVE_AD -> closeRemoveAd
        AdPlacement.CLOSE_PRO -> closePro
        AdPlacement.CONNECT_DEVICE -> connectDevice
        AdPlacement.CLOSE_SEARCH -> closeSearch
        AdPlacement.PHOTO_ALBUM -> photoAlbum
        AdPlacement.VIDEO_ALBUM -> videoAlbum
        AdPlacement.CASTING_PHOTO -> castingPhoto
        AdPlacement.CASTING_VIDEO -> castingVideo
        AdPlacement.EXIT_WEB_VIDEO -> exitWebVideo
        AdPlacement.CASTING_WEB -> castingWeb
        AdPlacement.TAB -> tab
        AdPlacement.REMOTE -> remote
        AdPlacement.ENTER_MIRROR -> enterMirror
        AdPlacement.EXIT_MIRROR -> exitMirror
        AdPlacement.REMOVE_AD_TUTORIAL -> removeAdTutorial
    }

    /**
     * Each call sends the event to AnalyticsManager without parameters, to TesterLogger, and to
     * Oooo000_2.OooO0oO with KEY_STATS; nothing here stops repeated calls from logging again.
     */
    private fun logOnce(event: String) {
        AnalyticsManager.logEvent(event, null)
        TesterLogger.log(null, event)
        Oooo000_2.OooO0oO(event, ":null", Logger2.instance, KEY_STATS)
    }

    /**
     * Passed as the last argument to the third log call in logOnce.
     */
    private const val KEY_STATS = "statstics"
}
