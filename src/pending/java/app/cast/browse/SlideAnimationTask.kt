/*
 * Slides a ConstraintLayout by rewriting its bottom margin on each timer tick, advancing a step
 * count held in a shared FloatRef, and clears the activity's isAnimating flag when it stops
 * itself.
 */
package app.cast.browse

import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalvevan.lg.remote.presentation.cast.WebBrowseActivity
import java.util.TimerTask
import kotlin.jvm.internal.Ref

internal class SlideAnimationTask(
    private val startOffset: Float,
    private val elapsedRef: Ref.FloatRef,
    private val layoutParams: ViewGroup.MarginLayoutParams,
    private val slideUp: Boolean,
    private val layout: ConstraintLayout,
    private val activity: WebBrowseActivity
) : TimerTask() {
    
    override fun run() {
        val elapsed = elapsedRef.element
        val offset = (startOffset * elapsed).toInt()
        // Example: startOffset 2.0 and elapsed 10 give offset 20, so sliding up sets margin -20,
        // while sliding down with height 500 sets -480.
        val targetMargin = if (slideUp) {
            -offset
        } else {
            -(layout.height - offset)
        }
        layoutParams.bottomMargin = targetMargin
        // A TimerTask runs on the timer's thread, so the new margin is handed to the view's UI
        // thread through post.
        layout.post(MarginUpdater(layout, layoutParams))
        elapsedRef.element++
        // The animation ends after 240 steps
        if (elapsedRef.element > 240.0f) {
            cancel()
            activity.isAnimating = false
        }
    }
}
