/*
 * Callbacks a node implements to receive key events before and after focused handling.
 */
package app.util2

import android.view.KeyEvent
import androidx.compose.ui.node.DelegatableNode

interface KeyEventReceiver : DelegatableNode {

    fun onPreviewKeyEvent(keyEvent: KeyEvent): Boolean

    fun onKeyEvent(keyEvent: KeyEvent): Boolean
}
