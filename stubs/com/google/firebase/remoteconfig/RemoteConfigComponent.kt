// Stand-in for Firebase Remote Config's per-app component (see FirebaseRemoteConfig.kt).
package com.google.firebase.remoteconfig

import android.content.Context

class RemoteConfigComponent(private val context: Context) {
    private val defaultInstance by lazy { FirebaseRemoteConfig(context.applicationContext) }

    fun getDefault(): FirebaseRemoteConfig = defaultInstance
}
