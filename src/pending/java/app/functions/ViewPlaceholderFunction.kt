/*
 * Applies one of several per-kind conversions, including an SKU lookup by code, a clamped and
 * packed integer size, and clearing the background of views tagged as loading placeholders.
 */
package app.functions

import android.graphics.drawable.ColorDrawable
import android.view.View
import billing.SkuItem
import billing.SkuRegistry
import com.dalvevan.lg.remote.presentation.common.view.LoadingAnimationWrapper
import com.dalvevan.lg.remote.receiver.fire.FireReceiverController
import holders.IntHolder
import textstate.EmptyEntry
import units.PackedIntSize

class ViewPlaceholderFunction(val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p: Any?): Any? {
        when (kind) {
            6 -> {
                p as SkuItem
                // only read; the value is unused
                SkuRegistry.skus
                return SkuRegistry.getSku(p.code)
            }
            5 -> {
                // True for anything that is not an EmptyEntry, null included.
                return p !is EmptyEntry
            }
            4 -> {
                return FireReceiverController.convertLongValue(p as Long)
            }
            3 -> {
                return FireReceiverController.mapLongValue(p as Long)
            }
            2 -> {
                return IntHolder(p as Int)
            }
            1 -> {
                p as Vector2
                val roundedLeft = Math.round(p.v1)
                // Negative coordinates clamp to 0 before left is packed into the high 32 bits and
                // top into the low 32 bits. (3.6, -1.2) rounds to 4 and -1, clamps to 4 and 0, and
                // packs to 4 shl 32.
                val left = if (roundedLeft < 0) 0 else roundedLeft
                val roundedTop = Math.round(p.v2)
                val top = if (roundedTop >= 0) roundedTop else 0
                return PackedIntSize((left.toLong() shl 32) or (top.toLong() and 0xFFFFFFFFL))
            }
            0 -> {
                p as Float
                return FloatVector(p)
            }
            else -> {
                p as View
                // only read; the value is unused
                LoadingAnimationWrapper.DEFAULT_STYLE
                if (p.tag == "loadingPlaceholder") {
                    // Color 0 is fully transparent; a tag that is not exactly this String leaves
                    // the view unchanged.
                    p.background = ColorDrawable(0)
                }
                return Unit
            }
        }
    }
}
