/*
 * Loads device videos the same way as the image loader, but with a MultiActionFunction(5,
 * viewModel) callback. Its projection adds album and a Long duration. run suspends until
 * queryVideos returns.
 */
package app.cast2

import app.lambda.MultiActionFunction
import app.media2.MediaListBuilder
import app.media2.VideoListCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadVideosCoroutine(private val viewModel: MediaBrowseViewModel) {

    suspend fun run() {
        val repo = MediaListBuilder.videoRepository
        val callback = VideoListCallback(
            MultiActionFunction(
                5,
                viewModel
            )
        )

        // MediaStore columns and the types their values are read as
        val projection = mapOf(
            "_data" to String::class.java,
            "_id" to Long::class.java,
            "_display_name" to String::class.java,
            "album" to String::class.java,
            "duration" to Long::class.java,
            "mime_type" to String::class.java,
            "_size" to Int::class.java,
            "date_added" to Int::class.java,
            "year" to Int::class.java,
            "width" to Int::class.java,
            "height" to Int::class.java,
        )

        // The query runs on Dispatchers.IO. run resumes on the caller's dispatcher once the query
        // finishes, and any exception reaches the caller.
        withContext(Dispatchers.IO) {
            repo.queryVideos(callback, projection)
        }
    }
}
