/*
 * Turns an AdPlacement into fixed analytics event names for trigger, impression and click, chosen
 * by the placement's ordinal, and gathers all of them into one list built on first use. All three
 * lookups share one ordinal table, so ordinals 13 and 14 give the same names in each. Past ordinal
 * 17 the trigger lookup throws, while the other two return null, which the combined list drops.
 */
package ads.init

/**
 * EventNames - Maps AdPlacement to analytics event names
 */
object EventNames {
    /**
     * Every placement's impression, click and trigger names, then the three request names; built
     * once, on first use.
     */
    val allEventNames: List<String> by lazy {
        // Each placement adds impression, click, then trigger, so ordinals 13 and 14 put duplicate
        // names in the list. First access throws if any placement has an ordinal above 17, because
        // the trigger lookup has no null case.
        AdPlacement.entries.flatMap { listOf(getImpressionEventName(it), getClickEventName(it), getTriggerEventName(it)) }
            .filterNotNull() + listOf("other_inter_id_request", "other_inter_id_request_success", "other_inter_id_request_failed")
    }

    const val DEFAULT_INDEX = 0

    // Cases below are keyed by AdPlacement ordinal
    fun getTriggerEventName(placement: AdPlacement): String {
        // Because this matches on ordinal rather than on the entry, reordering or inserting
        // AdPlacement entries shifts every name after that point.
        return when (placement.ordinal) {
            0 -> "close_remove_ad_trigger_imp"
            1 -> "close_pro_trigger_imp"
            2 -> "connect_device_user_trigger"
            3 -> "close_search_user_trigger"
            4 -> "photo_album_user_trigger"
            5 -> "video_album_user_trigger"
            6 -> "casting_photo_user_trigger"
            7 -> "casting_video_user_trigger"
            8 -> "enter_web_user_trigger"
            9 -> "exit_web_video_home_user_trigger"
            10 -> "casting_web_user_trigger"
            11 -> "tab_user_trigger"
            12 -> "remote_user_trigger"
            13, 14 -> "enter_mirror_user_trigger"
            15 -> "exit_mirror_user_trigger"
            16 -> "click_channel_user_trigger"
            17 -> "remove_ad_tutorial_user_trigger"
            else -> throw NoWhenBranchMatchedException()
        }
    }

    fun getImpressionEventName(placement: AdPlacement?): String? {
        // A null placement makes the subject null, which falls to the else branch and returns
        // null, just as any ordinal above 17 does.
        return when (placement?.ordinal) {
            0 -> "close_remove_ad_imp_success"
            1 -> "close_pro_imp_success"
            2 -> "connect_device_user_impression"
            3 -> "close_search_user_impression"
            4 -> "photo_album_user_impression"
            5 -> "video_album_user_impression"
            6 -> "casting_photo_user_impression"
            7 -> "casting_video_user_impression"
            8 -> "enter_web_user_impression"
            9 -> "exit_web_video_home_user_impression"
            10 -> "casingt_web_user_impression"
            11 -> "tab_user_impression"
            12 -> "remote_user_impression"
            13, 14 -> "enter_mirror_user_impression"
            15 -> "exit_mirror_user_impression"
            16 -> "click_channel_user_impression"
            17 -> "remove_ad_tutorial_user_impression"
            else -> null
        }
    }

    fun getClickEventName(placement: AdPlacement?): String? {
        // Uses the same ordinal table and null handling as the impression lookup.
        return when (placement?.ordinal) {
            0 -> "close_remove_ad_click"
            1 -> "close_pro_click"
            2 -> "connect_device_user_click"
            3 -> "close_search_user_click"
            4 -> "photo_album_user_click"
            5 -> "video_album_user_click"
            6 -> "casting_photo_user_click"
            7 -> "casting_video_user_click"
            8 -> "enter_web_user_click"
            9 -> "exit_web_video_home_user_click"
            10 -> "casting_web_user_click"
            11 -> "tab_user_click"
            12 -> "remote_user_click"
            13, 14 -> "enter_mirror_user_click"
            15 -> "exit_mirror_user_click"
            16 -> "click_channel_user_click"
            17 -> "remove_ad_tutorial_user_click"
            else -> null
        }
    }
}
