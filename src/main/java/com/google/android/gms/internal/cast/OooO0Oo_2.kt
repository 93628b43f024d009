package com.google.android.gms.internal.cast

import webvideo.VideoItem2

/** Receives each video that VideoDetectTask finds, with the page it was found on. */
fun interface OooO0Oo_2 {
    fun OooO0OO(sourcePageUrl: String, item: VideoItem2)
}
