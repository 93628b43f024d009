/*
 * Turns a player type and an ad lifecycle action into the analytics event name logged for native
 * ads, and turns a load error into text. Actions are six singleton objects under a sealed
 * interface. eventName nests a when over the action inside a when over the type, so both levels
 * compile without else branches, and a new action or player type must be handled in every case.
 * The initializer also runs a registration call the first time the object is touched.
 */
package app.ads2

import ads.init.PlayerType

import dramerex.o00O0OOo_2
import ads.response2.AdLoadError
import app.callback.ProviderFactory

object NativeEventNames {

    /**
     * Only the six objects below implement this, so any action passed to eventName always finds a
     * branch.
     */
    sealed interface EventAction

    /**
     * Labelled Trigger; eventName maps it to the user_trigger suffix.
     */
    object TriggerAction : EventAction {
        /**
         * Equality is by type rather than identity, so a second instance, for example one made by
         * deserialization, still matches its branch in eventName.
         */
        override fun equals(other: Any?): Boolean = this === other || other is TriggerAction
        /**
         * A fixed value that every instance shares, which keeps hashCode consistent with the
         * type-based equals.
         */
        override fun hashCode(): Int = -802097962
        /**
         * Only a label; eventName writes each full name out and never reads it.
         */
        override fun toString(): String = "Trigger"
    }

    /**
     * Used by NativeAdManager.requestAd, which logs the resulting name before handing the loader
     * to SdkReadyGate.
     */
    object RequestAction : EventAction {
        override fun equals(other: Any?): Boolean = this === other || other is RequestAction
        override fun hashCode(): Int = 1353486765
        override fun toString(): String = "Request"
    }

    /**
     * Maps to the request_success suffix for every player type.
     */
    object RequestSuccessAction : EventAction {
        override fun equals(other: Any?): Boolean = this === other || other is RequestSuccessAction
        override fun hashCode(): Int = -2024310378
        override fun toString(): String = "RequestSuccess"
    }

    /**
     * Maps to the request_failed suffix for every player type.
     */
    object RequestFailedAction : EventAction {
        override fun equals(other: Any?): Boolean = this === other || other is RequestFailedAction
        override fun hashCode(): Int = -1009951670
        override fun toString(): String = "RequestFailed"
    }

    /**
     * Maps to the user_impression suffix for every player type.
     */
    object ImpressionAction : EventAction {
        override fun equals(other: Any?): Boolean = this === other || other is ImpressionAction
        override fun hashCode(): Int = 654849579
        override fun toString(): String = "Impression"
    }

    /**
     * Ends in user_click for every player type.
     */
    object ClickAction : EventAction {
        override fun equals(other: Any?): Boolean = this === other || other is ClickAction
        override fun hashCode(): Int = 796693542
        override fun toString(): String = "Click"
    }

