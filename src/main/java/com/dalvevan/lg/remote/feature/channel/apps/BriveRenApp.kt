/*
 * Plain app record whose class and field names @Keep protects from shrinking and renaming.
 */
package com.dalvevan.lg.remote.feature.channel.apps

import androidx.annotation.Keep

@Keep
data class BriveRenApp(
    val id: String,
    val title: String,
    val type: String,
    val cpid: String,
    val adult: Boolean,
    val icon_name: String
)
