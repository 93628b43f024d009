package app.callbacks

import android.content.Context
import android.widget.FrameLayout
import androidx.compose.ui.layout.Placeable
import app.editor.TextEditor
import app.functions2.ItemSelector
import app.io.StreamSession
import app.input.RemoteKey
import app.keymapping.KeyDispatcher
import app.remote.spec.RemoteController
import app.state.MutableValue
import app.state.SnapshotValue
import app.text.StyledText
import com.dalvevan.lg.remote.presentation.cast.GridItemFragment
import com.inmobi.ads.InMobiNative
import com.inmobi.media.Hd

/**
 * One-argument callback chosen by caseId. The target supplies the object acted on, and p1 must
 * match its case's cast.
 */
class ActionDispatcher(
    val caseId: Int,
    val target: Any?,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (caseId) {
        // A null target makes this a no-op.
        0 -> {
            (target as MutableValue<List<*>>?)?.value = p1 as List<*>
            Unit
        }

        1 -> {
            ((target as ToggleHolder).checkedState as SnapshotValue<Boolean>).value = p1 as Boolean
            Unit
        }

        2 -> {
            (target as ItemSelector).reset()
            Unit
        }

        3 -> {
            // Places the target at offset (0, 0) within the given scope.
            Placeable.PlacementScope.OooOo00(p1 as Placeable.PlacementScope, target as Placeable, 0, 0)
            Unit
        }

        4 -> {
            val jsInterface = p1 as StyledText
            val handler = target as TextEditor
            TextEditor.updateText(handler.state, jsInterface.text, handler.listener)
            // Returns true to report the text update as handled.
            true
        }

        5 -> {
            (target as StreamSession).failed = true
            Unit
        }

        6 -> {
            val key = p1 as RemoteKey
            val controller = target as RemoteController
            // The switch table maps each key's ordinal to its branch
            when (KeyDispatcher.SwitchTable.`$SwitchMap$o00oOo0o$OooO0Oo_2`[key.ordinal]) {
                // Only keys whose table entry is 1 go to onMappedKey. Every other key is sent as
                // is.
                1 -> controller.onMappedKey()
                else -> controller.sendKey(key)
            }
            Unit
        }

        7 -> {
            // Each call creates a new FrameLayout whose attach-state listener is bound to the
            // fragment.
            FrameLayout(p1 as Context).apply {
                addOnAttachStateChangeListener(
                    GridItemFragment.AttachListener(target as GridItemFragment)
                )
            }
        }

        else -> Hd.b(target as Hd, p1 as InMobiNative)
    }
}
