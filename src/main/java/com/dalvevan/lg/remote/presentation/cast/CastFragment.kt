/*
 * Runs the Cast tab: a Compose screen (CastScreen) drawn from uiState, a mini player sheet, and a
 * container where child pages such as the mirror page go on the child back stack. Lifecycle
 * callbacks and the CAST entries in RemoteFlags, ListenerRegistry, TimerRegistry and
 * ComponentRegistry all lead to updateCastOptions. It rebuilds uiState from ad, premium and
 * child-page flags, then calls updateMiniPlayState to push the mini player's height and collapsed
 * state to MainActivity. updateChildFragmentState derives childHostScrolling and the back
 * callback's enabled state from the child back stack. The action classes in this package read and
 * set the public flags directly.
 */
package com.dalvevan.lg.remote.presentation.cast

import ads.init.AdPlacement
import ads.init.AdConfig2
import ads.init.PromoController as ComponentRegistry
import ads.init.InterstitialAdManager
import ads.init.ListenerRegistry
import ads.init.PlayerType
import ads.init.PromoManager as RemoteFlags
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.billing.CastListeners
import paywall.CastDeviceRegistry
import paywall.PurchaseSwitch
import app.cast2.BackPressCallback
import app.cast2.CastBackStackListener
import app.cast.browse.CastBottomSheetCallback as CastMiniPlayCallback
import cast.stats.CastEventType as CastOptionType
import app.cast2.MediaBrowseLauncher
import app.cast.ui.CastPageUiState
import app.cast.ui.CastScreen
import com.dalvevan.lg.remote.R
import com.dalvevan.lg.remote.presentation.shell.MainActivity
import java.lang.ref.WeakReference
import callbacks.NativeAdContent
import androidx.compose.ui.platform.ViewCompositionStrategy
import remote.common.ui.TabBindingFragment
import app.solvaro.TimerRegistry

/**
 * 投屏 Tab 首页。
 */
class CastFragment : TabBindingFragment<CastComposeBinding>() {

    /**
     * Back-press callback added in onCreate; updateChildFragmentState and MirrorEntryAction toggle
     * isEnabled, and onDestroy drops the reference.
     */
    var callbackLink: BackPressCallback? = null
    /**
     * Sheet callback given to the mini player in onViewCreated, kept so onDestroyView or a later
     * onViewCreated can remove it from the sheet behavior.
     */
    var oncleanup: CastMiniPlayCallback? = null
    // 网页入口广告展示中，防止重复点击
    var interstitialRetryPending = false
    /**
     * Kept so onDestroy can unregister the same listener from childFragmentManager.
     */
    var switchListener: CastBackStackListener? = null
    /**
     * Saved as mirror_interstitial_shown. MirrorEntryAction clears it before the entry ad and sets
     * it in the second showAdWithAction lambda; tryExitMirror picks CompensateEnterMirror only
     * while it is false.
     */
    var power = false
    /**
     * Saved across recreation; MirrorEntryAction copies AdConfig2.mirrorInterstitialEnabled into
     * it when entry is allowed, and tryExitMirror reads it with power.
     */
    var engageState = false
    // 进入/退出镜像广告流程进行中
    var empowerPower = false
    /**
     * Posted on mirrorPageContainer to hide it once child pages are gone; held so
     * cancelOnboardingTask can remove it before it runs.
     */
    var cancelOnboardingDisplay: Runnable? = null
    /**
     * Delayed MirrorPageTask from MirrorEntryAction; removed when a new one is posted and in
     * onDestroyView.
     */
    var pendingMirrorRunnable: Runnable? = null
    var cancelNativeAdDisplay: Runnable? = null
    /**
     * True from the mirror page commit until its delayed task or the last pop; while set,
     * updateCastOptions hides the mirror entry and the back callback stays enabled.
     */
    var childReturnRequested = false
    /**
     * Set when the back stack goes from non-empty to empty; while set, the mirror entry is hidden,
     * taps on it are ignored, tryExitMirror starts no ad and the container hide is skipped.
     * onDestroyView resets it.
     */
    var exitWithoutDeviceRequested = false
    /**
     * Any granted entry in its result opens the album page with an ad; registered in
     * onViewCreated.
     */
    lateinit var permission: ActivityResultLauncher<Array<String>>
    /**
     * Both picker launchers only refresh uiState when their activity returns.
     */
    lateinit var photoPickerLauncher: ActivityResultLauncher<Intent>
    lateinit var videoPickerLauncher: ActivityResultLauncher<Intent>
    // 子 Fragment 回退栈是否非空
    var childHostScrolling = false

