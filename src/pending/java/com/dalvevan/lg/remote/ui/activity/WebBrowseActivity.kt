/*
 * Runs an in-app web browser with a home grid of preset sites, a URL or search bar, back, forward
 * and refresh controls, and a mini player for media the page exposes. The page URL about:blank
 * stands for the home screen: the back button and the back press load it, and the page-start
 * callback turns it into setHomeMode(true). setHomeMode swaps the homepage grid and the web frame
 * and switches page ads and app-bar scrolling at the same time. Typed text goes through
 * loadUrlOrSearch, and media published by the view model reaches the mini player through
 * playInMiniPlayer, which checks the subscription first.
 */
package com.dalvevan.lg.remote.ui.activity

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView

import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.graphics.Insets
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager

import ads.AdConfig
import ads.AdPage
import ads.AdPlacement
import ads.InterstitialAds
import ads.NativeAds

import com.dalvevan.lg.remote.LGApplication
import com.dalvevan.lg.remote.R
import com.dalvevan.lg.remote.databinding.ActivityWebBrowseBinding
import com.dalvevan.lg.remote.subscribe.SubscribeManager
import com.dalvevan.lg.remote.ui.view.MiniPlayView
import com.dalvevan.lg.remote.utils.DeviceUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.appbar.AppBarLayout

import common.PageAds
import common.applyBottomInset

import ext.KeyboardWatcher
import ext.clickWithDebounce
import ext.showOrHide

import gesture.WebScrollHandler

import java.util.Timer
import java.util.TimerTask

import remote.common.media.web.WebsiteMediaItem
import remote.market.analytics.AnalyticsManager

import revenue.AdRevenueReporter

import subscription.SubscribeSource

import tracking.EventTracker

import viewmodel.WebVideoViewModel

import widget.GridSpacingItemDecoration
import widget.WebViewTouchListener

class WebBrowseActivity : TransparentStatusBarBindingActivity<ActivityWebBrowseBinding>() {

    /**
     * Guards animateBottomNative: it is set while the timer animation runs, so a new show or hide
     * request is dropped until that animation ends, and it is cleared from the timer thread on the
     * last tick.
     */
    private var bottomNativeAnimating = false
    /**
     * Last requested state of the bottom native ad, checked first so that repeated requests for
     * the same state do nothing.
     */
    private var bottomNativeVisible = false

    override fun onCreate(savedInstanceState: Bundle?) {
        applyTransparentStatusBar()
        super.onCreate(savedInstanceState)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Tablets get four grid columns and phones three; the same count goes to the spacing
        // decoration so its edge spacing matches the grid.
        val columnCount = if (DeviceUtils.isTablet(this)) {
            4
        } else {
            3
        }
        binding.rvWebsites.layoutManager = GridLayoutManager(this, columnCount)
        val context = LGApplication.getAppContext()
        // Look the dimension up by name, falling back to 13dp
        val spacingId = context.resources.getIdentifier("${context.packageName}:dimen/dp_13", "dimen", null)
        // getIdentifier returns 0 when no such dimension exists; then 13dp is converted by screen
        // density, e.g. 13 × 3.0 = 39 px on a density-3 screen, truncated by toInt.
        val spacing = (if (spacingId == 0) {
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 13f, context.resources.displayMetrics)
        } else {
            context.resources.getDimension(spacingId)
        }).toInt()
        binding.rvWebsites.addItemDecoration(GridSpacingItemDecoration(columnCount, spacing, true))
        binding.rvWebsites.adapter = websiteAdapter
        binding.webView.webViewClient = viewModel.getWebViewClient(this)

