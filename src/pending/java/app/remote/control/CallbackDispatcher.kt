/*
 * Wraps a deferred call as a no-argument function. The constructor stores three untyped arguments
 * and an integer kind, and invoke casts each argument to the type its branch expects and then
 * makes the call. In the constructor, kind is the third parameter and the third argument comes
 * last. A wrongly typed argument fails only when invoke runs, with a ClassCastException.
 */
package app.remote.control

import app.state.InputSelectListener
import androidx.fragment.app.FragmentManager
import com.dalvevan.lg.remote.presentation.common.view.InputSelectDialog
import com.chartboost.sdk.ads.Interstitial
import com.chartboost.sdk.ads.Rewarded
import com.chartboost.sdk.callbacks.InterstitialCallback
import com.chartboost.sdk.callbacks.RewardedCallback
import com.chartboost.sdk.impl.d
import com.chartboost.sdk.impl.db
import com.chartboost.sdk.impl.kf
import com.chartboost.sdk.impl.ki
import com.chartboost.sdk.impl.m1
import com.chartboost.sdk.impl.qg

/** Consolidates recurring narrow controller bodies by callback kind. */
class CallbackDispatcher(
    private val first: Any?,
    private val second: Any?,
    private val kind: Int,
    private val third: Any?,
) : Function0<Any?> {
    override fun invoke(): Any? =
        when (kind) {
            // Kind 0 builds a new dialog, makes its items exactly the given list, attaches a
            // listener that holds the key handler and the dialog, and shows the dialog through the
            // given FragmentManager.
            0 -> {
                InputSelectDialog().apply {
                    // Only the List type is checked here; element types are erased, so a mismatch
                    // would surface later, where an item is used.
                    val inputs = first as List<InputComponent>
                    inputItems.clear()
                    inputItems.addAll(inputs)
                    inputSelectListener = InputSelectListener(1, third as RemoteKeyHandler, this)
                    show(second as FragmentManager, "")
                }
                // Returns Unit rather than the dialog that apply yields.
                Unit
            }

            // Kinds 1 and 2 return whatever the called function returns.
            1 -> {
                db.b(
                    first as InterstitialCallback,
                    second as Interstitial,
                    third as d.a,
                )
            }

            2 -> {
                kf.a(
                    first as m1,
                    second as ki,
                    third as kf,
                )
            }

            else -> {
                // Any kind other than 0, 1 or 2 reaches this branch, so an unknown kind makes this
                // call instead of failing.
                qg.b(
                    first as RewardedCallback,
                    second as Rewarded,
                    third as d.a,
                )
            }
        }
}
