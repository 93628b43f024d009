/*
 * Checks that the receiver app on an Amazon Fire TV is installed, brings it online and then drives
 * cast playback and screen mirroring on it. Readiness runs as a chain: an install check with a
 * timeout, install tips and polling if needed, then probe sockets, and app launches with retries
 * when probes fail. Cast and mirror commands are posted to LiveData triggers, whose switchMap
 * builds an HTTP request to connectedDevice at the current port. Blocking socket work and timeouts
 * run on one handler thread, and results hop to the main thread where callers need it. init must
 * run first, and a readiness check or preflight must set connectedDevice before any command.
 */
package com.dalvevan.lg.remote.receiver.fire

import android.content.Context
import android.content.Intent
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.os.Build
import android.os.CountDownTimer
import android.os.Handler
import android.os.HandlerThread
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.switchMap
import com.dalvevan.lg.remote.receiver.fire.StartCaptureCallback
import app.connect.device.DeviceBrand as Brand
import app.dispatch2.CaptureEvent
import app.dispatch2.CaptureEventType as CaptureEventKind
import app.dispatch2.CaptureManager
import app.dispatch2.CaptureState
import app.dispatch2.MirrorEventListener
import app.dispatch2.MirrorStartParams
import com.dalvevan.lg.remote.R
import com.dalvevan.lg.remote.presentation.shell.MainActivity
import com.dalvevan.lg.remote.receiver.fire.cast.CastInterface
import com.dalvevan.lg.remote.receiver.fire.cast.CastStatusListener
import com.dalvevan.lg.remote.receiver.fire.cast.CastType
import com.dalvevan.lg.remote.receiver.fire.cast.PlayerState
import com.dalvevan.lg.remote.receiver.fire.mirror.MirrorErrorType
import com.dalvevan.lg.remote.receiver.fire.mirror.MirrorInterface
import com.dalvevan.lg.remote.receiver.fire.mirror.MirrorStatusListener
import com.dalvevan.lg.remote.receiver.fire.mirror.sender.PacketSender
import com.dalvevan.lg.remote.receiver.fire.mirror.sender.SendCallback
import app.tasks.ConnectionManager
import app.device.HubDevice as ConnectedDevice
import app.remote2.RemoteController
import device.model.DeviceItem
import app.remote2.DeviceState as FireTvDeviceInfo
import app.firetv.ReceiverInstallHelper
import app.dialog.AutoInstallHelper
import java.io.BufferedReader
import java.io.InputStreamReader
import java.lang.ref.WeakReference
import java.net.InetSocketAddress
import java.net.Socket
import java.nio.ByteBuffer
import java.util.Locale
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.internal.closeQuietly
import org.json.JSONObject
import remote.common.network.ErrorType
import remote.common.network.HttpClient
import remote.common.network.ResponseBean
import remote.common.tester.TestEventLogger
import remote.common.utils.DeviceUtils
import remote.market.analytics.AnalyticsManager
import render.VideoRenderType as RenderType
import common.AppGlobals
import remote.common.ui.LifecycleManager as ActivityTracker
import app.ui4.Logger2
import util.HubThread
import util.MainHandler

/**
 * A singleton, so all state below is shared by every caller; as MirrorEventListener it gets
 * CaptureManager status and error events through onCaptureEvent while mirroring is active.
 */
object FireReceiverController : MirrorEventListener {
  private const val TAG = "FireReceiverController"

  /** Minimum receiver version; set by [init]. */
  var fmrMiniVision: String = FIRE_RECEIVER_MIN_VERSION

  /**
   * Package name handed to RemoteController.connect when the receiver has to be launched.
   */
  private const val RECEIVER_PACKAGE = "com.dalvevan.amazon.fire.mirror.receiver"

  /**
   * Error text returned when connectedDevice is null, either straight to a callback or inside the
   * bean from deviceNotReadyResponse.
   */
  private const val DEVICE_NOT_READY_MSG = "device_not_ready"

  /**
   * Cast HTTP port used when a probe reply has no positive port or no probe port answers at all.
   */
  private const val DEFAULT_CAST_PORT = 8749

  /**
   * Port of every cast and mirror HTTP request; only applyOnlinePort changes it, and
   * onDeviceDisconnected keeps it, so a later device starts from the last port that was applied.
   */
  private var port = DEFAULT_CAST_PORT

  /**
   * One probe reply; castPort is already DEFAULT_CAST_PORT when the reply's port was missing or
   * not positive.
   */
  data class ProbeSnapshot(val receiverOnline: Boolean, val castPort: Int)

  /**
   * Started only by init; the lazy handler takes its looper, so the handler must not be used
   * before init.
   */
  private val handlerThread: HandlerThread = HubThread("fire_receiver_controller")
  /**
   * Every probe, poll and timeout runs on this single thread, so a Thread.sleep or a slow socket
   * call delays all other work queued here.
   */
  private val handler: Handler by lazy { createHandler() }

  /** The controller's worker handler (FireSupplier case 0). */
  fun createHandler(): Handler = Handler(handlerThread.looper)

  private lateinit var appContext: Context
  /**
   * IP, or id when the IP is blank, of the install check now in flight; null when none is running,
   * and a call with an equal key joins it.
   */
  private var installCheckKey: String? = null
  /**
   * Activity used if the version check asks for install tips; a later joining caller with a
   * non-null host replaces it.
   */
  private var installCheckUiHost: FragmentActivity? = null
  /**
   * Callbacks waiting on the in-flight check; finish drains them once, and
   * cancelInstallCheckInFlight drops them without calling them.
   */
  private val installCheckPendingCallbacks = ArrayList<(Boolean) -> Unit>()
  private var installCheckTimeoutRunnable: Runnable? = null
  /**
   * Raw version text, or an error marker, from the last finished check; read by
   * shouldProceedAfterInstallCheck and runPreflightInstallCheck.
   */
  private var lastInstallCheckRaw: String = ""
  /**
   * Set when install tips are shown; while set, a failed install check never proceeds; the public
   * entry points reset it.
   */
  private var awaitingInstallRetry: Boolean = false
  /**
   * Target of every cast and mirror request; null makes each command answer DEVICE_NOT_READY_MSG.
   */
  private var connectedDevice: ConnectedDevice? = null
  /**
   * Device the tips were last shown for; the confirm action and isReceiverRuntimeReady read it
   * when connectedDevice is null.
   */
  private var pendingInstallDevice: ConnectedDevice? = null
  /**
   * One-shot flag: the next checkReceiverStateForCast or checkReceiverStateForMirror consumes it
   * and then skips the install check.
   */
  private var channelPreflightPassed: Boolean = false
  /**
   * Run on the main thread when the install poll sees the receiver ready; both this and
   * pendingInstallTimeout are cleared after either one fires.
   */
  private var pendingAfterInstall: (() -> Unit)? = null
  private var pendingInstallTimeout: (() -> Unit)? = null
  /**
   * Identity token of the live poll; a run that finds another value here returns, which stops a
   * cancelled poll at its next run.
   */
  private var installPollRunnable: Runnable? = null
  private const val INSTALL_POLL_INTERVAL_MS = 2_000L
  /**
   * 90 attempts 2 s apart give about 3 minutes of polling, plus the time each attempt's blocking
   * probe takes.
   */
  private const val INSTALL_POLL_MAX_ATTEMPTS = 90

  /**
   * Connect and readLine each time out after 3 s, so one probeOnce over both ports can block for
   * about 12 s.
   */
  private const val PROBE_CONNECT_TIMEOUT_MS = 3000
  private const val PROBE_READ_TIMEOUT_MS = 3000
  private const val ONLINE_POLL_MAX_ATTEMPTS = 5
  /**
   * Quick check: three probes back to back, with no sleep between them.
   */
  private const val QUICK_PROBE_MAX_ATTEMPTS = 3
  /**
   * Warm wait when the receiver answers as offline: six probes 500 ms apart, so at most five
   * sleeps or 2.5 s plus probe time.
   */
  private const val OFFLINE_WARM_WAIT_ATTEMPTS = 6
  private const val OFFLINE_WARM_WAIT_INTERVAL_MS = 500L
  private const val ONLINE_POLL_INTERVAL_MS = 1000L
  /**
   * Total launches, counting the first, before the launch path reports false.
   */
  private const val LAUNCH_MAX_ATTEMPTS = 3
  /**
   * Upper bound on one install check; when it runs out, every waiting callback gets false with raw
   * "install_check_failed".
   */
  private const val INSTALL_CHECK_TIMEOUT_MS = 11_500L

