/*
 * Shows a full-width device picker that lists discovered devices, lets the user rescan, open Wi-Fi
 * settings or start an email, and routes a chosen device into either a PIN entry dialog or a
 * full-screen no-pair overlay. onViewCreated wires the views. After that, each LiveData update
 * from ConnectViewModel and each network-state post funnels into updateDeviceList, which rebuilds
 * viewModel.deviceItems from ConnectionManager and hands it to DeviceAdapter. The SEARCH placement
 * is enabled and given timer callbacks when the view is created and torn down in onDismiss, with
 * startDeviceSearch as the repeated callback. PIN dialogs live in the shared
 * PinDialogHolder.pinDialog slot, and every dismissal reports false to the registered result
 * listener.
 */
package remote.connect

import ads.AdConfig
import ads.AdManager
import ads.AdScheduler
import ads.PlacementTimerManager
import ads.PlacementType
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.DeviceAnalytics
import app.autoconnect.AutoConnectManager
import app.device.DeviceContainer
import app.device.DeviceEvent.DeviceStatus
import app.device.DeviceItem
import app.device.PairingMode
import app.dlna.DeviceMatcher
import app.reconnect.ConnectionManager
import app.ui.effects.BaseDialogFragment
import app.ui.effects.SpaceDecoration
import cast.CastFeatureFlags
import com.dalvevan.lg.remote.R
import com.dalvevan.lg.remote.app.LGApplication
import com.dalvevan.lg.remote.databinding.DialogConnectBinding
import com.dalvevan.lg.remote.infra.util.PaywallGate
import com.dalvevan.lg.remote.presentation.common.view.EnterPinDialog
import com.dalvevan.lg.remote.presentation.shell.MainActivity
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.gms.internal.measurement.Ooooooo_2
import androidx.compose.ui.platform.ViewCompositionStrategy
import pairing.PinDialogHolder
import remote.common.tester.TestEventLogger
import remote.market.analytics.AnalyticsManager
import timers.RoutineTimers
import tracking.EventLog
import util.Logger
import util.ViewAnimator

/**
 * Dialog fragment whose views are reached only through the nullable binding, so calls that arrive
 * after onDestroy nulls it touch no views.
 */
class ConnectDialog : BaseDialogFragment() {

    var binding: DialogConnectBinding? = null
    val viewModel: ConnectViewModel by lazy { ViewModelProvider(this)[ConnectViewModel::class.java] }
    val adapter by lazy { DeviceAdapter(R.layout.item_device) }
    /**
     * Invoked with false from onDismiss; no path in this class invokes it with true.
     */
    var resultCallback: ((success: Boolean) -> Unit)? = null
    /**
     * Pending selection passed to DeviceAdapter.selectedDeviceState; updateDeviceList drops it
     * once CastFeatureFlags.primaryDevice matches it, and dismissal and destroy also clear it.
     */
    var selectedDevice: DeviceMatcher.Filter? = null
    /**
     * Set by showPinDialog after this dialog is shown and reset in onDismiss, so the same instance
     * can be shown again after it closes.
     */
    var pinDialogShown = false
    var headerView: ComposeView? = null
    var overlayView: ComposeView? = null
    var footerView: ComposeView? = null
    /**
     * Full-screen Compose overlay added over binding.root by showNoPairDialog; a non-null value is
     * what stops a second overlay from being added.
     */
    var noPairView: ComposeView? = null
    var pairingState: DeviceStatus? = null
    var timeoutRunnable: Runnable? = null
    var scanRunnable: Runnable? = null
    val dialogTag = "ConnectDialog"

    /**
     * -1 equals ViewGroup.LayoutParams.MATCH_PARENT, the same width the footer spacer below uses.
     */
    override fun dialogWidth(): Int {
        return -1
    }

    /**
     * Replaces any earlier listener; passing null stops delivery of the false result sent on
     * dismiss.
     */
    fun setOnResultListener(listener: ((success: Boolean) -> Unit)?) {
        resultCallback = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment attaches the returned root view itself.
        binding = DialogConnectBinding.inflate(inflater, container, false)
        return binding?.root
    }

