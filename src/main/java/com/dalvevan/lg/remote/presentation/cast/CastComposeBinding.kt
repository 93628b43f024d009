/*
 * Builds a ViewBinding in code rather than from XML: a full-size FrameLayout holding a
 * ComposeView, a hidden FragmentContainerView for the mirror page, and a MiniPlayView added last
 * so it draws above both. inflate creates the children and gives them ids, sets up the mini player
 * and attaches the frame to the parent only if asked. It then returns the binding that exposes
 * each view.
 */
package com.dalvevan.lg.remote.presentation.cast

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout

import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBinding

import com.dalvevan.lg.remote.R

import androidx.core.view.ViewCompat

class CastComposeBinding private constructor(
    private val rootLayout: FrameLayout,
    val composeView: ComposeView,
    val mirrorPageContainer: FragmentContainerView,
    val miniPlay: MiniPlayView,
) : ViewBinding {

    override fun getRoot(): View = rootLayout

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CastComposeBinding {
            val ctx = inflater.context

            val frame = FrameLayout(ctx).apply {
                layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
            }

            val compose = ComposeView(ctx).apply {
                // Fixed resource ids let the views be found by id, and a FragmentManager needs the
                // container's id to place fragments in it.
                id = R.id.compose_view
            }
            val container = FragmentContainerView(ctx).apply {
                id = R.id.mirror_page_container
                visibility = View.GONE
            }

            // 컴포즈 뷰와 미러 페이지 컨테이너
            frame.addView(compose, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
            frame.addView(container, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))

            // 미니플레이(상시 부착)
            val miniPlay = MiniPlayView(ctx, null).apply {
                showTapButton = false
                // Clearing the listener leaves window insets to the view's default handling.
                ViewCompat.setOnApplyWindowInsetsListener(this, null)
                hostVisible = false
            }
            frame.addView(miniPlay, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))


            // The parent is used only for attaching, never for layout params, and when
            // attachToParent is false the caller must add getRoot() itself.
            if (attachToParent && parent != null) {
                parent.addView(frame)
            }
            return CastComposeBinding(frame, compose, container, miniPlay)
        }
    }
}
