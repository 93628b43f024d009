// Stand-in for Firebase Remote Config's config container (see ../FirebaseRemoteConfig.kt).
package com.google.firebase.remoteconfig.internal

import org.json.JSONObject

class ConfigContainer(val configsJson: JSONObject, val fetchTime: Long) {
    class Builder {
        var builderConfigsJson: JSONObject = JSONObject()

        fun build(): ConfigContainer = ConfigContainer(builderConfigsJson, System.currentTimeMillis())
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}
