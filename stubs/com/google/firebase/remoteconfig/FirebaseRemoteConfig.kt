// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served by the registry):
// the members that the app's remote-config manager calls. Defaults are stored and read for real; a fetch
// fails because no Remote Config backend can be reached here.
package com.google.firebase.remoteconfig

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.remoteconfig.internal.ConfigCacheClient
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler
import java.util.concurrent.Executor
import java.util.concurrent.Executors

class FirebaseRemoteConfig internal constructor(val context: Context) {
    val executor: Executor = Executors.newSingleThreadExecutor()
    val defaultConfigsCache = ConfigCacheClient()
    val activatedConfigsCache = ConfigCacheClient()
    val fetchedConfigsCache = ConfigCacheClient()
    val getHandler = ConfigGetParameterHandler(activatedConfigsCache, defaultConfigsCache)
    val fetchHandler = ConfigFetchHandler(context, fetchedConfigsCache, executor)

    /** Every key of the activated and default values, the activated one winning. */
    val all: Map<String, FirebaseRemoteConfigValue>
        get() {
            val keys = HashSet<String>()
            activatedConfigsCache.getBlocking()?.configsJson?.keys()?.forEach { keys.add(it) }
            defaultConfigsCache.getBlocking()?.configsJson?.keys()?.forEach { keys.add(it) }
            return keys.associateWith { getHandler.getValue(it) }
        }

    /** Moves the last fetched values into the activated ones; true when there was something new. */
    fun activate(): Task<Boolean> {
        val fetched = fetchedConfigsCache.getBlocking() ?: return Tasks.forResult(false)
        val activated = activatedConfigsCache.getBlocking()
        if (activated != null && activated.fetchTime >= fetched.fetchTime) return Tasks.forResult(false)
        return activatedConfigsCache.put(fetched).continueWith(executor) { it.isSuccessful }
    }

    companion object {
        const val VALUE_SOURCE_STATIC = 0
        const val VALUE_SOURCE_DEFAULT = 1
        const val VALUE_SOURCE_REMOTE = 2
    }
}
