/*
 * Turns MediaStore image rows into ImageItem values for the cursor mapper base. contentUri picks
 * the external images collection, and mapRow reads each column by name from the row map, using 0
 * or an empty string when a column is absent.
 */
package app.gallery

import android.content.ContentUris
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import com.dalvevan.lg.remote.app.LGApplication
import mediastore.CursorMapper
import remote.common.media.local.image.ImageItem

class ImageItemMapper(application: LGApplication) : CursorMapper<ImageItem>(application) {

    /**
     * From API 29 the volume-based URI is used; older releases use the fixed external URI.
     */
    override fun contentUri(): Uri = if (Build.VERSION.SDK_INT >= 29) {
        MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
    } else {
        MediaStore.Images.Media.EXTERNAL_CONTENT_URI
    }

    /**
     * The same id, or 0 when it is absent, feeds both the item's id and its content URI.
     */
    override fun mapRow(r: LinkedHashMap<String, Any?>) = ImageItem(
        r[MediaStore.Images.Media._ID] as Long? ?: 0L,
        (r[MediaStore.Images.Media.DISPLAY_NAME] ?: "") as String,
        (r[MediaStore.Images.Media.MIME_TYPE] ?: "") as String,
        (r[MediaStore.Images.Media.SIZE] ?: 0) as Int,
        (r[MediaStore.Images.Media.BUCKET_DISPLAY_NAME] ?: "") as String,
        (r[MediaStore.Images.Media.DATE_ADDED] ?: 0) as Int,
        (r["year"] ?: 0) as Int,
        // The row id appended to the collection URI
        ContentUris.withAppendedId(contentUri(), r[MediaStore.Images.Media._ID] as Long? ?: 0L),
        (r[MediaStore.Images.Media.DATA] ?: "") as String,
        (r[MediaStore.Images.Media.WIDTH] ?: 0) as Int,
        (r[MediaStore.Images.Media.HEIGHT] ?: 0) as Int,
        (r[MediaStore.Images.Media.ORIENTATION] ?: 0) as Int
    )
}
