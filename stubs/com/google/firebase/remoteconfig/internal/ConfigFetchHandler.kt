// Stand-in for Firebase Remote Config's fetch handler (see ../FirebaseRemoteConfig.kt). No Remote Config
// backend can be reached here, so a fetch that is due fails; one within the minimum interval of the last
// stored fetch answers from the cache.
package com.google.firebase.remoteconfig.internal

import android.content.Context
import android.content.SharedPreferences
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.Executor

class ConfigFetchHandler(
    context: Context,
    val fetchedConfigsCache: ConfigCacheClient,
    val executor: Executor,
) {
    enum class FetchType(val value: String) {
        BASE("BASE"),
        REALTIME("REALTIME"),
    }

    class ConfigMetadataClient(val frcMetadata: SharedPreferences)

    class FetchResponse(val fetchedConfigs: ConfigContainer?)

    val frcMetadata = ConfigMetadataClient(
        context.getSharedPreferences("frc_firebase_settings", Context.MODE_PRIVATE)
    )
    val customHttpHeaders: Map<String, String> = HashMap()

    fun fetchIfCacheExpiredAndNotThrottled(
        cachedFetchConfigsTask: Task<ConfigContainer?>,
        minimumFetchIntervalInSeconds: Long,
        extraHttpHeaders: Map<String, String>,
    ): Task<FetchResponse> {
        val cached = if (cachedFetchConfigsTask.isSuccessful) cachedFetchConfigsTask.result else null
        if (cached != null &&
            System.currentTimeMillis() - cached.fetchTime < minimumFetchIntervalInSeconds * 1000
        ) {
            return Tasks.forResult(FetchResponse(cached))
        }
        return Tasks.forException(
            IllegalStateException("No Remote Config backend is reachable (headers: ${extraHttpHeaders.keys})")
        )
    }

    companion object {
        const val DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS = 43200L
    }
}
