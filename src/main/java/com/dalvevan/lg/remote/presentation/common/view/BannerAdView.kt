package com.dalvevan.lg.remote.presentation.common.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.analytics.AdPlacement
import app.ads3.BannerSession

/**
 * Minimal piece of the banner slot for the screens that compile now (owned by the ads work; the
 * fuller copy, which loads the banner through the ads SDK, waits in src/pending/java): it keeps
 * the slot and the load asked for, and loads no ad.
 */
class BannerAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var destroyAdWhenDetached = true
        private set
    var requestedPlacement: String? = null
        private set

    fun setDestroyAdWhenDetachedFromWindow(destroy: Boolean) {
        destroyAdWhenDetached = destroy
    }

    fun loadBanner(activity: Activity, session: BannerSession, placement: String, revenueEvent: String, format: AdPlacement.AdFormat) {
        requestedPlacement = placement
    }

    fun cancelPendingLoad() {
        requestedPlacement = null
    }

    fun release() {
        requestedPlacement = null
        removeAllViews()
    }
}
