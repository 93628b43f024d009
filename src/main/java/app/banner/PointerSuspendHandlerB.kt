/*
 * Identical to PointerSuspendHandlerA: tap detection with an empty onTap, so each tap is
 * recognised and does nothing.
 */
package app.banner

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

internal object PointerSuspendHandlerB : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectTapGestures(onTap = { })
    }
}
