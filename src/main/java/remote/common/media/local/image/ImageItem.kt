/*
 * Describes one locally stored image as a LocalMediaItem with pixel width, height and orientation,
 * and converts it to and from an Android Parcel. writeToParcel and
 * ImageItemCreator.createFromParcel must stay in step. The creator reads the twelve values back by
 * position, in the same order and with the same types they were written. Adding or reordering a
 * field means changing both.
 */
package remote.common.media.local.image

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import remote.common.media.local.LocalMediaItem

class ImageItem(
    override val id: Long,
    override val title: String,
    override var mimeType: String,
    override val size: Int,
    override val album: String,
    override val createDate: Int,
    override val year: Int,
    override val localUri: Uri,
    override var localPath: String,
    val width: Int,
    val height: Int,
    val orientation: Int
) : LocalMediaItem(
    id,
    title,
    mimeType,
    size,
    album,
    createDate,
    year,
    localUri,
    localPath,
    false,
    ""
), Comparable<Any> {

    /**
     * Orders images by title alone using case-sensitive String.compareTo, so "Zoo" sorts before
     * "apple". Passing anything that is not an ImageItem throws ClassCastException.
     */
    override fun compareTo(other: Any) = title.compareTo((other as ImageItem).title)

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(title)
        dest.writeString(mimeType)
        dest.writeInt(size)
        dest.writeString(album)
        dest.writeInt(createDate)
        dest.writeInt(year)
        // The Uri is written as a nested Parcelable and is read back with ImageItem's class
        // loader.
        dest.writeParcelable(localUri, flags)
        dest.writeString(localPath)
        dest.writeInt(width)
        dest.writeInt(height)
        dest.writeInt(orientation)
    }

    class ImageItemCreator : Parcelable.Creator<ImageItem> {
        override fun createFromParcel(parcel: Parcel) = ImageItem(
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readParcelable(ImageItem::class.java.classLoader)!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt()
        )

        override fun newArray(size: Int) = arrayOfNulls<ImageItem>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImageItem> = ImageItemCreator()
    }
}
