/*
 * Drives the settings tab: subscription entry points, a recommended-apps list, support links and a
 * single tab ad, plus handling of restore-purchase and subscription results. Tab show and hide
 * callbacks start and release the ad through TabAdManager, while onResume re-reads subscription
 * state each time the page returns. onViewCreated wires the click handlers and registers LiveData
 * observers bound to the view lifecycle. The loadingDialog field is shared by the restore and
 * error observers, so whichever one ends a restore closes the same dialog. refreshAds prefers
 * native over banner, and updateAdVisibility applies the same priority to the containers.
 */
package com.dalvevan.lg.remote.ui.fragment

import admanager.TabAdManager
import admanager.pulse
import analytics.AnalyticsTracker
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalvevan.lg.remote.R
import com.dalvevan.lg.remote.databinding.FragmentSettingsBinding
import com.dalvevan.lg.remote.subscribe.SubscribeManager
import com.dalvevan.lg.remote.ui.view.LoadingDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import config.FeatureFlags
import config.RecommendItem
import config.RecommendedApps
import config.SubscriptionRegistry
import config.TabType
import extensions.bindClick
import extensions.startSpin
import remote.common.ui.TabBindingFragment
import viewmodel.SettingsViewModel

/**
 * 设置 TabFragment。
 *
 * - Tab 切换时：[onTabShown] / [onTabHidden] 管理广告
 * - 回到页面时：[onResume] 刷新入口状态与推荐列表
 */
class SettingsFragment : TabBindingFragment<FragmentSettingsBinding>() {

    /**
     * Holds the restore progress dialog; it is set while restoring and reset to null by the
     * success, error and errorState paths.
     */
    private var loadingDialog: LoadingDialog? = null
    /**
     * Lazy, so the provider is only asked once the fragment first uses it; the view model is
     * scoped to this fragment.
     */
    private val viewModel by lazy { ViewModelProvider(this)[SettingsViewModel::class.java] }

    /**
     * Starts empty and is filled by setList in onResume; the same adapter is reattached to each
     * new RecyclerView in onViewCreated.
     */
    private val recommendAdapter = RecommendAdapter(R.layout.view_recommend_app_item, mutableListOf())

    override fun onTabShown() {
        refreshAds()
    }

    override fun onTabHidden() {
        // Releases the setting tab ad whenever the tab is hidden; onDestroyView repeats this so
        // view teardown also releases it.
        TabAdManager.onDestroyView(TabType.SETTING)
    }

