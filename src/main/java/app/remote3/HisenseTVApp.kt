/*
 * Immutable record of one TV app entry, keeping its parsed fields alongside a raw JSONObject.
 */
package app.remote3

import org.json.JSONObject

public data class HisenseTVApp(
    val url: String,
    val isunInstalled: Boolean,
    val name: String,
    val from: String,
    val storeType: Int,
    val appId: String,
    val move: Boolean,
    val isFavorite: Boolean,
    val httpIcon: String,
    val raw: JSONObject,
)