    /**
     * Built on first access; onViewCreated observes its statusLiveData to refresh the options.
     */
    val viewModel by lazy { ViewModelProvider(this)[StatusViewModel::class.java] }
    /**
     * Starts with every flag false and no badge until the first updateCastOptions call.
     */
    val uiState = mutableStateOf(CastPageUiState(false, false, false, false, null, false))
    /**
     * Native ad content on screen; a replaced one is destroyed, and the last is destroyed in
     * onDestroyView.
     */
    val mirrorSession = mutableStateOf<NativeAdContent?>(null)
    // 每次满足镜像曝光条件时自增一次
    val mirrorViewSessionId = mutableLongStateOf(0L)
    val isProjectionMode = mutableStateOf(true)
    /**
     * Collapsed mini player height in pixels, 0 while a child page is shown.
     */
    val playerHeight = mutableIntStateOf(0)
    // Whether the mini player's sheet is collapsed (set by its sheet callback).
    val sheetCollapsed = mutableStateOf(false)
    /**
     * Set by OptionsItemClickAction before each click is handled; openCastPage reads it to choose
     * the page and ad placement.
     */
    var currentActionType = CastOptionType.WEB
    // Run by ListenerRegistry's global listeners whenever the ad rules change.
    val visibilityCallback: () -> Unit = { refreshMirrorState(true) }

    /**
     * Each guard returns early, so the counter moves only when CAST is registered, no child page
     * shows, the native ad is not allowed and ads and the home banner are on; this matches
     * showNativeAd in updateCastOptions.
     */
    fun emitMirrorViewEventIfNeeded() {
        if (childHostScrolling) return
        if (!ListenerRegistry.isRegistered(PlayerType.CAST)) return
        if (AdConfig2.isCastNativeAllowed()) return
        if (!AdConfig2.isAdsAllowed() || !AdConfig2.castHomeBannerEnabled) return
        mirrorViewSessionId.longValue += 1L
    }

    override fun onTabEnter() {
        // With a child page on top, CAST stays disabled in both registries and no ad work starts;
        // uiState is still refreshed.
        if (childHostScrolling) {
            RemoteFlags.setEnabled(PlayerType.CAST, false)
            ListenerRegistry.setRegistered(PlayerType.CAST, false)
            updateCastOptions()
            return
        }
        // Enabled before showPaywallIfNeeded, which returns at once unless RemoteFlags has CAST
        // enabled.
        RemoteFlags.setEnabled(PlayerType.CAST, true)
        ListenerRegistry.setRegistered(PlayerType.CAST, true)
        showPaywallIfNeeded()
        emitMirrorViewEventIfNeeded()
        postMiniPlayLayout()
    }

    /**
     * Clears MainActivity's mini player flag, stops the CAST timer and disables CAST in both
     * registries, then refreshes uiState.
     */
    override fun onTabExit() {
        val mainActivity = activity as? MainActivity
        mainActivity?.isMiniPlayCatLaserReady?.value = false
        TimerRegistry.stopTimer(PlayerType.CAST)
        RemoteFlags.setEnabled(PlayerType.CAST, false)
        ListenerRegistry.setRegistered(PlayerType.CAST, false)
        updateCastOptions()
    }

