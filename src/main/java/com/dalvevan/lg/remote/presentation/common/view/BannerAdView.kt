/*
 * Hosts an adaptive banner slot: loadBanner sizes the slot, picks a layout and hands the request
 * to performLoad, which defers itself until the view is attached and measured. performLoad then
 * checks the controller's per-view state map under its lock. It either reveals an ad the view
 * already holds, logs that a load is in flight, or queues a BannerLoadTask through SdkInitGate and
 * logs an analytics event. A counter, loadToken, is bumped by cancelPendingLoad on each new
 * request, release and detach, so stale deferred loads drop out. Detaching cancels pending work
 * and, unless destroyAdWhenDetachedFromWindow is cleared, releases the banner.
 */
package com.dalvevan.lg.remote.presentation.common.view

import ads.init.AdLayout
import ads.init.EventFormatter
import ads.init.ListenerRegistry
import ads.init.PlayerType
import app.ads3.BannerSession
import app.ads3.BannerLoadTask
import app.ads3.BannerRevealTask
import app.ads3.LoadRequest
import app.ads3.SdkInitGate
import app.ads3.ViewStateMap
import app.analytics.AdPlacement
import app.analytics.ConfigBundle
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.dalvevan.lg.remote.R
import com.dalvevan.lg.remote.databinding.ViewBannerAdBinding
import com.google.android.libraries.ads.mobile.sdk.banner.AdSize
import kotlin.math.max
import remote.common.tester.TestEventLogger
import remote.market.analytics.AnalyticsManager
import app.ui4.Logger2
import touchpad.BannerHolder
import util.MainHandler

