/*
 * Extends MediaItem with album, dates, local URI and path, and transcoding state, using a Parcel
 * layout that starts with MediaItem's four fields and appends the rest. The id, title and MIME
 * type getters return private copies set in init, while size keeps MediaItem's getter.
 * writeToParcel writes those copies, and createFromParcel reads the same sequence back into the
 * constructor.
 */
package remote.common.media.local

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import remote.common.media.MediaItem

open class LocalMediaItem(
    id: Long,
    title: String,
    mimeType: String,
    size: Int,
    album: String,
    createDate: Int,
    year: Int,
    localUri: Uri,
    localPath: String,
    val isTranscoded: Boolean,
    val transcodedPath: String
) : MediaItem (
    id, size, title, mimeType
), Parcelable   {
    private  var id2:Long = 0
    private var title2:String= ""
     private var mimeType2:String =""
    private  var size2:Int=0
    open val album = album
    open val createDate = createDate
    open val year = year
    open val localUri= localUri
    open val localPath=localPath


    /**
     * The overriding getters below return these copies, so they must be filled from the
     * constructor arguments; until this block runs they hold 0 and empty strings.
     */
    init {
        this.id2 = id
        this.title2 = title
        this.mimeType2 = mimeType
        this.size2 = size
    }

    override val id: Long
        get() = id2
    override val title: String
        get() = title2
    override val mimeType: String
        get() = mimeType2

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id2)
        dest.writeString(title2)
        dest.writeString(mimeType2)
        dest.writeInt(size2)
        dest.writeString(album)
        dest.writeInt(createDate)
        dest.writeInt(year)
        dest.writeParcelable(localUri, flags)
        dest.writeString(localPath)
        dest.writeInt(if(isTranscoded) 1 else 0)
        dest.writeString(transcodedPath)
    }

    companion object CREATOR : Parcelable.Creator<LocalMediaItem> {
        /**
         * Arguments are read in writeToParcel's order; isTranscoded comes back true for any
         * nonzero int, and any null string or URI makes its !! throw.
         */
        override fun createFromParcel(parcel: Parcel): LocalMediaItem {
            return LocalMediaItem(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readParcelable(LocalMediaItem::class.java.classLoader)!!,
                parcel.readString()!!,
                parcel.readInt() !=0,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<LocalMediaItem?> {
            return arrayOfNulls(size)
        }
    }
}
