/*
 * Hosts an in-app web browser whose pages are scanned for videos that can be sent to the mini
 * player, alongside site shortcuts, a URL/search bar and ad slots. The screen switches between a
 * homepage (shortcuts plus ads) and a web panel through setHomepageMode, which loadUrlOrSearch
 * calls before every navigation. WebView events, detected media and status flow back through the
 * view model's LiveData and helper listener classes that all receive this activity. A per-screen
 * timer and PromoManager state drive showHomeInterstitial, with the timer restarted on the
 * homepage and stopped when leaving it or pausing. PromoManager is enabled only between onStart
 * and onStop, so banner refreshes only take effect while the screen is started.
 */
package com.dalvevan.lg.remote.presentation.cast

import ads.init.AdConfig2
import ads.init.AdPlacement
import ads.init.InterstitialAdManager
import ads.init.PlayerType
import ads.init.PromoController
import ads.init.PromoManager
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.Patterns
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.graphics.Insets
import androidx.core.os.bundleOf
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.ads3.BannerSession
import app.analytics.AdPlacement.AdFormat
import app.cast.browse.WebMediaDialogAction
import app.ui.GridSpacingDecoration
import app.ui.MediaLinkDialog
import app.ui4.DebouncedClickListener
import app.ui4.KeyboardVisibilityDetector
import app.ui4.Logger2
import app.ui4.animateFade
import com.dalvevan.lg.remote.R
import com.dalvevan.lg.remote.app.LGApplication
import com.dalvevan.lg.remote.databinding.ActivityWebBrowseBinding
import com.dalvevan.lg.remote.infra.util.AppUtils
import com.dalvevan.lg.remote.infra.util.PremiumGate
import billing.PaidFeature
import subscription.SubscribeSource
import com.dalvevan.lg.remote.presentation.shell.TransparentStatusBarBindingActivity
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.appbar.AppBarLayout
import dramerex.AnalyticsEventLogger
import java.util.Timer
import kotlin.jvm.internal.Ref
import paywall.CastDeviceRegistry
import remote.common.media.web.WebsiteMediaItem
import remote.common.tester.TestEventLogger
import remote.market.analytics.AnalyticsManager
import app.solvaro.TimerRegistry
import app.cast2.AppBarOffsetListener
import app.cast2.CastAvailabilityChecker
import app.cast2.SlideMarginTask
import app.cast2.UrlEditorActionListener
import app.cast2.UrlInputWatcher
import app.cast2.VideoInputCallback
import app.cast2.WebBrowseBottomSheetCallback
import app.cast2.WebBrowseClient
import app.cast2.WebBrowseListObserver
import app.cast2.WebBrowseStateObserver
import app.cast2.WebBrowseViewModel
import app.cast2.WebProgressChromeClient

class WebBrowseActivity : TransparentStatusBarBindingActivity<ActivityWebBrowseBinding>(){
    companion object {
        const val DEFAULT_TAB_INDEX = 0
    }

    /**
     * True once the bottom ad has been slid out; toggleBottomNative compares against it so
     * repeated requests with the same value are ignored.
     */
    @JvmField
    var bottomNativeHidden = false
    /**
     * Set true when a slide begins and must be cleared again before another toggle is accepted;
     * public so SlideMarginTask, which receives this activity, can reach it.
     */
    @JvmField
    var bottomNativeAnimating = false

    /**
     * Created on the first toggle and reused afterwards; cancelled and cleared in onDestroy so no
     * scheduled task outlives the screen. Timer tasks run on the timer's own thread, not the UI
     * thread.
     */
    private var slideTimer: Timer? = null

    // ViewModel
    // un-merged ActionDispatcher case 14: the activity's WebBrowseViewModel under the default key
    private val viewModelLazy = lazy { ViewModelProvider(this)[WebBrowseViewModel::class.java] }
    /**
     * Scoped to this activity by ViewModelProvider(this), so the same instance survives
     * configuration changes and is shared by every listener given this activity.
     */
    val viewModel: WebBrowseViewModel
        get() = viewModelLazy.value as WebBrowseViewModel

