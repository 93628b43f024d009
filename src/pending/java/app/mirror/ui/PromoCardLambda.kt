/*
 * Composable body chosen by kind, called with a scope in p1, the Composer in p2 and change flags
 * in p3. Kind 0 emits a single label. Other kinds emit an icon, a column node holding two texts,
 * and an arrow, in that order, into the caller's scope. The column is built in fixed steps:
 * resolve the measure policy, hash, locals and modifier, then create or reuse the node, set those
 * properties, and close it with endNode.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.mirror.ui




import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.size
import androidx.compose.ui.materializeModifier
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.dalvevan.lg.remote.R
import o0000o.OooOoOO_2

/**
 * Composable bodies: kind 0 draws the cancel label of a TextButton,
 * any other kind draws the content of the premium PromoCard.
 */
class PromoCardLambda(@JvmField val kind: Int) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val c = p2 as Composer
                val changed = p3 as Int
                // The body is skipped only when the masked flags equal 16, which also requires bit
                // 0 to be clear.
                if (c.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    androidx.compose.material3.Text(androidx.compose.ui.res.stringResource(R.string.cancel), null, androidx.compose.ui.res.colorResource(R.color.color_F73563), 16.sp, OooOoOO_2.Oooo0oO, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, c, 1597440, 0, 262058, )
                } else c.skipToGroupEnd()
            }
            else -> {
                val scope = p1 as Oooo00o.OoooOOo_2
                val c = p2 as Composer
                var changed = p3 as Int
                // Scope state is computed only when p3 leaves its slot empty, giving 4 if changed
                // and 2 if the same.
                if ((changed and 6) == 0) {
                    changed = changed or (if (c.changed(scope)) 4 else 2)
                }
                if (c.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    // Premium icon
                    val icon = androidx.compose.ui.res.painterResource(R.drawable.icon_pro_vip)
                    // The icon is emitted before the column and the arrow after it, so the three
                    // children appear in that order in the caller's scope.
                    OooOoo0.Ooooo00_2.OooO00o(
                        icon, null, Modifier.size(androidx.compose.ui.unit.Dp(64f)),
                        null, null, 0f, c, 432, 120,
                    )
                    // Column holding the title and the subtitle
                    val modifier = (scope.OooO00o(1f)).padding(start = androidx.compose.ui.unit.Dp(13f), end = androidx.compose.ui.unit.Dp(10f))
                    val columnMp = androidx.compose.foundation.layout.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Top, androidx.compose.ui.Alignment.Start, c, 0)
                    val compositeHash = c.compositeKeyHashCode.hashCode()
                    val compositionLocalMap = c.currentCompositionLocalMap
                    val materializedModifier = c.materializeModifier(modifier)
                    val factory = androidx.compose.ui.node.ComposeUiNode.Constructor
                    // Without an applier no node can be created, so composition stops here with
                    // IllegalStateException.
                    if (c.applier == null) {
                        throw IllegalStateException("Invalid applier")
                        throw NullPointerException()
                    }
                    c.startReusableNode()
                    // The first pass creates the column node; later passes reuse it and only
                    // update its properties.
                    if (c.inserting) c.createNode(factory) else c.useNode()
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(c).set(columnMp, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(c).set(compositionLocalMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
                    val compositeLambda = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    if (c.inserting || c.rememberedValue() != compositeHash) {
                        c.updateRememberedValue(compositeHash); c.apply(compositeHash, compositeLambda)
                    }
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(c).set(materializedModifier, androidx.compose.ui.node.ComposeUiNode.SetModifier)
                    androidx.compose.material3.Text(androidx.compose.ui.res.stringResource(R.string.go_premium), null, androidx.compose.ui.graphics.Color.OooO0OO, 25.sp, OooOoOO_2.OoooO00, null, 0L, null, null, 0L, 2, false, 1, 0, null, null, c, 1597824, 24960, 241578, )
                    androidx.compose.material3.Text(androidx.compose.ui.res.stringResource(R.string.remove_ads_amp_unlimited_feature), null, androidx.compose.ui.graphics.Color(2583691263L), 13.sp, null, null, 0L, null, null, 0L, 0, false, 2, 0, null, null, c, 24960, 24576, 245738, )
                    // Closes the column node. The two texts above are its children, and the arrow
                    // below belongs to the caller's scope instead.
                    c.endNode()
                    // Trailing arrow
                    OooOoo0.Ooooo00_2.OooO00o(
                        androidx.compose.ui.res.painterResource(R.drawable.icon_arrow_white), null,
                        Modifier.size(androidx.compose.ui.unit.Dp(8f), androidx.compose.ui.unit.Dp(12f)),
                        null, null, 0f, c, 432, 120,
                    )
                } else c.skipToGroupEnd()
            }
        }
        return Unit
    }
}