  /**
   * Window for the strict online poll before ensureReceiverOnlineWithWait falls back to the probe
   * and launch path.
   */
  private const val RECEIVER_ONLINE_WAIT_MS = 5000L

  /**
   * Probe ports tried in this order; the first that connects and yields a parsable JSON line
   * decides the snapshot.
   */
  private val PROBE_PORTS = intArrayOf(
    55555,
    57777,
  )

  /**
   * The strict wait's pending runnable and its caller; cancelReceiverOnlineWait clears both, so a
   * cancelled wait's caller is never answered.
   */
  private var receiverOnlineWaitRunnable: Runnable? = null
  private var receiverOnlineWaitCallback: ((Boolean) -> Unit)? = null

  /**
   * Zero or negative ports are ignored and keep the previous port.
   */
  private fun applyOnlinePort(onlinePort: Int) {
    if (onlinePort > 0) port = onlinePort
  }

  private fun cancelInstallPoll() {
    installPollRunnable?.let { handler.removeCallbacks(it) }
    installPollRunnable = null
  }

  /** Discard a pending install check without running its callbacks. */
  private fun cancelInstallCheckInFlight() {
    installCheckTimeoutRunnable?.let { handler.removeCallbacks(it) }
    installCheckTimeoutRunnable = null
    installCheckKey = null
    installCheckUiHost = null
    installCheckPendingCallbacks.clear()
  }

  /** Checks whether the receiver is installed; the first of result and timeout answers every waiting callback. */
  private fun checkReceiverInstallWithTimeout(
    device: ConnectedDevice,
    uiHost: FragmentActivity?,
    callback: (Boolean) -> Unit,
  ) {
    // A device without Fire TV info fails at once and leaves the in-flight check state as it was.
    val fireRaw = device.rawDevice as? FireTvDeviceInfo
    if (fireRaw == null) {
      callback(false)
      return
    }

    var requestKey = device.ipAddress
    if (requestKey.isBlank()) requestKey = device.id

    // Coalesce duplicate calls for the same device; only one check should ever be in flight.
    if (installCheckKey == requestKey) {
      // A null host keeps the earlier host, so tips still have a place to appear.
      if (uiHost != null) installCheckUiHost = uiHost
      installCheckPendingCallbacks.add(callback)
      return
    }
    // A check for a different device replaces the running one; the earlier callbacks are dropped,
    // not answered.
    cancelInstallCheckInFlight()

    installCheckKey = requestKey
    installCheckUiHost = uiHost
    installCheckPendingCallbacks.add(callback)

    // Local to this call, so the timeout and the version result can answer only once between them.
    var finished = false

    // The key is cleared and the list copied before callbacks run, so a callback may start a new
    // check without disturbing this drain. A timeout passes "install_check_failed", which
    // AdHelper.isInstallError accepts, so with no install awaited shouldProceedAfterInstallCheck
    // still returns true.
    fun finish(result: Boolean, raw: String = lastInstallCheckRaw) {
      if (finished) return
      finished = true
      lastInstallCheckRaw = raw
      installCheckTimeoutRunnable?.let { handler.removeCallbacks(it) }
      installCheckTimeoutRunnable = null
      installCheckKey = null
      val callbacks = installCheckPendingCallbacks.toList()
      installCheckPendingCallbacks.clear()
      callbacks.forEach { it(result) }
    }

    val timeoutRunnable = Runnable {
      Logger2.debug(TAG, "checkReceiverInstall timeout ip=$requestKey budget=${INSTALL_CHECK_TIMEOUT_MS}ms")
      finish(false, "install_check_failed")
    }
    installCheckTimeoutRunnable = timeoutRunnable
    handler.postDelayed(timeoutRunnable, INSTALL_CHECK_TIMEOUT_MS)

    // The first lambda shows install tips if it runs before the check has finished; the second
    // gets the installed flag and the raw version and settles the check.
    ReceiverInstallHelper.queueVersionCheck(
      fireRaw,
      fmrMiniVision,
      {
        // installCheckUiHost is read when the lambda runs, so a host set by a later joining caller
        // is used.
        if (!finished) showInstallTips(device, installCheckUiHost)
      },
      { installed: Boolean, rawVersion: String ->
        if (finished) return@queueVersionCheck
        Logger2.debug(TAG, "checkReceiverInstall result=$installed raw=$rawVersion min=$fmrMiniVision transient=${AdHelper.isInstallError(rawVersion)}")
        finish(installed, rawVersion)
      }
    )
  }

  /**
   * Shared by the cast and mirror checks: a brand check, then an optional install check, then
   * afterInstallCheck, which carries needReceiverReady, the device and the callback.
   */
  private fun checkReceiverStateInternal(
    device: ConnectedDevice?,
    needReceiverReady: Boolean,
    skipInstallCheck: Boolean,
    callback: (Boolean) -> Unit,
  ) {
    // A null or non-AMAZON device fails before any state changes.
    if (device == null || device.brand != Brand.AMAZON) {
      Logger2.debug(TAG, "checkReceiverState: invalid device brand=${device?.brand}")
      callback(false)
      return
    }
    // A new strict wait replaces the old one, whose caller is dropped without an answer.
    if (needReceiverReady) cancelReceiverOnlineWait()
    // Set before the Fire TV info check, so a device that then fails still becomes the request
    // target.
    connectedDevice = device
    val rawDevice = device.rawDevice as? FireTvDeviceInfo
    if (rawDevice == null) {
      Logger2.debug(TAG, "checkReceiverState: rawDevice is not FireTvDeviceInfo")
      callback(false)
      return
    }
    Logger2.debug(TAG, "checkReceiverState ip=${device.ipAddress} withOnlineWait=$needReceiverReady skipInstallCheck=$skipInstallCheck")

    // The merged FireDelegateSupplier: ensureReceiverReady once the install check passes.
    val afterInstallCheck: () -> Unit = FireDelegateSupplier(needReceiverReady, device, callback)

    // A passed channel preflight has already checked the install, so the check is skipped once.
    if (skipInstallCheck) {
      afterInstallCheck()
      return
    }

    // No host is passed here, so tips can appear only on a host an earlier joining caller gave or
    // on the tracked current activity.
    checkReceiverInstallWithTimeout(device, null) { isInstallOk ->
      handleStateInstallCheckResult(afterInstallCheck, callback, isInstallOk)
    }
  }

  /**
   * True runs the strict 5 s online poll with fallback; false goes straight to the quick probe and
   * launch path.
   */
  fun ensureReceiverReady(needReceiverReady: Boolean, device: ConnectedDevice, callback: (Boolean) -> Unit) {
    if (needReceiverReady) ensureReceiverOnlineWithWait(device, callback)
    else ensureReceiverOnline(device, callback)
  }

  /**
   * A failed check still proceeds when the raw result is an error marker and no install is
   * awaited; otherwise the caller gets false.
   */
  private fun handleStateInstallCheckResult(
    afterInstallCheck: () -> Unit,
    callback: (Boolean) -> Unit,
    isInstallOk: Boolean,
  ) {
    if (shouldProceedAfterInstallCheck(isInstallOk)) {
      afterInstallCheck()
    } else {
      Logger2.debug(TAG, "checkReceiverState: install check failed awaitingInstall=$awaitingInstallRetry raw=$lastInstallCheckRaw")
      callback(false)
    }
  }

  /**
   * Clearing awaitingInstallRetry first lets a failed check with an error marker proceed even
   * after tips were shown earlier.
   */
  fun checkReceiverStateForCast(device: ConnectedDevice?, callback: (Boolean) -> Unit) {
    awaitingInstallRetry = false
    checkReceiverStateInternal(device, needReceiverReady = true, skipInstallCheck = consumeChannelPreflightPassed(), callback)
  }

