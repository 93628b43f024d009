package com.google.android.gms.internal.cast

import webvideo.WebVideoItem

/** Receives each video that VideoDetectTask finds, with the page it was found on. */
fun interface VideoFoundListener {
    fun onVideoFound(sourcePageUrl: String, item: WebVideoItem)
}
