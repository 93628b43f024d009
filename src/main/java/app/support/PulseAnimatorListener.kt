/*
 * Chains pulse steps: when each step ends, it calls pulseView with the two scales swapped, so the
 * view keeps alternating between the two sizes.
 */
package app.support

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import app.ui4.MainThread

class PulseAnimatorListener(
    private val targetScale: Float,
    private val initialScale:Float,
    private val count: Int,
    private val tag: Int,
    private val view: View
) :
    AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        // Trace from pulseView(1.0, 1.2, 1): the view grows to 1.2. Count 1 is odd, so it shrinks
        // back at once with count 2. Count 2 is even, so it waits 1000 ms and restarts with count
        // 1.
        if (count % 2 == 0) {
            // Hold the scaled state for a second before pulsing back
            MainThread.mainHandler.postDelayed({
                pulseView(
                    targetScale,
                    initialScale,
                    1,
                    tag,
                    view
                )
            }, 1000L)
        } else {
            pulseView(
                targetScale,
                initialScale,
                count + 1,
                tag,
                view
            )
        }
    }
}
