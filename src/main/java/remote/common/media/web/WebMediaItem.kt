/*
 * Describes a media item reached by URL, with duration, frame size, cover image and a format
 * string, and carries it across an Android Parcel. The class is open, and so are url, duration and
 * format. writeToParcel therefore writes the values a subclass overrides them with.
 */
package remote.common.media.web

import android.os.Parcel
import android.os.Parcelable
import remote.common.media.MediaItem

open class WebMediaItem(
    override val id: Long,
    override val title: String,
    override val mimeType: String,
    override val size: Int,
    open val url: String,
    open val duration: Long,
    val width: Int,
    val height: Int,
    val coverUrl: String,
    open val format: String
) : MediaItem(id, size, title, mimeType) {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(title)
        dest.writeString(mimeType)
        dest.writeInt(size)
        dest.writeString(url)
        dest.writeLong(duration)
        dest.writeInt(width)
        dest.writeInt(height)
        dest.writeString(coverUrl)
        dest.writeString(format)
    }

    class WebMediaItemCreator : Parcelable.Creator<WebMediaItem> {
        /**
         * Reads the ten values by position, in the order writeToParcel writes them. A null in any
         * String slot makes the !! throw NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel) = WebMediaItem(
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readLong(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<WebMediaItem>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WebMediaItem> = WebMediaItemCreator()
    }
}
