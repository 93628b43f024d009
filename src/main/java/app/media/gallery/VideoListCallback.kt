/*
 * Hands loaded video items to the wrapped callback as album folders under the video title; when
 * nothing was loaded it passes an empty map instead.
 */
package app.media.gallery

import app.media.loader.MediaStoreSource
import app.remote.ui.VideoResultCallback
import cast.stats.CastEventType
import remote.common.media.local.video.VideoItem

class VideoListCallback(val callback: VideoResultCallback) : MediaStoreSource.LoadCallback<VideoItem> {

    override fun onLoaded(list: ArrayList<VideoItem>) {
        if (list.isEmpty()) {
            callback.invoke(LinkedHashMap())
            return
        }
        callback.invoke(MediaFolderBuilder.buildFolders(list, CastEventType.VIDEO))
    }
}
