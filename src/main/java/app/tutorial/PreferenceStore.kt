/*
 * Holds a SharedPreferences instance, exposed as a public read-only property.
 */
package app.tutorial

import android.content.SharedPreferences

class PreferenceStore(val preferences: SharedPreferences)
