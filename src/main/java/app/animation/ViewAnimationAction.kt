package app.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * The animator listener that View.animateScale sets (kind 3): it hands each animation callback on
 * to the caller's listener, when there is one.
 */
class ViewAnimationAction(private val kind: Int, private val listener: AnimatorListenerAdapter?) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) { listener?.onAnimationStart(animation) }

    override fun onAnimationEnd(animation: Animator) { listener?.onAnimationEnd(animation) }

    override fun onAnimationCancel(animation: Animator) { listener?.onAnimationCancel(animation) }

    override fun onAnimationRepeat(animation: Animator) { listener?.onAnimationRepeat(animation) }
}
