package app.remote.ui

import alignment.Alignments
import androidx.compose.runtime.OooO00o_2
import composables.ApplierChecks
import keyhash.KeyHashUpdater
import lambdas.ContentLambda4
import app.remote.state.NeumorphicBoxScope
import layout.RowPolicies
import layout.Spacing
import neumorphic.dimmedModifier
import node.UiNode
import results.LambdaResult
import updater.NodeUpdater

class NeumorphicCustomKeyContent : ContentLambda4 {
    override fun neumorphicCustomKey(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val scope = p1 as NeumorphicBoxScope
        val enabled = p2 as Boolean
        val composer = p3 as OooO00o_2
        val changed = p4 as Int
        // Bits 1–2 record the scope and bits 4–5 record enabled (32 or 16). Each pair is filled in
        // only when the caller passed it as zero.
        var updated = if (changed and 6 == 0) {
            (if (composer.Oooo0OO(scope)) 4 else 2) or changed
        } else {
            changed
        }
        if (changed and 48 == 0) {
            updated = updated or if (composer.OooO00o(enabled)) 32 else 16
        }
        // 147 covers bits 0, 1, 4 and 7, so the check is false only when those bits read exactly
        // 146.
        if (composer.OooOOo0(
                updated and 1,
                updated and 147 != 146
            )
        ) {
            val decorated = scope.modifier(
                androidx.compose.ui.OooO0o_2.OooO00o_2.OooO0O0,
                Alignments.Presets.center
            ).dimmedModifier(enabled = enabled)
            val standardSpacing = Spacing.standard
            val rowPolicy = RowPolicies.rowPolicy(
                Spacing.spacedBy(CustomKeyParts.spacing),
                Alignments.Presets.centerVertically,
                composer,
                54
            )
            val keyHash = composer.OooOO0O().hashCode()
            val locals = composer.OooOOO()
            val materialized = androidx.compose.ui.OooO0OO_2.OooO0OO(composer, decorated)
            val factory = UiNode.Hooks.create
            // If OooO() returns null, invalidApplier runs and a NullPointerException is thrown
            // before any node is emitted.
            if (composer.OooO() == null) {
                ApplierChecks.invalidApplier()
                throw NullPointerException()
            }
            // emits the row node that holds the four key parts
            composer.OooOoo0()
            // OooO0o() decides whether the node is created through factory or the OooOOOo path is
            // taken.
            if (composer.OooO0o()) composer.OooOoo(factory) else composer.OooOOOo()
            NodeUpdater.set(composer, rowPolicy, UiNode.Hooks.setMeasurePolicy)
            NodeUpdater.set(composer, locals, UiNode.Hooks.setLocals)
            val setKeyHash = UiNode.Hooks.setKeyHash
            // The key hash is written when OooO0o() is true or the stored value differs from
            // keyHash; otherwise the write is skipped.
            if (composer.OooO0o() || composer.OooOo0o() != keyHash) {
                KeyHashUpdater.update(keyHash, composer, keyHash, setKeyHash)
            }
            NodeUpdater.set(composer, materialized, UiNode.Hooks.setModifier)
            // The four parts must stay between OooOoo0 and OooOOoo so they are emitted inside the
            // row node, in order first to fourth.
            CustomKeyParts.part(CustomKeyParts.first, composer, 6)
            CustomKeyParts.part(CustomKeyParts.second, composer, 6)
            CustomKeyParts.part(CustomKeyParts.third, composer, 6)
            CustomKeyParts.part(CustomKeyParts.fourth, composer, 6)
            composer.OooOOoo()
        } else {
            composer.OooOooo()
        }
        return LambdaResult.INSTANCE
    }
}