    override fun onDestroyView() {
        TabAdManager.onDestroyView(TabType.SETTING)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // The icon is chosen per resume: Pro users get the pro icon, everyone else the no-ad icon.
        binding?.titleView?.leftImg?.let { leftImg ->
            leftImg.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    if (SubscribeManager.isPro()) R.drawable.icon_pro else R.drawable.icon_no_ad
                )
            )
            // INVISIBLE rather than GONE keeps the icon's space in the title bar when it is
            // hidden.
            leftImg.visibility = if (!SubscribeManager.isSubscribed() && SubscribeManager.isInAppEnabled()) View.VISIBLE else View.INVISIBLE
            // Pulses only when the fragment is visible and the user is Pro.
            if (isVisible && SubscribeManager.isPro()) leftImg.pulse(1.2f, 2, 37)
        }

        SubscribeManager.clearPendingRestore(false)
        // 滚动到顶部
        binding?.nsContent?.scrollTo(0, 0)
        val items = RecommendedApps.get()
        // Example: a subscribed user with three items, or an unsubscribed user with an empty list,
        // both hide the title and the list, and no impression is logged.
        if (items.isEmpty() || SubscribeManager.isSubscribed()) {
            binding?.tvRecommend?.visibility = View.GONE
            binding?.rvRecommendList?.visibility = View.GONE
        } else {
            binding?.tvRecommend?.visibility = View.VISIBLE
            binding?.rvRecommendList?.visibility = View.VISIBLE
            // Logged on every resume that shows the list, not just once.
            AnalyticsTracker.logImpression(AnalyticsTracker.Placement.SETTING_DRAINAGE)
            recommendAdapter.setList(items)
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The placement is read at click time, so it follows the current Pro state.
        binding?.titleView?.leftImg?.bindClick {
            IAPDialogHelper.showInAppDialog(
                childFragmentManager,
                if (SubscribeManager.isPro()) AnalyticsTracker.Placement.SETTING_ICON_PRO
                else AnalyticsTracker.Placement.SETTING_ICON
            )
        }

        binding?.ivRestoring?.startSpin()

        // Set on every view creation because the RecyclerView is new each time, while the adapter
        // is kept.
        binding?.rvRecommendList?.adapter = recommendAdapter
        binding?.rvRecommendList?.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        //设置item点击
        recommendAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as? RecommendItem
            // The safe cast makes a click on an item that is not a RecommendItem do nothing.
            item?.openWithDestination(this)
        }

        // 内购入口：未订阅、开关开且非 Pro → 显示
        binding?.clInApp?.apply {
            // Together with clPro this splits on isPro. Example: not subscribed, in-app enabled
            // and Pro shows clPro and hides clInApp. Unlike the title icon, this is evaluated only
            // at view creation.
            visibility = if (!SubscribeManager.isSubscribed() && SubscribeManager.isInAppEnabled() && !SubscribeManager.isPro()) {
                View.VISIBLE
            } else {
                View.GONE
            }
            bindClick {
                // 内购入口弹窗
                IAPDialogHelper.showInAppDialog(childFragmentManager,AnalyticsTracker.Placement.SETTING_UPGRADE)
            }
        }

        binding?.clPro?.apply {
            visibility = if (!SubscribeManager.isSubscribed() && SubscribeManager.isInAppEnabled() && SubscribeManager.isPro()) {
                View.VISIBLE
            } else {
                View.GONE
            }
            bindClick {
                // Pro入口弹窗
                IAPDialogHelper.showProDialog(childFragmentManager,AnalyticsTracker.Placement.SETTING_PRO_UPGRADE)
            }
        }

        //点击拉起评分
        binding?.clRateUs?.setOnClickListener {
            IAPDialogHelper.showStarRateDialog(childFragmentManager)
        }
        //点击进入故障排查
        binding?.clTroubleShoot?.bindClick {
            startActivity(Intent(requireActivity(), TroubleShootingActivity::class.java))
        }
        //隐私政策
        binding?.clPrivatePolicy?.setOnClickListener {
            openExternalUrl(AppConstants.PRIVACY_POLICY_URL)
        }
        //使用条款
        binding?.clTermsOfUse?.setOnClickListener {
            openExternalUrl(AppConstants.TERMS_OF_USE_URL)
        }
        //反馈邮件
        binding?.clContactUs?.setOnClickListener {
            IAPDialogHelper.showContactUsDialog(childFragmentManager)
        }

        //管理订阅
        binding?.clManageSubscription?.bindClick {
            AnalyticsTracker.logManageSubscriptionsClick()
            SubscribeManager.openSubscriptionManage()
        }

        // Starts the restore, then releases the tab ad; the result arrives through restoringState.
        binding?.clRestore?.bindClick {
            SubscribeManager.restorePurchases()
            TabAdManager.onDestroyView(TabType.SETTING)
        }

        // Reloads the ad each time TabAdManager signals the setting tab.
        TabAdManager.observe(TabType.SETTING) {
            refreshAds()
        }

        // ===== 恢复购买结果观察：设置页自行处理 Toast =====
        viewModel.restoringState.observe(viewLifecycleOwner) { status ->
            when (status) {
                is com.dalvevan.lg.remote.viewmodel.state.RestoringStatus.Success -> {
                    // Success always closes the dialog, and the toast appears only when no active
                    // subscription was found.
                    DialogUtil.hideDialog(childFragmentManager, loadingDialog)
                    loadingDialog = null
                    if (!status.hadActiveSubscription) {
                        AppToast.show(R.string.no_active_subscription)
                    }
                }
                is com.dalvevan.lg.remote.viewmodel.state.RestoringStatus.Error -> {
                    DialogUtil.hideDialog(childFragmentManager, loadingDialog)
                    loadingDialog = null
                    AppToast.show(R.string.restore_fail)
                }
                is com.dalvevan.lg.remote.viewmodel.state.RestoringStatus.Restoring -> {
                    // The previous dialog is passed along with a new instance, and whatever
                    // showDialog returns becomes the tracked dialog.
                    loadingDialog = DialogUtil.showDialog(
                        loadingDialog,
                        LoadingDialog.newInstance(
                            childFragmentManager,
                            getString(R.string.restoring_subscriptions)
                        )
                    )
                }
                // Null is the initial idle state and changes nothing.
                null -> { /* 初始空闲状态，忽略 */ }
            }
        }

        // ===== 订阅结果观察：触发深度埋点 =====
        viewModel.subscriptionState.observe(viewLifecycleOwner) { sub ->
            if (sub?.status == com.dalvevan.lg.remote.viewmodel.state.SubscriptionStatus.ACTIVATED) {
                // Only an ACTIVATED status is logged, tagged with the settings source and the
                // product id.
                AnalyticsTracker.logDepPurchaseSuccess(
                    source = AnalyticsTracker.SubscriptionSource.SETTING,
                    productId = sub.productId
                )
            }
        }

        // ===== 推荐应用结果观察 =====
        viewModel.recommendState.observe(viewLifecycleOwner) { status ->
            if (status == com.dalvevan.lg.remote.viewmodel.state.RecommendStatus.NoData || SubscribeManager.isSubscribed()) {
                binding?.tvRecommend?.visibility = View.GONE
                binding?.rvRecommendList?.visibility = View.GONE
            }
        }

        // ===== 错误状态观察 =====
        viewModel.errorState.observe(viewLifecycleOwner) { error ->
            if (error != null) {
                // Mirrors the restore Error branch: it closes the dialog, clears the field and
                // shows the same failure toast.
                DialogUtil.hideDialog(childFragmentManager, loadingDialog)
                loadingDialog = null
                AppToast.show(R.string.restore_fail)
                // Reports back to the view model that this error has been handled.
                viewModel.consumeError()
            }
        }

    }

    /**
     * Order: activate the tab, set container visibility from the flags, then load whichever ad
     * type is active.
     */
    private fun refreshAds() {
        TabAdManager.activate(TabType.SETTING)

        // 先根据当前开关状态更新广告容器可见性
        updateAdVisibility()

        when {
            // Native wins when both flags are on, so the banner branch is skipped even if it is
            // enabled.
            FeatureFlags.isNativeAdEnabled() -> {
                SubscriptionRegistry.subscribe(TabType.SETTING) { event ->
                    when (event) {
                        is com.dalvevan.lg.remote.ui.ad.callback.AdLoadEvent.Success -> {
                            // Rechecked inside the callback because it can run after the fragment
                            // is detached or after the native flag changes.
                            if (isAdded && FeatureFlags.isNativeAdEnabled()) {
                                binding?.let {
                                    event.nativeAd.bindTo(it.nativeAd)
                                    // Forces a re-layout and redraw after binding so the new ad
                                    // content shows at once.
                                    it.nativeAd.postInvalidate()
                                    it.nativeAd.requestLayout()
                                    it.nativeAd.invalidate()
                                }
                            }
                        }
                        is com.dalvevan.lg.remote.ui.ad.callback.AdLoadEvent.Failed -> {
                            // 加载失败时不做处理
                        }
                    }
                }
            }

            // The banner needs both isBannerAdEnabled and bannerAdFlag.
            FeatureFlags.isBannerAdEnabled() && FeatureFlags.bannerAdFlag -> {
                binding?.bannerAdView?.loadBanner(
                    requireActivity(),
                    FeatureFlags.adConfig.value,
                    "BannerAd-setting",
                    "ad_impression_revenue_other_banner",
                    AnalyticsTracker.Placement.SETTING_BANNER
                )
            }

            else -> {}
        }
    }

    /**
     * 根据当前广告开关更新设置页广告容器可见性。
     * Native 与 Banner 互斥，至多显示其中之一。
     */
    private fun updateAdVisibility() {
        // Native 优先：开启则显示，否则隐藏
        binding?.nativeAd?.visibility =
            if (FeatureFlags.isNativeAdEnabled()) View.VISIBLE else View.GONE
        // Banner 仅在 Native 未开启时才可见
        binding?.bannerAdView?.visibility =
            if (FeatureFlags.isBannerAdEnabled() && FeatureFlags.bannerAdFlag && !FeatureFlags.isNativeAdEnabled()) View.VISIBLE else View.GONE
    }

    private class RecommendAdapter(layoutResId: Int, data: MutableList<RecommendItem>) :
        BaseQuickAdapter<RecommendItem, BaseViewHolder>(layoutResId, data) {
        override fun convert(holder: BaseViewHolder, item: RecommendItem) {
            // Hides the divider above the first row. Example: with three items, rows 1 and 2 show
            // a divider and row 0 does not.
            holder.getView<View>(R.id.divider).visibility =
                if (holder.layoutPosition != 0) View.VISIBLE else View.GONE
            holder.getView<ImageView>(R.id.iv_icon).setImageResource(item.iconRes)
            holder.setText(R.id.tv_title, item.title)
        }
    }

}
