/*
 * Emits the tutorial screen straight into the Compose node tree through the Composer passed to
 * invoke, with no layout composables in between. A full-size box holds a background image and, on
 * top of it, a column. The column gives all leftover height to a weighted body lambda. Below that
 * sits a bottom column with an optional fixed-height ad box, followed by a bordered call-to-action
 * whose click handler is label. Every layout node goes through the same open, configure, fill and
 * endNode sequence, and the four endNode calls at the end must close the nodes in the reverse
 * order they were opened.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.tutorial


import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.platform.testTag
import OooOoo0.OooOoo_2
import OooOoo0.o00000_2
import Oooo00o.OooooOo_2
import Oooo00o.oo000o_2
import Ooooo0o.o000oOoO_2
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Composer
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.TestTagKt
import com.dalvevan.lg.remote.R
import o0000O0.o0OO00O_2
import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2

// Tutorial screen: background image, step content, optional ad slot and the call-to-action button.
class TutorialContent(
    val config: o00000_2,
    val showAd: Boolean,
    val step: TutorialPage,
    val viewModel: TutorialVisuals,
    val currentStep: Int,
    val stepCount: Int,
    val label: Function0,
    val adSlot: androidx.compose.runtime.internal.ComposableLambda?,
    val ctaIndex: Int
) : Function2 {
    /**
     * Raw Function2 entry point: the first argument must be the Composer and the second the
     * change-flag Int, and the casts below throw ClassCastException otherwise.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val p = composerArg as Composer
        val changed = changedArg as Int
        // Skips the whole body only when the low two flag bits equal 2 and shouldExecute also
        // allows it. For example, changed = 2 gives (2 and 3) == 2, so nothing forces execution;
        // changed = 1 passes the force bit through.
        if (p.shouldExecute((changed and 3) != 2, changed and 1)) {
            val modifier = Modifier
            val fullSize = modifier.fillMaxSize(1f)
            val alignment = androidx.compose.ui.Alignment.TopStart
            // TopStart alignment with propagateMinConstraints false, so the image and column are
            // stacked from the top-left and each keeps its own size.
            val boxPolicy = androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(alignment, false)
            // The key hash and local map are read before the node opens, because they must
            // describe the position this node is about to occupy.
            var compositeKeyHash = p.compositeKeyHashCode.hashCode()
            var localMap = p.currentCompositionLocalMap
            // Modifier chains are resolved against this composer before being stored on the node,
            // so composed modifiers see the current locals.
            var materialized = p.materializeModifier(fullSize)

            val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
            // Each node opened in this method fails with NullPointerException when p.applier
            // returns null; the same guard repeats for every nested node.
            if (p.applier == null) {
                throw IllegalStateException("Invalid applier")
                throw NullPointerException()
            } else {
                // On first composition, inserting is true and a new node is created. On later
                // passes, the existing node in the slot table is reused.
                p.startReusableNode()
                if (p.inserting) {
                    p.createNode(nodeFactory)
                } else {
                    p.useNode()
                }
                val setMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(p).set(boxPolicy, setMeasurePolicy)
                val setLocalMap = androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(p).set(localMap, setLocalMap)
                val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                // The key hash is written only on insert or when it differs from the remembered
                // value, which avoids redundant applier work on recomposition.
                if (p.inserting || p.rememberedValue() != compositeKeyHash) {
                    p.updateRememberedValue(compositeKeyHash); p.apply(compositeKeyHash, setKeyHash)
                }
                val setModifier = androidx.compose.ui.node.ComposeUiNode.SetModifier
                androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(p).set(materialized, setModifier)
                // Emitted first, so it is drawn beneath the column that follows in the same box.
                // ContentScale.None draws the drawable at its intrinsic size without scaling, and
                // it has no content description.
                androidx.compose.foundation.Image(androidx.compose.ui.res.painterResource(R.drawable.tutorial_background), null, modifier.fillMaxSize(1f), null, androidx.compose.ui.layout.ContentScale.None, 0f, null, p, 25008, 0x68)
                val columnModifier = modifier.fillMaxSize(1f)
                val arrangement = androidx.compose.foundation.layout.Arrangement.Top
                val horizontalAlignment = androidx.compose.ui.Alignment.Start
                // Top arrangement with start alignment for the main column.
                val columnPolicy = androidx.compose.foundation.layout.columnMeasurePolicy(arrangement, horizontalAlignment, p, 0)
                compositeKeyHash = p.compositeKeyHashCode.hashCode()
                localMap = p.currentCompositionLocalMap
                materialized = p.materializeModifier(columnModifier)
                if (p.applier == null) {
                    throw IllegalStateException("Invalid applier")
                    throw NullPointerException()
                } else {
                    p.startReusableNode()
                    if (p.inserting) {
                        p.createNode(nodeFactory)
                    } else {
                        p.useNode()
                    }
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(p).set(columnPolicy, setMeasurePolicy)
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(p).set(localMap, setLocalMap)
                    if (p.inserting || p.rememberedValue() != compositeKeyHash) {
                        p.updateRememberedValue(compositeKeyHash); p.apply(compositeKeyHash, setKeyHash)
                    }
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(p).set(materialized, setModifier)
                    val v: Float = (1.0f / 1.0f)
                    if (v <= 0.0f) {
                        Oooo0.OooO00o_2.OooO00o("invalid weight; must be greater than zero")
                    }
                    // A weight of 1 with fill true makes the body take all height left after the
                    // unweighted bottom section is measured, which keeps that section pinned to
                    // the bottom of the screen.
                    val weightModifier = LayoutWeightElement(v, true).fillMaxWidth(1f)
                    // The fixed key keeps one lambda instance across recompositions, while its
                    // block is replaced by a TutorialBodyContent carrying the current config,
                    // showAd, step, viewModel and step counters.
                    Oooo00o.OooOOo0_2.OooO00o(
                        weightModifier,
                        null,
                        androidx.compose.runtime.internal.rememberComposableLambda(-691981134, true, TutorialBodyContent(config, showAd, step, viewModel, currentStep, stepCount)),
                        p,
                        3072,
                        6
                    )
                    // Full width, then oo000o_2.OooOo0o, then 43 dp of bottom padding, applied in
                    // that order.
                    val bottomModifier = (oo000o_2.OooOo0o(
                            modifier.fillMaxWidth(1f)
                        )).padding(bottom = androidx.compose.ui.unit.Dp(43f))
                    // Horizontally centred children, so the narrower content column inside is
                    // centred in the full-width bottom block.
                    val bottomPolicy = androidx.compose.foundation.layout.columnMeasurePolicy(arrangement, androidx.compose.ui.Alignment.CenterHorizontally, p, 48)
                    compositeKeyHash = p.compositeKeyHashCode.hashCode()
                    localMap = p.currentCompositionLocalMap
                    materialized = p.materializeModifier(bottomModifier)
                    if (p.applier == null) {
                        throw IllegalStateException("Invalid applier")
                        throw NullPointerException()
                    } else {
                        p.startReusableNode()
                        if (p.inserting) {
                            p.createNode(nodeFactory)
                        } else {
                            p.useNode()
                        }
                        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(p).set(bottomPolicy, setMeasurePolicy)
                        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(p).set(localMap, setLocalMap)
                        if (p.inserting || p.rememberedValue() != compositeKeyHash) {
                            p.updateRememberedValue(compositeKeyHash); p.apply(compositeKeyHash, setKeyHash)
                        }
                        androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(p).set(materialized, setModifier)
                        val minExtraScale = 0.0f
                        // Full width with 16 dp horizontal padding, after the SizeKt.OooOO0O call.
                        val contentModifier = (SizeKt.OooOO0O(modifier, 0f, 600f, 1).fillMaxWidth(1f)).padding(horizontal = androidx.compose.ui.unit.Dp(16f))
                        val contentPolicy = androidx.compose.foundation.layout.columnMeasurePolicy(arrangement, horizontalAlignment, p, 0)
                        compositeKeyHash = p.compositeKeyHashCode.hashCode()
                        localMap = p.currentCompositionLocalMap
                        materialized = p.materializeModifier(contentModifier)
                        if (p.applier == null) {
                            throw IllegalStateException("Invalid applier")
                            throw NullPointerException()
                        } else {
                            p.startReusableNode()
                            if (p.inserting) {
                                p.createNode(nodeFactory)
                            } else {
                                p.useNode()
                            }
                            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(p).set(contentPolicy, setMeasurePolicy)
                            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(p).set(localMap, setLocalMap)
                            if (p.inserting || p.rememberedValue() != compositeKeyHash) {
                                p.updateRememberedValue(compositeKeyHash); p.apply(compositeKeyHash, setKeyHash)
                            }
                            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(p).set(materialized, setModifier)
                            // Each branch opens a replace group with its own key, so the composer
                            // drops the ad box's slots cleanly when showAd flips between
                            // compositions.
                            if (showAd) {
                                p.startReplaceGroup(-722643882)
                                // The value read from the composition local is shifted so that 1.0
                                // becomes 0.
                                val extraScale: Float =
                                    (p.consume(o0OO00O_2.OooO0oo_4) as o000OoO.OooO0OO_2).o0000o0o() - 1.0f
                                // The ad slot grows with any font scale above 1.0.
                                val adSlotHeight = (if (!(extraScale < 0.0f)) extraScale else minExtraScale) * 130 + 146
                                // Worked numbers: a read value of 1.5 gives extraScale 0.5 and a
                                // height of 0.5 × 130 + 146 = 211 dp. A value of 0.85 gives -0.15,
                                // which is clamped to 0.0, for 146 dp.
                                val adSlotModifier = modifier.fillMaxWidth(1f).height(androidx.compose.ui.unit.Dp(adSlotHeight)).testTag("tutorialAdSlot")
                                val adBoxPolicy = androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(alignment, false)
                                val compositeKeyHash2 = p.compositeKeyHashCode.hashCode()
                                val adLocalMap = p.currentCompositionLocalMap
                                val adMaterialized = p.materializeModifier(adSlotModifier)
                                // The ad box goes through the same node sequence as the outer
                                // nodes, but keeps its own key hash and locals in separate
                                // variables.
                                if (p.applier == null) {
                                    throw IllegalStateException("Invalid applier")
                                    throw NullPointerException()
                                } else {
                                    p.startReusableNode()
                                    if (p.inserting) {
                                        p.createNode(nodeFactory)
                                    } else {
                                        p.useNode()
                                    }
                                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(p).set(adBoxPolicy, setMeasurePolicy)
                                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(p).set(adLocalMap, setLocalMap)
                                    if (p.inserting || p.rememberedValue() != compositeKeyHash2) {
                                        p.updateRememberedValue(compositeKeyHash2); p.apply(compositeKeyHash2, setKeyHash)
                                    }
                                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(p).set(adMaterialized, setModifier)
                                    // When adSlot is null, an empty group is still opened so the
                                    // slot table shape stays stable. The box is emitted anyway, so
                                    // its height is reserved even with no content.
                                    if (adSlot == null) {
                                        p.startReplaceGroup(2051297502)
                                        p.endReplaceGroup()
                                    } else {
                                        p.startReplaceGroup(-72376445)
                                        // Invoked with change flags 0 inside the ad box, so its
                                        // content is laid out by the TopStart box policy.
                                        adSlot.invoke(p, 0)
                                        p.endReplaceGroup()
                                    }
                                    // Closes the ad box before the following call, so the 14
                                    // dp-high element becomes a sibling in the content column
                                    // rather than a child of the box.
                                    p.endNode()
                                    OooooOo_2.OooO00o(
                                        p,
                                        modifier.height(androidx.compose.ui.unit.Dp(14f))
                                    )
                                }
                                // Closes the showAd group opened above. It must come after the ad
                                // box's endNode so groups and nodes nest correctly.
                                p.endReplaceGroup()
                            } else {
                                p.startReplaceGroup(-722290234)
                                p.endReplaceGroup()
                            }
                            // At least 54 dp high. The NaN maximum is Dp.Unspecified, so there is
                            // no upper bound. The test tag matches the one used for the ad slot's
                            // sibling lookups.
                            val ctaModifier = modifier.fillMaxWidth(1f).heightIn(androidx.compose.ui.unit.Dp(54f), androidx.compose.ui.unit.Dp(Float.NaN)).testTag("tutorialCta")
                            val ctaShape = Oooo0oo.OooO0o_2.OooO00o(12f)
                            val ctaColor = o0Oo0oo.OooOoo0_2.OooO0o
                            // Built from viewModel.borderBrush, so the button border reads the
                            // view model each time this runs.
                            val ctaBorder = OooOoo_2(1f, viewModel.borderBrush)
                            // Same stable-key pattern as the body: the block is refreshed with a
                            // TutorialCtaContent holding the current viewModel and ctaIndex.
                            val ctaContent = androidx.compose.runtime.internal.rememberComposableLambda(754350641, true, TutorialCtaContent(viewModel, ctaIndex))
                            // label is passed along uninvoked, in the first argument position,
                            // together with the shape, colour, border and content built above.
                            o000oOoO_2.OooO0O0(
                                label,
                                ctaModifier,
                                false,
                                ctaShape,
                                ctaColor,
                                0L,
                                0f,
                                ctaBorder,
                                null,
                                ctaContent,
                                p,
                                24624,
                                740
                            )
                            // Closes the content column, then the bottom column, then the main
                            // column, then the outer box. Dropping or reordering any of these
                            // leaves the composer's node stack unbalanced.
                            p.endNode()
                            p.endNode()
                            p.endNode()
                            p.endNode()
                        }
                    }
                }
            }
        } else {
            // Keeps the nodes emitted by the previous pass unchanged when execution is skipped.
            p.skipToGroupEnd()
        }
        // Unit is returned because the raw Function2 signature requires a value.
        return Unit
    }
}
