/*
 * Turns video query results into an album map through MediaListBuilder and hands it to the
 * MultiActionFunction. An empty result yields an empty map with no all-videos entry.
 */
package app.media2

import app.cast.analytics.CastDeviceType
import app.lambda.MultiActionFunction
import app.mediastore.MediaQuery
import remote.common.media.local.LocalMediaItem
import remote.common.media.local.video.VideoItem

class VideoListCallback(private val callback: MultiActionFunction) : MediaQuery.ResultCallback<VideoItem> {
    override fun onResult(arrayList: ArrayList<VideoItem>) {
        val map: LinkedHashMap<String, ArrayList<LocalMediaItem>> = if (!arrayList.isEmpty())
            MediaListBuilder.buildAlbumMap(arrayList, CastDeviceType.VIDEO)
            else LinkedHashMap()
        callback.invoke(map)
    }
}
