/*
 * Runs one of two actions for a CastFragment. Mode 0 shows the paywall only while the fragment is
 * resumed and returns Unit. Any other mode returns the fragment's StatusViewModel.
 */
package app.cast2

import androidx.lifecycle.ViewModelProvider
import com.dalvevan.lg.remote.presentation.cast.CastFragment
import com.dalvevan.lg.remote.presentation.cast.StatusViewModel

internal class CastFragmentAction(
    private val fragment: CastFragment,
    private val mode: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        return if (mode == 0) {
            if (fragment.isResumed) {
                fragment.showPaywallIfNeeded()
            }
            Unit
        } else {
            ViewModelProvider(fragment).get(StatusViewModel::class)
        }
    }
}
