/*
 * Routes LiveData updates to one of three fragments, chosen by kind. Kind 0 pushes a new video
 * list into VideoMiniPlayFragment's adapter and replays its current item, kind 1 sets
 * WebMiniPlayFragment's mute flag, and any other kind treats the value as a
 * ConnectViewModel.ErrorParam for a ConnectDialog. Errors are dispatched on the error type's
 * ordinal: several branches disconnect and forget the failing device, then show either the
 * dialog's error toast or a brand-specific Compose overlay or toast. The casts of value and
 * fragment throw if kind does not match the observed data.
 */
package app.cast2

import app.analytics.DeviceAnalytics
import app.analytics.LaunchStats
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.dalvevan.lg.remote.R
import app.cast.dispatch.MiniPlayMirrorAction
import app.compose.adapters.MiniPlayPairAction
import com.dalvevan.lg.remote.presentation.cast.TizenPairDenyAction
import com.dalvevan.lg.remote.presentation.cast.VideoMiniPlayFragment
import com.dalvevan.lg.remote.presentation.cast.WebMiniPlayFragment
import composeui.ComposeViewStrategies
import remote.connect.ConnectDialog
import remote.connect.ConnectViewModel
import app.dlna.DeviceMatcher
import remote.common.media.local.video.VideoItem
import remote.common.tester.TestEventLogger
import remote.market.analytics.AnalyticsManager
import tv.Brand
import app.ui4.Logger2

class CastStateObserver(val fragment: Fragment, val kind: Int) : Observer<Any?>
{

