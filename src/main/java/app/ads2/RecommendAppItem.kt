/*
 * Holds one promoted app's package name, icon, title and event name.
 */
package app.ads2

data class RecommendAppItem(val packageName: String, val icon: Int, val title: Int, val logEvent: String)
