package app.attribution

import app.ui4.PrefsStore

class PreferenceStore(val storage: PrefsStore) {
    /**
     * A missing key and a stored empty value both come back as null.
     */
    fun getNonEmptyString(key: String): String? {
        val value = storage.prefs.getString(key, "")
        return if (value.isNullOrEmpty()) null else value
    }
}
