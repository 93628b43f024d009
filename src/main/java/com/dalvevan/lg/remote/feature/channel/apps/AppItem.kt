/*
 * Holds one app's display data plus its per-device rank and favorite state, which can change after
 * creation.
 */
package com.dalvevan.lg.remote.feature.channel.apps

data class AppItem (
    val id: String?,
    var deviceId: String?,
    val title: String?,
    val icon: String?,
    var systemApp: Boolean?,
    val installTime: Long,
    var rank: Int,
    var favorite: Boolean,
    var favoriteTime: Long
)