    override fun onWindowInsetsChanged(insets: Insets) {
        // The container sits below the status bar inset and the bottom ad is padded above the
        // navigation bar inset.
        binding.container.updateLayoutParams<ViewGroup.MarginLayoutParams> { topMargin = insets.top }
        binding.bottomNative.updatePadding(bottom = insets.bottom)
        // 高度也需要随着底部动态改变
        val appContext = LGApplication.getAppContext()
        // Returns 0 when no dp_45 dimension exists in the package, in which case 45dp is computed
        // directly; at density 2.0 and a 48px bottom inset the peek height is 90 + 48 = 138px.
        val identifier = appContext.resources.getIdentifier(appContext.packageName + ":dimen/dp_45", "dimen", null)
        binding.miniPlay.setPeekHeight(
            (if (identifier == 0) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45f, appContext.resources.displayMetrics) else appContext.resources.getDimension(identifier)).toInt() + insets.bottom)
        binding.miniPlay.applyInsets(insets)
    }


    /**
     * Order matters: the shortcut click handler maps positions 0–2 to their own analytics labels
     * and any later position to the fourth label.
     */
    val websites =
        arrayListOf(
            WebSiteItem(R.drawable.icon_youtube, "https://www.youtube.com"),
            WebSiteItem(R.drawable.icon_imdb, "https://www.imdb.com/"),
            WebSiteItem(R.drawable.icon_go_movies, "https://gomovies.sx"),
            WebSiteItem(R.drawable.icon_soap2day, "https://soapgate.org"),
        )
    // un-merged ThunkDispatcher case 9: the site shortcuts' adapter
    private val websiteAdapterLazy = lazy { WebsiteAdapter(R.layout.view_web_site_item, websites) }
    private val websiteAdapter: WebsiteAdapter
        get() = websiteAdapterLazy.value as WebsiteAdapter

    /**
     * Cleared when the mini player is dismissed or a video is played from this screen.
     */
    var miniPlayEnabled = true

    /**
     * 底部原生广告的滑入/滑出动画，动画进行中或状态未变时忽略
     */
    fun toggleBottomNative(hide: Boolean) {
        // Skips the request while a slide is running or when the ad is already in the requested
        // state.
        if (!bottomNativeAnimating && bottomNativeHidden != hide) {
            bottomNativeHidden = hide
            val bottomNative = binding.bottomNative
            bottomNativeAnimating = true
            // Per-tick step is the ad height divided by 240, so a 480px-tall ad gives 2f; the task
            // also shares a mutable counter that starts at 40.
            val step = bottomNative.height / 240.0f
            val params = bottomNative.layoutParams as ViewGroup.MarginLayoutParams
            val remainingSteps = Ref.FloatRef()
            remainingSteps.element = 40f
            val timer = slideTimer ?: Timer().also { slideTimer = it }
            // Fires immediately and then every millisecond on the shared timer.
            timer.schedule(SlideMarginTask(step, remainingSteps, params, hide, bottomNative, this), 0L, 1L)
        }
    }

    /**
     * When leaving search, the URL box is emptied on the homepage or reset to the current page URL
     * in the web panel; the search icon shows only outside search on the homepage, Cancel only
     * while searching, and the clear icon only while searching with non-empty text.
     */
    fun updateSearchMode(searching: Boolean) {
        if (!searching) {
            binding.etUrl.clearFocus()
        }
        if (!searching && binding.homepage.visibility == View.VISIBLE) {
            binding.etUrl.text.clear()
        } else if (!searching && binding.flWeb.visibility == View.VISIBLE) {
            binding.etUrl.setText(binding.webView.url)
        }
        binding.ivSearch.animateFade(!searching && binding.flWeb.visibility != View.VISIBLE)
        binding.btnCancel.animateFade(searching)
        binding.ivClear.animateFade(searching && !binding.etUrl.text.isNullOrEmpty())
    }

    fun setAppBarScrollFlags(enable: Boolean) {
        // Only the app bar's first child gets the flags.
        val view = binding.appbar.getChildAt(0)
        val layoutParams = view.layoutParams as AppBarLayout.LayoutParams
        if (enable) {
            // Lets the bar scroll away with content, stop at its collapsed height and snap fully
            // open or closed; 0 keeps it fixed.
            layoutParams.scrollFlags = (AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
                    or AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
                    or AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP)
        } else {
            layoutParams.scrollFlags = 0
        }
        // Reassigning the params is what makes the changed flags take effect.
        view.layoutParams = layoutParams
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enterAnim = R.anim.slide_in_enter
        exitAnim = R.anim.slide_in_exit
        finishEnterAnim = R.anim.slide_out_enter
        finishExitAnim = R.anim.slide_out_exit
        super.onCreate(savedInstanceState)
        // The banner is kept alive across detach; onDestroy releases it explicitly instead.
        binding.bannerAdView.destroyAdWhenDetachedFromWindow = false

        // Pans the window rather than resizing it when the keyboard opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        val inputMethodManager =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager


        var spanCount = 3
        // Tablets show four shortcuts per row instead of three.
        if (AppUtils.isTablet(this)) {
            spanCount = 4
        }
        binding.rvWebsites.layoutManager = GridLayoutManager(this, spanCount)
        val appContext = LGApplication.getAppContext()
        // Same resource-or-fallback lookup as in onWindowInsetsChanged: 13dp, e.g. 39px at density
        // 3.0, used as the grid spacing.
        val identifier = appContext.resources.getIdentifier(appContext.packageName + ":dimen/dp_13", "dimen", null)
        val spacing =
            (if (identifier == 0) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 13f, appContext.resources.displayMetrics) else appContext.resources.getDimension(identifier)).toInt()
        binding.rvWebsites.addItemDecoration(
            GridSpacingDecoration(spanCount, spacing, true)
        )
        binding.rvWebsites.adapter = websiteAdapter

        // The extractor client is installed first; a custom client is attached to that same object
        // near the end of onCreate.
        binding.webView.webViewClient = viewModel.getExtractorClient(this)
        binding.srlWeb.setEnableRefresh(false)
        binding.srlHead.setColorSchemeColors(ContextCompat.getColor(this, R.color.color_F73563))
        // The app bar starts pinned because the homepage is shown first; setHomepageMode switches
        // the flags when the web panel opens.
        setAppBarScrollFlags(false)
        binding.appbar.addOnOffsetChangedListener(AppBarOffsetListener(this))
        // Waits for its case body (OverScrollHandler case 2) and the touch fields of CustomWebView
        // that WebViewTouchListener reads, which the first commit lacks:
        // binding.webView.overScrollListener = OverScrollHandler(2, this)
        // binding.webView.setOnTouchListener(TouchpadListener(binding.webView))
        // Backward, forward and source stay disabled until a page is loaded.
        binding.ivBackward.isEnabled = false
        binding.ivForward.isEnabled = false
        binding.ivWebSource.isEnabled = false
        // A blank page is loaded up front so the WebView has a defined starting URL.
        binding.webView.loadUrl("about:blank")
        // Only one of the native ad and banner can be visible, depending on AdConfig2.
        updateNativeAdVisibility()

        // Bound to this activity's lifecycle, so the callback is active only while the screen is
        // started.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        // un-merged LambdaAdapter case 4: the back arrow shows the Back interstitial, then goes
        // back (UiActionRunner case 9)
        binding.ivBack.setOnClickListener(DebouncedClickListener {
            // The interstitial is shown first; the screen is left only from its completion
            // callback.
            InterstitialAdManager.showAd(this@WebBrowseActivity, AdPlacement.Back) { goBackPastThisScreen() }
        })
        KeyboardVisibilityDetector(this).listener = VideoInputCallback(this)

        binding.etUrl.addTextChangedListener(UrlInputWatcher(this))
        binding.etUrl.setOnEditorActionListener(UrlEditorActionListener(this))
        // un-merged CancelClickAction case 10: Cancel leaves search mode
        binding.btnCancel.setOnClickListener(DebouncedClickListener { updateSearchMode(false) })
        // un-merged ClickHandler case 1: the clear icon empties the URL box
        binding.ivClear.setOnClickListener { binding.etUrl.text.clear() }

        // un-merged CallbackAdapter's item click: a site shortcut opens its page
        websiteAdapter.setOnItemClickListener { _, _, position ->
            loadUrlOrSearch(websites[position].url, false)
            // Only used for the analytics label of the tapped shortcut.
            val site = when (position) {
                0 -> "Youtube"
                1 -> "Imdb"
                2 -> "Gomoies"
                else -> "Soap2day"
            }
            val bundle = bundleOf("web_nav_url" to site)
            AnalyticsManager.logEvent("clik_web_navigation", bundle)
            TestEventLogger.log(bundle, "clik_web_navigation")
            AnalyticsEventLogger.logBundle("clik_web_navigation:", bundle, Logger2, "statstics")
        }
        // un-merged RefreshHandler case 5: pull to refresh reloads the page
        binding.srlWeb.setOnRefreshListener { binding.webView.reload(); it.finishRefresh() }
        // un-merged OooO00o_2 (SourceClickHandler) case 2: the source button lists the detected videos
        binding.ivWebSource.setOnClickListener { showMediaLinks() }
        // un-merged OooO0oO_2 (BackwardClickHandler) case 3
        binding.ivBackward.setOnClickListener {
            // With no history left, going back clears to a blank page instead; after a real step
            // back the float button is hidden and the source button disabled until new media is
            // found.
            if (binding.webView.canGoBack()) {
                binding.webView.goBack()
                binding.miniPlay.setFloatButtonVisible(false)
                binding.ivWebSource.isEnabled = false
            } else {
                binding.webView.loadUrl("about:blank")
            }
        }
        // un-merged OooO0oo_2 (ForwardClickHandler) case 2
        binding.ivForward.setOnClickListener { binding.webView.goForward() }
        // un-merged CastClickListener2 (FloatButtonClickHandler) case 3: the float button plays the first video
        binding.miniPlay.setFloatButtonOnClickListener {
            // Does nothing when no media has been detected or the list is null.
            viewModel.mediaItems.value?.firstOrNull()?.let { playWebVideo(it) }
        }
        // un-merged ActionThunk (SceneAction) case 7
        PromoManager.typeStates[PlayerType.WEB_BROWSE] = { if (!isDestroyed) showHomeInterstitial() }
        // Waits for the banner's lifecycle registry (BannerLifecycleAction case 10: refreshBannerAd
        // while not destroyed), which the first commit lacks:
        // PromoManager.addLifecycleListener(PlayerType.WEB_BROWSE, this, BannerLifecycleAction(10, this))
        // un-merged TaskDispatcher (TimerCallback) case 9
        TimerRegistry.startTimer(PlayerType.WEB_BROWSE) { if (!isDestroyed) showHomeInterstitial() }
        // Media results, WebView callbacks, page status and progress are all routed to helper
        // classes that update this activity.
        viewModel.mediaItems.observe(this, WebBrowseListObserver(this))
        viewModel.getExtractorClient(this).setCustomWebViewClient(WebBrowseClient(this))
        viewModel.statusLive.observe(this, WebBrowseStateObserver(this))
        binding.webView.setWebChromeClient(WebProgressChromeClient(this))
        binding.miniPlay.setMiniPlayCallback(WebBrowseBottomSheetCallback(this))
        // un-merged ActionDispatcher2 case 5
        binding.miniPlay.setDismissCallback { miniPlayEnabled = false }

    }

    /**
     * Runs from onResume and from the PromoManager and TimerRegistry callbacks; order of checks
     * matters because the timer is stopped once canShow passes, even if the native slot is then
     * disallowed or the homepage is hidden.
     */
    fun showHomeInterstitial() {
        if (!PromoManager.canShow(PlayerType.WEB_BROWSE)) {
            return
        }

        TimerRegistry.stopTimer(PlayerType.WEB_BROWSE)
        if (!AdConfig2.isWebsiteHomeNativeAllowed()) {
            return
        }
        // A native ad is requested only while the homepage is visible; the callback ignores it if
        // the screen is destroyed by then.
        if (binding.homepage.visibility == View.VISIBLE) {
            // un-merged DispatchFunction2 case 10: a loaded ad is shown unless the screen is gone
            PromoController.show(PlayerType.WEB_BROWSE) { nativeAd ->
                if (!isDestroyed) binding.nativeAd.setNativeAd(nativeAd)
            }
        }
    }

    /**
     * True shows the shortcuts and restarts the promo timer; false shows the web panel and stops
     * the timer. Either way the keyboard is hidden and the app bar flags follow the mode.
     */
    fun setHomepageMode(enable: Boolean) {
        if (enable) {
            TimerRegistry.restartTimer(PlayerType.WEB_BROWSE)
            binding.webView.stopLoading()
            binding.etUrl.text.clear()
        } else {
            TimerRegistry.stopTimer(PlayerType.WEB_BROWSE)
        }
        // Left-aligned text on the homepage, centred text over a loaded page.
        binding.etUrl.gravity = (if (enable) Gravity.START else Gravity.CENTER) or Gravity.CENTER_VERTICAL
        binding.homepage.visibility = if (enable) View.VISIBLE else View.GONE
        binding.flWeb.visibility = if (enable) View.GONE else View.VISIBLE
        binding.ivBackward.isEnabled = !enable
        binding.ivSearch.animateFade(enable)
        setAppBarScrollFlags(!enable)
        ContextCompat.getSystemService(this, InputMethodManager::class.java)?.hideSoftInputFromWindow(
            window.decorView.applicationWindowToken,
            InputMethodManager.HIDE_NOT_ALWAYS
        )
    }

    /**
     * 播放网页中的视频
     * @return true 表示网页视频开始播放
     */
    fun playWebVideo(video: WebsiteMediaItem): Boolean {
        // Short-circuits: the purchase gate is not consulted when casting is unavailable. Returns
        // false without touching the mini player if either check fails.
        if (!CastAvailabilityChecker.isCastAvailable(this)
            || !PremiumGate.checkPurchase(this, PaidFeature.WEBCAST, SubscribeSource.WebVideo)
        ) {
            return false
        }
        // Disables the automatic mini player on this screen before showing the chosen item.
        miniPlayEnabled = false
        binding.miniPlay.showItem(video, true)
        binding.miniPlay.setFloatButtonVisible(false)
        return true
    }

    fun refreshBannerAd() {
        // PromoManager is enabled only between onStart and onStop, so calls outside that window do
        // nothing.
        if (PromoManager.isEnabled(PlayerType.WEB_BROWSE)) {
            // Same condition as the banner visibility in updateNativeAdVisibility: a banner is
            // loaded only when the native slot is not allowed.
            if (!AdConfig2.isWebsiteHomeNativeAllowed() && AdConfig2.isAdsAllowed() && AdConfig2.websiteHomeBannerEnabled) {
                binding.bannerAdView.loadBanner(
                    this,
                    AdConfig2.homeAd.value as BannerSession,
                    "BannerAd-web",
                    "ad_impression_revenue_other_banner",
                    AdFormat.OTHER
                )
            }
        }
    }

    fun updateNativeAdVisibility() {
        binding.nativeAd.visibility = if (AdConfig2.isWebsiteHomeNativeAllowed()) View.VISIBLE else View.GONE
        binding.bannerAdView.visibility =
            if (!AdConfig2.isWebsiteHomeNativeAllowed() && AdConfig2.isAdsAllowed() && AdConfig2.websiteHomeBannerEnabled) View.VISIBLE else View.GONE
    }

    /**
     * Leaves the homepage first, then loads valid web URLs as they are and sends anything else to
     * a web search, e.g. "cat videos" becomes a search for cat%20videos. Analytics are logged only
     * for user input, not for shortcuts or restored state.
     */
    fun loadUrlOrSearch(url: String, fromUser: Boolean) {
        setHomepageMode(false)
        if (Patterns.WEB_URL.matcher(url).matches()) {
            binding.webView.loadUrl(url)
            if (fromUser) {
                val bundle = bundleOf("input_url" to url)
                AnalyticsManager.logEvent("web_video_jump_url", bundle)
                TestEventLogger.log(bundle, "web_video_jump_url")
                AnalyticsEventLogger.logBundle("web_video_jump_url:", bundle, Logger2, "statstics")
            }
        } else {
            binding.webView.loadUrl("https://www.google.com/search?q=" + Uri.encode(url))
            if (fromUser) {
                val bundle = bundleOf("research_txt" to url)
                AnalyticsManager.logEvent("web_video_jump_research", bundle)
                TestEventLogger.log(bundle, "web_video_jump_research")
                AnalyticsEventLogger.logBundle("web_video_jump_research:", bundle, Logger2, "statstics")
            }
        }
        // Shows whatever URL the WebView reports right after the load call.
        binding.etUrl.setText(binding.webView.url)
    }

    /** UiActionRunner case 9: this screen's own callback steps aside and the back press goes on. */
    fun goBackPastThisScreen() {
        // Disabling the callback lets the dispatcher fall through to the default back handling; it
        // stays disabled afterwards, so later back presses bypass this callback.
        backPressedCallback.isEnabled = false
        onBackPressedDispatcher.onBackPressed()
    }

    /** OooO00o_2 case 2: the detected videos of the page in MediaLinkDialog, once at a time. */
    fun showMediaLinks() {
        // A copy of the current list is used so the dialog's items are separate from the LiveData
        // value; nothing happens when no media was found.
        val medias = ArrayList(viewModel.mediaItems.value.orEmpty())
        if (medias.isNotEmpty()) {
            val dialog = MediaLinkDialog()
            dialog.mediaPresenter = WebMediaDialogAction(this)
            val fragmentManager = supportFragmentManager
            val items = dialog.items
            items.clear()
            items.addAll(medias)
            val tag = dialog.TAG
            // The tag check keeps a second dialog from stacking on one already shown;
            // commitAllowingStateLoss lets it commit even after state has been saved.
            if (fragmentManager.findFragmentByTag(tag) == null) {
                fragmentManager.beginTransaction().add(dialog, tag).commitAllowingStateLoss()
            }
        }
    }

    val backPressedCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // On the web panel back clears to a blank page instead of leaving; on the homepage
                // it shows the Back interstitial and then leaves.
                if (binding.flWeb.visibility == View.VISIBLE) {
                    binding.webView.loadUrl("about:blank")
                } else {
                    // un-merged UiActionLambda (ExitAdCallback) case 9
                    InterstitialAdManager.showAd(this@WebBrowseActivity, AdPlacement.Back) { goBackPastThisScreen() }
                }
            }
        }

    override fun onDestroy() {
        // Required because the banner was told not to destroy itself on detach.
        binding.bannerAdView.release()
        slideTimer?.cancel()
        slideTimer = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Clears the cast registry's processing flag, then tries the home ad and banner in that
        // order.
        CastDeviceRegistry.setProcessing(false)
        showHomeInterstitial()
        refreshBannerAd()
    }

    override fun onPause() {
        super.onPause()
        // Stops the promo timer so no interstitial is triggered while paused; the timer is only
        // restarted by setHomepageMode(true).
        TimerRegistry.stopTimer(PlayerType.WEB_BROWSE)
    }

    public override fun onStart() {
        super.onStart()
        PromoManager.setEnabled(PlayerType.WEB_BROWSE, true)
    }

    override fun onStop() {
        PromoManager.setEnabled(PlayerType.WEB_BROWSE, false)
        super.onStop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The current page URL is saved so it can be reopened after recreation.
        outState.putString("play_url", binding.webView.getUrl())
        super.onSaveInstanceState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        val url = savedInstanceState.getString("play_url")
        // A missing or blank URL leaves the homepage in place; otherwise the page is reloaded
        // without logging analytics.
        if (url != null && url != "about:blank") {
            loadUrlOrSearch(url, false)
        }
    }

    /**
     * iconPath is a drawable resource id, not a file path; Glide loads it directly.
     */
    data class WebSiteItem(val iconPath: Int, val url: String)

    class WebsiteAdapter(layoutResId: Int, data: MutableList<WebSiteItem>?) :
        BaseQuickAdapter<WebSiteItem, BaseViewHolder>(layoutResId, data) {

        override fun convert(
            holder: BaseViewHolder,
            item: WebSiteItem
        ) {
            // Only the icon is bound; the URL is used by the click handler, not shown.
            Glide.with(context).load(item.iconPath).into(holder.getView<ImageView>(R.id.iv_icon))
        }
    }
}
