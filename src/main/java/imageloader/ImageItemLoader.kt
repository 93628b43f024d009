/*
 * Maps one MediaStore image row, given as a column-name-to-value map, into an ImageItem whose
 * content URI uses the same base that getContentUri returns.
 */
package imageloader

import android.content.ContentUris
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import app.media.loader.MediaStoreSource
import com.dalvevan.lg.remote.app.LGApplication
import remote.common.media.local.image.ImageItem

class ImageItemLoader(application: LGApplication) : MediaStoreSource<ImageItem>(application) {


    override fun toItem(map: LinkedHashMap<String, Any?>): ImageItem {
        val id = (map[MediaStore.Images.Media._ID] as Long?)

        // A missing or null _ID becomes 0 both in this URI and as the item id, so id 42 yields the
        // base URI with /42 appended; other absent or null columns fall back to an empty string or
        // 0.
        val uri = ContentUris.withAppendedId(getContentUri(), id ?: 0L)
        return  ImageItem(
                id ?: 0L,
                (map[MediaStore.Images.Media.DISPLAY_NAME] ?: "") as String,
                (map[MediaStore.Images.Media.MIME_TYPE] ?: "") as String,
                (map[MediaStore.Images.Media.SIZE] ?: 0) as Int,
                (map[MediaStore.Images.Media.BUCKET_DISPLAY_NAME] ?: "") as String,
                (map[MediaStore.Images.Media.DATE_ADDED] ?:0) as Int,
                (map[MediaStore.Images.Media.YEAR] ?: 0) as Int,
                uri,
                (map[MediaStore.Images.Media.DATA] ?: "") as String,
                (map[MediaStore.Images.Media.WIDTH] ?: 0) as Int,
                (map[MediaStore.Images.Media.HEIGHT] ?: 0) as Int,
                (map[MediaStore.Images.Media.ORIENTATION] ?: 0) as Int
        )
    }

    /**
     * Android Q (API 29) and later get the external volume URI by name, and older versions use the
     * EXTERNAL_CONTENT_URI constant.
     */
    override fun getContentUri(): Uri =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)}else{MediaStore.Images.Media.EXTERNAL_CONTENT_URI}


}
