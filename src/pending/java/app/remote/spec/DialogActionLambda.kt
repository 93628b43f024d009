/*
 * Bundles three stored values and a kind selector into a no-argument function. Kind 0 opens an
 * input selection dialog wired to a RemoteController. Every other kind casts the same three values
 * to Chartboost SDK types, passes them to a static helper and returns what that helper returns.
 */
package app.remote.spec

import androidx.fragment.app.FragmentManager
import app.core2.ActionLambda
import com.dalvevan.lg.remote.presentation.common.view.InputSelectDialog
import com.chartboost.sdk.ads.Interstitial
import com.chartboost.sdk.ads.Rewarded
import com.chartboost.sdk.callbacks.InterstitialCallback
import com.chartboost.sdk.callbacks.RewardedCallback
import com.chartboost.sdk.impl.bl
import com.chartboost.sdk.impl.d
import com.chartboost.sdk.impl.db
import com.chartboost.sdk.impl.of
import com.chartboost.sdk.impl.qg
import com.chartboost.sdk.impl.wi
import kotlin.jvm.functions.Function0

class DialogActionLambda(
    val m_arrayCoefficients: Any,
    val token: Any,
    // Selects which captured action runs
    val kind: Int,
    val callback: Any
) : Function0<Any?> {
    override fun invoke(): Any? {
        // Any kind other than 0, 1 or 2 takes the else branch. Each cast throws ClassCastException
        // when the stored values do not have the types that kind expects.
        when (kind) {
            0 -> {
                val items = m_arrayCoefficients as List<*>
                val dialog = InputSelectDialog()
                // Clearing first leaves the dialog's list holding exactly the given items,
                // whatever it held before.
                dialog.inputItems.clear()
                @Suppress("UNCHECKED_CAST")
                dialog.inputItems.addAll(items as Collection<Nothing>)
                val controller = callback as RemoteController
                val adapter = ActionLambda(5, controller, dialog)
                // The listener is set before show, so a selection made once the dialog is visible
                // reaches the adapter built from the controller and the dialog.
                dialog.selectListener = adapter
                // In this branch token must be a FragmentManager, and the dialog is shown with an
                // empty tag.
                dialog.show(token as FragmentManager, "")
                return Unit
            }

            1 -> return bl.a(m_arrayCoefficients as of, token as bl, callback as wi)
            2 -> return db.a(m_arrayCoefficients as InterstitialCallback, token as Interstitial, callback as d.a)
            else -> return qg.a(m_arrayCoefficients as RewardedCallback, token as Rewarded, callback as d.a)
        }
    }
}
