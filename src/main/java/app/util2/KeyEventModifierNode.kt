package app.util2

import android.view.KeyEvent
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.KeyEvent as KeyEventWrapper

/** Node that forwards key events to optional callbacks; without a callback the event is not consumed. */
class KeyEventModifierNode : Modifier.Node, KeyEventReceiver {
    var onPreviewKeyCallback: ((KeyEventWrapper) -> Boolean)? = null

    var onKeyCallback: ((KeyEventWrapper) -> Boolean)? = null

    /**
     * Always throws; instances must come from the Int constructor, whose argument is ignored.
     */
    constructor() : super() {
        throw NullPointerException()
    }

    @Suppress("UNUSED_PARAMETER")
    constructor(i: Int) : super()

    override fun onPreviewKeyEvent(keyEvent: KeyEvent): Boolean {
        return onPreviewKeyCallback?.invoke(KeyEventWrapper(keyEvent)) ?: false
    }

    override fun onKeyEvent(keyEvent: KeyEvent): Boolean {
        return onKeyCallback?.invoke(KeyEventWrapper(keyEvent)) ?: false
    }
}
