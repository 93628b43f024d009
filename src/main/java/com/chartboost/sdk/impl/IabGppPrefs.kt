package com.chartboost.sdk.impl

import android.content.SharedPreferences

/**
 * Read-only accessor for the IAB GPP values stored in the default SharedPreferences.
 */
internal class IabGppPrefs(
    private val defaultSharedPreferences: SharedPreferences,
) {
    /** The stored IAB GPP string, or null when none is present. */
    val gppString: String? get() = defaultSharedPreferences.getString(KEY_GPP_STRING, null)

    /** The stored IAB GPP SID, or null when none is present. */
    val gppSid: String? get() = defaultSharedPreferences.getString(KEY_GPP_SID, null)

    private companion object {
        // These must match the IAB GPP in-app key names exactly; any other spelling makes both
        // getters return null.
        const val KEY_GPP_STRING = "IABGPP_HDR_GppString"
        const val KEY_GPP_SID = "IABGPP_GppSID"
    }
}
