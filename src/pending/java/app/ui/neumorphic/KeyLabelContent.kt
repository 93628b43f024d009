@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.ui.neumorphic


import androidx.compose.foundation.layout.fillMaxSize
import alignment.ContentAlignment
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import com.dalvevan.lg.remote.R
import kotlin.Unit
import composition.CompositeKeyHelper
import app.input.RemoteKey
import kotlin.NoWhenBranchMatchedException
import kotlin.jvm.functions.Function4
import layout.BoxPolicies
import neumorphic.NeumorphicStyle
import util.Helpers
import viewport.Viewport

/**
 * Draws a key's neumorphic box and label. The constructor's pressed picks the label form; the
 * pressed argument given to invoke drives the box drawing and the width.
 */
class KeyLabelContent(
    val box: NeumorphicStyle,
    val pressed: Boolean,
    val label: String?,
    val key: RemoteKey
) : Function4 {

    override fun invoke(
        scope: Any,
        pressed: Any,
        composer: Any,
        changed: Any
    ): Any {
        // changed packs per-argument state into bit groups. Bits 4-5 (mask 48) belong to the
        // pressed argument: 32 means changed, 16 means unchanged, and 0 means not yet checked.
        var isPressed = pressed as Boolean
        val comp = composer as Composer
        var flags = changed as Int
        if ((flags and 48) == 0) {
            flags = flags or if (comp.changed(isPressed)) 32 else 16
        }
        // If this check fails, the whole group is skipped and the previous output stays in place.
        if (comp.shouldExecute((flags and 145) != 144, flags and 1)) {
            // Mask 112 forwards only the pressed argument's three bits.
            CastLoadRunnable.drawBox(
                box,
                isPressed,
                comp,
                flags and 112
            )
            val modifier =
                fillWidth(Modifier.fillMaxSize(1f), isPressed)
            val measurePolicy =
                BoxPolicies.measurePolicy(ContentAlignment.Defaults.topStart, false)
            val hashCode = java.lang.Long.hashCode(comp.compositeKeyHashCode)
            val previousCompositionLocalMap = comp.currentCompositionLocalMap
            val modifierChain = comp.materializeModifier(modifier)
            val function0 = androidx.compose.ui.node.ComposeUiNode.Constructor
            val block = comp.applier
            if (block == null) {
                Viewport.fail()
            }
            // Node creation and every updateState call must stay between startReusableNode and
            // endNode. A new node is created only while inserting; otherwise the existing one is
            // reused.
            comp.startReusableNode()
            if (comp.inserting) {
                comp.createNode(function0)
            } else {
                comp.useNode()
            }
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(comp).set(measurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(comp).set(previousCompositionLocalMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
            val setCompositeKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
            // The key hash is written only on first insert or when the remembered value differs,
            // so repeated recompositions leave it untouched.
            if (comp.inserting || comp.rememberedValue() != hashCode) {
                CompositeKeyHelper.setKeyHash(hashCode, comp, hashCode, setCompositeKeyHash)
            }
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(comp).set(modifierChain, androidx.compose.ui.node.ComposeUiNode.SetModifier)
            // This reads the constructor field, not the invoke argument. When it is true, the
            // plain title is always shown, using label or else the key's default label.
            if (this.pressed) {
                // Each branch has its own replace-group key, so slots of one label form are never
                // matched against another. Every start needs its matching end, in this order.
                comp.startReplaceGroup(1853359309)
                CastLoadRunnable.titleText(
                    label ?: CastLoadRunnable.defaultLabel(key),
                    comp,
                    0
                )
                comp.endReplaceGroup()
            } else {
                comp.startReplaceGroup(1619670962)
                // Label style is chosen from the key's position in RemoteKey
                when (key.ordinal) {
                    44 -> LabelStyle.AuxText
                    45 -> LabelStyle.Dash
                    19, 20 -> LabelStyle.IconWithText
                    in 21..30 -> LabelStyle.Digit
                    else -> LabelStyle.AuxText
                }.also { labelStyle ->
                    when (labelStyle.ordinal) {
                        0 -> {
                            comp.startReplaceGroup(1853364431)
                            CastLoadRunnable.iconText(
                                label ?: CastLoadRunnable.defaultLabel(key),
                                comp,
                                0
                            )
                            comp.endReplaceGroup()
                        }

                        1 -> {
                            comp.startReplaceGroup(1853367790)
                            CastLoadRunnable.dashSeparator(0, comp)
                            comp.endReplaceGroup()
                        }

                        2 -> {
                            comp.startReplaceGroup(1853370253)
                            CastLoadRunnable.titleText(
                                label ?: CastLoadRunnable.defaultLabel(key),
                                comp,
                                0
                            )
                            comp.endReplaceGroup()
                        }

                        3 -> {
                            comp.startReplaceGroup(1620026935)
                            // Only ordinals 19 and 20 have an icon. Any other key reaching this
                            // branch shows title text instead.
                            val iconRes = when (key.ordinal) {
                                19 -> R.drawable.icon_remote_universal_channel_list
                                20 -> R.drawable.icon_remote_universal_livetv
                                else -> null
                            }
                            if (iconRes != null) {
                                comp.startReplaceGroup(1620119594)
                                CastLoadRunnable.digitIcon(
                                    iconRes,
                                    label ?: CastLoadRunnable.defaultLabel(key),
                                    comp,
                                    0
                                )
                                comp.endReplaceGroup()
                            } else {
                                comp.startReplaceGroup(1620349149)
                                CastLoadRunnable.titleText(
                                    label ?: CastLoadRunnable.defaultLabel(key),
                                    comp,
                                    0
                                )
                                comp.endReplaceGroup()
                            }
                            comp.endReplaceGroup()
                        }

                        else -> {
                            // The group is closed before throwing so start and end calls stay
                            // balanced.
                            comp.startReplaceGroup(1853362768)
                            comp.endReplaceGroup()
                            throw NoWhenBranchMatchedException()
                        }
                    }
                }
                comp.endReplaceGroup()
            }
            comp.endNode()
        } else {
            comp.skipToGroupEnd()
        }
        return Unit.INSTANCE
    }
}
