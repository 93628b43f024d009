package testing

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import org.robolectric.Shadows.shadowOf

/** Draws [view]'s window as the display does; it needs the native graphics mode (GraphicsMode NATIVE). */
fun drawWindow(view: View) = view.rootView.run { draw(Canvas(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888))) }

/**
 * Reads and taps the Compose screens of a view tree the way a user would, through their semantics.
 */
@OptIn(InternalComposeUiApi::class)
class ComposeNodes(private val root: View) {

    private fun composeRoots(view: View = root): List<ViewRootForTest> = when {
        view is ViewRootForTest -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Compose measures and places a changed screen at its view's next draw, which Robolectric never
     * makes: a screen inside the main screen's pager (whose layout waits for that draw too) kept
     * what its first layout placed. The pending pass runs here, as a device's next frame runs it.
     */
    fun nodes(): List<SemanticsNode> {
        shadowOf(Looper.getMainLooper()).idle()
        return composeRoots().flatMap { it.measureAndLayoutForTest(); it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }
    }

    private fun SemanticsNode.texts() =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    /** The texts and descriptions on screen, in tree order. */
    fun texts(): List<String> = nodes().flatMap { it.texts() }

    /** The texts alone (no descriptions), in tree order. */
    fun labels(): List<String> = nodes().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    fun find(text: String): SemanticsNode =
        nodes().firstOrNull { text in it.texts() } ?: error("no \"$text\" on screen: ${texts()}")

    /** Taps [text]: the nearest node at or above it that takes clicks. */
    fun click(text: String) {
        var node: SemanticsNode? = find(text)
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        checkNotNull(node) { "\"$text\" takes no click" }.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Types [text] into the first text field on screen. */
    fun type(text: String) {
        val field = nodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        shadowOf(Looper.getMainLooper()).idle()
    }
}
