/*
 * When the animation it listens to ends, scales the view from 1.3 back to 1.0 with a duration of
 * 100.
 */
package app.cast2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import app.ui4.animateScale

class ScaleUpAnimatorListener(val view: View) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        view.animateScale(1.3f, 1.0f, 100L, null)
    }
}
