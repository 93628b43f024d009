/*
 * Supplies composable content chosen by kind, and the constructor values mean different things for
 * each kind. Kind 0 shows HOME and EXIT action buttons, each only when a capability flag and
 * supportsKey allow it, with click actions remembered per RemoteKeyHandler. Any other kind builds
 * a receiver-install panel: a full-width column with a title and description from string
 * resources, a divider and a clickable box whose label is extra. For that panel, callbacks is the
 * click action and state holds the enabled flag. Compose calls the public invoke with the composer
 * and the change flags, which forwards to the private invoke.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.remote.controls



import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.ui.materializeModifier
import androidx.compose.runtime.Composer
import com.dalvevan.lg.remote.R
import composeutil.Appliers
import composeutil.StringResources
import fonts.FontWeights
import graphics.Colors
import interaction.DefaultInteractionTracker
import interaction.InteractionTracker
import keycommand.KeyCommandAction
import keypress.KeyPressAction
import layouts.Arrangements
import layouts.BoxLayout
import layouts.ColumnLayout
import layouts.NodeUpdater
import app.pager.BasicKeysLayoutSpec
import material.Dividers
import material.Texts
import app.remote.control.RemoteKeyHandler
import app.input.RemoteCapabilities
import app.input.RemoteKey
import resources.ColorResources
import sizing.IntRectHolder
import snapshot.MutableStateValue
import snapshot.StateValue
import textstyle.TextAlignment
import units.TextUnits

class RemoteFooterContent(
    val callbacks: Any?,
    val state: Any?,
    val kind: Int,
    val extra: Any?
) : Function2<Any?, Any?, Any?> {
    private fun invoke(composer: Composer, flags: Int) {
        when (kind) {
            0 -> {
                // This uses the same skip rule as RemoteButtonsContent: unless shouldExecute
                // approves from the low bits of flags, the body is skipped with skipToGroupEnd.
                if (composer.shouldExecute((flags and 3) != 2, flags and 1)) {
                    // For kind 0, callbacks is the RemoteCapabilities, state is the
                    // RemoteKeyHandler and extra is the BasicKeysLayoutSpec.
                    val spec = callbacks as RemoteCapabilities
                    val dpad = spec.dpad
                    val empty = androidx.compose.runtime.Composer.Empty
                    val modifierCompanion = androidx.compose.ui.Modifier
                    val handler = state as RemoteKeyHandler
                    val layoutSpec = extra as BasicKeysLayoutSpec
                    // HOME needs both the dpad capability and HOME among the supported keys; if
                    // either is false, nothing is drawn.
                    if (dpad &&
                        spec.supportsKey(RemoteKey.HOME)
                    ) {
                        // Each branch opens a replace group with its own key, so the slot table
                        // records which branch ran. Switching branches replaces the group instead
                        // of reusing a stale remembered action.
                        composer.startReplaceGroup(1365639307)
                        val changed = composer.changedInstance(handler)
                        var rememberedValue8 = composer.rememberedValue()
                        // The click action is rebuilt when the handler instance changes or when
                        // nothing is remembered yet (first composition). Otherwise the stored
                        // action is reused, so the button receives the same function object.
                        if (changed || rememberedValue8 == empty) {
                            rememberedValue8 =
                                KeyPressAction(11, handler)
                            composer.updateRememberedValue(rememberedValue8)
                        }
                        val onClick = rememberedValue8 as Function0<*>
                        val buttonModifier = modifierCompanion.fillMaxWidth(1.0f)
                        val height = layoutSpec.centerButtonHeight
                        RemoteControlLayouts.actionIconButton(
                            "HOME",
                            R.drawable.icon_remote_universal_home,
                            onClick,
                            buttonModifier,
                            IntRectHolder(height),
                            composer,
                            3126,
                            0
                        )
                        composer.endReplaceGroup()
                    } else {
                        // This empty group keeps a group at this position when HOME is hidden.
                        composer.startReplaceGroup(1365930490)
                        composer.endReplaceGroup()
                    }
                    // EXIT depends on the info capability and EXIT support, independently of HOME,
                    // so both, one or neither button may appear.
                    if (spec.info &&
                        spec.supportsKey(RemoteKey.EXIT)
                    ) {
                        composer.startReplaceGroup(1365996427)
                        val changed = composer.changedInstance(handler)
                        var rememberedValue9 = composer.rememberedValue()
                        // EXIT follows the same remember rule as HOME, inside its own group, so
                        // the two remembered actions occupy separate slots.
                        if (changed || rememberedValue9 == empty) {
                            rememberedValue9 =
                                KeyCommandAction(7, handler)
                            composer.updateRememberedValue(rememberedValue9)
                        }
                        val onClick = rememberedValue9 as Function0<*>
                        val buttonModifier = modifierCompanion.fillMaxWidth(1.0f)
                        val height = layoutSpec.centerButtonHeight
                        RemoteControlLayouts.actionIconButton(
                            "EXIT",
                            R.drawable.icon_remote_universal_exit,
                            onClick,
                            buttonModifier,
                            IntRectHolder(height),
                            composer,
                            3126,
                            0
                        )
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(1366287610)
                        composer.endReplaceGroup()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                if (composer.shouldExecute((flags and 3) != 2, flags and 1)) {
                    // For other kinds, callbacks is the click action, state is a MutableStateValue
                    // holding a Boolean enabled flag, and extra is the button label.
                    val modifierCompanion = androidx.compose.ui.Modifier
                    val columnModifier = modifierCompanion.fillMaxWidth(1.0f)
                    val measurePolicy = ColumnLayout.columnMeasurePolicy(
                        Arrangements.top,
                        androidx.compose.ui.Alignment.Start, composer, 0
                    )
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val locals = composer.currentCompositionLocalMap
                    val materialized = composer.materializeModifier(columnModifier)
                    val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
                    // Create or reuse the column node, then apply policy, locals, key hash and modifier.
                    if (composer.applier == null) {
                        Appliers.invalidApplier()
                    }
                    // The column node is created when inserting and reused on recomposition. The
                    // second endNode at the end closes it.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    // The setters are kept in locals because the box node below applies the same
                    // four of them.
                    val setMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy
                    NodeUpdater.set(composer, measurePolicy, setMeasurePolicy)
                    val setLocals = androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals
                    NodeUpdater.set(composer, locals, setLocals)
                    val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    // The key hash goes to the node only when inserting or when it has changed,
                    // which avoids a redundant node write.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        composer.updateRememberedValue(keyHash); composer.apply(keyHash, setKeyHash)
                    }
                    val setModifier = androidx.compose.ui.node.ComposeUiNode.SetModifier
                    NodeUpdater.set(composer, materialized, setModifier)
                    val title = StringResources.stringResource(R.string.receiver_install_title, composer)
                    val white = Colors.white
                    val titleSize = TextUnits.sp(18)
                    val titleWeight = FontWeights.titleWeight
                    // This single 16 dp value pads the title's sides and top, the description's
                    // sides and the divider's top.
                    val padding = 16f
                    Texts.text(
                        title,
                        (modifierCompanion.padding(start = androidx.compose.ui.unit.Dp(padding), top = androidx.compose.ui.unit.Dp(padding), end = androidx.compose.ui.unit.Dp(padding))).fillMaxWidth(1.0f), white, titleSize, titleWeight, null, 0L, null, TextAlignment(3), 0L, 0,
                        false, 0, 0, null, null, composer, 1597824, 0, 261032
                    )
                    val description = StringResources.stringResource(R.string.receiver_install_desc, composer)
                    val descColor = ColorResources.colorResource(R.color.color_4d_ffffff, composer)
                    val descSize = TextUnits.sp(15)
                    val descWeight = FontWeights.bodyWeight
                    // The description sits 8 dp below the title and uses the same side padding.
                    Texts.text(
                        description,
                        (modifierCompanion.padding(start = androidx.compose.ui.unit.Dp(padding), top = androidx.compose.ui.unit.Dp(8f), end = androidx.compose.ui.unit.Dp(padding))).fillMaxWidth(1.0f), descColor, descSize, descWeight, null, 0L, null, TextAlignment(3), 0L,
                        0, false, 0, 0, null, null, composer, 1597440, 0, 261032
                    )
                    // A divider 0.5 thick separates the text from the 54 dp tall button box that
                    // follows.
                    Dividers.horizontalDivider(
                        modifierCompanion.padding(top = androidx.compose.ui.unit.Dp(padding)),
                        0.5f,
                        ColorResources.colorResource(R.color.color_1A_E5E5E5, composer), composer,
                        54, 0
                    )
                    val buttonModifier = (import androidx.compose.foundation.layout.fillMaxWidth

                        modifierCompanion.fillMaxWidth(1.0f)).height(androidx.compose.ui.unit.Dp(54f))
                    // state must be a MutableStateValue whose value is a Boolean; any other value
                    // fails the cast.
                    val enabledState: StateValue = state as MutableStateValue
                    val enabled = enabledState.getValue() as Boolean
                    // The interaction tracker is created only when the slot is Empty (first
                    // composition) and has no keys, so the same instance lasts as long as this
                    // group.
                    var interactions = composer.rememberedValue()
                    if (interactions == androidx.compose.runtime.Composer.Empty) {
                        interactions = DefaultInteractionTracker()
                        composer.updateRememberedValue(interactions)
                    }
                    // When enabled is false, the box ignores clicks. Because indication is null, a
                    // press draws no visual feedback.
                    val clickableModifier = buttonModifier.clickable(interactionSource = interactions as InteractionTracker, indication = null, enabled = enabled, onClickLabel = null, onClick = callbacks as Function0<*>)
                    val boxPolicy = BoxLayout.boxMeasurePolicy(androidx.compose.ui.Alignment.Center, false)
                    val boxKeyHash = composer.compositeKeyHashCode.hashCode()
                    val boxLocals = composer.currentCompositionLocalMap
                    // The box carries the clickable modifier, so the whole 54 dp full-width area
                    // takes the click, not only the label.
                    val boxMaterialized = composer.materializeModifier(clickableModifier)
                    // Same node setup for the clickable box that holds the button label.
                    if (composer.applier == null) {
                        Appliers.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        // The same ComposeUiNode constructor builds the box as built the column.
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(composer, boxPolicy, setMeasurePolicy)
                    NodeUpdater.set(composer, boxLocals, setLocals)
                    // The box key hash follows the same rule: it is written only when inserting or
                    // when it has changed.
                    if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                        composer.updateRememberedValue(boxKeyHash); composer.apply(boxKeyHash, setKeyHash)
                    }
                    NodeUpdater.set(composer, boxMaterialized, setModifier)
                    // enabledState is read again here to pick one of two color resources, so the
                    // label color matches the enabled flag used for clicks.
                    val buttonColor = ColorResources.colorResource(
                        if (enabledState.getValue() as Boolean)
                            R.color.color_F73563 else R.color.color_F7356380,
                        composer
                    )
                    val buttonSize = TextUnits.sp(18)
                    val buttonWeight = FontWeights.buttonWeight
                    val labelModifier = modifierCompanion.fillMaxWidth(1.0f)
                    val labelAlign = TextAlignment(3)
                    // extra must be a String; it becomes the label and fills the box's width.
                    Texts.text(
                        extra as String, labelModifier, buttonColor, buttonSize, buttonWeight, null, 0L, null,
                        labelAlign, 0L, 0, false, 0, 0, null, null, composer, 1597488, 0, 261032
                    )
                    // The first endNode closes the box and the second closes the column. This
                    // order must mirror the two startReusableNode calls, or the nodes would nest
                    // wrongly.
                    composer.endNode()
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }

    /**
     * Both kinds forward the same way: arg1 must be a Composer and arg2 an Int, and Unit is
     * returned.
     */
    override fun invoke(arg1: Any?, arg2: Any?): Any? {
        when (kind) {
            0 -> {
                invoke(arg1 as Composer, (arg2 as Int))
                return Unit
            }
            else -> {
                invoke(arg1 as Composer, (arg2 as Int))
                return Unit
            }
        }
    }
}
