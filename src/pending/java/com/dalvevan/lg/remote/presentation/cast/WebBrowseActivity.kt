package com.dalvevan.lg.remote.presentation.cast

import actions.SceneAction
import adunit.AdUnit
import ads.AdsManager
import ads.init.InterstitialAdManager
import ads.InterstitialPlacement
import ads.init.PlayerType
import ads.init.PromoController
import ads.init.PromoManager
import ads.SceneAdPresenter
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.Patterns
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
import androidx.recyclerview.widget.GridLayoutManager
import callbacks.ExitAdCallback
import callbacks.TimerCallback
import app.callbacks.ZeroArgAction
import clicks.BackClickAction
import com.adjust.sdk.sig.RefreshHandler
import com.dalvevan.lg.remote.R
import com.dalvevan.lg.remote.app.LGApplication
import com.dalvevan.lg.remote.databinding.ActivityWebBrowseBinding
import com.dalvevan.lg.remote.infra.util.AppUtils
import com.dalvevan.lg.remote.presentation.shell.TransparentStatusBarBindingActivity
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.gms.internal.measurement.DimenConverter
import com.google.android.material.appbar.AppBarLayout
import com.mbridge.msdk.config.component.style.SourceClickHandler
import com.mbridge.msdk.config.dynamic.baseview.BackwardClickHandler
import com.mbridge.msdk.config.dynamic.baseview.FloatButtonClickHandler
import com.mbridge.msdk.config.dynamic.baseview.ForwardClickHandler
import entry.EntrySource
import feature.Feature
import feature.FeatureSession
import app.functions.ActionDispatcher
import app.functions.DispatchFunction2
import app.functions.ThunkDispatcher
import handlers.CancelClickAction
import hooks.BannerLifecycleAction
import java.util.Timer
import kotlin.jvm.internal.Ref
import listeners.WebsiteClickListener
import remote.common.media.web.WebsiteMediaItem
import remote.common.tester.TestEventLogger
import remote.market.analytics.AnalyticsManager
import scroll.OverScrollHandler
import stats.StatsLog
import app.solvaro.TimerRegistry
import utils.KeyboardWatcher
import utils.Logger
import utils.onClick
import utils.visible
import app.cast2.AppBarOffsetListener
import app.cast2.CastAvailabilityChecker
import app.cast2.ClickHandler
import webcast.CustomClientCallback
import webcast.KeyboardStateListener
import app.cast2.SlideMarginTask
import app.cast2.UrlInputWatcher
import app.cast2.VideoInputCallback
import app.cast2.WebBrowseBottomSheetCallback
import app.cast2.WebBrowseListObserver
import app.cast2.WebBrowseStateObserver
import app.cast2.WebBrowseViewModel
import app.cast2.WebProgressChromeClient
import widget.GridSpacingItemDecoration
import widget.TouchpadListener

class WebBrowseActivity : TransparentStatusBarBindingActivity<ActivityWebBrowseBinding>(){
    companion object {
        const val DEFAULT_TAB_INDEX = 0
    }

    @JvmField
    var bottomNativeHidden = false
    @JvmField
    var bottomNativeAnimating = false

    // ViewModel
    private val viewModelLazy = lazy(ActionDispatcher(14, this))
    val viewModel: WebBrowseViewModel
        get() = viewModelLazy.value as WebBrowseViewModel

    override fun onWindowInsetsChanged(insets: Insets) {
        binding.container.updateLayoutParams<ViewGroup.MarginLayoutParams> { topMargin = insets.top }
        binding.bottomNative.updatePadding(bottom = insets.bottom)
        // 高度也需要随着底部动态改变
        val appContext = LGApplication.getAppContext()
        val identifier = appContext.resources.getIdentifier(appContext.packageName + ":dimen/dp_45", "dimen", null)
        // The peek height is 45dp plus the bottom inset, so the collapsed mini player stays fully
        // above the navigation bar. If dp_45 resolves to 135px and the inset is 48px, the peek
        // height is 183px. When the dimen is not found, getIdentifier returns 0 and the value is
        // converted from 45 instead.
        binding.miniPlay.peekHeight =
            (if (identifier == 0) DimenConverter.toPx(45, 1) else appContext.resources.getDimension(identifier)).toInt() + insets.bottom
        binding.miniPlay.applyWindowInsets(insets)
    }


