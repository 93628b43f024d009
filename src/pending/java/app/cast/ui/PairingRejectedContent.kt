/*
 * The kind field picks what invoke emits. Kind 0 passes a 28 dp size modifier,
 * PairingRejectedSingletons.buttonContent and onDismiss to Ooooo0o.OooOoO0_2.OooO00o. Kind 1
 * recomposes PairingRejectedDialog. Any other kind builds a full-width column node by hand and
 * fills it with a centered title, a highlighted message, an OooOo0_2 element and a DismissButton.
 * Kind 0 and the column branch skip through skipToGroupEnd when shouldExecute returns false, but
 * kind 1 never skips.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.cast.ui




import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.ui.materializeModifier
import Ooooo0o.OoooOOo_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.dalvevan.lg.remote.R
import dialog.DismissButton
import dialog.PairingRejectedDialog
import dialog.highlightedText

class PairingRejectedContent : (Composer, Int) -> Unit {
    /**
     * Read only in invoke, where 0 and 1 each have a branch and every other value picks the
     * column.
     */
    @JvmField
    val kind: Int

    /**
     * All three branches receive it: OooOoO0_2.OooO00o, PairingRejectedDialog and DismissButton.
     */
    @JvmField
    val onDismiss: () -> Unit

    // Always selects the branch that recomposes PairingRejectedDialog.
    constructor(onDismiss: () -> Unit, kind: Int) {
        this.kind = 1
        this.onDismiss = onDismiss
    }

    /**
     * marker is never read; the extra Byte only gives this overload its own signature, so kind is
     * stored as given.
     */
    constructor(onDismiss: () -> Unit, kind: Int, marker: Byte) {
        this.kind = kind
        this.onDismiss = onDismiss
    }

    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // Bit 0 of changed, and whether bits 0–1 are not exactly 2, go to composer.OooOOo.
                // A false result calls composer.skipToGroupEnd() instead of emitting the body.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    Ooooo0o.OooOoO0_2.OooO00o(
                        1572912,
                        null,
                        composer,
                        Modifier.size(androidx.compose.ui.unit.Dp(28f)),
                        PairingRejectedSingletons.buttonContent,
                        null,
                        onDismiss,
                        false,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                // Passing 1 sets only the force-recompose bit, so the dialog cannot skip, and none
                // of the caller's changed bits are forwarded.
                val flags = androidx.compose.runtime.updateChangedFlags(1)
                PairingRejectedDialog(onDismiss, composer, flags)
            }
            else -> {
                // This is the same skip test as kind 0: changed = 2 gives false and skips the
                // column, while changed = 0 or 3 composes it.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val modifier = Modifier
                    val columnModifier = modifier.fillMaxWidth(1.0f)
                    // Children stack from the top and align to the start edge, and the width comes
                    // from fillMaxWidth on the column modifier.
                    val measurePolicy = androidx.compose.foundation.layout.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Top, androidx.compose.ui.Alignment.Start, composer, 0)
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materializeModifier(columnModifier)
                    val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
                    // Creating a node needs an applier, so without one composition stops with
                    // IllegalStateException.
                    if (composer.applier == null) {
                        throw IllegalStateException("Invalid applier")
                    }
                    composer.startReusableNode()
                    // inserting is true on first composition, when a new ComposeUiNode is built
                    // from the factory; otherwise the node already in this slot is reused.
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    // The measure policy, locals, key hash and modifier are all set on the node
                    // before any child is composed into it.
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(measurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(localMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    // keyHash is written only when composer.inserting is true or the stored value
                    // differs, so an unchanged key causes no write.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        composer.updateRememberedValue(keyHash); composer.apply(keyHash, setKeyHash)
                    }
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier)

                    // The title uses 18 sp centered text with 12 dp on each side and 16 dp on top,
                    // and it fills the column width.
                    val title = androidx.compose.ui.res.stringResource(R.string.tizen_pairing_rejected_title)
                    val titleColor = androidx.compose.ui.graphics.Color.OooO0OO
                    val titleSize = 18.sp
                    val titleHorizontal = 12f
                    androidx.compose.material3.Text(title, modifier.padding(start = androidx.compose.ui.unit.Dp(titleHorizontal), top = androidx.compose.ui.unit.Dp(16f), end = androidx.compose.ui.unit.Dp(titleHorizontal)).fillMaxWidth(1.0f), titleColor, titleSize, null, null, 0L, null, androidx.compose.ui.text.style.TextAlign.Center, 0L, 0, false, 0, 0, null, null, composer, 24960, 0, 261096, )

                    // The prefix and path strings go to highlightedText, and its result is drawn
                    // through OoooOOo_2.OooO0OO at 15 sp, centered, with 20 dp on each side and 5
                    // dp on top.
                    val message = highlightedText(
                        androidx.compose.ui.res.stringResource(R.string.tizen_pairing_rejected_prefix),
                        androidx.compose.ui.res.stringResource(R.string.tizen_pairing_rejected_path),
                        "",
                        composer,
                    )
                    val messageSize = 15.sp
                    val messageHorizontal = 20f
                    OoooOOo_2.OooO0OO(
                        message,
                        modifier.padding(start = androidx.compose.ui.unit.Dp(messageHorizontal), top = androidx.compose.ui.unit.Dp(5f), end = androidx.compose.ui.unit.Dp(messageHorizontal)),
                        0L, messageSize, null, 0L, androidx.compose.ui.text.style.TextAlign.Center, 0L, 0, false, 0, 0, null, null, null,
                        composer, 24576, 0, 523244,
                    )

                    // Placed 18 dp below the message, with 0.5f and the color_1A_FFFFFF resource
                    // colour as its other arguments.
                    Ooooo0o.OooOo0_2.OooO00o(
                        modifier.padding(top = androidx.compose.ui.unit.Dp(18f)),
                        0.5f,
                        androidx.compose.ui.res.colorResource(R.color.color_1A_FFFFFF),
                        composer,
                        54,
                        0,
                    )
                    // As the last child it sits beneath everything else in the column, and it gets
                    // the same onDismiss.
                    DismissButton(onDismiss, null, composer, 0)
                    // The title, message, OooOo0_2 content and DismissButton must stay between
                    // composer.startReusableNode() and this call to stay inside the column set up above.
                    composer.endNode()
                } else {
                    // Skipping keeps the column node and its children from the previous
                    // composition.
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
