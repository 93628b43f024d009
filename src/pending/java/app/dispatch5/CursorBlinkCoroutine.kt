package app.dispatch5

import app.cursor.CursorAnimation
import kotlinx.coroutines.CoroutineScope

/** Effect body that runs the cursor blink animation. */
fun CursorBlinkCoroutine(layoutState: CursorAnimation): suspend CoroutineScope.() -> Unit = {
    layoutState.runBlink()
}