    fun cancelNativeAdTask() {
        // Removal needs the binding; the field is cleared either way so a stale runnable is not
        // kept.
        cancelNativeAdDisplay?.let { binding?.mirrorPageContainer?.removeCallbacks(it) }
        cancelNativeAdDisplay = null
    }

    fun cancelOnboardingTask() {
        cancelOnboardingDisplay?.let { binding?.mirrorPageContainer?.removeCallbacks(it) }
        cancelOnboardingDisplay = null
    }

    /** 有子页时拦截返回键，必要时先展示退出镜像广告。 */
    fun tryExitMirror(): Boolean {
        // Returns false, letting the back press go on normally, only when the child back stack is
        // empty and childHostScrolling is false.
        if (childFragmentManager.backStackEntryCount <= 0 && !childHostScrolling) return false

        // While an ad flow runs or the exit flag is set, the press is still consumed but nothing
        // new starts, so repeated presses cannot stack ads.
        if (!empowerPower && !exitWithoutDeviceRequested) {
            // Example: power=false, engageState=true, mirrorInterstitialEnabled=true gives
            // CompensateEnterMirror; any other mix, such as power=true, gives MirrorExit.
            val targetPlacement = if (!power && engageState && AdConfig2.mirrorInterstitialEnabled) {
                AdPlacement.CompensateEnterMirror
            } else {
                AdPlacement.MirrorExit
            }

            empowerPower = true

            // The pop happens in the completion lambda, so the child page stays until
            // InterstitialAdManager calls it.
            InterstitialAdManager.showAd(requireActivity(), targetPlacement) {
                empowerPower = false
                childFragmentManager.popBackStack()
            }
        }
        return true
    }

    /** 按用户点击的入口类型打开相册，相册入口可先展示广告。 */
    fun openCastPage(withAd: Boolean) {
        val activity = activity ?: return
        val anchorView = view ?: return

        // Weak references let the lambda check later that the activity and view still exist
        // without holding them while an ad shows.
        val anchorRef = WeakReference(anchorView)
        val ctxRef = WeakReference(activity)

        if (activity.isFinishing || activity.isDestroyed) return

        // Captured now so a later tap that changes currentActionType cannot change which page this
        // call opens.
        val actionType = currentActionType
        val openPicker = {
            val hostActivity = ctxRef.get()
            if (hostActivity != null && anchorRef.get() != null && !hostActivity.isFinishing && !hostActivity.isDestroyed) {
                when (actionType) {
                    // The album entries open the in-app media browser for their type.
                    CastOptionType.PHOTO, CastOptionType.VIDEO -> MediaBrowseLauncher(ctxRef, anchorRef, this, actionType).invoke()
                    else -> Unit
                }
            }
        }
        // WEB maps to null, so openPicker runs at once and does nothing for WEB.
        val placement = when (actionType) {
            CastOptionType.PHOTO -> AdPlacement.MirrorImage
            CastOptionType.VIDEO -> AdPlacement.MirrorMovie
            else -> null
        }
        if (withAd && placement != null) {
            InterstitialAdManager.showAd(activity, placement, openPicker)
            return
        }
        openPicker()
    }

    fun showPaywallIfNeeded() {
        // Stops the CAST timer and, when the native ad is allowed, asks ComponentRegistry for
        // content for the CAST slot.
        if (!RemoteFlags.isEnabled(PlayerType.CAST)) return
        TimerRegistry.stopTimer(PlayerType.CAST)
        if (AdConfig2.isCastNativeAllowed()) {
            ComponentRegistry.show(PlayerType.CAST) { content ->
                if (isResumed) {
                    val previous = mirrorSession.value
                    // Identity check: the same object delivered twice is kept, not destroyed.
                    if (previous !== content) previous?.destroy()
                    mirrorSession.value = content
                } else {
                    content?.destroy()
                }
                updateCastOptions()
            }
        }
    }

