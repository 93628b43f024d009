/*
 * Makes an image item point at a JPEG copy in the code cache with its EXIF rotation baked into the
 * pixels. The cache file is named after the item's title, so an existing file with that title is
 * reused without decoding the source, and items that share a title share one copy. After the copy
 * is written, the item's localPath and mimeType are updated from a bounds-only decode of it.
 */
package app.support

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import com.dalvevan.lg.remote.app.LGApplication
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import remote.common.media.local.image.ImageItem

object ImageOrientationFixer {
    // Points the item at an upright JPEG copy in the code cache, reusing an existing copy
    @Throws(IOException::class)
    fun fixOrientation(imageFile: ImageItem) {
        val ctx = LGApplication.instance
        val contentResolver = ctx.contentResolver

        val file = File(ctx.codeCacheDir, imageFile.title)

        val mimeType = "video/mp4"

        if (file.exists() && file.isFile) {
            imageFile.localPath = file.path

            // inJustDecodeBounds reads only the header to fill outMimeType, without allocating
            // pixels.
            val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeFile(file.path, options)

            imageFile.mimeType = options.outMimeType ?: mimeType

            return
        }

        val exif = ExifInterface(imageFile.localPath)

        // A missing tag reads as 1. Orientations 3, 6 and 8 become 180, 90 and 270 degrees, and
        // every other value, mirrored ones included, leaves the image unrotated.
        val rotate = when (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1)) {
            3 -> 180
            6 -> 90
            8 -> 270
            else -> 0
        }

        var bitmap =
            if (rotate == 0) contentResolver.openInputStream(imageFile.localUri).use { BitmapFactory.decodeStream(it) }
            else {
                val originalImage =
                    contentResolver.openInputStream(imageFile.localUri).use { BitmapFactory.decodeStream(it) }
                val height = originalImage.height
                val width = originalImage.width
                val matrix = Matrix().apply { postRotate(rotate.toFloat()) }
                val rotatedImage = Bitmap.createBitmap(originalImage, 0, 0, width, height, matrix, true)
                rotatedImage
            }

        val compressed = FileOutputStream(file).use { os -> bitmap.compress(Bitmap.CompressFormat.JPEG, 95, os) }
        // If compress returns false, the item keeps its original path and MIME type.
        if (compressed) {
            imageFile.localPath = file.path

            val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeFile(file.path, options)


            imageFile.mimeType = options.outMimeType ?: mimeType
        }
    }

}
