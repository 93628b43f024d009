/*
 * Composable and measure bodies chosen by kind. The composable kinds take the Composer in p2 and
 * the change flags in p3, run their body only when the flags allow it and otherwise skip the
 * group, and return Unit. The remaining kind takes a MeasureScope, a measurable and constraints,
 * and returns the layout result.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.mirror.ui



import androidx.compose.ui.unit.sp
import androidx.compose.ui.materializeModifier
import androidx.compose.runtime.Composer
import com.dalvevan.lg.remote.R
import o0000o.OooOoOO_2

/**
 * Kind 0 draws the allow label of a TextButton, kind 1 the disconnect PromoCard content,
 * any other kind is a layout modifier block.
 */
class DialogLambda(@JvmField val kind: Int) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val c = p2 as Composer
                val changed = p3 as Int
                // The body is skipped only when the masked flags equal exactly 16; a set bit 0
                // always forces it to run.
                if (c.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    androidx.compose.material3.Text(androidx.compose.ui.res.stringResource(R.string.allow), null, androidx.compose.ui.res.colorResource(R.color.color_F73563), 16.sp, OooOoOO_2.OoooO00, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, c, 1597440, 0, 262058, )
                } else c.skipToGroupEnd()
            }
            1 -> {
                val bScope = p1 as Oooo00o.OoooOOo_2
                val c = p2 as Composer
                var changed = p3 as Int
                // If the caller supplied no state for the scope, it is compared with the
                // remembered one, giving 4 when changed and 2 when the same.
                if ((changed and 6) == 0) {
                    changed = changed or (if (c.changed(bScope)) 4 else 2)
                }
                if (c.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    // Box filling the weighted space
                    val boxModifier = bScope.OooO00o(1f).then(androidx.compose.foundation.layout.SizeKt.OooO0O0)
                    val boxMp = androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.Center, false)
                    val compositeHash = c.compositeKeyHashCode.hashCode()
                    val compositionLocalMap = c.currentCompositionLocalMap
                    val mod = c.materializeModifier(boxModifier)
                    val factoryFn = androidx.compose.ui.node.ComposeUiNode.Constructor
                    // A Box node can only be built with an applier in place; without one,
                    // composition fails here with IllegalStateException.
                    if (c.applier == null) {
                        throw IllegalStateException("Invalid applier")
                        throw NullPointerException()
                    }
                    c.startReusableNode()
                    // A new node is created while inserting. On recomposition the existing node is
                    // reused and only the properties set below are updated.
                    if (c.inserting) c.createNode(factoryFn) else c.useNode()
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(c).set(boxMp, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(c).set(compositionLocalMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
                    val compositeLambda = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    // The hash is written only on insert or when it differs from the remembered
                    // value.
                    if (c.inserting || c.rememberedValue() != compositeHash) {
                        c.updateRememberedValue(compositeHash); c.apply(compositeHash, compositeLambda)
                    }
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(c).set(mod, androidx.compose.ui.node.ComposeUiNode.SetModifier)
                    androidx.compose.material3.Text(androidx.compose.ui.res.stringResource(R.string.disconnect_the_device), null, androidx.compose.ui.graphics.Color.OooO0OO, 18.sp, OooOoOO_2.Oooo0oo, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, c, 1597824, 0, 262058, )
                    // Closes the Box node, so the Text above is its only child.
                    c.endNode()
                } else c.skipToGroupEnd()
            }
            else -> {
                // Measures the content and reports a height shortened by 12.dp
                val scope = p1 as androidx.compose.ui.layout.MeasureScope
                val measurable = p2 as o0000O00.OooOo0o_2
                val constraints = p3 as o000OoO.OooO00o_2
                val placeable = measurable.Oooo0oO(constraints.OooO00o)
                val offset = scope.o00oO0O(12f)
                val width = placeable.width
                // Example: a child measured at 40px with an offset of 30px reports 10px, while a
                // 20px child would give -10 and is clamped to 0.
                val reducedHeight = placeable.height - offset
                val height = if (reducedHeight < 0) 0 else reducedHeight
                val placementBlock = placement.OffsetPlacementBlock(placeable, offset)
                return scope.layout(width, height, emptyMap(), placementBlock)
            }
        }
        return Unit
    }
}
