/*
 * Supplies the content lambda for the icon button, holding the icon Uri and tint given at
 * construction. When run, it emits a box layout node that fills the button, creating the node on
 * first insertion and reusing it afterwards. It then sets the node's measure policy, composition
 * locals, key hash and modifier. Inside the box it loads the icon through an image loader built
 * from the current Context, with an error drawable as placeholder and error image. When tint is
 * zero or more, it also overlays a corner badge drawn by IconButtonCornerContent.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.banner



import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.materializeModifier
import android.content.Context
import android.net.Uri
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import Ooooo0o.OoooO_2

class IconButtonContent(
    val icon: Uri,
    /**
     * 小于0 则不显示叠加的标记
     * */
    val tint: Long,
) : kotlin.jvm.functions.Function3 {
    override fun invoke(
        scopeArg: Any?,
        composerArg: Any?,
        changedArg: Any?,
    ): Any? {
        val composer = composerArg as androidx.compose.runtime.Composer
        val changed = changedArg as Int
        // The body is skipped only when the masked bits equal 16, meaning the scope slot is
        // unchanged and bit 0 is clear.
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            val modifierCompanion = androidx.compose.ui.Modifier
            val boxModifier = modifierCompanion.fillMaxSize(1.0f)
            // The box aligns children to the top start and passes false, so child minimum
            // constraints are not forced to match the box.
            val measurePolicy = androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.TopStart, false)
            val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
            val localMap = composer.currentCompositionLocalMap
            val materializedModifier = composer.materializeModifier(boxModifier)
            val nodeConstructor = androidx.compose.ui.node.ComposeUiNode.Constructor
            if (composer.applier == null) {
                throw IllegalStateException("Invalid applier")
                throw NullPointerException()
            }
            composer.startReusableNode()
            // While inserting, a new ComposeUiNode is created. On recomposition the existing node
            // is reused instead.
            if (composer.inserting) {
                composer.createNode(nodeConstructor)
            } else {
                composer.useNode()
            }
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(measurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(localMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
            val setCompositeKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
            // The key hash is stored on the node only when the node is new or the remembered hash
            // differs, which avoids writing the same value again.
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                composer.updateRememberedValue(compositeKeyHash); composer.apply(compositeKeyHash, setCompositeKeyHash)
            }
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(materializedModifier, androidx.compose.ui.node.ComposeUiNode.SetModifier)
            val boxScope = androidx.compose.foundation.layout.BoxScopeInstance
            val imageModifier = modifierCompanion.fillMaxSize(1.0f)
            // The image loader and its component registry are rebuilt each time the body runs,
            // from the Context read out of the composition locals.
            val imageLoaderBuilder = app.compose2.OooO_2.OooO00o_2(
                composer.consume(AndroidCompositionLocals_androidKt.OooO0O0_5) as Context
            )
            val componentsBuilder = app.compose2.OooO0O0_2.OooO00o_2()
            val component = o00o0O0.OooO0OO_2.OooO00o_2()
            componentsBuilder.OooO0o0.add(OooO0o0.OooO00o_2(8, component))
            imageLoaderBuilder.OooO0OO = componentsBuilder.OooO0OO()
            val imageLoader = imageLoaderBuilder.OooO00o()
            val contentScale = androidx.compose.ui.layout.ContentScale.Crop
            // The same drawable is used while loading and on failure, so a failed load looks the
            // same as a pending one.
            val placeholder = androidx.compose.ui.res.painterResource(com.dalvevan.lg.remote.R.drawable.icon_error_square)
            val error = androidx.compose.ui.res.painterResource(com.dalvevan.lg.remote.R.drawable.icon_error_square)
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
            // Separate replace groups with different keys for the badge and no-badge branches keep
            // their slot contents apart when tint switches sign.
            if (tint >= 0L) {
                composer.startReplaceGroup(-406235769)
                val padding = 4f
                // The badge is aligned to the box's top-end corner with 4 dp of top and end
                // padding, and its background comes from the color_80_000000 resource.
                OoooO_2.OooO00o(
                    (boxScope.OooO0O0(modifierCompanion, androidx.compose.ui.Alignment.TopEnd)).padding(top = androidx.compose.ui.unit.Dp(padding), end = androidx.compose.ui.unit.Dp(padding)),
                    Oooo0oo.OooO0o_2.OooO00o,
                    androidx.compose.ui.res.colorResource(com.dalvevan.lg.remote.R.color.color_80_000000),
                    app.compose.OooO0oO_2.OooO0OO(-199560908, IconButtonCornerContent(tint), composer),
                    composer,
                )
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-405654364)
                composer.endReplaceGroup()
            }
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
        // The Function3 contract returns Any?, so Unit is returned explicitly.
        return Unit
    }
}
