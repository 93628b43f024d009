/*
 * Keeps the cast mini-player's views in step with its bottom sheet as it is dragged and as it
 * settles. onSlide cross-fades the collapsed views against the expanded views and moves the title
 * card with the drag. onStateChanged sets visibility and the back-press callback for the new
 * state, pauses or resumes player timers, then refreshes the fragment. Both methods branch on the
 * kind of item held in CastStatsHolder.
 */
package com.dalvevan.lg.remote.presentation.cast

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.FragmentActivity
import com.dalvevan.lg.remote.R
import com.dalvevan.lg.remote.app.LGApplication
import com.google.android.material.bottomsheet.BottomSheetBehavior
import cast.stats.CastStatsHolder
import app.solvaro.TimerRegistry
import app.ui4.Logger2
import ads.init.PlayerType
import remote.common.media.local.image.ImageItem
import remote.common.media.local.video.VideoItem
import remote.common.media.web.WebsiteMediaItem

class MiniPlayBottomSheetCallback(
    val miniPlayView: MiniPlayView,
) : BottomSheetBehavior.BottomSheetCallback() {

    /**
     * slideOffset runs from 0 when collapsed to 1 when expanded. At 0.25, the tap layer, collapsed
     * layout, title icon and progress bar sit at alpha 0.75, and the mask, expanded name, play
     * frame and white bar sit at 0.25.
     */
    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        val binding = miniPlayView.binding
        binding.flTap.alpha = 1 - slideOffset
        binding.mask.alpha = slideOffset
        miniPlayView.titleIconView.alpha = 1 - slideOffset
        miniPlayView.collapsedLayout.alpha = 1 - slideOffset
        miniPlayView.playNameExpanded.alpha = slideOffset
        miniPlayView.playFrame.alpha = slideOffset
        miniPlayView.whiteBar.alpha = slideOffset
        miniPlayView.progressBar.alpha = 1 - slideOffset
        // Website items skip the margin and background changes, so their title card keeps its
        // current layout.
        if (CastStatsHolder.instance().currentItem !is WebsiteMediaItem) {
            miniPlayView.titleCard.updateLayoutParams<ConstraintLayout.LayoutParams> {
                // For example, with topMarginPx 40 and offset 0.5 the margin is 20, reaching the
                // full 40 only when fully expanded.
                topMargin = (miniPlayView.topMarginPx * slideOffset).toInt()
            }

            // The flat colour is used only once fully expanded; at any smaller offset the drawable
            // with the rounded top is used.
            binding.clMiniPlayContainer.background = ContextCompat.getDrawable(
                LGApplication.getInstance(),
                if (slideOffset >= 1f) R.color.color_302A2E
                else R.drawable.bg_round_rect_up_r20_fill_ff302a2e
            )
        }
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        // The listener is invoked on every state change, including intermediate ones such as
        // dragging or settling.
        miniPlayView.collapsedHeightListener?.invoke()
        if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
            miniPlayView.binding.mask.visibility = View.GONE
        } else {
            miniPlayView.binding.mask.visibility = View.VISIBLE
        }

        // The back-press callback is enabled only in the expanded state and is disabled in every
        // other state.
        miniPlayView.backPressCallback.isEnabled = (newState == BottomSheetBehavior.STATE_EXPANDED)

        when (newState) {
            BottomSheetBehavior.STATE_COLLAPSED -> {
                miniPlayView.whiteBar.visibility = View.GONE
                // Image items have no progress to show, so the bar stays hidden for them even when
                // collapsed.
                miniPlayView.progressBar.visibility = if (CastStatsHolder.instance().currentItem is ImageItem) View.GONE else View.VISIBLE
            }
            BottomSheetBehavior.STATE_EXPANDED -> {
                miniPlayView.whiteBar.visibility = View.VISIBLE
                if (CastStatsHolder.instance().currentItem !is WebsiteMediaItem) {
                    miniPlayView.titleCard.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        topMargin = miniPlayView.topMarginPx
                    }
                }
                Logger2.logWarning("CastMiniPlayDiag", "sheetState=EXPANDED flPlayAlpha=${miniPlayView.playFrame.alpha} " +
                        "attached=${(miniPlayView.context as? FragmentActivity)?.supportFragmentManager?.findFragmentById(miniPlayView.playFrame.id)?.javaClass?.simpleName}")
            }
            else -> {
                miniPlayView.whiteBar.visibility = View.VISIBLE
            }
        }

        val item = CastStatsHolder.instance().currentItem
        // Any item that is not an image, video or website item gives null, and timers are then
        // left untouched.
        val type = when (item) {
            is ImageItem -> PlayerType.PLAYER_PHOTO
            is VideoItem -> PlayerType.PLAYER_VIDEO
            is WebsiteMediaItem -> PlayerType.PLAYER_WEB
            else -> null
        }
        if (type != null) {
            when (newState) {
                BottomSheetBehavior.STATE_EXPANDED -> {
                    // Expanding keeps only the current type's timer, so the other players' timers
                    // do not fire while this one is shown.
                    TimerRegistry.cancelExcept(type)
                }
                BottomSheetBehavior.STATE_COLLAPSED -> {
                    // Order matters: every timer is resumed first and only then is the current
                    // type's timer stopped, so that one stays off.
                    TimerRegistry.resumeAll()
                    TimerRegistry.stopTimer(type)
                }
            }
        }

        miniPlayView.refreshFragment()
    }
}
