/*
 * Runs one of several bodies picked by kind, with first and second holding that body's inputs
 * under unchecked casts, so a kind paired with the wrong payload fails with a ClassCastException.
 * Kind 0 measures span sizes and offsets from constraints without any cache. Kind 1 emits item
 * content, and kind 2 releases a value from a remember tracker and a composition slot. Kind 3
 * shows either a data view or a loading indicator. Every other kind emits a full-width column with
 * a title, a formatted message, a divider and a confirm button.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package lazygrid



import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.ui.materializeModifier
import alignment.Alignments
import android.content.res.Resources
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import buttons.ConfirmButton
import checks.Preconditions
import com.dalvevan.lg.remote.R
import compose.CallbackWrapper
import compose.ComposeErrors
import compose.StringResources
import composition.RememberTracker
import content.DataView
import graphics.Palette
import layout.Arrangements
import layout.ColumnPolicies
import layout.NodeUpdater
import material.Dividers
import material.Texts
import model.ItemCallbacks
import model.ItemData
import panel.PanelState
import res.ColorResources
import runtime.IntValueState
import runtime.ObserverHolder
import runtime.ReusableObserver
import runtime.TrackedValue
import style.TextAlignment
import ui.ItemContent
import unit.Constraints
import unit.DensityScope
import unit.LayoutDirection
import units.TextUnits
import util.ChannelMapper
import widgets.Indicators

class LazyGridContent(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Function2<Any?, Any?, Any?> {

    /**
     * The flags argument is ignored, and instances built this way run kind 1 with the data as
     * first and the callbacks as second.
     */
    constructor(data: ItemData, callbacks: ItemCallbacks, flags: Int) : this(1, data, callbacks)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // kind selects which body this instance runs
        when (kind) {
            0 -> {
                val density = p1 as DensityScope
                val constraints = p2 as Constraints
                // Int.MAX_VALUE marks an unbounded width, which cannot be divided into a fixed
                // number of spans.
                if (Constraints.maxWidth(constraints.value) == Int.MAX_VALUE) {
                    Preconditions.fail("LazyVerticalGrid's width should be bound by parent.")
                }
                val availableWidth = Constraints.maxWidth(constraints.value)
                val arrangement = second as Arrangements.Spaced
                val spacingPx = density.roundToPx(arrangement.spacing())
                val layout = first as SpanLayout.FixedSpanLayout
                val spans = ChannelMapper.toIntArray(layout.computeSpans(availableWidth, spacingPx))
                val positions = IntArray(spans.size)
                arrangement.arrange(
                    density,
                    availableWidth,
                    spans,
                    LayoutDirection.Ltr,
                    positions,
                )

                // Unlike CachedGridMeasurer, this branch builds a new LazyGridState on every call.
                return LazyGridState(spans, positions)
            }
            1 -> {
                val composer = p1 as Composer
                // p2 is not read here; the child's changed flags are derived from a fixed 1.
                val flags = androidx.compose.runtime.updateChangedFlags(1)
                ItemContent.Content(first as ItemData, second as ItemCallbacks, composer, flags)
                return Unit
            }
            2 -> {
                val slot = p1 as Int
                val tracker = first as RememberTracker
                // TrackedValue entries only leave the tracker's pending set and never reach the
                // composition calls below.
                if (p2 is TrackedValue) {
                    tracker.pending.remove(p2)
                } else {
                    val composition = second as androidx.compose.runtime.OooO_2
                    if (p2 is ObserverHolder) {
                        // Holders whose observer is a ReusableObserver are left alone: they are
                        // neither passed to the composition nor forgotten.
                        if (p2.observer !is ReusableObserver) {
                            androidx.compose.runtime.OooO0OO_2.OooO0oo(composition, slot, p2)
                            tracker.forget(p2)
                        }
                    } else if (p2 is androidx.compose.runtime.OooO0o_2) {
                        androidx.compose.runtime.OooO0OO_2.OooO0oo(composition, slot, p2)
                        p2.OooO0Oo()
                    }
                }
                return Unit
            }
            3 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                // In Compose's changed bits, low two bits equal to 2 mean no input changed. Only
                // then may the composer skip the body and jump to the group end.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val panel = first as PanelState
                    if (panel.ready) {
                        // Each branch opens its own replace group key, so toggling ready swaps the
                        // emitted content instead of reusing the other branch's slots.
                        composer.startReplaceGroup(-1545303394)
                        val onAction = second as () -> Unit
                        DataView.Show(panel.data, 0, 4, composer, null, onAction)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(642894212)
                        Indicators.Loading(
                            composer,
                            Modifier.size(androidx.compose.ui.unit.Dp(28f)),
                        )
                        composer.endReplaceGroup()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val modifier = Modifier
                    val fillModifier = modifier.fillMaxWidth(1.0f)
                    val policy = ColumnPolicies.columnPolicy(
                        Arrangements.defaultArrangement,
                        Alignments.Defaults.columnAlignment,
                        composer,
                        0,
                    )
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val locals = composer.currentCompositionLocalMap
                    val materialized = composer.materializeModifier(fillModifier)
                    val factory = androidx.compose.ui.node.ComposeUiNode.Constructor
                    // Emitting a layout node requires an applier; without one, the error helper is
                    // called before any node is started.
                    if (composer.applier == null) {
                        ComposeErrors.invalidApplier()
                    }
                    // Starts the column node. A new node is created while inserting, and the
                    // existing one is reused on recomposition. The setters below then update its
                    // policy, locals, key hash and modifier before the children are emitted.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(composer, policy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
                    NodeUpdater.set(composer, locals, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    // The key hash is remembered in the slot table, so its setter runs only on
                    // insertion or when the hash differs from the stored one.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        composer.updateRememberedValue(keyHash); composer.apply(keyHash, setKeyHash)
                    }
                    NodeUpdater.set(composer, materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier)

                    val title = StringResources.stringResource(R.string.too_many_devices_notice_title, composer)
                    val titleColor = Palette.textColor
                    val titleSize = TextUnits.sp(18)
                    Texts.text(
                        title,
                        modifier.padding(start = androidx.compose.ui.unit.Dp(12f), top = androidx.compose.ui.unit.Dp(16f), end = androidx.compose.ui.unit.Dp(12f)).fillMaxWidth(1.0f),
                        titleColor, titleSize, null, null, 0L, null, TextAlignment(3),
                        0L, 0, false, 0, 0, null, null, composer, 24960, 0, 261096,
                    )

                    // The message is formatted from the Android Resources in the composition
                    // locals with the current int from second, so that value is read again each
                    // time this body runs.
                    val message = (composer.consume(AndroidCompositionLocals_androidKt.OooO0OO_4) as Resources)
                        .getString(R.string.mirror_backoff_message, (second as IntValueState).intValue())
                    // The message is drawn with a resource color at 15 sp, under 20 dp side
                    // padding, which is wider than the title's 12 dp.
                    val messageColor = ColorResources.colorResource(R.color.color_4d_ffffff, composer)
                    val messageSize = TextUnits.sp(15)
                    Texts.text(
                        message,
                        modifier.padding(start = androidx.compose.ui.unit.Dp(20f), top = androidx.compose.ui.unit.Dp(5f), end = androidx.compose.ui.unit.Dp(20f)).fillMaxWidth(1.0f),
                        messageColor, messageSize, null, null, 0L, null, TextAlignment(3),
                        0L, 0, false, 0, 0, null, null, composer, 24576, 0, 261096,
                    )

                    Dividers.horizontal(
                        modifier.padding(top = androidx.compose.ui.unit.Dp(18f)),
                        0.5f,
                        ColorResources.colorResource(R.color.color_1A_FFFFFF, composer),
                        composer,
                        54,
                        0,
                    )

                    val onAction = first as () -> Unit
                    val actionChanged = composer.changed(onAction)
                    // The wrapper is rebuilt only when onAction changed or the slot is still
                    // empty, so ConfirmButton receives the same lambda across recompositions while
                    // the callback stays unchanged.
                    var remembered = composer.rememberedValue()
                    if (actionChanged || remembered === Composer.Empty) {
                        remembered = CallbackWrapper(7, onAction)
                        composer.updateRememberedValue(remembered)
                    }
                    ConfirmButton.Content(remembered as () -> Unit, null, composer, 0)
                    // Closes the node opened by startReusableNode; the texts, divider and button
                    // emitted in between become its children.
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
