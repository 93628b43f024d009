/*
 * Turns one MediaStore video row, given as a map from column name to value, into a VideoItem. It
 * also supplies the video collection URI, which serves as the source URI override and as the base
 * of each item's content URI.
 */
package app.media5

import android.content.ContentUris
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import app.media.loader.MediaStoreSource
import com.dalvevan.lg.remote.app.LGApplication
import remote.common.media.local.video.VideoItem

/** Build data for a video. */
class VideoItemMapper(application: LGApplication) : MediaStoreSource<VideoItem>(application) {
    override fun getContentUri(): Uri {
        // Below Android 10 (API 29) the fixed EXTERNAL_CONTENT_URI is used; from API 29 on, the
        // URI is built for the "external" volume name.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        } else {
            MediaStore.Video.Media.getContentUri("external")
        }
    }

    override fun toItem(entity: LinkedHashMap<String, Any?>): VideoItem {
        // A missing or null _id falls back to 0, so the content URI then ends in /0.
        val mediaId = entity["_id"] as Long? ?: 0L
        // The id is appended as the last path segment; for example, id 42 adds /42 to the
        // collection URI.
        val contentUri = ContentUris.withAppendedId(getContentUri(), mediaId)
        // Each absent or null column becomes an empty string or zero, and the last four arguments
        // are always the fixed values 0, "", "" and 0f.
        return VideoItem(
            mediaId,
            (entity["_display_name"] as String?) ?: "",
            (entity["mime_type"] as String?) ?: "",
            (entity["_size"] as Int?) ?: 0,
            (entity["album"] as String?) ?: "",
            (entity["date_added"] as Int?) ?: 0,
            (entity["year"] as Int?) ?: 0,
            contentUri,
            (entity["_data"] as String?) ?: "",
            (entity["duration"] as Long?) ?: 0L,
            (entity["width"] as Int?) ?: 0,
            (entity["height"] as Int?) ?: 0,
            0,
            "",
            "",
            0f,
        )
    }
}
