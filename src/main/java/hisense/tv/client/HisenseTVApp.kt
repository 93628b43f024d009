/*
 * Holds one application entry the TV reports, keeping typed fields next to the JSONObject in raw
 * so keys without a field of their own can still be read.
 */
package hisense.tv.client

import org.json.JSONObject

/**
 * The generated equals and hashCode include raw, and JSONObject does not override equals, so two
 * apps with identical fields but separate raw instances compare unequal.
 */
data class HisenseTVApp(val url: String,
                        val isunInstalled: Boolean,
                        val name: String,
                        val from: String,
                        val storeType: Int,
                        val appId: String,
                        val move: Boolean,
                        val isFavorite: Boolean,
                        val httpIcon: String,
                        val raw: JSONObject) {

    /**
     * Matches the format a data class would generate and prints raw as compact JSON.
     */
    override fun toString(): String {
        return ("HisenseTVApp(" +
                "url=$url, " +
                "isunInstalled=$isunInstalled, " +
                "name=$name, " +
                "from=$from, " +
                "storeType=$storeType, " +
                "appId=$appId, " +
                "move=$move, " +
                "isFavorite=$isFavorite, " +
                "httpIcon=$httpIcon, " +
                "raw=$raw)")
    }

}
