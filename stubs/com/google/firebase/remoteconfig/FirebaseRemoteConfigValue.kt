// Stand-in for Firebase Remote Config's value type (see FirebaseRemoteConfig.kt).
package com.google.firebase.remoteconfig

/** A value with its source: 0 static (absent), 1 default, 2 remote. */
class FirebaseRemoteConfigValue(private val value: String, val source: Int) {
    fun asString(): String = value
}
