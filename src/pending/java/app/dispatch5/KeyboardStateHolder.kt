package app.dispatch5

import app.keyinput.KeyEventWrapper
import app.ui.support.MeasurementSource
import kotlin.jvm.internal.PropertyReference1Impl

/**
 * Holds the key mapping that is built on top of the Ctrl modifier check.
 */
object KeyboardStateHolder {

    @JvmField
    val keyboardState: Any

    init {
        val ctrlListener = VimeoAdListener(CtrlPressedProperty.CTRL_PRESSED)
        keyboardState = object {}
    }

    /**
     * Property reference that reads whether Ctrl is held for a key event.
     */
    class CtrlPressedProperty(
        receiver: Class<*>,
        name: String,
        signature: String,
        flags: Int
    ) : PropertyReference1Impl(
        receiver,
        name,
        signature,
        flags
    ) {

        /**
         * Returns whether the Ctrl key is pressed for the wrapped key event.
         */
        override fun get(receiver: Any?): Any? {
            // The receiver must be a KeyEventWrapper, otherwise a ClassCastException is thrown.
            return (receiver as KeyEventWrapper).nativeEvent.isCtrlPressed()
        }

        /**
         * The owner, name and signature only describe the property for reflection; get reads the
         * event directly and uses none of them.
         */
        companion object {
            /**
             * Shared instance of the Ctrl property reference.
             */
            @JvmField
            val CTRL_PRESSED =
                CtrlPressedProperty(
                    MeasurementSource::class.java,
                    "isCtrlPressed",
                    "isCtrlPressed-ZmokQxo(Landroid/view/KeyEvent;)Z",
                    1
                )
        }
    }
}
