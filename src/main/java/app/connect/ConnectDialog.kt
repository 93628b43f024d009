/*
 * Shows a full-height bottom sheet that lists devices found on the network and connects to the one
 * the user taps. onViewCreated wires the ConnectViewModel's LiveData to observers, starts
 * discovery when Wi-Fi is on, and calls refreshDeviceList, which rebuilds the view model's
 * pendingEvents list and switches between the no-Wi-Fi, searching, empty and list layouts. Pairing
 * news goes through updatePairingState, which opens a PIN dialog or lays a full-screen Compose
 * overlay over the sheet. While the sheet is shown the SEARCH ad slot is enabled and the other ad
 * timers are paused; onDismiss undoes both, stops the search and reports false to the dismiss
 * callback unless onConnected already reported true.
 */
package app.connect

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import ads.init.AdConfig2
import ads.init.PromoManager
import ads.init.PromoController
import ads.init.PlayerType
import ads.init.ListenerRegistry
import app.attribution.DeviceEventLogger
import app.autoconnect.AutoConnectManager
import device.model.ConnectionEvent
import device.model.DeviceContainer
import device.model.DeviceFlag
import device.model.DeviceItem
import app.cast.devices.ConnectedDeviceHolder
import app.devices.DeviceSelection
import app.devices.DeviceSelection.PrimaryDisplayRowKey
import app.pin.PinDialogs
import app.solvaro.TimerRegistry
import app.tasks.ConnectionManager
import app.ui.BaseBottomSheetFragment
import app.ui.GridSpacingDecoration
import app.ui4.Logger2
import app.ui4.animateFade
import app.ui4.cancelAnimations
import viewext.setDebouncedClickListener
import app.ui4.spinView
import app.util.DimensionUtils
import com.dalvevan.lg.remote.R
import com.dalvevan.lg.remote.app.LGApplication
import com.dalvevan.lg.remote.databinding.DialogConnectBinding
import com.dalvevan.lg.remote.infra.util.FeedbackLauncher
import com.dalvevan.lg.remote.infra.util.PremiumGate
import com.dalvevan.lg.remote.infra.util.WiFiUtils
import com.dalvevan.lg.remote.presentation.shell.MainActivity
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import androidx.compose.ui.platform.ViewCompositionStrategy
import remote.common.tester.TesterLogger
import remote.market.analytics.AnalyticsManager

/**
 * Views exist only between onCreateView and onDestroy, so binding and the Compose overlays are
 * nulled in onDestroy and every use of them goes through safe calls.
 */
class ConnectDialog: BaseBottomSheetFragment() {
    /**
     * Also serves as the FragmentManager tag, which showIn uses to find a sheet that is already
     * shown.
     */
    private val tag = "ConnectDialog"

    /**
     * Scoped to this fragment, so the view model and its LiveData live as long as the sheet does.
     */
    private val connectViewModel by lazy {
        ViewModelProvider(this)[ConnectViewModel::class.java]
    }
    /**
     * Starts with no data; refreshDeviceList hands it rows through setList.
     */
    private val adapter: DeviceAdapter by lazy {
        DeviceAdapter(R.layout.item_connect_device, null)
    }
    var binding: DialogConnectBinding? = null
    var firstScreenView: ComposeView? = null
    var pinCodeView: ComposeView? = null
    private var noPairView: ComposeView? = null

    /**
     * Set through setOnDismissCallback; onConnected invokes it with true and then clears it, so a
     * later dismissal cannot also report false.
     */
    private var onDismissCallback: ((Boolean) -> Unit)? = null

    var pendingRunnable: Runnable? = null
    /**
     * Set right after show() so a second showIn, made before the fragment counts as added, is
     * ignored; onDismiss clears it so the sheet can be shown again.
     */
    private var dialogAdded = false

