package floating

import android.view.View
import android.view.ViewGroup

/**
 * The floating view that stands for the receiver app on the TV while a cast runs; [hide] takes it
 * off the screen. Written from its callers (MiniPlayView.dismiss).
 */
object FloatingReceiverView {
    var view: View? = null

    fun hide() {
        val shown = view ?: return
        (shown.parent as? ViewGroup)?.removeView(shown)
        view = null
    }
}
