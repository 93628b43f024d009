/*
 * Supplies composable content chosen by kind, and the constructor values mean different things for
 * each kind. Kind 0 draws a MUTE icon button from a RemoteKeyHandler (callbacks), a
 * RemoteCapabilities (state) and a BasicKeysLayoutSpec (extra). Any other kind builds a full-width
 * column holding a title (callbacks as String), a description (state as String), a thin divider
 * and an action button that runs extra as a Function0. Compose calls the public invoke with the
 * composer and the change flags, which forwards to the private invoke. A value of the wrong type
 * for the kind fails its cast.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.remote.controls



import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.materializeModifier
import androidx.compose.runtime.Composer
import com.dalvevan.lg.remote.R
import composeutil.Appliers
import dialogs.DialogButtons
import graphics.Colors
import layouts.Arrangements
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
import textstyle.TextAlignment
import units.TextUnits

class RemoteButtonsContent(
    val callbacks: Any?,
    val state: Any?,
    val kind: Int,
    val extra: Any?
) : Function2<Any?, Any?, Any?> {

    override fun invoke(arg1: Any?, arg2: Any?): Any? {
        when (kind) {
            0 -> {
                // Both branches do the same thing: arg1 must be an Composer and arg2 an Int, and
                // the result is always Unit.
                invoke(arg1 as Composer, (arg2 as Int))
                return Unit
            }
            else -> {
                invoke(arg1 as Composer, (arg2 as Int))
                return Unit
            }
        }
    }

    private fun invoke(composer: Composer, flags: Int) {
        when (kind) {
            0 -> {
                // Unless shouldExecute approves, the body is skipped with skipToGroupEnd. It
                // decides from whether the low two bits of flags differ from 2, with bit 0 passed
                // as the second argument.
                if (composer.shouldExecute((flags and 3) != 2, flags and 1)) {
                    val key = RemoteKey.MUTE
                    val spec = extra as BasicKeysLayoutSpec
                    // The button's size comes only from the spec's centerButtonHeight.
                    val buttonSize = IntRectHolder(spec.centerButtonHeight)
                    RemoteControlLayouts.keyIconButton(
                        key, "MUTE",
                        R.drawable.icon_remote_universal_mute_smaller,
                        callbacks as RemoteKeyHandler,
                        state as RemoteCapabilities,
                        buttonSize,
                        composer, 438, 0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                if (composer.shouldExecute((flags and 3) != 2, flags and 1)) {
                    val modifierCompanion = androidx.compose.ui.Modifier
                    val columnModifier = modifierCompanion.fillMaxWidth(1.0f)
                    val measurePolicy = ColumnLayout.columnMeasurePolicy(
                        Arrangements.top,
                        androidx.compose.ui.Alignment.Start, composer, 0
                    )
                    // The key hash, the locals and the materialized modifier are gathered first,
                    // because the node setup below writes each of them into the node.
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val locals = composer.currentCompositionLocalMap
                    val materialized = composer.materializeModifier(columnModifier)
                    val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
                    // Create or reuse the column node, then apply policy, locals, key hash and modifier.
                    if (composer.applier == null) {
                        Appliers.invalidApplier()
                    }
                    // On a first composition (inserting), a new node is built from the factory; on
                    // recomposition the existing node is reused. The endNode at the end closes it.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(composer, measurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
                    NodeUpdater.set(composer, locals, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    // The key hash is written to the node only when inserting or when it differs
                    // from the remembered value, so an unchanged hash costs no node update.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        composer.updateRememberedValue(keyHash); composer.apply(keyHash, setKeyHash)
                    }
                    NodeUpdater.set(composer, materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier)
                    val white = Colors.white
                    val titleSize = TextUnits.sp(18)
                    // The title spans the width with 12 dp side padding and 16 dp top padding. The
                    // description below it uses 20 dp on the sides and 5 dp on top.
                    val titleModifier = (modifierCompanion.padding(start = androidx.compose.ui.unit.Dp(12f), top = androidx.compose.ui.unit.Dp(16f), end = androidx.compose.ui.unit.Dp(12f))).fillMaxWidth(1.0f)
                    val titleAlign = TextAlignment(3)
                    Texts.text(
                        callbacks as String, titleModifier, white, titleSize, null, null, 0L, null, titleAlign, 0L, 0,
                        false, 0, 0, null, null, composer, 24960, 0, 261096
                    )
                    val descColor = ColorResources.colorResource(R.color.color_4d_ffffff, composer)
                    val descSize = TextUnits.sp(15)
                    val descModifier = modifierCompanion.padding(start = androidx.compose.ui.unit.Dp(20f), top = androidx.compose.ui.unit.Dp(5f), end = androidx.compose.ui.unit.Dp(20f))
                    val descAlign = TextAlignment(3)
                    Texts.text(
                        state as String, descModifier, descColor, descSize, null, null, 0L, null, descAlign, 0L, 0,
                        false, 0, 0, null, null, composer, 24576, 0, 261096
                    )
                    // A divider 0.5 thick sits 18 dp below the description and separates the text
                    // from the action button.
                    Dividers.horizontalDivider(
                        modifierCompanion.padding(top = androidx.compose.ui.unit.Dp(18f)),
                        0.5f,
                        ColorResources.colorResource(R.color.color_1A_FFFFFF, composer), composer,
                        54, 0
                    )
                    // The button's action is extra, so for this kind extra must be a Function0.
                    DialogButtons.actionButton(extra as Function0<*>, null, composer, 0)
                    // This call pairs with startReusableNode above and closes the column after its
                    // four children are emitted.
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