  /**
   * Same path as the cast check, with the same one-shot preflight skip.
   */
  fun checkReceiverStateForMirror(device: ConnectedDevice?, callback: (Boolean) -> Unit) {
    awaitingInstallRetry = false
    checkReceiverStateInternal(device, needReceiverReady = true, skipInstallCheck = consumeChannelPreflightPassed(), callback)
  }

  /**
   * Resolves the DeviceItem to an AMAZON device, makes it the request target and runs the install
   * check with this host, so tips can appear on it.
   */
  fun preflightReceiverInstall(
    device: DeviceItem,
    hostActivity: FragmentActivity?,
    callback: (ready: Boolean) -> Unit,
  ) {
    val connectedDevice = resolveAmazonDevice(device)
    // resolveAmazonDevice may return a non-AMAZON fallback, so the brand is checked here.
    if (connectedDevice.brand != Brand.AMAZON) {
      callback(false)
      return
    }
    val rawDevice = connectedDevice.rawDevice as? FireTvDeviceInfo
    if (rawDevice == null) {
      callback(false)
      return
    }

    awaitingInstallRetry = false
    // Any earlier install poll is stopped before a new check can start another.
    cancelInstallPoll()
    AutoInstallHelper.postToUiThread()
    this.connectedDevice = connectedDevice
    Logger2.debug(TAG, "preflightReceiverInstall ip=${connectedDevice.ipAddress}")
    // The merged FireSnapshotBooleanFunction, case 1: preflightInstallTask.
    checkReceiverInstallWithTimeout(connectedDevice, hostActivity, FireSnapshotBooleanFunction(connectedDevice, hostActivity, callback))
  }

  /**
   * Runs the decision on the main thread, since it may show tips and then calls the caller's
   * callback.
   */
  fun preflightInstallTask(hostActivity: FragmentActivity?, device: ConnectedDevice, callback: (Boolean) -> Unit, installOk: Boolean) {
    MainHandler.post {
      runPreflightInstallCheck(installOk, hostActivity, device, callback)
    }
  }

  /**
   * True when the install check passed, or when it failed with a raw result accepted by [AdHelper.isInstallError]
   * while no install is awaited.
   */
  private fun shouldProceedAfterInstallCheck(installState: Boolean): Boolean {
    // Example: installed false, raw "install_service_unavailable", no install awaited gives true;
    // raw "install_check_failed" while tips are awaited gives false.
    if (installState) return true
    if (awaitingInstallRetry) return false
    return AdHelper.isInstallError(lastInstallCheckRaw)
  }

  /**
   * Stops the poll and drops both install callbacks, so neither fires later.
   */
  fun clearInstallRetryCallbacks() {
    cancelInstallPoll()
    pendingAfterInstall = null
    pendingInstallTimeout = null
    awaitingInstallRetry = false
  }

  /**
   * Only stores the two callbacks; they fire from an install poll, which starts when the user
   * confirms the install tips.
   */
  fun setInstallRetryCallbacks(
    pendingAfterInstall: (() -> Unit)?,
    pendingInstallTimeout: (() -> Unit)? = null,
  ) {
    this.pendingAfterInstall = pendingAfterInstall
    this.pendingInstallTimeout = pendingInstallTimeout
  }

  /** True while the install tips were shown and the install is awaited. */
  fun isAwaitingInstallRetry(): Boolean = awaitingInstallRetry

  /**
   * Uses the given host when it is not finishing, otherwise the tracker's current activity; with
   * neither it returns false and shows nothing.
   */
  private fun showInstallTips(
    device: ConnectedDevice,
    hostActivity: FragmentActivity? = null,
  ): Boolean {
    val activity = hostActivity?.takeIf { !it.isFinishing }
      ?: (ActivityTracker.getCurrentActivity() as? FragmentActivity)?.takeIf { !it.isFinishing }
      ?: return false.also {
        Logger2.debug(TAG, "showInstallTips: no activity ip=${device.ipAddress}")
      }
    // Overwritten on every call, so the confirm action installs on the device of the latest call.
    pendingInstallDevice = device
    // The display events are logged once per waiting period; repeated calls while awaiting only
    // show the tips again.
    if (!awaitingInstallRetry) {
      awaitingInstallRetry = true
      AnalyticsManager.logEvent("download_fire_mirror_receiver_display", null)
      TestEventLogger.logEvent(null, "download_fire_mirror_receiver_display")
      Logger2.info("statstics", "download_fire_mirror_receiver_display:null")
    }
    // Can be reached from the version-check callback, so the UI work is moved to the activity's UI
    // thread.
    activity.runOnUiThread {
      AutoInstallHelper.runAutoInstall(activity) {
        AnalyticsManager.logEvent("click_fire_mirror_receiver_confirm", null)
        TestEventLogger.logEvent(null, "click_fire_mirror_receiver_confirm")
        Logger2.info("statstics", "click_fire_mirror_receiver_confirm:null")
        // Read when the user confirms, not when the tips were built.
        val installDevice = pendingInstallDevice?.rawDevice as? FireTvDeviceInfo
        if (installDevice != null) {
          ReceiverInstallHelper.checkDevice(installDevice) { success ->
            Logger2.info(TAG, "requestInstall success=$success")
          }
          // The poll starts whatever checkDevice later reports; readiness is decided only by
          // probing.
          startInstallPoll(installDevice)
        }
      }
    }
    return true
  }

  /**
   * Shows the tips for the resolved device on the given host, even when tips are already awaited.
   */
  fun ensureInstallTipsVisible(device: DeviceItem, host: FragmentActivity) {
    showInstallTips(resolveAmazonDevice(device), host)
  }

  /**
   * The first run comes 2 s after start; each run probes on the handler thread, blocking it for
   * the probe's duration.
   */
  private fun startInstallPoll(expectedDevice: FireTvDeviceInfo) {
    cancelInstallPoll()
    var attempts = 0
    val runnable = object : Runnable {
      override fun run() {
        // A run whose token was replaced or cleared ends here without rescheduling.
        if (installPollRunnable !== this) return
        attempts++
        if (isReceiverRuntimeReady()) {
          installPollRunnable = null
          val afterInstall = pendingAfterInstall
          pendingAfterInstall = null
          pendingInstallTimeout = null
          // Both callbacks are cleared before the main-thread post, so neither can fire twice.
          MainHandler.post { afterInstall?.invoke() }
          return
        }
        // After the 90th failed probe the timeout callback runs instead of the next poll.
        if (attempts >= INSTALL_POLL_MAX_ATTEMPTS) {
          installPollRunnable = null
          val onTimeout = pendingInstallTimeout
          pendingAfterInstall = null
          pendingInstallTimeout = null
          MainHandler.post { onTimeout?.invoke() }
          return
        }
        handler.postDelayed(this, INSTALL_POLL_INTERVAL_MS)
      }
    }
    installPollRunnable = runnable
    handler.postDelayed(runnable, INSTALL_POLL_INTERVAL_MS)
  }

  /**
   * Closes the cast status socket with normal-closure code 1000 and clears the device, any strict
   * wait, install check, poll and install callbacks; port is kept.
   */
  fun onDeviceDisconnected() {
    listenStateWebSocket?.close(1000, "")
    listenStateWebSocket = null
    connectedDevice = null
    pendingInstallDevice = null
    cancelReceiverOnlineWait()
    cancelInstallCheckInFlight()
    clearInstallRetryCallbacks()
  }

  /**
   * Read and cleared together, so one preflight skips exactly one install check.
   */
  fun consumeChannelPreflightPassed(): Boolean {
    val passed = channelPreflightPassed
    channelPreflightPassed = false
    return passed
  }

  fun markChannelPreflightPassed() {
    channelPreflightPassed = true
  }

