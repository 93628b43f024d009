package app.media.loader

import app.cast2.CastFacade
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import app.media5.VideoItemMapper
import app.stream.FileRequest
import com.dalvevan.lg.remote.app.LGApplication
import imageloader.ImageItemLoader
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import remote.common.media.local.image.ImageItem
import remote.common.media.local.video.VideoItem

/** The phone's media store, as the media browser loads it, and the served copy of a picked file. */
@RunWith(RobolectricTestRunner::class)
class LocalMediaLoadTest {

    /** A media store holding two images and one video, files in the app's cache. */
    class FakeMediaStore : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sortOrder: String?): Cursor {
            val video = uri.pathSegments.contains("video")
            val cols = arrayOf("_id", "_display_name", "mime_type", "_size", "bucket_display_name", "album", "date_added", "year",
                "_data", "width", "height", "orientation", "duration")
            val c = MatrixCursor(cols)
            val dir = LGApplication.instance.cacheDir
            val rows = if (video) listOf(arrayOf<Any?>(7L, "clip.mp4", "video/mp4", 3, "Camera", "Camera", 50, 2024, File(dir, "clip.mp4").path, 640, 360, 0, 4000L))
            else listOf(
                arrayOf<Any?>(1L, "old.jpg", "image/jpeg", 3, "Camera", null, 10, 2024, File(dir, "old.jpg").path, 4, 3, 0, null),
                arrayOf<Any?>(2L, "new.png", "image/png", 3, "Shots", null, 20, 2024, File(dir, "new.png").path, 4, 3, 90, null))
            val sorted = if (sortOrder == "date_added DESC") rows.sortedByDescending { it[6] as Int } else rows
            sorted.forEach { c.addRow(it) }
            return c
        }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    private fun <T> load(source: MediaStoreSource<T>, cols: Map<String, Class<*>>): List<T> {
        var loaded: List<T>? = null
        LoadLocalMediaCoroutine(source, object : MediaStoreSource.LoadCallback<T> {
            override fun onLoaded(items: ArrayList<T>) { loaded = items }
        }, cols)()
        return loaded!!
    }

    @Test
    fun mediaStoreRowsBecomeItemsNewestFirstAndThePickedFileIsServed() {
        Robolectric.setupContentProvider(FakeMediaStore::class.java, MediaStore.AUTHORITY)
        val app = LGApplication.instance
        val png = byteArrayOf(1, 2, 3)
        File(app.cacheDir, "new.png").writeBytes(png)
        val imageCols = mapOf(
            MediaStore.Images.Media.DATA to String::class.java,
            MediaStore.Images.Media._ID to Long::class.java,
            MediaStore.Images.Media.DISPLAY_NAME to String::class.java,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME to String::class.java,
            MediaStore.Images.Media.MIME_TYPE to String::class.java,
            MediaStore.Images.Media.SIZE to Int::class.java,
            MediaStore.Images.Media.DATE_ADDED to Int::class.java,
            MediaStore.Images.Media.WIDTH to Int::class.java,
            MediaStore.Images.Media.HEIGHT to Int::class.java,
            MediaStore.Images.Media.ORIENTATION to Int::class.java,
        )
        val images: List<ImageItem> = load(ImageItemLoader(app), imageCols)
        assertEquals(listOf("new.png", "old.jpg"), images.map { it.title })
        val picked = images[0]
        assertEquals("Shots", picked.album)
        assertEquals(90, picked.orientation)
        assertEquals(Uri.parse("content://media/external/images/media/2"), picked.localUri)

        val videos: List<VideoItem> = load(VideoItemMapper(app), mapOf(
            "_id" to Long::class.java, "_display_name" to String::class.java, "duration" to Long::class.java,
            "album" to String::class.java, "_data" to String::class.java, "width" to Int::class.java))
        assertEquals(4000L, videos.single().duration)
        assertEquals("Camera", videos.single().album)
        // a column not asked for stays at its default
        assertEquals(0, videos.single().height)

        // the picked image's file, registered as the cast path does, comes back from the app's server
        val name = FileRequest.register(FileRequest.Entry(picked.localPath, FileRequest.SourceType.localPath, FileRequest.ProfileType.DLNA, picked.mimeType), "png")
        val url = "http://127.0.0.1:${CastFacade.mediaContext.value.localMediaSource.value.port}/$name"
        val conn = URL(url).openConnection() as HttpURLConnection
        conn.connectTimeout = 3000; conn.readTimeout = 3000
        assertEquals("image/png", conn.contentType)
        assertArrayEquals(png, conn.inputStream.readBytes())
    }
}
