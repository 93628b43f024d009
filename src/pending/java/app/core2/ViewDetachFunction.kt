/*
 * Runs one of three actions chosen by kind: setting a font editor's name entry from targetId,
 * detaching a tutorial activity's native view from its parent, or invoking a value factory.
 */
package app.core2

import android.view.ViewGroup
import app.editor.CalloutKey
import app.editor.FontEditor
import app.editor.FontEditorSupport
import app.factory.ValueFactory
import app.remote.state.ListUtils
import com.dalvevan.lg.remote.feature.tutorial.TutorialActivity

class ViewDetachFunction(
    @JvmField val kind: Int,
    @JvmField val targetId: Any?,
) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {

        when (kind) {

            0 -> {
                val editor = arg as FontEditor
                editor.setValue(
                    CalloutKey.KEY_NAME,
                    ListUtils.toList(targetId as String)
                )
                FontEditorSupport.apply(editor, 5)
                return Unit
            }

            1 -> {
                // Detaches the activity's native view from its current parent before handing it out.
                val instance = targetId as TutorialActivity
                // A view that has a parent cannot be added elsewhere; as? yields null when there
                // is no parent or it is not a ViewGroup, and the view is then returned as is.
                val parent = instance.nativeView.parent as? ViewGroup
                if (parent != null) {
                    parent.removeView(instance.nativeView)
                }

                return instance.nativeView
            }

            else -> {
                return (targetId as ValueFactory).invoke()
            }
        }
    }
}