  /**
   * Match order: a connected AMAZON entry with the same id, then the item's own device if AMAZON,
   * then connected AMAZON entries with the same IP, where one match wins and several need a
   * matching id. When nothing matches, the fallback returns even if it is not AMAZON, so callers
   * check the brand.
   */
  fun resolveAmazonDevice(device: DeviceItem): ConnectedDevice {
    val connected = ConnectionManager.getDevicesByStatus()
    connected.firstOrNull { it.id == device.id && it.universalDevice.brand == Brand.AMAZON }
      ?.let { return it.universalDevice }
    val fallback = device.universalDevice
    if (fallback.brand == Brand.AMAZON) return fallback
    val targetIp = device.ip
    if (targetIp.isNotEmpty()) {
      val byIp = connected.filter { it.ip == targetIp && it.universalDevice.brand == Brand.AMAZON }
      // Example: two connected AMAZON entries share the IP and neither id matches, so the case is
      // logged as ambiguous and the fallback is returned.
      when (byIp.size) {
        0 -> Unit
        1 -> return byIp[0].universalDevice
        else -> {
          byIp.firstOrNull { it.id == device.id }?.let { return it.universalDevice }
          Logger2.debug(TAG, "resolveAmazonDevice: ambiguous ip=$targetIp ids=${byIp.map { it.id }}")
        }
      }
    }
    Logger2.debug(TAG, "resolveAmazonDevice: no AMAZON match id=${device.id} ip=$targetIp brand=${fallback.brand}")
    return fallback
  }

  private fun initCastListen(listenPort: String) {
    if (listenPort.isEmpty()) return
    val ip = connectedDevice?.ipAddress ?: return
    val url = "ws://$ip:$listenPort/"
    val client = OkHttpClient()
    listenStateWebSocket = client.newWebSocket(Request.Builder().url(url).build(), CastListenWebSocketListener())
  }

  /**
   * Must run once before any other call: it starts the worker thread, builds the mirror parameters
   * and registers every request observer.
   */
  fun init(context: Context, fmrMiniVision: String = FIRE_RECEIVER_MIN_VERSION) {
    appContext = context.applicationContext
    this.fmrMiniVision = fmrMiniVision
    handlerThread.start()

    // Fixed mirror settings for all sessions; applyMirrorAudioSettings later changes only
    // enableAudio and hasVideo, just before each capture starts. The last three values are two app
    // strings and an intent for MainActivity.
    mirrorParams = MirrorStartParams(
      false,
      "video/avc",
      1920,
      1080,
      4_000_000,
      30,
      1,
      RenderType.Default,
      true,
      "audio/mp4a-latm",
      2,
      44100,
      128000,
      R.drawable.icon_notification_remote,
      appContext.getString(R.string.mirroring_title),
      appContext.getString(R.string.string_click_to_open),
      arrayListOf(Intent(appContext, MainActivity::class.java)),
    )
    // Observers are attached here; without them switchMap never calls its function and no request
    // is sent.
    initCastRequest()
    initMirrorRequest()
  }

  /**
   * Default minimum version for the install check and for AdHelper.isUsableVersion.
   */
  const val FIRE_RECEIVER_MIN_VERSION = "1.2.8"


  /**
   * Each trigger and request pair works the same way: posting to the trigger makes switchMap build
   * a fresh HTTP LiveData, and the observer registered in init handles its answer.
   */
  private val castStartTrigger = MutableLiveData<Map<String, String>>()
  private val castStartRequest = castStartTrigger.switchMap(FireMapLongFunction(0))
  private val castPlayTrigger = MutableLiveData<Long>()
  /**
   * The timestamps posted to the play, pause and stop triggers only mark a new call; the request
   * builders ignore them.
   */
  private val castPlayRequest = castPlayTrigger.switchMap(DeviceFilterFunction(0) as (Long) -> LiveData<ResponseBean<FireReceiverResponseBean>>)
  private val castPauseTrigger = MutableLiveData<Long>()
  private val castPauseRequest = castPauseTrigger.switchMap(DeviceFilterFunction(1) as (Long) -> LiveData<ResponseBean<FireReceiverResponseBean>>)
  private val castSeekTrigger = MutableLiveData<Long>()
  /**
   * The posted position is sent as its decimal string.
   */
  private val castSeekRequest = castSeekTrigger.switchMap { data -> createCastSeekRequest(data) }
  private val castStopTrigger = MutableLiveData<Long>()
  private val castStopRequest = castStopTrigger.switchMap { data -> createCastStopRequest(data) }

  /**
   * A non-null socket stops onCastPlayMediaResponse from opening another one; only
   * onDeviceDisconnected sets it back to null.
   */
  internal var listenStateWebSocket: WebSocket? = null
  // One observer each, so that a repeated init() registers none twice.
  private val castStartObserver = FireReceiverObserverAdapter(FireResponseBeanFunction(0))
  private val castStopObserver = FireReceiverObserverAdapter(FireResponseBeanMapper(0))
  private val mirrorStartObserver = ObserverFunctionAdapter(FireResponseBeanResultFunction())
  private val mirrorStopObserver = ObserverFunctionAdapter(FireResponseBeanFunction(1))
  private val mirrorSetParameterObserver = ObserverFunctionAdapter(FireResponseBeanMapper(1))
  /**
   * Cast listeners are kept in registration order; add refuses duplicates.
   */
  private val castStatusListeners = arrayListOf<CastStatusListener>()

  /**
   * Each observer reads its callback field when the answer arrives, so the answer reaches
   * whichever callback the latest call stored.
   */
  private fun initCastRequest() {
    // Start playback
    castStartRequest.observeForever(castStartObserver)
    castStopRequest.observeForever(castStopObserver)
    // Seek
    castSeekRequest.observeForever(Observer {
      seekCallback?.invoke(it.isSuccess, it.errorMessage)
    })

    castPlayRequest.observeForever(Observer {
      playCallback?.invoke(it.isSuccess, it.errorMessage)
    })
    castPauseRequest.observeForever(Observer {
      pauseCallback?.invoke(it.isSuccess, it.errorMessage)
    })
  }

  /** The receiver's answer to a cast start. */
  fun onCastPlayMediaResponse(response: ResponseBean<FireReceiverResponseBean>) {
    // listenPort is accepted only as a String in the response's nested data map; any other type
    // gives null.
    val listenPort = (response.data?.data?.get("listenPort") as? String)
    Logger2.debug(TAG, if (response.isSuccess) "playMedia success listenPort=$listenPort port=$port ip=${connectedDevice?.ipAddress}" else "playMedia failed error=${response.errorMessage} port=$port ip=${connectedDevice?.ipAddress}")
    playMediaCallback?.invoke(response.isSuccess, response.errorMessage)

    if (response.isSuccess && listenStateWebSocket == null && !listenPort.isNullOrEmpty()) {
      notifyCastStatus(PlayerState.PLAYING)
      initCastListen(listenPort)
    }
  }

  /** The receiver's answer to a cast stop. */
  fun onCastStopResponse(it: ResponseBean<FireReceiverResponseBean>) {
    // The socket is closed but the field keeps its reference.
    listenStateWebSocket?.close(1000, "")
    stopCallback?.invoke(it.isSuccess, it.errorMessage)
  }

  /**
   * Map addition puts action=start last, so it replaces any "action" key the caller passed.
   */
  fun createCastRequest(data: Map<String, String>): LiveData<ResponseBean<FireReceiverResponseBean>> =
    createCastHttpRequest(data + ("action" to "start"))

  private fun createCastStopRequest(action: Long): LiveData<ResponseBean<FireReceiverResponseBean>> =
    createCastHttpRequest(mapOf("action" to "stop"))

  private fun createCastSeekRequest(position: Long): LiveData<ResponseBean<FireReceiverResponseBean>> =
    createCastHttpRequest(mapOf("action" to "seek", "position" to position.toString()))

  fun createCastPlayRequest(time: Long): LiveData<ResponseBean<FireReceiverResponseBean>> =
    createCastHttpRequest(mapOf("action" to "play"))

  fun createCastPauseRequest(time: Long): LiveData<ResponseBean<FireReceiverResponseBean>> =
    createCastHttpRequest(mapOf("action" to "pause"))

  private fun createCastHttpRequest(params: Map<String, String>): LiveData<ResponseBean<FireReceiverResponseBean>> {
    val device = connectedDevice ?: return deviceNotReadyResponse()
    val interfaceClass = HttpClient.create("http://${device.ipAddress}:$port/", CastInterface::class.java)
    return interfaceClass.cast(params)
  }

