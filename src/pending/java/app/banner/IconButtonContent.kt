package app.banner

import android.content.Context
import android.net.Uri
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import Oooo00o.o0OoOo0_2
import Ooooo0o.OoooO_2

class IconButtonContent(
    val icon: Uri,
    /**
     * 小于0 则不显示叠加的标记
     * */
    val tint: Long,
) : oO00o000.OooOOo0_2 {
    override fun invoke(
        scopeArg: Any?,
        composerArg: Any?,
        changedArg: Any?,
    ): Any? {
        val composer = composerArg as androidx.compose.runtime.OooO00o_2
        val changed = changedArg as Int
        // Skips the body only when the lowest bit is clear and bits 0x11 equal exactly 16;
        // otherwise the content is emitted again.
        if (composer.OooOOo(changed and 1, (changed and 0x11) != 16)) {
            val modifierCompanion = androidx.compose.ui.OooO0o_2.OooO00o_2.Oooo0O0
            val boxModifier = androidx.compose.foundation.layout.OooO0oO_2.OooO0O0(modifierCompanion, 1.0f)
            val measurePolicy = Oooo00o.OooO0oo_2.OooO0Oo(oo000o.OooO0OO_2.OooO00o_2.OooO00o, false)
            val compositeKeyHash = composer.OooOOO0().hashCode()
            val localMap = composer.OooOOOO()
            val materializedModifier = androidx.compose.ui.OooO0OO_2.OooO0OO(composer, boxModifier)
            val nodeConstructor = o0000oO.OooO0oO_2.OooO00o_2.OooO0O0_5
            // A null from this call is treated as fatal: it is reported and then a
            // NullPointerException is thrown before any node is created.
            if (composer.OooOO0() == null) {
                OooOoO.OooOOOo_2.OooOOoo()
                throw NullPointerException()
            }
            composer.OooOoo()
            // A new node is created only while inserting; otherwise the existing node is reused.
            if (composer.OooO0oO()) {
                composer.OooOO0o(nodeConstructor)
            } else {
                composer.OooOOo0()
            }
            o0OoOo0_2.OooOOoo(composer, measurePolicy, o0000oO.OooO0oO_2.OooO00o_2.OooO0o0)
            o0OoOo0_2.OooOOoo(composer, localMap, o0000oO.OooO0oO_2.OooO00o_2.OooO0Oo_4)
            val setCompositeKeyHash = o0000oO.OooO0oO_2.OooO00o_2.OooO0o
            // The key hash is written when inserting or when the stored hash differs, so unchanged
            // nodes are not rewritten.
            if (composer.OooO0oO() || composer.OooOo() != compositeKeyHash) {
                OooOOOo.OooO0OO_2.OooOO0o(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            o0OoOo0_2.OooOOoo(composer, materializedModifier, o0000oO.OooO0oO_2.OooO00o_2.OooO0OO_4)
            val boxScope = androidx.compose.foundation.layout.OooO0O0_2.OooO00o
            val imageModifier = androidx.compose.foundation.layout.OooO0oO_2.OooO0O0(modifierCompanion, 1.0f)
            val imageLoaderBuilder = app.compose2.OooO_2.OooO00o_2(
                composer.OooOO0O(AndroidCompositionLocals_androidKt.OooO0O0_5) as Context
            )
            val componentsBuilder = app.compose2.OooO0O0_2.OooO00o_2()
            val component = o00o0O0.OooO0OO_2.OooO00o_2()
            componentsBuilder.OooO0o0.add(OooO0o0.OooO00o_2(8, component))
            imageLoaderBuilder.OooO0OO = componentsBuilder.OooO0OO()
            val imageLoader = imageLoaderBuilder.OooO00o()
            val contentScale = o0000O00.OooO0oO_2.OooO00o_2.OooO00o
            // Placeholder and error use the same drawable, so loading and failure look the same.
            val placeholder = o0000OO.OooO0OO_2.OooO00o(com.dalvevan.lg.remote.R.drawable.icon_error_square, composer, 0)
            val error = o0000OO.OooO0OO_2.OooO00o(com.dalvevan.lg.remote.R.drawable.icon_error_square, composer, 0)
            app.ui2.OooO0O0_2.OooO0O0(
                icon,
                null,
                imageLoader,
                imageModifier,
                placeholder,
                error,
                null,
                null,
                contentScale,
                composer,
                3120,
                48,
                63424,
            )
            // Zero counts as a valid tint, so the overlay is shown for any tint from 0 up.
            if (tint >= 0L) {
                // Each branch opens and closes its own group with a distinct key so the group
                // structure stays balanced when tint changes sign.
                composer.Oooo0o0(-406235769)
                val padding = 4f
                // The padding of 4 goes only in the second and third offsets; the first and fourth
                // are 0.
                OoooO_2.OooO00o(
                    androidx.compose.foundation.layout.OooO0o_2.OooO0oO(
                        boxScope.OooO0O0(modifierCompanion, oo000o.OooO0OO_2.OooO00o_2.OooO0OO),
                        0.0f,
                        padding,
                        padding,
                        0.0f,
                        9,
                    ),
                    Oooo0oo.OooO0o_2.OooO00o,
                    o0000OO.OooO00o_2.OooO00o(com.dalvevan.lg.remote.R.color.color_80_000000, composer),
                    app.compose.OooO0oO_2.OooO0OO(-199560908, IconButtonCornerContent(tint), composer),
                    composer,
                )
                composer.Oooo000()
            } else {
                composer.Oooo0o0(-405654364)
                composer.Oooo000()
            }
            composer.OooOo00()
        } else {
            composer.OooOooo()
        }
        return oO00OOoo.OooOoo0_2.OooO00o
    }
}
