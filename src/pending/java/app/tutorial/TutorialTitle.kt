/*
 * Draws a title strip: a box with visuals.accentColor as its background, 16 dp padding on every
 * side, and the titleRes string centered in it at 17 sp, 20 sp line height and labelWeight in the
 * content color. It emits one layout node through the composer's start, create-or-reuse, set and
 * end sequence, or skips to the group end when nothing needs recomposing.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.tutorial



import androidx.compose.foundation.layout.padding
import androidx.compose.ui.materializeModifier
import dramerex.TextUnits
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import font.FontWeightValues
import kotlin.jvm.functions.Function2
import graphics.Colors
import kotlin.Unit
import layout.BoxPolicies
import material.ComposeText
import runtime.Composables
import app.crypto.serialization.AeadProtoSerialization
import services.AppServices
import style.TextAlignment
import util.Helpers

class TutorialTitle(
    @JvmField val visuals: TutorialVisuals,
    @JvmField val titleRes: Int,
) : Function2 {
    override fun invoke(input: Any?, aux: Any?): Any? {
        val composer = input as Composer
        val bits = aux as Int
        // Only the low two bits are checked: the body is skipped when they equal exactly 2, so
        // bits 3 or 0 still run.
        if (composer.shouldExecute((bits and 3) != 2, bits and 1)) {
            val background = androidx.compose.foundation.BackgroundKt.OooO00o(Modifier, visuals.accentColor, null, 6)
            val padding = 16f
            val panel = background.padding(horizontal = androidx.compose.ui.unit.Dp(padding), vertical = androidx.compose.ui.unit.Dp(padding))
            val boxPolicy = BoxPolicies.boxMeasurePolicy(androidx.compose.ui.Alignment.Center, false)
            val hashCode = java.lang.Long.hashCode(composer.compositeKeyHashCode)
            val locals = composer.currentCompositionLocalMap
            val materialized = composer.materializeModifier(panel)
            val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
            // Without an applier, invalidApplier is called and no node is built.
            if (composer.applier == null) {
                Composables.invalidApplier()
                throw null
            }
            composer.startReusableNode()
            // A node is created from the constructor factory only while inserting; otherwise the
            // existing one is reused.
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            // Each Updater.set writes a property into the node, applying the setter when inserting
            // or when the value differs from the last one.
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(boxPolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(locals, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
            val setCompositeKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
            // The key hash is remembered and reapplied only on insertion or change.
            if (composer.inserting || composer.rememberedValue() != hashCode) {
                composer.updateRememberedValue(hashCode); composer.apply(hashCode, setCompositeKeyHash)
            }
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier)
            val title = AppServices.stringResource(titleRes, composer)
            val fontSize = TextUnits.sp(17)
            val lineHeight = TextUnits.sp(20)
            val fontWeight = FontWeightValues.labelWeight
            ComposeText.Text(
                title, null, Colors.contentColor, fontSize, fontWeight, null, 0L, null, TextAlignment(3), lineHeight,
                0, false, 0, 0, null, null, composer, 1597824, 48, 258986,
            )
            // Closes the box opened by startReusableNode, after its single Text child.
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
        return Unit.INSTANCE
    }
}
