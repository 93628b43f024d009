package app.support

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.ExifInterface
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import remote.common.media.local.image.ImageItem

/** A phone photo is cast as an upright JPEG copy in the code cache, made once and then reused. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageOrientationFixerTest {
    private val app: Context = ApplicationProvider.getApplicationContext()

    /** A 40x20 JPEG in the cache dir whose EXIF says how the camera was turned. */
    private fun photo(name: String, orientation: Int): ImageItem {
        val file = File(app.cacheDir, name)
        file.outputStream().use { Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        ExifInterface(file.path).apply {
            setAttribute(ExifInterface.TAG_ORIENTATION, orientation.toString())
            saveAttributes()
        }
        return ImageItem(1, name, "image/jpeg", file.length().toInt(), "Camera", 0, 2026, Uri.fromFile(file), file.path, 40, 20, 0)
    }

    private fun size(path: String): Pair<Int, Int> {
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, options)
        return options.outWidth to options.outHeight
    }

    @Test
    fun aTurnedPhotoIsCastAsAnUprightCopyAndLaterCastsReuseTheCopy() {
        val item = photo("turned.jpg", ExifInterface.ORIENTATION_ROTATE_90)
        ImageOrientationFixer.fixOrientation(item)
        val copy = File(app.codeCacheDir, "turned.jpg").path
        assertEquals(copy, item.localPath)
        assertEquals("image/jpeg", item.mimeType)
        assertEquals(20 to 40, size(copy))

        // The copy is found by name and taken as it stands: its type is read from the copy.
        File(copy).outputStream().use { Bitmap.createBitmap(5, 5, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val again = photo("turned.jpg", ExifInterface.ORIENTATION_ROTATE_90)
        ImageOrientationFixer.fixOrientation(again)
        assertEquals(copy, again.localPath)
        assertEquals("image/png", again.mimeType)
        assertEquals(5 to 5, size(copy))
    }

    @Test
    fun anUprightPhotoIsCopiedAsItIs() {
        val upright = photo("upright.jpg", ExifInterface.ORIENTATION_NORMAL)
        ImageOrientationFixer.fixOrientation(upright)
        assertEquals(File(app.codeCacheDir, "upright.jpg").path, upright.localPath)
        assertEquals(40 to 20, size(upright.localPath))
    }
}
