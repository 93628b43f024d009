/*
 * Holds fixed data for the other apps the settings area can promote, keyed by package name, and
 * orders them using a remote config value. getOrderedRecommendations parses that value as a JSON
 * array of package names and maps each one to its RecommendAppItem. Invalid input gives an empty
 * list rather than an error.
 */
package ads.init

import com.dalvevan.lg.remote.R
import com.google.gson.reflect.TypeToken
import app.ui4.GsonHolder
import remote.market.config.ConfigManager
import java.lang.reflect.Type

object RecommendAppRegistry {
    /**
     * Store pages with campaign referrer parameters, one per package. The keys match
     * itemsByPackage, so an item's packageName can be used to look up its page.
     */
    val storeLinks = mapOf(
        "tv.remote.control.firetv" to "https://play.google.com/store/apps/details?id=tv.remote.control.firetv&referrer=utm_source%3Dcrossapp%26utm_medium%3DLGRemoteSettings%26utm_campaign%3DFireRemote_CrossApp_LGRemoteSettings",
        "com.dalvevan.roku.remote" to "https://play.google.com/store/apps/details?id=com.dalvevan.roku.remote&referrer=utm_source%3Dcrossapp%26utm_medium%3DLGRemoteSettings%26utm_campaign%3DRokuRemote_CrossApp_LGRemoteSettings",
        "com.dalvevan.samsung.remote" to "https://play.google.com/store/apps/details?id=com.dalvevan.samsung.remote&referrer=utm_source%3Dcrossapp%26utm_medium%3DLGRemoteSettings%26utm_campaign%3DSamRemote_CrossApp_LGRemoteSettings",
        "com.dalvevan.chromecast" to "https://play.google.com/store/apps/details?id=com.dalvevan.chromecast&referrer=utm_source%3Dcrossapp%26utm_medium%3DLGRemoteSettings%26utm_campaign%3DTVCast_CrossApp_LGRemoteSettings",
        "com.dalvevan.universal.remote" to "https://play.google.com/store/apps/details?id=com.dalvevan.universal.remote&referrer=utm_source%3Dcrossapp%26utm_medium%3DLGRemoteSettings%26utm_campaign%3DUniversalRemote_CrossApp_LGRemoteSettings",
        "com.dalvevan.cast.universal" to "https://play.google.com/store/apps/details?id=com.dalvevan.cast.universal&referrer=utm_source%3Dcrossapp%26utm_medium%3DLGRemoteSettings%26utm_campaign%3DUniversalCast_CrossApp_LGRemoteSettings",
        "com.dalvevan.mirror.sender" to "https://play.google.com/store/apps/details?id=com.dalvevan.mirror.sender&referrer=utm_source%3Dcrossapp%26utm_medium%3DIPTVPlayerSetteings%26utm_campaign%3DUniversalMirror_CrossApp_IPTVPlayerSetteings"
    )

    /**
     * Only packages in this map can appear in the ordered list, and each item's packageName
     * repeats its key.
     */
    val itemsByPackage = mapOf(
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
     * Builds the list in the order given by remote config. Example: ["com.dalvevan.roku.remote", "x",
     * "com.dalvevan.chromecast"] gives two items, roku then chromecast; "x" is dropped, and a
     * repeated package appears twice.
     */
    fun getOrderedRecommendations(): ArrayList<RecommendAppItem> {
        // Fetched on each call rather than cached in this object.
        val orderListJson =
            ConfigManager.getString("lg_remote_settings_promotion_order")
        val packages: ArrayList<String>? = try {
            // The TypeToken subclass keeps the generic ArrayList<String> type at runtime, which
            // Gson needs in order to build a typed list instead of a raw one.
            val type: Type = object : TypeToken<ArrayList<String>>() {}.type
            // Malformed JSON, or a value that is not an array of strings, throws here and is
            // caught below.
            GsonHolder.gson.fromJson(orderListJson, type)
        } catch (e: Exception) {
            // A parse failure only prints the stack trace and yields null, which becomes an empty
            // list.
            e.printStackTrace()
            null
        }

        // The elvis operator also covers a null parse result, and each call returns a new mutable
        // ArrayList.
        return packages?.mapNotNullTo(arrayListOf()) { itemsByPackage[it] } ?: arrayListOf()
    }
}
