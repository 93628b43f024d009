@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.tutorial



import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.testTag
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.ui.materializeModifier
import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import animation.AnimationSpecs
import animation.Easings
import animation.InfiniteTransitions
import animation.RepeatMode
import kotlin.Unit
import checks.Preconditions
import composition.Appliers
import drawing.Images
import kotlin.jvm.functions.Function3
import kotlin.jvm.functions.Function1
import graphics.RectangleShapes
import layout.Arrangements
import layout.BoxConstraintsScope
import layout.Boxes
import layout.ColumnPolicies
import layout.RowPolicies
import layout.Spacers
import platform.CompositionLocals
import resources.PainterResources
import shapes.RoundedCorners
import unit.Density
import updater.NodeUpdater

/**
 * Content of the native ad placeholder: a media block and a column of text lines,
 * with an optional shadow that sweeps across while the placeholder is animated.
 */
class TutorialPlaceholderContent(
    @JvmField val sweep: Boolean,
    @JvmField val color: Long
) : Function3 {
    /**
     * Renders a row with a weighted media block and text column, then overlays a shadow image
     * sized from the box's max width and height.
     */
    override fun invoke(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val scope = scopeArg as BoxConstraintsScope
        val composer = composerArg as Composer
        var changed = changedArg as Int
        // Only when no change state for the scope came in does the composer compare it, recording
        // 4 if it differs and 2 if not.
        if ((changed and 6) == 0) {
            changed = changed or if (composer.changed(scope)) 4 else 2
        }
        // The body runs unless the change bits show nothing changed and the composer allows
        // skipping; otherwise the else branch skips.
        if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
            val modifierCompanion = Modifier.OooO00o_2.OooO0O0
            val rowModifier = modifierCompanion.fillMaxSize(1.0f).padding(12f)
            val rowPolicy = RowPolicies.rowMeasurePolicy(Arrangements.Start, androidx.compose.ui.Alignment.Top, composer, 0)
            val hashCode = composer.compositeKeyHashCode.hashCode()
            val localMap = composer.currentCompositionLocalMap
            val materialized = composer.materializeModifier(rowModifier)
            val constructor = androidx.compose.ui.node.ComposeUiNode.Constructor

            // Row node
            if (composer.applier == null) {
                // With no applier the node cannot be emitted, so this path always throws.
                Appliers.invalidApplier()
                throw NullPointerException()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy
            NodeUpdater.set(composer, rowPolicy, setMeasurePolicy)
            val setLocals = androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals
            NodeUpdater.set(composer, localMap, setLocals)
            val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
            // The key hash is only written on the first branch or when the stored hash differs, so
            // an unchanged hash is not rewritten.
            if (composer.inserting || composer.rememberedValue() != hashCode) {
                composer.updateRememberedValue(hashCode); composer.apply(hashCode, setKeyHash)
            }
            val setModifier = androidx.compose.ui.node.ComposeUiNode.SetModifier
            NodeUpdater.set(composer, materialized, setModifier)

            // Media block
            val mediaWeight = 0.53f
            // Weights must be positive. Media and text get 0.53 and 0.47 of the space the weights
            // share, e.g. 200 splits into 106 and 94.
            if (!(0.53f > 0.0)) {
                Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
            }
            // Clamped to Float.MAX_VALUE so an oversized weight cannot reach layout.
            val mediaWeightModifier = LayoutWeightElement(if (0.53f > Float.MAX_VALUE) Float.MAX_VALUE else mediaWeight, true)
            val element: FillElement = androidx.compose.foundation.layout.SizeKt.OooO0O0
            val mediaModifier = mediaWeightModifier.then(element)
            val rectangleShape = RectangleShapes.RectangleShape
            Boxes.box(mediaModifier.background(color, rectangleShape), composer, 0)
            // Unweighted, so its 15 units come out before the weights divide the rest.
            Spacers.spacer(composer, modifierCompanion.width(androidx.compose.ui.unit.Dp(15f)))

            // Text column
            val textWeight = 0.47f
            if (!(0.47f > 0.0)) {
                Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
            }
            val columnModifier = LayoutWeightElement(if (0.47f > Float.MAX_VALUE) Float.MAX_VALUE else textWeight, true)
                .then(element)
            val columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.Top, androidx.compose.ui.Alignment.Start, composer, 0)
            val columnHash = composer.compositeKeyHashCode.hashCode()
            val columnLocals = composer.currentCompositionLocalMap
            val columnMaterialized = composer.materializeModifier(columnModifier)
            if (composer.applier == null) {
                Appliers.invalidApplier()
                throw NullPointerException()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(composer, columnPolicy, setMeasurePolicy)
            NodeUpdater.set(composer, columnLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != columnHash) {
                composer.updateRememberedValue(columnHash); composer.apply(columnHash, setKeyHash)
            }
            NodeUpdater.set(composer, columnMaterialized, setModifier)
            Boxes.box(
                modifierCompanion.size(androidx.compose.ui.unit.Dp(40f)).background(color, RoundedCorners.roundedCornerShape(8f)), composer, 0
            )
            if (!(1.0f > 0.0)) {
                Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
            }
            // Weight 1.0 gives the headline whatever height the column has left after the fixed 40
            // and 34 blocks.
            val headlineModifier = (LayoutWeightElement(1.0f, true)).fillMaxWidth(1.0f)
            // Stays 0 when sweep is false, so the drawer gets a fixed position.
            var sweepPosition = 0.0f
            Boxes.box(
                headlineModifier.padding(vertical = androidx.compose.ui.unit.Dp(6f)).background(color, rectangleShape).testTag("tutorialNativeHeadlinePlaceholder"), composer, 0
            )
            Boxes.box(
                ((import androidx.compose.foundation.layout.fillMaxWidth

                        modifierCompanion.fillMaxWidth(1.0f)).height(androidx.compose.ui.unit.Dp(34f))).background(color, RoundedCorners.roundedCornerShape(5f)), composer, 0
            )
            // Called once for each node begun above, column then row; the shadow is emitted after
            // both.
            composer.endNode()
            composer.endNode()

            if (sweep) {
                // Each branch uses its own group key so the animation state is kept apart from the
                // non-animated branch.
                composer.startReplaceGroup(-267814282)
                val transition = InfiniteTransitions.rememberInfiniteTransition("nativePlaceholderSweep", composer)
                // 1000 ms linear, restarting, so the position jumps back instead of reversing.
                val tween = AnimationSpecs.tween(1000, Easings.LinearEasing, 2)
                val repeatMode = RepeatMode.Restart
                sweepPosition = (InfiniteTransitions.animateFloat(
                    transition, 1.0f, AnimationSpecs.infiniteRepeatable(tween, 4), "sweepPosition", composer
                ).value as Number).toFloat()
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-267526697)
                composer.endReplaceGroup()
            }

            // Shadow image sized to a fraction of the available width
            val shadowWidth = scope.maxWidth() * 0.39577836f
            // Sizes are in density-independent units; the drawer needs pixels, e.g. 100 at density
            // 2.75 is 275.
            val density = composer.consume(CompositionLocals.LocalDensity) as Density
            val heightPx = density.toPx(scope.maxHeight())
            val widthPx = density.toPx(shadowWidth)
            val shadow = PainterResources.painterResource(com.dalvevan.lg.remote.R.drawable.shadow, composer, 0)
            val imageModifier = modifierCompanion.width(androidx.compose.ui.unit.Dp(shadowWidth))
                .then(element)
            // Non-short-circuit `or`, so all three values are compared and recorded on every pass.
            val invalid = composer.changed(widthPx) or composer.changed(heightPx) or composer.changed(sweepPosition)
            var drawBlock = composer.rememberedValue()
            // The draw block is rebuilt only when a size or the sweep position changed or nothing
            // is stored yet; otherwise the cached one is reused.
            if (invalid || drawBlock === androidx.compose.runtime.Composer.Empty) {
                drawBlock = ShadowSweepDrawer(widthPx, heightPx, sweepPosition)
                composer.updateRememberedValue(drawBlock)
            }
            Images.image(
                shadow,
                null,
                imageModifier.graphicsLayer(drawBlock as Function1),
                null,
                null,
                0.0f,
                composer,
                48,
                120
            )
        } else {
            composer.skipToGroupEnd()
        }
        return Unit.INSTANCE
    }
}
