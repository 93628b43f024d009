/*
 * Animator listener whose behaviour depends on kind. Kind 0 ends by scaling the view from 1.3 back
 * to 1 over 100 ms. Any other kind casts the view to BottomAppBar at the end and clears its
 * o000000o field. Kind 1 also skips the default start callback.
 */
package app.cast.browse

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.google.android.material.bottomappbar.BottomAppBar
import utils.animateScale

class BottomBarAnimListener(
    val view: View,
    val kind: Int,
) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        when (kind) {
            1 -> {}
            else -> super.onAnimationStart(animation)
        }
    }

    private fun onAnimation(animation: Animator) {
        // no-op
    }

    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            0 -> {
                animateScale(view, 1.3f, 1f, 100L, null)
            }
            else -> {
                val bottomAppBar = view as BottomAppBar
                bottomAppBar.o000000o = null
            }
        }
    }
}
