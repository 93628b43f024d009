/*
 * Groups loaded photos or videos into named folders. Each item must pass checks on its dimensions,
 * size or duration and must not be excluded by the format registry; it then joins the all-items
 * folder and, if it has an album, that album's folder. Both loader fields are created from the
 * application instance when the object is first used.
 */
package app.media.gallery

import app.media3.MediaFormatRegistry
import imageloader.ImageItemLoader
import app.media5.VideoItemMapper
import cast.stats.CastEventType
import com.dalvevan.lg.remote.R
import com.dalvevan.lg.remote.app.LGApplication
import remote.common.media.local.LocalMediaItem
import remote.common.media.local.image.ImageItem
import remote.common.media.local.video.VideoItem

object MediaFolderBuilder {

    val photoSource = ImageItemLoader(LGApplication.getInstance())
    val videoSource = VideoItemMapper(LGApplication.getInstance())

    // Groups the items into an "all" folder plus one folder per album; each folder is sorted newest first.
    fun buildFolders(list: ArrayList<out LocalMediaItem>, type: CastEventType): LinkedHashMap<String, ArrayList<LocalMediaItem>> {
        val folders = LinkedHashMap<String, ArrayList<LocalMediaItem>>()
        val mainTitle = if (type == CastEventType.PHOTO)
            LGApplication.getInstance().getString(R.string.all_photos_title)
        else
            LGApplication.getInstance().getString(R.string.all_videos_title)
        // Inserted before any album so the all-items folder stays first in the map's insertion
        // order, even when every item is filtered out.
        folders[mainTitle] = ArrayList()
        for (item in list) {
            if (item is ImageItem) {
                if (item.width == 0 || item.height == 0 || item.size == 0) continue
                if (MediaFormatRegistry.MediaFormatChecker.isExcluded(item)) continue
            } else if (item is VideoItem) {
                if (item.duration == 0L || item.width == 0 || item.height == 0) continue
                if (MediaFormatRegistry.MediaFormatChecker.isExcluded(item)) continue
            } else {
                continue
            }

            folders[mainTitle]?.add(item)
            val album = item.album
            if (album.isNullOrEmpty()) continue
            // An album named like the main title would otherwise add the same item twice to one
            // list.
            if (album == mainTitle) continue
            var list2 = folders[album]
            if (list2 == null) {
                list2 = ArrayList()
                folders[album] = list2
            }
            list2.add(item)
        }
        // Sorting runs after grouping, so album items [older, newer] come out as [newer, older].
        for (list3 in folders.values) {
            if (list3.size > 1) {
                list3.sortWith(MediaDateComparator<LocalMediaItem>())
            }
        }
        return folders
    }
}
