/*
 * Turns image query results into an album map through MediaListBuilder and hands it to the
 * DispatchHandler. An empty result yields an empty map with no all-photos entry.
 */
package app.media2

import app.cast.analytics.CastDeviceType
import app.core2.DispatchHandler
import app.mediastore.MediaQuery
import remote.common.media.local.LocalMediaItem
import remote.common.media.local.image.ImageItem

class ImageListCallback(private val callback: DispatchHandler) : MediaQuery.ResultCallback<ImageItem> {
    override fun onResult(arrayList: ArrayList<ImageItem>) {
        val map: LinkedHashMap<String, ArrayList<LocalMediaItem>> = if (!arrayList.isEmpty())
            MediaListBuilder.buildAlbumMap(arrayList, CastDeviceType.PHOTO)
            else LinkedHashMap()
        callback.invoke(map)
    }
}
