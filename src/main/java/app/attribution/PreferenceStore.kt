/*
 * Wraps a preference store so that a missing or empty string reads as null.
 */
package app.attribution


class PreferenceStore(val storage: util.PreferenceStore) {
    fun getNonEmptyString(key: String): String? {
        val value = storage.preferences.getString(key, "")
        return if (value.isNullOrEmpty()) null else value
    }
}
