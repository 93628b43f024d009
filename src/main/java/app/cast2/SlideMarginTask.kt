/*
 * Runs one timer tick of a slide animation. It sets a ConstraintLayout's bottom margin from
 * progress times heightRatio, posts the change to the view's thread and advances the shared
 * progress. Once progress passes 240, it cancels itself and clears the activity's animating flag.
 */
package app.cast2

import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalvevan.lg.remote.presentation.cast.WebBrowseActivity
import java.util.TimerTask
import kotlin.jvm.internal.Ref

class SlideMarginTask(
    private val heightRatio: Float,
    private val progress: Ref.FloatRef,
    private val params: ViewGroup.MarginLayoutParams,
    private val collapse: Boolean,
    private val layout: ConstraintLayout,
    private val activity: WebBrowseActivity,
) : TimerTask() {
    override fun run() {
        val shouldLift = (progress.element * heightRatio).toInt()
        // Example: heightRatio 0.5 and progress 100 give a shouldLift of 50, so collapse sets the
        // margin to -50, and otherwise a 120px layout gets -70.
        params.bottomMargin = if (collapse) {
            -shouldLift
        } else {
            -(layout.height - shouldLift)
        }
        layout.post(LayoutParamsApplier(layout, params))
        progress.element += 1f
        if (progress.element > 240f) {
            cancel()
            activity.bottomNativeAnimating = false
        }
    }
}
