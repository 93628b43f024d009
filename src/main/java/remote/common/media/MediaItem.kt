/*
 * Base parcelable media record holding id, title, MIME type and size, which it writes to and reads
 * back from a Parcel in that fixed order.
 */
package remote.common.media

import android.os.Parcel
import android.os.Parcelable

open class MediaItem(id: Long, size: Int, title: String, mimeType: String) : Parcelable {
    open val id:Long = id
    open val title:String = title
     open val mimeType:String = mimeType
     open val size:Int = size

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(title)
        dest.writeString(mimeType)
        dest.writeInt(size)
    }

    companion object CREATOR : Parcelable.Creator<MediaItem> {
        /**
         * Reads in writeToParcel's order (id, title, MIME type, size), which differs from the
         * constructor's order (id, size, title, mimeType); a null title or MIME type makes the !!
         * below throw.
         */
        override fun createFromParcel(parcel: Parcel): MediaItem {
            val id = parcel.readLong()
            val title = parcel.readString()
            val mimeType = parcel.readString()
            val size = parcel.readInt()
            return MediaItem(
                id, size, title!!, mimeType!!
            )
        }

        override fun newArray(size: Int): Array<MediaItem?> {
            return arrayOfNulls(size)
        }
    }

}
