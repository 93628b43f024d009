/*
 * Describes one locally stored video as a LocalMediaItem with playback details (duration, frame
 * size, orientation, codec names, frame rate) and converts it to and from an Android Parcel.
 * writeToParcel writes sixteen values, and VideoItemCreator.createFromParcel reads them back by
 * position. Both must list the same fields in the same order with matching read and write types.
 * duration and orientation are mutable, so the parcel gets whatever values they hold when it is
 * written.
 */
package remote.common.media.local.video

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import remote.common.media.local.LocalMediaItem

class VideoItem(
    override val id: Long,
    override val title: String,
    override val mimeType: String,
    override val size: Int,
    override val album: String,
    override val createDate: Int,
    override val year: Int,
    override val localUri: Uri,
    override val localPath: String,
    var duration: Long,
    val width: Int,
    val height: Int,
    var orientation: Int,
    val videoCodec: String,
    val audioCodec: String,
    val frameRate: Float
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
     * Sorts by title only, case-sensitively. Comparing against anything that is not a VideoItem
     * throws ClassCastException.
     */
    override fun compareTo(other: Any) = title.compareTo((other as VideoItem).title)

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(title)
        dest.writeString(mimeType)
        dest.writeInt(size)
        dest.writeString(album)
        dest.writeInt(createDate)
        dest.writeInt(year)
        dest.writeParcelable(localUri, flags)
        dest.writeString(localPath)
        // duration is a Long and must be read with readLong. Reading it as an int would shift
        // every field after it.
        dest.writeLong(duration)
        dest.writeInt(width)
        dest.writeInt(height)
        dest.writeInt(orientation)
        dest.writeString(videoCodec)
        dest.writeString(audioCodec)
        // frameRate comes last and is written and read as a 32-bit float.
        dest.writeFloat(frameRate)
    }

    class VideoItemCreator : Parcelable.Creator<VideoItem> {
        override fun createFromParcel(parcel: Parcel) = VideoItem(
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readParcelable(VideoItem::class.java.classLoader)!!,
            parcel.readString()!!,
            parcel.readLong(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readFloat()
        )

        override fun newArray(size: Int) = arrayOfNulls<VideoItem>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoItem> = VideoItemCreator()
    }
}
