/*
 * Process-wide settings holder; appDefaultSP is lateinit, so it must be assigned before
 * ConsentUpdater reads it.
 */
package app.solvaro

import android.content.SharedPreferences
import consent.ConsentManager

object AppPrefs {
    @JvmField
    var lastUpdate: Long = 0

    @JvmField
    var consentListener: ConsentManager? = null
    lateinit var appDefaultSP: SharedPreferences
}
