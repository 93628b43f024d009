/*
 * A Parcelable holder for the notification settings and the activity Intents that MirrorService
 * reads from its start Intent. The Parcel constructor must read fields in the same order that
 * writeToParcel writes them: icon, title, content, the target count, each target, channelId,
 * channelName, notifyId. The CREATOR companion is how the platform rebuilds instances.
 */
package com.dalvevan.capture

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable

data class NotificationChannelData(
    val icon: Int,
    val title: String,
    val content: String,
    val targets: List<Intent>,
    val channelId: String,
    val channelName: String,
    val notifyId: Int
) : Parcelable {

    // Targets are stored as a count followed by each Intent written as a parcelable
    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        List(parcel.readInt()) {
            // The target count read just before this sets how many Intents are read here.
            parcel.readParcelable<Intent>(NotificationChannelData::class.java.classLoader)
        } as List<Intent>,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(icon)
        parcel.writeString(title)
        parcel.writeString(content)
        // The size is written before the Intents so the reader knows how many parcelables follow.
        parcel.writeInt(targets.size)
        for (target in targets) {
            parcel.writeParcelable(target, flags)
        }
        parcel.writeString(channelId)
        parcel.writeString(channelName)
        parcel.writeInt(notifyId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A companion object named CREATOR compiles to the static CREATOR field that Parcelable lookup
     * requires.
     */
    companion object CREATOR : Parcelable.Creator<NotificationChannelData> {
        override fun createFromParcel(parcel: Parcel): NotificationChannelData {
            return NotificationChannelData(parcel)
        }

        override fun newArray(size: Int): Array<NotificationChannelData?> {
            return arrayOfNulls(size)
        }
    }
}
