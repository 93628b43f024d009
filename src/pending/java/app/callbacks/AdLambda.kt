package app.callbacks

import app.actions.FragmentAction
import app.coroutines.Launcher
import app.coroutines.ResumableTask
import app.image.ImagePainter
import app.mirror3.MirrorViewModel
import app.mirror3.PreflightResultSuspend
import app.painter.ImagePaint
import app.preflight.PreflightHandler
import app.runtime.SnapshotIntValue
import app.text.StyledText
import app.text.TextLink
import coil3.request.NullRequestDataException
import com.chartboost.sdk.impl.hk
import com.chartboost.sdk.impl.ik
import com.chartboost.sdk.impl.wb
import com.inmobi.media.xb

/**
 * Mode 0 styles a link range. Mode 1 launches the preflight. Mode 2 swaps painters into image
 * states. Mode 3 and any other mode forward to SDK helpers.
 */
class AdLambda(
    val first: Any?,
    val second: Any?,
    val mode: Int,
    val third: Any?,
) : (Any?) -> Any? {
  override operator fun invoke(arg0: Any?): Any? {
    when(mode) {
      0 -> {
        val scope = arg0 as TextStyleScope
        val range = second as StyledText.Range
        val link = range.item as TextLink
        val baseStyle = link.styles()?.normal
        val states = (third as LinkInteraction).states
        // Merge the styles of the interaction flags that are set (1 focused, 2 hovered, 4 pressed)
        val focusedStyle = if (((states as SnapshotIntValue).intValue() and 1) != 0) link.styles()?.focused else null
        // Each merge keeps the accumulated style when one exists, and a null result so far passes
        // the next style through. Example: states = 5 merges the normal, focused and pressed
        // styles.
        val withFocused = if (baseStyle != null) baseStyle.merge(focusedStyle) else focusedStyle
        val hoveredStyle = if ((states.intValue() and 2) != 0) link.styles()?.hovered else null
        val withHovered = if (withFocused != null) withFocused.merge(hoveredStyle) else hoveredStyle
        val pressedStyle = if ((states.intValue() and 4) != 0) link.styles()?.pressed else null
        val mergedStyle = if (withHovered != null) withHovered.merge(pressedStyle) else pressedStyle
        val transform = LinkStyleTransform(kotlin.jvm.internal.OooOo00_2(), range, mergedStyle)
        val builder = StyledText.Builder(scope.source)
        builder.transform(transform)
        scope.result = builder.build()
        return Unit
      }

      1 -> {
        val forceRetry = arg0 as Boolean
        val fragment = second as androidx.fragment.app.OooOOo0_2
        val viewModel = first as MirrorViewModel
        val action = FragmentAction(4, viewModel, fragment)
        val handler = third as PreflightHandler
        Launcher.launch(androidx.lifecycle.OoooOO0_2.OooO00o(viewModel), null,
            PreflightResultSuspend(viewModel, forceRetry, action, handler, null), 3)
        return Unit
      }

      2 -> {
        var state = arg0 as ImagePainter.State
        // Only Loaded and Failed states are rewritten. Any other state is returned unchanged, and
        // a null replacement painter also leaves the state as it was.
        if (state is ImagePainter.State.Loaded) {
          val painter = first as ImagePaint?
          if (painter != null) {
            state = ImagePainter.State.Loaded(painter)
          }
        } else if (state is ImagePainter.State.Failed) {
          val result = state.result
          // A missing request uses the fallback painter, any other failure the error painter
          if (result.throwable is NullRequestDataException) {
            val fallback = second as ImagePaint?
            if (fallback != null) {
              // The original result is kept and only the painter changes.
              state = ImagePainter.State.Failed(fallback, result)
            }
          } else {
            val error = third as ImagePaint?
            if (error != null) {
              // Failures other than NullRequestDataException take the error painter, which is
              // third.
              state = ImagePainter.State.Failed(error, result)
            }
          }
        }
        return state
      }

      3 -> return hk.a(first as Int?, second as Int?, third as ik, arg0 as wb)
      else -> {
        return xb.a(first as xb, second as String, third as ResumableTask, arg0 as Throwable)
      }
    }
  }
}
