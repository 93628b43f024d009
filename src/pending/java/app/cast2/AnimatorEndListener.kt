/*
 * Animator callbacks chosen by kind: kind 1 ignores animation start, and on end kind 0 scales the
 * view back from 1.3 to 1.0 over 100 ms, while any other kind clears o000OOo on the BottomAppBar.
 */
package app.cast2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.google.android.material.bottomappbar.BottomAppBar
import util.ViewAnimator

class AnimatorEndListener(val view: View, val kind: Int) : AnimatorListenerAdapter()
{
	private fun skipAnimation(animation: Animator) {}

	override fun onAnimationStart(animation: Animator)
	{
		when (kind)
		{
			1 -> {}
			else -> super.onAnimationStart(animation)
		}
	}

	override fun onAnimationEnd(animation: Animator)
	{
		when (kind)
		{
			0 -> ViewAnimator.scaleView(view, 1.3f, 1.0f, 100L, null)
			else -> (view as BottomAppBar).o000OOo = null
		}
	}
}
