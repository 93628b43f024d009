/*
 * Holds one app entry for a device; id, deviceId, title, icon and rank have no defaults.
 */
package app.channel.apps

data class ChannelItem(
    val id: String,
    val deviceId: String,
    val title: String,
    val icon: String?,
    val systemApp: Boolean = false,
    val installTime: Long = 0L,
    val rank: Int,
    val favorite: Boolean = false,
    val favoriteTime: Long = 0L
)