        binding.srlWeb.OoooOo0 = false
        binding.srlHead.setColorSchemeColors(ContextCompat.getColor(this, R.color.color_F73563))
        // disable scroll
        setAppBarScrollEnabled(false)
        // verticalOffset is 0 only when the app bar is fully expanded, so the ad slides in at the
        // top and slides out once the bar collapses; while the scroll flags are cleared on the
        // home page the bar cannot collapse.
        binding.appbar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            animateBottomNative(verticalOffset == 0)
        })
        val webView = binding.webView
        webView.scrollHandler = WebScrollHandler(this)
        webView.setOnTouchListener(WebViewTouchListener(webView))
        // History buttons and the media button start disabled; onPageStarted and the mediaItem
        // observer enable them later.
        binding.ivBackward.isEnabled = false
        binding.ivForward.isEnabled = false
        binding.ivWebSource.isEnabled = false
        binding.webView.loadUrl("about:blank")

        onBackPressedDispatcher.addCallback(this, backPressedCallback)
        // The toolbar back arrow steps out one level: a shown page goes home through about:blank,
        // otherwise a focused search field loses focus, otherwise home mode is forced.
        binding.ivBack.clickWithDebounce {
            if (binding.flWeb.isVisible) {
                binding.webView.loadUrl("about:blank")
            } else if (binding.etUrl.isFocused) {
                binding.etUrl.clearFocus()
            } else {
                setHomeMode(true)
            }
        }
        // Keyboard visibility drives the search bar: a shown keyboard means edit mode, and a
        // hidden one restores the idle views.
        KeyboardWatcher(this).listener = { visible: Boolean ->
            updateSearchViews(visible)
        }
        binding.etUrl.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // The clear icon appears only while the field is focused and holds text.
                binding.ivClear.showOrHide(binding.etUrl.hasFocus() && !s.isNullOrEmpty())
            }
        })
        // Only the Go action loads; returning false leaves the action unconsumed, so the default
        // editor handling still runs.
        binding.etUrl.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_GO) {
                loadUrlOrSearch(binding.etUrl.text.toString(), true)
            }
            return@setOnEditorActionListener false
        }
        binding.btnCancel.clickWithDebounce {
            updateSearchViews(false)
        }
        binding.ivClear.setOnClickListener {
            binding.etUrl.requestFocus()
            binding.etUrl.setText("")
        }
        // position indexes websites directly, which is the same list the grid shows; passing false
        // keeps preset taps out of the search analytics.
        websiteAdapter.setOnItemClickListener { _, _, position ->
            loadUrlOrSearch(websites[position].url, false)
        }
        binding.srlWeb.setOnRefreshListener {
            binding.webView.reload()
        }
        binding.ivWebSource.setOnClickListener {
            viewModel.mediaItem.value?.let { playInMiniPlayer(it) }
        }
        binding.ivBackward.setOnClickListener {
            binding.webView.goBack()
        }
        binding.ivForward.setOnClickListener {
            binding.webView.goForward()
        }
        binding.miniPlay.setFloatButtonOnClickListener {
            binding.miniPlay.setFloating(false)
        }
        PageAds.setListener(AdPage.WEB_BROWSE) {
            showBannerAd()
        }
        // The media button is usable only while the view model holds a detected media item.
        viewModel.mediaItem.observe(this) {
            binding.ivWebSource.isEnabled = it != null
        }
        viewModel.getWebViewClient(this).setCustomWebViewClient(object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                // A blank page means home, so the text and history updates below are skipped for
                // it.
                if (url == "about:blank") {
                    setHomeMode(true)
                    return
                }
                // Leaves the field untouched while the user is typing in it.
                if (!binding.etUrl.isFocused) {
                    binding.etUrl.setText(url)
                }
                // Back and forward follow the WebView's own history at each page start.
                binding.ivBackward.isEnabled = view.canGoBack()
                binding.ivForward.isEnabled = view.canGoForward()
            }
        })
        viewModel.playRequest.observe(this) {
            playInMiniPlayer(it)
        }
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // The pull-to-refresh spinner stops only once progress reaches 100.
                if (newProgress == 100) {
                    binding.srlWeb.finishRefresh()
                }
            }
        }
        binding.miniPlay.setMiniPlayCallback(object : MiniPlayView.MiniPlayCallback {
            override fun onExpand(media: WebsiteMediaItem) {
                playInMiniPlayer(media)
            }
        })
        // Dismissing the mini player sets showHomeOnBack again; playInMiniPlayer clears it.
        binding.miniPlay.setDismissCallback {
            showHomeOnBack = true
        }
    }

    /**
     * Slides the bottom native ad by its bottom margin over 41 timer ticks one millisecond apart.
     * step × 6 equals height / 40, so offset falls from the full height to 0: with a 240 px
     * layout, step is 1 and offset runs 240, 234, … 0. Showing moves the margin from -240 to 0,
     * and hiding moves it from 0 to -240. Margins are set through post because TimerTask runs off
     * the main thread.
     */
    private fun animateBottomNative(isShow: Boolean) {
        if (bottomNativeAnimating || (bottomNativeVisible == isShow)) return

        bottomNativeVisible = isShow
        val layout = binding.bottomNative
        bottomNativeAnimating = true
        val step = layout.height / 240.0f
        val layoutParams = layout.layoutParams as ViewGroup.MarginLayoutParams
        var remaining = 40
        val timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                val offset = (step * 6 * remaining).toInt()
                layout.post {
                    layoutParams.bottomMargin = if (isShow) -offset else offset - layout.height
                    layout.layoutParams = layoutParams
                }
                remaining--
                if (remaining < 0) {
                    timer.cancel()
                    bottomNativeAnimating = false
                }
            }
        }, 0L, 1L)
    }

    /**
     * Puts the search bar into edit or idle state. Leaving edit mode empties the field on the home
     * page, or puts back the current page URL when a page is shown, which drops unfinished input.
     * The search icon shows only when idle on home, and Cancel only while editing.
     */
    private fun updateSearchViews(hasFocus: Boolean) {
        if (!hasFocus) {
            binding.etUrl.clearFocus()
        }
        if (!hasFocus && binding.homepage.isVisible) {
            binding.etUrl.text.clear()
        } else if (!hasFocus && binding.flWeb.isVisible) {
            binding.etUrl.setText(binding.webView.url)
        }
        binding.ivSearch.showOrHide(!hasFocus && !binding.flWeb.isVisible)
        binding.btnCancel.showOrHide(hasFocus)
        binding.ivClear.showOrHide(hasFocus && !binding.etUrl.text.isNullOrEmpty())
    }

    /**
     * Lazy, so the provider is first asked inside onCreate after super.onCreate, when the WebView
     * client is fetched.
     */
    private val viewModel by lazy { ViewModelProvider(this)[WebVideoViewModel::class.java] }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)

        // The URL is passed with false, so reloading a restored page logs no search analytics. A
        // null or blank-page URL from onSaveInstanceState is skipped, so the home page stays.
        savedInstanceState.getString(KEY_PLAY_URL)?.takeIf { it != "about:blank" }?.let { url ->
            loadUrlOrSearch(url, false)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Only the URL is kept; the page's history and scroll position are not saved here.
        outState.putString(KEY_PLAY_URL, binding.webView.url)
        super.onSaveInstanceState(outState)
    }

    override fun onResume() {
        super.onResume()
        // Clears the subscription manager's pending flag on every return to this screen, before
        // the ads are refreshed.
        SubscribeManager.setPendingSubscribe(false)
        showBannerAd()
    }

    override fun onPause() {
        super.onPause()
        // Ads for this page are hidden while it is not in front; onResume shows them again.
        PageAds.hide(AdPage.WEB_BROWSE)
    }

    /**
     * Hides whatever ad this page had, then prefers the native ad while the home grid is shown,
     * sliding the bottom slot in once the ad is displayed. With a page shown, or with native ads
     * off, it falls back to the banner when banners are enabled and loading is allowed. Runs on
     * resume and whenever PageAds signals this page.
     */
    private fun showBannerAd() {
        PageAds.hide(AdPage.WEB_BROWSE)
        if (AdConfig.isNativeEnabled() && binding.homepage.isVisible) {
            NativeAds.show(AdPage.WEB_BROWSE) {
                animateBottomNative(true)
            }
            return
        }
        if (AdConfig.isBannerEnabled() && AdConfig.bannerLoadAllowed) {
            binding.bannerAdView.load(
                this,
                AdConfig.bannerAdConfig(),
                "BannerAd-web",
                "ad_impression_revenue_other_banner",
                AdRevenueReporter.Placement.WEB_HOME_BANNER
            )
        }
    }

    /**
     * Scroll flags live on the app bar's first child; assigning its layout params again applies
     * them. Zero flags keep the bar pinned and expanded.
     */
    private fun setAppBarScrollEnabled(isNeedScroll: Boolean) {
        val abl = binding.appbar
        val barLayoutChild = abl.getChildAt(0)
        val params = barLayoutChild.layoutParams as AppBarLayout.LayoutParams
        if (isNeedScroll) {
            // scroll | exitUntilCollapsed | snap
            params.scrollFlags = (AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
                    or AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
                    or AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP)
        } else {
            params.scrollFlags = 0
        }
        barLayoutChild.layoutParams = params
    }

    override fun onInsetsApplied(systemBarsInsets: Insets) {
        // Pushes the content below the status bar by the top inset.
        binding.container.run {
            val marginLayoutParams = layoutParams as ViewGroup.MarginLayoutParams
            marginLayoutParams.topMargin = systemBarsInsets.top
            layoutParams = marginLayoutParams
        }
        val bottomNativeBarHeight = systemBarsInsets.bottom
        binding.bottomNative.applyBottomInset(bottomNativeBarHeight)
        val context = LGApplication.getAppContext()
        // Look the dimension up by name, falling back to 45dp
        val peekId = context.resources.getIdentifier("${context.packageName}:dimen/dp_45", "dimen", null)
        // Peek height is the 45dp dimension plus the bottom system-bar inset, e.g. 45dp at density
        // 2 gives 90 px, and a 48 px inset makes it 138 px.
        binding.miniPlay.peekHeight = (if (peekId == 0) {
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45f, context.resources.displayMetrics)
        } else {
            context.resources.getDimension(peekId)
        }).toInt() + bottomNativeBarHeight
        binding.miniPlay.applyInsets(systemBarsInsets)
    }

    /**
     * Leaves home mode, then loads the text as a URL when Patterns.WEB_URL matches the whole
     * string, and as a web search with URI-encoded text otherwise. "funny cats" has a space, so it
     * fails the match and is sent as q=funny%20cats. Analytics fire only for input typed in the
     * search bar, under a URL event or a search event.
     */
    private fun loadUrlOrSearch(url: String, isFromSearchBar: Boolean) {
        setHomeMode(false)
        if (Patterns.WEB_URL.matcher(url).matches()) {
            binding.webView.loadUrl(url)
            if (isFromSearchBar) {
                val bundle = bundleOf("input_url" to url)
                AnalyticsManager.logEvent("web_video_jump_url", bundle)
                EventTracker.log(bundle, "web_video_jump_url")
            }
        } else {
            binding.webView.loadUrl("https://www.google.com/search?q=" + Uri.encode(url))
            if (isFromSearchBar) {
                val bundle = bundleOf("research_txt" to url)
                AnalyticsManager.logEvent("web_video_jump_research", bundle)
                EventTracker.log(bundle, "web_video_jump_research")
            }
        }
        // Display the real url
        binding.etUrl.setText(binding.webView.url)
    }

    /**
     * Cleared while the mini player holds media and set again when it is dismissed.
     */
    private var showHomeOnBack = true
    /**
     * Built enabled and never disabled here, so it takes every back press: a shown page is sent
     * home by loading about:blank, otherwise an exit interstitial runs and the activity finishes
     * from its callback.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            when {
                binding.flWeb.isVisible -> {
                    binding.webView.loadUrl("about:blank")
                }

                else -> {
                    InterstitialAds.show(this@WebBrowseActivity, AdPlacement.ExitWeb) {
                        finish()
                    }
                }
            }
        }

    }

    /**
     * @param isHome true: Return to the home page.
     */
    private fun setHomeMode(isHome: Boolean) {
        // Going home shows page ads, stops any load and empties the field, while leaving home
        // hides the ads. Back is disabled at home but forward keeps its state, and the keyboard is
        // hidden in both cases.
        if (isHome) {
            PageAds.show(AdPage.WEB_BROWSE)
            binding.webView.stopLoading()
            binding.etUrl.text.clear()
        } else {
            PageAds.hide(AdPage.WEB_BROWSE)
        }
        binding.etUrl.gravity = if (isHome) Gravity.START or Gravity.CENTER_VERTICAL else Gravity.CENTER
        binding.homepage.isVisible = isHome
        binding.flWeb.isVisible = !isHome
        binding.ivBackward.isEnabled = !isHome
        binding.ivSearch.showOrHide(isHome)
        // scroll only while a web page is shown
        setAppBarScrollEnabled(!isHome)

        ContextCompat.getSystemService(this, InputMethodManager::class.java)
            ?.hideSoftInputFromWindow(window.decorView.applicationWindowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    /**
     * The order here is the grid order and the index the item click listener reads.
     */
    private val websites = arrayListOf(
        WebSiteItem(R.drawable.icon_youtube, YOUTUBE_URL),
        WebSiteItem(R.drawable.icon_imdb, IMDB_URL),
        WebSiteItem(R.drawable.icon_go_movies, GOMOVIEST_URL),
        WebSiteItem(R.drawable.icon_soap2day, SOAP2DAY_URL),
    )

    private val websiteAdapter by lazy { WebsiteAdapter(R.layout.item_website, websites) }

    /**
     * 跳转正在播放的视频
     * return 是否正确跳转
     */
    private fun playInMiniPlayer(media: WebsiteMediaItem): Boolean {
        // When a subscription is required, only subscribers get the media; others are sent to the
        // subscribe screen with the web-video source, and false is returned. On the success paths
        // the media is loaded, the player is docked by turning floating off, and true is returned.
        if (SubscribeManager.isSubscriptionRequired()) {
            if (SubscribeManager.isSubscribed()) {
                showHomeOnBack = false
                binding.miniPlay.setMedia(media, true)
                binding.miniPlay.setFloating(false)
                return true
            }
            SubscribeActivity.start(this, SubscribeSource.WebVideo)
            return false
        } else {
            showHomeOnBack = false
            binding.miniPlay.setMedia(media, true)
            binding.miniPlay.setFloating(false)
            return true
        }
    }

    companion object {
        /**
         * Public key under which onSaveInstanceState stores the page URL.
         */
        const val KEY_PLAY_URL = "play_url"
        private const val YOUTUBE_URL = "https://www.youtube.com"
        private const val IMDB_URL = "https://www.imdb.com/"

        private const val GOMOVIEST_URL = "https://gomovies.sx"
        private const val SOAP2DAY_URL = "https://soapgate.org"
    }

    /**
     * Binds each preset site to a grid cell; only the icon is drawn, and the URL is read by the
     * click listener.
     */
    class WebsiteAdapter(layoutResId: Int, data: MutableList<WebSiteItem>?) :
        BaseQuickAdapter<WebSiteItem, BaseViewHolder>(layoutResId, data) {
        override fun convert(holder: BaseViewHolder, item: WebSiteItem) {
            Glide.with(context).load(item.iconPath).into(holder.getView<ImageView>(R.id.iv_icon))
        }
    }

    /**
     * iconPath holds a drawable resource id, not a file path.
     */
    data class WebSiteItem(val iconPath: Int, val url: String)
}
