/*
 * Routes values from one androidx Observer to one of four screens, with kind, fixed at
 * construction, choosing both the screen and the value type expected. For the two mini players,
 * each CastEvent is passed to the fragment's miniPlayController and then mapped onto the bound
 * views' visibility, spinning, enabled and selected flags. The mapping is keyed by the event type
 * ordinal, and for progress events by the fragment's lookup of the playback state ordinal. For the
 * connect dialog, each status is compared with the previously stored pairingState to decide
 * analytics, pin dialog handling and a delayed follow-up task. The value and fragment casts must
 * match kind, or onChanged throws at the first cast.
 */
package app.cast2

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.analytics.DeviceAnalytics
import app.cast.analytics.StatsHolder
import app.cast.model.CastEvent
import app.solvaro.TimerRegistry
import app.device.Brand
import app.device.DeviceEvent
import app.dlna.DeviceMatcher
import app.stream.TaskDispatcher
import app.util.BundleUtils
import app.util.KeyValue
import app.util.Logger2
import app.util.ToastUtils
import app.util.ViewAnimator
import ads.init.PlayerType
import com.dalvevan.lg.remote.R
import com.dalvevan.lg.remote.presentation.cast.VideoMiniPlayFragment
import com.dalvevan.lg.remote.presentation.cast.WebMiniPlayFragment
import com.dalvevan.lg.remote.presentation.settings.SettingsFragment
import remote.common.media.web.WebsiteMediaItem
import remote.common.tester.TestEventLogger
import remote.connect.ConnectDialog
import remote.connect.ConnectViewModel
import remote.market.analytics.AnalyticsManager

