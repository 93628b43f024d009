/*
 * Loads the device's image entries and publishes the result into the view model's groupedMedia
 * LiveData. invoke builds a map from MediaStore image column names to the types they should be
 * read as. It then hands that map, the photo source and an ImageListCallback to
 * LoadLocalMediaCoroutine on the IO dispatcher. Results reach the view model only through the
 * callback.
 */
package app.cast.browse

import android.provider.MediaStore
import app.media.gallery.ImageListCallback
import app.media.gallery.MediaFolderBuilder
import app.media.loader.LoadLocalMediaCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Coroutine: load images from MediaStore and update ViewModel. */
class LoadImagesCoroutine(private val model: MediaBrowseViewModel) {
    /**
     * Suspends until the loader returns and returns nothing itself; the UI sees data only through
     * the posted LiveData value.
     */
    suspend operator fun invoke() {
        val source = MediaFolderBuilder.photoSource
        // Posted: the callback runs on the IO dispatcher below.
        val callback = ImageListCallback { model.groupedMedia.postValue(it) }
        // Pairs each column name with the class it should be read as. Numeric columns use
        // javaPrimitiveType, and the !! holds because Long and Int both have primitive types.
        val imageCols = arrayOf(
            MediaStore.Images.Media.DATA to String::class.java,
            MediaStore.Images.Media._ID to Long::class.javaPrimitiveType!!,
            MediaStore.Images.Media.DISPLAY_NAME to String::class.java,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME to String::class.java,
            MediaStore.Images.Media.MIME_TYPE to String::class.java,
            MediaStore.Images.Media.SIZE to Int::class.javaPrimitiveType!!,
            MediaStore.Images.Media.DATE_ADDED to Int::class.javaPrimitiveType!!,
            MediaStore.Images.Media.YEAR to Int::class.javaPrimitiveType!!,
            MediaStore.Images.Media.WIDTH to Int::class.javaPrimitiveType!!,
            MediaStore.Images.Media.HEIGHT to Int::class.javaPrimitiveType!!,
            MediaStore.Images.Media.HEIGHT to Int::class.javaPrimitiveType!!,
            MediaStore.Images.Media.ORIENTATION to Int::class.javaPrimitiveType!!,
        )
        // Spreading the pairs into mapOf keeps them in array order.
        val columnMap = mapOf(*imageCols)
        // withContext returns only after the loader's invoke completes on the IO dispatcher.
        withContext(Dispatchers.IO) {
            LoadLocalMediaCoroutine(source, callback, columnMap).invoke()
        }
    }
}
