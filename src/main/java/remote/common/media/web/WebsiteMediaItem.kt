/*
 * Extends WebMediaItem with the source page, a quality label, HLS and live flags, and extra HTTP
 * headers. Its own writeToParcel writes the parent's ten fields and then appends these. Because it
 * declares its own CREATOR, reading it back produces a WebsiteMediaItem rather than a plain
 * WebMediaItem.
 */
package remote.common.media.web

import android.os.Parcel
import android.os.Parcelable

class WebsiteMediaItem(
    override val id: Long,
    override val title: String,
    mimeType: String,
    size: Int,
    override val url: String,
    override var duration: Long,
    width: Int,
    height: Int,
    coverUrl: String,
    override val format: String,
    val pageUrl: String,
    val quality: String,
    val isM3U8: Boolean,
    val isLive: Boolean,
    val extraHeaders: Map<String, String>
) : WebMediaItem(
    id,
    title,
    mimeType,
    size,
    url,
    duration,
    width,
    height,
    coverUrl,
    format
) {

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
        dest.writeString(pageUrl)
        dest.writeString(quality)
        // Each boolean is stored as 1 or 0 and read back as true for any nonzero int.
        dest.writeInt(if (isM3U8) 1 else 0)
        dest.writeInt(if (isLive) 1 else 0)
        // The map is written as a count followed by alternating key and value strings. A two-entry
        // map writes 2, k1, v1, k2, v2, and an empty map writes only 0.
        dest.writeInt(extraHeaders.size)
        extraHeaders.forEach { (k, v) ->
            dest.writeString(k)
            dest.writeString(v)
        }
    }

    class WebsiteMediaItemCreator : Parcelable.Creator<WebsiteMediaItem> {
        override fun createFromParcel(parcel: Parcel): WebsiteMediaItem {
            val id = parcel.readLong()
            val title = parcel.readString()!!
            val mimeType = parcel.readString()!!
            val size = parcel.readInt()
            val url = parcel.readString()!!
            val duration = parcel.readLong()
            val width = parcel.readInt()
            val height = parcel.readInt()
            val coverUrl = parcel.readString()!!
            val format = parcel.readString()!!
            val pageUrl = parcel.readString()!!
            val quality = parcel.readString()!!
            val isM3U8 = parcel.readInt() != 0
            val isLive = parcel.readInt() != 0

            val headerCount = parcel.readInt()
            // A LinkedHashMap keeps the pairs in the order they were read, which matches the
            // iteration order of the map that was written. A negative count makes this constructor
            // throw IllegalArgumentException.
            val extraHeaders = LinkedHashMap<String, String>(headerCount)
            // Kotlin evaluates the index before the assigned value, so each key is read before its
            // value, matching the write order.
            repeat (headerCount) { extraHeaders[parcel.readString()!!] = parcel.readString()!! }

            return WebsiteMediaItem(
                id,
                title,
                mimeType,
                size,
                url,
                duration,
                width,
                height,
                coverUrl,
                format,
                pageUrl,
                quality,
                isM3U8,
                isLive,
                extraHeaders
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<WebsiteMediaItem>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WebsiteMediaItem> = WebsiteMediaItemCreator()
    }
}