    /**
     * Teardown order is pending runnables first, then any PIN dialog (reported as a cancel if a
     * device is pairing), then the header, footer and no-pair views, and finally the selection and
     * binding.
     */
    override fun onDestroy() {
        timeoutRunnable?.let { view?.removeCallbacks(it) }
        timeoutRunnable = null
        scanRunnable?.let { view?.removeCallbacks(it) }
        scanRunnable = null
        dismissPinDialog(true)
        headerView?.let { adView ->
            (adView.parent as? ViewGroup)?.removeView(adView)
        }
        headerView = null
        footerView?.let { adView ->
            (adView.parent as? ViewGroup)?.removeView(adView)
        }
        footerView = null
        removeNoPairView()
        selectedDevice = null
        binding = null
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Disposes the Compose overlay's composition and detaches it before the view hierarchy is
        // destroyed.
        clearOverlay()
        super.onDestroyView()
    }

    /**
     * Undoes what onViewCreated set up for the SEARCH placement: it disables the placement timer,
     * cancels ad scheduling, and stops, resets and removes the RoutineTimers entry. It also stops
     * the device search. The listener always receives false here, and pinDialogShown is reset so
     * showPinDialog can show this instance again.
     */
    override fun onDismiss(dialog: DialogInterface) {
        timeoutRunnable?.let { view?.removeCallbacks(it) }
        timeoutRunnable = null
        AdManager.setMainLoaded(null)
        PlacementTimerManager.currentPlacement = null
        // Only a hosting MainActivity is told about the dismissal; other hosts get no callback.
        val v = activity as? MainActivity
        v?.onConnectDialogDismissed(true)
        val placement = PlacementType.SEARCH
        PlacementTimerManager.setEnabled(placement, false)
        AdScheduler.cancel(placement)
        super.onDismiss(dialog)
        RoutineTimers.stopAll()
        RoutineTimers.reset(placement)
        RoutineTimers.timers.remove(placement)
        ConnectionManager.stopSearch()
        selectedDevice = null
        resultCallback?.invoke(false)
        pinDialogShown = false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        Logger.log(dialogTag, "onSaveInstanceState")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsManager.logEvent("connect_device_display", null)
        TestEventLogger.logEvent(null, "connect_device_display")
        Logger.log("statstics", "connect_device_display:null")
        dialog?.setCanceledOnTouchOutside(true)
        // On tablets the empty-state tips and the button row get wider side margins.
        if (PaywallGate.isTablet(requireContext())) {
            // Resolve the dimen by name and fall back to a dp conversion when it is missing
            val appContext = LGApplication.appContext()
            val dimenName = appContext.packageName + ":dimen/dp_76"
            val dimenId = appContext.resources.getIdentifier(dimenName, "dimen", null)
            // A dimenId of 0 means the named dimen was not found, so Ooooooo_2.OooOO0(76, 1)
            // supplies the size instead; either float is truncated by toInt.
            val highMarginSize = (if (dimenId == 0) Ooooooo_2.OooOO0(76, 1)
            else appContext.resources.getDimension(dimenId)).toInt()
            binding?.tvNoDeviceTips2?.let {
                (it.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    marginStart = highMarginSize
                    marginEnd = highMarginSize
                }.also { params -> it.layoutParams = params }
            }
            binding?.llBtns?.let {
                (it.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    marginStart = highMarginSize
                    marginEnd = highMarginSize
                }.also { params -> it.layoutParams = params }
            }
        }
        // The spinner starts rotating at once; updateDeviceList decides whether it is visible.
        binding?.ivSearching?.let { ViewAnimator.startRotating(it) }
        binding?.ivRefresh?.setOnClickListener {
            viewModel.scanDevices()
        }
        binding?.clTryAgain?.setOnClickListener {
            viewModel.scanDevices()
        }
        binding?.tvGoSettings?.setOnClickListener {
            startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
        }
        binding?.tvContactUs?.let { tv ->
            ViewAnimator.bindClick({
                startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")))
            }, tv)
        }
        binding?.swAutoConnect?.let {
            // The switch gets its initial value before the listener is attached, so seeding it
            // does not call toggleAutoConnect.
            it.isChecked = AutoConnectManager.autoConnectEnabled
        }
        binding?.swAutoConnect?.setOnCheckedChangeListener { _, isChecked ->
            viewModel.toggleAutoConnect(isChecked)
        }
        // Bottom spacer of dp_10 height, resolved with the same lookup-and-fallback pattern; width
        // -1 fills the row.
        val footerSpace = View(context)
        val spaceContext = LGApplication.appContext()
        val spaceName = spaceContext.packageName + ":dimen/dp_10"
        val spaceId = spaceContext.resources.getIdentifier(spaceName, "dimen", null)
        val spaceHeight = (if (spaceId == 0) Ooooooo_2.OooOO0(10, 1)
        else spaceContext.resources.getDimension(spaceId)).toInt()
        footerSpace.layoutParams = ViewGroup.LayoutParams(-1, spaceHeight)
        adapter.addFooterView(footerSpace)
        // position indexes viewModel.deviceItems, the same list updateDeviceList gives the
        // adapter, so the two must keep the same order.
        adapter.setOnItemClickListener { _, _, position ->
            handleDeviceSelected(viewModel.deviceItems[position].device)
        }
        binding?.rvDeviceList?.let { rv ->
            rv.adapter = adapter
            rv.layoutManager = LinearLayoutManager(context)
            val decorationContext = LGApplication.appContext()
            val decorationName = decorationContext.packageName + ":dimen/dp_15"
            val decorationId = decorationContext.resources.getIdentifier(decorationName, "dimen", null)
            val spacing = (if (decorationId == 0) Ooooooo_2.OooOO0(15, 1)
            else decorationContext.resources.getDimension(decorationId)).toInt()
            // Item spacing uses dp_15, resolved with the same lookup-and-fallback pattern as the
            // other sizes.
            rv.addItemDecoration(SpaceDecoration(1, spacing, false))
        }
        // Without Wi-Fi no scan starts here; updateDeviceList shows the no-Wi-Fi panel with its
        // settings shortcut instead.
        if (ConnectionManager.isWifiConnected) {
            viewModel.scanDevices()
        }
        updateDeviceList()
        // The placement is made current and enabled before the timers start, because
        // startDeviceSearch does nothing while SEARCH is disabled. Both
        // PlacementTimerManager.callbacks and RoutineTimers.register point at startDeviceSearch.
        val placement = PlacementType.SEARCH
        PlacementTimerManager.currentPlacement = placement
        PlacementTimerManager.setEnabled(placement, true)
        PlacementTimerManager.callbacks[placement] = { startDeviceSearch() }
        RoutineTimers.start(placement)
        RoutineTimers.register(placement) { startDeviceSearch() }
        // postValue delivers on the main thread later, so the observer calls updateDeviceList
        // again after this method returns.
        val networkState = viewModel.cachedNetworkAvailable
        networkState.observe(this) { updateDeviceList() }
        networkState.postValue(ConnectionManager.isWifiConnected)
        viewModel.devicesLiveData.observe(this) { updateDeviceList() }
        // The status and error observers follow the view lifecycle. The other observers follow the
        // fragment's lifecycle and stay registered until the fragment is destroyed.
        viewModel.statusLiveData.observe(viewLifecycleOwner) { updateDeviceList() }
        // A device pushed by the view model takes the same path as a tap on a list row.
        viewModel.pendingDeviceLiveData.observe(this) { device -> handleDeviceSelected(device) }
        viewModel.timestampLiveData.observe(this) { updateDeviceList() }
        viewModel.errorLiveData.observe(viewLifecycleOwner, ConnectViewModel.LiveDataObserver { showError: Boolean ->
            if (showError) {
                showErrorToast()
            }
        })
        updateDeviceList()
        // When the native ad is allowed, the first request is made at once; otherwise the ad
        // container starts hidden.
        if (AdConfig.isSearchNativeAllowed()) {
            startDeviceSearch()
            return
        }
        binding?.nativeAd?.visibility = View.GONE
    }