	override fun onChanged(value: Any?)
	{
		when (kind)
		{
			0 ->
				{
					// VideoMiniPlayFragment — playlist update
					@Suppress("UNCHECKED_CAST")
					val list = value as ArrayList<VideoItem>
					val f = fragment as VideoMiniPlayFragment
					(f.adapter.value as VideoMiniPlayFragment.VideoAdapter).updateItems(list)
					// Replay only happens when the fragment has a current media item; otherwise
					// only the list is refreshed.
					f.mediaItem?.let { item ->
						f.playMediaItem(item, false)
					}
				}
			1 ->
				{
					(fragment as WebMiniPlayFragment).muted = value as Boolean
				}
			else ->
				{
					// ConnectDialog — error handling, dispatched on the error type's ordinal
					val error = value as ConnectViewModel.ErrorParam
					val cd = fragment as ConnectDialog
					// Ordinal 1 has no branch, so that error type is ignored here.
					when (error.errorType.ordinal)
					{
						0 ->
							{
								// Only the active device with the same id is disconnected; another
								// connected device is left alone.
								val current = DeviceAnalytics.currentDevice()?.takeIf { it.deviceId == error.device.deviceId }
								if (current != null)
								{
									DeviceAnalytics.disconnectDevice(current)
								}
								// True when the failing device was not the active one; this flag
								// is handed to dismissPinDialog.
								val isNewSession = current == null
								DeviceAnalytics.clearLastDeviceId(error.device.deviceId)
								val deviceId = error.device.deviceId
								// A null id clears the remembered paired id unconditionally;
								// otherwise it is cleared only when it names this device.
								if (deviceId == null || DeviceAnalytics.lastPairedDeviceId == deviceId)
								{
									DeviceAnalytics.lastPairedDeviceId = null
								}
								// Drops the dialog's selection when it points at the failing
								// device.
								if (DeviceMatcher.match(error.device, cd.selectedDevice))
								{
									cd.selectedDevice = null
								}
								cd.dismissPinDialog(isNewSession)
								val retryDelay = error.retryDelay
								// With a retry delay a blocking overlay is built; without one the
								// plain error toast is shown.
								if (retryDelay != null)
								{
									// Nothing is shown when the dialog's binding is null.
									cd.binding?.root?.let { root ->
										cd.clearOverlay()
										LaunchStats.trackEvent("mirror_airplay_block_display", null)
										// The delay is reported in whole seconds through the
										// duration extra.
										LaunchStats.trackEvent("mirror_airplay_block_seconds", bundleOf("duration" to retryDelay.seconds))
										val view = ComposeView(cd.requireContext())
										view.setViewCompositionStrategy(ComposeViewStrategies.DisposeWithLifecycle)
										view.setContent {
											MiniPlayMirrorAction(retryDelay, cd, error)
										}
										root.addView(view)
										// Stored on the dialog as its current overlay.
										cd.overlayView = view
									}
								}
								else
								{
									cd.showErrorToast()
								}
							}
						2 ->
							{
								// Pairing-limit analytics keyed by brand ordinal; other ordinals
								// log nothing.
								when (error.device.universalDevice.brand.ordinal)
								{
									9 ->
										{
											AnalyticsManager.logEvent("vizio_too_many_paired", null)
											TestEventLogger.log(null, "vizio_too_many_paired")
											Logger2.log("statstics", "vizio_too_many_paired:null")
										}
									10 ->
										{
											AnalyticsManager.logEvent("sony_too_many_paired", null)
											TestEventLogger.log(null, "sony_too_many_paired")
											Logger2.log("statstics", "sony_too_many_paired:null")
										}
								}
								val brand = error.device.universalDevice.brand
								// Only VIZIO and SONY_LEGACY get the full-screen pairing view;
								// every other brand gets the error toast.
								if (brand != Brand.VIZIO && brand != Brand.SONY_LEGACY)
								{
									cd.showErrorToast()
								}
								else
								{
									cd.dismissPinDialog(true)
									// The headerView check stops a second view being stacked when
									// this error repeats.
									if (cd.headerView == null)
									{
										cd.binding?.root?.let { root ->
											val view = ComposeView(cd.requireContext())
											view.setViewCompositionStrategy(ComposeViewStrategies.DisposeWithLifecycle)
											view.setContent {
												MiniPlayPairAction(cd, brand)
											}
											// -1 is MATCH_PARENT for both width and height.
											root.addView(view, ViewGroup.LayoutParams(-1, -1))
											cd.headerView = view
										}
									}
								}
							}
						3 ->
							{
								// Every deny is reported as a failed PIN attempt before any
								// brand-specific handling.
								DeviceAnalytics.reportPinCodeFailed(error.device, "deny", null)
								if (DeviceAnalytics.isSamsungDevice(error.device))
								{
									AnalyticsManager.logEvent("samsung_pair_deny", null)
									TestEventLogger.log(null, "samsung_pair_deny")
									Logger2.log("statstics", "samsung_pair_deny:null")
								}
								val deviceId = error.device.deviceId
								// Unlike ordinal 0, the last-paired id and the dialog's selection
								// are left untouched here.
								val current = DeviceAnalytics.currentDevice()?.takeIf { it.deviceId == deviceId }
								if (current != null)
								{
									DeviceAnalytics.disconnectDevice(current)
								}
								DeviceAnalytics.clearLastDeviceId(deviceId)
								val brand = error.device.universalDevice.brand
								// Tizen brands get the deny view, added at most once via
								// footerView; other brands get the error toast.
								if (brand != Brand.SAMSUNG_TIZEN && brand != Brand.OTHER_TIZEN)
								{
									cd.showErrorToast()
								}
								else
								{
									cd.dismissPinDialog(false)
									if (cd.footerView == null)
									{
										cd.binding?.root?.let { root ->
											val view = ComposeView(cd.requireContext())
											view.setViewCompositionStrategy(ComposeViewStrategies.DisposeWithLifecycle)
											view.setContent {
												TizenPairDenyAction(cd)
											}
											root.addView(view, ViewGroup.LayoutParams(-1, -1))
											cd.footerView = view
										}
									}
								}
							}
						4 ->
							{
								if (error.device.universalDevice.brand != Brand.VIZIO)
								{
									cd.showErrorToast()
								}
								else
								{
									AnalyticsManager.logEvent("vizio_pairing_other_device", null)
									TestEventLogger.log(null, "vizio_pairing_other_device")
									Logger2.log("statstics", "vizio_pairing_other_device:null")
									cd.dismissPinDialog(true)
									// Cancels any pending runnable before a new one is stored.
									cd.scanRunnable?.let { r -> cd.view?.removeCallbacks(r) }
									cd.scanRunnable = null
									Toast(cd.context).run {
										// Gravity 17 centers the toast and duration 0 is the short
										// length.
										setGravity(17, 0, 0)
										setDuration(0)
										setText(R.string.vizio_pairing_with_other_devices)
										show()
									}
									// Two seconds after the toast the PIN dialog is dismissed;
									// keeping the runnable in scanRunnable lets a later error
									// cancel it.
									val followRunnable = Runnable {
										cd.dismissPinDialog(false)
									}
									cd.view?.postDelayed(followRunnable, 2000L)
									cd.scanRunnable = followRunnable
								}
							}
						5 ->
							{
								// Disconnects the matching active device if there is one, else the
								// error's own device, so a disconnect is always attempted.
								val target = DeviceAnalytics.currentDevice()?.takeIf { it.deviceId == error.device.deviceId } ?: error.device
								DeviceAnalytics.disconnectDevice(target)
								DeviceAnalytics.clearLastDeviceId(error.device.deviceId)
								val deviceId = error.device.deviceId
								if (deviceId == null || DeviceAnalytics.lastPairedDeviceId == deviceId)
								{
									DeviceAnalytics.lastPairedDeviceId = null
								}
								if (DeviceMatcher.match(error.device, cd.selectedDevice))
								{
									cd.selectedDevice = null
								}
								// This branch always ends with a closed PIN dialog and the error
								// toast.
								cd.dismissPinDialog(false)
								cd.showErrorToast()
							}
					}
				}
		}
	}
}
