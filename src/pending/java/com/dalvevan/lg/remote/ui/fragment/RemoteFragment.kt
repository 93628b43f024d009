/*
 * Drives the remote-control tab. Each button, D-pad direction, touchpad swipe and slider step
 * becomes a command string and goes through sendCommand. sendCommand closes the keypad popup and
 * forwards the command to the view model only when the activity is on Wi-Fi. The keypad child
 * fragment and several command mappings switch on whether the active device is BriveRen. Ad
 * visibility comes from feature flags in refreshTitleAndAds and updateAds, which rerun on tab
 * subscription changes, ad readiness and a 50 ms delayed post, and the view model's deviceStatus
 * stream refreshes the device icon and closes the loading dialog.
 */
package com.dalvevan.lg.remote.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import ads.ActionCounter
import ads.AdLoader.AdPlacement
import com.dalvevan.lg.remote.R
import com.dalvevan.lg.remote.databinding.FragmentRemoteBinding
import com.dalvevan.lg.remote.subscribe.SubscribeManager
import com.dalvevan.lg.remote.ui.view.RemoteDPadView
import com.dalvevan.lg.remote.ui.view.TouchPadView
import com.dalvevan.lg.remote.utils.isWifiConnected
import remote.common.ui.TabBindingFragment
import remote.market.analytics.AnalyticsManager
import config.FeatureFlags
import config.SubscriptionRegistry
import config.TabType
import helper.TabSubscriptions
import helper.startPulseAnimation
import tracking.EventTracker
import viewmodel.RemoteViewModel
import viewutils.MainHandler
import viewutils.throttleClick

class RemoteFragment : TabBindingFragment<FragmentRemoteBinding>() {

