package app.device

import android.graphics.Bitmap
import com.connectsdk.core.ChannelInfo

/**
 * A channel or app entry of a TV: the device it belongs to, its id and name and its icon (an URL in
 * `iconInfo`, or a bitmap in `icon`). It is what ChannelControl opens.
 */
class DeviceInfo(
    val deviceId: String,
    val channelId: String,
    val channelName: String,
    val iconInfo: String?,
) : ChannelInfo() {
    var icon: Bitmap? = null

    /** The TV's own reference of the entry's icon (a Tizen app's icon path), asked for separately. */
    var note: String = ""

    init {
        id = channelId
        name = channelName
    }
}
