package anim

import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation

/** Shows the view spinning about its centre, one turn a second, until stopAnimation. */
fun View.show() {
    visibility = View.VISIBLE
    startAnimation(RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
        duration = 1000L
        repeatCount = Animation.INFINITE
        interpolator = LinearInterpolator()
    })
}

/** Stops the view's running animation. */
fun View.stopAnimation() {
    clearAnimation()
}
