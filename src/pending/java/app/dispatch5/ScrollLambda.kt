/*
 * Turns two arguments into a saved form, an offset or composed content, with the behaviour picked
 * by the constructor id and dispatched on each call. Ids 0, 2 and 3 build saveable values through
 * a SaveScope, id 1 turns a size into an integer offset, and every other id emits UI through the
 * Compose runtime's group and node calls directly. Arguments arrive untyped, so each branch casts
 * them, and a mismatched argument throws ClassCastException.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.dispatch5

import dramerex.ArrayFactory
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import app.dispatch6.AnnotatedText
import app.dispatch6.AnnotatedTextCodec
import app.compose.functions.LayoutHelper
import app.remote.ui3.ActionBarKt
import app.saver.SaveScope
import app.shape.ButtonContent
import app.ui.components.ContentRowKt
import kotlin.math.roundToInt

// Two-argument lambdas selected by lambdaId: state savers (0, 2, 3), a centred offset (1)
// and composable content (4 and all other ids).
class ScrollLambda(
    val lambdaId: Int
) : Function2<Any, Any, Any> {

    /**
     * Any id without its own branch, such as 5 or -1, takes the last branch, so only ids 0 to 3
     * return something other than Unit.
     */
    override fun invoke(arg1: Any, arg2: Any): Any = when (lambdaId) {

        0 -> run {
            val scope = arg1 as SaveScope
            val scrollState = arg2 as ScrollState
            // The saved form is built only from the current offset float and a flag that is true
            // just for vertical orientation.
            ArrayFactory.scrollBoundsFor(
                offset = scrollState.offsetValue.floatValue,
                vertical = scrollState.orientation.value == Orientation.Vertical
            )
        }

        1 -> run {
            // horizontally centred offset within the given size
            val delta = arg1 as Int
            // The direction branch adds zero either way, so the result is half of delta rounded by
            // roundToInt: 10 gives 5, and 7 gives 3.5, which rounds to 4.
            val direction = arg2 as LayoutDirection
            (1 + (if (direction != LayoutDirection.Ltr) 0f * -1 else 0f)) * ((delta + 0) / 2f)
        }.roundToInt()

        2 -> run {
            val scope = arg1 as SaveScope
            val value = arg2 as AnnotatedText
            val scr = AnnotatedTextCodec.storageProvider
            // Pairs the plain text with its encoded spans in one array, encoding the spans with
            // the codec's storageProvider and the same scope.
            ArrayFactory.createArray(
                value.text,
                AnnotatedTextCodec.encode(value.spans, scr, scope))
        }

        3 -> run {
            val scope = arg1 as SaveScope
            val spans = arg2 as List<*>
            // Capacity is reserved from the list size, and an empty list yields an empty
            // ArrayList.
            val result = ArrayList<Any?>(spans.size)
            val size = spans.size
            for (i in 0 until size) {
                // Every span is encoded with the same defaultStyle, and results keep the input
                // order.
                val item = AnnotatedTextCodec.encode(
                    spans[i] as AnnotatedText.Annotated, AnnotatedTextCodec.defaultStyle, scope)
                result.add(item)
            }
            result
        }

        4 -> run {
            val composer = arg1 as Composer
            val changed = arg2 as Int
            // The body runs unless the low two bits of changed equal 2 and the composer can skip;
            // otherwise skipToGroupEnd keeps the content emitted earlier.
            if (composer.shouldExecute(changed and 3 != 2, changed and 1)) {
                ActionBarKt.renderPlaceholder5(0, composer)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }

        else -> run {
            // box with top padding holding a single shaped, coloured bar
            val composer = arg1 as Composer
            val changed = arg2 as Int
            if (composer.shouldExecute(changed and 3 != 2, changed and 1)) {
                val mod = Modifier.padding(top = 3.dp)
                val intrinsics = LayoutHelper.createIntrinsicMeasurePolicy(Alignment.TopStart, false)
                val key = composer.compositeKeyHashCode.hashCode()
                val local = composer.currentCompositionLocalMap
                val mod2 = composer.materializeModifier(mod)
                val factory = ComposeUiNode.Constructor
                // invalidApplier throws, so no node is created without an applier.
                if (composer.applier == null) {
                    invalidApplier()
                }
                // The order is fixed: start the node, then create it when inserting or reuse the
                // existing one, then apply updates, then endNode.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(intrinsics, ComposeUiNode.SetMeasurePolicy)
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(local, ComposeUiNode.SetResolvedCompositionLocals)
                val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                // Writes the key hash only on insertion or when it differs from the remembered
                // one, so an unchanged key is not reapplied on recomposition.
                if (composer.inserting || composer.rememberedValue() != key) {
                    composer.updateRememberedValue(key); composer.apply(key, setKeyHash)
                }
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(mod2, ComposeUiNode.SetModifier)
                // Runs before endNode, so whatever it emits is placed inside this layout node.
                LayoutHelper.ItemLabel(
                    Modifier.height(6.dp).background(ContentRowKt.PrimaryColor, ButtonContent.Default),
                    composer, 0)
                composer.endNode()
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
    }
}
