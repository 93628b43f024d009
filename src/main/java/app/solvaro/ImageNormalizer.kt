/*
 * Turns a picked image into an upright JPEG copy in the app's code cache and points the ImageItem
 * at that copy. A regular file that already has the item's title is reused. Otherwise the EXIF
 * orientation read from localPath picks a rotation. The image at localUri is then decoded, rotated
 * if needed, and written at quality 95.
 */
package app.solvaro

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import com.dalvevan.lg.remote.app.LGApplication
import java.io.File
import java.io.FileOutputStream
import remote.common.media.local.image.ImageItem

object ImageNormalizer {
    fun prepareImage(imageFile: ImageItem) {
        LGApplication.instance
        val context = LGApplication.AppAccessor.getInstance()
        val contentResolver = context.contentResolver
        val outputFile = File(context.codeCacheDir, imageFile.title)

        // Reuse an already normalized copy if present
        if (outputFile.exists() && outputFile.isFile) {
            imageFile.localPath = outputFile.path
            imageFile.mimeType = BitmapFactory.Options().apply {
                inJustDecodeBounds = true
                BitmapFactory.decodeFile(outputFile.path, this)
            }.outMimeType ?: "video/mp4"
            return
        }

        // A missing orientation tag reads as ORIENTATION_NORMAL and gives 0, so there is no
        // rotation; flipped or transposed values also fall through to 0.
        val rotationDegrees = when (ExifInterface(imageFile.localPath).getAttributeInt(
            ExifInterface.TAG_ORIENTATION,
            ExifInterface.ORIENTATION_NORMAL
        )) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90
            ExifInterface.ORIENTATION_ROTATE_180 -> 180
            ExifInterface.ORIENTATION_ROTATE_270 -> 270
            else -> 0
        }

        val uri = imageFile.localUri
        val finalBitmap = if (rotationDegrees != 0) {
            // If the stream can't be opened or the image can't be decoded, the method returns
            // early and leaves the ImageItem unchanged. Rotating a 4000x3000 bitmap by 90 yields a
            // 3000x4000 bitmap.
            val bitmap = contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) } ?: return
            val width = bitmap.width
            val height = bitmap.height
            val matrix = Matrix()
            matrix.postRotate(rotationDegrees.toFloat())
            Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true)
        } else {
            contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) } ?: return
        }

        // The item is repointed only when compress reports success.
        if (FileOutputStream(outputFile).use { out ->
                finalBitmap.compress(
                    Bitmap.CompressFormat.JPEG,
                    95,
                    out
                )
            }
        ) {
            imageFile.localPath = outputFile.path
            imageFile.mimeType = BitmapFactory.Options().apply {
                inJustDecodeBounds = true
                BitmapFactory.decodeFile(outputFile.path, this)
            }.outMimeType ?: "video/mp4"
        }
    }
}