class BannerAdView @JvmOverloads constructor(
    context: android.content.Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    // Bumped on every request so that a deferred load from an older request is ignored.
    private var loadToken = 0
    /**
     * Deferred performLoad call, captured while the view is not attached or has zero width.
     * onAttachedToWindow and onSizeChanged run it once and clear it, and cancelPendingLoad drops
     * it.
     */
    private var pendingLoad: (() -> Unit)? = null
    val binding = ViewBannerAdBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Controller of the last load that passed the player check. release uses it to remove this
     * view's entry from its state map, and does nothing with it while it is null.
     */
    private var adController: BannerSession? = null

    fun cancelPendingLoad() {
        // Invalidates every captured token: a deferred closure built with the old value fails
        // performLoad's t != loadToken check even if something still invokes it.
        loadToken++
        pendingLoad = null
    }

    fun loadBanner(
        activity: Activity?,
        adController: BannerSession,
        adUnitId: String?,
        requestId: String?,
        adFormat: AdPlacement.AdFormat?,
        collapsibleEdge: Boolean? = null,
        force: Boolean = false,
        adLayout: AdLayout? = null,
        allowedPlayers: PlayerType? = null
    ) {
        // Cancelling first means a new call always supersedes an earlier deferred load, even when
        // it then returns early on the player check.
        cancelPendingLoad()

        // A player type that ListenerRegistry rejects stops the request here, leaving adController
        // as it was.
        if (allowedPlayers != null && !ListenerRegistry.isAllowedWhenEnabled(allowedPlayers)) {
            return
        }

        this.adController = adController

        // Read after the cancel above, so only this request's closure matches until the next
        // cancel.
        val token = loadToken
        val minHeight = resources.getDimensionPixelSize(R.dimen.banner_ad_slot_height)
        val context = this.context
        // Screen width in dp for the adaptive size query; e.g. 1080 px at density 2.625 gives 411
        // dp.
        val widthDp = (context.resources.displayMetrics.widthPixels / context.resources.displayMetrics.density).toInt()
        val height = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, widthDp).height
        // The adaptive height is in dp and is converted back to px, never below the slot
        // dimension; e.g. 60 dp at density 2.625 gives 157 px, unless the dimension is larger.
        val heightPx = max(minHeight, (height * resources.displayMetrics.density).toInt())

        // The same minimum goes on the root, the loading view and the banner, so the slot reserves
        // its full height before any ad content appears.
        setMinimumHeight(heightPx)
        binding.adLoading.setMinimumHeight(heightPx)
        binding.bannerAdView.setMinimumHeight(heightPx)

        // Explicit banner type wins, otherwise derive it from the source and ad unit id.
        val resolvedLayout = adLayout ?: EventFormatter.resolve(adFormat, adUnitId)

        performLoad(
            token,
            allowedPlayers,
            adUnitId,
            requestId,
            adController,
            activity,
            collapsibleEdge,
            // app.core.ViewAttachedSupplier (merged) case 1, un-merged: the slot counts as on
            // screen only when attached, shown and with positive width and height.
            ConfigBundle(adFormat, resolvedLayout, allowedPlayers, { isAttachedToWindow && isShown && width > 0 && this@BannerAdView.height > 0 }) {
                // Hides the loading placeholder when ConfigBundle invokes this callback.
                binding.adLoading.visibility = GONE
            },
            force,
            resolvedLayout,
            adFormat
        )
    }

    private fun performLoad(
        t: Int,
        allowedPlayers: PlayerType?,
        adUnitId: String?,
        requestId: String?,
        controller: BannerSession,
        activity: Activity?,
        collapsibleEdge: Boolean?,
        configBundle: ConfigBundle,
        force: Boolean,
        adLayout: AdLayout?,
        adFormat: AdPlacement.AdFormat?
    ) {
        // Re-checked on every run because a deferred call can fire long after loadBanner: a newer
        // request or cancel, a now-rejected player type, or a view that is no longer VISIBLE each
        // drops the load without a trace.
        if (t != loadToken ||
            (allowedPlayers != null && !ListenerRegistry.isAllowedWhenEnabled(allowedPlayers)) ||
            visibility != VISIBLE
        ) return

        // Defer until the view is attached and has been measured.
        if (!isAttachedToWindow || width == 0) {
            // The closure re-enters this method with the same token, so all the checks above run
            // again when it fires.
            pendingLoad = { performLoad(t, allowedPlayers, adUnitId, requestId, controller, activity, collapsibleEdge, configBundle, force, adLayout, adFormat) }
            return
        }

        val bannerView = binding.bannerAdView
        // Built for each load and passed to BannerLoadTask, with the ad unit id and request id as
        // its revenue names.
        val delegateWrapper = DelegateWrapper(adUnitId, requestId)
        val statsListener = configBundle
        val bannerDelegate = BannerHolder(this)

        val viewStates = controller.viewStates
        // The lookup and the claim run under the viewStates lock, so two calls on the same banner
        // cannot both see pending as null and both start a load; release takes the same lock.
        val request = synchronized(viewStates) {
            val entry = viewStates.entries.getOrPut(bannerView) { ViewStateMap.ViewEntry() }

            // A load already in flight for this view wins: the new call becomes Busy, even with
            // force set.
            if (entry.pending != null) {
                LoadDecision.Busy
            } else {
                val hasAd = entry.attached
                // No attached ad, or force, starts a fresh load; otherwise the held ad is only
                // revealed. E.g. attached=true, force=false gives Reveal, while attached=true,
                // force=true gives a new LoadState(true).
                if (!hasAd || force) {
                    // The new state is stored as both pending and current and records whether an
                    // ad was attached at the time.
                    val freshState = ViewStateMap.LoadState(hasAd).also {
                        entry.pending = it
                        entry.current = it
                    }
                    LoadRequest(freshState)
                } else {
                    LoadDecision.Reveal
                }
            }
        }

        when (request) {
            LoadDecision.Reveal -> {
                val revealTask = BannerRevealTask(
                    controller, bannerView, bannerDelegate
                )
                // The reveal is posted to the main thread rather than run inline.
                MainHandler.post {
                    revealTask()
                }
            }
            LoadDecision.Busy -> {
                Logger2.log("BannerAdController", "adViewLoadBanner already loading this View")
            }
            is LoadRequest -> {
                val loadState = request.request
                SdkInitGate.dispatchWhenSdkReady(
                    BannerLoadTask(
                        controller, bannerView, loadState, activity, collapsibleEdge, delegateWrapper, configBundle, bannerDelegate, statsListener
                    )
                )
                // The analytics event is logged only for a new load with a known layout, under one
                // name to AnalyticsManager, TestEventLogger and Logger2; Reveal and Busy log no
                // event.
                adLayout?.let { layout ->
                    val eventName = EventFormatter.format(layout, EventFormatter.DefaultItemKind)
                    AnalyticsManager.logEvent(eventName, null)
                    TestEventLogger.logEvent(null, eventName)
                    Logger2.log("statstics", "$eventName:null")
                }
            }
        }
    }

    fun release() {
        // A second call finds adController null and only bumps the token.
        cancelPendingLoad()
        val controller = adController
        if (controller != null) {
            val view = binding.bannerAdView
            synchronized(controller.viewStates) {
                // With the entry removed, a later load on this view starts from a fresh ViewEntry.
                controller.viewStates.entries -= view
            }
            view.destroy()
        }
        adController = null
    }

    /**
     * When false, detaching only cancels the deferred load and keeps the banner and its controller
     * entry.
     */
    var destroyAdWhenDetachedFromWindow: Boolean = true

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Either this callback or onSizeChanged may be the one that completes "attached with
        // non-zero width". The closure is cleared before it runs, so it fires at most once, and
        // performLoad may store a new one.
        if (isAttachedToWindow && width != 0) {
            val load = pendingLoad
            pendingLoad = null
            load?.invoke()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (isAttachedToWindow && width != 0) {
            val load = pendingLoad
            pendingLoad = null
            load?.invoke()
        }
    }

    override fun onDetachedFromWindow() {
        // release also cancels; cancelling here first covers the case where the banner is kept.
        cancelPendingLoad()
        if (destroyAdWhenDetachedFromWindow) {
            release()
        }
        super.onDetachedFromWindow()
    }

    /** What a load request on this view's banner comes to: already loading, or show the held ad. */
    enum class LoadDecision { Busy, Reveal }

    /**
     * The load's revenue names: the slot's tag and its revenue event; [onPaid] reports a paid
     * event of the banner under them (app.ads2.ImpressionRevenueCallback).
     */
    class DelegateWrapper(val adUnitId: String?, val revenueEvent: String?) {
        val onPaid: (com.google.android.libraries.ads.mobile.sdk.common.AdValue, com.google.android.libraries.ads.mobile.sdk.common.ResponseInfo?) -> Unit =
            app.ads2.ImpressionRevenueCallback(adUnitId ?: "", revenueEvent ?: "")
    }
}
