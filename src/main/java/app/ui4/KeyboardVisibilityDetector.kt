/*
 * Registers a global layout listener on the host window's decor view, handing it this detector;
 * with a null host or window, nothing is registered.
 */
package app.ui4

import androidx.fragment.app.FragmentActivity

class KeyboardVisibilityDetector(host: FragmentActivity?) {
    var previousHeight = 0
    var listener: KeyboardListener? = null

    interface KeyboardListener {
        fun onKeyboardShown()
        fun onKeyboardHidden()
    }

    val decorView = host?.window?.decorView
    init {
        decorView?.viewTreeObserver?.addOnGlobalLayoutListener(
            KeyboardLayoutListener(0, this)
        )
    }
}
