@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.ui.neumorphic


import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.ui.materializeModifier
import OooOoo0.OooooOO_2
import dramerex.o000ooO_2

class BannerBoxContent(
    @JvmField val width: Float,
    @JvmField val horizontalInset: Float,
    @JvmField val bottomPadding: Float,
    @JvmField val index: Int,
    @JvmField val visible: Boolean,
) : kotlin.jvm.functions.Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(
        scopeArg: Any?,
        composerArg: Any?,
        changedArg: Any?,
    ): Any? {
        val scope = scopeArg as Oooo00o.OooOOo_2
        val composer = composerArg as androidx.compose.runtime.Composer
        var changed = changedArg as Int
        if ((changed and 6) == 0) {
            changed = changed or if (composer.changed(scope)) 4 else 2
        }

        // If this check fails, nothing is emitted and the body is skipped through OooOooo.
        if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
            // The bound (maxWidth - horizontalInset) / 2 is the room on each side of an image
            // horizontalInset wide: maxWidth 360 and inset 200 give 80. A negative result, when
            // the inset exceeds maxWidth, is why 0f is passed with it.
            val maxWidth = scope.OooO00o()
            // Start padding, kept within the space beside the centered image
            val padding = o000ooO_2.OooOO0(
                androidx.compose.ui.unit.Dp(width),
                ooOOo0.OooO_2.OooOoO(
                    androidx.compose.ui.unit.Dp((maxWidth - horizontalInset) / 2),
                    androidx.compose.ui.unit.Dp(0f)
                )
            ) as androidx.compose.ui.unit.Dp
            val baseModifier = androidx.compose.ui.Modifier
            val fillMaxWidth = baseModifier.fillMaxSize(1.0f)
            val modifier =
                androidx.compose.foundation.layout.OooO0o_2.OooO0Oo(fillMaxWidth, padding.Oooo00o, bottomPadding)
            val measurePolicy =
                Oooo00o.OooO_2.OooO0Oo(oo000o.OooO0OO_2.OooO00o_2.OooO0o0, false)
            val hashCode = composer.compositeKeyHashCode.hashCode()
            val localMap = composer.currentCompositionLocalMap
            val materialized = composer.materializeModifier(modifier)
            val nodeFactory = o0000oO.OooO0oO_2.OooO00o_2.OooO0O0_5

            // Emit the layout node
            if (composer.applier == null) {
                // A null OooO() is reported through OooOo0O first. The throw runs only if that
                // call returns.
                Oooo0o.OooO0Oo_2.OooOo0O()
                throw NullPointerException()
            }
            composer.startReusableNode()
            // A node is built from nodeFactory only when OooO0o() is true. Otherwise the current
            // one is reused.
            if (composer.inserting) composer.createNode(nodeFactory)
            else composer.useNode()
            OooOo.OooO0O0_2.OooOOO0(composer, measurePolicy, o0000oO.OooO0oO_2.OooO00o_2.OooO0o0)
            OooOo.OooO0O0_2.OooOOO0(composer, localMap, o0000oO.OooO0oO_2.OooO00o_2.OooO0Oo_4)
            val setKeyHash = o0000oO.OooO0oO_2.OooO00o_2.OooO0o
            // The key hash is written only when OooO0o() is true or the stored value differs from
            // hashCode.
            if (composer.inserting || composer.rememberedValue() != hashCode) {
                OooOoO0.OooO0o0_2.OooOO0(hashCode, composer, hashCode, setKeyHash)
            }
            OooOo.OooO0O0_2.OooOOO0(composer, materialized, o0000oO.OooO0oO_2.OooO00o_2.OooO0OO_4)

            val painter = o0000OO.OooO0OO_2.OooO00o(index, composer, 0)
            val sizedModifier = baseModifier.size(androidx.compose.ui.unit.Dp(horizontalInset))
            val booleanValue = visible
            // layerBlock is cached in the composer. A new BannerVisibilityAction is built only
            // when visible changes or the slot is empty.
            val invalid = composer.changed(booleanValue)
            var layerBlock = composer.rememberedValue()
            if (invalid || layerBlock == androidx.compose.runtime.Composer.Empty) {
                layerBlock = BannerVisibilityAction(booleanValue, 0)
                composer.updateRememberedValue(layerBlock)
            }
            @Suppress("UNCHECKED_CAST")
            OooooOO_2.OooO00o(
                painter,
                null,
                androidx.compose.ui.graphics.OooO00o_2.OooO00o(
                    sizedModifier,
                    layerBlock as kotlin.jvm.functions.Function1<o0Oo0oo.Oooo0OO_2, kotlin.Unit>
                ),
                null,
                o0000O00.OooO0oO_2.OooO00o_2.OooO0O0,
                0.0f,
                composer,
                24624,
                104
            )
            // This pairs with OooOoo0 and must stay.
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