    val websites =
        arrayListOf(
            WebSiteItem(R.drawable.icon_youtube, "https://www.youtube.com"),
            WebSiteItem(R.drawable.icon_imdb, "https://www.imdb.com/"),
            WebSiteItem(R.drawable.icon_go_movies, "https://gomovies.sx"),
            WebSiteItem(R.drawable.icon_soap2day, "https://soapgate.org"),
        )
    private val websiteAdapterLazy = lazy(ThunkDispatcher(9, this))
    private val websiteAdapter: WebsiteAdapter
        get() = websiteAdapterLazy.value as WebsiteAdapter

    var miniPlayEnabled = true

    /**
     * 底部原生广告的滑入/滑出动画，动画进行中或状态未变时忽略
     */
    fun toggleBottomNative(hide: Boolean) {
        // One slide runs at a time: a call made while bottomNativeAnimating is true, or one that
        // asks for the state already in bottomNativeHidden, does nothing. The hidden flag is set
        // before the slide starts, so it holds the target state rather than the state on screen.
        if (!bottomNativeAnimating && bottomNativeHidden != hide) {
            bottomNativeHidden = hide
            val bottomNative = binding.bottomNative
            bottomNativeAnimating = true
            // SlideMarginTask gets a per-tick margin step of height / 240, so a 480px-tall ad
            // gives a step of 2.0f. A view not yet laid out has height 0 and gives step 0.
            val step = bottomNative.height / 240.0f
            val params = bottomNative.layoutParams as ViewGroup.MarginLayoutParams
            // The remaining-step counter is an IntRef shared with the timer task, which fires
            // every 1 ms from time 0 and counts it down from 40.
            val remainingSteps = Ref.IntRef()
            remainingSteps.element = 40
            Timer().schedule(SlideMarginTask(step, remainingSteps, params, hide, bottomNative, this), 0L, 1L)
        }
    }

    fun updateSearchMode(searching: Boolean) {
        if (!searching) {
            binding.etUrl.clearFocus()
        }
        // Leaving search mode restores the field: it is emptied on the homepage and set back to
        // the current page URL when a page is shown.
        if (!searching && binding.homepage.visibility == View.VISIBLE) {
            binding.etUrl.text.clear()
        } else if (!searching && binding.flWeb.visibility == View.VISIBLE) {
            binding.etUrl.setText(binding.webView.url)
        }
        binding.ivSearch.visible(!searching && binding.flWeb.visibility != View.VISIBLE, null)
        binding.btnCancel.visible(searching, null)
        binding.ivClear.visible(searching && !binding.etUrl.text.isNullOrEmpty(), null)
    }

