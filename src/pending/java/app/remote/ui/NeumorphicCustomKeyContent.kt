/*
 * Lays out a custom key as a horizontal row of four parts, centered in a NeumorphicBoxScope and
 * passed through dimmedModifier with the enabled flag. Both arguments are checked for changes, and
 * the body is skipped when neither changed. Otherwise one layout node is emitted directly through
 * the Composer: it is created or reused, its measure policy, composition locals, key hash and
 * modifier are set, and the four parts are composed as its children before the node is closed.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.remote.ui


import androidx.compose.ui.materializeModifier
import androidx.compose.runtime.Composer
import composables.ApplierChecks
import lambdas.ContentLambda4
import app.remote.state.NeumorphicBoxScope
import layout.RowPolicies
import layout.Spacing
import neumorphic.dimmedModifier
import results.LambdaResult
import updater.NodeUpdater

class NeumorphicCustomKeyContent : ContentLambda4 {
    override fun neumorphicCustomKey(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val scope = p1 as NeumorphicBoxScope
        val enabled = p2 as Boolean
        val composer = p3 as Composer
        val changed = p4 as Int
        var updated = if (changed and 6 == 0) {
            (if (composer.changed(scope)) 4 else 2) or changed
        } else {
            changed
        }
        // Bits under mask 48 carry enabled's change state, 32 for changed and 16 for same; the
        // test reads the original changed value, which holds the same bits as updated.
        if (changed and 48 == 0) {
            updated = updated or if (composer.changed(enabled)) 32 else 16
        }
        // Skips only when both arguments are marked same, bit 128 is set and the force bit is
        // clear: changed 128 with nothing changed becomes 146, and 146 and 147 is 146.
        if (composer.shouldExecute(updated and 147 != 146, updated and 1)
        ) {
            val decorated = scope.modifier(
                androidx.compose.ui.Modifier,
                androidx.compose.ui.Alignment.Center
            ).dimmedModifier(enabled = enabled)
            val standardSpacing = Spacing.standard
            val rowPolicy = RowPolicies.rowPolicy(
                Spacing.spacedBy(CustomKeyParts.spacing),
                androidx.compose.ui.Alignment.CenterVertically,
                composer,
                54
            )
            val keyHash = composer.compositeKeyHashCode.hashCode()
            val locals = composer.currentCompositionLocalMap
            val materialized = composer.materializeModifier(decorated)
            val factory = androidx.compose.ui.node.ComposeUiNode.Constructor
            // Without an applier the node cannot be emitted, so invalidApplier is called and a
            // NullPointerException is thrown.
            if (composer.applier == null) {
                ApplierChecks.invalidApplier()
                throw NullPointerException()
            }
            // emits the row node that holds the four key parts
            composer.startReusableNode()
            if (composer.inserting) composer.createNode(factory) else composer.useNode()
            NodeUpdater.set(composer, rowPolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
            NodeUpdater.set(composer, locals, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
            val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
            // The key hash is written only on first insert or when it differs from the remembered
            // value, which avoids a node update on every recomposition.
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                composer.updateRememberedValue(keyHash); composer.apply(keyHash, setKeyHash)
            }
            NodeUpdater.set(composer, materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier)
            // The parts are emitted after the node's properties are set and before endNode, so
            // they become its children in this order.
            CustomKeyParts.part(CustomKeyParts.first, composer, 6)
            CustomKeyParts.part(CustomKeyParts.second, composer, 6)
            CustomKeyParts.part(CustomKeyParts.third, composer, 6)
            CustomKeyParts.part(CustomKeyParts.fourth, composer, 6)
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
        return LambdaResult.INSTANCE
    }
}
