/*
 * Shows three tappable items and a highlight image that slides under the chosen one, reporting the
 * choice as position 0, 1 or 2.
 */
package com.dalvevan.lg.remote.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.dalvevan.lg.remote.databinding.ViewRemoteSliderBinding

import anim.ViewAnimations

class RemotePadSlider : FrameLayout {
    private val binding: ViewRemoteSliderBinding = ViewRemoteSliderBinding.inflate(LayoutInflater.from(context), this, true)
    private var itemChangeListener: OnItemChangeListener? = null

    constructor(context: Context, attr: AttributeSet?) : super(context, attr)


    init {
        with(binding) {
            clSliderDpad.setOnClickListener {
                // The listener is called right after the slide is started, and again even if the
                // same item is tapped twice.
                animateSliderTo(ivSliderDpad.x)
                itemChangeListener?.onItemChanged(0)
            }
            clSliderTouch.setOnClickListener {
                animateSliderTo(ivSliderTouch.x)
                itemChangeListener?.onItemChanged(1)
            }
            clSlider123.setOnClickListener {
                animateSliderTo(ivSlider123.x)
                itemChangeListener?.onItemChanged(2)
            }
            // The 100 ms delay lets layout place ivSliderDpad before its x in the parent becomes
            // the slider's starting translationX.
            postDelayed({
                binding.ivSlider.translationX = binding.ivSliderDpad.x
            }, 100)
        }
    }

    /**
     * 将滑块动画移动到目标位置
     */
    private fun animateSliderTo(targetX: Float) {
        // Starts from the current translationX and passes the current translationY in both Y
        // arguments.
        val startX = binding.ivSlider.translationX
        ViewAnimations.translate(
            binding.ivSlider,
            startX,
            binding.ivSlider.translationY,
            targetX,
            binding.ivSlider.translationY,
            200L,
            true,
            null
        )
    }

    fun setOnItemChangeListener(listener: OnItemChangeListener) {
        this.itemChangeListener = listener
    }

    interface OnItemChangeListener {
        fun onItemChanged(position: Int)
    }

    companion object {
        const val DEFAULT_PROGRESS = 0
    }
}
