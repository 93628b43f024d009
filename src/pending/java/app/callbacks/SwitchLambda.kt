/*
 * Runs one of four composable bodies chosen by lambdaId, each casting captured to the type it
 * expects. Bodies 0 and 2 forward to other composables and pass updateChangedFlags(1) instead of
 * p2. Bodies 1 and 3 check p2 first and skip the group when the composer allows it. Otherwise they
 * remember a callback keyed on the captured object. Body 3 then builds its layout node step by
 * step: start, create or reuse, set properties, compose children, end.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.callbacks



import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.materializeModifier
import actions.ActionLambda
import alignment.AlignmentValues
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import back.BackHandlers
import boxlayout.BoxPolicies
import app.ui.neumorphic.Buttons
import components.Labels
import dialogs.DialogState
import graphics.ColorValue
import graphics.Shapes
import lambdas.OverlayLambda
import nodeapply.NodeUpdates
import overlay.OverlayContent
import recompose.RecomposeFlags
import runtimehelpers.RuntimeHelpers
import screen.ScreenActions
import selection.SelectionManager
import theme.ButtonStyles
import updater.Updaters

/**
 * Several composable lambda bodies sharing one class; [lambdaId] selects the body that runs.
 */
class SwitchLambda(
    val lambdaId: Int,
    val captured: Any?,
) : Function2<Composer, Int, Unit> {

    // The first argument is not used.
    constructor(ignored: Int, lambdaId: Int, captured: Any?) : this(lambdaId, captured)

    override fun invoke(
        p1: Composer,
        p2: Int
    ) {
        // Any id other than 0, 1 or 2 runs the overlay body.
        when (lambdaId) {
            0 -> {
                CoreTextFieldFunctions.TextFieldHandles(
                    captured as SelectionManager,
                    p1,
                    RecomposeFlags.updateChangedFlags(1)
                )
            }
            1 -> {
                // With p2 = 2 the first argument is false, so the composer may skip; other low-bit
                // values such as 0 or 3 make the body run.
                if (p1.shouldExecute((p2 and 3) != 2, p2 and 1)) {
                    val actions = captured as ScreenActions
                    val invalid = p1.changed(actions)
                    var onClick = p1.rememberedValue()
                    // Composer.Empty marks a slot that has never been filled. The lambda is
                    // rebuilt only then or when actions changed, so the button keeps the same
                    // callback object across recompositions.
                    if (invalid || onClick === Composer.Empty) {
                        onClick = ActionLambda(6, actions)
                        p1.updateRememberedValue(onClick)
                    }
                    Buttons.PrimaryButton(
                        "Watch Free",
                        onClick as () -> Unit,
                        Modifier.fillMaxWidth(1.0f),
                        ButtonStyles.Primary,
                        0.0f,
                        false,
                        p1,
                        390
                    )
                } else {
                    // Keeps the group's previous output when nothing needs recomposing.
                    p1.skipToGroupEnd()
                }
            }
            2 -> {
                Labels.Label(captured as String, p1, RecomposeFlags.updateChangedFlags(1))
            }
            else -> {
                if (p1.shouldExecute((p2 and 3) != 2, p2 and 1)) {
                    val dialogState = captured as DialogState
                    val invalid = p1.changed(dialogState)
                    var onDismiss = p1.rememberedValue()
                    // Same remember pattern as body 1, keyed on the dialog state.
                    if (invalid || onDismiss === Composer.Empty) {
                        onDismiss = OverlayLambda(16, dialogState)
                        p1.updateRememberedValue(onDismiss)
                    }
                    val dismiss = onDismiss as () -> Unit
                    // The back handler gets the same dismiss lambda that the overlay content
                    // receives below.
                    BackHandlers.BackHandler(false, dismiss, p1, 0)

                    // Half-transparent backdrop filling the available size
                    val modifier = Modifier.fillMaxSize(1.0f).background(ColorValue.withAlpha(ColorValue.Black, 0.5f), Shapes.Rectangle)

                    // Emits a box layout node holding the overlay content
                    val measurePolicy = BoxPolicies.measurePolicy(AlignmentValues.Presets.TopStart, false)
                    // Read before the node is created; it is compared with the slot value further
                    // down.
                    val keyHash = p1.compositeKeyHashCode.hashCode()
                    val localMap = p1.currentCompositionLocalMap
                    val materialized = p1.materializeModifier(modifier)
                    val factory = androidx.compose.ui.node.ComposeUiNode.Constructor
                    // The applier is checked before any node is started.
                    if (p1.applier == null) {
                        RuntimeHelpers.invalidApplier()
                    }
                    p1.startReusableNode()
                    // A new node comes from the factory only while inserting; otherwise the node
                    // already in this slot is reused.
                    if (p1.inserting) {
                        p1.createNode(factory)
                    } else {
                        p1.useNode()
                    }
                    // Properties must be set after the node is created or reused and before
                    // endNode.
                    Updaters.set(p1, measurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
                    Updaters.set(p1, localMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    // The key hash is written on first insertion, or when it differs from the
                    // remembered value.
                    if (p1.inserting || p1.rememberedValue() != keyHash) {
                        NodeUpdates.applyKeyHash(keyHash, p1, keyHash, setKeyHash)
                    }
                    Updaters.set(p1, materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier)
                    // Content composed between startReusableNode and endNode becomes the children
                    // of this box.
                    OverlayContent.Content(dismiss, p1, 0)
                    p1.endNode()
                } else {
                    p1.skipToGroupEnd()
                }
            }
        }
    }
}
