/*
 * Loads device images by building a callback around DispatchHandler(5, viewModel) and running the
 * repository's image query on the IO dispatcher. run suspends until queryImages returns, so it
 * must be called from a coroutine.
 */
package app.cast2

import app.core2.DispatchHandler
import app.media2.ImageListCallback
import app.media2.MediaListBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadImagesCoroutine(private val viewModel: MediaBrowseViewModel) {

    suspend fun run() {
        val repo = MediaListBuilder.imageRepository
        val callback = ImageListCallback(
            DispatchHandler(
                5,
                viewModel
            )
        )

        // MediaStore columns and the types their values are read as
        val projection = mapOf(
            "_data" to String::class.java,
            "_id" to Long::class.java,
            "_display_name" to String::class.java,
            "bucket_display_name" to String::class.java,
            "mime_type" to String::class.java,
            "_size" to Int::class.java,
            "date_added" to Int::class.java,
            "year" to Int::class.java,
            "width" to Int::class.java,
            "height" to Int::class.java,
            "height" to Int::class.java,
            "orientation" to Int::class.java,
        )

        // withContext moves the query off the caller's thread and returns to it afterwards. An
        // exception from queryImages propagates to run's caller.
        withContext(Dispatchers.IO) {
            repo.queryImages(callback, projection)
        }
    }
}
