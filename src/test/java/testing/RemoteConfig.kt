package testing

import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.RemoteConfigComponent
import com.google.firebase.remoteconfig.internal.ConfigContainer
import org.json.JSONObject
import remote.market.config.ConfigManager

/**
 * Puts [values] in the remote config's activated cache, as an activated fetch does, and waits until
 * the cache holds them: the cache takes them on its own thread, and a read before that, or a later
 * put, could find the values that stood before.
 */
fun FirebaseRemoteConfig.putActivated(values: JSONObject) {
    val put = activatedConfigsCache.put(ConfigContainer(values, System.currentTimeMillis()))
    until("the remote config stored") { put.isComplete }
}

/**
 * The remote config that the app reads: ConfigManager's, once a start has set it up (it stays from
 * test to test in a sandbox), else the current Firebase app's.
 */
fun appRemoteConfig(): FirebaseRemoteConfig {
    val impl = ConfigManager::class.java.getDeclaredField("impl").apply { isAccessible = true }.get(ConfigManager)
    return impl?.let { it.javaClass.getDeclaredField("remoteConfig").apply { isAccessible = true }.get(it) as FirebaseRemoteConfig }
        ?: FirebaseApp.getInstance().get(RemoteConfigComponent::class.java).getDefault()
}
