/*
 * Builds the main screen's views in code rather than from an XML layout and exposes them through
 * the ViewBinding interface. The root is a FrameLayout with the remote background, and a
 * ComposeView fills it completely. The ViewPager2 gets its id and settings here, and the caller
 * must place it itself.
 */
package com.dalvevan.lg.remote.presentation.shell

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import androidx.viewpager2.widget.ViewPager2
import androidx.viewbinding.ViewBinding
import com.dalvevan.lg.remote.R

/** 容器 binding：ComposeView 铺满 FrameLayout；ViewPager2 单独创建，不加入该布局 */
class MainComposeBinding private constructor(
    private val rootView: FrameLayout,
    val composeView: ComposeView,
    val viewPager: ViewPager2,
) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): MainComposeBinding {
            val ctx = inflater.context
            val root = FrameLayout(ctx).apply {
                setBackgroundResource(R.drawable.bg_remote)
            }

            val composeView = ComposeView(ctx).apply {
                id = R.id.main_compose_view
            }

            val viewPager = ViewPager2(ctx).apply {
                id = R.id.vp_fragments
                // Pages change only from code; swiping between them is turned off.
                isUserInputEnabled = false
                // The pager neither saves nor restores its own state when the activity is
                // recreated.
                isSaveEnabled = false
            }

            root.addView(
                composeView,
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT,
                )
            )

            // getRoot returns the FrameLayout, so setContentView on this binding shows the
            // ComposeView but not the pager.
            return MainComposeBinding(root, composeView, viewPager)
        }
    }
}