  /**
   * A LiveData that already holds a bean with DEVICE_NOT_READY_MSG and ErrorType.UNKNOWN, so
   * observers get an answer without any network call.
   */
  private fun deviceNotReadyResponse(): LiveData<ResponseBean<FireReceiverResponseBean>> =
    MutableLiveData<ResponseBean<FireReceiverResponseBean>>(ResponseBean(null, null, DEVICE_NOT_READY_MSG, ErrorType.UNKNOWN))

  /**
   * One slot per action; a new call overwrites the slot, so an earlier caller whose answer comes
   * later is not called.
   */
  private var playCallback: ((Boolean, String?) -> Unit)? = null
  private var pauseCallback: ((Boolean, String?) -> Unit)? = null
  private var seekCallback: ((Boolean, String?) -> Unit)? = null
  private var stopCallback: ((Boolean, String?) -> Unit)? = null
  private var playMediaCallback: ((Boolean, String?) -> Unit)? = null

  /** Plays a remote media URL on the Fire TV receiver via cast. */
  fun playMedia(url: String, type: CastType, title: String, callback: ((Boolean, String?) -> Unit)? = null) {
    // Fails without touching the trigger when no device has been set by a readiness check or
    // preflight.
    if (connectedDevice == null) {
      callback?.invoke(false, DEVICE_NOT_READY_MSG)
      return
    }
    playMediaCallback = callback
    // The type name is uppercased with Locale.ROOT, so the result does not depend on the device's
    // language.
    castStartTrigger.postValue(
      mapOf(
        "type" to type.value.uppercase(Locale.ROOT),
        "url" to url,
        "title" to title,
      )
    )
  }

  fun play(callback: ((Boolean, String?) -> Unit)? = null) {
    if (connectedDevice == null) {
      callback?.invoke(false, DEVICE_NOT_READY_MSG)
      return
    }
    playCallback = callback
    // A fresh timestamp makes each call a new trigger value.
    castPlayTrigger.postValue(System.currentTimeMillis())
  }

  fun pause(callback: ((Boolean, String?) -> Unit)? = null) {
    if (connectedDevice == null) {
      callback?.invoke(false, DEVICE_NOT_READY_MSG)
      return
    }
    pauseCallback = callback
    castPauseTrigger.postValue(System.currentTimeMillis())
  }

  fun seekTo(position: Long, callback: ((Boolean, String?) -> Unit)? = null) {
    if (connectedDevice == null) {
      callback?.invoke(false, DEVICE_NOT_READY_MSG)
      return
    }
    seekCallback = callback
    castSeekTrigger.postValue(position)
  }

  fun stopCast(callback: ((Boolean, String?) -> Unit)? = null) {
    if (connectedDevice == null) {
      callback?.invoke(false, DEVICE_NOT_READY_MSG)
      return
    }
    stopCallback = callback
    castStopTrigger.postValue(System.currentTimeMillis())
  }


  /**
   * Duplicates are refused, so one listener is notified once per event.
   */
  fun addCastStatusListener(listener: CastStatusListener) {
    if (!castStatusListeners.contains(listener)) {
      castStatusListeners.add(listener)
    }
  }

  fun removeCastStatusListener(listener: CastStatusListener) {
    castStatusListeners.remove(listener)
  }

  /**
   * Listeners are notified in registration order while holding the list's lock.
   */
  internal fun notifyCastStatus(playerState: PlayerState) {
    synchronized(castStatusListeners) {
      castStatusListeners.forEach { it.onStatusChange(playerState) }
    }
  }

  internal fun notifyCastProgress(position: Long, duration: Long) {
    castStatusListeners.forEach { it.onProgress(position, duration) }
  }

  private val packetSender: PacketSender by lazy { PacketSender() }

  /**
   * True while the packet sender reports its sockets connected.
   */
  fun isMirror(): Boolean = packetSender.isConnect()

  /**
   * Set in init; reading it earlier throws UninitializedPropertyAccessException.
   */
  private lateinit var mirrorParams: MirrorStartParams
  /**
   * Holds whether HEVC was both requested and supported; retries repost this value, and
   * connectMirrorSockets reads it again.
   */
  private val mirrorStartTrigger = MutableLiveData<Boolean>()
  private val mirrorStartRequest = mirrorStartTrigger.switchMap(FireBooleanMapper())
  /**
   * Sent in every mirror start request; it keeps the last value given to startMirror.
   */
  private var trialDuration = 60L
  private val mirrorProSuccessTrigger = MutableLiveData<Long>()
  private val mirrorSetParameterRequest = mirrorProSuccessTrigger.switchMap { data -> createMirrorSetParameterRequest(data) }
  private val mirrorStopTrigger = MutableLiveData<Long>()
  private val mirrorStopRequest = mirrorStopTrigger.switchMap(FireMapLongFunction(1))
  private val mirrorHeartbeatTrigger = MutableLiveData<Long>()
  private val mirrorHeartbeatRequest = mirrorHeartbeatTrigger.switchMap { data -> createMirrorHeartbeatRequest(data) }
  private val mirrorStatusListeners = arrayListOf<MirrorStatusListener>()
  /**
   * Ticks are ignored; after 5 s it posts a heartbeat, and handleHeartbeatResult restarts it only
   * on success, so heartbeats repeat while they succeed.
   */
  private val mirrorHeartbeat = object : CountDownTimer(5000L, 1000L) {
    override fun onTick(millisUntilFinished: Long) = Unit
    override fun onFinish() {
      mirrorHeartbeatTrigger.postValue(System.currentTimeMillis())
    }
  }

  /**
   * Allows three reposts of the start request before a start error is reported.
   */
  private var mirrorRetryNum = 0
  /**
   * startMirror arms the timeout for 5 s; a start result of any kind removes it, and the retries
   * do not arm it again.
   */
  private val MIRROR_START_TIMEOUT = 5000L
  private val mirrorStartTimeoutRunnable = Runnable { onMirrorStartTimeout() }

  /**
   * Weak, so a closed activity is not held; startCapture stops mirroring when it is gone.
   */
  private var weakActivity: WeakReference<FragmentActivity> = WeakReference(null)

  /**
   * The send-failure callback is what ends mirroring when video packets fail.
   */
  private fun initMirrorRequest() {
    packetSender.addSendCallback(packetSendCallback)
    mirrorStartRequest.observeForever(mirrorStartObserver)
    mirrorStopRequest.observeForever(mirrorStopObserver)
    mirrorSetParameterRequest.observeForever(mirrorSetParameterObserver)
    mirrorHeartbeatRequest.observeForever(Observer { FireEntryFormatter(0).invoke(it) })
  }

  /**
   * enableHevc goes as "true" or "false"; test, trial and watermark are always "false". appContext
   * is needed for the sender id, so init must run first.
   */
  fun createMirrorRequest(enableHevc: Boolean): LiveData<ResponseBean<FireReceiverResponseBean>> = createMirrorHttpRequest(
    mapOf(
      "action" to "play",
      "sender_id" to DeviceUtils.getDeviceId(appContext),
      "sender_type" to "android",
      "enable_hevc" to enableHevc.toString(),
      "test" to false.toString(),
      "trial" to false.toString(),
      "trial_duration" to trialDuration.toString(),
      "watermark" to false.toString(),
    )
  )

  fun createMirrorStopRequest(action: Long): LiveData<ResponseBean<FireReceiverResponseBean>> = createMirrorHttpRequest(
    mapOf("action" to "stop")
  )

  private fun createMirrorSetParameterRequest(action: Long): LiveData<ResponseBean<FireReceiverResponseBean>> = createMirrorHttpRequest(
    mapOf("action" to "set_parameter", "trial" to false.toString(), "watermark" to false.toString())
  )

  private fun createMirrorHeartbeatRequest(p: Long): LiveData<ResponseBean<FireReceiverResponseBean>> = createMirrorHttpRequest(mapOf("action" to "heartbeat"))

