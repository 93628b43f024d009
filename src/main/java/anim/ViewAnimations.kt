package anim

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View

/**
 * View animations that the views call (missing from the first commit; written from its caller,
 * RemotePadSlider).
 */
object ViewAnimations {
    /**
     * Moves [view]'s translation from ([fromX], [fromY]) to ([toX], [toY]) over [duration] ms. With
     * [keepEnd] the view stays at the end point; otherwise it returns to the start when done.
     * [listener] hears the animation's start and end.
     */
    fun translate(
        view: View,
        fromX: Float,
        fromY: Float,
        toX: Float,
        toY: Float,
        duration: Long,
        keepEnd: Boolean,
        listener: Animator.AnimatorListener?,
    ) {
        val set = AnimatorSet()
        set.playTogether(
            ObjectAnimator.ofFloat(view, View.TRANSLATION_X, fromX, toX),
            ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, fromY, toY),
        )
        set.duration = duration
        if (!keepEnd) {
            set.addListener(object : android.animation.AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    view.translationX = fromX
                    view.translationY = fromY
                }
            })
        }
        if (listener != null) set.addListener(listener)
        set.start()
    }
}
