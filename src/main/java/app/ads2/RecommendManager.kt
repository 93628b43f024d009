/*
 * Builds the ordered list of promoted apps from remote configuration. A fixed table maps each
 * known package name to its display item. The config value is a JSON array of package names, and
 * it decides which apps appear and in what order. A second table keeps a store link for each
 * package, and each link carries campaign referrer parameters.
 */
package app.ads2

import com.dalvevan.lg.remote.R
import com.google.gson.reflect.TypeToken
import remote.market.config.ConfigManager
import app.ui4.GsonHolder

object RecommendManager {
    /**
     * Each key repeats its item's packageName, so looking up a config entry returns the matching
     * item. A name missing here is skipped when the list is built.
     */
    private val itemsByPackage = mapOf(
        "tv.remote.control.firetv" to RecommendAppItem(
            "tv.remote.control.firetv",
            R.drawable.icon_firetv,
            R.string.fire_tv,
            "click_settings_remote_firetv"
        ),
        "com.dalvevan.roku.remote" to RecommendAppItem(
            "com.dalvevan.roku.remote",
            R.drawable.icon_roku,
            R.string.roku,
            "click_settings_remote_roku"
        ),
        "com.dalvevan.samsung.remote" to RecommendAppItem(
            "com.dalvevan.samsung.remote",
            R.drawable.icon_samsung,
            R.string.samsung,
            "click_settings_remote_samsung"
        ),
        "com.dalvevan.chromecast" to RecommendAppItem(
            "com.dalvevan.chromecast",
            R.drawable.icon_chromecast,
            R.string.chromecast,
            "click_settings_tv_cast"
        ),
        "com.dalvevan.universal.remote" to RecommendAppItem(
            "com.dalvevan.universal.remote",
            R.drawable.icon_universal_remote,
            R.string.universal_remote,
            "click_settings_universal_remote"
        ),
        "com.dalvevan.cast.universal" to RecommendAppItem(
            "com.dalvevan.cast.universal",
            R.drawable.icon_universal_cast,
            R.string.universal_cast,
            "click_settings_universal_cast"
        ),
        "com.dalvevan.mirror.sender" to RecommendAppItem(
            "com.dalvevan.mirror.sender",
            R.drawable.icon_universal_mirror,
            R.string.app_universal_mirror,
            "click_settings_universal_mirror"
        )
    )
    /**
     * Keyed by the same package names as itemsByPackage. Each value is a store page link whose
     * referrer query is already percent-encoded.
     */
    private val storeLinks = mapOf<String, String>(
        "tv.remote.control.firetv" to "https://play.google.com/store/apps/details?id=tv.remote.control.firetv&referrer=utm_source%3Dcrossapp%26utm_medium%3DLGRemoteSettings%26utm_campaign%3DFireRemote_CrossApp_LGRemoteSettings",
        "com.dalvevan.roku.remote" to "https://play.google.com/store/apps/details?id=com.dalvevan.roku.remote&referrer=utm_source%3Dcrossapp%26utm_medium%3DLGRemoteSettings%26utm_campaign%3DRokuRemote_CrossApp_LGRemoteSettings",
        "com.dalvevan.samsung.remote" to "https://play.google.com/store/apps/details?id=com.dalvevan.samsung.remote&referrer=utm_source%3Dcrossapp%26utm_medium%3DLGRemoteSettings%26utm_campaign%3DSamRemote_CrossApp_LGRemoteSettings",
        "com.dalvevan.chromecast" to "https://play.google.com/store/apps/details?id=com.dalvevan.chromecast&referrer=utm_source%3Dcrossapp%26utm_medium%3DLGRemoteSettings%26utm_campaign%3DTVCast_CrossApp_LGRemoteSettings",
        "com.dalvevan.universal.remote" to "https://play.google.com/store/apps/details?id=com.dalvevan.universal.remote&referrer=utm_source%3Dcrossapp%26utm_medium%3DLGRemoteSettings%26utm_campaign%3DUniversalRemote_CrossApp_LGRemoteSettings",
        "com.dalvevan.cast.universal" to "https://play.google.com/store/apps/details?id=com.dalvevan.cast.universal&referrer=utm_source%3Dcrossapp%26utm_medium%3DLGRemoteSettings%26utm_campaign%3DUniversalCast_CrossApp_LGRemoteSettings",
        "com.dalvevan.mirror.sender" to "https://play.google.com/store/apps/details?id=com.dalvevan.mirror.sender&referrer=utm_source%3Dcrossapp%26utm_medium%3DIPTVPlayerSetteings%26utm_campaign%3DUniversalMirror_CrossApp_IPTVPlayerSetteings"
    )

    /**
     * Returns a new list on each call, so callers may change it without touching the tables.
     */
    fun getRecommendDataForConfig(): ArrayList<RecommendAppItem> {
        val str = ConfigManager.getString("lg_remote_settings_promotion_order")
        var packages: ArrayList<String>? = null
        try {
            // Parsing into a TypeToken type keeps String as the generic element type, which a
            // plain class literal would lose.
            packages = GsonHolder.gson.fromJson<ArrayList<String>>(
                str,
                object : TypeToken<ArrayList<String>>() {}.type
            )
        } catch (exception: Exception) {
            // Malformed JSON is logged and leaves packages null, so the method returns an empty
            // list instead of failing.
            exception.printStackTrace()
        }
        val arrayList = ArrayList<RecommendAppItem>()
        if (packages != null) {
            // Order and duplicates follow the config. For three names where the middle one has no
            // table entry, the result holds two items, first then third. A name listed twice
            // yields the same item twice.
            for (packageName in packages) {
                val item = itemsByPackage[packageName]
                if (item != null) {
                    arrayList.add(item)
                }
            }
        }
        return arrayList
    }
}
