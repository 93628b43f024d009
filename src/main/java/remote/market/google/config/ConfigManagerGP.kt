/*
 * Wraps Firebase Remote Config behind ConfigManagerBase, reading from the library's internal
 * caches instead of the public getters. On construction it parses an optional defaults XML
 * resource and stores it in the default-configs cache. Only after that write completes does it
 * fetch and activate remote values. The outcome goes into configUpdateSuccess and to each
 * listener's onFetchResult. Typed getters look in the activated cache first and then in the
 * defaults; they notify the handler's listeners only when the activated value is used.
 */
package remote.market.google.config

import android.util.Log
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.concurrent.FirebaseExecutors
import com.google.firebase.FirebaseApp
import org.json.JSONException
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import java.io.IOException
import remote.market.config.ConfigManagerBase
import remote.market.config.ConfigValue
import remote.market.config.ConfigValueSource
import remote.market.config.configString
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue
import com.google.firebase.remoteconfig.RemoteConfigComponent
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler

/**
 * Firebase Remote Config 实现
 */
class ConfigManagerGP(private val defaultRes: Int) : ConfigManagerBase() {
    /**
     * Taken from the default FirebaseApp's RemoteConfigComponent, so FirebaseApp must be
     * initialized before this class is constructed.
     */
    private var remoteConfig: FirebaseRemoteConfig
    private val enableRemoteConfig: Boolean

    init {
        remoteConfig = FirebaseApp.getInstance()
            .get(RemoteConfigComponent::class.java).getDefault()
        // Assigned before applyDefaultsThenFetchIfNeeded runs, because its completion listener
        // reads this flag to decide between fetching and reporting directly.
        enableRemoteConfig = true
        // Starting here means a fetch is under way as soon as the manager exists.
        applyDefaultsThenFetchIfNeeded()
    }

    override fun getActiveSnapshot(): Map<String, ConfigValue> =
        remoteConfig.all.mapValues { (_, v) -> v.asConfigValue() }

