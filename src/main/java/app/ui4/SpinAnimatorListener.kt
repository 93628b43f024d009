/*
 * Starts another spin each time a rotation ends, so spinView keeps the view turning.
 */
package app.ui4

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class SpinAnimatorListener(val view : View) : AnimatorListenerAdapter() {
  override fun onAnimationEnd(animation: Animator) {
    view.spinView()
  }
}
