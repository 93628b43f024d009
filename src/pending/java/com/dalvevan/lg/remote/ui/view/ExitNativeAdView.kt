/*
 * Native ad view for the exit screen: it inflates its binding into itself and attaches
 * ExitAdClickListener to the exit button. setNativeAd posts a NativeAdRunnable holding this view
 * and the ad to the view's message queue, so the work runs later on the UI thread instead of
 * inside the call.
 */
package com.dalvevan.lg.remote.ui.view

import runnables.NativeAdRunnable

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import com.dalvevan.lg.remote.databinding.ViewExitNativeAdBinding

import nativead.NativeAdData

import viewsupport.ExitAdClickListener
import viewsupport.BaseNativeAdView

class ExitNativeAdView(
    context: Context, attrs: AttributeSet?
) : BaseNativeAdView<ViewExitNativeAdBinding>(context, attrs, 0) {
    init {
        binding = ViewExitNativeAdBinding.inflate(LayoutInflater.from(context), this, true)
        binding.btnNativeAdExit.setOnClickListener(ExitAdClickListener())
    }

    override fun setNativeAd(ad: NativeAdData) {
        post(NativeAdRunnable(4, this, ad))
    }
}