    /**
     * Always refreshes uiState; with triggerShow it reruns the tab-enter path only when resumed,
     * no child page shows, and CAST is already registered.
     */
    fun refreshMirrorState(triggerShow: Boolean) {
        updateCastOptions()
        if (triggerShow && isResumed && !childHostScrolling) {
            if (ListenerRegistry.isRegistered(PlayerType.CAST)) {
                RemoteFlags.setEnabled(PlayerType.CAST, true)
                ListenerRegistry.setRegistered(PlayerType.CAST, true)
                showPaywallIfNeeded()
                emitMirrorViewEventIfNeeded()
            }
        }
    }

    /** 相册入口：已授予部分或全部媒体权限时直接打开，否则按系统版本申请权限。 */
    fun requestMediaPermissions(permissions: Array<String>) {
        val sdkInt = Build.VERSION.SDK_INT

        // On API 34+, selected-media access counts as enough when images and video match. Example:
        // selected=true, images=true, video=false falls through to a new request.
        if (sdkInt >= 34) {
            val isVis = androidx.core.content.ContextCompat.checkSelfPermission(requireContext(), android.Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED) == android.content.pm.PackageManager.PERMISSION_GRANTED
            val hasFull = androidx.core.content.ContextCompat.checkSelfPermission(requireContext(), android.Manifest.permission.READ_MEDIA_IMAGES) == android.content.pm.PackageManager.PERMISSION_GRANTED
            val hasVideo = androidx.core.content.ContextCompat.checkSelfPermission(requireContext(), android.Manifest.permission.READ_MEDIA_VIDEO) == android.content.pm.PackageManager.PERMISSION_GRANTED
            if (isVis && (hasFull == hasVideo)) {
                openCastPage(true)
                return
            }
        }

        // API 34+ asks for the caller's first permission plus selected-media access, API 33 for
        // the first only, older versions for READ_EXTERNAL_STORAGE; the array needs at least one
        // entry.
        val request = when {
            sdkInt >= 34 -> arrayOf(permissions[0], "android.permission.READ_MEDIA_VISUAL_USER_SELECTED")
            sdkInt == 33 -> arrayOf(permissions[0])
            else -> arrayOf("android.permission.READ_EXTERNAL_STORAGE")
        }
        permission.launch(request)
    }

    fun updateMiniPlayState() {
        if (!isAdded) return
        // The host sees the mini player only while resumed with no child page.
        binding?.miniPlay?.hostVisible = isResumed && !childHostScrolling

        // Height is 0 while a child page shows, and also when the binding or mini player is
        // missing.
        val newHeight = if (!childHostScrolling) binding?.miniPlay?.getCollapsedPlayerHeightPx() ?: 0 else 0
        val mainActivity = activity as? MainActivity
        if (mainActivity != null) {
            // True only with no child page and the sheet reporting STATE_COLLAPSED.
            val collapsed = !childHostScrolling && binding?.miniPlay?.getMiniPlayViewState() == com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
            mainActivity.isMiniPlayCatLaserReady.value = collapsed
        }

        if (playerHeight.intValue != newHeight) playerHeight.intValue = newHeight
    }

    /** 下一帧再测量一次小窗高度。 */
    fun postMiniPlayLayout() {
        if (!isAdded) return
        binding?.miniPlay?.post { updateMiniPlayState() }
    }

