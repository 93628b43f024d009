/*
 * Holds one recommended app: its package, drawable and string resource ids, and click event name.
 */
package ads.init

data class RecommendAppItem(
    val packageName: String,
    val icon: Int,
    val title: Int,
    val logEvent: String
)
