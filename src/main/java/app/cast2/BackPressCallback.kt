/*
 * Sends system back presses to the cast fragment's tryExitMirror; it starts disabled until
 * something enables it.
 */
package app.cast2

import androidx.activity.OnBackPressedCallback
import com.dalvevan.lg.remote.presentation.cast.CastFragment

class BackPressCallback(
    private val fragment: CastFragment,
) : OnBackPressedCallback(false) {
    override fun handleOnBackPressed() {
        fragment.tryExitMirror()
    }
}
