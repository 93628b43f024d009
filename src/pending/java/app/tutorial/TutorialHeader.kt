package app.tutorial

import OooOO0.OooOoO0_2
import Oooo00o.o0OoOo0_2
import Ooooo0o.OoooOOo_2
import androidx.annotation.StringRes
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import o0000o.OooOoOO_2
import oO00OOoo.OooOoo0_2

/**
 * Header text on the illustration's background colour, with 16f padding on both axes.
 */
class TutorialHeader(
    @JvmField val illustration: Illustration,
    @param:StringRes @JvmField val focusRequester: Int,
) : oO00o000.OooOOOo_2 {

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        val changed = changedArg as Int
        // The body runs unless the low two bits of changed are exactly 2; otherwise OooOooo runs
        // instead.
        if (composer.OooOOo(changed and 1, (changed and 3) != 2)) {
            val backgroundModifier = androidx.compose.foundation.OooO00o_2.OooO00o(Modifier,
                    illustration.background, null, 6)
            val padding = 16f
            val paddedModifier = androidx.compose.foundation.layout.OooO0o_2.OooO0Oo(backgroundModifier, padding, padding)
            val boxPolicy = Oooo00o.OooO0oo_2.OooO0Oo(oo000o.OooO0OO_2.OooO00o_2.OooO0o0, false)
            val keyHash = composer.OooOOO0().hashCode()
            val localMap = composer.OooOOOO()
            val materializedModifier = androidx.compose.ui.OooO0OO_2.OooO0OO(composer, paddedModifier)
            val nodeFactory = o0000oO.OooO0oO_2.OooO00o_2.OooO0O0_5
            // emit the box node
            if (composer.OooOO0() == null) {
                OooOoO.OooOOOo_2.OooOOoo()
            }
            composer.OooOoo()
            // A node is made from nodeFactory only when OooO0oO is true.
            if (composer.OooO0oO()) {
                composer.OooOO0o(nodeFactory)
            } else {
                composer.OooOOo0()
            }
            o0OoOo0_2.OooOOoo(composer, boxPolicy, o0000oO.OooO0oO_2.OooO00o_2.OooO0o0)
            o0OoOo0_2.OooOOoo(composer, localMap, o0000oO.OooO0oO_2.OooO00o_2.OooO0Oo_4)
            val setKeyHash = o0000oO.OooO0oO_2.OooO00o_2.OooO0o
            // The key hash is written only on the OooO0oO path or when the stored value differs.
            if (composer.OooO0oO() || composer.OooOo() != keyHash) {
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
            composer.OooOo00()
        } else {
            composer.OooOooo()
        }
        return OooOoo0_2.OooO00o
    }
}
