package remote.common.tester

import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import events.EventRecord
import events.ParamRecord
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The in-app event log of the internal tester panel: every analytics event the app logs is kept
 * here (newest first, at most [MAX_EVENTS]) so the panel can list it, filtered by ad mode.
 * Callers name the logging call log / logEvent / record / test / track; all record one event.
 */
object TestEventLogger {
    private const val TAG = "TestEventLogger"
    private const val MAX_EVENTS = 500
    private const val PREFS = "tester_event_logger"
    private const val KEY_SHOW_AD_REVENUE = "show_ad_revenue"

    enum class AdFilter { ALL, AD_ONLY, HIDE_AD }

    @JvmField val lock = Any()
    @JvmField val events: MutableList<EventRecord> = ArrayList()
    @JvmField val updates = MutableLiveData<Unit>()
    val eventsLiveData: LiveData<Unit> get() = updates

    @JvmField var currentFilter: AdFilter = AdFilter.ALL
    val adFilter: AdFilter get() = currentFilter

    @JvmField var showAdRevenue: Boolean = true

    /** Java callers reach the logger as an instance too. */
    @JvmField val instance = this

    private val AD_PREFIXES = listOf(
        "ad_", "ads_", "native_", "banner_", "inter_", "interstitial_", "other_inter_",
        "app_open_", "open_banner_", "reward", "total_ads_"
    )

    fun isAdRevenueEvent(id: String): Boolean = id.contains("revenue")

    fun isAdEvent(id: String): Boolean =
        isAdRevenueEvent(id) || AD_PREFIXES.any { id.startsWith(it) } || id.contains("_ad_") || id.endsWith("_ad")

    fun setAdFilter(view: Any?, filter: AdFilter) {
        currentFilter = filter
    }

    fun setShowAdRevenue(context: Context, show: Boolean) {
        showAdRevenue = show
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
            .putBoolean(KEY_SHOW_AD_REVENUE, show).apply()
    }

    @JvmStatic
    fun log(bundle: Bundle?, eventName: String) {
        val params = ArrayList<ParamRecord>()
        bundle?.keySet()?.sorted()?.forEach { key ->
            @Suppress("DEPRECATION")
            params.add(ParamRecord(key, bundle.get(key).toString()))
        }
        val time = SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(Date())
        synchronized(lock) {
            events.add(0, EventRecord(eventName, time, params))
            while (events.size > MAX_EVENTS) events.removeAt(events.size - 1)
            updates.postValue(Unit)
        }
        Log.d(TAG, "$eventName $params")
    }

    @JvmStatic fun logEvent(bundle: Bundle?, eventName: String) = log(bundle, eventName)
    @JvmStatic fun record(bundle: Bundle?, eventName: String) = log(bundle, eventName)
    @JvmStatic fun test(bundle: Bundle?, eventName: String) = log(bundle, eventName)

    fun clear() {
        synchronized(lock) {
            events.clear()
            updates.postValue(Unit)
        }
    }

    /** The events logged so far under [eventName], newest first. */
    fun eventsNamed(eventName: String): List<EventRecord> =
        synchronized(lock) { events.filter { it.id == eventName } }
}
