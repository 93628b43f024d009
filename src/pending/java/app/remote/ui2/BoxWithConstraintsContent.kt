/*
 * Composes the remote's constraints box as one of three layouts, chosen by the ordinal of
 * screenType. The first is a key row sized from itemSpacing and the box's maximum width. The
 * second is a top-start box node holding leadingContent or a navigation pad, and the third is a
 * centered, full-width box node holding trailingContent or a key panel. Each branch opens its own
 * replaceable group with a distinct key, so the composer keeps their slots apart when the mode
 * changes. The two box branches emit a layout node by hand: they create or reuse it, then set the
 * measure policy, composition locals, key hash and modifier, then compose the children and close
 * the node.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.remote.ui2




import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.ui.materializeModifier
import dramerex.Comparables
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.ComposedModifierKt
import app.errors.ComposeErrors
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3
import app.input.InputMode
import app.remote.spec.ButtonBar
import app.remote.spec.RemoteController
import app.remote.state.BoxLayouts
import app.remote.state.BoxWithConstraintsScope
import app.remote.ui.NavigationPad
import app.remote.ui4.RemoteKeyboardComponents
import app.unit.DpValue
import app.updater.NodeUpdater

/**
 * Content of the remote's constraints box: lays out the key row, the
 * navigation pad or the controller panel depending on [screenType].
 */
