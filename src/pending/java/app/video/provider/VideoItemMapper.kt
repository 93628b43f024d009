/*
 * Turns MediaStore video rows, given as column-name maps, into VideoItem objects for BaseMapper,
 * and builds each item's URI from a content URI chosen by API level.
 */
package app.video.provider

import android.content.ContentUris
import android.net.Uri
import android.os.Build
import android.provider.MediaStore

import com.dalvevan.lg.remote.app.LGApplication

import java.util.LinkedHashMap

import mediastore.BaseMapper

import remote.common.media.local.video.VideoItem

class VideoItemMapper(application: LGApplication) :
    BaseMapper<VideoItem>(application) {
    /**
     * From API 29 the "external" volume URI is built on each access, while earlier releases use
     * the fixed EXTERNAL_CONTENT_URI constant.
     */
    override val contentUri: Uri
        get() = if (Build.VERSION.SDK_INT >= 29) {
            MediaStore.Video.Media.getContentUri("external")
        } else {
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        }

    override fun mapToVideoItem(row: LinkedHashMap<String, Any?>): VideoItem {
        // A missing or null _id becomes 0, so the URI ends in /0, while id 42 ends in /42. Each
        // cast expects that exact boxed type, so a column holding another numeric type throws
        // ClassCastException instead of taking the default.
        val id = row["_id"] as Long?
        val uri = ContentUris.withAppendedId(contentUri, id ?: 0L)

        return VideoItem(
            id ?: 0L,
            row["_display_name"] as String? ?: "",
            row["mime_type"] as String? ?: "",
            row["_size"] as Int? ?: 0,
            row["album"] as String? ?: "",
            row["date_added"] as Int? ?: 0,
            row["year"] as Int? ?: 0,
            uri,
            row["_data"] as String? ?: "",
            row["duration"] as Long? ?: 0L,
            row["width"] as Int? ?: 0,
            row["height"] as Int? ?: 0,
            0,
            "",
            "",
            0.0f,
        )
    }
}