    /**
     * Every result is a literal picked by two nested matches, so renaming an event means editing
     * its branch directly.
     */
    fun eventName(type: PlayerType, action: EventAction): String = when (type) {
        // SEARCH, EXIT, CHANNEL and MIRROR insert a device segment after the slug, e.g. SEARCH
        // with RequestAction gives native_search_device_request.
        PlayerType.SEARCH -> when (action) {
            TriggerAction -> "native_search_device_user_trigger"
            RequestAction -> "native_search_device_request"
            RequestSuccessAction -> "native_search_device_request_success"
            RequestFailedAction -> "native_search_device_request_failed"
            ImpressionAction -> "native_search_device_user_impression"
            ClickAction -> "native_search_device_user_click"
        }
        // REMOTE, TUTORIAL, CAST and the later types omit device, e.g. TUTORIAL with TriggerAction
        // gives native_tutorial_user_trigger.
        PlayerType.REMOTE -> when (action) {
            TriggerAction -> "native_remote_user_trigger"
            RequestAction -> "native_remote_request"
            RequestSuccessAction -> "native_remote_request_success"
            RequestFailedAction -> "native_remote_request_failed"
            ImpressionAction -> "native_remote_user_impression"
            ClickAction -> "native_remote_search_user_click"
        }
        PlayerType.TUTORIAL -> when (action) {
            TriggerAction -> "native_tutorial_user_trigger"
            RequestAction -> "native_tutorial_request"
            RequestSuccessAction -> "native_tutorial_request_success"
            RequestFailedAction -> "native_tutorial_request_failed"
            ImpressionAction -> "native_tutorial_user_impression"
            ClickAction -> "native_tutorial_user_click"
        }
        PlayerType.EXIT -> when (action) {
            TriggerAction -> "native_exit_device_user_trigger"
            RequestAction -> "native_exit_device_request"
            RequestSuccessAction -> "native_exit_device_request_success"
            RequestFailedAction -> "native_exit_device_request_failed"
            ImpressionAction -> "native_exit_device_user_impression"
            ClickAction -> "native_exit_device_user_click"
        }
        PlayerType.CHANNEL -> when (action) {
            TriggerAction -> "native_channel_device_user_trigger"
            RequestAction -> "native_channel_device_request"
            RequestSuccessAction -> "native_channel_device_request_success"
            RequestFailedAction -> "native_channel_device_request_failed"
            ImpressionAction -> "native_channel_device_user_impression"
            ClickAction -> "native_channel_device_user_click"
        }
        PlayerType.MIRROR -> when (action) {
            TriggerAction -> "native_mirror_device_user_trigger"
            RequestAction -> "native_mirror_device_request"
            RequestSuccessAction -> "native_mirror_device_request_success"
            RequestFailedAction -> "native_mirror_device_request_failed"
            ImpressionAction -> "native_mirror_device_user_impression"
            ClickAction -> "native_mirror_device_user_click"
        }
        PlayerType.CAST -> when (action) {
            TriggerAction -> "native_cast_user_trigger"
            RequestAction -> "native_cast_request"
            RequestSuccessAction -> "native_cast_request_success"
            RequestFailedAction -> "native_cast_request_failed"
            ImpressionAction -> "native_cast_user_impression"
            ClickAction -> "native_cast_user_click"
        }
        // The slug is plural here: SETTING with ImpressionAction gives
        // native_settings_user_impression.
        PlayerType.SETTING -> when (action) {
            TriggerAction -> "native_settings_user_trigger"
            RequestAction -> "native_settings_request"
            RequestSuccessAction -> "native_settings_request_success"
            RequestFailedAction -> "native_settings_request_failed"
            ImpressionAction -> "native_settings_user_impression"
            ClickAction -> "native_settings_user_click"
        }
        // Album and player slugs put the media word first: ALBUM_PHOTO with RequestFailedAction
        // gives native_photo_album_request_failed.
        PlayerType.ALBUM_PHOTO -> when (action) {
            TriggerAction -> "native_photo_album_user_trigger"
            RequestAction -> "native_photo_album_request"
            RequestSuccessAction -> "native_photo_album_request_success"
            RequestFailedAction -> "native_photo_album_request_failed"
            ImpressionAction -> "native_photo_album_user_impression"
            ClickAction -> "native_photo_album_user_click"
        }
        PlayerType.ALBUM_VIDEO -> when (action) {
            TriggerAction -> "native_video_album_user_trigger"
            RequestAction -> "native_video_album_request"
            RequestSuccessAction -> "native_video_album_request_success"
            RequestFailedAction -> "native_video_album_request_failed"
            ImpressionAction -> "native_video_album_user_impression"
            ClickAction -> "native_video_album_user_click"
        }
        // WEB_BROWSE logs under web_video, so ClickAction gives native_web_video_user_click.
        PlayerType.WEB_BROWSE -> when (action) {
            TriggerAction -> "native_web_video_user_trigger"
            RequestAction -> "native_web_video_request"
            RequestSuccessAction -> "native_web_video_request_success"
            RequestFailedAction -> "native_web_video_request_failed"
            ImpressionAction -> "native_web_video_user_impression"
            ClickAction -> "native_web_video_user_click"
        }
        PlayerType.PLAYER_PHOTO -> when (action) {
            TriggerAction -> "native_photo_player_user_trigger"
            RequestAction -> "native_photo_player_request"
            RequestSuccessAction -> "native_photo_player_request_success"
            RequestFailedAction -> "native_photo_player_request_failed"
            ImpressionAction -> "native_photo_player_user_impression"
            ClickAction -> "native_photo_player_user_click"
        }
        PlayerType.PLAYER_VIDEO -> when (action) {
            TriggerAction -> "native_video_player_user_trigger"
            RequestAction -> "native_video_player_request"
            RequestSuccessAction -> "native_video_player_request_success"
            RequestFailedAction -> "native_video_player_request_failed"
            ImpressionAction -> "native_video_player_user_impression"
            ClickAction -> "native_video_player_user_click"
        }
        // PLAYER_WEB follows the player order: RequestSuccessAction gives
        // native_web_player_request_success.
        PlayerType.PLAYER_WEB -> when (action) {
            TriggerAction -> "native_web_player_user_trigger"
            RequestAction -> "native_web_player_request"
            RequestSuccessAction -> "native_web_player_request_success"
            RequestFailedAction -> "native_web_player_request_failed"
            ImpressionAction -> "native_web_player_user_impression"
            ClickAction -> "native_web_player_user_click"
        }
    }

    /**
     * Keeps only the error's code as text, e.g. code 3 yields "3"; nothing else from the error is
     * included.
     */
    fun describeError(error: AdLoadError): String {
        return error.code().toString()
    }

    /**
     * A compile-time 0, inlined at each use.
     */
    const val DEFAULT_INDEX = 0

    // Registers the provider with the ad SDK when this object is first used.
    init {
        // As part of the object initializer this runs once, before the first member access such as
        // eventName completes. Reading DEFAULT_INDEX does not trigger it, because a const is
        // inlined at compile time.
        o00O0OOo_2.OooO0Oo(ProviderFactory(4))
    }
}
