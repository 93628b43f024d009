/*
 * Loads the device's videos and posts the result into the same groupedMedia LiveData the image
 * loader uses. It reads video columns, including ALBUM and DURATION, through the shared
 * LoadLocalMediaCoroutine on the IO dispatcher. Because both loaders write groupedMedia, whichever
 * posts last replaces what the other posted.
 */
package app.cast.browse

import android.provider.MediaStore
import app.media.gallery.MediaFolderBuilder
import app.media.gallery.VideoListCallback
import app.media.loader.LoadLocalMediaCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Coroutine: load videos from MediaStore and update ViewModel. */
class LoadVideosCoroutine(private val model: MediaBrowseViewModel) {
    suspend operator fun invoke() {
        val source = MediaFolderBuilder.videoSource
        // postValue, unlike setValue, may be called from a background thread, such as the IO
        // dispatcher the loader runs on.
        val callback = VideoListCallback { model.groupedMedia.postValue(it) }
        // DURATION is read as a primitive long, while SIZE, DATE_ADDED, YEAR, WIDTH and HEIGHT are
        // read as primitive ints.
        val videoCols = arrayOf(
            MediaStore.Video.Media.DATA to String::class.java,
            MediaStore.Video.Media._ID to Long::class.javaPrimitiveType!!,
            MediaStore.Video.Media.DISPLAY_NAME to String::class.java,
            MediaStore.Video.Media.ALBUM to String::class.java,
            MediaStore.Video.Media.DURATION to Long::class.javaPrimitiveType!!,
            MediaStore.Video.Media.MIME_TYPE to String::class.java,
            MediaStore.Video.Media.SIZE to Int::class.javaPrimitiveType!!,
            MediaStore.Video.Media.DATE_ADDED to Int::class.javaPrimitiveType!!,
            MediaStore.Video.Media.YEAR to Int::class.javaPrimitiveType!!,
            MediaStore.Video.Media.WIDTH to Int::class.javaPrimitiveType!!,
            MediaStore.Video.Media.HEIGHT to Int::class.javaPrimitiveType!!,
        )
        val columnMap = mapOf(*videoCols)
        // The call suspends until the loader finishes.
        withContext(Dispatchers.IO) {
            LoadLocalMediaCoroutine(source, callback, columnMap).invoke()
        }
    }
}
