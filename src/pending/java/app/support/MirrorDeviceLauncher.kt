/*
 * Holds process-wide launch state: the default preferences, a consent manager and the last launch
 * time.
 */
package app.support

import android.content.SharedPreferences
import app.consent.ConsentManager

object MirrorDeviceLauncher {
    lateinit var appDefaultSP: SharedPreferences
    var consentListener: ConsentManager? = null
    var lastLaunch = 0L
}
