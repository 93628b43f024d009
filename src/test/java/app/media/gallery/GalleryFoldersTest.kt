package app.media.gallery

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import app.cast.browse.LoadImagesCoroutine
import app.cast.browse.LoadVideosCoroutine
import app.cast.browse.MediaBrowseViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The media browser's folders, as its loaders build them from the phone's media store. */
@RunWith(RobolectricTestRunner::class)
class GalleryFoldersTest {

    class Store : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sortOrder: String?): Cursor {
            val c = MatrixCursor(arrayOf("_id", "_display_name", "mime_type", "_size", "bucket_display_name", "album",
                "date_added", "year", "_data", "width", "height", "orientation", "duration"))
            if (uri.pathSegments.contains("video")) {
                rows.filter { it[12] != null }.forEach { c.addRow(it) }
            } else {
                rows.filter { it[12] == null }.sortedByDescending { it[6] as Int }.forEach { c.addRow(it) }
            }
            return c
        }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    private fun image(id: Long, bucket: String?, date: Int, path: String, size: Int = 3, width: Int = 4) =
        arrayOf<Any?>(id, path, "image/jpeg", size, bucket, null, date, 2026, "/sdcard/$path", width, 3, 0, null)

    private fun load(block: suspend (MediaBrowseViewModel) -> Unit): Map<String, List<Long>> {
        Robolectric.setupContentProvider(Store::class.java, MediaStore.AUTHORITY)
        val model = MediaBrowseViewModel()
        runBlocking { block(model) }
        shadowOf(Looper.getMainLooper()).idle()
        return model.groupedMedia.value!!.mapValues { (_, items) -> items.map { it.id } }
    }

    @Test
    fun photosAreGroupedIntoAllPhotosAndTheirAlbumsNewestFirst() {
        rows = listOf(
            image(1, "Camera", 10, "a.jpg"),
            image(2, "Shots", 30, "b.jpg"),
            image(3, "Camera", 20, "c.jpg"),
            image(4, null, 40, "d.jpg"),
            image(5, "Camera", 50, "empty.jpg", size = 0),
            image(6, "Camera", 60, "flat.jpg", width = 0),
            image(7, "Camera", 70, "scan.TIFF"),
        )
        val folders = load { LoadImagesCoroutine(it)() }
        // "All photos" comes first; unsized images and formats the TV cannot show are left out.
        assertEquals(listOf("All photos", "Shots", "Camera"), folders.keys.toList())
        assertEquals(listOf(4L, 2L, 3L, 1L), folders["All photos"])
        assertEquals(listOf(3L, 1L), folders["Camera"])
    }

    @Test
    fun videosWithoutDurationAreLeftOutAndAnEmptyStoreGivesNoFolders() {
        rows = listOf(
            arrayOf<Any?>(8L, "clip.mp4", "video/mp4", 3, null, "Trips", 10, 2026, "/sdcard/clip.mp4", 640, 360, 0, 4000L),
            arrayOf<Any?>(9L, "zero.mp4", "video/mp4", 3, null, "Trips", 20, 2026, "/sdcard/zero.mp4", 640, 360, 0, 0L),
        )
        assertEquals(mapOf("All videos" to listOf(8L), "Trips" to listOf(8L)), load { LoadVideosCoroutine(it)() })

        rows = emptyList()
        assertTrue(load { LoadVideosCoroutine(it)() }.isEmpty())
    }

    companion object {
        @JvmStatic
        var rows: List<Array<Any?>> = emptyList()
    }
}
