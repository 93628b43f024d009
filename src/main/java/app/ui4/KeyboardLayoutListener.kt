package app.ui4

import android.graphics.Rect
import android.view.ViewTreeObserver

/**
 * The layout listener of [KeyboardVisibilityDetector] (kind 0): the window's visible height
 * shrinking by more than 200 px means the soft keyboard opened, growing back by as much that it
 * closed.
 */
class KeyboardLayoutListener(private val kind: Int, private val detector: KeyboardVisibilityDetector) :
    ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        val decorView = detector.decorView ?: return
        val frame = Rect()
        decorView.getWindowVisibleDisplayFrame(frame)
        val height = frame.height()
        val previous = detector.previousHeight
        if (previous == 0) {
            detector.previousHeight = height
            return
        }
        if (previous - height > 200) {
            detector.previousHeight = height
            detector.listener?.onKeyboardShown()
        } else if (height - previous > 200) {
            detector.previousHeight = height
            detector.listener?.onKeyboardHidden()
        }
    }
}
