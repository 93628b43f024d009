/*
 * Chains pulse steps. On an odd count it calls pulseView with the scales swapped and count+1, so
 * the view animates back. On an even count it posts ProgressRunnable after one second.
 */
package app.solvaro

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import app.ui4.MainThread as MainHandler

class ScaleAnimationListener(
    val toScale: Float,
    val fromScale: Float,
    val count: Int,
    val id: Int,
    val target: View
) : AnimatorListenerAdapter() {
    // Even iterations pause before the next pulse, odd ones scale straight back
    override fun onAnimationEnd(animation: Animator) {
        if (count % 2 == 0) {
            MainHandler.mainHandler.postDelayed(ProgressRunnable(id, target, toScale, fromScale), 1000L)
        } else {
            UiAnimations.pulseView(toScale, fromScale, count + 1, id, target)
        }
    }
}
