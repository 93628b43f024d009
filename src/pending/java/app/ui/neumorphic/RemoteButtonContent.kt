/*
 * Renders the inside of a pressable remote button for one pressed state. First it decides from the
 * changed flags and the composer whether to recompose. If so, it draws the pressed-state layers,
 * then builds a full-size box node by driving the Composer directly: it creates or reuses the
 * node, then sets its measure policy, locals, key hash and modifier. Inside the box it places one
 * label composable, chosen by `enabled` and by the key's ordinal. Every start call on the composer
 * is matched by an end call in reverse order.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.ui.neumorphic

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import app.compose.functions.LayoutHelper
import app.crypto.bridge.ProtoSerializationAdapter
import app.input.RemoteKey
import app.dispatch4.composeRuntimeError
import com.dalvevan.lg.remote.R
import kotlin.NoWhenBranchMatchedException

/**
 * Content of a neumorphic pressable remote button.
 *
 * Draws the pressed-state layers, then a full-size box holding the key's label,
 * a dash, a digit label or an icon with text, depending on the key.
 */
class RemoteButtonContent(
    val style: PressableStyle,
    val enabled: Boolean,
    val label: String?,
    val iconType: RemoteKey
) : (PressableBoxScope, Boolean, Composer, Int) -> Unit {

    override fun invoke(
        receiver: PressableBoxScope,
        pressed: Boolean,
        composer: Composer,
        changed: Int
    ) {
        val iconType = this.iconType
        val lambda = this.label
        val stateModel: Boolean = this.enabled

        // If neither bit of 0x30 is set in `changed`, the composer is asked about `pressed`: 32 is
        // added when it differs from the last composition, 16 when it is the same.
        var flags = changed
        if ((changed and 0x30) == 0) {
            flags = flags or (if (composer.changed(pressed)) 32 else 16)
        }

        // Outer composable gate
        if (composer.shouldExecute((flags and 0x91) != 0x90, flags and 1)) {

            // The layers are emitted before the node, and only the bits of flags under mask 0x70
            // are passed on to them.
            CrossfadeLayers(style, pressed, composer, flags and 0x70)

            val indentedModifier = GradientUtils.material(Modifier.fillMaxSize(1.0f), pressed)

            val measurePolicy = LayoutHelper.boxMeasurePolicy(Alignment.Center, false)
            val hashCode = composer.compositeKeyHashCode.hashCode()
            val localMap = composer.currentCompositionLocalMap
            val resolvedMod = composer.materialize(indentedModifier)

            // Emitting a node needs an applier, so `composeRuntimeError` is called before
            // `startNode` when there is none.
            if (composer.applier == null) {
                composeRuntimeError()
            }
            composer.startNode()

            // On first composition the node is created. On recomposition the node already at this
            // position is reused, and the setters below update it in place.
            if (composer.inserting) {
                composer.createNode(androidx.compose.ui.node.ComposeUiNode.Constructor)
            } else {
                composer.useNode()
            }

            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(measurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(localMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)

            val keyHashSetter = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
            // The key hash is remembered in the slot table and applied only when inserting or when
            // it changed. An equal hash on recomposition skips the apply.
            if (composer.inserting || composer.rememberedValue() != hashCode) {
                composer.updateRememberedValue(hashCode); composer.apply(hashCode, keyHashSetter)
            }
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(resolvedMod, androidx.compose.ui.node.ComposeUiNode.SetModifier)

            val iconTypeLocal = iconType
            val labelLocal = lambda
            val isEnabledLocal = stateModel

            // An enabled key always shows a `ChannelLabel`, using `label` or, when that is null,
            // `keyLabel(iconType)`. The key's ordinal is read only on the disabled path.
            if (isEnabledLocal) {
                composer.startReplaceableGroup(1853359309)
                ChannelLabel(labelLocal ?: keyLabel(iconTypeLocal), composer, 0)
                composer.endReplaceableGroup()
            } else {
                composer.startReplaceableGroup(1619670962)
                val eventKind = iconTypeLocal
                // Keys are matched by their position in RemoteKey
                val kind = when (eventKind.ordinal) {
                    44 -> ButtonKind.AuxText
                    else -> {
                        when (eventKind.ordinal) {
                            45 -> ButtonKind.Dash
                            19, 20 -> ButtonKind.IconWithText
                            in 21..30 -> ButtonKind.Digit
                            else -> ButtonKind.AuxText
                        }
                    }
                }
                when (kind) {
                    ButtonKind.AuxText -> {
                        composer.startReplaceableGroup(1853364431)
                        ChannelHeader(labelLocal ?: keyLabel(iconTypeLocal), composer, 0)
                        composer.endReplaceableGroup()
                    }
                    ButtonKind.Dash -> {
                        composer.startReplaceableGroup(1853367790)
                        ChannelSeparator(0, composer)
                        composer.endReplaceableGroup()
                    }
                    ButtonKind.Digit -> {
                        composer.startReplaceableGroup(1853370253)
                        ChannelLabel(labelLocal ?: keyLabel(iconTypeLocal), composer, 0)
                        composer.endReplaceableGroup()
                    }
                    ButtonKind.IconWithText -> {
                        composer.startReplaceableGroup(1620026935)
                        // Only ordinals 19 and 20 reach this branch, so `iconRes` is set for both.
                        // The null case falls back to a plain label in its own group.
                        val iconRes: Int? = when (eventKind.ordinal) {
                            19 -> R.drawable.icon_remote_universal_channel_list
                            20 -> R.drawable.icon_remote_universal_livetv
                            else -> null
                        }
                        if (iconRes != null) {
                            composer.startReplaceableGroup(1620119594)
                            ChannelEntry(iconRes, labelLocal ?: keyLabel(iconTypeLocal), composer, 0)
                            composer.endReplaceableGroup()
                        } else {
                            composer.startReplaceableGroup(1620349149)
                            ChannelLabel(labelLocal ?: keyLabel(iconTypeLocal), composer, 0)
                            composer.endReplaceableGroup()
                        }
                        composer.endReplaceableGroup()
                    }
                    else -> {
                        composer.startReplaceableGroup(1853362768)
                        composer.endReplaceableGroup()
                        throw NoWhenBranchMatchedException()
                    }
                }
                // This closes the group opened for the disabled path, which must happen before
                // `endNode` so the starts and ends stay paired.
                composer.endReplaceableGroup()
            }
            composer.endNode()
            return
        }
        // When the gate declines, the composer skips to the end of the group and leaves the
        // content emitted earlier unchanged.
        composer.skipToGroupEnd()
    }
}
