@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.tutorial


import androidx.compose.ui.materializeModifier
import OooOO0.OooOoO0_2
import Oooo00o.o0OoOo0_2
import Ooooo0o.OoooOOo_2
import androidx.annotation.StringRes
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import o0000o.OooOoOO_2
import kotlin.Unit

/**
 * Header text on the illustration's background colour, with 16f padding on both axes.
 */
class TutorialHeader(
    @JvmField val illustration: Illustration,
    @param:StringRes @JvmField val focusRequester: Int,
) : kotlin.jvm.functions.Function2 {

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        val changed = changedArg as Int
        // The body runs unless the low two bits of changed are exactly 2; otherwise OooOooo runs
        // instead.
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            val backgroundModifier = androidx.compose.foundation.OooO00o_2.OooO00o(Modifier,
                    illustration.background, null, 6)
            val padding = 16f
            val paddedModifier = androidx.compose.foundation.layout.OooO0o_2.OooO0Oo(backgroundModifier, padding, padding)
            val boxPolicy = Oooo00o.OooO0oo_2.OooO0Oo(oo000o.OooO0OO_2.OooO00o_2.OooO0o0, false)
            val keyHash = composer.compositeKeyHashCode.hashCode()
            val localMap = composer.currentCompositionLocalMap
            val materializedModifier = composer.materializeModifier(paddedModifier)
            val nodeFactory = o0000oO.OooO0oO_2.OooO00o_2.OooO0O0_5
            // emit the box node
            if (composer.applier == null) {
                OooOoO.OooOOOo_2.OooOOoo()
            }
            composer.startReusableNode()
            // A node is made from nodeFactory only when OooO0oO is true.
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            o0OoOo0_2.OooOOoo(composer, boxPolicy, o0000oO.OooO0oO_2.OooO00o_2.OooO0o0)
            o0OoOo0_2.OooOOoo(composer, localMap, o0000oO.OooO0oO_2.OooO00o_2.OooO0Oo_4)
            val setKeyHash = o0000oO.OooO0oO_2.OooO00o_2.OooO0o
            // The key hash is written only on the OooO0oO path or when the stored value differs.
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                OooOOOo.OooO0OO_2.OooOO0o(keyHash, composer, keyHash, setKeyHash)
            }
            o0OoOo0_2.OooOOoo(composer, materializedModifier, o0000oO.OooO0oO_2.OooO00o_2.OooO0OO_4)
            // focusRequester is passed as a string resource id, as its @StringRes marks.
            val text = OooOoO.OooOOO_2.Oooo000(focusRequester, composer)
            val fontSize = OooOoO0_2.OooOo00(17)
            val lineHeight = OooOoO0_2.OooOo00(20)
            val fontWeight = OooOoOO_2.Oooo
            OoooOOo_2.OooO0O0(text, null, o0Oo0oo.OooOo_2.OooO0OO, fontSize, fontWeight, null, 0L, null, o000O000.OooO0oo_2(3), lineHeight,
                    0, false, 0, 0, null, null, composer, 1597824, 48, 258986)
            // Matches the OooOoo call above, closing the box.
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