    var pairingState: ConnectionEvent.ConnectionState? = null
    /**
     * Row key that the adapter uses to mark a connection in progress; refreshDeviceList drops it
     * once the connected device matches it.
     */
    internal var deviceFilter: PrimaryDisplayRowKey? = null
    var timeoutRunnable: Runnable? = null
    override fun getSheetHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    /**
     * @brief 初始化弹窗跟布局的创建
     * @param inflater 布局填充器
     * @param container 父容器
     * @param savedInstanceState 保存的实例
     * @return View 布局的根视图
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching, because the fragment attaches the returned root itself.
        binding = DialogConnectBinding.inflate(inflater, container, false)
        return binding?.root
    }

    fun showIn(manager: FragmentManager) {
        try {
            // Skips showing when a sheet with this tag exists, this one is already added or
            // pending, or the manager has saved its state, where show() would throw; any other
            // exception is only printed.
            if (manager.findFragmentByTag(tag) != null || isAdded || dialogAdded || manager.isStateSaved) return
            show(manager, tag)
            dialogAdded = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        // getView() may already be null here, and then the posted runnables are left in place and
        // only the references are dropped.
        timeoutRunnable?.let { getView()?.removeCallbacks(it) }
        timeoutRunnable = null

        pendingRunnable?.let { getView()?.removeCallbacks(it) }
        pendingRunnable = null

        // Passing true reports a cancel for a device still pairing if its PIN dialog is open, then
        // closes that dialog.
        dismissPinDialog(true)

        // Both Compose views are detached from whatever parent holds them before the references
        // go.
        firstScreenView?.let { (it.parent as? ViewGroup)?.removeView(it) }
        firstScreenView = null

        pinCodeView?.let { (it.parent as? ViewGroup)?.removeView(it) }
        pinCodeView = null

        removeNoPairView()

        deviceFilter = null
        binding = null

        super.onDestroy()
    }

    override fun onDismiss(dialog: DialogInterface) {
        timeoutRunnable?.let { getView()?.removeCallbacks(it) }
        timeoutRunnable = null

        // The ad layer no longer treats SEARCH as the current type, and the SEARCH slot is
        // disabled and reset, so a later startSearch call does nothing.
        ListenerRegistry.setCurrentType(null)
        PromoManager.activeType = null
        (activity as? MainActivity)?.onConnectDialogDismissed(true)

        PromoManager.setEnabled(PlayerType.SEARCH, false)
        PromoController.resetState(PlayerType.SEARCH)
        super.onDismiss(dialog)
        // The timers paused while the sheet was shown resume; the SEARCH timer is dropped so its
        // ad refresh cannot fire after the sheet is gone.
        TimerRegistry.resumeAll()
        TimerRegistry.stopTimer(PlayerType.SEARCH)
        TimerRegistry.timers.remove(PlayerType.SEARCH)
        getViewModel()
        // The network search stops with the sheet; the filter is cleared so a new sheet starts
        // with no pending row.
        ConnectionManager.stopSearch()
        deviceFilter = null
        // On dismissal the listener gets false, unless onConnected already gave it true.
        onDismissCallback?.invoke(false)
        // Runs last, after the callback, so showIn can show the sheet again.
        dialogAdded = false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        Logger2.logDebug(tag, "onSaveInstanceState")
    }

    /**
     * 进行页面的初始化
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsManager.logEvent("connect_device_display", null)
        TesterLogger.logEvent(null, "connect_device_display")

        Logger2.logDebug("statstics", "connect_device_display:null")
        dialog?.setCanceledOnTouchOutside(true)
        // On tablets the no-device hint and the button row get wider side margins.
        if (PremiumGate.isTablet(requireContext())) {
            // Dimens are looked up by name; a missing one falls back to converting the raw value
            val appContext = LGApplication.getAppContext()
            // getIdentifier returns 0 when no such dimen exists; then 76 dp is converted directly,
            // and toInt truncates the float, so 152.5 px becomes 152.
            val marginId = appContext.resources.getIdentifier(appContext.packageName + ":dimen/dp_76", "dimen", null)
            val margin = (if (marginId == 0) DimensionUtils.toPx(76, TypedValue.COMPLEX_UNIT_DIP)
                else appContext.resources.getDimension(marginId)).toInt()
            binding?.tvNoDeviceTips2?.let { v ->
                val lp = v.layoutParams as ViewGroup.MarginLayoutParams
                lp.marginStart = margin   // 等效 marginLeft
                lp.marginEnd = margin     // 等效 marginRight
                v.layoutParams = lp
            }
            binding?.llBtns?.let { v ->
                val lp = v.layoutParams as ViewGroup.MarginLayoutParams
                lp.marginStart = margin   // 等效 marginLeft
                lp.marginEnd = margin     // 等效 marginRight
                v.layoutParams = lp
            }
        }
        // The search spinner starts turning at once; the searchDevices observer later shows or
        // hides it.
        binding?.ivSearching?.let { it.spinView() }
        binding?.ivRefresh?.setOnClickListener { getViewModel().startDiscovery() }
        // Both the try-again area and the settings link open the Wi-Fi settings and close the
        // sheet, since discovery needs Wi-Fi.
        binding?.clTryAgain?.setOnClickListener {
            WiFiUtils.openWifi(LGApplication.getAppContext())
            dismiss()
        }
        binding?.tvGoSettings?.setOnClickListener {
            WiFiUtils.openWifi(LGApplication.getAppContext())
            dismiss()
        }
        binding?.tvContactUs?.let { tvContactUs ->
            setDebouncedClickListener({ _ ->
                FeedbackLauncher.open(requireContext())
            }, tvContactUs)
        }
        // The switch gets its stored value before the listener is attached, so this initial
        // setting does not reach AutoConnectSwitchListener.
        binding?.swAutoConnect?.let { switch ->
            getViewModel()
            switch.isChecked = AutoConnectManager.allowNonPowerOn
        }
        binding?.swAutoConnect?.setOnCheckedChangeListener(
            AutoConnectSwitchListener(
                this
            )
        )

        // An empty footer leaves a 10 dp gap below the last row, with the same missing-dimen
        // fallback as above.
        val footerView = View(context)
        val footerContext = LGApplication.getAppContext()
        val footerId = footerContext.resources.getIdentifier(footerContext.packageName + ":dimen/dp_10", "dimen", null)
        val footerHeight = (if (footerId == 0) DimensionUtils.toPx(10, TypedValue.COMPLEX_UNIT_DIP)
            else footerContext.resources.getDimension(footerId)).toInt()
        footerView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            footerHeight
        )
        adapter.addFooterView(footerView)
        // A tap connects the device of the row at that position in the adapter's data.
        adapter.setOnItemClickListener { _, _, position ->
            getViewModel().connect(adapter.data[position].device)
        }
        // Single-column list with 15 dp spacing given by the item decoration.
        binding?.rvDeviceList?.let { rv ->
            rv.adapter = adapter
            rv.layoutManager = LinearLayoutManager(context)
            val spaceContext = LGApplication.getAppContext()
            val spaceId = spaceContext.resources.getIdentifier(spaceContext.packageName + ":dimen/dp_15", "dimen", null)
            val space = (if (spaceId == 0) DimensionUtils.toPx(15, TypedValue.COMPLEX_UNIT_DIP)
                else spaceContext.resources.getDimension(spaceId)).toInt()
            rv.addItemDecoration(GridSpacingDecoration(1, space, false))
        }
        getViewModel()
        // Discovery only starts with Wi-Fi on; otherwise refreshDeviceList shows the no-Wi-Fi
        // layout.
        if (ConnectionManager.wifiEnabled) {
            getViewModel().startDiscovery()
        }
        // Fills the list at once from the devices ConnectionManager already knows; it runs again
        // after the observers are attached.
        refreshDeviceList()
        PromoManager.activeType = PlayerType.SEARCH
        PromoManager.setEnabled(PlayerType.SEARCH, true)
        // Ad code runs this entry to request the SEARCH ad again (PromoManager.showEnabledTypes).
        PromoManager.typeStates[PlayerType.SEARCH] = {
            startSearch()
        }
        // The other screens' ad timers pause while the sheet is shown; the SEARCH timer's run
        // requests the ad again, as the tabs' timers do.
        TimerRegistry.cancelExcept(PlayerType.SEARCH)
        // The timer's callback requests the SEARCH ad again; startSearch stops this timer before
        // each request.
        TimerRegistry.startTimer(PlayerType.SEARCH) {
            startSearch()
        }
        // Each time Wi-Fi is reported on, the SEARCH ad is requested again.
        getViewModel().showWifi.observe(
            this
        ) { v ->
            if (v == true) {
                startSearch()
            }
        }
        // postValue delivers the current Wi-Fi state on the main thread after this method returns,
        // when the observer above is already attached.
        getViewModel().showWifi.postValue(ConnectionManager.wifiEnabled)
        // While loading, the spinner is shown and the refresh icon fades out; when loading ends,
        // the icon fades back in.
        getViewModel().searchDevices.observe(
            this
        ) { loading ->
            binding?.ivSearching?.visibility = if (loading == true) View.VISIBLE else View.GONE
            if (loading == true) {
                binding?.ivRefresh?.let { iv ->
                    iv.animateFade(false)
                }
            } else {
                binding?.ivRefresh?.let { iv ->
                    iv.animateFade(true)
                }
            }
        }
        // Each new list redraws the picker (un-merged from the minifier-merged
        // app.cast.browse.MiniPlayObserver, case 1): with Wi-Fi gone, a running search ends first.
        getViewModel().devices.observe(this, app.cast.browse.MiniPlayObserver(this, 1))
        // Pairing-state changes, refresh times and pairing results each go to their own observer
        // class with this dialog as target.
        getViewModel().playState.observe(this, PairingStateObserver(this))
        getViewModel().lastRefreshTime.observe(this, LongValueObserver(this))
        getViewModel().pairDeviceInfo.observe(this, PairingResultObserver(this))
        refreshDeviceList()

        // When a native ad is allowed it is requested right away; otherwise the ad slot is hidden
        // for the sheet's lifetime.
        if (AdConfig2.isSearchNativeAllowed()) {
            startSearch()
            return
        }
        binding?.nativeAd?.visibility = View.GONE
    }

    /**
     * Runs 600 ms after a TV connected (un-merged from the minifier-merged app.stream.TaskDispatcher,
     * case 4): the dismiss callback gets true, at most once, and the no-pair overlay goes.
     */
    fun onConnected() {
        // The isAdded check keeps a late call, after the sheet is gone, from invoking the callback
        // or touching views.
        timeoutRunnable = null
        if (isAdded) {
            onDismissCallback?.invoke(true)
            onDismissCallback = null
            removeNoPairView()
        }
    }