    /**
     * Runs once from onViewCreated and then from each SEARCH timer callback; once onDismiss
     * disables the placement, it returns without touching any view. Each run resets the SEARCH
     * routine timer, then either requests a native ad and reveals the container in the request's
     * callback, or hides the container.
     */
    fun startDeviceSearch() {
        val p = PlacementType.SEARCH
        if (PlacementTimerManager.isEnabled(p)) {
            RoutineTimers.reset(p)
            if (AdConfig.isSearchNativeAllowed()) {
                AdScheduler.requestNative(p) { binding?.nativeAd?.visibility = View.VISIBLE }
                return
            }
            binding?.nativeAd?.visibility = View.GONE
        }
    }

    fun showErrorToast() {
        // Inflates a custom error layout and shows it as a short, centred toast.
        val layout = ((context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE)) as LayoutInflater)
            .inflate(R.layout.toast_error, null)
        val toast = Toast(context)
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.duration = Toast.LENGTH_SHORT
        toast.view = layout
        toast.show()
    }

    /**
     * Shows this dialog fragment under dialogTag only when four conditions hold: no fragment with
     * that tag exists, this instance is not added, it has not been shown since the last dismiss,
     * and the manager has not saved state (show would throw after that). An exception from show is
     * printed and swallowed, leaving pinDialogShown false.
     */
    fun showPinDialog(fragmentManager: FragmentManager) {
        try {
            if (fragmentManager.findFragmentByTag(dialogTag) == null && !isAdded && !pinDialogShown && !fragmentManager.isStateSaved) {
                show(fragmentManager, dialogTag)
                pinDialogShown = true
                return
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * With isCancel true, the first device in PAIRING status is looked up so that cancelling a
     * visible PIN dialog can be reported for it; with false, nothing is reported. In both cases
     * the holder slot and the no-pair overlay are cleared, even when no dialog was showing.
     */
    fun dismissPinDialog(isCancel: Boolean) {
        val connectedDevice = if (isCancel) {
            ConnectionManager.getDevicesByStatus(DeviceStatus.PAIRING).firstOrNull()
        } else null
        val pinFr = PinDialogHolder.pinDialog
        if (pinFr != null && pinFr.dialog != null && pinFr.dialog!!.isShowing) {
            if (isCancel && connectedDevice != null) {
                DeviceAnalytics.reportPinCodeCancel(connectedDevice)
            }
            PinDialogHolder.pinDialog?.dismissDialog()
        }
        PinDialogHolder.pinDialog = null
        removeNoPairView()
    }

    fun removeNoPairView() {
        noPairView?.let { adView ->
            (adView.parent as? ViewGroup)?.removeView(adView)
        }
        noPairView = null
    }

    fun clearOverlay() {
        overlayView?.let { adView ->
            adView.disposeComposition()
            (adView.parent as? ViewGroup)?.removeView(adView)
        }
        overlayView = null
    }

    /**
     * Rebuilds viewModel.deviceItems in place from the filtered ConnectionManager devices, ordered
     * by status and then name: two devices with equal status named B and A come out as A, B. It
     * then shows one of three panels: no Wi-Fi, an empty list, or the list itself. The empty list
     * shows the searching indicator while ConnectionManager.resultCallback is set and the
     * no-device panel otherwise. Last, it passes the pending selection and the list to the
     * adapter.
     */
    fun updateDeviceList() {
        val devices = viewModel.deviceItems
        devices.clear()
        val sortedDevices = DeviceMatcher.filterDevices(ConnectionManager.getDevices())
            .sortedWith(compareBy<DeviceItem>({ it.status }, { it.name }))
        for (item in sortedDevices) {
            devices.add(DeviceContainer(item, item.name, DeviceMatcher.brandOf(item)))
        }
        if (!ConnectionManager.isWifiConnected) {
            binding?.ivRefresh?.visibility = View.GONE
            binding?.clNoWifi?.visibility = View.VISIBLE
            binding?.rvDeviceList?.visibility = View.GONE
            binding?.clNoDevice?.visibility = View.GONE
            binding?.tvSearching?.visibility = View.GONE
            binding?.ivSearching?.visibility = View.GONE
        } else if (devices.isEmpty()) {
            binding?.ivRefresh?.visibility = View.GONE
            binding?.clNoWifi?.visibility = View.GONE
            binding?.rvDeviceList?.visibility = View.GONE
            if (ConnectionManager.resultCallback != null) {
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
            // With devices listed, the searching spinner stays visible while a search callback is
            // set, and the refresh icon's rotation flag is the opposite of that.
            if (ConnectionManager.resultCallback != null) {
                binding?.ivSearching?.visibility = View.VISIBLE
                binding?.ivRefresh?.let { ViewAnimator.setRotating(it, false) }
            } else {
                binding?.ivSearching?.visibility = View.GONE
                binding?.ivRefresh?.let { ViewAnimator.setRotating(it, true) }
            }
        }
        // Once the primary device matches the pending selection, the selection is dropped so its
        // row no longer shows as pending.
        selectedDevice?.let { pl ->
            val prim = CastFeatureFlags.primaryDevice()
            if (prim != null && DeviceMatcher.isSelected(prim, pl)) {
                selectedDevice = null
            }
        }
        adapter.selectedDeviceState = selectedDevice
        adapter.setList(devices)
    }

    /**
     * Returns false only for devices that DeviceAnalytics.isTizenDevice rejects, which lets the
     * caller clear the overlay. True means the overlay was just added, already exists, or could
     * not be added because binding is gone. Tracking fires whenever no overlay exists yet, before
     * the binding check.
     */
    private fun showNoPairDialog(device: DeviceItem): Boolean {
        val isTizen = DeviceAnalytics.isTizenDevice(device)
        if (!isTizen) return false
        if (noPairView != null) {
            return true
        }
        DeviceAnalytics.trackPairing(device, "no_pair", null)
        val rootView = binding?.root ?: return true
        val adView = ComposeView(requireContext()).apply {
            // The composition is disposed when the view tree's lifecycle owner is destroyed;
            // removeNoPairView only detaches the view.
            setViewCompositionStrategy(androidx.compose.ui.platform.ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                NoPairDialog(onDismiss = { removeNoPairView() })
            }
        }
        // -1, -1 makes the overlay fill the whole root.
        rootView.addView(adView, ViewGroup.LayoutParams(-1, -1))
        noPairView = adView
        return true
    }

    /**
     * Does nothing while CastFeatureFlags.isPinFlowActive is true. Otherwise it resolves a pairing
     * mode and opens a PIN dialog for PIN_CODE or MIXED, or the no-pair overlay for FIRST_SCREEN
     * or NONE; any other mode changes nothing.
     */
    fun handleDeviceSelected(device: DeviceItem?) {
        if (CastFeatureFlags.isPinFlowActive()) return
        if (device != null) {
            DeviceAnalytics.lastDeviceId = device.deviceId
        }

        // A pairing device without a known mode is paired by first screen or PIN depending on its platform
        val pairingMode = if (device == null) {
            PairingMode.UNKNOWN
        } else if (device.connectionState != PairingMode.UNKNOWN) {
            device.connectionState
        } else if (device.status != DeviceStatus.PAIRING) {
            PairingMode.UNKNOWN
        } else {
            // Example: a PAIRING device with UNKNOWN connectionState and brand ordinal 5 gets
            // PIN_CODE, while ordinals 1 and 13 get FIRST_SCREEN. A null device, or a non-pairing
            // one with no known mode, ends as UNKNOWN.
            val ordinal = device.description.brand.ordinal
            if (ordinal != 1 && ordinal != 13) PairingMode.PIN_CODE else PairingMode.FIRST_SCREEN
        }

        when (pairingMode) {
            PairingMode.PIN_CODE, PairingMode.MIXED -> {
                removeNoPairView()
                if (CastFeatureFlags.isPinFlowActive()) return

                val manager = parentFragmentManager
                // The PIN is submitted for the first device ConnectionManager reports as PAIRING,
                // which need not be the tapped device; when none is pairing, submitPin receives
                // null.
                val pendingDevice = ConnectionManager.getDevicesByStatus(DeviceStatus.PAIRING).firstOrNull()
                // A successful pairing closes the PIN dialog without a cancel report, while
                // cancelling reports the cancel through dismissPinDialog(true).
                val onPaired: () -> Unit = { dismissPinDialog(false) }
                val cancelCallback: () -> Unit = { dismissPinDialog(true) }

                val pinDialogInstance = PinDialogHolder.pinDialog
                // While the held PIN dialog is visible, repeated selections are ignored and no new
                // dialog replaces it.
                if (pinDialogInstance != null && pinDialogInstance.dialog != null && pinDialogInstance.dialog!!.isShowing) {
                    return
                }
                if (pendingDevice != null) {
                    DeviceAnalytics.lastDeviceId = pendingDevice.deviceId
                }

                val newPinDialog = EnterPinDialog()
                newPinDialog.pinSubmitListener = { pin: String ->
                    viewModel.submitPin(pendingDevice, pin, onPaired)
                }
                newPinDialog.cancelListener = { cancelCallback() }
                // The new dialog goes into the shared holder before it is shown, so
                // dismissPinDialog can find and close it from any path.
                PinDialogHolder.pinDialog = newPinDialog
                if (pendingDevice != null) {
                    DeviceAnalytics.pendingDevice = pendingDevice
                    DeviceAnalytics.lastDeviceId = pendingDevice.deviceId
                    DeviceAnalytics.trackPairing(pendingDevice, "pin_code", null)
                    // PIN-screen analytics are sent only when a pairing device exists; the dialog
                    // is shown either way.
                    val params = bundleOf(
                        "device_source" to DeviceAnalytics.getPinDeviceSource(pendingDevice)
                    )
                    AnalyticsManager.logEvent("pin_code_show", params)
                    TestEventLogger.logEvent(params, "pin_code_show")
                    EventLog.logBundle("pin_code_show:", params, Logger, "statstics")
                }
                val finalPinDialog = PinDialogHolder.pinDialog
                if (finalPinDialog != null) {
                    finalPinDialog.show(manager, "PairingPinDialog")
                }
            }

            PairingMode.FIRST_SCREEN, PairingMode.NONE -> {
                // If showNoPairDialog returns true, any overlay is kept; if it returns false, an
                // overlay left over from an earlier device is removed.
                if (device != null && showNoPairDialog(device)) return
                removeNoPairView()
            }

            else -> Unit
        }
    }

    /**
     * Binds DeviceContainer rows with a brand logo, the name and a status icon: a check for the
     * current device, a rotating loader for a pending one, and hidden otherwise.
     */
    class DeviceAdapter(layoutResId: Int = 0, data: MutableList<DeviceContainer>? = null) :
        BaseQuickAdapter<DeviceContainer, BaseViewHolder>(layoutResId, data) {

        /**
         * Written by updateDeviceList just before setList, so rows bound by that call see the
         * latest pending selection.
         */
        var selectedDeviceState: DeviceMatcher.Filter? = null

        override fun convert(holder: BaseViewHolder, item: DeviceContainer) {
            val nameView = holder.getView<TextView>(R.id.tv_device_name)
            val statusView = holder.getView<ImageView>(R.id.iv_device_status)
            val prim = CastFeatureFlags.primaryDevice()
            // Read once per bound row from the flow's current value and passed to isPending
            // together with the selection and primary device.
            val status = CastFeatureFlags.State.deviceStatusFlow.value
            nameView.text = item.name
            holder.getView<View>(R.id.cv_ad_tag).visibility = View.GONE
            // Brand ordinals select the logo shown for the device
            val icon = when (item.brand.ordinal) {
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
            // Ordinals with no mapping load no image.
            icon?.let {
                Glide.with(context).load(it).into(holder.getView<ImageView>(R.id.iv_device))
            }
            val isConnected = DeviceMatcher.isConnected(item.device, CastFeatureFlags.currentDevice())
            // The connected check is tested first, so a row matching the current device never
            // shows the loader.
            if (isConnected) {
                nameView.isSelected = true
                statusView.visibility = View.VISIBLE
                statusView.setImageResource(R.drawable.icon_check)
                ViewAnimator.stopRotating(statusView)
            } else {
                val isPending = DeviceMatcher.isPending(item.device, selectedDeviceState, prim, status)
                if (isPending) {
                    nameView.isSelected = false
                    statusView.visibility = View.VISIBLE
                    statusView.setImageResource(R.drawable.icon_loading_2)
                    ViewAnimator.startRotating(statusView)
                } else {
                    nameView.isSelected = false
                    // INVISIBLE rather than GONE keeps the icon's space, so the row keeps its
                    // layout.
                    statusView.visibility = View.INVISIBLE
                    ViewAnimator.stopRotating(statusView)
                }
            }
        }
    }
}
