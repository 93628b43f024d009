/*
 * Serves config values from a local map (localConfigs) when one is set, otherwise from a backend
 * built reflectively in init. init runs once. When isFeishuConfigPackage is true, it starts a
 * startup fetch that reads two asset files on a background thread while a main-thread timeout
 * races it. Whichever reaches finishLocalFetch first, as decided by LocalConfigStartupState, sets
 * readiness and notifies the locally held listeners. In the other mode, readiness, refresh and
 * listeners are delegated to the backend. changeValue overrides existing local keys and records
 * them as edits.
 */
package remote.market.config

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import kotlin.concurrent.thread
import remote.market.google.config.ConfigManagerGP
import app.ui4.Logger2
import util.MainHandler
import java.io.BufferedReader
import java.util.concurrent.CopyOnWriteArrayList

object ConfigManager {

    private const val TAG = "ConfigManager"

    /**
     * Swapped as a whole into the volatile field, so other threads see values, source and
     * editedKeys together; editedKeys makes entry report LOCAL_EDIT.
     */
    data class LocalConfigs(
        val values: Map<String, String>,
        val source: ConfigValueSource,
        val editedKeys: Set<String> = emptySet(),
    )
    /**
     * Copy-on-write, so finishLocalFetch iterates a snapshot even if listeners are added or
     * removed meanwhile.
     */
    private val localListeners = CopyOnWriteArrayList<OnFetchResultListener>()

