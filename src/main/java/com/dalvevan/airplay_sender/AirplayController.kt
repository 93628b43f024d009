/*
 * Bridges a native AirPlay library to app-level device listeners. Connect, disconnect, key and
 * playback requests go out through JNI external functions, and native callbacks (onConnectResult,
 * onError, onRequirePin) come back in, are moved to the main thread, and pass through filters
 * before being broadcast. The filters share state: a generation counter that connect and
 * invalidation bump, the last target device whose ip must match, an acceptResults gate, and a
 * counter of expected disconnect echoes with a deadline. init must run before native calls so the
 * library is loaded and the credential folder is known.
 */
package com.dalvevan.airplay_sender

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock

import com.connectsdk.service.DeviceService

import java.util.concurrent.CopyOnWriteArrayList

import app.cast3.UniversalDeviceManager.DeviceListener

import app.device.CommandResult
import app.device.DeviceEvent
import app.device.DeviceStatus

import airplay.search.AppleDevice

import app.connect.device.DeviceBrand
import app.connect.device.DeviceProtocol

@SuppressLint("StaticFieldLeak")
object AirplayController : DeviceProtocol {
    /**
     * Used to re-post connect, disconnect and off-main native callbacks onto the main looper.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    // JNI Error Codes
    private const val ERROR_CONNECT_FAILED = 1

    private const val ERROR_SEND_KEY_FAILED = 2

    private const val DISCONNECT_ECHO_WINDOW_MS = 2000L   // 每次 disconnect 的回声窗
  private const val ECHO_GRACE_AFTER_SUCCESS_MS = 500L  // 连接成功后允许顶出去的回声延长至此

    /**
     * Number of native disconnect reports still expected as echoes of our own disconnectNative
     * calls; armDisconnectResult caps it at 2.
     */
    private var pendingDisconnectResults = 0
    /**
     * Absolute deadline on the elapsedRealtime clock; echoes that arrive after it are no longer
     * swallowed.
     */
    private var echoDeadlineMs = 0L

    /** 任何一次「会改连接状态」的动作都递增；回调带着发起时的值，不匹配就丢。 */
    @Volatile
    private var connectGeneration = 0

    /** 最近一次 connect / disconnect 的目标。回调必须对齐这个目标才理它。 */
    private var lastTriggerDevice: AppleDevice? = null

    /**
     * Copy-on-write, so a listener can add or remove listeners while a broadcast is iterating.
     */
    private var airplayControllerListeners = CopyOnWriteArrayList<DeviceListener>()
    private external fun startPlayMediaNative(url: String)
    private external fun playNative()
    private external fun pauseNative()
    private external fun seekNative(pos: Double)
    private external fun stopNative()
    private external fun connectNative(ip: String, port: Int, credentialFolder: String)
    private external fun disconnectNative()
    private external fun pinNative(ip: String, port: Int, pin: String, credentialFolder: String)
    private external fun sendKeyNative(key: String)
    private external fun sendKeyCodeNative(usePage: Int, usage: Int)
    private external fun togglePlayPauseNative()

    /**
     * Filled by init and passed with a trailing slash as the credential folder to connectNative
     * and pinNative.
     */
    private var externalCacheDir: String = ""

    /** 当前是否视为已连接（决定连接失败时是否还要通知）。 */
    private var liveConnected = false
    /** 已通过 pinNative 提交 PIN、尚未收到结果的窗口。
     *  连接结果、错误码或再次要求 PIN 任一到达就清 false。 */
    private var pinSubmittedAwaitingResult = false
    /** 电源键在 suspend / wakeup 之间交替。 */
    private var isWakeup = false
    /** 为 false 时丢弃连接成功回调以及非回声的断开回调。 */
    private var acceptResults = false

    /**
     * Each call adds one expected echo, up to 2, and restarts the window. For example, two
     * disconnects 1 s apart leave a count of 2 with the deadline 2 s after the second one.
     */
    private fun armDisconnectResult() {
        if (pendingDisconnectResults < 2) pendingDisconnectResults++
        echoDeadlineMs = SystemClock.elapsedRealtime() + DISCONNECT_ECHO_WINDOW_MS
    }

