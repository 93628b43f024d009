/*
 * Holds a TV input's id, label, icon and connection state and makes it Parcelable. writeToParcel
 * writes the fields in order, with the nullable flag as a presence int and then its value, and
 * ParcelCreator reads them back in that same order.
 */
package com.dalvevan.lg.remote.lg

import android.os.Parcel
import android.os.Parcelable

data class TvInputItem(val id:String?,val label:String?,val icon:String?,val connected:Boolean?) :
    Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(label)
        dest.writeString(icon)
        // a leading flag marks whether the nullable value follows
        if(connected==null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            // For example, true writes 1,1; false writes 1,0; and null writes only 0.
            dest.writeInt(if(connected){1}else{0})
        }
    }

    companion object {
        @JvmField
        val CREATOR= ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<TvInputItem> {
        override fun createFromParcel(parcel: Parcel): TvInputItem {
            return TvInputItem(parcel.readString(),parcel.readString(),parcel.readString(),
                if(parcel.readInt()==0){null}else{
                    parcel.readInt()!=0
            })
        }

        override fun newArray(size: Int): Array<TvInputItem?> {
            return arrayOfNulls(size)
        }
    }
}