    private var impl: ConfigManagerBase? = null
    /**
     * Set before any work, so a second init returns early even when backend construction failed.
     */
    private var initialized = false
    private var isFeishuConfigPackage = false
    @Volatile
    private var localConfigs: LocalConfigs? = null
    @Volatile
    private var localConfigReady = false
    /**
     * Stays null until refreshLocalConfigOnStartup; while null, finishLocalFetch returns at once
     * and new listeners get no replayed result.
     */
    private var localStartup: LocalConfigStartupState? = null
    /**
     * Both the timeout runnable and the fetch result run here, one at a time on the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Reflective construction through a public Int constructor; on failure impl is null and every
     * delegating getter falls back.
     */
    private fun constructGPImpl(gpDefaultValueRes: Int): ConfigManagerBase? {
        return try {
            val clazz = ConfigManagerGP::class.java
            val c = clazz.getConstructor(Int::class.java)
            c.newInstance(gpDefaultValueRes) as ConfigManagerBase
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private fun constructAmazonImpl(context: Context, amazonDefaultValueRes: Int): ConfigManagerBase? {
        return try {
            val clazz = Class.forName("remote.market.amazon.config.ConfigManagerAmazon")
            val c = clazz.getConstructor(Context::class.java, Int::class.java)
            c.newInstance(context, amazonDefaultValueRes) as ConfigManagerBase
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun init(context: Context, gpDefaultValueRes: Int, amazonDefaultValueRes: Int) {
        if (initialized) return
        initialized = true
        isFeishuConfigPackage = false
        tryToReadTestLocalConfigFromAsset(context)
        val configImpl = constructGPImpl(gpDefaultValueRes)
        impl = configImpl
        if (isFeishuConfigPackage) {
            // The background thread keeps the application context rather than the caller's
            // Context.
            refreshLocalConfigOnStartup(context.applicationContext)
        }
    }

    fun isConfigUpdateSuccess(): Boolean {
        // In local mode readiness comes from the startup fetch and stays false until
        // finishLocalFetch sets it.
        if (isFeishuConfigPackage) return localConfigReady
        return impl?.isConfigUpdateSuccess() ?: false
    }

    fun isConfigFromLocalTestFile(): Boolean {
        return localConfigs != null
    }

    fun refreshConfig() {
        if (isFeishuConfigPackage) return
        impl?.manualRefreshConfig()
    }

    fun changeValue(key: String, value: String) {
        val current = localConfigs ?: return
        // Only keys already present, with a different value, are changed; without a local map the
        // call is ignored. Example: values {a=1}, changeValue(a,2) gives {a=2} and editedKeys {a},
        // while changeValue(b,2) changes nothing.
        if (current.values.containsKey(key) && current.values[key] != value) {
            // A new LocalConfigs is built rather than mutated, so readers holding the old
            // reference keep a consistent snapshot.
            localConfigs = current.copy(
                values = current.values + (key to value),
                editedKeys = current.editedKeys + key,
            )
        }
    }

    fun getLocalPackagedSnapshot(): Map<String, String> {
        return localConfigs?.values?.toMap().orEmpty()
    }

    fun getRemoteConfigSnapshot(): Map<String, String> {
        return impl?.getAll().orEmpty()
    }

    fun getDefaultConfigSnapshot(): Map<String, String> {
        return impl?.getDefaultAll().orEmpty()
    }

    fun getActiveSnapshot(): Map<String, ConfigValue> {
        val current = localConfigs
        if (current == null) {
            return impl?.getActiveSnapshot().orEmpty()
        }
        // Each value is tagged by entry: edited keys report LOCAL_EDIT, the rest the map's source.
        return current.values.mapValues { (key, value) -> entry(current, key, value) }
    }

    fun getActiveValue(key: String): ConfigValue? {
        val current = localConfigs
        if (current == null) return impl?.getActiveValue(key)
        val value = current.values[key] ?: return null
        return entry(current, key, value)
    }

    private fun entry(configs: LocalConfigs, key: String, value: String): ConfigValue {
        val source = if (key in configs.editedKeys) ConfigValueSource.LOCAL_EDIT else configs.source
        return ConfigValue(value, source)
    }

    fun getAll(): Map<String, String> {
        val current = localConfigs
        if (current != null) return current.values
        return impl?.getAll().orEmpty()
    }

    /**
     * The key is trimmed for both sources, so " a " and "a" read the same entry.
     */
    fun getString(key: String): String {
        val current = localConfigs
        if (current != null) {
            val str = current.values[key.trim()] ?: return ""
            return str.configString()
        }
        return impl?.getString(key.trim()) ?: ""
    }

    fun getLong(key: String): Long {
        val current = localConfigs
        if (current != null) {
            // A missing local key gives -1 but a missing backend gives 0; a local value that is
            // not a valid long makes toLong throw NumberFormatException.
            val str = current.values[key.trim()] ?: return -1
            return str.toLong()
        }
        return impl?.getLong(key.trim()) ?: 0
    }

    fun getBoolean(key: String): Boolean {
        val current = localConfigs
        if (current != null) {
            val str = current.values[key.trim()] ?: return false
            // toBoolean is true only for "true", ignoring case; "yes" or "1" read as false.
            return str.toBoolean()
        }
        return impl?.getBoolean(key.trim()) ?: false
    }

    fun registerOnFetchResultListener(onFetchResultListener: OnFetchResultListener) {
        if (isFeishuConfigPackage) {
            // In local mode the change is queued on MainHandler, so the listener is not yet
            // registered when this returns.
            MainHandler.post { registerListener(onFetchResultListener) }
        } else {
            impl?.registerOnFetchResultListener(onFetchResultListener)
        }
    }

    fun unregisterOnFetchResultListener(onFetchResultListener: OnFetchResultListener) {
        if (isFeishuConfigPackage) {
            MainHandler.post { unregisterListener(onFetchResultListener) }
        } else {
            impl?.unregisterOnFetchResultListener(onFetchResultListener)
        }
    }

    private fun registerListener(listener: OnFetchResultListener) {
        // addIfAbsent makes a duplicate registration a no-op; only a newly added listener gets the
        // result replayed, and only once startup has finished.
        val first = localListeners.addIfAbsent(listener)
        val startup = localStartup
        if (first && startup != null && startup.isFinished) {
            listener.onFetchResult(localConfigReady)
        }
    }

    private fun unregisterListener(listener: OnFetchResultListener) {
        localListeners.remove(listener)
    }

    fun getConfigWaitTimeoutMs(): Long {
        if (isFeishuConfigPackage) {
            return FEISHU_CONFIG_WAIT_TIMEOUT_MS
        }
        return CONFIG_WAIT_TIMEOUT_MS
    }

    /**
     * Reached by both the timeout runnable and the posted fetch result; work proceeds only when
     * startup.complete accepts the call.
     */
    private fun finishLocalFetch(configs: Map<String, String>?, result: String, startedMs: Long) {
        val startup = localStartup ?: return
        if (!startup.complete(configs, SystemClock.elapsedRealtime())) return
        // A null acceptedConfigs leaves any existing localConfigs in place.
        startup.acceptedConfigs?.let { localConfigs = LocalConfigs(it, ConfigValueSource.FEISHU) }
        localConfigReady = startup.isReady
        val entries = localConfigs?.values?.size ?: 0
        Logger2.log(
            TAG,
            "Feishu startup $result, ready=$localConfigReady, entries=$entries, elapsedMs=${SystemClock.elapsedRealtime() - startedMs}"
        )
        for (listener in localListeners) {
            listener.onFetchResult(localConfigReady)
        }
    }

    private fun refreshLocalConfigOnStartup(context: Context) {
        val startedMs = SystemClock.elapsedRealtime()
        val timeoutMs = getConfigWaitTimeoutMs()
        val deadlineMs = startedMs + timeoutMs
        // The second argument is true only when localConfigs already holds at least one entry.
        localStartup = LocalConfigStartupState(deadlineMs, !localConfigs?.values.isNullOrEmpty())
        // The fetcher shares the deadline that the posted result is checked against.
        val fetcher = FeishuLocalConfigFetcher(deadlineMs)
        val timeout = Runnable {
            fetcher.cancel()
            finishLocalFetch(null, "timeout", startedMs)
        }
        // Example: starting at 10,000 ms elapsed with the 5000 ms budget gives a deadline of
        // 15,000 ms; if startup is still unfinished then, it ends with null configs.
        mainHandler.postDelayed(timeout, timeoutMs)
        thread(name = "FeishuLocalConfig") {
            var values: Map<String, String>? = null
            // Any exception while reading, parsing or fetching becomes "failure:<ClassName>" with
            // values left null, so listeners are still notified.
            val result = try {
                val sourceJson = context.assets.open("test_firebase_config_source.json")
                    .bufferedReader().use(BufferedReader::readText)
                val source = FeishuLocalConfigSource.parse(sourceJson)
                val credentialsJson = context.assets.open("test_firebase_config_credentials.json")
                    .bufferedReader().use(BufferedReader::readText)
                values = fetcher.fetch(source, credentialsJson)
                "success"
            } catch (e: Exception) {
                "failure:${e.javaClass.simpleName}"
            }
            // Posting to mainHandler serializes this with the timeout runnable, so the two cannot
            // interleave.
            mainHandler.post {
                val startup = localStartup
                // If the timeout already finished startup, this late result is dropped.
                if (startup == null || startup.isFinished) return@post
                // Cancels the pending timeout so it does not run after this result is handled.
                mainHandler.removeCallbacks(timeout)
                // A result that arrives after the deadline is treated as a timeout.
                if (SystemClock.elapsedRealtime() >= deadlineMs) {
                    fetcher.cancel()
                    finishLocalFetch(null, "timeout", startedMs)
                    return@post
                }
                finishLocalFetch(values, result, startedMs)
            }
        }
    }

    private fun tryToReadTestLocalConfigFromAsset(context: Context) {
    }

    /**
     * Wait budget returned by getConfigWaitTimeoutMs when isFeishuConfigPackage is false.
     */
    private const val CONFIG_WAIT_TIMEOUT_MS = 1000L

    /**
     * Local-mode budget, also the startup timeout delay and the offset used for the fetch
     * deadline.
     */
    private const val FEISHU_CONFIG_WAIT_TIMEOUT_MS = 5000L
}
