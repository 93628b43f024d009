package app.media3

import app.cast.devices.ConnectedDeviceHolder
import app.devices.isLgBriveRen

import remote.common.media.local.LocalMediaItem
import remote.common.media.local.image.ImageItem
import remote.common.media.local.video.VideoItem

/**
 * Registry of supported media formats
 *
 * Maintains lists of image and video extensions used for format checks.
 */
// The minifier merged this registry into app.ui.support.MeasurementSource (case 0, which holds none of
// its members); it stands here as its own class.
class MediaFormatRegistry protected constructor() {
    companion object {
        // Base supported image formats
        val imageExtensions: ArrayList<String> = arrayListOf(
            "jp2", "pcx", "tiff", "3gp"
        )

        // Base supported video formats
        val videoExtensions: ArrayList<String> = arrayListOf(
            "3gp"
        )

        // Additional image formats accepted by the image check
        val imageExtraExtensions: ArrayList<String> = arrayListOf(
            "bmp", "heic"
        )

        init {
            ArrayList<String>()
            arrayListOf("av1", "hevc")
            arrayListOf("ac3", "3gp", "flac", "eac3")
        }
    }

    /**
     * Media format validation
     *
     * Checks media files against the extension lists.
     */
    object MediaFormatChecker {
        /**
         * Checks if a media file format is in the base lists, the formats left out of the browser
         */
        fun isExcluded(mediaItem: LocalMediaItem): Boolean {
            // The extension is the text after the last dot, lowercased, so "Clip.JPG" gives "jpg".
            // A path with no dot gives the whole path, and a null path gives "", which matches no
            // list entry.
            val extension = mediaItem.localPath?.substringAfterLast(".")?.lowercase() ?: ""

            // "3gp" is in both lists, so the item's type, not the extension, decides which list
            // applies. Other item types are always rejected.
            return when (mediaItem) {
                is ImageItem -> extension in imageExtensions
                is VideoItem -> extension in videoExtensions
                else -> false
            }
        }

        /**
         * Checks if an image format is allowed on the current device
         */
        fun isImageAllowed(mediaItem: ImageItem): Boolean {
            // The extension is derived as in isExcluded.
            val extension = mediaItem.localPath?.substringAfterLast(".")?.lowercase() ?: ""
            val device = ConnectedDeviceHolder.connectedDeviceIfConnected

            // The BriveRen check runs first, so any extension passes there. Otherwise an image
            // outside imageExtraExtensions still passes when its orientation is above zero.
            return when {
                // LG BriveRen devices accept any image
                device != null && isLgBriveRen(device) -> true

                // Standard format check
                else -> extension in imageExtraExtensions || mediaItem.orientation > 0
            }
        }
    }
}
