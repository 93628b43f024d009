package com.dalvevan.urlextractor

import android.content.Context
import androidx.annotation.Keep
import app.base.LooperBase
import app.hls.M3u8Downloader
import app.hls.M3u8LiveLooper

class M3U8LooperHelper {

    /**
     * Returns a LiveLooper when isLive is true, otherwise a VodLooper; both get the same context,
     * URL and URL-building callback.
     */
    companion object {
        /**
         * 根据 isLive 创建直播或点播的 looper
         */
        @Keep
        fun newLooper(
            appContext: Context,
            originUrl: String,
            isLive: Boolean,
            generateUrlAction: (
                (String,
                 String,
                 Boolean) -> String
            )
        ): LooperBase = if (isLive) M3u8LiveLooper(appContext, originUrl, generateUrlAction)
        else M3u8Downloader(appContext, originUrl, generateUrlAction)

    }

}