    /**
     * Replaces any earlier callback; null means nothing is told about the outcome.
     */
    fun setOnDismissCallback(callback: ((Boolean) -> Unit)?) {
        onDismissCallback = callback

    }

    /**
     * Shows the error layout as a short toast centred on the screen.
     */
    fun showErrorToast() {
        val inflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val layout = inflater.inflate(R.layout.toast_error, null)
        Toast(context).apply {
            setGravity(Gravity.CENTER, 0, 0)
            duration = Toast.LENGTH_SHORT
            view = layout
        }.show()
    }

    /**
     * Does nothing once a device is connected; otherwise it remembers the device id for event
     * logging and resolves how pairing proceeds.
     */
    fun updatePairingState(info: DeviceItem?) {
        if (ConnectedDeviceHolder.isConnected()) return
        if (info != null) {
            DeviceEventLogger.connectedDeviceId = info.id
        }
        getViewModel()
        // A null item yields UNKNOWN, which no branch of updateFlagAndContinue handles, so nothing
        // happens.
        val flag = info?.signal ?: DeviceFlag.UNKNOWN
        var resolvedFlag = flag
        if (resolvedFlag == DeviceFlag.UNKNOWN && info?.status == ConnectionEvent.ConnectionState.PAIRING) {
            // Types at positions 1 and 13 confirm on the TV screen, all others ask for a PIN
            val typeOrdinal = info.universalDevice.brand.ordinal
            // Only a device whose flag is UNKNOWN while its status is PAIRING gets a flag derived
            // from its brand: brand ordinal 5 yields PIN_CODE, ordinal 13 yields FIRST_SCREEN.
            resolvedFlag = if (typeOrdinal != 1 && typeOrdinal != 13) {
                DeviceFlag.PIN_CODE
            } else {
                DeviceFlag.FIRST_SCREEN
            }
        }

        updateFlagAndContinue(info, resolvedFlag)
    }

