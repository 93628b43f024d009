/*
 * Carries one TV input's id, label, icon and optional connection flag across Android component or
 * process boundaries as a Parcelable. writeToParcel and TvInputItemCreator.createFromParcel must
 * handle the fields in the same order: three strings, then a presence int and, only when connected
 * is non-null, its value.
 */
package com.dalvevan.lg.remote.platform.connection.display

import android.os.Parcel
import android.os.Parcelable

data class TvInputItem (
    val id: String?,
    val label: String?,
    val icon: String?,
    val connected: Boolean?,
) : Parcelable
{

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(label)
        dest.writeString(icon)
        // Null writes a single 0, true writes 1 then 1, and false writes 1 then 0, so the reader
        // takes one int for null and two otherwise.
        if (connected == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (connected) 1 else 0 )
        }
    }

    class TvInputItemCreator : Parcelable.Creator<TvInputItem> {
        override fun createFromParcel(parcel: Parcel): TvInputItem {
            return TvInputItem(
                id = parcel.readString(),
                label = parcel.readString(),
                icon = parcel.readString(),
                // a leading 0 marks a null value, otherwise the flag itself follows
                connected = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<TvInputItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TvInputItem> = TvInputItemCreator()
    }
}