    /**
     * With a resource id above zero, the XML is parsed and written to the default cache, and the
     * fetch is chained on that write's completion; with zero or less, the fetch starts at once.
     */
    private fun applyDefaultsThenFetchIfNeeded() {
        if (defaultRes > 0) {
            val remoteConfig = this.remoteConfig
            val context = remoteConfig.context
            val defaults = HashMap<String, String>()
            // 解析默认值 XML：<entry><key>…</key><value>…</value></entry>
            try {
                val resources = context.resources
                if (resources == null) {
                    Log.e(
                        "FirebaseRemoteConfig",
                        "Could not find the resources of the current context while trying to set defaults from an XML."
                    )
                } else {
                    val parser = resources.getXml(defaultRes)
                    var eventType = parser.eventType
                    var tag: String? = null
                    var key: String? = null
                    var value: String? = null
                    // Works as a small state machine: START_TAG records the tag, TEXT fills key or
                    // value according to it, and END_TAG of entry commits the pair. For example,
                    // <entry><key>a</key><value>1</value></entry> yields defaults["a"] = "1".
                    while (eventType != XmlPullParser.END_DOCUMENT) {
                        if (eventType == XmlPullParser.START_TAG) {
                            tag = parser.name
                        } else if (eventType == XmlPullParser.END_TAG) {
                            if (parser.name == "entry") {
                                if (key != null && value != null) {
                                    defaults[key] = value
                                } else {
                                    Log.w(
                                        "FirebaseRemoteConfig",
                                        "An entry in the defaults XML has an invalid key and/or value tag."
                                    )
                                }
                                // Reset after each entry so an entry missing a key or value cannot
                                // reuse the previous entry's text.
                                key = null
                                value = null
                            }
                            // Clearing the tag on every END_TAG keeps whitespace text between
                            // elements from overwriting key or value.
                            tag = null
                        } else if (eventType == XmlPullParser.TEXT && tag != null) {
                            when (tag) {
                                "key" -> key = parser.text
                                "value" -> value = parser.text
                                else -> Log.w(
                                    "FirebaseRemoteConfig",
                                    "Encountered an unexpected tag while parsing the defaults XML."
                                )
                            }
                        }
                        eventType = parser.next()
                    }
                }
            } catch (e: XmlPullParserException) {
                // Entries collected before a parse error stay in defaults and are still written
                // below.
                Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e)
            } catch (e: IOException) {
                Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e)
            }
            val task: Task<Void?> = try {
                val builder = ConfigContainer.newBuilder()
                // Each entry becomes a string member of the container's JSON.
                builder.builderConfigsJson = JSONObject(defaults as Map<*, *>)
                val defaultConfigs = builder.build()
                // Mapping to a Void result keeps the put's success or failure as this task's
                // outcome.
                remoteConfig.defaultConfigsCache.put(defaultConfigs)
                    .onSuccessTask(FirebaseExecutors.directExecutor()) { Tasks.forResult<Void?>(null) }
            } catch (e: JSONException) {
                Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e)
                // A completed task stands in so the completion listener, and thus the fetch, still
                // runs.
                Tasks.forResult<Void?>(null)
            }
            // Runs whether or not the defaults write succeeded.
            task.addOnCompleteListener { completed ->
                if (enableRemoteConfig) {
                    fetchRemoteConfig()
                } else {
                    configUpdateSuccess = completed.isSuccessful
                    listeners.forEach { it.onFetchResult(completed.isSuccessful) }
                }
            }
        } else {
            if (enableRemoteConfig) {
                fetchRemoteConfig()
            } else {
                configUpdateSuccess = true
                listeners.forEach { it.onFetchResult(true) }
            }
        }
    }

    private fun FirebaseRemoteConfigValue.asConfigValue(): ConfigValue {
        // A source of 2 maps to REMOTE; every other source maps to DEFAULT.
        val valueSource = if (source == 2) ConfigValueSource.REMOTE else ConfigValueSource.DEFAULT
        return ConfigValue(asString(), valueSource)
    }

    override fun getAll(): Map<String, String> =
        remoteConfig.all.map { (k, v) -> k to v.asString() }.toMap(HashMap())

    override fun getDefaultAll(): Map<String, String> {
            if (defaultRes <= 0) return emptyMap()
            return mutableMapOf<String, String>().apply {
                val app = FirebaseApp.getInstance()
                // Reading the name checks that the app was not deleted.
                app.name
                app.applicationContext.resources.getXml(defaultRes).use { parser ->
                    var currentKey = ""

                    // Pairs elements by order, not by entry: each value is stored under the most
                    // recent key, and currentKey keeps its text across entries until the next key
                    // element. A value seen before any key is skipped.
                    while (parser.eventType != XmlPullParser.END_DOCUMENT) {
                        when (parser.eventType) {
                            XmlPullParser.START_TAG -> {
                                when (parser.name) {
                                    "key" -> currentKey = parser.nextText()
                                    "value" -> if (currentKey.isNotEmpty()) put(currentKey, parser.nextText())
                                }
                            }
                        }
                        // nextText leaves the parser on the END_TAG, so this step moves past it.
                        parser.next()
                    }
                }
            }
        }

    /**
     * Raw strings are matched against the library's true and false patterns. A value in the
     * activated cache that matches neither falls through to the defaults, so active "maybe" with
     * default "true" returns true. When neither cache matches, the result is false.
     */
    override fun getBoolean(key: String): Boolean {
        val store = remoteConfig.getHandler
        val snapshot = store.activatedConfigsCache
        val falsePattern = ConfigGetParameterHandler.FALSE_REGEX
        val truePattern = ConfigGetParameterHandler.TRUE_REGEX

        // raw 值匹配正则，无类型异常；预编译常量
        ConfigGetParameterHandler.getStringFromCache(snapshot, key)?.let { raw ->
            if (truePattern.matcher(raw).matches()) { store.callListeners(snapshot.getBlocking(), key); return true }
            if (falsePattern.matcher(raw).matches()) { store.callListeners(snapshot.getBlocking(), key); return false }
        }
        ConfigGetParameterHandler.getStringFromCache(store.defaultConfigsCache, key)?.let { raw ->
            if (truePattern.matcher(raw).matches()) return true
            if (falsePattern.matcher(raw).matches()) return false
        }
        ConfigGetParameterHandler.logParameterValueDoesNotExist(key, "Boolean")
        return false
    }

    override fun getString(key: String): String {
        val store = remoteConfig.getHandler
        val snapshot = store.activatedConfigsCache
        // Lookup order is activated value (with listener call), then default, then an empty string
        // after logging; configString is applied to whichever wins.
        val raw = ConfigGetParameterHandler.getStringFromCache(snapshot, key)
            ?.also { store.callListeners(snapshot.getBlocking(), key) }
            ?: ConfigGetParameterHandler.getStringFromCache(store.defaultConfigsCache, key)
            ?: run { ConfigGetParameterHandler.logParameterValueDoesNotExist(key, "String"); "" }
        return raw.configString()
    }

    override fun getLong(key: String): Long {
        val store = remoteConfig.getHandler
        val snapshot = store.activatedConfigsCache
        // JSONObject.getLong throws for missing or non-numeric keys, and that exception becomes
        // null here so the lookup falls back to the defaults; a numeric string such as "12" still
        // reads as 12.
        val active = snapshot.getBlocking()?.let {
            try { it.configsJson.getLong(key) } catch (e: JSONException) { null }
        }
        // The container is fetched again only to pass it to the listeners.
        if (active != null) { store.callListeners(snapshot.getBlocking(), key); return active }
        val def = store.defaultConfigsCache.getBlocking()?.let {
            try { it.configsJson.getLong(key) } catch (e: JSONException) { null }
        }
        if (def != null) return def
        ConfigGetParameterHandler.logParameterValueDoesNotExist(key, "Long")
        return 0L
    }

    override fun getActiveValue(key: String): ConfigValue? {
        // Values whose source is 0 give null instead of a ConfigValue.
        return remoteConfig.getHandler.getValue(key).takeIf { it.source != 0 }?.asConfigValue()
    }

    override fun manualRefreshConfig() {
        if (enableRemoteConfig) fetchRemoteConfig()
    }

    // 拉取远程配置，成功后激活
    private fun fetchRemoteConfig() {
        val remoteConfig = this.remoteConfig
        val fetchHandler = remoteConfig.fetchHandler
        // Uses the interval stored in the handler's metadata, or the library default when none is
        // set.
        val minimumFetchInterval = fetchHandler.frcMetadata.frcMetadata.getLong(
            "minimum_fetch_interval_in_seconds",
            ConfigFetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS
        )
        // Copying keeps the added fetch-type header out of the handler's own header map.
        val headers = HashMap(fetchHandler.customHttpHeaders)
        headers["X-Firebase-RC-Fetch-Type"] = ConfigFetchHandler.FetchType.BASE.value + "/1"
        // Chain: read cached fetch result, fetch only if expired and not throttled, drop the
        // result, activate, then report. Any failure before activate skips it and marks the final
        // task unsuccessful.
        fetchHandler.fetchedConfigsCache.get()
            .continueWithTask(fetchHandler.executor) { cached ->
                fetchHandler.fetchIfCacheExpiredAndNotThrottled(cached, minimumFetchInterval, headers)
            }
            .onSuccessTask(FirebaseExecutors.directExecutor()) { Tasks.forResult<Void?>(null) }
            .onSuccessTask(remoteConfig.executor) { remoteConfig.activate() }
            .addOnCompleteListener { task ->
                configUpdateSuccess = task.isSuccessful
                // configUpdateSuccess is set first so listeners reading it see the new result.
                listeners.forEach { it.onFetchResult(task.isSuccessful) }
            }
    }

}
