@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.ui.neumorphic




import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.ui.materializeModifier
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
                fillMaxWidth.padding(horizontal = androidx.compose.ui.unit.Dp(padding.Oooo00o), vertical = androidx.compose.ui.unit.Dp(bottomPadding))
            val measurePolicy =
                androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.Center, false)
            val hashCode = composer.compositeKeyHashCode.hashCode()
            val localMap = composer.currentCompositionLocalMap
            val materialized = composer.materializeModifier(modifier)
            val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Constructor

            // Emit the layout node
            if (composer.applier == null) {
                // A null OooO() is reported through OooOo0O first. The throw runs only if that
                // call returns.
                throw IllegalStateException("Invalid applier")
                throw NullPointerException()
            }
            composer.startReusableNode()
            // A node is built from nodeFactory only when OooO0o() is true. Otherwise the current
            // one is reused.
            if (composer.inserting) composer.createNode(nodeFactory)
            else composer.useNode()
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(measurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(localMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
            val setKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
            // The key hash is written only when OooO0o() is true or the stored value differs from
            // hashCode.
            if (composer.inserting || composer.rememberedValue() != hashCode) {
                composer.updateRememberedValue(hashCode); composer.apply(hashCode, setKeyHash)
            }
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier)

            val painter = androidx.compose.ui.res.painterResource(index)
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
            androidx.compose.foundation.Image(painter, null, sizedModifier.graphicsLayer(layerBlock as kotlin.jvm.functions.Function1<o0Oo0oo.Oooo0OO_2, kotlin.Unit>), null, androidx.compose.ui.layout.ContentScale.Fit, 0.0f, null, composer, 24624, 104)
            // This pairs with OooOoo0 and must stay.
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
