/*
 * Builds the media browser's view tree in code and exposes it as a ViewBinding. inflate makes a
 * FrameLayout root with the remote background, adds a full-size ComposeView and then a full-size
 * MiniPlayView above it, and also creates a ViewPager with its own id for the binding to hold.
 * Each call produces new views.
 */
package com.dalvevan.lg.remote.presentation.cast

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import androidx.viewpager.widget.ViewPager
import com.dalvevan.lg.remote.R
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding

class MediaBrowseComposeBinding private constructor(
    private val rootLayout: FrameLayout,
    val composeView: ComposeView,
    val viewPager: ViewPager,
    val miniPlay: MiniPlayView
) : ViewBinding {

    override fun getRoot(): View = rootLayout

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): MediaBrowseComposeBinding {
            val ctx = inflater.context

            val root = FrameLayout(ctx).apply {
                setBackgroundResource(R.drawable.bg_remote)
            }

            val composeView = ComposeView(ctx).apply {
                id = R.id.media_browse_compose_view
            }

            val pager = ViewPager(ctx).apply {
                id = R.id.vp_fragments
            }

            val miniPlayView = MiniPlayView(ctx, null).apply {
                showTapButton = false
                // Passing null removes any insets listener set on the mini player, so default
                // inset handling applies to it.
                ViewCompat.setOnApplyWindowInsetsListener(this, null)
            }

            root.addView(
                composeView,
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
            )
            // Added after the ComposeView, so it draws on top and gets first chance at touches.
            root.addView(
                miniPlayView,
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
            )

            return MediaBrowseComposeBinding(root, composeView, pager, miniPlayView)
        }
    }
}
