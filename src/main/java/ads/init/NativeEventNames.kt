/*
 * Maps every player type and ad event kind to a fixed analytics event-name string. NativeAdManager
 * sends these names to AnalyticsManager, TestEventLogger and Logger, using the Request,
 * RequestSuccess and RequestFailed kinds of its pending request's type. allEventNames builds the
 * whole set once from the same eventName lookup, so the two never disagree. errorToString turns an
 * ad SDK load error into plain text holding only its code.
 */
package ads.init

import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError

internal object NativeEventNames {
    /**
     * Because the interface is sealed, each inner when over eventType is exhaustive with no else
     * branch. Adding a new event kind therefore fails to compile until every player-type branch
     * gives it a name.
     */
    sealed interface NativeEventType

    /**
     * The six kinds are stateless singletons. They are compared by identity in the when branches
     * and carry no data.
     */
    data object Trigger : NativeEventType
    data object Request : NativeEventType
    data object RequestSuccess : NativeEventType
    data object RequestFailed : NativeEventType
    data object Impression : NativeEventType
    data object Click : NativeEventType

    /** Every player type's name for each event type; built once, on first use. */
    val allEventNames: List<String> by lazy {
        // The list is grouped by player type in the enum's declaration order, with six names per
        // type in the fixed order Trigger, Request, RequestSuccess, RequestFailed, Impression,
        // Click. Its size is six times the number of PlayerType entries. The six kinds are written
        // out here by hand, so a new kind must be added to this list as well as to eventName.
        PlayerType.entries.flatMap { type ->
            listOf(Trigger, Request, RequestSuccess, RequestFailed, Impression, Click).map { eventName(type, it) }
        }
    }

    /**
     * The outer when covers PlayerType with no else branch, so adding an enum entry fails to
     * compile until it gets its own block of six names. The strings are hard-coded, not built from
     * the type's name, so two types can follow different naming shapes. For example,
     * eventName(PlayerType.CAST, Request) gives "native_cast_request", while SEARCH with Request
     * gives "native_search_device_request".
     */
    fun eventName(type: PlayerType, eventType: NativeEventType): String = when (type) {
        PlayerType.SEARCH -> when (eventType) {
            Trigger -> "native_search_device_user_trigger"
            Request -> "native_search_device_request"
            RequestSuccess -> "native_search_device_request_success"
            RequestFailed -> "native_search_device_request_failed"
            Impression -> "native_search_device_user_impression"
            Click -> "native_search_device_user_click"
        }
        PlayerType.REMOTE -> when (eventType) {
            Trigger -> "native_remote_user_trigger"
            Request -> "native_remote_request"
            RequestSuccess -> "native_remote_request_success"
            RequestFailed -> "native_remote_request_failed"
            Impression -> "native_remote_user_impression"
            Click -> "native_remote_search_user_click"
        }
        PlayerType.TUTORIAL -> when (eventType) {
            Trigger -> "native_tutorial_user_trigger"
            Request -> "native_tutorial_request"
            RequestSuccess -> "native_tutorial_request_success"
            RequestFailed -> "native_tutorial_request_failed"
            Impression -> "native_tutorial_user_impression"
            Click -> "native_tutorial_user_click"
        }
        PlayerType.EXIT -> when (eventType) {
            Trigger -> "native_exit_device_user_trigger"
            Request -> "native_exit_device_request"
            RequestSuccess -> "native_exit_device_request_success"
            RequestFailed -> "native_exit_device_request_failed"
            Impression -> "native_exit_device_user_impression"
            Click -> "native_exit_device_user_click"
        }
        PlayerType.CHANNEL -> when (eventType) {
            Trigger -> "native_channel_device_user_trigger"
            Request -> "native_channel_device_request"
            RequestSuccess -> "native_channel_device_request_success"
            RequestFailed -> "native_channel_device_request_failed"
            Impression -> "native_channel_device_user_impression"
            Click -> "native_channel_device_user_click"
        }
        PlayerType.MIRROR -> when (eventType) {
            Trigger -> "native_mirror_device_user_trigger"
            Request -> "native_mirror_device_request"
            RequestSuccess -> "native_mirror_device_request_success"
            RequestFailed -> "native_mirror_device_request_failed"
            Impression -> "native_mirror_device_user_impression"
            Click -> "native_mirror_device_user_click"
        }
        PlayerType.CAST -> when (eventType) {
            Trigger -> "native_cast_user_trigger"
            Request -> "native_cast_request"
            RequestSuccess -> "native_cast_request_success"
            RequestFailed -> "native_cast_request_failed"
            Impression -> "native_cast_user_impression"
            Click -> "native_cast_user_click"
        }
        // The event names for SETTING use the word "settings" rather than the enum spelling. Any
        // dashboards keyed on these strings must match that exact text.
        PlayerType.SETTING -> when (eventType) {
            Trigger -> "native_settings_user_trigger"
            Request -> "native_settings_request"
            RequestSuccess -> "native_settings_request_success"
            RequestFailed -> "native_settings_request_failed"
            Impression -> "native_settings_user_impression"
            Click -> "native_settings_user_click"
        }
        PlayerType.ALBUM_PHOTO -> when (eventType) {
            Trigger -> "native_photo_album_user_trigger"
            Request -> "native_photo_album_request"
            RequestSuccess -> "native_photo_album_request_success"
            RequestFailed -> "native_photo_album_request_failed"
            Impression -> "native_photo_album_user_impression"
            Click -> "native_photo_album_user_click"
        }
        PlayerType.ALBUM_VIDEO -> when (eventType) {
            Trigger -> "native_video_album_user_trigger"
            Request -> "native_video_album_request"
            RequestSuccess -> "native_video_album_request_success"
            RequestFailed -> "native_video_album_request_failed"
            Impression -> "native_video_album_user_impression"
            Click -> "native_video_album_user_click"
        }
        PlayerType.WEB_BROWSE -> when (eventType) {
            Trigger -> "native_web_video_user_trigger"
            Request -> "native_web_video_request"
            RequestSuccess -> "native_web_video_request_success"
            RequestFailed -> "native_web_video_request_failed"
            Impression -> "native_web_video_user_impression"
            Click -> "native_web_video_user_click"
        }
        PlayerType.PLAYER_PHOTO -> when (eventType) {
            Trigger -> "native_photo_player_user_trigger"
            Request -> "native_photo_player_request"
            RequestSuccess -> "native_photo_player_request_success"
            RequestFailed -> "native_photo_player_request_failed"
            Impression -> "native_photo_player_user_impression"
            Click -> "native_photo_player_user_click"
        }
        PlayerType.PLAYER_VIDEO -> when (eventType) {
            Trigger -> "native_video_player_user_trigger"
            Request -> "native_video_player_request"
            RequestSuccess -> "native_video_player_request_success"
            RequestFailed -> "native_video_player_request_failed"
            Impression -> "native_video_player_user_impression"
            Click -> "native_video_player_user_click"
        }
        PlayerType.PLAYER_WEB -> when (eventType) {
            Trigger -> "native_web_player_user_trigger"
            Request -> "native_web_player_request"
            RequestSuccess -> "native_web_player_request_success"
            RequestFailed -> "native_web_player_request_failed"
            Impression -> "native_web_player_user_impression"
            Click -> "native_web_player_user_click"
        }
    }

    /**
     * Only the numeric code is kept, written as decimal text; the error's message and domain are
     * dropped. For example, an error with code 3 becomes "3".
     */
    fun errorToString(error: LoadAdError): String = error.code.toString()
}
