/*
 * Audio-track record that adds artist, modification date, duration, bitrate, cover image and codec
 * to LocalMediaItem, sorts by title, and round-trips through a Parcel. Most inherited properties
 * are re-declared as mutable vars so createFromParcel can set them after construction, while
 * isTranscoded and transcodedPath stay as LocalMediaItem received them. The lateinit fields must
 * be assigned before writeToParcel runs, because it reads all of them and an unset one throws.
 */
package remote.common.media.local.audio

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import remote.common.media.local.LocalMediaItem

open class AudioItem(
    id: Long,
    title: String,
    mimeType: String,
    size: Int,
    album: String,
    createDate: Int,
    year: Int,
    localUri: Uri,
    localPath: String,
    isTranscoded: Boolean,
    transcodedPath: String
) : LocalMediaItem (
    id ,
    title ,
    mimeType,
    size,
    album,
    createDate,
    year,
    localUri,
    localPath, isTranscoded, transcodedPath),Parcelable,
    Comparable<AudioItem> {
    /**
     * These overrides start at the constructor arguments, which also reach LocalMediaItem.
     */
    override  var id:Long = id
    /**
     * Each of these vars has its own backing field, so assigning one changes what callers read but
     * leaves the copies held by LocalMediaItem and MediaItem at the constructor arguments.
     */
    override var title:String = title
    override   var album:String = album
    override var createDate:Int =createDate
    override var localUri:Uri = localUri

    override  var localPath:String =localPath

    override var mimeType:String =  mimeType

    override var size:Int =   size

    override var year: Int = year
    /**
     * dateModified, duration and bitrate default to 0, while artist, coverPath, coverUri and
     * audioCodec have no default and must be set on each instance.
     */
    var dateModified: Long = 0L
    lateinit var artist:String
     var duration: Long =0L
    var bitrate: Long =0L
    lateinit var coverPath:String
    lateinit var coverUri:Uri
    lateinit  var audioCodec: String
    /**
     * Uses String.compareTo, which compares UTF-16 code units, so case matters: "Zebra" sorts
     * before "apple" because 'Z' (90) is below 'a' (97).
     */
    override fun compareTo(other: AudioItem): Int {
        return title.compareTo(other.title)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Up to transcodedPath the layout matches LocalMediaItem's; dateModified, artist, duration,
     * bitrate, coverPath, coverUri and audioCodec follow. createFromParcel must read in this order.
     */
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
        dest.writeInt(if(isTranscoded) 1 else 0)
        dest.writeString(transcodedPath)
        dest.writeLong(dateModified)
        dest.writeString(artist)
        dest.writeLong(duration)
        dest.writeLong(bitrate)
        dest.writeString(coverPath)
        dest.writeParcelable(coverUri, flags)
        dest.writeString(audioCodec)
    }

    companion object CREATOR : Parcelable.Creator<AudioItem> {
        /**
         * Reads in writeToParcel's order; a null title, MIME type or album throws at the !! in the
         * constructor call, and any other null string or URI throws where it is read.
         */
        override fun createFromParcel(parcel: Parcel): AudioItem {
            val id = parcel.readLong()
            val title = parcel.readString()
            val mimeType = parcel.readString()
            val size  = parcel.readInt()
            val album = parcel.readString()
            val  createdate = parcel.readInt()
            val year = parcel.readInt()
            val localuri = parcel.readParcelable<Uri>(AudioItem::class.java.classLoader)!!
            val localpath =  parcel.readString()!!
            val isTranscoded = parcel.readInt() != 0
            val transcodedPath = parcel.readString()!!
            val date_modified = parcel.readLong()
            val artist = parcel.readString()!!
            val duration = parcel.readLong()
            val bitrate = parcel.readLong()
            val cover_path = parcel.readString()!!
            val coverUri = parcel.readParcelable<Uri>(AudioItem::class.java.classLoader)!!
            val audioCodec = parcel.readString()!!

            // The constructor takes isTranscoded and transcodedPath; every other field is then
            // copied onto the overriding vars.
            val audioItem = AudioItem(id, title!!, mimeType!!, size, album!!, createDate = createdate, year, localuri, localpath, isTranscoded = isTranscoded, transcodedPath = transcodedPath)
            audioItem.id = id
            audioItem.title = title
            audioItem.mimeType = mimeType
            audioItem.size = size
            audioItem.album = album
            audioItem.createDate = createdate
            audioItem.year = year
            audioItem.localUri = localuri
            audioItem.localPath = localpath
            // dateModified through audioCodec are not constructor parameters, so these assignments
            // are the only place they get their parcel values.
            audioItem.dateModified = date_modified
            audioItem.artist = artist
            audioItem.duration = duration
            audioItem.bitrate = bitrate
            audioItem.coverPath = cover_path
            audioItem.coverUri = coverUri
            audioItem.audioCodec = audioCodec
            return audioItem
        }

        override fun newArray(size: Int): Array<AudioItem?> {
            return arrayOfNulls(size)
        }
    }
}