internal class BoxWithConstraintsContent(
    private val screenType: InputMode,
    private val itemSpacing: Float,
    private val channel: RemoteController,
    private val state: ButtonBar,
    private val leadingContent: Function2?,
    private val trailingContent: Function2?,
) : Function3 {
    /**
     * Called on each composition of the box: scope supplies maxWidth, and changedBits carries the
     * caller's change flags, which decide whether the body can be skipped.
     */
    override fun invoke(
        scope: BoxWithConstraintsScope,
        composer: Composer,
        changedBits: Int,
    ) {
        @Suppress("NAME_SHADOWING")
        var changedBits = changedBits
        // When the caller left the scope's change state undecided, the composer is asked and 4
        // (changed) or 2 (unchanged) is recorded, so the skip test below sees a definite state.
        if (changedBits and 6 == 0) {
            changedBits = changedBits or if (composer.changed(scope)) 4 else 2
        }
        // shouldExecute gets whether the masked flags still allow a changed input; when it returns
        // false, the whole body is skipped and the output from the last pass is kept.
        if (composer.shouldExecute(
                changedBits and 0x13 != 18,
                changedBits and 1,
            )
        ) {
            // Mode ordinals 0, 1 and 2 select the three layouts; any other ordinal ends in an
            // exception.
            when (screenType.ordinal) {
                0 -> {
                    composer.startReplaceableGroup(-2098578161)
                    val spacing = DpValue(itemSpacing)
                    val maxWidth = scope.maxWidth
                    // The key row is a square whose side is whatever Comparables.select returns
                    // from itemSpacing and maxWidth; custom leading content is not forwarded here,
                    // because only the box branches use it.
                    RemoteKeyboardComponents.KeyRowFrame(
                        state = state,
                        modifier = Modifier.size(androidx.compose.ui.unit.Dp((Comparables.select(spacing, DpValue(maxWidth)) as DpValue).value)),
                        theme = channel,
                        leadingContent = null,
                        composer = composer,
                        flags = 3072,
                    )
                    composer.endReplaceableGroup()
                }
                1 -> {
                    composer.startReplaceableGroup(-2098188956)
                    val maxWidth = scope.maxWidth
                    val spacing = DpValue(itemSpacing)
                    // Example: with maxWidth 360, the candidate height is about 282.35, and
                    // Comparables.select picks between it and itemSpacing, while the width stays
                    // the full 360.
                    val scaledWidth = scope.maxWidth / 1.275f
                    val height = Comparables.select(spacing, DpValue(scaledWidth)) as DpValue
                    val modifier = (Modifier.width(androidx.compose.ui.unit.Dp(maxWidth))).height(androidx.compose.ui.unit.Dp(height.value))
                    // Box layout node holding the pad or the custom content.
                    val measurePolicy = BoxLayouts.measurePolicy(androidx.compose.ui.Alignment.TopStart, false)
                    // The key hash of this position is written to the node only when it differs
                    // from the remembered one (see the check further down).
                    val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materializeModifier(modifier)
                    val factory = androidx.compose.ui.node.ComposeUiNode.Constructor
                    // A null applier is sent to ComposeErrors.invalidApplier before any node work
                    // starts.
                    if (composer.applier == null) {
                        ComposeErrors.invalidApplier()
                    }
                    // On first composition a new node is built from the factory; on later passes
                    // the existing node is reused, so the setters below update it rather than
                    // replace it.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(composer, measurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
                    NodeUpdater.set(composer, localMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    // The hash is kept in the remembered slot and applied only on insert or when
                    // it differs, so an unchanged position does not touch the node.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        composer.updateRememberedValue(compositeKeyHash); composer.apply(compositeKeyHash, setCompositeKeyHash)
                    }
                    NodeUpdater.set(composer, materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier)
                    // Custom leading content takes the pad's place; the two alternatives use
                    // separate group keys, so switching between them drops the other's slots.
                    val content = leadingContent
                    if (content != null) {
                        composer.startReplaceableGroup(1601360176)
                        content.invoke(composer, 0)
                        composer.endReplaceableGroup()
                    } else {
                        composer.startReplaceableGroup(1601443287)
                        // The pad fills the box, so it takes the full maxWidth and the height
                        // computed above.
                        NavigationPad(channel, Modifier.fillMaxSize(1.0f), false, composer, 48, 4)
                        composer.endReplaceableGroup()
                    }
                    // Closes the node after its children so they attach under it; it pairs with
                    // startReusableNode above.
                    composer.endNode()
                    composer.endReplaceableGroup()
                }
                2 -> {
                    composer.startReplaceableGroup(-2097421892)
                    // Unlike the pad box, this box's height is exactly itemSpacing and does not
                    // depend on maxWidth; its content is centered.
                    val modifier = (Modifier.fillMaxWidth(1.0f)).height(androidx.compose.ui.unit.Dp(itemSpacing))
                    // Box layout node holding the panel or the custom content.
                    val measurePolicy = BoxLayouts.measurePolicy(androidx.compose.ui.Alignment.Center, false)
                    val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materializeModifier(modifier)
                    val factory = androidx.compose.ui.node.ComposeUiNode.Constructor
                    if (composer.applier == null) {
                        ComposeErrors.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(composer, measurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
                    NodeUpdater.set(composer, localMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        composer.updateRememberedValue(compositeKeyHash); composer.apply(compositeKeyHash, setCompositeKeyHash)
                    }
                    NodeUpdater.set(composer, materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier)
                    // trailingContent, when given, takes the panel's place, under its own group
                    // key.
                    val content = trailingContent
                    if (content != null) {
                        composer.startReplaceableGroup(1202648432)
                        content.invoke(composer, 0)
                        composer.endReplaceableGroup()
                    } else {
                        composer.startReplaceableGroup(1202735325)
                        // The fallback panel gets the same full-width, itemSpacing-tall modifier
                        // as its box.
                        RemoteKeyboardComponents.KeyPanel(
                            channel,
                            (Modifier.fillMaxWidth(1.0f)).height(androidx.compose.ui.unit.Dp(itemSpacing)),
                            null,
                            null,
                            composer,
                            0,
                        )
                        composer.endReplaceableGroup()
                    }
                    composer.endNode()
                    composer.endReplaceableGroup()
                }
                else -> {
                    // An empty group is opened and closed before throwing, which keeps group
                    // starts and ends paired up to the throw.
                    composer.startReplaceableGroup(763587881)
                    composer.endReplaceableGroup()
                    throw NoWhenBranchMatchedException()
                }
            }
        } else {
            // On a skipped pass, the composer keeps everything this group emitted last time.
            composer.skipToGroupEnd()
        }
    }
}
