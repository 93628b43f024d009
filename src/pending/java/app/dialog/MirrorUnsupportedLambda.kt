/*
 * Draws the mirroring-unsupported dialog by hand against the Composer: one instance emits the body
 * as a column layout node, the other calls DismissableDialog with its callback. The body sets the
 * node's measure policy, locals, key hash and modifier, then emits the title, message, divider and
 * OK button as children before closing the node. The constructor that is used fixes kind, and kind
 * picks the branch.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.dialog



import androidx.compose.foundation.layout.padding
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

class MirrorUnsupportedLambda : (androidx.compose.runtime.Composer, Int) -> Unit {
    // 0 draws the dialog body, 1 restarts the dialog composable
    @JvmField
    val kind: Int

    @JvmField
    val onDismissRequest: () -> Unit

    override fun invoke(composer: androidx.compose.runtime.Composer, changed: Int) {
        if (this.kind == 0) {
            // Skips when changed marks the inputs as the same ((changed and 3) equals 2) and the
            // composer allows it: changed 2 skips, while changed 0 gives 0, not 2, and runs.
            if (!(composer.shouldExecute((changed and 3) != 2, changed and 1))) {
                composer.skipToGroupEnd()
            } else {
                val companion = androidx.compose.ui.Modifier
                val modifier = companion.fillMaxWidth(1.0f)
                val measurePolicy = ColumnPolicies.measurePolicy(Arrangements.vertical, Alignments.Defaults.horizontal, composer, 0)
                val keyHash: Int = composer.compositeKeyHashCode.hashCode()
                val locals = composer.currentCompositionLocalMap
                val materialized = composer.materializeModifier(modifier)
                val nodeFactory = UiNodes.NodeOps.nodeFactory
                // A missing applier is reported and then ends in a NullPointerException, so no
                // node is started.
                if (composer.applier == null) {
                    ComposeErrors.failNoApplier()
                    throw NullPointerException()
                } else {
                    // startReusableNode has to come before createNode or useNode and is paired
                    // with endNode after the children; the updateState calls that follow write
                    // into the node just created or reused.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Helpers.updateState(composer, measurePolicy, UiNodes.NodeOps.setPolicy)
                    Helpers.updateState(composer, locals, UiNodes.NodeOps.setLocals)
                    val setKeyHash = UiNodes.NodeOps.setKeyHash
                    // The key hash is written only on insertion or when the remembered value
                    // differs, so an unchanged node skips this update.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        AeadProtoSerialization.appendKeyed(keyHash, composer, keyHash, setKeyHash)
                    }
                    Helpers.updateState(composer, materialized, UiNodes.NodeOps.setModifier)
                    // Everything emitted between the node setup and endNode becomes the column's
                    // children, in this order: title, message, divider, OK button.
                    val title: String = ResourceStrings.load(R.string.sorry, composer)
                    val titleColor: Long = o0Oo0oo.OooOoo0_2.OooO0OO
                    val titleSize: Long = o00O0Oo_2.OooOOO(18)
                    Labels.label(title, (companion.padding(start = androidx.compose.ui.unit.Dp(12.0f), top = androidx.compose.ui.unit.Dp(16.0f), end = androidx.compose.ui.unit.Dp(12.0f))).fillMaxWidth(1.0f), titleColor, titleSize, null, null, 0L, null, androidx.compose.ui.text.style.TextAlign.Center, 0L, 0, false, 0, 0, null, null, composer, 24960, 0, 261096)
                    Labels.label(ResourceStrings.load(R.string.not_support_mirror, composer), companion.padding(start = androidx.compose.ui.unit.Dp(20.0f), top = androidx.compose.ui.unit.Dp(5.0f), end = androidx.compose.ui.unit.Dp(20.0f)), ColorHelper.resolve(R.color.color_4d_ffffff, composer), o00O0Oo_2.OooOOO(15), null, null, 0L, null, androidx.compose.ui.text.style.TextAlign.Center, 0L, 0, false, 0, 0, null, null, composer, 24576, 0, 261096)
                    PaddedColorBoxes.draw(companion.padding(top = androidx.compose.ui.unit.Dp(18.0f)), 0.5f, ColorHelper.resolve(R.color.color_1A_FFFFFF, composer), composer, 54, 0)
                    // The OK button is the only place in this branch where onDismissRequest is
                    // handed on.
                    OkButton(this.onDismissRequest, null, composer, 0)
                    composer.endNode()
                }
            }
        } else {
            // Passes the changed flag 1 through updateChangedFlags; that bit is the one the
            // shouldExecute check above reads as changed and 1.
            DismissableDialog(this.onDismissRequest, composer, androidx.compose.runtime.updateChangedFlags(1))
        }
    }

    constructor(onDismissRequest: () -> Unit) {
        this.onDismissRequest = onDismissRequest
        this.kind = 0
    }

    /**
     * The Int argument is ignored; only this two-argument form gives kind 1.
     */
    constructor(i: Int, onDismissRequest: () -> Unit) {
        this.onDismissRequest = onDismissRequest
        this.kind = 1
    }

}
