/*
 * Bundles four unrelated two-argument bodies behind one Function2, chosen by index and fed one
 * captured value. Index 0 checks a list built by a captured saver function before it is stored.
 * Index 1 emits a permission prompt with a title, tips, a divider and two equal-width buttons
 * wired to a captured callback. Index 2 shows Panel with a captured Modifier, and any other index
 * handles the result of a pin request to the host held in the captured string. Each branch casts
 * the captured value to the type its index expects, and a mismatch throws ClassCastException.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.state



import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.ui.materializeModifier
import actions.CallbackAction
import actions.DispatchAction
import dramerex.o00O0Oo_2
import align.Alignments
import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Composer
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import arrange.Arrangements
import arrange.ColumnPolicies
import arrange.RowPolicies
import checks.ComposeChecks
import colors.ColorResources
import com.dalvevan.lg.remote.R
import content.ButtonLabels
import events.CustomEvent
import events.DeviceState
import events.RemoteEvent
import flags.ChangeFlags
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import java.io.IOException
import lang.UnitResult
import logging.Logger
import net.Vector2
import palette.Palette
import precondition.Preconditions
import remote.ControllerTask
import app.remote2.RemoteController
import screens.Panel
import shapes.Corner
import shapes.CornerShape
import shapes.ShapeDefaults
import strings.Strings
import tasks.DeviceTask
import textstyle.TextAlignment
import updater.NodeUpdater
import widgets.Buttons
import widgets.Dividers
import widgets.Texts

// The index selects which of the bundled function bodies runs.
class ComposeLambda(val index: Int, val function: Any?) : Function2 {

    /**
     * Builds the index-2 variant that shows Panel with this modifier; flags is not passed on,
     * because the body computes its own with ChangeFlags.update(7).
     */
    constructor(modifier: Modifier, flags: Int) : this(2, modifier)

    override fun invoke(first: Any?, second: Any?): Any? {
        val captured = function
        return when (index) {
            0 -> {
                val scope = first as SaveScope
                // The captured function turns the scope and value into a list. Each non-null
                // element is then checked with canBeSaved, so one unsaveable element aborts the
                // whole save; for example, a bad third element is reported as index 2.
                val list = (captured as Function2).invoke(scope, second) as List<*>
                val size = list.size
                for (i in 0 until size) {
                    val item = list[i]
                    if (item != null && !scope.canBeSaved(item)) {
                        val message = "item at index $i can't be saved: $item"
                        throw IllegalArgumentException(message)
                    }
                }
                // An empty list is stored as null rather than as an empty copy, and a non-empty
                // one is copied into a fresh ArrayList, so later changes to the source list do not
                // reach the saved copy.
                if (!list.isEmpty()) ArrayList(list) else null
            }
            1 -> {
                val composer = first as Composer
                val changed = second as Int
                // Bits 0-1 of changed equal 2 when the caller reports no change, and the composer
                // may then skip the whole body through skipToGroupEnd; otherwise the prompt is
                // emitted again.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val modifier = androidx.compose.ui.Modifier
                    val weight = 1.0f
                    val columnModifier = modifier.fillMaxWidth(1.0f)
                    val columnPolicy = ColumnPolicies.measurePolicy(
                        Arrangements.COLUMN_DEFAULT,
                        Alignments.Defaults.COLUMN_ALIGN,
                        composer,
                        0
                    )
                    // The Long key hash is folded to an Int with hashCode and compared with the
                    // remembered one further down, so the node's key hash is only pushed when it
                    // differs.
                    val columnKeyHash = composer.compositeKeyHashCode.hashCode()
                    val columnLocals = composer.currentCompositionLocalMap
                    val columnMaterialized = composer.materializeModifier(columnModifier)
                    val createNode = androidx.compose.ui.node.ComposeUiNode.Constructor
                    // A layout node can only be emitted with an applier; without one the check
                    // fails and a NullPointerException is thrown.
                    if (composer.applier == null) {
                        ComposeChecks.failApplier()
                        throw NullPointerException()
                    }
                    // A new node is created only while inserting, and on recomposition the
                    // existing one is reused. In both cases the setters below then update its
                    // measure policy, locals, key hash and modifier.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(createNode)
                    } else {
                        composer.useNode()
                    }
                    val setPolicy = androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy
                    NodeUpdater.set(composer, columnPolicy, setPolicy)
                    val setLocals = androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals
                    NodeUpdater.set(composer, columnLocals, setLocals)
                    val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    // The key hash is written on first insert or when the remembered value
                    // differs, which avoids an apply on every recomposition.
                    if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                        composer.updateRememberedValue(columnKeyHash); composer.apply(columnKeyHash, setKeyHash)
                    }
                    val setModifier = androidx.compose.ui.node.ComposeUiNode.SetModifier
                    NodeUpdater.set(composer, columnMaterialized, setModifier)
                    val title = Strings.get(R.string.permission_required, composer)
                    val titleColor = Palette.TEXT_PRIMARY
                    val titleSize = o00O0Oo_2.OooOOO(18)
                    val titlePadding = 12f
                    Texts.show(
                        title,
                        (modifier.padding(start = androidx.compose.ui.unit.Dp(titlePadding), top = androidx.compose.ui.unit.Dp(16f), end = androidx.compose.ui.unit.Dp(titlePadding))).fillMaxWidth(1.0f),
                        titleColor, titleSize, null, null, 0L, null, TextAlignment(3), 0L,
                        0, false, 0, 0, null, null, composer, 24960, 0, 261096
                    )
                    val tips = Strings.get(R.string.permission_required_tips, composer)
                    val tipsColor = ColorResources.get(R.color.color_4d_ffffff, composer)
                    val tipsSize = o00O0Oo_2.OooOOO(15)
                    val tipsPadding = 20f
                    Texts.show(
                        tips,
                        modifier.padding(start = androidx.compose.ui.unit.Dp(tipsPadding), top = androidx.compose.ui.unit.Dp(5f), end = androidx.compose.ui.unit.Dp(tipsPadding)),
                        tipsColor, tipsSize, null, null, 0L, null, TextAlignment(3), 0L,
                        0, false, 0, 0, null, null, composer, 24576, 0, 261096
                    )
                    val dividerModifier = modifier.padding(top = androidx.compose.ui.unit.Dp(18f))
                    val dividerColor = ColorResources.get(R.color.color_1A_FFFFFF, composer)
                    val thickness = 0.5f
                    Dividers.horizontal(dividerModifier, thickness, dividerColor, composer, 54, 0)
                    // The button row fills the width at a fixed 48dp height. Its node goes through
                    // the same create-or-reuse steps as the column and is nested inside it,
                    // because the column node has not been ended yet.
                    val rowModifier = (modifier.fillMaxWidth(1.0f)).height(androidx.compose.ui.unit.Dp(48f))
                    val rowPolicy = RowPolicies.measurePolicy(
                        Arrangements.ROW_DEFAULT,
                        Alignments.Defaults.ROW_ALIGN,
                        composer,
                        0
                    )
                    val rowKeyHash = composer.compositeKeyHashCode.hashCode()
                    val rowLocals = composer.currentCompositionLocalMap
                    val rowMaterialized = composer.materializeModifier(rowModifier)
                    if (composer.applier == null) {
                        ComposeChecks.failApplier()
                        throw NullPointerException()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(createNode)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(composer, rowPolicy, setPolicy)
                    NodeUpdater.set(composer, rowLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                        composer.updateRememberedValue(rowKeyHash); composer.apply(rowKeyHash, setKeyHash)
                    }
                    NodeUpdater.set(composer, rowMaterialized, setModifier)
                    // The captured value is the callback both buttons report through. Each click
                    // action is remembered and only rebuilt when onResult changes or nothing is
                    // stored yet, so recompositions keep the same action instances.
                    val onResult = captured as Function1
                    val firstChanged = composer.changed(onResult)
                    var firstAction = composer.rememberedValue()
                    val empty = androidx.compose.runtime.Composer.Empty
                    if (firstChanged || firstAction === empty) {
                        firstAction = CallbackAction(11, onResult)
                        composer.updateRememberedValue(firstAction)
                    }
                    val firstClick = firstAction as Function0
                    // The weight is the constant 1.0, so this check never fails and the clamp to
                    // Float.MAX_VALUE never applies; both buttons get weight 1 and therefore split
                    // the row width equally.
                    if (!(1.0f > 0.0)) {
                        Preconditions.fail("invalid weight; must be greater than zero")
                    }
                    val firstWeight: Modifier = LayoutWeightElement(
                        if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f,
                        true
                    )
                    val element: FillElement = SizeKt.OooO0O0
                    val firstButtonModifier = firstWeight.OooOOo0(element)
                    val shapeDefaults = ShapeDefaults.DEFAULT
                    val cornerRadius = 0f
                    val firstCorner = Corner(cornerRadius)
                    // The first button gets square corners (radius 0) and ButtonLabels.LEFT. The
                    // vertical divider after it reuses the horizontal divider's thickness and
                    // color.
                    Buttons.button(
                        firstClick, firstButtonModifier, false,
                        CornerShape(firstCorner, firstCorner, firstCorner, firstCorner), null,
                        null, ButtonLabels.LEFT, composer, 805306368, 500
                    )
                    Dividers.vertical(
                        null, thickness,
                        ColorResources.get(R.color.color_1A_FFFFFF, composer), composer,
                        48
                    )
                    // The second action is read from the next remembered slot, so the two actions
                    // must stay in this order for each to find its own stored value.
                    val secondChanged = composer.changed(onResult)
                    var secondAction = composer.rememberedValue()
                    if (secondChanged || secondAction === empty) {
                        secondAction = DispatchAction(9, onResult)
                        composer.updateRememberedValue(secondAction)
                    }
                    val secondClick = secondAction as Function0
                    if (!(1.0f > 0.0)) {
                        Preconditions.fail("invalid weight; must be greater than zero")
                    }
                    val secondButtonModifier = LayoutWeightElement(
                        if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else weight,
                        true
                    ).OooOOo0(element)
                    val secondCorner = Corner(cornerRadius)
                    Buttons.button(
                        secondClick, secondButtonModifier, false,
                        CornerShape(secondCorner, secondCorner, secondCorner, secondCorner),
                        null, null, ButtonLabels.RIGHT, composer, 805306368, 500
                    )
                    // The first endNode closes the row and the second closes the column, mirroring
                    // the two startReusableNode calls in reverse order.
                    composer.endNode()
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                UnitResult.VALUE
            }
            2 -> {
                val composer = first as Composer
                // Panel receives the captured modifier, the same composer and the flags from
                // ChangeFlags.update(7).
                val flags = ChangeFlags.update(7)
                Panel.show(captured as Modifier, composer, flags)
                UnitResult.VALUE
            }
            else -> {
                // In this branch first is the response, which may be null, and second is the
                // IOException reported with it; captured holds the host.
                val response = first as Vector2?
                val error = second as IOException?
                val thread = RemoteController.handlerThread
                val host = captured as String
                val result: UnitResult
                // A null response means the request itself failed, so a ControllerTask with 0 is
                // queued for the host and the error is logged.
                if (response == null) {
                    RemoteController.post(host, ControllerTask(host, 0))
                    Logger.error("HttpsRemoteController", "request pin failed!", error)
                    result = UnitResult.VALUE
                } else {
                    // A successful reply resets the failure counter. It then tells listeners, in
                    // this order, that the device is pairing and that pairing needs a PIN code.
                    if (response.isSuccessful()) {
                        RemoteController.failureCount = 0
                        val message = "requestPin success! response=" + response.body
                        Logger.info("HttpsRemoteController", message)
                        RemoteController.sendEvent(
                            host, RemoteEvent.Type.DEVICE_STATUS,
                            DeviceState.PAIRING, null
                        )
                        RemoteController.sendEvent(
                            host, RemoteEvent.Type.DEVICE_CUSTOM_EVENT,
                            CustomEvent.Action.REQUIRE_PAIRING, CustomEvent.Method.PIN_CODE
                        )
                    } else {
                        // An unsuccessful reply queues a DeviceTask with 1 for the same host
                        // instead of sending pairing events.
                        RemoteController.post(host, DeviceTask(host, 1))
                    }
                    // The response is closed on both non-null paths, after its body has been read
                    // for logging.
                    response.close()
                    result = UnitResult.VALUE
                }
                result
            }
        }
    }
}
