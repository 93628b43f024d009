/*
 * Handles the end of an animation according to an integer type. Type 0 prepares and starts the
 * next animator of a CastFacade target, which chains animations. Any other type hands a View
 * target to ViewAnimator.finish.
 */
package animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import views.ViewAnimator

class AnimationEndListener(val type: Int, val target: Any?) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        when (type) {
            0 -> {
                // A null target, or one of the wrong class for the type, makes this cast throw.
                val castFacade = target as CastFacade
                castFacade.prepareNextAnimation()
                castFacade.nextAnimator.start()
            }
            else -> {
                val view = target as View
                ViewAnimator.finish(view)
            }
        }
    }
}