    fun updateChildFragmentState() {
        // The old value is kept to detect the non-empty to empty transition.
        val hadChildren = childHostScrolling
        val hasChildren = childFragmentManager.backStackEntryCount > 0
        childHostScrolling = hasChildren

        // Popping the last child page sets exitWithoutDeviceRequested and clears
        // childReturnRequested.
        if (hadChildren && !hasChildren) {
            exitWithoutDeviceRequested = true
            childReturnRequested = false
        }

        // 只有有子页或退出流程未结束时才拦截返回键
        callbackLink?.isEnabled = !(!hasChildren && !childReturnRequested && !exitWithoutDeviceRequested)

        updateCastOptions()

        // With a child page: pending tasks are cancelled, MainActivity's main container is hidden,
        // CAST is disabled in both registries, and the mirror container is shown.
        val mirrorVh = binding?.mirrorPageContainer
        if (mirrorVh != null) {
            if (childHostScrolling) {
                cancelOnboardingTask()
                cancelNativeAdTask()

                (activity as? MainActivity)?.mainContainerVisible?.value = false

                RemoteFlags.setEnabled(PlayerType.CAST, false)
                ListenerRegistry.setRegistered(PlayerType.CAST, false)

                if (mirrorVh.visibility != View.VISIBLE) {
                    mirrorVh.visibility = View.VISIBLE
                }
            } else if (!exitWithoutDeviceRequested) {
                // With no child page and no pending exit, a hide is posted for the next frame; the
                // task rechecks attachment and the activity before hiding.
                cancelOnboardingTask()
                val container = binding?.mirrorPageContainer
                if (container != null) {
                    val hideMirrorPage = { container.visibility = View.GONE }
                    val anchorView = view
                    val hostActivity = activity
                    val onboardingTask = Runnable {
                        if (isAdded && anchorView != null && hostActivity != null && !hostActivity.isFinishing) {
                            hideMirrorPage()
                        }
                    }
                    cancelOnboardingDisplay = onboardingTask
                    container.post(onboardingTask)
                }
            }
        }
    }

    fun updateCastOptions() {
        val nativeAdEnabled = AdConfig2.isCastNativeAllowed()
        val hasProOffer = CastDeviceRegistry.isPro()
        // Example: non-premium, purchases enabled and a pro offer give icon_pro and a true last
        // argument; without the offer, icon_no_ad and false.
        val showBadge = !CastListeners.isPremium() && PurchaseSwitch.isPurchaseEnabled()
        // The mirror entry needs a non-premium user, no child page, neither pending flag and CAST
        // allowed by ListenerRegistry.
        val showMirrorEntry = !CastListeners.isPremium() && !childHostScrolling && !childReturnRequested &&
                !exitWithoutDeviceRequested && ListenerRegistry.isTypeAllowed(PlayerType.CAST)
        // Banner and native ad exclude each other: showNativeAd is false whenever nativeAdEnabled
        // is true.
        val showNativeAd = !nativeAdEnabled && AdConfig2.isAdsAllowed() && AdConfig2.castHomeBannerEnabled

        val badgeIcon = if (showBadge) {
            if (hasProOffer) R.drawable.icon_pro else R.drawable.icon_no_ad
        } else null

        uiState.value = CastPageUiState(
            true,
            showMirrorEntry,
            nativeAdEnabled,
            showNativeAd,
            badgeIcon,
            showBadge && hasProOffer
        )
        updateMiniPlayState()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without saved state both flags are false; a saved state missing the second key falls
        // back to mirrorInterstitialEnabled.
        power = savedInstanceState?.getBoolean("mirror_interstitial_shown") ?: false
        engageState = savedInstanceState?.getBoolean("mirror_entry_interstitial_configured", AdConfig2.mirrorInterstitialEnabled) ?: false

        // Keeps the back callback and back-stack listener registered once per instance.
        if (callbackLink != null) return

        val callback = BackPressCallback(this)
        callbackLink = callback
        // Added with this fragment as lifecycle owner, so the dispatcher drops it when the
        // fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)

        // 子页面进出回退栈时刷新返回键拦截和镜像容器状态
        val listener = CastBackStackListener(this)
        switchListener = listener
        childFragmentManager.addOnBackStackChangedListener(listener)
    }