    private fun updateFlagAndContinue(info: DeviceItem?, flag: DeviceFlag) {
        when (flag) {
            // The PIN path drops any overlay first, then opens the PIN dialog for the first device
            // in PAIRING state, which may be null; an entered PIN goes to the view model.
            DeviceFlag.PIN_CODE, DeviceFlag.MIXED -> {

                removeNoPairView()
                if (!ConnectedDeviceHolder.isConnected()) {
                    getViewModel()
                    PinDialogs.show(parentFragmentManager,
                        ConnectionManager.getDevicesByStatus(ConnectionEvent.ConnectionState.PAIRING).firstOrNull(),
                        { device, pinCode ->
                            getViewModel().submitPin(device, pinCode)
                        }, {
                            // A cancelled PIN entry closes the dialog and reports the cancel, as
                            // the older picker (remote.connect.ConnectDialog) does.
                            dismissPinDialog(true)
                        }, PinSource.CONNECT)
                }
            }

            // The overlay path only applies when DeviceEventLogger.isTizenDevice accepts the item;
            // any other item removes an existing overlay instead.
            DeviceFlag.FIRST_SCREEN, DeviceFlag.NONE -> {
                val target = if (info != null && DeviceEventLogger.isTizenDevice(info)) info else null
                if (target != null) {
                    // At most one overlay exists, so the report and the view are made once per
                    // overlay.
                    if (noPairView != null) return
                    DeviceEventLogger.reportPairedDevice(target, "no_pair", null)
                    val root = binding?.root ?: return
                    val composeView = ComposeView(requireContext())
                    // The composition is disposed when the view leaves the window, which
                    // removeNoPairView causes.
                    composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
                    composeView.setContent { NoPairScreen { removeNoPairView() } }
                    // Added last at full size, so it covers the sheet's content; its close action
                    // removes it again.
                    root.addView(composeView, ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    ))
                    noPairView = composeView
                } else {
                    removeNoPairView()
                }
            }

            else -> {}
        }
    }

    /**
     * Safe to call repeatedly: it detaches only if the view still has a parent and always drops
     * the reference.
     */
    internal fun removeNoPairView() {
        noPairView?.let {
            (it.parent as? ViewGroup)?.removeView(it)
        }
        noPairView = null
    }

    fun dismissPinDialog(disconnectIfPending: Boolean) {

        // The pairing device is looked up only when a cancel may have to be reported.
        val device = if (disconnectIfPending) {
            getViewModel()
            ConnectionManager.getDevicesByStatus(ConnectionEvent.ConnectionState.PAIRING).firstOrNull()
        } else null

        PinDialogs.current?.let {
            // A cancel is reported only when the PIN dialog is actually showing and a device is
            // still pairing; the dialog is marked cancelled before it is dismissed.
            if (it.dialog?.isShowing == true) {
                if (disconnectIfPending && device != null) {
                    DeviceEventLogger.reportPinCodeCancel(device)
                }

                PinDialogs.current?.cancelled = true
                PinDialogs.current?.dismissSafely()
            }
        }

        // The reference is cleared even when no dialog was showing, and any overlay goes too.
        PinDialogs.current = null
        removeNoPairView()
    }

    /**
     * Does nothing after the SEARCH slot was disabled, as onDismiss does, so late timer or
     * LiveData calls cannot reach a closed sheet.
     */
    fun startSearch() {
        if (PromoManager.isEnabled(PlayerType.SEARCH)) {
            TimerRegistry.stopTimer(PlayerType.SEARCH)
            if (AdConfig2.isSearchNativeAllowed()) {
                // The loaded ad goes into the sheet's ad slot, as the tabs show theirs.
                PromoController.show(PlayerType.SEARCH) { ad ->
                    binding?.nativeAd?.setNativeAd(ad)
                }
                return
            }
            binding?.nativeAd?.visibility = View.GONE
        }
    }

    fun getViewModel(): ConnectViewModel = connectViewModel

    fun refreshDeviceList() {

        // The view model's list is cleared and refilled in place, so it always mirrors the latest
        // ConnectionManager snapshot.
        val displayList = getViewModel().pendingEvents
        displayList.clear()
        val grouped = DeviceSelection.groupDevices(ConnectionManager.getDevicesByStatus())
        // Sorted by status first, then by name in natural String order, which is case-sensitive:
        // with equal status, "Bedroom" comes before "attic".
        val ordered = grouped.sortedWith(compareBy<DeviceItem>({ it.status }, { it.name }))

        ordered.forEach { device ->
            val brand = DeviceSelection.resolveBrand(device)
            val deviceName = device.name

            displayList.add(DeviceContainer(device, deviceName, brand))
        }

        getViewModel()
        // Without Wi-Fi every part is hidden except the no-Wi-Fi panel.
        if (!ConnectionManager.wifiEnabled) {
            binding?.ivRefresh?.visibility = View.GONE
            binding?.clNoWifi?.visibility = View.VISIBLE
            binding?.rvDeviceList?.visibility = View.GONE
            binding?.clNoDevice?.visibility = View.GONE
            binding?.tvSearching?.visibility = View.GONE
            binding?.ivSearching?.visibility = View.GONE
        } else if (displayList.isEmpty()) {
            binding?.ivRefresh?.visibility = View.GONE
            binding?.clNoWifi?.visibility = View.GONE
            binding?.rvDeviceList?.visibility = View.GONE
            getViewModel()
            // With an empty list, a running search timer means devices may still appear, so the
            // searching text and spinner show; with no timer the no-device panel shows instead.
            if (ConnectionManager.searchTimer != null) {
                binding?.tvSearching?.visibility = View.VISIBLE
                binding?.ivSearching?.visibility = View.VISIBLE
                binding?.clNoDevice?.visibility = View.GONE
            } else {
                binding?.tvSearching?.visibility = View.GONE
                binding?.ivSearching?.visibility = View.GONE
                binding?.clNoDevice?.visibility = View.VISIBLE
            }
        } else {
            binding?.clNoWifi?.visibility = View.GONE
            binding?.rvDeviceList?.visibility = View.VISIBLE
            binding?.clNoDevice?.visibility = View.GONE
            binding?.tvSearching?.visibility = View.GONE
            getViewModel()
            // With rows present, the spinner shows while searching and the refresh icon fades out,
            // and the reverse once the search has ended.
            if (ConnectionManager.searchTimer != null) {
                binding?.ivSearching?.visibility = View.VISIBLE
                binding?.ivRefresh?.let { iv ->
                    iv.animateFade(false)
                }
            } else {
                binding?.ivSearching?.visibility = View.GONE
                binding?.ivRefresh?.let { iv ->
                    iv.animateFade(true)
                }
            }
        }

        // Once the connected device matches the filter, the filter is dropped, so the row's
        // pending spinner gives way to the check mark.
        deviceFilter = deviceFilter?.let { filter ->
            val connectedDevice = ConnectedDeviceHolder.getConnectedDevice()
            if (connectedDevice != null && DeviceSelection.matchesKey(connectedDevice, filter)) null else filter
        }
        adapter.selectedDeviceFilter = deviceFilter
        adapter.setList(displayList)
    }

    /**
     * Binds DeviceContainer rows, showing name, brand icon and connection status; the connection
     * state is read for every bind, so calling setList redraws it.
     */
    class DeviceAdapter(layoutResId: Int, data: MutableList<DeviceContainer>?) :
        BaseQuickAdapter<DeviceContainer, BaseViewHolder>(layoutResId, data) {
        internal var selectedDeviceFilter: PrimaryDisplayRowKey? = null

        /**
         * The ad tag in the row layout is always hidden here.
         */
        override fun convert(holder: BaseViewHolder, item: DeviceContainer) {
            val device = item.device
            val tvName = holder.getView<TextView>(R.id.tv_device_name)
            val ivStatus = holder.getView<ImageView>(R.id.iv_device_status)
            val connected = ConnectedDeviceHolder.getConnectedDevice()
            val state = ConnectedDeviceHolder.connectionStateFlow.value
            tvName.text = item.deviceName
            holder.getView<View>(R.id.cv_ad_tag).visibility = View.GONE
            // Brand icon by the brand's position in its enum; unlisted brands show no icon
            val iconRes = when (item.brand.ordinal) {
                0 -> R.drawable.icon_brand_roku
                1, 7, 13 -> R.drawable.icon_brand_samsung
                2 -> R.drawable.icon_brand_fire
                3, 8 -> R.drawable.icon_brand_lg
                4, 11 -> R.drawable.icon_brand_google
                5 -> R.drawable.icon_brand_dlna
                6 -> R.drawable.icon_brand_apple
                9 -> R.drawable.icon_brand_vizio
                10 -> R.drawable.icon_brand_sony
                14 -> R.drawable.icon_brand_hisense
                else -> null
            }
            // Rows whose brand has no icon have any earlier image cleared, so they show no icon.
            val ivDevice = holder.getView<ImageView>(R.id.iv_device)
            // Clearing through Glide also cancels a load still pending for a recycled view, which
            // could otherwise land after this bind.
            if (iconRes != null) {
                Glide.with(context).load(iconRes).into(ivDevice)
            } else {
                Glide.with(context).clear(ivDevice)
                ivDevice.setImageDrawable(null)
            }
            // The check mark for the connected device takes precedence over the pending spinner;
            // cancelAnimations stops a spin left over from a recycled view.
            if (DeviceSelection.isSameDevice(device, ConnectedDeviceHolder.getConnectedDeviceIfConnected())) {
                tvName.isSelected = true
                ivStatus.visibility = View.VISIBLE
                ivStatus.setImageResource(R.drawable.icon_check)
                ivStatus.cancelAnimations()
            } else if (DeviceSelection.isPrimaryConnection(device, selectedDeviceFilter, connected, state)) {
                tvName.isSelected = false
                ivStatus.visibility = View.VISIBLE
                ivStatus.setImageResource(R.drawable.icon_loading_2)
                ivStatus.spinView()
            } else {
                tvName.isSelected = false
                // INVISIBLE instead of GONE keeps the icon's space, so names stay aligned across
                // rows.
                ivStatus.visibility = View.INVISIBLE
                ivStatus.cancelAnimations()
            }
        }
    }

}