// ---------------------------------------------------------------------------
// MiniPlayStateObserver
//    One observer shared by several screens, selected by kind.
//
//    kind == 0 → VideoMiniPlayFragment  (PlayState → miniPlayController)
//    kind == 1 → WebMiniPlayFragment    (PlayState → miniPlayController)
//    kind == 2 → ConnectDialog          (StatusParam events)
//    any other → SettingsFragment       (Long → dismiss loading dialog)
// ---------------------------------------------------------------------------
class MiniPlayStateObserver(
    val fragment: Fragment,
    val kind: Int,
) : Observer<Any?> {

    /**
     * Dispatches on kind first, and each branch casts both value and fragment to the types that
     * kind expects. A mismatched pairing therefore fails at the first cast instead of being
     * ignored. A null value also fails, because every branch casts to a non-null type.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val event = value as CastEvent
                val logger = Logger2
                // The type is read once and reused both by the visible-only view switch and by the
                // timer check that follows it.
                val eventType = event.type
                // Logged on every event, whether or not the fragment is visible.
                logger.log("PlayState:", eventType.name)
                val fragment = fragment as VideoMiniPlayFragment
                // View changes run only while the fragment is visible. binding may still be null,
                // which is why every view access below is null-checked on its own.
                if (fragment.isVisible) {
                    // The controller sees the event before any view is changed here, and the call
                    // is skipped when no controller is set.
                    fragment.miniPlayController?.invoke(event)
                    // Branches are keyed by the CastEventType ordinal.
                    when (eventType.ordinal) {
                        // Ordinals 2 and 13 share the loading look: mlv is hidden and the loading
                        // indicator is shown and set spinning.
                        2, 13 -> {
                            val mlv = fragment.binding?.mlv
                            if (mlv != null) ViewAnimator.setVisibleAnimated(mlv, false)
                            val iv = fragment.binding?.ivLoading
                            if (iv != null) ViewAnimator.setVisibleAnimated(iv, true)
                            val iv2 = fragment.binding?.ivLoading
                            if (iv2 != null) ViewAnimator.startSpin(iv2)
                        }

                        // Both indicators are hidden and play/pause is re-enabled, then the
                        // fragment recomputes whether volume controls show. Rewind and
                        // fast-forward keep their previous enabled state.
                        3 -> {
                            val mlv = fragment.binding?.mlv
                            if (mlv != null) ViewAnimator.setVisibleAnimated(mlv, false)
                            val iv = fragment.binding?.ivLoading
                            if (iv != null) ViewAnimator.setVisibleAnimated(iv, false)
                            val iv2 = fragment.binding?.ivPlayPause
                            if (iv2 != null) iv2.isEnabled = true
                            fragment.updateVolumeControlVisibility()
                        }

                        // Both indicators are hidden, play/pause is deselected, and rewind and
                        // fast-forward are disabled. The seek bar is not touched here, unlike
                        // mapped progress state 4 below.
                        4, 12 -> {
                            val mlv = fragment.binding?.mlv
                            if (mlv != null) ViewAnimator.setVisibleAnimated(mlv, false)
                            val iv = fragment.binding?.ivLoading
                            if (iv != null) ViewAnimator.setVisibleAnimated(iv, false)
                            val iv3 = fragment.binding?.ivPlayPause
                            if (iv3 != null) iv3.isSelected = false
                            val iv4 = fragment.binding?.ivRewind
                            if (iv4 != null) iv4.isEnabled = false
                            val iv5 = fragment.binding?.ivFastForward
                            if (iv5 != null) iv5.isEnabled = false
                            // Within this shared branch, only a PLAY_ERROR type raises the toast.
                            // The other ordinal gets the same view changes without one.
                            if (eventType == CastEvent.CastEventType.PLAY_ERROR && fragment.isVisible) {
                                ToastUtils.show(fragment.getString(R.string.video_cast_error))
                            }
                        }

                        // For this ordinal, the playback state carried in the progress decides the
                        // look instead of the event type.
                        9 -> {
                            val playbackState = event.progress?.state
                            // A missing progress or state gives -1, which matches no inner branch,
                            // so the views stay as they are. Otherwise the state ordinal indexes
                            // the fragment's playbackStateOrdinals table. Any mapped value outside
                            // 1 to 5 is likewise ignored.
                            val stateIndex = if (playbackState == null) -1
                            else VideoMiniPlayFragment.EnumOrdinalMap.playbackStateOrdinals[playbackState.ordinal]
                            when (stateIndex) {
                                // Mapped value 1 enables play/pause, rewind, fast-forward and
                                // seeking, and marks play/pause selected.
                                1 -> {
                                    val mlv = fragment.binding?.mlv
                                    if (mlv != null) ViewAnimator.setVisibleAnimated(mlv, false)
                                    val iv = fragment.binding?.ivLoading
                                    if (iv != null) ViewAnimator.setVisibleAnimated(iv, false)
                                    val iv2 = fragment.binding?.ivPlayPause
                                    if (iv2 != null) iv2.isEnabled = true
                                    val iv3 = fragment.binding?.ivPlayPause
                                    if (iv3 != null) iv3.isSelected = true
                                    val iv4 = fragment.binding?.ivRewind
                                    if (iv4 != null) iv4.isEnabled = true
                                    val iv5 = fragment.binding?.ivFastForward
                                    if (iv5 != null) iv5.isEnabled = true
                                    val seekBar = fragment.binding?.seekBar
                                    if (seekBar != null) seekBar.setEnableSeek(true)
                                }

                                // Mapped values 2 and 3 show the same spinning loader as ordinals
                                // 2 and 13 above.
                                2, 3 -> {
                                    val mlv = fragment.binding?.mlv
                                    if (mlv != null) ViewAnimator.setVisibleAnimated(mlv, false)
                                    val iv = fragment.binding?.ivLoading
                                    if (iv != null) ViewAnimator.setVisibleAnimated(iv, true)
                                    val iv2 = fragment.binding?.ivLoading
                                    if (iv2 != null) ViewAnimator.startSpin(iv2)
                                }

                                // Mapped value 4 deselects play/pause and disables rewind,
                                // fast-forward and seeking. The enabled flag of play/pause is left
                                // as it was.
                                4 -> {
                                    val mlv = fragment.binding?.mlv
                                    if (mlv != null) ViewAnimator.setVisibleAnimated(mlv, false)
                                    val iv = fragment.binding?.ivLoading
                                    if (iv != null) ViewAnimator.setVisibleAnimated(iv, false)
                                    val iv2 = fragment.binding?.ivPlayPause
                                    if (iv2 != null) iv2.isSelected = false
                                    val iv3 = fragment.binding?.ivRewind
                                    if (iv3 != null) iv3.isEnabled = false
                                    val iv4 = fragment.binding?.ivFastForward
                                    if (iv4 != null) iv4.isEnabled = false
                                    val seekBar = fragment.binding?.seekBar
                                    if (seekBar != null) seekBar.setEnableSeek(false)
                                }

                                // Mapped value 5 keeps play/pause enabled but deselected, and
                                // disables rewind and fast-forward. The seek bar keeps its
                                // previous seek setting.
                                5 -> {
                                    val mlv = fragment.binding?.mlv
                                    if (mlv != null) ViewAnimator.setVisibleAnimated(mlv, false)
                                    val iv = fragment.binding?.ivLoading
                                    if (iv != null) ViewAnimator.setVisibleAnimated(iv, false)
                                    val iv2 = fragment.binding?.ivPlayPause
                                    if (iv2 != null) iv2.isEnabled = true
                                    val iv3 = fragment.binding?.ivPlayPause
                                    if (iv3 != null) iv3.isSelected = false
                                    val iv4 = fragment.binding?.ivRewind
                                    if (iv4 != null) iv4.isEnabled = false
                                    val iv5 = fragment.binding?.ivFastForward
                                    if (iv5 != null) iv5.isEnabled = false
                                }
                            }
                        }

                        // This is the only case that shows mlv. Its progress is set to 0.0 each
                        // time this event arrives, so it starts from zero.
                        14 -> {
                            val iv = fragment.binding?.ivLoading
                            if (iv != null) ViewAnimator.setVisibleAnimated(iv, false)
                            val mlv = fragment.binding?.mlv
                            if (mlv != null) ViewAnimator.setVisibleAnimated(mlv, true)
                            val mlv2 = fragment.binding?.mlv
                            if (mlv2 != null) mlv2.setProgress(0.0)
                        }

                        // Hides both indicators and disables all three transport buttons, leaving
                        // the selected state of play/pause unchanged.
                        17 -> {
                            val mlv = fragment.binding?.mlv
                            if (mlv != null) ViewAnimator.setVisibleAnimated(mlv, false)
                            val iv = fragment.binding?.ivLoading
                            if (iv != null) ViewAnimator.setVisibleAnimated(iv, false)
                            val iv2 = fragment.binding?.ivPlayPause
                            if (iv2 != null) iv2.isEnabled = false
                            val iv3 = fragment.binding?.ivRewind
                            if (iv3 != null) iv3.isEnabled = false
                            val iv4 = fragment.binding?.ivFastForward
                            if (iv4 != null) iv4.isEnabled = false
                        }

                        else -> {}
                    }
                }
                // This check sits outside the visibility test, so the video player timer stops on
                // PLAY_STOPPED even while the fragment is hidden.
                if (eventType == CastEvent.CastEventType.PLAY_STOPPED) {
                    TimerRegistry.stopTimer(PlayerType.PLAYER_VIDEO)
                }
            }

            // Same flow as kind 0, but without the type log and without mlv, and with different
            // ordinal groups.
            1 -> {
                val event = value as CastEvent
                val fragment = fragment as WebMiniPlayFragment
                val isVisible = fragment.isVisible
                val eventType = event.type
                if (isVisible) {
                    fragment.miniPlayController?.invoke(event)
                    // Branches are keyed by the CastEventType ordinal.
                    when (eventType.ordinal) {
                        // Here ordinal 14 also shows the loader, whereas the video branch shows
                        // mlv for it.
                        2, 13, 14 -> {
                            val iv = fragment.binding?.ivLoading
                            if (iv != null) ViewAnimator.setVisibleAnimated(iv, true)
                            val iv2 = fragment.binding?.ivLoading
                            if (iv2 != null) ViewAnimator.startSpin(iv2)
                        }

                        // Unlike the video branch, no volume control refresh follows.
                        3 -> {
                            val iv = fragment.binding?.ivLoading
                            if (iv != null) ViewAnimator.setVisibleAnimated(iv, false)
                            val iv2 = fragment.binding?.ivPlayPause
                            if (iv2 != null) iv2.isEnabled = true
                        }

                        // Same view changes as the video branch for these ordinals, but no error
                        // toast is shown.
                        4, 12 -> {
                            val iv = fragment.binding?.ivLoading
                            if (iv != null) ViewAnimator.setVisibleAnimated(iv, false)
                            val iv2 = fragment.binding?.ivPlayPause
                            if (iv2 != null) iv2.isSelected = false
                            val iv3 = fragment.binding?.ivRewind
                            if (iv3 != null) iv3.isEnabled = false
                            val iv4 = fragment.binding?.ivFastForward
                            if (iv4 != null) iv4.isEnabled = false
                        }

                        // Both ordinals 8 and 9 carry a progress state here, while the video
                        // branch reacts only to 9.
                        8, 9 -> {
                            val playbackState = event.progress?.state
                            // Uses the same -1 fallback as the video branch, but looks up
                            // WebMiniPlayFragment's own table, so the two screens may map one
                            // state differently.
                            val stateIndex = if (playbackState == null) -1
                            else WebMiniPlayFragment.CastStateMap.playbackStateOrdinals[playbackState.ordinal]
                            when (stateIndex) {
                                1 -> {
                                    val iv = fragment.binding?.ivLoading
                                    if (iv != null) ViewAnimator.setVisibleAnimated(iv, false)
                                    val iv2 = fragment.binding?.ivPlayPause
                                    if (iv2 != null) iv2.isEnabled = true
                                    val iv3 = fragment.binding?.ivPlayPause
                                    if (iv3 != null) iv3.isSelected = true
                                    val iv4 = fragment.binding?.seekBar
                                    if (iv4 != null) iv4.setEnableSeek(true)
                                    // Rewind and fast-forward are disabled only when the current
                                    // item is a WebsiteMediaItem flagged live. Any other item
                                    // type, or no item, counts as not live and leaves them
                                    // enabled. Example: isLive true sets isEnabled false on both
                                    // buttons.
                                    val isLive = (StatsHolder.getInstance().currentMediaItem() as? WebsiteMediaItem)?.isLive == true
                                    val iv5 = fragment.binding?.ivRewind
                                    if (iv5 != null) iv5.isEnabled = !isLive
                                    val iv6 = fragment.binding?.ivFastForward
                                    if (iv6 != null) iv6.isEnabled = !isLive
                                }

                                2, 3 -> {
                                    val iv = fragment.binding?.ivLoading
                                    if (iv != null) ViewAnimator.setVisibleAnimated(iv, true)
                                    val iv2 = fragment.binding?.ivLoading
                                    if (iv2 != null) ViewAnimator.startSpin(iv2)
                                }

                                4 -> {
                                    val iv = fragment.binding?.ivLoading
                                    if (iv != null) ViewAnimator.setVisibleAnimated(iv, false)
                                    val iv2 = fragment.binding?.ivPlayPause
                                    if (iv2 != null) iv2.isSelected = false
                                    val iv3 = fragment.binding?.ivRewind
                                    if (iv3 != null) iv3.isEnabled = false
                                    val iv4 = fragment.binding?.ivFastForward
                                    if (iv4 != null) iv4.isEnabled = false
                                    val seekBar = fragment.binding?.seekBar
                                    if (seekBar != null) seekBar.setEnableSeek(false)
                                }

                                5 -> {
                                    val iv = fragment.binding?.ivLoading
                                    if (iv != null) ViewAnimator.setVisibleAnimated(iv, false)
                                    val iv2 = fragment.binding?.ivPlayPause
                                    if (iv2 != null) iv2.isEnabled = true
                                    val iv3 = fragment.binding?.ivPlayPause
                                    if (iv3 != null) iv3.isSelected = false
                                    val iv4 = fragment.binding?.ivRewind
                                    if (iv4 != null) iv4.isEnabled = false
                                    val iv5 = fragment.binding?.ivFastForward
                                    if (iv5 != null) iv5.isEnabled = false
                                }
                            }
                        }

                        // Same as the video ordinal 17 case, minus mlv: the loader is hidden and
                        // the three transport buttons are disabled.
                        17 -> {
                            val iv = fragment.binding?.ivLoading
                            if (iv != null) ViewAnimator.setVisibleAnimated(iv, false)
                            val iv2 = fragment.binding?.ivPlayPause
                            if (iv2 != null) iv2.isEnabled = false
                            val iv3 = fragment.binding?.ivRewind
                            if (iv3 != null) iv3.isEnabled = false
                            val iv4 = fragment.binding?.ivFastForward
                            if (iv4 != null) iv4.isEnabled = false
                        }

                        else -> {}
                    }
                }
                // Stops the web player timer on PLAY_STOPPED regardless of visibility.
                if (eventType == CastEvent.CastEventType.PLAY_STOPPED) {
                    TimerRegistry.stopTimer(PlayerType.PLAYER_WEB)
                }
            }

            // The device list is refreshed on every status event, before any branch runs.
            2 -> {
                val statusParam = value as ConnectViewModel.StatusParam
                val fragment = fragment as ConnectDialog
                fragment.updateDeviceList()
                // Must be read before the assignment below, because every later test of lastStatus
                // needs the previous value. It is null on the first event if pairingState starts
                // unset.
                val lastStatus = fragment.pairingState
                fragment.pairingState = statusParam.status
                // Branches are keyed by the DeviceStatus ordinal.
                when (statusParam.status.ordinal) {
                    0 -> {
                        // pinCodeOk turns false only when the previous status was PAIRING and a
                        // current device exists. That device is then reported as a failed pin code
                        // and its id is cleared.
                        var pinCodeOk = true
                        if (lastStatus == DeviceEvent.DeviceStatus.PAIRING) {
                            val pendingDevice = DeviceAnalytics.getCurrentDevice()
                            if (pendingDevice != null) {
                                DeviceAnalytics.reportPinCodeFailed(pendingDevice)
                                DeviceAnalytics.clearLastDeviceId(pendingDevice.deviceId)
                                pinCodeOk = false
                            }
                        }
                        // When a device is given, any selection or stored last and last-paired id
                        // that points at it is cleared. The selection is matched through
                        // DeviceMatcher, the stored ids by deviceId.
                        val device = statusParam.device
                        if (device != null) {
                            val isSelected = DeviceMatcher.matches(device, fragment.selectedDevice)
                            if (isSelected) fragment.selectedDevice = null
                            if (DeviceAnalytics.lastDeviceId == device.deviceId) DeviceAnalytics.lastDeviceId = null
                            if (DeviceAnalytics.lastPairedDeviceId == device.deviceId) DeviceAnalytics.lastPairedDeviceId = null
                        }
                        // Closes the pin dialog with the outcome computed above and removes the
                        // no-pair view, whether or not a device was given.
                        fragment.dismissPinDialog(pinCodeOk)
                        fragment.removeNoPairView()
                    }

                    2 -> {
                        // A selection is forwarded only when the brand is not APPLE and the
                        // previous status is known and was not PAIRING. A null device or
                        // universalDevice passes the brand test, since null differs from APPLE.
                        // Example: the first event, with lastStatus null, is skipped.
                        if (statusParam.device?.universalDevice?.brand != Brand.APPLE
                            && lastStatus != null
                            && lastStatus != DeviceEvent.DeviceStatus.PAIRING
                        ) {
                            fragment.handleDeviceSelected(statusParam.device)
                        }
                    }

                    // Resets the dialog first: the pin dialog closes as not ok, the no-pair view
                    // is removed and the selection is dropped.
                    3 -> {
                        fragment.dismissPinDialog(false)
                        fragment.removeNoPairView()
                        fragment.selectedDevice = null
                        val device = statusParam.device
                        if (device != null) {
                            // The "paired" pairing event is tracked only when the device reports
                            // as connected and the previous status was not PAIRING.
                            if (DeviceAnalytics.isConnectedTo(device.deviceId)) {
                                if (lastStatus != DeviceEvent.DeviceStatus.PAIRING) {
                                    DeviceAnalytics.trackPairing(device, "paired", null)
                                }
                            }
                            // samsung_pair_success is sent to analytics, the test event logger and
                            // the log, but only for a Tizen device whose previous status was
                            // PAIRING.
                            if (lastStatus == DeviceEvent.DeviceStatus.PAIRING
                                && DeviceAnalytics.isTizenDevice(device)
                            ) {
                                AnalyticsManager.logEvent("samsung_pair_success", null)
                                TestEventLogger.log(null, "samsung_pair_success")
                                Logger2.log("statstics", "samsung_pair_success:null")
                            }
                            val currentDevice = DeviceAnalytics.getCurrentDevice()
                            // When the current device is the one in this event, pendingDevice is
                            // cleared and pin_code_pair_success is logged to the same three sinks,
                            // carrying device_source.
                            if (currentDevice != null && currentDevice.deviceId == device.deviceId) {
                                DeviceAnalytics.pendingDevice = null
                                val bundle = BundleUtils.toBundle(
                                    KeyValue(
                                        "device_source",
                                        DeviceAnalytics.getPinDeviceSource(device)
                                    )
                                )
                                AnalyticsManager.logEvent("pin_code_pair_success", bundle)
                                TestEventLogger.log(bundle, "pin_code_pair_success")
                                Logger2.log("statstics", "pin_code_pair_success:$bundle")
                            }
                        }
                        val prevStatus = lastStatus
                        // A follow-up TaskDispatcher is posted 600 ms later unless the previous
                        // status was null or already CONNECTED. Any earlier pending one is first
                        // removed from the view, so repeated events do not stack them.
                        if (prevStatus != null && prevStatus != DeviceEvent.DeviceStatus.CONNECTED) {
                            fragment.timeoutRunnable?.let { r -> fragment.view?.removeCallbacks(r) }
                            fragment.timeoutRunnable = null
                            val r2 = TaskDispatcher(4, fragment)
                            // If view is null nothing is posted, but timeoutRunnable still holds
                            // r2 afterwards.
                            fragment.view?.postDelayed(r2, 600L)
                            fragment.timeoutRunnable = r2
                        }
                    }

                    else -> {}
                }
            }

            else -> {
                // The cast's result is unused. It only asserts that the value is a Long, and
                // throws otherwise.
                value as Long
                val fragment = fragment as SettingsFragment
                // Any Long dismisses the loading dialog if one exists. The number itself is never
                // read.
                fragment.loadingDialog?.dismiss()
            }
        }
    }
}
