/*
 * Shows the cast tab: a list of cast options built by MediaViewModel, an optional diversion-app
 * entry, and either a native or a banner ad depending on FeatureFlags and subscription state.
 * refreshAdAndOptions is the one place that recomputes ad visibility and the option list. It runs
 * when the view is created, on every resume, on tab subscription callbacks and on each
 * connection-state change. Tapping an option stores its type in mediaType, which openMediaBrowser
 * then reads to choose the album permission and the extra passed to MediaBrowseActivity. The
 * result launchers are registered in onViewCreated, so openMediaBrowser must not run before it.
 */
package com.dalvevan.lg.remote.ui.fragment

import ad.AdTracker
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalvevan.lg.remote.LGApplication
import com.dalvevan.lg.remote.R
import com.dalvevan.lg.remote.databinding.FragmentCastBinding
import com.dalvevan.lg.remote.subscribe.SubscribeManager
import com.dalvevan.lg.remote.ui.activity.MainActivity
import com.dalvevan.lg.remote.ui.activity.MediaBrowseActivity
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import ext.setSingleClickListener
import manager.AlbumPermissionHelper
import manager.AlbumType
import manager.DiversionApp
import manager.DiversionApps
import manager.FeatureFlags
import manager.SubscriptionRegistry
import manager.TabType
import media.MediaType
import remote.common.ui.TabBindingFragment
import remote.market.config.ConfigManager
import util.TabSubscriptions
import util.pulse
import viewmodel.MediaViewModel

class CastFragment : TabBindingFragment<FragmentCastBinding>() {
    /**
     * Diversion entry looked up from remote config; it is null when the config value matches no
     * key in DiversionApps.apps, and then no AD option is listed.
     */
    var adInfo: DiversionApp? = null
    var permissionLauncher: ActivityResultLauncher<Array<String>>? = null
    lateinit var launchActivityResult: ActivityResultLauncher<Intent>
    var settingsLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Scoped to this fragment through ViewModelProvider(this), so it lives as long as the fragment
     * rather than the activity.
     */
    val castViewModel: MediaViewModel by lazy { ViewModelProvider(this)[MediaViewModel::class.java] }
    val optionsAdapter by lazy { CastOptionsAdapter(R.layout.item_cast_option, null) }

    /**
     * Type of the last tapped option; openMediaBrowser reads it instead of taking a parameter, so
     * it must be set before that call.
     */
    var mediaType: MediaType = MediaType.WEB

    /**
     * One row of the options list: icon is a drawable resource and name a string resource, both
     * resolved in CastOptionsAdapter.convert.
     */
    data class OptionsItem(
        val icon: Int,
        val name: Int,
        val type: MediaType
    )

    override fun onTabShown() {
        loadBannerAd()
    }

    override fun onTabCreated() {
        TabSubscriptions.subscribeAds(TabType.CAST)
    }

