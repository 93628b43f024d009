/*
 * A ConstraintLayout that places an image above its children and moves it repeatedly across its
 * width until hideRefreshView is called. After inflation, PlaceholderViewAction is applied to
 * every descendant and the image view is added. The first onLayout starts the animation, which
 * restarts itself each time it ends. hideRefreshView stops the animation, hides the image and
 * applies RestoreViewAction to every view.
 */
package com.dalvevan.lg.remote.ui.view

import helpers.PlaceholderViewAction

import support.RestoreViewAction

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import attrs.Styleables

import kotlin.jvm.functions.Function1

import animation.AnimationHelper

/**
 *  带加载动画的容器
 */
open class LoadingAnimationWrapper(
    context: Context, attrs: android.util.AttributeSet?
) : ConstraintLayout(context, attrs, 0) {
    companion object {
        /**
         * Visits depth-first, children before their group, and calls function on the group itself
         * last, including the root. For a root holding group G (with a and b) and leaf c, the
         * order is a, b, G, c, root. A null group gets a single call with null.
         */
        fun forEachView(viewGroup: ViewGroup?, function: Function1) {
            if (viewGroup == null) {
                function(viewGroup)
                return
            }
            val childCount = viewGroup.childCount
            for (i in 0 until childCount) {
                val view = viewGroup.getChildAt(i)
                if (view is ViewGroup) {
                    forEachView(view, function)
                } else {
                    function(view)
                }
            }
            function(viewGroup)
        }
    }

    /**
     * Assigned in onFinishInflate. Calling runLoadingAnimation or hideRefreshView before that
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var refreshView: ImageView
    /**
     * onLayout runs many times, and this flag makes the animation start only once.
     */
    private var hasLaidOut = false
    var loadingFg: Int
    var placeholderColor: Int

    init {
        val ta = context.obtainStyledAttributes(attrs, Styleables.LOADING_ANIMATION_WRAPPER, 0, 0)
        // Both values default to 0 when the attribute is not set.
        loadingFg = ta.getResourceId(0, 0)
        placeholderColor = ta.getColor(1, 0)
        ta.recycle()
    }

    fun runLoadingAnimation() {
        // Restarts itself from onAnimationEnd, producing an endless loop with a 1000 ms duration
        // argument. The distances use the current widths.
        AnimationHelper.translate(
            refreshView,
            -refreshView.width.toFloat(),
            0f,
            width.toFloat(),
            0f,
            1000L,
            false,
            object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: android.animation.Animator) {
                    runLoadingAnimation()
                }
            })
    }

    fun hideRefreshView() {
        AnimationHelper.stop(refreshView)
        refreshView.visibility = GONE
        forEachView(this, RestoreViewAction(3))
    }


    override fun onFinishInflate() {
        super.onFinishInflate()
        forEachView(this, PlaceholderViewAction(this, 6))
        // -2 is WRAP_CONTENT for the width, and 0 is match-constraint for the height.
        val params = ConstraintLayout.LayoutParams(-2, 0).apply {
            OooO0oo = 0
            OooOO0O = 0
            OooO0Oo = 0
        }
        refreshView = ImageView(context).apply {
            scaleType = ImageView.ScaleType.FIT_CENTER
            setImageResource(loadingFg)
            // The raised elevation makes the image draw above sibling views with lower elevation.
            elevation = 20f
            adjustViewBounds = true
        }
        addView(refreshView, params)

    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Widths are 0 before the first layout, so starting the animation earlier would give it
        // zero distances.
        if (!hasLaidOut) {
            hasLaidOut = true
            runLoadingAnimation()
        }

    }

}