  /**
   * Same base URL and port as the cast requests.
   */
  private fun createMirrorHttpRequest(params: Map<String, String>): LiveData<ResponseBean<FireReceiverResponseBean>> {
    val device = connectedDevice ?: return deviceNotReadyResponse()
    val interfaceClass = HttpClient.create("http://${device.ipAddress}:$port/", MirrorInterface::class.java)
    return interfaceClass.mirror(params)
  }

  /**
   * The timeout is removed first, so a late timeout cannot report an error after any answer.
   */
  fun handleMirrorStartResult(response: ResponseBean<FireReceiverResponseBean>) {
    handler.removeCallbacks(mirrorStartTimeoutRunnable)

    // A null body, a failed call or body status 1 all count as a failed start.
    val needRetry = response.data == null || !response.isSuccess || response.data!!.status == 1
    if (needRetry) {
      if (mirrorRetryNum < 3) {
        mirrorRetryNum++
        handler.postDelayed({ mirrorStartTrigger.postValue(mirrorStartTrigger.value) }, 1000L)
      } else {
        // Example: after three retries, a body error "isMirroring" gives RECEIVER_OCCUPIED; any
        // other failure gives RECEIVER_START_FAILED.
        val errType = if (response.data?.errorMessage == "isMirroring") MirrorErrorType.RECEIVER_OCCUPIED else MirrorErrorType.RECEIVER_START_FAILED
        notifyMirrorErrorStatus(errType, response.errorMessage)
      }
    } else {
      // Ports arrive as Double, so 5000.0 becomes 5000; any other type gives null, which
      // connectMirrorSockets reports as an error.
      val videoPort = (response.data?.data?.get("videoPort") as? Double)?.toInt()
      val audioPort = (response.data?.data?.get("audioPort") as? Double)?.toInt()
      // A missing or non-Boolean value counts as no HEVC support.
      val isSupportHEVC = if (response.data?.data?.get("isSupportHEVC") as? Boolean != null) response.data?.data?.get("isSupportHEVC") as Boolean else false

      // Socket connects are moved off the observer's main thread onto the handler thread.
      // The merged FireRunnable, case 0.
      handler.post(FireRunnable(0, videoPort, audioPort, isSupportHEVC))
    }
  }

  private fun onMirrorStartTimeout() {
    notifyMirrorErrorStatus(MirrorErrorType.RECEIVER_START_FAILED, "")
  }

  /**
   * Runs on the handler thread, since the socket connects block.
   */
  fun connectMirrorSockets(videoPort: Int?, audioPort: Int?, isSupportHEVC: Boolean) {
    val ip = connectedDevice?.ipAddress

    // Socket
    if (videoPort != null && audioPort != null && null != ip) {
      val connect = packetSender.connect(ip, videoPort, audioPort)
      if (connect) {
        startCapture()
        // Confirm the encoding of the successful start
        notifyMirrorStartStatus((isSupportHEVC && true == mirrorStartTrigger.value))
      } else {
        notifyMirrorErrorStatus(MirrorErrorType.RECEIVER_START_FAILED, "Socket Connection failure")
      }

      // Heart beat
      mirrorHeartbeatTrigger.postValue(System.currentTimeMillis())
    } else {
      notifyMirrorErrorStatus(MirrorErrorType.RECEIVER_START_FAILED, "videoPort or audioPort == null")
    }
  }

  /**
   * Cancelling the timer first stops further heartbeats after a stop; the listeners hear of a
   * failed stop as CLOSED.
   */
  fun handleMirrorStopResult(response: ResponseBean<FireReceiverResponseBean>) {
    mirrorHeartbeat.cancel()

    var needRetry = response.data == null || !response.isSuccess || response.data!!.status == 1
    if (needRetry) {
      notifyMirrorErrorStatus(MirrorErrorType.CLOSED, response.errorMessage)
    }
  }

  fun handleMirrorSetParameterResult(response: ResponseBean<FireReceiverResponseBean>) {
    val needRetry = response.data == null || !response.isSuccess || response.data!!.status == 1
    if (needRetry) {
      notifyMirrorErrorStatus(MirrorErrorType.CLOSED, response.errorMessage)
    }
  }

  /**
   * A failed heartbeat leaves the timer stopped and notifies no one.
   */
  fun handleHeartbeatResult(response: ResponseBean<FireReceiverResponseBean>) {
    if (response.isSuccess) {
      mirrorHeartbeat.start()
    }
  }

  fun addMirrorStatusListener(listener: MirrorStatusListener) {
    if (!mirrorStatusListeners.contains(listener)) {
      mirrorStatusListeners.add(listener)
    }
  }

  fun removeMirrorStatusListener(listener: MirrorStatusListener) {
    mirrorStatusListeners.remove(listener)
  }

  fun getMirrorStartParams(): MirrorStartParams = mirrorParams

  /**
   * Reads SP_MIRROR_AUDIO (default true) and writes both flags from it, so they always end
   * opposite.
   */
  private fun applyMirrorAudioSettings() {
    val muteMirrorAudio = AppGlobals.spUtils.getBoolean("SP_MIRROR_AUDIO", true)
    mirrorParams.enableAudio = muteMirrorAudio
    mirrorParams.hasVideo = !muteMirrorAudio
  }

  /**
   * HEVC is requested only when the caller wants it and a hardware HEVC encoder exists.
   */
  fun startMirror(activity: FragmentActivity, enableHevc: Boolean, trialDuration: Long? = null) {
    weakActivity = WeakReference(activity)
    trialDuration?.let {
      this.trialDuration = it
    }
    mirrorStartTrigger.postValue(enableHevc && isSupportEncoderHEVC())

    handler.postDelayed(mirrorStartTimeoutRunnable, MIRROR_START_TIMEOUT)
  }

  /**
   * The listener is removed before the stop is posted, so capture events no longer reach this
   * controller; the receiver gets a stop request only if the sockets were connected.
   */
  fun stopMirror() {
    CaptureManager.removeListener(this)
    CaptureManager.postStop()
    if (packetSender.isConnect()) {
      packetSender.disconnect()
      mirrorStopTrigger.postValue(System.currentTimeMillis())
    }
  }

  /**
   * Sends the whole array as one video packet.
   */
  fun sendVideoData(data: ByteArray, timeUs: Long, isKeyFrame: Boolean, isHEVC: Boolean) {
    packetSender.sendVideoPacket(data, data.size, timeUs, isKeyFrame, isHEVC)
  }

  fun sendAudioData(data: ByteArray, buff: ByteBuffer, ptsUs: Long) {
    packetSender.sendAudioPacket(data, buff, data.size, ptsUs)
  }

  /**
   * Used by the install poll on the handler thread: an online probe counts as ready, and otherwise
   * an open TCP connection to the probe's port or DEFAULT_CAST_PORT does; port is not changed.
   */
  private fun isReceiverRuntimeReady(): Boolean {
    val device = connectedDevice ?: pendingInstallDevice ?: return false
    val ip = device.ipAddress
    val probe = probeOnce(ip)
    if (probe != null && probe.receiverOnline) return true
    return isCastHttpReachable(ip, probe?.castPort ?: DEFAULT_CAST_PORT)
  }

  /**
   * Only a video send failure ends mirroring; audio failures are ignored.
   */
  private val packetSendCallback = object : SendCallback {
    override fun onSendFailed(isVideo: Boolean) {
      if (isVideo) {
        stopMirror()
        notifyMirrorStopStatus()
      }
    }
  }

  private fun notifyMirrorStartStatus(isHEVC: Boolean) {
    mirrorStatusListeners.forEach { it.onStart(isHEVC) }
  }

  private fun notifyMirrorStopStatus() {
    mirrorStatusListeners.forEach { it.onStop() }
  }

  private fun notifyMirrorErrorStatus(error: MirrorErrorType, message: String?) {
    mirrorStatusListeners.forEach { it.onError(error, message) }
  }