    override fun onDestroy() {
        switchListener?.let { childFragmentManager.removeOnBackStackChangedListener(it) }
        switchListener = null
        callbackLink = null
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Clears per-view flags and cancels posted runnables while binding is still used for the
        // removals.
        interstitialRetryPending = false
        cancelOnboardingTask()
        pendingMirrorRunnable?.let { binding?.mirrorPageContainer?.removeCallbacks(it) }
        pendingMirrorRunnable = null
        cancelNativeAdTask()
        childReturnRequested = false
        exitWithoutDeviceRequested = false

        // Takes the sheet callback off the mini player's sheet behavior and clears its height
        // listener.
        oncleanup?.let { callback ->
            binding?.miniPlay?.let { BottomSheetBehavior.from(it.binding.clMiniPlayContainer).removeBottomSheetCallback(callback) }
            oncleanup = null
        }
        binding?.miniPlay?.setCollapsedPlayerHeightListener(null)

        (activity as? MainActivity)?.isMiniPlayCatLaserReady?.value = false

        // Same lambda instance as the one added in onViewCreated, so the removal finds it.
        ListenerRegistry.globalListeners.remove(visibilityCallback)

        // 没有子页时恢复主容器显示
        if (childFragmentManager.backStackEntryCount <= 0) (activity as? MainActivity)?.mainContainerVisible?.value = true

        // Resets CAST in ComponentRegistry and destroys the held native content.
        ComponentRegistry.resetState(PlayerType.CAST)

        mirrorSession.value?.destroy()
        mirrorSession.value = null

        super.onDestroyView()
    }

    override fun onPause() {
        // updateMiniPlayState turns this back on from isResumed.
        binding?.miniPlay?.hostVisible = false
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Clears processing, restarts the CAST timer, rederives child state before the options
        // refresh, then posts a mini player measure and a Compose relayout.
        CastDeviceRegistry.setProcessing(false)
        TimerRegistry.restartTimer(PlayerType.CAST)
        updateChildFragmentState()
        updateCastOptions()
        postMiniPlayLayout()
        binding?.composeView?.let { composeView ->
            composeView.post { if (isAdded) composeView.requestLayout() }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Keys must match the ones read in onCreate.
        outState.putBoolean("mirror_interstitial_shown", power)
        outState.putBoolean("mirror_entry_interstitial_configured", engageState)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Added per view and removed in onDestroyView.
        ListenerRegistry.globalListeners.add(visibilityCallback)

        // Replaces any CAST entry in typeStates with a lambda that holds this fragment.
        RemoteFlags.typeStates[PlayerType.CAST] = { updateCastOptions() }

        ListenerRegistry.addLifecycleListener(PlayerType.CAST, viewLifecycleOwner) { updateCastOptions() }

        TimerRegistry.startTimer(PlayerType.CAST) { updateCastOptions() }

        permission = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            if (result.values.any { it }) openCastPage(true)
        }
        videoPickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { updateCastOptions() }
        photoPickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { updateCastOptions() }

        binding?.composeView?.apply {
            setViewCompositionStrategy(androidx.compose.ui.platform.ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                CastScreen(this@CastFragment)
            }
        }

        updateCastOptions()

        viewModel.statusLiveData.observe(viewLifecycleOwner) { updateCastOptions() }

        // A callback still held from an earlier view is removed first, so only one sheet callback
        // stays attached.
        binding?.miniPlay?.let { miniPlay ->
            oncleanup?.let { callback ->
                binding?.miniPlay?.let { BottomSheetBehavior.from(it.binding.clMiniPlayContainer).removeBottomSheetCallback(callback) }
                oncleanup = null
            }
            val callback = CastMiniPlayCallback(this)
            oncleanup = callback
            miniPlay.setMiniPlayCallback(callback)
            miniPlay.setCollapsedPlayerHeightListener { updateMiniPlayState() }
            postMiniPlayLayout()
        }

        // Run last so the container, back callback and child flag match the back stack the view
        // starts with.
        updateChildFragmentState()
    }

    /** 投屏入口项。 */
    data class OptionsItem(val icon: Int, val name: Int, val type: CastOptionType)
}
