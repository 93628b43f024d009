/*
 * Wraps one private SharedPreferences file, named by the caller, with typed reads and writes.
 */
package app.ui4

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

class PrefsStore(context: Context, name: String?) {
    val prefs: SharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    fun getBoolean(key: String?, default: Boolean): Boolean {
        return prefs.getBoolean(key, default)
    }

    fun putBoolean(key: String?, value: Boolean) {
        // commit = false applies the edit, so it returns before the change reaches disk.
        prefs.edit(commit = false) {
            putBoolean(key, value)
        }
    }

    fun putString(key: String?, value: String) {
        prefs.edit(commit = false) {
            putString(key, value)
        }
    }

    /**
     * Unlike the other setters, the value comes before the key here.
     */
    fun putInt(value: Int, key: String?) {
        prefs.edit(commit = false) {
            putInt(key, value)
        }
    }
}
