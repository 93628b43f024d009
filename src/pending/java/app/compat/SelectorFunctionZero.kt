/*
 * Another selector-based Function0, whose branches return values: a Placement, a Boolean
 * visibility test, or helper results. The selector chooses the branch, and both arguments are cast
 * to that branch's types, with any unmatched selector falling to the last branch.
 */
package app.compat

import app.geometry.Placement
import app.layout.LayoutSelector
import app.popup.PopupTarget
import com.dalvevan.lg.remote.presentation.cast.BaseMiniPlayFragment
import com.dalvevan.lg.remote.presentation.cast.MiniPlayView
import com.chartboost.sdk.impl.bh
import com.chartboost.sdk.impl.ki
import com.chartboost.sdk.impl.ni
import com.chartboost.sdk.impl.od
import com.chartboost.sdk.impl.q1
import kotlin.jvm.internal.Ref
import kotlinx.serialization.internal.oo000o_2
import oO00Oo00.OooO_2
import org.json.JSONObject

class SelectorFunctionZero(
    private val selector: Int,
    private val argument1: Any?,
    private val argument2: Any?
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (this.selector) {
            0 -> {
                val data = this.argument1 as PointerEventData
                val owner = data.owner
                // The LayoutSelector is wrapped in SelectorFunctionOne branch 0, which stores its
                // result into resultRef when invoked.
                val compute = LayoutSelector(1, data, this.argument2 as PopupTarget)
                val resultRef = Ref.ObjectRef<Any?>()
                val store = SelectorFunctionOne(0, resultRef, compute)
                data.dispatcher.observe("positioner", owner, store)
                // The result is read as soon as observe returns. If the wrapped block has not run
                // by then, the element is null and this throws the same exception as an unset
                // lateinit.
                val result = resultRef.element
                    ?: throw UninitializedPropertyAccessException("lateinit property result has not been initialized")
                result as Placement
            }
            1 -> oo000o_2.OooO0O0(this.argument1 as String, this.argument2 as oo000o_2)
            2 -> {
                val view = this.argument1 as MiniPlayView
                // Returns true only when this exact fragment instance is current and the view is
                // ready, not suppressed, shown and in a visible window (0 is View.VISIBLE). The
                // container must also be visible and the panel state must be 3.
                if (view.currentFragment === this.argument2 as BaseMiniPlayFragment && view.isReady && !view.isSuppressed
                    && view.isShown && view.windowVisibility == 0
                ) {
                    val clMiniPlayContainer = view.binding.clMiniPlayContainer
                    clMiniPlayContainer.visibility == 0 && view.panel.state == 3
                } else {
                    false
                }
            }
            3 -> bh.b(this.argument1 as q1, this.argument2 as ki)
            4 -> ni.b(this.argument1 as OooO_2, this.argument2 as ni)
            else -> od.e(this.argument1 as od, this.argument2 as JSONObject)
        }
    }
}