    fun setAppBarScrollFlags(enable: Boolean) {
        val view = binding.appbar.getChildAt(0)
        val layoutParams = view.layoutParams as AppBarLayout.LayoutParams
        if (enable) {
            layoutParams.scrollFlags = (AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
                    or AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
                    or AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP)
        } else {
            layoutParams.scrollFlags = 0
        }
        view.layoutParams = layoutParams
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enterAnim = R.anim.slide_in_enter
        exitAnim = R.anim.slide_in_exit
        popEnterAnim = R.anim.slide_out_enter
        popExitAnim = R.anim.slide_out_exit
        super.onCreate(savedInstanceState)
        // The banner must survive being detached from the window. It is destroyed explicitly in
        // onDestroy.
        binding.bannerAdView.setDestroyAdWhenDetachedFromWindow(false)

        // The window pans instead of resizing when the keyboard opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        val inputMethodManager =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager


        // Tablets get 4 columns, other devices 3. The spacing decoration must be given the same
        // span count as the layout manager.
        var spanCount = 3
        if (AppUtils.isTablet(this)) {
            spanCount = 4
        }
        binding.rvWebsites.layoutManager = GridLayoutManager(this, spanCount)
        val appContext = LGApplication.getAppContext()
        val identifier = appContext.resources.getIdentifier(appContext.packageName + ":dimen/dp_13", "dimen", null)
        val spacing =
            (if (identifier == 0) DimenConverter.toPx(13, 1) else appContext.resources.getDimension(identifier)).toInt()
        binding.rvWebsites.addItemDecoration(
            GridSpacingItemDecoration(spanCount, spacing, true)
        )
        binding.rvWebsites.adapter = websiteAdapter

        binding.webView.webViewClient = viewModel.createWebViewClient(this)
        binding.srlWeb.setEnableRefresh(false)
        binding.srlHead.setColorSchemeColors(ContextCompat.getColor(this, R.color.color_F73563))
        setAppBarScrollFlags(false)
        binding.appbar.addOnOffsetChangedListener(AppBarOffsetListener(this))
        binding.webView.overScrollListener = OverScrollHandler(2, this)
        binding.webView.setOnTouchListener(TouchpadListener(binding.webView))
        // Backward, forward and source stay disabled until a page is loaded.
        binding.ivBackward.isEnabled = false
        binding.ivForward.isEnabled = false
        binding.ivWebSource.isEnabled = false
        binding.webView.loadUrl("about:blank")
        updateNativeAdVisibility()

        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        onClick(BackClickAction(4, this), binding.ivBack)
        KeyboardWatcher(this).listener = KeyboardStateListener(this)

        binding.etUrl.addTextChangedListener(VideoInputCallback(this))
        binding.etUrl.setOnEditorActionListener(UrlInputWatcher(this))
        onClick(CancelClickAction(10, this), binding.btnCancel)
        binding.ivClear.setOnClickListener(ClickHandler(1, this))

        websiteAdapter.setOnItemClickListener(WebsiteClickListener(3, this))
        binding.srlWeb.setOnRefreshListener(RefreshHandler(5, this))
        binding.ivWebSource.setOnClickListener(SourceClickHandler(2, this))
        binding.ivBackward.setOnClickListener(BackwardClickHandler(3, this))
        binding.ivForward.setOnClickListener(ForwardClickHandler(2, this))
        binding.miniPlay.setFloatButtonOnClickListener(FloatButtonClickHandler(3, this))
        PromoController.callbacks[PlayerType.WEB_BROWSE] = SceneAction(7, this)
        PromoManager.addLifecycleListener(PlayerType.WEB_BROWSE, this, BannerLifecycleAction(10, this))
        TimerRegistry.register(PlayerType.WEB_BROWSE, TimerCallback(3, this))
        viewModel.websiteTabs.observe(this, WebBrowseListObserver(this))
        viewModel.createWebViewClient(this).setCustomWebViewClient(CustomClientCallback(this))
        viewModel.isSwipeRefreshEnabled.observe(this, WebBrowseStateObserver(this))
        binding.webView.setWebChromeClient(WebProgressChromeClient(this))
        binding.miniPlay.setMiniPlayCallback(WebBrowseBottomSheetCallback(this))
        binding.miniPlay.setDismissCallback(ZeroArgAction(5, this))

    }

    fun showHomeInterstitial() {
        if (!PromoController.canShow(PlayerType.WEB_BROWSE)) {
            return
        }

        // The timer is stopped whenever a promo can show, even when native ads are not allowed and
        // nothing is shown. The interstitial itself appears only while the homepage is visible.
        TimerRegistry.stopTimer(PlayerType.WEB_BROWSE)
        if (!AdsManager.isNativeAdAllowed()) {
            return
        }
        if (binding.homepage.visibility == View.VISIBLE) {
            SceneAdPresenter.show(PlayerType.WEB_BROWSE, DispatchFunction2(10, this))
        }
    }

    fun setHomepageMode(enable: Boolean) {
        if (enable) {
            // The timer runs only while the homepage is shown. Stopping the page load keeps a
            // pending page from replacing the homepage.
            TimerRegistry.startTimer(PlayerType.WEB_BROWSE)
            binding.webView.stopLoading()
            binding.etUrl.text.clear()
        } else {
            TimerRegistry.stopTimer(PlayerType.WEB_BROWSE)
        }
        binding.etUrl.gravity = (if (enable) Gravity.START else Gravity.CENTER) or Gravity.CENTER_VERTICAL
        binding.homepage.visibility = if (enable) View.VISIBLE else View.GONE
        binding.flWeb.visibility = if (enable) View.GONE else View.VISIBLE
        binding.ivBackward.isEnabled = !enable
        binding.ivSearch.visible(enable)
        // The app bar collapses on scroll only while a web page is shown.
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
        // Nothing changes when casting is unavailable or the feature is locked. The false return
        // tells the caller that no playback started.
        if (!CastAvailabilityChecker.isCastAvailable(this)
            || !AppUtils.isFeatureUnlocked(this, Feature.WEBCAST, EntrySource.WebVideo)
        ) {
            return false
        }
        miniPlayEnabled = false
        binding.miniPlay.playItem(video, true)
        binding.miniPlay.setFloatButtonVisible(false)
        return true
    }

