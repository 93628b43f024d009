package ads

import android.os.Build

/**
 * Device checks the mini player asks before sizing the web player: some makers' web views need
 * extra room below the video. Written from its one caller (MiniPlayView.showMiniView).
 */
object ExternalCompat {
    /** A Google-made phone (Pixel). */
    fun isWebGgGlyDevice(): Boolean = Build.MANUFACTURER.equals("Google", ignoreCase = true)

    /** A Huawei or Honor phone. */
    fun isHuaFlyingDevice(): Boolean =
        Build.MANUFACTURER.equals("HUAWEI", ignoreCase = true) || Build.MANUFACTURER.equals("HONOR", ignoreCase = true)
}
