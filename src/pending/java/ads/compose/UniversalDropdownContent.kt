/*
 * Draws a dropdown trigger inside a column. It emits a clickable row holding a weighted label, an
 * 8 dp gap and a 14 by 10 dp icon, sized to the column's available width less padding on each
 * side. A composer calls invoke with the column scope and change flags. invoke either skips its
 * group or emits the row and then, when showDropdownMenu is true, a DropdownIndicator drawn
 * through a remembered graphics layer block.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package ads.compose



import androidx.compose.foundation.layout.padding
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.ui.materializeModifier
import alignment.Alignments
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.SizeKt
import app.ui.wrapper.GraphicsLayerBlock
import checks.ApplierChecks
import com.dalvevan.lg.remote.R
import dropdown.DropdownIndicator
import functions.Callback0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function3
import imagery.PainterImage
import keyhash.KeyHashUpdater
import layoutkit.Arrangements
import layoutkit.ConstraintsScope
import layoutkit.DimensionResources
import layoutkit.RowPolicies
import layoutkit.Spacers
import nodeupdate.NodeUpdater
import ordering.ComparableMath
import painting.DrawablePainters
import palette.AppColors
import preconditions.Requirements
import results.UnitResult
import selection.SelectionListener
import textkit.LabelText
import typography.TextOption
import typography.TypographyStyle
import uinode.UiNodeOps
import units.DpValue

class UniversalDropdownContent(
    val horizontalPadding: Float,
    val background: Callback0,
    val showDropdownMenu: Boolean,
    val selectedIndex: Int,
    val dropdownShape: Callback0,
    val onItemSelected: SelectionListener,
    val textColor: Long,
    val label: String
) : Function3 {

    /**
     * Arguments arrive untyped and are cast to the column scope, the Composer and the Int change
     * flags, so a wrong type fails with ClassCastException before anything is emitted.
     */
    override fun invoke(column: Any?, composer: Any?, changed: Any?): Any? {
        val columnScope = column as ConstraintsScope
        val composer = composer as androidx.compose.runtime.Composer
        val changed = changed as Int
        var compositionValue = changed
        // When the caller left the scope's change bits unset, they are filled in by asking the
        // composer whether columnScope changed, so the skip test below sees a current value.
        if ((changed and 6) == 0) {
            compositionValue = compositionValue or if (composer.changed(columnScope)) 4 else 2
        }

        // If shouldExecute returns false, nothing is emitted and skipToGroupEnd keeps the previous
        // output.
        if (composer.shouldExecute(compositionValue and 19 != 18, compositionValue and 1)) {
            // Available width minus the padding on both sides, never below zero
            val width = columnScope.availableWidth() - horizontalPadding * 2
            // Example: availableWidth 100 with horizontalPadding 60 gives -20, and comparing with
            // 0 yields 0, so the sizing call gets no negative width.
            val providableCompositionLocal = ComparableMath.larger(DpValue(width), DpValue(0f)) as DpValue
            val modifierCompanion = androidx.compose.ui.Modifier
            val modifier = androidx.compose.foundation.ClickableKt.OooO0O0(
                SizeKt.OooOO0O(
                    columnScope.align(modifierCompanion, Alignments.Presets.contentAlignment),
                    0f,
                    providableCompositionLocal.value,
                    1
                ),
                null,
                background,
                15
            )
            val measurePolicy = RowPolicies.measurePolicy(Arrangements.HORIZONTAL, Alignments.Presets.verticalAlignment, composer, 54)
            val density = composer.compositeKeyHashCode.hashCode()
            val currentCompositionLocalMap = composer.currentCompositionLocalMap
            val materializedModifier = composer.materializeModifier(modifier)
            val factory = UiNodeOps.Setters.factory
            // With no applier, no node can be created, so invalidApplier runs and a
            // NullPointerException stops composition before startReusableNode.
            if (composer.applier == null) {
                ApplierChecks.invalidApplier()
                throw NullPointerException()
            }
            // Emit the row node, creating it on first composition
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(composer, measurePolicy, UiNodeOps.Setters.setMeasurePolicy)
            NodeUpdater.set(composer, currentCompositionLocalMap, UiNodeOps.Setters.setLocals)
            val keyHashSetter = UiNodeOps.Setters.setKeyHash
            // The key hash is written only on first insertion or when the remembered value
            // differs, which avoids a node update on every recomposition.
            if (composer.inserting || composer.rememberedValue() != density) {
                val any = density
                KeyHashUpdater.update(any, composer, any, keyHashSetter)
            }
            NodeUpdater.set(composer, materializedModifier, UiNodeOps.Setters.setModifier)
            if (!(1.0f > 0.0)) {
                Requirements.fail("invalid weight; must be greater than zero")
            }
            // A weight of 1 with fill false lets the label use the row width left after the spacer
            // and icon without being forced to fill it.
            val element = LayoutWeightElement(1.0f, false)
            val defaultStyle = TypographyStyle.DEFAULT
            val color = AppColors.LABEL
            val textOption = TextOption()
            val size = textColor
            val style = TypographyStyle(color, size, null, 0L, 0, 0L, textOption, null, 16252924)
            LabelText.render(
                label, element, 0L, 0L, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, style, composer, 0,
                28032, 102396
            )
            Spacers.spacer(
                composer,
                modifierCompanion.width(androidx.compose.ui.unit.Dp(DimensionResources.dimension(R.dimen.dp_8, composer)))
            )
            PainterImage.draw(
                DrawablePainters.load(R.drawable.icon_remote_universal_dropdown, composer, 0),
                null,
                modifierCompanion.size(androidx.compose.ui.unit.Dp(DimensionResources.dimension(R.dimen.dp_14, composer)), androidx.compose.ui.unit.Dp(DimensionResources.dimension(R.dimen.dp_10, composer))),
                null,
                null,
                0.0f,
                composer,
                48,
                120
            )
            // Closing the row here makes the label, spacer and icon its children, while the
            // indicator below is emitted into the column scope.
            composer.endNode()
            // Each branch opens a replace group with its own key, so the slot structure stays
            // distinct when showDropdownMenu flips between compositions.
            if (showDropdownMenu) {
                composer.startReplaceGroup(-1009172284)
                val modifier2 = columnScope.align(modifierCompanion, Alignments.Presets.indicatorAlignment)
                // The indicator is placed by indicatorAlignment and inset 16 dp from its end edge.
                val paddingValues = modifier2.padding(end = androidx.compose.ui.unit.Dp(DimensionResources.dimension(R.dimen.dp_16, composer)))
                // Cached layer block, rebuilt only when the listener changes
                val shouldUpdate = composer.changedInstance(onItemSelected)
                var invalid = composer.rememberedValue()
                if (shouldUpdate || invalid === androidx.compose.runtime.Composer.Empty) {
                    invalid = GraphicsLayerBlock(onItemSelected, 1).apply { composer.updateRememberedValue(this) }
                }
                val modifier3 = paddingValues.graphicsLayer(invalid as Function1)
                // onItemSelected reaches the indicator only through the graphics layer block,
                // while selectedIndex and dropdownShape are passed directly.
                DropdownIndicator.show(selectedIndex, 0, 0, composer, modifier3, dropdownShape)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-1008724458)
                composer.endReplaceGroup()
            }
        } else {
            composer.skipToGroupEnd()
        }
        return UnitResult.INSTANCE
    }
}
