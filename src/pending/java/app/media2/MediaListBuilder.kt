/*
 * Groups local images or videos into an ordered map from album name to items. The first key, the
 * localized all-photos or all-videos title, collects every item that passes the checks. Each
 * non-blank bucket name that differs from that title gets its own list as well, so an item can
 * appear in two lists. Lists with more than one item are then sorted with MultiComparator(1). The
 * two mappers are built from the application instance when the object is first used.
 */
package app.media2

import com.dalvevan.lg.remote.R
import com.dalvevan.lg.remote.app.LGApplication
import app.cast.analytics.CastDeviceType
import app.filter.MediaFilter
import app.gallery.ImageItemMapper
import app.sort.MultiComparator
import app.video.provider.VideoItemMapper
import remote.common.media.local.LocalMediaItem
import remote.common.media.local.image.ImageItem
import remote.common.media.local.video.VideoItem

object MediaListBuilder {

    val videoRepository: VideoItemMapper = VideoItemMapper(LGApplication.getInstance())
    val imageRepository: ImageItemMapper = ImageItemMapper(LGApplication.getInstance())

    fun buildAlbumMap(
        arrayList: ArrayList<out LocalMediaItem>, deviceType: CastDeviceType): LinkedHashMap<String, ArrayList<LocalMediaItem>> {
        val map = LinkedHashMap<String, ArrayList<LocalMediaItem>>()
        val key = LGApplication.getInstance().getString(
            if (deviceType == CastDeviceType.PHOTO) R.string.all_photos_title
            else R.string.all_videos_title
        )
        // Inserted first so the all-items list leads the LinkedHashMap's order and exists even
        // when no item passes.
        map[key] = ArrayList<LocalMediaItem>()
        for (item in arrayList) {
            // Items with missing metadata or filtered out are skipped
            if (item !is ImageItem) {
                // Items that are neither ImageItem nor VideoItem are dropped outright.
                if (item !is VideoItem) {
                    continue
                } else {
                    if (item.duration == 0L ||
                        item.height == 0 ||
                        item.width == 0
                    ) continue
                    if (MediaFilter.isIgnoredFile(item)) continue
                }
            } else {
                if (item.width == 0 ||
                    item.height == 0 ||
                    item.size == 0
                ) continue
                if (MediaFilter.isIgnoredFile(item)) continue
            }

            map[key]?.add(item)

            if (!item.bucketName.isBlank()) {
                // A bucket named exactly like the all-items title is not added again, which would
                // list the item twice. Example: an image in bucket "Camera" lands in the title
                // list and in "Camera".
                if (item.bucketName != key) {
                    val key2 = item.bucketName
                    var list: ArrayList<LocalMediaItem>? = map[key2]
                    if (list == null) {
                        list = ArrayList()
                        map[key2] = list
                    }
                    list.add(item)
                }
            }
        }

        val it = map.values.iterator()
        while (it.hasNext()) {
            val list = it.next()
            // Empty and single-item lists are already in order.
            if (list.size > 1) {
                list.sortWith(MultiComparator(1))
            }
        }
        return map
    }
}