    fun refreshBannerAd() {
        if (PromoManager.isEnabled(PlayerType.WEB_BROWSE)) {
            // The banner is used only when native ads are not allowed, so at most one of the two
            // ad views is ever shown. updateNativeAdVisibility applies the same condition.
            if (!AdsManager.isNativeAdAllowed() && AdsManager.isAdsAllowed() && AdsManager.bannerEnabled) {
                binding.bannerAdView.loadBanner(
                    this,
                    AdsManager.bannerAdLoader,
                    "BannerAd-web",
                    "ad_impression_revenue_other_banner",
                    AdUnit.Placement.WEB_HOME_BANNER
                )
            }
        }
    }

    fun updateNativeAdVisibility() {
        binding.nativeAd.visibility = if (AdsManager.isNativeAdAllowed()) View.VISIBLE else View.GONE
        binding.bannerAdView.visibility =
            if (!AdsManager.isNativeAdAllowed() && AdsManager.isAdsAllowed() && AdsManager.bannerEnabled) View.VISIBLE else View.GONE
    }

    fun loadUrlOrSearch(url: String, fromUser: Boolean) {
        setHomepageMode(false)
        // Text matching Patterns.WEB_URL is loaded as typed. Anything else becomes a Google search
        // query, so "cat videos" loads ...search?q=cat%20videos.
        if (Patterns.WEB_URL.matcher(url).matches()) {
            binding.webView.loadUrl(url)
            // Analytics are logged only for user input. A restore from saved state passes false so
            // it is not counted.
            if (fromUser) {
                val bundle = bundleOf("input_url" to url)
                AnalyticsManager.logEvent("web_video_jump_url", bundle)
                TestEventLogger.log(bundle, "web_video_jump_url")
                StatsLog.logBundle("web_video_jump_url:", bundle, Logger, "statstics")
            }
        } else {
            binding.webView.loadUrl("https://www.google.com/search?q=" + Uri.encode(url))
            if (fromUser) {
                val bundle = bundleOf("research_txt" to url)
                AnalyticsManager.logEvent("web_video_jump_research", bundle)
                TestEventLogger.log(bundle, "web_video_jump_research")
                StatsLog.logBundle("web_video_jump_research:", bundle, Logger, "statstics")
            }
        }
        binding.etUrl.setText(binding.webView.url)
    }

    val backPressedCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (binding.flWeb.visibility == View.VISIBLE) {
                    // The callback is always enabled, so system back never finishes the activity
                    // directly. With a page open, back loads about:blank instead of walking
                    // history. On the homepage, back shows the exit interstitial and leaves the
                    // rest to ExitAdCallback.
                    binding.webView.loadUrl("about:blank")
                } else {
                    InterstitialAdManager.showAd(this@WebBrowseActivity, InterstitialPlacement.ExitWeb, ExitAdCallback(9, this@WebBrowseActivity))
                }
            }
        }

    override fun onDestroy() {
        binding.bannerAdView.destroyAd()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        FeatureSession.setActive(false)
        showHomeInterstitial()
        refreshBannerAd()
    }

    override fun onPause() {
        super.onPause()
        TimerRegistry.stopTimer(PlayerType.WEB_BROWSE)
    }

    public override fun onStart() {
        super.onStart()
        // Promo state is enabled only between onStart and onStop. onStop turns it off before
        // calling super.
        PromoController.setEnabled(PlayerType.WEB_BROWSE, true)
        PromoManager.setRegistered(PlayerType.WEB_BROWSE, true)
    }

    override fun onStop() {
        PromoController.setEnabled(PlayerType.WEB_BROWSE, false)
        PromoManager.setRegistered(PlayerType.WEB_BROWSE, false)
        super.onStop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // getUrl may be null, and the restore step skips a null URL.
        outState.putString("play_url", binding.webView.getUrl())
        super.onSaveInstanceState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        val url = savedInstanceState.getString("play_url")
        if (url != null) {
            loadUrlOrSearch(url, false)
        }
    }

    /**
     * iconPath holds a drawable resource id, which Glide loads directly.
     */
    data class WebSiteItem(val iconPath: Int, val url: String)

    class WebsiteAdapter(layoutResId: Int, data: MutableList<WebSiteItem>?) :
        BaseQuickAdapter<WebSiteItem, BaseViewHolder>(layoutResId, data) {

        override fun convert(
            holder: BaseViewHolder,
            item: WebSiteItem
        ) {
            Glide.with(context).load(item.iconPath).into(holder.getView<ImageView>(R.id.iv_icon))
        }
    }
}