    // 返回 true 表示这条是回声，不更新 liveConnected、不广播，只消耗一份
    private fun consumeDisconnectEcho(): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (pendingDisconnectResults > 0 && now <= echoDeadlineMs) {
            pendingDisconnectResults--
            return true
        }
        // A disconnect outside the window, or with nothing pending, resets the counter so stale
        // expectations cannot swallow a later real drop.
        pendingDisconnectResults = 0
        return false
    }

    /**
     * Checks run in this order: same generation, same target ip, then the acceptance and echo
     * rules. The echo is consumed before acceptResults is tested, so the counter still drops even
     * while results are being ignored.
     */
    fun deliverConnectResult(ip: String, connected: Boolean, generation: Int) {
        if (generation != connectGeneration) return
        val dev = lastTriggerDevice ?: return
        if (dev.ip != ip) return
        if (connected && !acceptResults) return
        if (!connected && consumeDisconnectEcho()) return
        if (!connected && !acceptResults) return
        liveConnected = connected
        if (connected) {
            // A success can arrive before the echo of the disconnect that preceded it. Keeping the
            // window open at least 500 ms more lets that late echo be swallowed. For example, a
            // deadline 200 ms away is pushed out to 500 ms.
            if (pendingDisconnectResults > 0) {
                val graceUntil = SystemClock.elapsedRealtime() + ECHO_GRACE_AFTER_SUCCESS_MS
                if (echoDeadlineMs < graceUntil) echoDeadlineMs = graceUntil
            }
            pinSubmittedAwaitingResult = false
        } else if (pinSubmittedAwaitingResult) {
      pinSubmittedAwaitingResult = false
      notifyPinVerificationFailed(dev)
      return
    }
        val status = if (connected) DeviceStatus.CONNECTED else DeviceStatus.DISCONNECTED
        airplayControllerListeners.forEach { it.onDeviceStatusChanged(dev.id, status) }
    }

    // 处理 JNI 侧给的错误码
    fun deliverError(ip: String, errorCode: Int, generation: Int) {
        // Uses the same staleness and target checks as deliverConnectResult. The pending-PIN flag
        // is read and then cleared, so any error closes the PIN window.
        if (generation != connectGeneration) return
        val dev = lastTriggerDevice ?: return
        if (dev.ip != ip) return
        val verifying = pinSubmittedAwaitingResult
        pinSubmittedAwaitingResult = false
        when {
            // While a PIN is pending, every error code counts as a rejected PIN, as does code 2 at
            // any time.
            errorCode == ERROR_SEND_KEY_FAILED || verifying -> {
                notifyPinVerificationFailed(dev)
            }
            errorCode == ERROR_CONNECT_FAILED -> {
                // A connect failure is only surfaced when not already considered connected.
                if (!liveConnected) {
                    airplayControllerListeners.forEach {
                        it.onDeviceError(dev.id, CommandResult.CONNECT_FAILED)
                    }
                }
            }
            else -> {
                airplayControllerListeners.forEach {
                    it.onDeviceError(dev.id, CommandResult.CUSTOM_ERROR)
                }
            }
        }
    }

    // 发起断开等动作时调，这之前的所有回调作废
    private fun invalidateInFlightResults() {
        // Callbacks captured under the old generation now fail the generation check, and the
        // closed gate drops any later success until the next connect.
        connectGeneration += 1
        liveConnected = false
        acceptResults = false
    }

    // 验证失败：主动断开，再广播 DISCONNECTED 和 PIN_VERITY_FAILED
    private fun notifyPinVerificationFailed(dev: AppleDevice) {
        pinSubmittedAwaitingResult = false
        // Invalidating before disconnectNative means the resulting native disconnect report is
        // either consumed as an echo or dropped by the closed gate.
        invalidateInFlightResults()
        if (dev.isSupported) {
            armDisconnectResult()
            disconnectNative()
        }
        val id = dev.id
        airplayControllerListeners.forEach {
            it.onDeviceStatusChanged(id, DeviceStatus.DISCONNECTED)
        }
        airplayControllerListeners.forEach {
            it.onDeviceError(id, CommandResult.PIN_VERITY_FAILED)
        }
    }

    /**
     * Duplicate registrations are ignored, so each listener receives each broadcast once.
     */
    fun addListener(listener: DeviceListener) {
        if (!airplayControllerListeners.contains(listener)) {
            airplayControllerListeners.add(listener)
        }
    }

    /**
     * Loads the native library; if loading throws UnsatisfiedLinkError, externalCacheDir keeps its
     * previous value.
     */
    fun init(context: Context) {
        try {
            System.loadLibrary("airplay_jni")
            externalCacheDir = context.externalCacheDir?.absolutePath ?: ""
        } catch (e: UnsatisfiedLinkError) {
        }
    }

    fun onConnectResult(ip: String, connected: Boolean) {
        // 记下回调到达时的代数，切到主线程后按它判断是否过期
        val generation = connectGeneration
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(app.airplay.AirplayCommandTask(ip, connected, generation))
            return
        }
        deliverConnectResult(ip, connected, generation)
    }

    /**
     * Same arrival-time generation capture as onConnectResult, applied to native error codes.
     */
    fun onError(ip: String, errorCode: Int) {
        val generation = connectGeneration
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(app.airplay.AirplayConnectTask(ip, generation, errorCode))
            return
        }
        deliverError(ip, errorCode, generation)
    }

    fun onPlayStateUpdate(state: String, position: Double, duration: Double) {
        airplayControllerListeners.forEach {
            it.onDeviceRemoved(state)
        }
    }

    /**
     * Has no generation check; only the target ip must match.
     */
    fun onRequirePin(ip: String) {
        val dev = lastTriggerDevice
        if (dev == null || dev.ip != ip) {
            return
        }
        // A second PIN request after one was submitted means the submitted PIN was rejected.
        if (pinSubmittedAwaitingResult) {
            pinSubmittedAwaitingResult = false
            notifyPinVerificationFailed(dev)
            return
        }
        // Announces PAIRING first, then a pairing event asking for a PIN code.
        airplayControllerListeners.forEach {
            it.onDeviceStatusChanged(dev.id, DeviceStatus.PAIRING)
        }
        airplayControllerListeners.forEach {
            it.onDeviceEvent(
                DeviceEvent(
                    DeviceEvent.EventType.DEVICE_CUSTOM_EVENT,
                    DeviceEvent.EventKey.REQUIRE_PAIRING,
                    DeviceService.PairingType.PIN_CODE
                )
            )
        }
    }

    fun pause() {
        pauseNative()
    }

    fun removeListener(listener: DeviceListener) {
        if (airplayControllerListeners.contains(listener)) {
            airplayControllerListeners.remove(listener)
        }
    }

    fun resume() {
        playNative()
    }

    fun seek(pos: Double) {
        seekNative(pos)
    }

    fun setGlobalParam(key: Any, value: Any) {
    }

    fun startPlay(url: String) {
        startPlayMediaNative(url)
    }

    fun stopPlay() {
        stopNative()
    }

    fun togglePlayPause() {
        togglePlayPauseNative()
    }

    /**
     * Off-main callers are re-posted so the shared state is only touched from the main thread
     * here. The order matters: the target, PIN flag, generation and gate are set before any native
     * call can report back.
     */
    override fun connect(rawDevice: Any) {
        if (rawDevice is AppleDevice) {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                mainHandler.post { connect(rawDevice) }
                return
            }
            lastTriggerDevice = rawDevice
            pinSubmittedAwaitingResult = false
            connectGeneration += 1
            acceptResults = true
            airplayControllerListeners.forEach {
                it.onDeviceStatusChanged(
                    rawDevice.id, DeviceStatus.CONNECTING
                )
            }
// Tears down any old session first and arms one echo, so its disconnect report is not mistaken for
// a failure of this connect.
if (rawDevice.isSupported) {
                // 先断开旧连接，并预留一条断开回声
                liveConnected = false
                armDisconnectResult()
                disconnectNative()
                connectNative(rawDevice.ip, rawDevice.port, "$externalCacheDir/")
            } else {
                // 不走原生连接，直接视为已连接
                liveConnected = true
                airplayControllerListeners.forEach {
                    it.onDeviceStatusChanged(rawDevice.id, DeviceStatus.CONNECTED)
                }
            }
        }
    }

    override fun disconnect(rawDevice: Any?) {
        if (rawDevice is AppleDevice) {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                mainHandler.post { disconnect(rawDevice) }
                return
            }
            // DISCONNECTED is broadcast immediately; the native disconnect report that follows is
            // consumed as an echo or dropped by the closed gate.
            lastTriggerDevice = rawDevice
            invalidateInFlightResults()
            airplayControllerListeners.forEach {
                it.onDeviceStatusChanged(
                    rawDevice.id, DeviceStatus.DISCONNECTED
                )
            }
if (rawDevice.isSupported) {
                armDisconnectResult()
                disconnectNative()
            }
        }
    }

    override fun getSupportBrand(): List<DeviceBrand> {
        return mutableListOf(DeviceBrand.APPLE)
    }

    override fun remoteAction(
        rawDevice: Any, actionType: Any?, actionParam: Any?
    ) {
        // Unsupported devices are ignored entirely. For key events, an Int parameter is matched to
        // a native key name or playback call; other values and non-Int parameters do nothing.
        if (rawDevice is AppleDevice && rawDevice.isSupported) {
            if (actionType === DeviceEvent.CommandType.KEY_EVENT) {
                when (actionParam as? Int) {
                    19 -> sendKeyNative("up")
                    20 -> sendKeyNative("down")
                    21 -> sendKeyNative("left")
                    22 -> sendKeyNative("right")
                    66 -> sendKeyNative("select")
                    4 -> sendKeyNative("menu")       // Back
                    3 -> sendKeyNative("home")       // Home
                    26 -> {
                        // Power alternates between two commands. The first press sends suspend,
                        // because isWakeup starts false.
                        val action = if (!isWakeup) "suspend" else "wakeup"
                        isWakeup = !isWakeup
                        sendKeyNative(action)                // Power
                    }
                    170 -> sendKeyNative("topmenu")  // TopMenu

                    126 -> playNative()              // 播放/恢复
                    127 -> pauseNative()             // 暂停
                    85 -> togglePlayPauseNative()    // 播放/暂停切换
                }
            } else if (actionType === DeviceEvent.CommandType.SEND_PAIR_KEY) {
                // The flag is set before pinNative so that whichever result comes back first is
                // routed as a PIN verdict.
                pinSubmittedAwaitingResult = true
                pinNative(rawDevice.ip, rawDevice.port, actionParam as String, "$externalCacheDir/")
            }
        }
    }

    override fun startSearch() {
    }

    fun stopSearch() {
    }
}
