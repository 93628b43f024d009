package OooOoo0

import android.view.ViewConfiguration

object TapDelays {
    // Delay taken from the platform tap timeout.
    @JvmField
    val tapIndicationDelay: Long = ViewConfiguration.getTapTimeout().toLong()
    const val OooO0O0: Int = 0
}