    /**
     * Created on first access with this fragment as owner, so it survives configuration changes
     * and is the one instance every observer and command below uses.
     */
    private val viewModel by lazy { ViewModelProvider(this)[RemoteViewModel::class.java] }
    private val webOsKeypadFragment by lazy { WebOSKeypadFragment() }
    /**
     * Both keypads are held lazily so updateKeypad always swaps the same instances into fm_keypad;
     * reading isVisible in dismissKeypad creates the BriveRen instance even if it was never shown.
     */
    private val briveRenKeypadFragment by lazy { BriveRenKeypadFragment() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        refreshTitleAndAds()

        binding?.title?.apply {

            leftImg.throttleClick {
            }
            rightImg.throttleClick {
                // Opens the device picker; if the fragment is detached, activity is null and the
                // click returns without doing anything.
                DeviceActiveManager.showDeviceSelect(activity?:return@throttleClick,true)
            }
        }

        binding?.cvPower?.setOnClickListener {
            // The loading dialog opens only if the power-off command was actually dispatched. The
            // deviceStatus observer dismisses it at the device's next status report, on or off.
            if (sendCommand("PowerOff")) {
                LoadingDialog.showLoadingDialog(parentFragmentManager)
            }
        }

        // Within this class the keypad is chosen only here, at view creation.
        updateKeypad()

        binding?.dPad?.setOnItemClickListener{ index, direct ->
            val command = when(direct){
                // On BriveRen devices, left and right on the D-pad page up and down rather than
                // moving the cursor.
                RemoteDPadView.LEFT -> {
                    if (DeviceActiveManager.getDeviceIsBriveRen()) {
                        "pageUp"
                    } else {
                        "left"
                    }
                }
                RemoteDPadView.RIGHT -> {
                    if (DeviceActiveManager.getDeviceIsBriveRen()) {
                        "pageDown"
                    } else {
                        "right"
                    }
                }
                RemoteDPadView.UP -> {
                    "up"
                }
                RemoteDPadView.DOWN -> {
                    "down"
                }
                RemoteDPadView.ENTER -> {
                    "select"
                }
                RemoteDPadView.BACK -> {
                    "back"
                }
                else -> {""}
            }

            // A direction outside the listed ones maps to an empty string, which still passes
            // through sendCommand.
            sendCommand(command)
        }

        binding?.touchPad?.setOnGestureListener { direction, event ->
            // 判断用户是否是快速滑动 ，决定isLongPress用kb事件
            val isLongPress = (event.eventTime - event.downTime) > 1000L
            // A gesture lasting over 1000 ms counts as long: down at 5000 and event at 6200 gives
            // 1200, so an up swipe tries the input-prefixed scrollUp.
            val command = when (direction) {
                TouchPadView.GESTURE_DIRECTION_UP -> {
                    if (isLongPress) {
                        // When the prefixed scroll is sent the listener returns true at once; when
                        // sendCommand reports false, the plain scroll name falls through to the
                        // final sendCommand call.
                        if (sendCommand(WebOSPayLoad.INPUT + "scrollUp")) {
                            return@setOnGestureListener true
                        } else {
                            "scrollUp"
                        }
                    } else {
                        "up"
                    }
                }

                TouchPadView.GESTURE_DIRECTION_DOWN -> {
                    if (isLongPress) {
                        if (sendCommand(WebOSPayLoad.INPUT + "scrollDown")) {
                            return@setOnGestureListener true
                        } else {
                            "scrollDown"
                        }
                    } else {
                        "down"
                    }
                }

                TouchPadView.GESTURE_DIRECTION_LEFT -> {
                    "left"
                }

                TouchPadView.GESTURE_DIRECTION_RIGHT -> {
                    "right"
                }

                else -> {
                    ""
                }
            }
            // The listener's result is whether this command was dispatched.
            sendCommand(command)
        }

        // Each slider step sends one command chosen by direction and device type; non-BriveRen
        // devices get the WebOSPayLoad volume up or down value.
        binding?.remoteSlider?.setOnItemChangeListener {  index,up ->
            sendCommand(if (DeviceActiveManager.getDeviceIsBriveRen()) {
                if(up) "AudioUpB" else "AudioUpA"
            } else {
                if (up) WebOSPayLoad.CHVOLUP else WebOSPayLoad.CHVOLDOWN
            })
        }

        // Number keys send their digit as the command string.
        binding?.ivNumber0?.setOnClickListener {
            sendCommand("0")
        }

        binding?.ivNumber1?.setOnClickListener {
            sendCommand("1")
        }

        binding?.ivNumber2?.setOnClickListener {
            sendCommand("2")
        }
        binding?.ivNumber3?.setOnClickListener {
            sendCommand("3")
        }
        binding?.ivNumber4?.setOnClickListener {
            sendCommand("4")
        }
        binding?.ivNumber5?.setOnClickListener {
            sendCommand("5")
        }
        binding?.ivNumber6?.setOnClickListener {
            sendCommand("6")
        }
        binding?.ivNumber7?.setOnClickListener {
            sendCommand("7")
        }
        binding?.ivNumber8?.setOnClickListener {
            sendCommand("8")
        }
        binding?.ivNumber9?.setOnClickListener {
            sendCommand("9")
        }

        binding?.ivChList?.setOnClickListener {
            sendCommand("GUIDE")
        }

        binding?.ivLiveTv?.setOnClickListener {
            sendCommand("liveTv")
        }

        // Posted 50 ms later on MainHandler; with the post made by refreshTitleAndAds, updateAds
        // runs twice shortly after creation.
        MainHandler.postDelayed({
            updateAds()
        }, 50L)

        // The callback hides both ad slots when asked, then refreshTitleAndAds resets their
        // visibility from the feature flags.
        TabSubscriptions.bindRemote(TabType.REMOTE) { isRefresh, isGone ->
            binding?.nativeAd?.isGone = isGone
            binding?.bannerAdView?.isGone = isGone
            refreshTitleAndAds()
        }

        // The icon refresh reads viewModel.getConnected() rather than the emitted value.
        viewModel.deviceStatus.observe(this) { isDeviceOn ->
            updateDeviceStatus()
            dismissDialog<LoadingDialog>()
        }

        viewModel.userAction.observe(this) {
        }

        // Sets the icon immediately instead of waiting for the first status emission.
        updateDeviceStatus()
    }

    private fun updateDeviceStatus() {

        if(viewModel.getConnected()){
            binding?.title?.rightImg?.setImageResource(R.drawable.icon_device)
        }else{
            binding?.title?.rightImg?.setImageResource(R.drawable.icon_no_device)
        }
    }

    private fun updateKeypad() {
        // replace swaps out whichever keypad is in fm_keypad; commit is asynchronous, so the new
        // fragment is attached on a later main-thread pass.
        childFragmentManager.beginTransaction().apply {
            if (viewModel.getDeviceIsBriveRen()) {
                replace(R.id.fm_keypad, briveRenKeypadFragment)
            } else {
                replace(R.id.fm_keypad, webOsKeypadFragment)
            }
            commit()
        }

        // The live TV card is invisible rather than gone for BriveRen, so the layout keeps its
        // position.
        binding?.cvLiveTv?.isInvisible = viewModel.getDeviceIsBriveRen()
    }

