package remote.keys

import app.connect.device.DeviceBrand
import app.control.KeyCodeMaps
import app.input.RemoteKey

/** Which remote keys a brand can take, by the Android key code of [RemoteKey]. */
object KeyCodes {

    /**
     * Keys the webOS handler (WebOsCommandHandler) sends through the TV's volume, channel, media and
     * launcher services, so they stand outside the webOS key table.
     */
    private val WEBOS_SERVICE_KEYS = setOf(
        RemoteKey.VOLUME_UP.keyCode, RemoteKey.VOLUME_DOWN.keyCode, RemoteKey.MEDIA_PLAY_PAUSE.keyCode,
        RemoteKey.CHANNEL_UP.keyCode, RemoteKey.CHANNEL_DOWN.keyCode, RemoteKey.LAST_CHANNEL.keyCode,
    )

    /** The key code of the key named [name] ("up", "liveTv", "LIVE_TV"…), or null for no such key. */
    fun findKeyCode(name: String): Int? {
        val wanted = name.replace("_", "")
        return RemoteKey.entries.firstOrNull { it.name.replace("_", "").equals(wanted, ignoreCase = true) }?.keyCode
    }

    /**
     * A key of the remote is supported when the brand's key table (KeyCodeMaps) holds it, or when
     * the brand has no table, since its handler then takes the Android key codes as they are.
     */
    fun isKeySupported(keyCode: Int, brand: DeviceBrand): Boolean {
        if (RemoteKey.entries.none { it.keyCode == keyCode }) return false
        val table = KeyCodeMaps.getKeyMap(brand)
        if (table.size() == 0) return true
        if (table.indexOfKey(keyCode) >= 0) return true
        return brand == DeviceBrand.LG_WEBOS && keyCode in WEBOS_SERVICE_KEYS
    }
}