  /**
   * IDLE and ERROR both stop mirroring and report onStop; CAPTURING reports onMirroring; CUSTOM
   * events are ignored.
   */
  override fun onCaptureEvent(event: CaptureEvent) {
    when (event.type) {
      CaptureEventKind.STATUS -> {
        val state = event.data
        if (state == CaptureState.IDLE) {
          stopMirror()
          notifyMirrorStopStatus()
        } else if (state == CaptureState.CAPTURING) {
          mirrorStatusListeners.forEach { it.onMirroring() }
        }
      }

      CaptureEventKind.ERROR -> {
        stopMirror()
        notifyMirrorStopStatus()
      }

      CaptureEventKind.CUSTOM -> {
      }
    }
  }

  /**
   * The audio flags are applied before the parameters reach CaptureManager; without a live
   * activity mirroring stops and no listener is registered.
   */
  private fun startCapture() {
    applyMirrorAudioSettings()
    val activity = weakActivity.get() ?: return stopMirror()
    // Registered before start, so status events from the start reach onCaptureEvent.
    CaptureManager.addListener(this)
    // The tree's CaptureManager.start takes the encoded-data callback (StartCaptureCallback sends
    // the frames on to the receiver) and reports a failed start as IDLE through onCaptureEvent; the
    // other generation's start callback stands as a comment:
    // CaptureManager.start(activity, object : CaptureStartCallback {
    //   override fun onSuccess() = Unit
    //   override fun onPermissionDenied() = Unit
    //   // A failed start stops mirroring; a denied permission leaves things as they are.
    //   override fun onFailed(message: String?) = stopMirror()
    // }, getMirrorStartParams())
    CaptureManager.start(activity, StartCaptureCallback(), getMirrorStartParams())
  }

  /**
   * Any connect failure gives null, and probeOnce moves on to the next port.
   */
  private fun connectProbeSocket(ip: String, port: Int): Socket? {
    return try {
      Socket().apply {
        soTimeout = PROBE_READ_TIMEOUT_MS
        connect(InetSocketAddress(ip, port), PROBE_CONNECT_TIMEOUT_MS)
      }
    } catch (_: Exception) {
      null
    }
  }

  /**
   * Reads one line as JSON: {"receiver_state":true,"port":9000} gives (true, 9000), and
   * {"receiver_state":false} gives (false, DEFAULT_CAST_PORT). A closed stream or a non-JSON line
   * throws inside the try and the next port is tried; the socket is closed either way.
   */
  private fun probeOnce(ip: String): ProbeSnapshot? {
    for (port in PROBE_PORTS) {
      val socket = connectProbeSocket(ip, port) ?: continue
      try {
        val reader = BufferedReader(InputStreamReader(socket.getInputStream()))
        val line = reader.readLine()
        Logger2.debug(TAG, "probe response ip=$ip port=$port msg=$line")
        val json = JSONObject(line)
        val receiverOnline = json.optBoolean("receiver_state", false)
        val castPort = json.optInt("port", 0).takeIf { it > 0 } ?: DEFAULT_CAST_PORT
        reader.closeQuietly()
        return ProbeSnapshot(receiverOnline, castPort)
      } catch (e: Exception) {
        Logger2.debug(TAG, "probe parse failed ip=$ip port=$port err=${e.message}")
      } finally {
        socket.closeQuietly()
      }
    }
    return null
  }

  /** Probes up to [maxAttempts] times; reports the first online snapshot, else the last offline one, or null when nothing answered. */
  private fun resolveReceiverReadiness(ip: String, maxAttempts: Int, intervalMs: Long, callback: (ProbeSnapshot?) -> Unit) {
    var lastOffline: ProbeSnapshot? = null
    var attempt = 0
    while (attempt < maxAttempts) {
      val snapshot = probeOnce(ip)
      if (snapshot != null && snapshot.receiverOnline) {
        callback(snapshot)
        return
      }
      if (snapshot != null) lastOffline = snapshot
      attempt++
      if (attempt < maxAttempts && intervalMs > 0) Thread.sleep(intervalMs)
    }
    callback(lastOffline)
  }

  /**
   * Only a TCP connect: success means something accepts on that port, with no HTTP exchange.
   */
  private fun isCastHttpReachable(ip: String, castPort: Int): Boolean {
    if (castPort <= 0) return false
    return try {
      val socket = Socket().apply {
        soTimeout = PROBE_READ_TIMEOUT_MS
        connect(InetSocketAddress(ip, castPort), PROBE_CONNECT_TIMEOUT_MS)
      }
      socket.closeQuietly()
      true
    } catch (_: Exception) {
      false
    }
  }

  /**
   * Removes the pending poll and drops the caller's callback.
   */
  fun cancelReceiverOnlineWait() {
    receiverOnlineWaitRunnable?.let { handler.removeCallbacks(it) }
    receiverOnlineWaitRunnable = null
    receiverOnlineWaitCallback = null
  }

  /** Marks the receiver ready when it answers the probe as online or its cast HTTP port accepts a connection. */
  private fun tryMarkReceiverReady(ip: String): Boolean {
    val probe = probeOnce(ip)
    if (probe != null && probe.receiverOnline) {
      applyOnlinePort(probe.castPort)
      return true
    }
    if (probe != null && isCastHttpReachable(ip, probe.castPort)) {
      applyOnlinePort(probe.castPort)
      return true
    }
    if (probe == null && isCastHttpReachable(ip, DEFAULT_CAST_PORT)) {
      applyOnlinePort(DEFAULT_CAST_PORT)
      return true
    }
    return false
  }

  /**
   * Only a probe that reports online counts; a reachable port is not enough here.
   */
  private fun tryMarkReceiverReadyStrict(ip: String): Boolean {
    val probe = probeOnce(ip) ?: return false
    if (!probe.receiverOnline) return false
    applyOnlinePort(probe.castPort)
    return true
  }