    /**
     * Returns true only when the command reached the view model, which lets the power button and
     * long swipes decide their follow-up. The keypad popup is dismissed first, even when Wi-Fi is
     * off and nothing is sent.
     */
    private fun sendCommand(msg: String): Boolean {
        dismissKeypad()

        // 看下是否链接上了wifi
        if (!requireActivity().isWifiConnected()) return false

        viewModel.sendCommand(msg)
        // Counted only for dispatched commands, after the view model call.
        ActionCounter.onCommandSent()

        return true
    }

    override fun onResume() {
        super.onResume()
        // Every resume logs the home event to both analytics and the tracker, clears the first-run
        // flag and marks REMOTE as the active tab.
        AnalyticsManager.logEvent("lg_remote_home", null)
        EventTracker.track(null, "lg_remote_home")
        SubscribeManager.setIsFrist(false)
        TabSubscriptions.setActiveTab(TabType.REMOTE)

        val proBadgeView = binding?.title?.leftImg
        // The pro badge pulses only while the fragment is visible and the user is pro.
        if (isVisible && SubscribeManager.getIsPro()) {
            proBadgeView?.startPulseAnimation(1.2f, 2, 37)
        }
    }

    override fun onAdsReady() {
        updateAds()
    }

    /**
     * A tab switch only recomputes tab visibility; no ad is loaded here.
     */
    override fun onTabChanged() {
        TabSubscriptions.updateTabVisibility(TabType.REMOTE)
    }

    /**
     * Native and banner ads are exclusive, and native wins when enabled. For example, native off,
     * ads initialized and remoteBannerEnabled true shows and loads the banner, while native on
     * shows the native view and registers it instead.
     */
    private fun updateAds() {
        TabSubscriptions.updateTabVisibility(TabType.REMOTE)
        binding?.nativeAd?.isVisible = FeatureFlags.isRemoteNativeEnabled()
        val shouldShowBanner = !FeatureFlags.isRemoteNativeEnabled() && FeatureFlags.isAdsInitialized() && FeatureFlags.remoteBannerEnabled
        binding?.bannerAdView?.isVisible = shouldShowBanner

        if (FeatureFlags.isRemoteNativeEnabled()) {
            // The view is passed as a lambda, so binding is read when the registry invokes it
            // rather than now.
            SubscriptionRegistry.update(TabType.REMOTE) { binding?.nativeAd }
        } else if (FeatureFlags.isAdsInitialized() && FeatureFlags.remoteBannerEnabled) {
            binding?.bannerAdView?.loadBanner(
                requireActivity(),
                FeatureFlags.bannerAdUnit,
                "BannerAd-remote",
                "ad_impression_revenue_banner",
                AdPlacement.REMOTE_BANNER
            )
        }
    }

    private fun dismissKeypad() {
        // Only the BriveRen keypad has a popup to dismiss, and only while it is visible.
        if(briveRenKeypadFragment.isVisible){
            briveRenKeypadFragment.dismissPopupWindow()
        }
    }

    /**
     * The ad lines apply the same visibility rule as updateAds without loading anything, then
     * schedule updateAds to do the loading.
     */
    private fun refreshTitleAndAds() {
        binding?.title?.leftImg?.apply {
            setImageDrawable(ContextCompat.getDrawable(requireContext(), if (SubscribeManager.getIsPro()) R.drawable.icon_pro else R.drawable.icon_no_ad))
            // The badge is visible only with no subscription and the pro entry enabled; a
            // subscribed user gets an invisible badge whatever the entry flag says.
            isInvisible = !(!SubscribeManager.getHasSubscription() && SubscribeManager.isProEntryEnabled())
        }

        binding?.nativeAd?.isVisible = FeatureFlags.isRemoteNativeEnabled()
        val shouldShowBanner = !FeatureFlags.isRemoteNativeEnabled() && FeatureFlags.isAdsInitialized() && FeatureFlags.remoteBannerEnabled
        binding?.bannerAdView?.isVisible = shouldShowBanner
        MainHandler.postDelayed({ updateAds() }, 50L)
    }

}
