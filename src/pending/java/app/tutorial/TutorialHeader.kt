/*
 * Draws a header box whose background comes from illustration.background, insets its content by 16
 * dp on every side and centres a text from the string resource held in focusRequester. It is
 * invoked as a two-argument composable lambda. It creates or reuses a single box node, sets its
 * measure policy, locals, key hash and modifier, and closes the node after the Text.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.tutorial




import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.materializeModifier
import androidx.annotation.StringRes
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import o0000o.OooOoOO_2
import kotlin.Unit

/**
 * illustration supplies the value passed as the background, and focusRequester is used only as a
 * string resource id for the text.
 */
class TutorialHeader(
    @JvmField val illustration: Illustration,
    @param:StringRes @JvmField val focusRequester: Int,
) : kotlin.jvm.functions.Function2 {

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        val changed = changedArg as Int
        // Runs the body unless the change bits allow skipping; otherwise skipToGroupEnd keeps the
        // earlier output.
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            val backgroundModifier = androidx.compose.foundation.BackgroundKt.OooO00o(Modifier,
                    illustration.background, null, 6)
            val padding = 16f
            // The background is applied before the padding, so the 16 dp inset lies inside the
            // painted area.
            val paddedModifier = backgroundModifier.padding(horizontal = androidx.compose.ui.unit.Dp(padding), vertical = androidx.compose.ui.unit.Dp(padding))
            val boxPolicy = androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.Center, false)
            val keyHash = composer.compositeKeyHashCode.hashCode()
            val localMap = composer.currentCompositionLocalMap
            val materializedModifier = composer.materializeModifier(paddedModifier)
            val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor
            // emit the box node
            if (composer.applier == null) {
                throw IllegalStateException("Invalid applier")
            }
            // Creates the box node on first composition and reuses it later. The endNode after the
            // Text must close it.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(boxPolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(localMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
            val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
            // Writes the key hash only on insertion or when it differs from the remembered value.
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                composer.updateRememberedValue(keyHash); composer.apply(keyHash, setKeyHash)
            }
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(materializedModifier, androidx.compose.ui.node.ComposeUiNode.SetModifier)
            val text = androidx.compose.ui.res.stringResource(focusRequester)
            val fontSize = 17.sp
            val lineHeight = 20.sp
            val fontWeight = OooOoOO_2.Oooo
            // Draws the text at 17 sp with a 20 sp line height, centred within the box.
            androidx.compose.material3.Text(text, null, androidx.compose.ui.graphics.Color.OooO0OO, fontSize, fontWeight, null, 0L, null, androidx.compose.ui.text.style.TextAlign.Center, lineHeight, 0, false, 0, 0, null, null, composer, 1597824, 48, 258986)
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
