/*
 * Lays out one tutorial page inside a box-with-constraints scope as a vertically scrolling,
 * horizontally centered column: a hero area, a spacer, a copy block with the page's title and
 * body, and a closing 20 dp spacer. Before emitting any node it measures four fixed title and body
 * string pairs at the available width and keeps the tallest sum, so the copy block's minimum
 * height does not depend on which page is shown. The compact flag decides whether the hero sits
 * directly in the column or inside a fixed-ratio box, and it sets the first spacer's height. Every
 * layout node is emitted by the same start, create-or-reuse, set and end sequence on the composer,
 * so each startReusableNode must stay paired with one endNode.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.tutorial



import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.platform.testTag
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.ui.materializeModifier
import dramerex.TextUnits
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import collections.IterableHelper
import com.dalvevan.lg.remote.R
import font.FontWeightValues
import kotlin.jvm.functions.Function3
import graphics.Colors
import helpers.ScrollBounds
import lang.KeyValue
import kotlin.Unit
import layout.Arrangements
import layout.BoxPolicies
import layout.BoxWithConstraintsScope
import layout.CollectionsHelper
import layout.ColumnPolicies
import layout.IndicationNode
import material.ComposeText
import platform.CompositionLocals
import runtime.Composables
import app.crypto.serialization.AeadProtoSerialization
import services.AppServices
import style.TextAlignment
import app.cast.compose.TextMeasurer
import text.TextMeasurerHelper
import text.TextStyle
import unit.ConstraintsFactory
import unit.Density
import util.Helpers

/**
 * scrollState drives the outer scroll, pages and pageState go unchanged to TutorialHero, and
 * titleRes and copyRes are the string resources shown in the copy block.
 */
