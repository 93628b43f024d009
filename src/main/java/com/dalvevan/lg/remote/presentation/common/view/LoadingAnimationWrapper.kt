package com.dalvevan.lg.remote.presentation.common.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalvevan.lg.remote.R
import android.graphics.drawable.ColorDrawable

/**
 * Sweeps a foreground image across its children until hideContent is called.
 */
open class LoadingAnimationWrapper(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs, DEFAULT_STYLE) {

  companion object {
    // Applies f to every descendant (children before their parents), then to the group itself
    private fun forEachView(group: ViewGroup?, f: (View?) -> Unit) {
      if (group != null) {
        repeat(group.childCount) { position ->
          val child = group.getChildAt(position)
          if (child is ViewGroup) {
            forEachView(child, f)
          } else {
            f(child)
          }
        }
      }
      f(group)
    }

    const val DEFAULT_STYLE = 0
  }

  private lateinit var refreshView: ImageView
  private var animationStarted = false
  /**
   * Drawable resource for the sweep image, or 0 when the attribute is absent.
   */
  var loadingFg = 0
  /**
   * 0 when the attribute is absent.
   */
  var placeholderColor = 0

  init {
    context.obtainStyledAttributes(
        attrs, R.styleable.LoadingAnimationWrapper, DEFAULT_STYLE, 0
    ).apply {
      loadingFg = getResourceId(R.styleable.LoadingAnimationWrapper_loading_fg, 0)
      placeholderColor = getColor(R.styleable.LoadingAnimationWrapper_placeholder_color, 0)
      recycle()
    }
  }

  // Sweeps the foreground image from just left of the view to its right edge, repeating forever
  private fun startAnimation() {
    // Starting one image width to the left hides the image at the start. For example, a 40px image
    // over a 300px view travels 340px.
    val fromValue = -refreshView.width.toFloat()
    val toValue = width.toFloat()
    val listener = object : AnimatorListenerAdapter() {
      override fun onAnimationEnd(animation: Animator) {
        startAnimation()
      }
    }
    refreshView.translationX = fromValue
    refreshView.translationY = 0f
    val animator: ViewPropertyAnimator = refreshView.animate()
    animator.duration = 1000L
    animator.translationXBy(toValue - fromValue)
    animator.translationYBy(0f)
    animator.setListener(listener)
    animator.start()
  }

  fun hideContent() {
    refreshView.animate().setListener(null).cancel()
    refreshView.visibility = View.GONE
    // Applies the placeholder function to every descendant and to this view.
    // Only views tagged as loading placeholders lose their background; ColorDrawable(0) is fully
    // transparent.
    forEachView(this) { if (it?.tag == "loadingPlaceholder") it.background = ColorDrawable(0) }
  }

  override fun onFinishInflate() {
    super.onFinishInflate()
    // Runs before refreshView is added, so only the children inflated from XML are visited.
    // Views tagged as loading placeholders take the placeholder colour while the sweep runs.
    forEachView(this) { if (it?.tag == "loadingPlaceholder" && placeholderColor != 0) it.background = ColorDrawable(placeholderColor) }
    val imageLayoutParams =
        LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_CONSTRAINT)
            .apply {
              topToTop = LayoutParams.PARENT_ID
              bottomToBottom = LayoutParams.PARENT_ID
              startToStart = LayoutParams.PARENT_ID
            }
    refreshView = ImageView(context).apply {
      scaleType = ImageView.ScaleType.FIT_CENTER
      setImageResource(loadingFg)
      // The raised elevation draws the image above the other children.
      elevation = 20f
      adjustViewBounds = true
    }
    addView(refreshView, imageLayoutParams)
  }

  override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
    super.onLayout(changed, l, t, r, b)
    // Starting on the first layout means both widths are known. Later layouts do not restart the
    // loop. With no sweep image (no loading_fg) there is nothing to sweep, so no loop starts.
    if (!animationStarted && loadingFg != 0) {
      animationStarted = true
      startAnimation()
    }
  }
}
