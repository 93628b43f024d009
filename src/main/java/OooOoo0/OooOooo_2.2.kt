package OooOoo0

import android.view.ViewConfiguration

object OooOooo_2 {
    // Delay taken from the platform tap timeout.
    @JvmField
    val OooO00o: Long = ViewConfiguration.getTapTimeout().toLong()
    const val OooO0O0: Int = 0
}