class TutorialScreen(
    @JvmField val scrollState: ScrollBounds,
    @JvmField val compact: Boolean,
    @JvmField val pages: TutorialPage,
    @JvmField val pageState: TutorialVisuals,
    @JvmField val titleRes: Int,
    @JvmField val copyRes: Int,
) : Function3 {
    override fun invoke(scopeArg: Any?, composerArg: Any?, flagsArg: Any?): Any? {
        val scope = scopeArg as BoxWithConstraintsScope
        val composer = composerArg as Composer
        var bits = flagsArg as Int
        // When neither bit of 6 is set, the scope's change state is not yet known, so it is
        // recorded as 4 if the composer sees a changed scope and 2 otherwise; flags 0 with a
        // changed scope become 4.
        if ((bits and 6) == 0) {
            bits = bits or if (composer.changed(scope)) 4 else 2
        }
        // Work is skipped only when the bits under mask 0x13 equal exactly 18; for example, bits
        // 18 skip, while bits 20 mask to 16 and run. Skipping jumps to the group end.
        if (composer.shouldExecute((bits and 0x13) != 18, bits and 1)) {
            // Subtracting 32 matches the 16 dp horizontal padding on both sides of the copy block,
            // so the text is measured at the width it will be drawn in.
            val contentWidth = scope.maxWidth() - 32
            val measurer = TextMeasurerHelper.rememberTextMeasurer(composer)
            val density = composer.consume(CompositionLocals.LocalDensity) as Density
            // The pixel width is clamped at 0, so a scope narrower than 32 dp cannot yield
            // negative constraints.
            val horizontal = ConstraintsFactory.constraintsDefault(maxOf(density.roundToPx(contentWidth), 0), 0, 13)
            val textStyleLocal = ComposeText.LocalTextStyle
            val fontFamily = TutorialComponents.fontFamily
            // Both measuring styles copy the current text style with the same size, line height,
            // weight and family that are later passed to the two Text calls, so measured heights
            // match the drawn text.
            val titleStyle =
                TextStyle.copyDefault(
                    composer.consume(textStyleLocal) as TextStyle,
                    TextUnits.sp(26),
                    FontWeightValues.titleWeight,
                    fontFamily,
                    0L,
                    TextUnits.sp(31),
                    null,
                    null,
                    16613337,
                )
            val bodyStyle =
                TextStyle.copyDefault(
                    composer.consume(textStyleLocal) as TextStyle,
                    TextUnits.sp(17),
                    null,
                    null,
                    0L,
                    TextUnits.sp(21),
                    null,
                    null,
                    16613373,
                )
            // All four pairs are measured on every run, whichever page titleRes and copyRes point
            // at.
            val cards =
                CollectionsHelper.listOf(
                    KeyValue(R.string.tutorial_remote_title, R.string.tutorial_remote_body),
                    KeyValue(R.string.tutorial_channel_title, R.string.tutorial_channel_body),
                    KeyValue(R.string.tutorial_mirror_title, R.string.tutorial_mirror_body),
                    KeyValue(R.string.tutorial_rate_title, R.string.tutorial_rate_body),
                )
            composer.startReplaceGroup(-868925081)
            // Measured height of each title plus its body text.
            val heights = ArrayList<Int>(IterableHelper.sizeOrDefault(10, cards))
            for (card in cards) {
                val titleId = (card.first as Number).toInt()
                val bodyId = (card.second as Number).toInt()
                // The measured size is packed into a Long with the height in the low 32 bits,
                // which the mask extracts; each stored entry is the title height plus the body
                // height in pixels.
                val titleHeight =
                    (TextMeasurer.measureDefault(measurer, AppServices.stringResource(titleId, composer), titleStyle, horizontal, 988).size
                        and 0xffffffffL).toInt()
                heights.add(
                    (TextMeasurer.measureDefault(measurer, AppServices.stringResource(bodyId, composer), bodyStyle, horizontal, 988).size
                        and 0xffffffffL).toInt() + titleHeight,
                )
            }
            composer.endReplaceGroup()
            // An empty list would throw NoSuchElementException here, but with four fixed pairs the
            // list always holds four entries.
            val iterator = heights.iterator()
            if (!iterator.hasNext()) {
                throw NoSuchElementException()
            }
            var tallest = iterator.next()
            while (iterator.hasNext()) {
                val next = iterator.next()
                if (tallest < next) {
                    tallest = next
                }
            }
            // The copy block reserves room for the tallest page so the layout does not jump between pages.
            val cardMaxSize = density.toDp(tallest)
            val gap = 10f
            // The gap is added because the same 10 dp spacer separates title and body inside the
            // copy block, and the measurement covered only the two texts.
            val copyMaxSize = cardMaxSize + gap
            val modifier = Modifier
            val panel =
                Helpers.verticalScroll(
                        modifier.fillMaxWidth(1.0f),
                        scrollState,
                        true,
                    ).testTag("tutorialScrollableContent")
            val horizontalAlign = androidx.compose.ui.Alignment.CenterHorizontally
            val top = Arrangements.top
            // Both columns stack their children from the top and center them horizontally.
            val columnPolicy = ColumnPolicies.columnMeasurePolicy(top, horizontalAlign, composer, 48)
            val keyHash = java.lang.Long.hashCode(composer.compositeKeyHashCode)
            val locals = composer.currentCompositionLocalMap
            val materialized = composer.materializeModifier(panel)
            val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
            // Node emission needs an applier; without one, invalidApplier is called and no node is
            // built.
            if (composer.applier == null) {
                Composables.invalidApplier()
                throw null
            }
            composer.startReusableNode()
            // While inserting, a new node comes from the constructor factory; on recomposition the
            // existing node is reused and only its properties are updated.
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy
            Helpers.setValue(composer, columnPolicy, setMeasurePolicy)
            val setCompositionLocals = androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals
            Helpers.setValue(composer, locals, setCompositionLocals)
            val setCompositeKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
            // The composite key hash is remembered, so it is pushed to the node only on insertion
            // or when it changes.
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                composer.updateRememberedValue(keyHash); composer.apply(keyHash, setCompositeKeyHash)
            }
            val setModifier = androidx.compose.ui.node.ComposeUiNode.SetModifier
            Helpers.setValue(composer, materialized, setModifier)
            // Compact layouts put the hero straight into the column; otherwise it goes into a
            // full-width TopStart box.
            if (compact) {
                composer.startReplaceGroup(1483656403)
                TutorialComponents.TutorialHero(pages, pageState, composer, 0)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(1483751387)
                val hero =
                    modifier.fillMaxWidth(1.0f).aspectRatio(0.8333333f)
                val boxPolicy = BoxPolicies.boxMeasurePolicy(androidx.compose.ui.Alignment.TopStart, false)
                val heroHash = java.lang.Long.hashCode(composer.compositeKeyHashCode)
                val heroLocals = composer.currentCompositionLocalMap
                val heroMaterialized = composer.materializeModifier(hero)
                if (composer.applier == null) {
                    Composables.invalidApplier()
                    throw null
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                Helpers.setValue(composer, boxPolicy, setMeasurePolicy)
                Helpers.setValue(composer, heroLocals, setCompositionLocals)
                if (composer.inserting || composer.rememberedValue() != heroHash) {
                    composer.updateRememberedValue(heroHash); composer.apply(heroHash, setCompositeKeyHash)
                }
                Helpers.setValue(composer, heroMaterialized, setModifier)
                TutorialComponents.TutorialHero(pages, pageState, composer, 0)
                // This endNode closes the hero box; the replace group around it keeps the two
                // branches' slots apart.
                composer.endNode()
                composer.endReplaceGroup()
            }
            IndicationNode.Spacer(
                composer,
                modifier.height(androidx.compose.ui.unit.Dp(if (compact) 13f else 41f)),
            )
            // The minimum height is copyMaxSize from the measurement above, and the NaN maximum
            // leaves the height unbounded, so longer text can still grow the block.
            val copyModifier =
                (((modifier.fillMaxWidth(1.0f)).padding(horizontal = androidx.compose.ui.unit.Dp(16f))).heightIn(androidx.compose.ui.unit.Dp(copyMaxSize), androidx.compose.ui.unit.Dp(Float.NaN))).testTag("tutorialCopy")
            val copyPolicy = ColumnPolicies.columnMeasurePolicy(top, horizontalAlign, composer, 48)
            val copyHash = java.lang.Long.hashCode(composer.compositeKeyHashCode)
            val copyLocals = composer.currentCompositionLocalMap
            val copyMaterialized = composer.materializeModifier(copyModifier)
            if (composer.applier == null) {
                Composables.invalidApplier()
                throw null
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            Helpers.setValue(composer, copyPolicy, setMeasurePolicy)
            Helpers.setValue(composer, copyLocals, setCompositionLocals)
            if (composer.inserting || composer.rememberedValue() != copyHash) {
                composer.updateRememberedValue(copyHash); composer.apply(copyHash, setCompositeKeyHash)
            }
            Helpers.setValue(composer, copyMaterialized, setModifier)
            // Title size, line height, weight and family must stay equal to titleStyle, or the
            // reserved height stops matching the drawn title.
            val title = AppServices.stringResource(titleRes, composer)
            val titleSize = TextUnits.sp(26)
            val titleLineHeight = TextUnits.sp(31)
            val titleWeight = FontWeightValues.titleWeight
            val textColor = Colors.contentColor
            ComposeText.Text(
                title, null, textColor, titleSize, titleWeight, fontFamily, 0L, null, TextAlignment(3), titleLineHeight,
                0, false, 0, 0, null, null, composer, 14180736, 48, 258858,
            )
            IndicationNode.Spacer(composer, modifier.height(androidx.compose.ui.unit.Dp(gap)))
            val copy = AppServices.stringResource(copyRes, composer)
            val copySize = TextUnits.sp(17)
            val copyLineHeight = TextUnits.sp(21)
            // The body is drawn in the content color at 90 percent alpha, with 17 sp and 21 sp
            // matching bodyStyle.
            ComposeText.Text(
                copy, null, Colors.withAlpha(textColor, 0.9f), copySize, null, null, 0L, null, TextAlignment(3), copyLineHeight,
                0, false, 0, 0, null, null, composer, 24960, 48, 259050,
            )
            // The first endNode closes the copy column; after the bottom spacer, the second closes
            // the scrolling column opened before the hero.
            composer.endNode()
            IndicationNode.Spacer(composer, modifier.height(androidx.compose.ui.unit.Dp(20f)))
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
        return Unit.INSTANCE
    }
}