  /**
   * A hardware encoder whose name contains "hevc"; below API 29, names starting with "OMX.google."
   * count as software.
   */
  private fun isSupportEncoderHEVC(): Boolean {
    val codecList: Array<MediaCodecInfo> = MediaCodecList(MediaCodecList.REGULAR_CODECS).codecInfos
    for (codecInfo in codecList) {
      val isHardware = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        codecInfo.isHardwareAccelerated
      } else {
        !codecInfo.name.startsWith("OMX.google.", ignoreCase = true)
      }
      if (codecInfo.isEncoder && codecInfo.name.contains("hevc", ignoreCase = true) && isHardware) {
        return true
      }
    }
    return false
  }

  /**
   * On proceed, the install wait ends; otherwise tips show only when no install is already
   * awaited, a host exists and AdHelper.isUsableVersion accepts the raw result. The callback is
   * always called once with the result.
   */
  private fun runPreflightInstallCheck(
    installOk: Boolean,
    hostActivity: FragmentActivity?,
    device: ConnectedDevice,
    callback: (Boolean) -> Unit,
  ) {
    val result = shouldProceedAfterInstallCheck(installOk)
    if (result) {
      awaitingInstallRetry = false
      AutoInstallHelper.postToUiThread()
    } else if (!awaitingInstallRetry && hostActivity != null) {
      if (AdHelper.isUsableVersion(lastInstallCheckRaw, fmrMiniVision)) {
        showInstallTips(device, hostActivity)
      }
    }
    callback(result)
  }

  private fun launchReceiver(device: ConnectedDevice, callback: (Boolean) -> Unit) {
    launchReceiverWithRetry(device, 0, callback)
  }

  /**
   * Any code in 200..299 counts as a launch; any other code counts as a failed launch.
   */
  private fun launchReceiverWithRetry(device: ConnectedDevice, attempt: Int, callback: (Boolean) -> Unit) {
    Logger2.debug(TAG, "launchReceiver attempt=${attempt + 1}/$LAUNCH_MAX_ATTEMPTS ip=${device.ipAddress}")
    // The Fire TV's HTTPS remote answers the app launch with its HTTP status: a 2xx is a launch.
    // The merged FireBooleanFunction: the launch's result goes on to postLaunchReceiverWithRetry.
    RemoteController.connect(device.id, device.ipAddress, RECEIVER_PACKAGE) { code ->
      FireBooleanFunction(device, attempt, callback).invoke(code in 200..299)
    }
  }

  /**
   * Moves the follow-up to the handler thread, since it probes with blocking sockets.
   */
  fun postLaunchReceiverWithRetry(device: ConnectedDevice, attempt: Int, callback: (Boolean) -> Unit, launchOk: Boolean) {
    handler.post { handleLaunchResult(device, attempt, callback, launchOk) }
  }

  /**
   * A failed launch is retried at once with no delay; attempts 0, 1 and 2 give at most three
   * launches.
   */
  private fun handleLaunchResult(device: ConnectedDevice, attempt: Int, callback: (Boolean) -> Unit, launchOk: Boolean) {
    if (!launchOk) {
      if (attempt + 1 < LAUNCH_MAX_ATTEMPTS) {
        launchReceiverWithRetry(device, attempt + 1, callback)
      } else {
        Logger2.debug(TAG, "launchReceiver: launchApp failed")
        callback(false)
      }
      return
    }
    waitReceiverOnlineAfterLaunch(device, attempt, callback)
  }

  /**
   * After a launch, probes up to five times 1 s apart; each failed round uses one launch attempt.
   */
  private fun waitReceiverOnlineAfterLaunch(device: ConnectedDevice, attempt: Int, callback: (Boolean) -> Unit) {
    handler.post {
      // The merged FireSnapshotIndexFunction: handleOnlineAfterLaunchProbe.
      resolveReceiverReadiness(device.ipAddress, ONLINE_POLL_MAX_ATTEMPTS, ONLINE_POLL_INTERVAL_MS, FireSnapshotIndexFunction(device, attempt, callback))
    }
  }

  /**
   * After a launch, an online probe wins; otherwise an open connection to the probe's port, or to
   * the default port when nothing answered, is enough; else a relaunch, or false after the third
   * attempt.
   */
  fun handleOnlineAfterLaunchProbe(callback: (Boolean) -> Unit, device: ConnectedDevice, attempt: Int, probe: ProbeSnapshot?) {
    if (probe != null && probe.receiverOnline) {
      applyOnlinePort(probe.castPort)
      callback(true)
      return
    }
    if (isCastHttpReachable(device.ipAddress, probe?.castPort ?: DEFAULT_CAST_PORT)) {
      Logger2.debug(TAG, "launchReceiver: probe miss/offline but cast HTTP reachable ip=${device.ipAddress}")
      applyOnlinePort(probe?.castPort ?: DEFAULT_CAST_PORT)
      callback(true)
      return
    }
    if (attempt + 1 < LAUNCH_MAX_ATTEMPTS) {
      Logger2.debug(TAG, "launchReceiver: not online, retry launch")
      launchReceiverWithRetry(device, attempt + 1, callback)
    } else {
      Logger2.debug(TAG, "launchReceiver: receiver not online after launch")
      callback(false)
    }
  }

  /**
   * Starts with three quick probes on the handler thread.
   */
  private fun ensureReceiverOnline(device: ConnectedDevice, callback: (Boolean) -> Unit) {
    val ip = device.ipAddress
    handler.post {
      // The merged FireSnapshotFunction: onEnsureOnlineProbe.
      resolveReceiverReadiness(ip, QUICK_PROBE_MAX_ATTEMPTS, 0L, FireSnapshotFunction(device, callback))
    }
  }

  /**
   * An online reply is ready at once; an offline reply gets the warm wait; no reply tries the
   * default port, then a launch.
   */
  fun onEnsureOnlineProbe(device: ConnectedDevice, firstProbe: ProbeSnapshot?, callback: (Boolean) -> Unit) {
    val ip = device.ipAddress
    if (firstProbe != null && firstProbe.receiverOnline) {
      applyOnlinePort(firstProbe.castPort)
      Logger2.debug(TAG, "ensureReceiverOnline: probe online port=${firstProbe.castPort}")
      callback(true)
      return
    }
    if (firstProbe != null) {
      Logger2.debug(TAG, "ensureReceiverOnline: probe alive offline port=${firstProbe.castPort}, warm wait ip=$ip")
      // The merged FireSnapshotBooleanFunction, case 0: onWarmWaitProbe.
      resolveReceiverReadiness(ip, OFFLINE_WARM_WAIT_ATTEMPTS, OFFLINE_WARM_WAIT_INTERVAL_MS, FireSnapshotBooleanFunction(device, firstProbe, callback))
    } else if (isCastHttpReachable(ip, DEFAULT_CAST_PORT)) {
      Logger2.debug(TAG, "ensureReceiverOnline: no probe, cast HTTP reachable ip=$ip")
      applyOnlinePort(DEFAULT_CAST_PORT)
      callback(true)
    } else {
      launchReceiver(device, callback)
    }
  }

  /**
   * resolveReceiverReadiness gives null when nothing answered during the warm wait, so the first
   * snapshot's port is kept.
   */
  fun onWarmWaitProbe(firstProbe: ProbeSnapshot, callback: (Boolean) -> Unit, device: ConnectedDevice, warmProbe: ProbeSnapshot?) {
    val ip = device.ipAddress
    val probe = warmProbe ?: firstProbe
    if (probe.receiverOnline) {
      applyOnlinePort(probe.castPort)
      callback(true)
      return
    }
    if (isCastHttpReachable(ip, probe.castPort)) {
      Logger2.debug(TAG, "ensureReceiverOnline: cast HTTP reachable while probe offline")
      applyOnlinePort(probe.castPort)
      callback(true)
      return
    }
    launchReceiver(device, callback)
  }

  /**
   * The callback is kept in a shared field, so only the latest waiter is answered. Each run probes
   * before checking the 5 s deadline, and one probe can take up to about 12 s, so the wait can run
   * past the deadline.
   */
  private fun ensureReceiverOnlineWithWait(device: ConnectedDevice, callback: (Boolean) -> Unit) {
    receiverOnlineWaitCallback = callback
    val deadline = System.currentTimeMillis() + RECEIVER_ONLINE_WAIT_MS
    val runnable = object : Runnable {
      override fun run() {
        // Cleared while running, so finishReceiverOnlineWait does not remove a runnable that is
        // executing.
        receiverOnlineWaitRunnable = null
        if (tryMarkReceiverReadyStrict(device.ipAddress)) {
          finishReceiverOnlineWait(true)
          return
        }
        if (System.currentTimeMillis() < deadline) {
          receiverOnlineWaitRunnable = this
          handler.postDelayed(this, ONLINE_POLL_INTERVAL_MS)
          return
        }
        // Wait budget spent: fall back to the probe/launch path.
        ensureReceiverOnline(device) { ready -> finishReceiverOnlineWait(ready) }
      }
    }
    handler.post(runnable)
  }

  /**
   * The callback is read and cleared together, so the waiter is answered at most once.
   */
  private fun finishReceiverOnlineWait(result: Boolean) {
    receiverOnlineWaitRunnable?.let { handler.removeCallbacks(it) }
    receiverOnlineWaitRunnable = null
    val callback = receiverOnlineWaitCallback
    receiverOnlineWaitCallback = null
    callback?.invoke(result)
  }

  /**
   * Ends the install wait, stops the poll and drops any in-flight check without calling its
   * callbacks.
   */
  fun resetInstallUiState() {
    awaitingInstallRetry = false
    cancelInstallPoll()
    cancelInstallCheckInFlight()
    // TouchpadState (the install prompt's other holder, which nothing in the first commit sets) is
    // missing; this line stands as a comment until it comes in:
    // TouchpadState.reset()
    AutoInstallHelper.postToUiThread()
  }
}

/** Un-merged from the minifier-merged app.util.AdHelper: its two receiver-install checks. */
private object AdHelper {
  /**
   * The two error markers; the install-check timeout writes "install_check_failed" itself.
   */
  fun isInstallError(raw: String): Boolean =
    raw == "install_service_unavailable" || raw == "install_check_failed"

  /**
   * True when ReceiverInstallHelper.isVersionAtLeast(raw, minVersion) is false and raw is not an
   * error marker, so a timed-out check never shows tips from here.
   */
  fun isUsableVersion(raw: String, minVersion: String): Boolean =
    !ReceiverInstallHelper.isVersionAtLeast(raw, minVersion) && !isInstallError(raw)
}
