/*
 * Draws the inside of one accordion item: a full-width clickable header row holding the title and
 * an arrow rotated by the expanded flag, followed by a block that is given that flag and the
 * item's content. GuideAccordionItem remembers this object and passes it to TizenGuideSurface,
 * which invokes it with the scope, the composer and the change flags. Clicking the header only
 * calls onToggle; expansion comes from the caller's flag.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.keypad



import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.ui.materializeModifier
import Oooo00o.OooOo0O_2
import Oooo00o.OoooOo0_2
import Ooooo0o.OoooOoO_2
import dramerex.o00O0Oo_2
import androidx.compose.foundation.layout.LayoutWeightElement
import app.guide.GuideAccordionContentComposable
import app.graphics.font.OooOoo_2
import o0Oo0oo.OooOoo0_2

class GuideAccordionItemContent(
    val onToggle: () -> Unit,
    val expanded: Boolean,
    val data: GuideAccordionItemData
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Arguments arrive untyped and are cast: p1 is the surface scope, p2 the composer and p3 the
     * change flags. Any other type throws ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val surfaceScope = p1 as OooOo0O_2
        val composer = p2 as androidx.compose.runtime.Composer
        val changed = p3 as Int
        // When changed has bits 6 clear, the scope's state is unknown, so
        // composer.changed(surfaceScope) adds 4 for changed or 2 for same.
        val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(surfaceScope)) 4 else 2) else changed
        // The body is skipped only when the masked dirty value is 18. For example, changed 16 with
        // an unchanged scope gives 18 and skips, while changed 0 gives 2 and runs.
        if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
            val companion = androidx.compose.ui.Modifier
            val fillWidth = companion.fillMaxWidth(1.0f)
            // The interaction source is created once, while the slot still holds Composer.Empty,
            // and is reused on every later composition.
            var interactionSource = composer.rememberedValue()
            if (interactionSource === androidx.compose.runtime.Composer.Empty) {
                interactionSource = Oooo000.OooOO0_2()
                composer.updateRememberedValue(interactionSource)
            }
            // Header row toggles the item on click, without an indication
            val headerModifier = fillWidth.clickable(interactionSource = interactionSource as Oooo000.OooO_2, indication = null, enabled = true, onClickLabel = null, onClick = onToggle)
            val verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
            val measurePolicy = OoooOo0_2.OooO00o(androidx.compose.foundation.layout.Arrangement.Start, verticalAlignment, composer, 48)
            val keyHash = composer.compositeKeyHashCode.hashCode()
            val localMap = composer.currentCompositionLocalMap
            val materializedModifier = composer.materializeModifier(headerModifier)
            val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
            // No node may be emitted without an applier, so this fails before any is started.
            if (composer.applier == null) {
                throw IllegalStateException("Invalid applier")
            }
            // A new node is created only while inserting; on recomposition the existing node is
            // reused and only updated.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(measurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(localMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
            val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
            // The key hash is stored and applied only on insert, or when it differs from the
            // remembered one.
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                composer.updateRememberedValue(keyHash); composer.apply(keyHash, setKeyHash)
            }
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(materializedModifier, androidx.compose.ui.node.ComposeUiNode.SetModifier)
            val itemData = data
            // The title string is resolved from the item's resource ID; it and the arrow are the
            // row's two children.
            val title = androidx.compose.ui.res.stringResource(itemData.titleRes)
            val color = OooOoo0_2.OooO0OO
            val fontSize = o00O0Oo_2.OooOOO(14)
            val fontWeight = OooOoo_2.Oooo0o0
            if (!(1.0f > 0.0)) {
                Oooo0.OooO00o_2.OooO00o("invalid weight; must be greater than zero")
            }
            // The title gets a weight-1 layout element, so it takes the row's free width and
            // pushes the arrow to the end.
            OoooOoO_2.OooO0O0(
                title,
                LayoutWeightElement(1.0f, true),
                color,
                fontSize,
                fontWeight,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                1597824,
                0,
                262056
            )
            val arrowIcon = androidx.compose.ui.res.painterResource(com.dalvevan.lg.remote.R.drawable.icon_connect_tizen_arrow)
            val arrowModifier = (import androidx.compose.foundation.layout.width

                companion.width(androidx.compose.ui.unit.Dp(8f))).height(androidx.compose.ui.unit.Dp(12f))
            val isExpanded = expanded
            // Arrow points up while the item is expanded
            androidx.compose.foundation.Image(arrowIcon, null, Oooo0o.OooO0Oo_2.OooOoO0(arrowModifier, if (isExpanded) 180.0f else 0.0f), null, null, 0.0f, null, composer, 48, 120)
            // Closes the header row; the block below sits after it in the surface scope, not
            // inside it.
            composer.endNode()
            // Receives the surface scope, the expanded flag and a remembered
            // GuideAccordionContentComposable for this item. The mask dirty and 0xe forwards the
            // scope's change bits.
            androidx.compose.animation.OooO00o_2.OooO0O0(
                surfaceScope, isExpanded, null, null, null, null,
                androidx.compose.runtime.internal.rememberComposableLambda(-1210355279, true, GuideAccordionContentComposable(1, itemData)),
                composer, (dirty and 0xe) or 0x180000, 30
            )
        } else {
            composer.skipToGroupEnd()
        }

        return Unit
    }
}
