/*
 * Holds the settings for one mirroring session, given to WebMirrorManager.start and passed on to
 * the service through consumePendingParams.
 */
package com.dalvevan.webmirror

import android.content.Intent

data class WebMirrorParams(
    val enableSystemAlert: Boolean,
    val videoWidth: Int,
    val videoHeight: Int,
    val videoFrameRate: Int,
    val enableAudio: Boolean,
    val notificationIcon: Int = 0,
    val notificationTitle: String = "",
    val notificationContent: String = "",
    val notificationClickTargets: ArrayList<Intent> = ArrayList()
)
