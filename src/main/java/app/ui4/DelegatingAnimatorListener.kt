/*
 * Forwards only the start and end callbacks of an animation to another listener; cancel and repeat
 * events fall to the adapter's empty defaults.
 */
package app.ui4

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class DelegatingAnimatorListener(
    private val delegate: Animator.AnimatorListener
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        delegate.onAnimationEnd(animation)
    }

    override fun onAnimationStart(animation: Animator) {
        delegate.onAnimationStart(animation)
    }
}
