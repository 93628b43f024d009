@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.dialog


import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.materializeModifier
import dramerex.o00O0Oo_2
import alignments.Alignments
import app.crypto.serialization.AeadProtoSerialization
import colors.ColorHelper
import com.dalvevan.lg.remote.R
import composables.ComposeErrors
import layouts.Arrangements
import layouts.ColumnPolicies
import nodes.UiNodes
import resources.ResourceStrings
import util.Helpers
import widgets.Labels
import app.compose.PaddedColorBoxes

/**
 * Compose callback with two roles picked by kind; both use the same onDismissRequest, so the
 * restarted dialog and its OK button dismiss through one callback.
 */
class PairingRejectedLambda : (androidx.compose.runtime.Composer, Int) -> Unit {
    // 0 restarts the dialog composable, 1 draws the dialog body
    @JvmField
    val kind: Int

    @JvmField
    val onDismissRequest: () -> Unit

    override fun invoke(composer: androidx.compose.runtime.Composer, changed: Int) {
        if (this.kind == 0) {
            showRejectedDialog(this.onDismissRequest, composer, androidx.compose.runtime.updateChangedFlags(1))
        } else if (!(composer.shouldExecute((changed and 3) != 2, changed and 1))) {
            composer.skipToGroupEnd()
        } else {
            val companion = androidx.compose.ui.Modifier
            val modifier = companion.fillMaxWidth(1.0f)
            val measurePolicy = ColumnPolicies.measurePolicy(Arrangements.vertical, Alignments.Defaults.horizontal, composer, 0)
            val keyHash: Int = composer.compositeKeyHashCode.hashCode()
            val locals = composer.currentCompositionLocalMap
            val materialized = composer.materializeModifier(modifier)
            val nodeFactory = UiNodes.NodeOps.nodeFactory
            // The throw keeps execution from reaching node setup when OooO() is null, even if
            // failNoApplier returns.
            if (composer.applier == null) {
                ComposeErrors.failNoApplier()
                throw NullPointerException()
            } else {
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                Helpers.updateState(composer, measurePolicy, UiNodes.NodeOps.setPolicy)
                Helpers.updateState(composer, locals, UiNodes.NodeOps.setLocals)
                val setKeyHash = UiNodes.NodeOps.setKeyHash
                // appendKeyed runs only when OooO0o() holds or the stored value differs from
                // keyHash, so an unchanged hash is not rewritten.
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    AeadProtoSerialization.appendKeyed(keyHash, composer, keyHash, setKeyHash)
                }
                Helpers.updateState(composer, materialized, UiNodes.NodeOps.setModifier)
                val title: String = ResourceStrings.load(R.string.tizen_pairing_rejected_title, composer)
                val titleColor: Long = o0Oo0oo.OooOoo0_2.OooO0OO
                val titleSize: Long = o00O0Oo_2.OooOOO(18)
                Labels.label(title, (androidx.compose.foundation.layout.OooO0o_2.OooO0oO(companion, 12.0f, 16.0f, 12.0f, 0.0f, 8)).fillMaxWidth(1.0f), titleColor, titleSize, null, null, 0L, null, o000O000.OooO0oo_2(3), 0L, 0, false, 0, 0, null, null, composer, 24960, 0, 261096)
                Labels.richLabel(PlannedPediments.buildGuideText(ResourceStrings.load(R.string.tizen_pairing_rejected_prefix, composer), ResourceStrings.load(R.string.tizen_pairing_rejected_path, composer), "", composer), androidx.compose.foundation.layout.OooO0o_2.OooO0oO(companion, 20.0f, 5.0f, 20.0f, 0.0f, 8), 0L, o00O0Oo_2.OooOOO(15), null, 0L, o000O000.OooO0oo_2(3), 0L, 0, false, 0, 0, null, null, null, composer, 24576, 0, 523244)
                PaddedColorBoxes.draw(androidx.compose.foundation.layout.OooO0o_2.OooO0oO(companion, 0.0f, 18.0f, 0.0f, 0.0f, 13), 0.5f, ColorHelper.resolve(R.color.color_1A_FFFFFF, composer), composer, 54, 0)
                OkButton(this.onDismissRequest, null, composer, 0)
                // Must stay after OkButton: title, guide text, colour box and button are all
                // emitted between OooOoo0 and this call.
                composer.endNode()
            }
        }
    }

    /**
     * The Int is never stored; this constructor only selects the restart path (kind 0).
     */
    constructor(i: Int, onDismissRequest: () -> Unit) {
        this.onDismissRequest = onDismissRequest
        this.kind = 0
    }

    constructor(onDismissRequest: () -> Unit) {
        this.onDismissRequest = onDismissRequest
        this.kind = 1
    }

}