    /**
     * Checked only on API 34 and above, where READ_MEDIA_VISUAL_USER_SELECTED exists; below that
     * it returns false, so media taps always go through openMediaBrowser(true).
     */
    fun hasMediaPermission(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            return ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
            ) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.READ_MEDIA_IMAGES
            ) == ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.READ_MEDIA_VIDEO
            )
        }
        return false
    }

    /**
     * While a native ad is allowed, no banner is loaded; instead it registers a callback with
     * SubscriptionRegistry that calls loadBannerAd again. Only when the native path is off does it
     * go on to the banner.
     */
    fun loadBannerAd() {
        val tabType = TabType.CAST
        TabSubscriptions.subscribeAds(tabType)
        if (FeatureFlags.canShowNativeAd()) {
            SubscriptionRegistry.register(tabType) { loadBannerAd() }
            return
        }
        // The banner also needs both the general ad gate and the banner flag.
        if (!FeatureFlags.canLoadAd() || !FeatureFlags.bannerAdEnabled) {
            return
        }
        binding?.bannerAdView?.loadAd(
            requireActivity(),
            FeatureFlags.bannerAdUnit(),
            "BannerAd-cast",
            "ad_impression_revenue_other_banner",
            AdTracker.Placement.CAST_HOME_BANNER
        )
    }

    /**
     * With byPermission true and a photo or video type, it asks AlbumPermissionHelper first and,
     * on a grant, calls itself with false to reach the launch; a denial ends there. Any other
     * type, or byPermission false, launches MediaBrowseActivity at once with the current
     * mediaType.
     */
    fun openMediaBrowser(byPermission: Boolean) {
        // Only the first two media types need album access
        val albumType = when (mediaType.ordinal) {
            0 -> AlbumType.AlbumPhoto
            1 -> AlbumType.AlbumVideo
            else -> null
        }

        if (byPermission && albumType != null) {
            AlbumPermissionHelper.request(requireActivity(), albumType) { gotPermission ->
                if (gotPermission) {
                    openMediaBrowser(false)
                }
            }
            return
        }

        val intent = Intent(requireContext(), MediaBrowseActivity::class.java).apply {
            putExtra("MEDIA_TYPE", mediaType)
        }
        // The result comes back to the callback registered in onViewCreated, which passes
        // result.data to castViewModel.setBrowseResult.
        launchActivityResult.launch(intent)
    }

    /**
     * Each call replaces the whole list through setList, so repeated calls do not duplicate the AD
     * row.
     */
    fun refreshAdAndOptions() {
        binding?.apply {
            nativeAd.isVisible = FeatureFlags.canShowNativeAd()
            // The banner shows only when the native ad does not, using the same checks as
            // loadBannerAd.
            bannerAdView.isVisible = !FeatureFlags.canShowNativeAd()
                    && FeatureFlags.canLoadAd() && FeatureFlags.bannerAdEnabled
            this.adContainer.isVisible = !SubscribeManager.inPurchased()
            titleView.leftImg?.apply {
                setImageDrawable(ContextCompat.getDrawable(requireContext(), if (SubscribeManager.inSD()) R.drawable.icon_pro else R.drawable.icon_no_ad))
                visibility = if (!SubscribeManager.inPurchased() && SubscribeManager.isShowAdIcon()) View.VISIBLE else View.INVISIBLE
            }
        }
        // The remote config value may arrive wrapped in double quotes; trim strips them from both
        // ends before the value is used as a key into DiversionApps.apps.
        val conf = ConfigManager.getString("lg_remote_cast_diversion").trim('"')
        adInfo = DiversionApps.apps[conf]
        val list = castViewModel.buildCastOptions()
        // The AD row is appended last, and only for users without a purchase.
        this@CastFragment.adInfo?.let { adDiversion ->
            if (!SubscribeManager.inPurchased()) {
                list.add(OptionsItem(adDiversion.iconResId, adDiversion.textResId, MediaType.AD))
            }
        }
        optionsAdapter.setList(list)
    }

    /**
     * Runs on every return to the fragment, so subscription status, ad visibility and options pick
     * up changes made on other screens. The title icon pulses only when inSD holds and the
     * fragment is visible; isVisible here is the Fragment property, because takeIf passes the view
     * as it.
     */
    override fun onResume() {
        super.onResume()

        SubscribeManager.refreshStatus(false)
        TabSubscriptions.unsubscribeAds(TabType.CAST)
        refreshAdAndOptions()
        binding?.titleView?.leftImg?.takeIf { isVisible && SubscribeManager.inSD() }
            ?.pulse(1.2f)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        TabSubscriptions.subscribe(TabType.CAST) {
            refreshAdAndOptions()
        }

        // All three launchers are registered here, before the fragment is started, as
        // registerForActivityResult requires. launchActivityResult is lateinit, so
        // openMediaBrowser would throw if it were called earlier.
        permissionLauncher = registerForActivityResult(RequestMultiplePermissions()) {
            if (hasMediaPermission()) openMediaBrowser(false)
        }
        launchActivityResult = registerForActivityResult(StartActivityForResult()) { result ->
            castViewModel.setBrowseResult(result.data)
        }
        // Used when returning from settings: if permission is now granted the browser opens,
        // otherwise whatever data came back goes to setBrowseResult.
        settingsLauncher = registerForActivityResult(StartActivityForResult()) { result ->
            if (hasMediaPermission()) {
                openMediaBrowser(false)
            } else {
                castViewModel.setBrowseResult(result.data)
            }
        }

        refreshAdAndOptions()

        // Title icon
        binding?.titleView?.leftImg?.setSingleClickListener {
            if (SubscribeManager.inSD()) {
                SubscribeActivity.launchSubscribe(FUNC_LOCATION_DEFAULT, DialogType.UPGRADE_PRO)
            }
        }
        // Options list
        binding?.rvCastOptions?.layoutManager = LinearLayoutManager(requireContext())
        binding?.rvCastOptions?.adapter = optionsAdapter
        // Footer margin: dp_15 looked up by name, 15dp if it is missing
        val footer = View(requireContext())
        val appContext = LGApplication.appContext()
        // getIdentifier returns 0 when the dimen does not exist. Then 15dp is converted with the
        // system display metrics; for example, density 2.0 gives 30px, and toInt drops any
        // fraction.
        val identifier = appContext.resources.getIdentifier(appContext.packageName + ":dimen/dp_15", "dimen", null)
        val footerHeight = (
                if (identifier == 0) {
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15f, Resources.getSystem().displayMetrics)
                } else {
                    appContext.resources.getDimension(identifier)
                }
                ).toInt()
        footer.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            footerHeight
        )
        // The empty footer adds bottom spacing after the last option.
        optionsAdapter.addFooterView(footer)
        optionsAdapter.setOnItemClickListener { adapter, _, position ->
            if (adapter is CastOptionsAdapter) {
                adapter.data[position].let {
                    // Stored first because openMediaBrowser reads mediaType rather than a
                    // parameter.
                    mediaType = it.type
                    @Suppress("DEPRECATION")
                    when (mediaType) {
                        in MediaType.MEDIA -> if (hasMediaPermission()) {
                            openMediaBrowser(false)
                        } else {
                            openMediaBrowser(true)
                        }
                        // mediaOption is "0" when the web_enter_model config string is "1", and
                        // "1" for any other value.
                        MediaType.WEB -> WebActivity.enter(
                            mediaPosition = 3,
                            mediaName = adapter.context.getString(it.name),
                            mediaOption = if (getStringValue("web_enter_model") == "1") "0" else "1"
                        )
                        // A null action ignores the tap; true opens the URL through jumpOuterWeb,
                        // false through jumpMarket.
                        MediaType.AD -> adInfo?.let { adInfo ->
                            adInfo.action?.let { hasActionHost ->
                                if (hasActionHost) {
                                    jumpOuterWeb(adInfo.url)
                                } else {
                                    requireContext().jumpMarket(adInfo.url)
                                }
                            }
                        }
                        else -> Unit
                    }
                }
            }
        }
        // Each connection-state emission rebuilds the ads and options, but only while the view
        // lifecycle is active.
        castViewModel.connectState.observe(viewLifecycleOwner) {
            refreshAdAndOptions()
        }
        (requireActivity() as MainActivity).onOpenQr = {
            requireActivity().openQr {
                // For a QR result that connects the TV and is an SSID scheme, the matching Wi-Fi
                // info is looked up and joined; null info skips the Wi-Fi step.
                if (castViewModel.connectLGTV(it) && it is Scheme.ConnectBySSID) {
                    castViewModel.getWifiInfo(it.ssid)?.let { wifiInfo ->
                        castViewModel.connectWifi(wifiInfo)
                    }
                }
            }
        }
    }

    /**
     * Binds OptionsItem rows; data starts as null and is filled by setList in refreshAdAndOptions.
     */
    class CastOptionsAdapter(layoutResId: Int, data: MutableList<OptionsItem>?) :
        BaseQuickAdapter<OptionsItem, BaseViewHolder>(layoutResId, data) {
        override fun convert(holder: BaseViewHolder, item: OptionsItem) {
            Glide.with(context)
                .load(item.icon)
                .into(holder.getView<ImageView>(R.id.iv_cast_icon))

            holder.setText(
                R.id.tv_cast_name,
                context.resources.getString(item.name)
            )

            // The ad tag marks only the diversion row.
            holder.getView<View>(R.id.ad_tag).isVisible = item.type == MediaType.AD
        }
    }
}
