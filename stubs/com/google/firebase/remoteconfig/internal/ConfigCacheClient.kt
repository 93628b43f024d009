// Stand-in for Firebase Remote Config's in-memory config cache (see ../FirebaseRemoteConfig.kt).
package com.google.firebase.remoteconfig.internal

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class ConfigCacheClient {
    @Volatile
    private var container: ConfigContainer? = null

    fun put(configContainer: ConfigContainer): Task<ConfigContainer> {
        container = configContainer
        return Tasks.forResult(configContainer)
    }

    fun get(): Task<ConfigContainer?> = Tasks.forResult(container)

    fun getBlocking(): ConfigContainer? = container
}
