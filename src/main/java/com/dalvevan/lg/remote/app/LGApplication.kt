/*
 * Starts the process-wide subsystems when the process starts, and tears them down again in
 * `onTerminate`. `onCreate` runs one long, ordered sequence on the main thread: launch flags and
 * preference stores, then billing, remote config and analytics, then a dedicated thread and
 * `Handler` per subsystem. After that come the TV connectors picked from
 * `ConnectionManager.supportedBrands`, then mirroring and cast wiring, ad and attribution SDKs,
 * Room databases and IoT discovery. Most subsystems are objects whose static fields are filled in
 * here. A handler, context or store must therefore be assigned before any step that posts to it or
 * reads it. `onTerminate` removes listeners, stops servers and quits threads.
 */
package com.dalvevan.lg.remote.app

import android.content.Intent
import androidx.room.Room
import dramerex.ReferralInstallPrefs
import airplay.AirPlayDiscovery
import android.app.Application
import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Handler
import android.provider.Settings
import androidtv.AndroidTvListener
import androidx.core.content.ContextCompat
import app.attribution.PreferenceStore as LaunchFlags
import androidx.lifecycle.ProcessLifecycleOwner
import ads.init.AdConfig2
import ads.init.AdRevenueTracker
import ads.init.BigoInitListener
import ads.InterstitialGate
import ads.InterstitialScreenOnReceiver
import ads.InterstitialStateListener
import ads.init.NativeAdListener
import ads.init.RemoteFetchListener
import ads.init.ScreenOnReceiver
import app.ui5.ActivityLifecycleTracker
import app.ui5.ActivityTracker as AppForegroundTracker
import app.autoconnect.AutoConnectManager
import app.autoconnect.AutoConnectInit
import app.bridge.SdkCallbacks
import app.dispatch2.CaptureManager
import app.cast2.CastFacade
import app.cast2.CastInitCoroutine
import app.cast2.FireCastSession
import cast.stats.CastStatsHolder
import app.media3.SharedConfig
import app.media3.RegistryHolder
import chromecast.CastSessionManager
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.LogLevel
import com.adjust.sdk.DeviceSearchStartTask
import app.attribution.AdjustAttributionListener
import com.amazon.whisperplay.fling.media.controller.DiscoveryController
import com.amazon.whisperplay.install.InstallDiscoveryController
import com.dalvevan.airplay_mirror_sender.AirPlayController
import com.dalvevan.airplay_mirror_sender.AirPlayDeviceController
import com.dalvevan.android_tv.AndroidTVRemoteController
import com.dalvevan.googlecast_sender.GoogleCastSenderManager
import com.dalvevan.lg.remote.R
import com.dalvevan.lg.remote.feature.channel.apps.AppCache
import com.dalvevan.lg.remote.feature.channel.apps.AppFavorite
import com.dalvevan.lg.remote.feature.channel.apps.AppListLoader
import com.dalvevan.lg.remote.infra.analytics.PrivateDeviceSearchManager
import com.dalvevan.lg.remote.infra.util.PaywallGate
import com.dalvevan.lg.remote.receiver.fire.FireReceiverController
import com.dalvevan.lg.remote.receiver.fire.FireReceiverMirrorProvider
import com.dalvevan.lg.remote.receiver.fire.FireSupplier
import com.dalvevan.lg.remote.receiver.fire.FireValueSupplier
import com.dalvevan.lg.remote.receiver.fire.ReceiverActionRunnable
import com.dalvevan.lg.remote.receiver.roku.CleanupTask
import com.dalvevan.lg.remote.receiver.roku.RokuCleanupRunnable
import com.dalvevan.lg.remote.receiver.roku.RokuListSupplier
import com.dalvevan.lg.remote.receiver.roku.RokuReceiverMirrorProvider
import com.dalvevan.m3u8mirror.M3U8MirrorManager
import com.dalvevan.webmirror.WebMirrorManager
import com.common.impl.amazon.https.TokenCache
import com.connectsdk.discovery.DiscoveryManager
import discovery.DiscoveryStarter
import com.connectsdk.service.DLNAService
import com.connectsdk.service.BriverenTVService
import com.connectsdk.service.SonyLegacyService
import com.connectsdk.service.HisenseService
import com.connectsdk.service.RokuService
import com.connectsdk.service.SamsungLegacyService
import com.connectsdk.service.TizenService
import com.connectsdk.service.VizioService
import com.connectsdk.service.WebOSTVService
import com.google.android.ump.UserMessagingPlatform
import common.GroupPicker
import app.tasks.ConnectionManager
import app.ui4.PrefsStore
import connection.ConnectionRunnable
import control.UniversalDeviceControl
import app.functions.CoreUtils
import device.Brand
import device.DeviceControlImpl
import display.RemoteDisplayPrefs
import app.cast.player.CastPlayer
import remote.pairing.CastProviderHolder
import app.scheduler.FavoritesHelper
import fireinstall.FireAppInstaller
import app.remote2.FireTvController
import app.remote2.RemoteController
import guide.GuideManager
import app.input.InputFacade
import app.discovery.DiscoveryInitTask
import app.discovery.IotDiscovery
import iot.IotSearchTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.mirror.AirPlayMirrorProvider
import app.mirror.GoogleCastMirrorProvider
import app.mirror.MirrorFacade
import mirror.WebMirrorProvider
import app.mirror.WebOsMirrorProvider
import network.NetworkMonitor
import app.tutorial.PreferenceStore as TutorialState
import paywall.CastDeviceRegistry
import paywall.ConfigFetchListener
import paywall.PaywallIapListener
import app.solvaro.AppPrefs
import providers.DefaultSupplier
import receiver.ReceiverSuppliers
import remote.market.Market
import remote.market.analytics.AnalyticsManager
import remote.market.config.ConfigManager
import remote.market.iap.IAPManager
import retry.ServerRestartTask
import sdkcontrol.ConnectSdkConfig
import sdkcontrol.ConnectSdkController
import sg.bigo.ads.BigoAdSdk
import sg.bigo.ads.api.AdConfig
import ssdp.SsdpDiscovery
import stats.SearchStatsTimer
import app.core.LazyInvocable
import app.core.MultiRunnable
import app.analytics.DurationBuckets
import app.analytics.PaywallGroupCache
import app.analytics.CheckUserInstalledCoroutine
import app.analytics.LaunchStats
import tutorial.TutorialStateHolder
import util.LogUtil
import util.MainHandler
import util.PreferenceStore
import app.ui4.ToastUtils

/**
 * As an `Application` subclass named in the manifest, one instance exists per process. `onCreate`
 * runs on the main thread before any activity, service or receiver of the app is created.
 */
open class LGApplication : Application() {

    /**
     * Wall-clock milliseconds taken in `onCreate`, right after the install flag is written. It
     * stays 0 until then.
     */
    @JvmField
    var startTime = 0L

    /**
     * `mInstance` is assigned in the constructor, so it is set before `onCreate`. Its Context
     * methods work only once the framework has attached the base context. Callers reach it in
     * the forms below, all reading the same instance.
     */
    companion object {
        lateinit var mInstance: LGApplication

        /** The same instance: a static field for Java callers, a property for Kotlin ones. */
        @get:JvmName("instanceProperty")
        @set:JvmName("setInstanceProperty")
        lateinit var instance: LGApplication

        @JvmStatic
        fun getInstance(): LGApplication = mInstance

        @JvmStatic
        fun instance(): LGApplication = mInstance

        @JvmStatic
        fun get(): LGApplication = mInstance

        @JvmStatic
        fun appContext(): Context = mInstance.applicationContext

        @JvmStatic
        fun getAppContext(): Context = mInstance.applicationContext

        fun getApplicationContext(): Context = mInstance.applicationContext
    }

    /**
     * Another static entry point that returns `mInstance`, for callers that go through a nested
     * object rather than the companion.
     */
    object AppAccessor {
        @JvmStatic
        fun getInstance(): LGApplication = mInstance
    }

    /**
     * Same as `AppAccessor`: a nested object whose static `getInstance` returns `mInstance`.
     */
    object InstanceHolder {
        @JvmStatic
        fun getInstance(): LGApplication = mInstance
    }

    /**
     * Both fields are set here. Reading either one before an `LGApplication` has been constructed
     * throws `UninitializedPropertyAccessException`.
     */
    init {
        mInstance = this
        instance = this
    }

    override fun onCreate() {
        super.onCreate()

        // The first launch only sets the launch flag; later launches assign the missing groups
        val statusStore = PreferenceStore(applicationContext, "LG_STATUS_SP")
        // `launchFlags` and `groupCache` are layered over `statusStore`, so all three read and
        // write the `LG_STATUS_SP` file.
        val launchFlags = LaunchFlags(statusStore)
        val groupCache = PaywallGroupCache(launchFlags)
        val groupLock = PaywallGroupCache.lock
        // Group lookup and assignment happen under the lock shared through
        // `PaywallGroupCache.lock`. Other code holding that lock cannot see a half-assigned state.
        synchronized(groupLock) {
            // Example: on the first run the flag is absent, so only "true" is stored. On the next
            // run the flag is present, so a missing style group is picked with
            // `GroupPicker.pick(null)` and stored, and a missing paywall group is requested
            // through `fetchGroup(null)`.
            if (launchFlags.getNonEmptyString("v2_1_5_launched") != null) {
                if (groupCache.findCachedGroup("v2_1_5_style_group") == null) {
                    synchronized(groupLock) {
                        if (groupCache.findCachedGroup("v2_1_5_style_group") == null) {
                            statusStore.putString("v2_1_5_style_group", GroupPicker.pick(null).groupId)
                        }
                    }
                }
                if (groupCache.findCachedGroup("v2_1_5_paywall_group") == null) {
                    groupCache.fetchGroup(null)
                }
            } else {
                launchFlags.storage.putString("v2_1_5_launched", "true")
            }
        }

        // The tutorial state holder must be set here, because the install check below reads its
        // preferences.
        TutorialStateHolder.state = TutorialState(getSharedPreferences("tutorial_state", MODE_PRIVATE))

        val statisticsPrefs = getSharedPreferences("statstics", MODE_PRIVATE)
        val updaterPrefs = getSharedPreferences("UPDATER", MODE_PRIVATE)
        // Any trace of an earlier install counts: a stored last version above 0 in either file, or
        // a first-open day of 0 or more. Example: a fresh install has none of these keys, so the
        // defaults 0, -1 and 0 make this false.
        val hasPreviousInstall = statisticsPrefs.getInt("SP_LAST_VERSION", 0) > 0 ||
            statisticsPrefs.getInt("SP_FIRST_OPEN_DAY", -1) >= 0 ||
            updaterPrefs.getInt("SP_LAST_VERSION", 0) > 0
        val tutorialPrefs = TutorialStateHolder.state.preferences
        // The flag is written only once. Later launches find the key and keep the first answer,
        // even after the statistics files change.
        if (!tutorialPrefs.contains("new_install")) {
            tutorialPrefs.edit().putBoolean("new_install", !hasPreviousInstall).apply()
        }

        startTime = System.currentTimeMillis()

        getSharedPreferences("pam_history", MODE_PRIVATE)

        ConfigManager.init(this, R.xml.remote_config_defaults, R.raw.remote_config_defaults_amazon)

        // The product-id lists come from `CastDeviceRegistry`. The billing listener is registered
        // right after `init`, before any other startup step touches billing.
        IAPManager.init(this, CastDeviceRegistry.getInAppProductIds(), CastDeviceRegistry.getSubscriptionProductIds(), "YOUR_PLAY_LICENSE_PUBLIC_KEY")

        IAPManager.registerListener(PaywallIapListener())

        ConfigManager.registerOnFetchResultListener(ConfigFetchListener())

        AnalyticsManager.init(this)

        val searchThread = PrivateDeviceSearchManager.workerThread
        searchThread.start()
        // `also` stores the new `Handler` in `PrivateDeviceSearchManager.handler` before the start
        // task is posted. That task, and anything it schedules, can then find the handler.
        Handler(searchThread.looper).also { PrivateDeviceSearchManager.handler = it }.post(DeviceSearchStartTask(1, this))

        LaunchStats.spUtils = PreferenceStore(this, "statstics")
        // This runs on the IO dispatcher in `GlobalScope`. It is not tied to any lifecycle and is
        // not awaited, so startup continues while it runs.
        GlobalScope.launch(Dispatchers.IO) { CheckUserInstalledCoroutine(this@LGApplication).checkUserHasInstalled() }

        GuideManager.tutorialProvider = TutorialStateHolder()

        ReceiverSuppliers.fireSupplier = FireSupplier(1)
        ReceiverSuppliers.rokuSupplier = DefaultSupplier(3)

        ConnectionManager.appContext = applicationContext
        // `ConnectionManager.appContext` is set here. It is read again later when the Wi-Fi
        // receiver is registered, so it must be assigned first.
        ConnectionManager.spUtils = PrefsStore(this, "ConnectManager")

        RemoteDisplayPrefs.store = PreferenceStore(applicationContext, "RemoteDisplay")

        SearchStatsTimer.warmup()

        val connectionThread = ConnectionManager.connectionThread
        // The connection thread is started before its looper is read, so the handler is bound to a
        // running loop. The same start-then-`Handler` order repeats for every worker thread below.
        connectionThread.start()
        ConnectionManager.handler = Handler(connectionThread.looper)

        val enabledBrands = ConnectionManager.supportedBrands
        // A `LinkedHashSet` keeps the insertion order and drops repeats. Example: brands
        // {`LG_WEBOS`, `HISENSE`, `DLNA`} give [`WebOSTVService`, `DLNAService`,
        // `HisenseService`]. `DLNAService` appears once, although three branches add it.
        val servicesToRegister = LinkedHashSet<Class<*>>()
        if (enabledBrands.contains(Brand.LG_WEBOS)) {
            servicesToRegister.add(WebOSTVService::class.java)
            servicesToRegister.add(DLNAService::class.java)
        }
        if (enabledBrands.contains(Brand.LG_BriveRen)) {
            servicesToRegister.add(BriverenTVService::class.java)
        }
        if (enabledBrands.contains(Brand.SAMSUNG_TIZEN) || enabledBrands.contains(Brand.OTHER_TIZEN)) {
            servicesToRegister.add(TizenService::class.java)
        }
        if (enabledBrands.contains(Brand.SAMSUNG_LEGACY)) {
            servicesToRegister.add(SamsungLegacyService::class.java)
        }
        if (enabledBrands.contains(Brand.ROKU)) {
            servicesToRegister.add(RokuService::class.java)
        }
        if (enabledBrands.contains(Brand.VIZIO)) {
            servicesToRegister.add(VizioService::class.java)
        }
        if (enabledBrands.contains(Brand.SONY_LEGACY)) {
            servicesToRegister.add(SonyLegacyService::class.java)
        }
        if (enabledBrands.contains(Brand.HISENSE)) {
            servicesToRegister.add(HisenseService::class.java)
            if (!enabledBrands.contains(Brand.LG_WEBOS)) {
                servicesToRegister.add(DLNAService::class.java)
            }
        }
        if (enabledBrands.contains(Brand.DLNA)) {
            servicesToRegister.add(DLNAService::class.java)
        }
        val connectSdkServices = servicesToRegister.toList()

        // These parameters are copied into `UniversalDeviceControl.params` and from there into the
        // connectors. `PARAMS_CAST_ONLY` must stay a `Boolean`, because the `AMAZON` branch casts
        // it with `as Boolean`.
        val config = buildMap<String, Any> {
            put("PARAMS_CAST_ONLY", false)
            put("PARAMS_APPLICATION_CONTEXT_TO_SUBMODULE", mInstance)
            put("PARAMS_APP_NAME", getString(R.string.app_name))
            put("PARAMS_CHROMECAST_CONTROLLER_CHROMECAST_APPLICATION_ID", "YOUR_CAST_APP_ID")
            put("PARAMS_ROKU_RECEIVER_ID", "YOUR_ROKU_CHANNEL_ID")
        }
        val application = mInstance

        val controlThread = UniversalDeviceControl.handlerThread
        controlThread.start()
        UniversalDeviceControl.handler = Handler(controlThread.looper)

        try {
            // The nullable cast lets a missing service fall through: the safe call below then
            // skips registration. Any exception from registering is printed, and startup continues
            // without the network callback.
            val connectivityManager = application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            NetworkMonitor.connectivityManager = connectivityManager
            val networkCallback = NetworkMonitor.networkCallback
            val networkRequest = NetworkMonitor.networkRequest
            NetworkMonitor.connectivityManager?.registerNetworkCallback(networkRequest, networkCallback)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val wifiStateFilter = IntentFilter()
        wifiStateFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED")
        // Registered on `application`, which is this same object. That is why `onTerminate` can
        // unregister it with a plain `unregisterReceiver`.
        ContextCompat.registerReceiver(application, NetworkMonitor.wifiStateReceiver, wifiStateFilter, ContextCompat.RECEIVER_EXPORTED)
        NetworkMonitor.addListener(UniversalDeviceControl.networkListener)

        val controlBrands = UniversalDeviceControl.brands
        controlBrands.addAll(enabledBrands)
        val controlParams = UniversalDeviceControl.params
        controlParams.putAll(config)

        // The Connect SDK connector is added only when at least one brand it handles is enabled.
        if (controlBrands.contains(Brand.SAMSUNG_TIZEN) || controlBrands.contains(Brand.SAMSUNG_LEGACY) ||
            controlBrands.contains(Brand.ROKU) || controlBrands.contains(Brand.LG_WEBOS) ||
            controlBrands.contains(Brand.LG_BriveRen) || controlBrands.contains(Brand.DLNA) ||
            controlBrands.contains(Brand.VIZIO) || controlBrands.contains(Brand.SONY_LEGACY) ||
            controlBrands.contains(Brand.HISENSE)) {
            UniversalDeviceControl.addConnector(ConnectSdkController)
            // `CHROMECAST`, `AMAZON` and `APPLE` are removed because each gets its own connector
            // below. Example: enabled {`ROKU`, `CHROMECAST`, `APPLE`} leaves [`ROKU`].
            val connectSdkBrands = ArrayList<Brand>()
            connectSdkBrands.addAll(enabledBrands)
            connectSdkBrands.remove(Brand.CHROMECAST)
            connectSdkBrands.remove(Brand.AMAZON)
            connectSdkBrands.remove(Brand.APPLE)
            for ((key, value) in controlParams) {
                ConnectSdkConfig.params[key] = value
            }
            val sdkBrands = ConnectSdkController.supportedBrands
            sdkBrands.clear()
            sdkBrands.addAll(connectSdkBrands)
            // `DiscoveryManager` is initialised on the main thread before the starter task is
            // posted to the search thread. `onTerminate` later calls its `destroy` and
            // `getInstance`.
            DiscoveryManager.init(application.applicationContext)
            val sdkThread = ConnectSdkController.handlerThread
            sdkThread.start()
            Handler(sdkThread.looper).also { ConnectSdkController.searchHandler = it }
                .post(DiscoveryStarter(application, connectSdkBrands, connectSdkServices))
            ConnectSdkController.eventListener = UniversalDeviceControl.eventHandler
        }

        val castAppId = controlParams["PARAMS_CHROMECAST_CONTROLLER_CHROMECAST_APPLICATION_ID"]
        // The cast connector needs a non-empty `String` id. A missing key, another type, or ""
        // skips `CastSessionManager` entirely.
        if (controlBrands.contains(Brand.CHROMECAST) && castAppId is String && castAppId.length > 0) {
            UniversalDeviceControl.addConnector(CastSessionManager)
            MainHandler.post(MultiRunnable(2, application, castAppId))
        }

        if (controlBrands.contains(Brand.AMAZON)) {
            UniversalDeviceControl.addConnector(FireTvController)
            // Only the `PARAMS_CAST_ONLY` entry is read. With the map built above it sets
            // `useListener` to `false`. A non-`Boolean` value would throw `ClassCastException`.
            for ((key, value) in controlParams) {
                if (key == "PARAMS_CAST_ONLY") {
                    FireTvController.useListener = value as Boolean
                }
            }
            // `application` must be set before discovery starts. `onTerminate` reads it to stop
            // the same discovery.
            FireTvController.application = application
            DiscoveryController(application).start(FireTvController.discoveryListener)
            LogUtil.d("FireTvController", "Fling discovery started")
            val ssdpListener = FireTvController.ssdpListener
            val ssdpListeners = SsdpDiscovery.listeners
            // Contains-checks here and below keep a listener or search target from being added
            // twice when this setup runs again.
            if (!ssdpListeners.contains(ssdpListener)) {
                ssdpListeners.add(ssdpListener)
            }
            SsdpDiscovery.search(listOf("urn:dial-multiscreen-org:service:dial:1",
                "urn:schemas-upnp-org:device:tvdevice:1"))
            InstallDiscoveryController(application).start(FireTvController.installListener)
            val installThread = FireAppInstaller.workerThread
            installThread.start()
            FireAppInstaller.workHandler = Handler(installThread.looper)
            FireAppInstaller.clientKey = application.getString(R.string.client_key)
            TokenCache.init(application)
            val tokenListener = FireTvController.tokenListener
            val installListeners = FireAppInstaller.listeners
            if (!installListeners.contains(tokenListener)) {
                installListeners.add(tokenListener)
            }
            // The two DIAL and TV-device targets are also kept in `SsdpDiscovery.searchTargets`,
            // besides being searched once on the line above.
            val searchTargets = SsdpDiscovery.searchTargets
            if (!searchTargets.contains("urn:dial-multiscreen-org:service:dial:1")) {
                searchTargets.add("urn:dial-multiscreen-org:service:dial:1")
            }
            if (!searchTargets.contains("urn:schemas-upnp-org:device:tvdevice:1")) {
                searchTargets.add("urn:schemas-upnp-org:device:tvdevice:1")
            }
            FireTvController.listener = UniversalDeviceControl.dispatcher
            if (!RemoteController.eventListeners.contains(FireTvController.deviceListener)) {
                RemoteController.eventListeners.add(FireTvController.deviceListener)
            }
        }

        val apple = Brand.APPLE
        if (controlBrands.contains(apple)) {
            UniversalDeviceControl.addConnector(AirPlayDiscovery)
            val appleBrands = listOf(apple)
            // A Thread can be started only once, and a second `start()` throws
            // `IllegalThreadStateException`. The `initialized` flag keeps a repeated call from
            // reaching it.
            if (!AirPlayDiscovery.initialized) {
                AirPlayDiscovery.initialize(application, appleBrands)
            }
            val airPlayListeners = AirPlayDiscovery.listeners
            val deviceListener = UniversalDeviceControl.deviceListener
            if (!airPlayListeners.contains(deviceListener)) {
                airPlayListeners.add(deviceListener)
            }
            AirPlayDeviceController.listener = deviceListener
            UniversalDeviceControl.addConnector(AirPlayDeviceController)
        }

        val androidTvBrands = ArrayList<Brand>()
        if (controlBrands.contains(Brand.ANDROID_TV)) {
            androidTvBrands.add(Brand.ANDROID_TV)
        }
        if (controlBrands.contains(Brand.GOOGLE_TV)) {
            androidTvBrands.add(Brand.GOOGLE_TV)
        }
        // The controller is reached by reflection: the `INSTANCE` field, then `init(Context,
        // List)` and `addListener(AndroidTvListener)`. `getDeclared*` needs exact parameter types
        // declared on that class. An exception thrown inside `init` or `addListener` arrives
        // wrapped in `InvocationTargetException` and is logged by the last catch.
        if (androidTvBrands.isNotEmpty()) {
            try {
                val controllerClass = AndroidTVRemoteController::class.java
                val controller = controllerClass.getDeclaredField("INSTANCE").get(null)
                UniversalDeviceControl.addConnector(controller as DeviceControlImpl)
                controllerClass.getDeclaredMethod("init", Context::class.java, List::class.java)
                    .invoke(controller, application, androidTvBrands)
                controllerClass.getDeclaredMethod("addListener", AndroidTvListener::class.java)
                    .invoke(controller, UniversalDeviceControl.androidTvListener)
                LogUtil.d("UniversalDeviceControl", "AndroidTVRemoteController init ok brands=$androidTvBrands")
            } catch (e: ClassNotFoundException) {
                LogUtil.e("UniversalDeviceControl", "AndroidTVRemoteController class not found", e)
            } catch (e: NoSuchMethodException) {
                LogUtil.e("UniversalDeviceControl", "AndroidTVRemoteController method not found", e)
            } catch (e: NoSuchFieldException) {
                LogUtil.e("UniversalDeviceControl", "AndroidTVRemoteController field not found", e)
            } catch (e: Exception) {
                LogUtil.e("UniversalDeviceControl", "AndroidTVRemoteController init failed", e)
            }
        }

        // The `registered` flag keeps the forwarder from being added twice. `onTerminate` clears
        // it when it removes the forwarder.
        if (!DeviceStatusDispatcher.registered) {
            UniversalDeviceControl.eventListeners.add(DeviceStatusDispatcher.forwarder)
            DeviceStatusDispatcher.registered = true
        }
        DeviceStatusDispatcher.addListener(ConnectionManager.deviceListener)

        LogUtil.d("Connect|ALL|init", "UDC initialized, enabledBrands=$enabledBrands connectSdkServices=$connectSdkServices")

        ConnectionManager.updateWifiState()

        val networkIntentFilter = IntentFilter("android.net.wifi.WIFI_STATE_CHANGED")
        // This uses `ConnectionManager.appContext`, set earlier in `onCreate`. `onTerminate`
        // unregisters the receiver from that same context.
        ContextCompat.registerReceiver(ConnectionManager.appContext, ConnectionManager.wifiReceiver, networkIntentFilter, ContextCompat.RECEIVER_EXPORTED)

        SsdpDiscovery.search(listOf(
            "urn:lge-com:service:webos-second-screen:1",
            "roku:ecp",
            "upnp:rootdevice",
            "urn:dial-multiscreen-org:service:dial:1",
            "urn:samsung.com:device:RemoteControlReceiver:1"
        ))
        // Devices already in `SsdpDiscovery.devices` are replayed to the search manager. A list
        // copy of the values is iterated rather than the live map view.
        for (device in SsdpDiscovery.devices.values.toList()) {
            PrivateDeviceSearchManager.onDeviceFound(device)
        }

        ConnectionManager.searchStatsTimer.start()

        val appContext = applicationContext
        CaptureManager.appContext = appContext
        val captureThread = CaptureManager.handlerThread
        captureThread.start()
        CaptureManager.handler = Handler(captureThread.looper)

        WebMirrorManager.init(appContext, 9490, "webmirror/index.html", "webmirror", 8180)

        M3U8MirrorManager.workerThread.start()
        M3U8MirrorManager.port = 9480
        // `port` is assigned before the init task is posted to the mirror worker's handler.
        M3U8MirrorManager.getHandler().post(DiscoveryInitTask(appContext, 1))

        try {
            System.loadLibrary("sender")
        } catch (e: UnsatisfiedLinkError) {
            // Runs without the native sender library when it cannot be loaded
        }
        val castSenderThread = GoogleCastSenderManager.workerThread
        castSenderThread.start()
        GoogleCastSenderManager.handler = Handler(castSenderThread.looper)

        // `externalCacheDir` is null when external storage is unavailable. The internal cache
        // directory is used then, and the token file name is appended to whichever path is chosen.
        val cacheDirPath = appContext.externalCacheDir?.absolutePath
            ?: appContext.cacheDir.absolutePath
        AirPlayController.init(cacheDirPath + "/ap_token_file", appContext.getString(R.string.app_name))

        // Every mirror provider reports to the one `MirrorFacade.callbacks` object. The Fire
        // receiver also registers it explicitly afterwards.
        val mirrorListener = MirrorFacade.callbacks
        WebOsMirrorProvider.callback = mirrorListener
        WebMirrorProvider.listener = mirrorListener
        // Nothing in the first commit sets the HLS provider's listener; it gets the facade's, as the other providers do.
        app.mirror.M3u8MirrorProvider.callback = mirrorListener
        GoogleCastMirrorProvider.listener = mirrorListener
        AirPlayMirrorProvider.listener = mirrorListener
        RokuReceiverMirrorProvider.setStateListener(mirrorListener)
        FireReceiverMirrorProvider.setStateListener(mirrorListener)
        FireReceiverMirrorProvider.ensureListenerRegistered()

        FireReceiverController.init(appContext, "1.2.8")

        FavoritesHelper.context = applicationContext
        val favoritesThread = FavoritesHelper.workerThread
        favoritesThread.start()
        FavoritesHelper.workHandler = Handler(favoritesThread.looper)
        DeviceStatusDispatcher.addListener(FavoritesHelper.statusListener)

        val inputThread = InputFacade.inputThread
        inputThread.start()
        InputFacade.handler = Handler(inputThread.looper)
        DeviceStatusDispatcher.addListener(InputFacade.eventListener)

        val castEngine: CastPlayer = CastStatsHolder.getTracker()
        val engineThread = castEngine.handlerThread
        engineThread.start()
        castEngine.handler = Handler(engineThread.looper)
        castEngine.castImpl = CastFacade
        castEngine.castCallback = RegistryHolder
        castEngine.castSession = SharedConfig
        CastFacade.castListener = CastStatsHolder.getTracker()
        // Reading `providerLazy.value` creates the provider now, if it does not exist yet, so it
        // has a listener before any cast work starts.
        CastProviderHolder.providerLazy.value.listener = CastFacade.castListener

        val castStatusListener = FireCastSession.statusCallback
        // Remove-then-add leaves exactly one registration of this callback in the Fire receiver,
        // even if it was already registered.
        FireReceiverController.removeCastStatusListener(castStatusListener)
        FireReceiverController.addCastStatusListener(castStatusListener)

        // The merged CastStartupTask, case 2: the cast sessions follow the connection state.
        CastFacade.scope.launch { CastInitCoroutine.collectConnectionState() }

        // Reading `mediaContext.value` and `localMediaSource.value` creates the local media
        // source, if it does not exist yet, before its server is started.
        val localMediaSource = CastFacade.mediaContext.value.localMediaSource.value
        try {
            localMediaSource.server.start()
        } catch (e: Exception) {
            e.printStackTrace()
            // If the server fails to start, a restart task is posted 10000 ms later instead of
            // failing startup. Startup itself continues at once.
            MainHandler.postDelayed(10000L, ServerRestartTask(3, localMediaSource))
        }

        val autoConnectThread = AutoConnectManager.handlerThread
        autoConnectThread.start()
        AutoConnectManager.handler = Handler(autoConnectThread.looper)
        AutoConnectManager.spUtils = PrefsStore(this, "AUTO_CONNECT")
        // A missing key defaults to `true`, and the value is written back, so the key exists from
        // now on. Example: on a fresh install `allowNonPowerOn` becomes `true` and
        // `AUTO_CONNECT_STATE` is stored as `true`.
        val autoConnectEnabled = AutoConnectManager.spUtils.getBoolean("AUTO_CONNECT_STATE", true)
        AutoConnectManager.allowNonPowerOn = autoConnectEnabled
        AutoConnectManager.spUtils.putBoolean("AUTO_CONNECT_STATE", autoConnectEnabled)
        // A missing device name, or a null from `getString`, becomes "". That value is stored back
        // the same way.
        val lastDevice = AutoConnectManager.spUtils.prefs.getString("AUTO_CONNECT_DEVICE", "") ?: ""
        AutoConnectManager.deviceName = lastDevice
        AutoConnectManager.spUtils.putString("AUTO_CONNECT_DEVICE", lastDevice)
        val connectionListeners = ConnectionManager.listeners
        if (!connectionListeners.contains(AutoConnectManager)) {
            connectionListeners.add(AutoConnectManager)
        }
        AutoConnectManager.scope.launch { AutoConnectInit().run() }

        AdConfig2.context = this
        // `Settings.System.getString` returns null for an absent key, which is not "true". Ads are
        // switched off only when the setting exists and equals "true".
        if (Settings.System.getString(contentResolver, "firebase.test.lab") != "true") {
            AdConfig2.adsDisabled = false
        } else {
            AdConfig2.adsDisabled = true
        }
        // If a config update already succeeded before this point, ads pick it up now. Fetch
        // results that arrive later reach the `RemoteFetchListener` registered next.
        if (ConfigManager.isConfigUpdateSuccess()) {
            AdConfig2.remoteConfigFetched = true
            AdConfig2.refreshRemoteConfig()
        }
        ConfigManager.registerOnFetchResultListener(RemoteFetchListener())

        UserMessagingPlatform.getConsentInformation(this)

        // "<package>_preferences" is the file name `PreferenceManager` uses for an app's default
        // shared preferences.
        AppPrefs.appDefaultSP = getSharedPreferences(packageName + "_preferences", MODE_PRIVATE)

        AppForegroundTracker.addListener(NativeAdListener())
        // `ACTION_SCREEN_ON` is delivered only to receivers registered at runtime, so these cannot
        // be moved to the manifest. Both are registered as not exported.
        ContextCompat.registerReceiver(
            applicationContext,
            ScreenOnReceiver(),
            IntentFilter(Intent.ACTION_SCREEN_ON),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )

        // The background flag is copied before the state listener is added. The gate therefore
        // starts from the current foreground state.
        InterstitialGate.wasInBackground = AppForegroundTracker.isInBackground
        AppForegroundTracker.addListener(InterstitialStateListener())
        ContextCompat.registerReceiver(
            applicationContext,
            InterstitialScreenOnReceiver(),
            IntentFilter(Intent.ACTION_SCREEN_ON),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )

        AdRevenueTracker.spUtils = PreferenceStore(this, "SP_TAI_CHI")
        CoreUtils.startThread(31, LazyInvocable(7, this))

        val bigoConfig = AdConfig.Builder()
            .setAppId("YOUR_BIGO_APP_ID")
            .setDebug(false)
            .build()
        BigoAdSdk.initialize(this, bigoConfig, BigoInitListener())

        ToastUtils.appContext = this
        // Starts from the launch time rather than 0.
        ToastUtils.lastToastTime = System.currentTimeMillis()

        CoreUtils.sharedConfig = PreferenceStore(this, "settings")

        ReferralInstallPrefs.spUtils = PreferenceStore(applicationContext, "referral_install")

        val appListThread = AppListLoader.workerThread
        appListThread.start()
        AppListLoader.workHandler = Handler(appListThread.looper)
        val appListListener = AppListLoader.statusListener
        val favoritesListeners = FavoritesHelper.listeners
        // The contains-check keeps one copy of the listener. `onTerminate` removes it again.
        if (!favoritesListeners.contains(appListListener)) {
            favoritesListeners.add(appListListener)
        }

        // `build()` does not open the database file; Room opens it on first use. By default,
        // queries issued on the main thread throw.
        AppCache.database = Room.databaseBuilder(
            this,
            AppCache.AppDatabase::class.java,
            "app.db"
        ).build()

        AppFavorite.database = Room.databaseBuilder(
            this,
            AppFavorite.FavoriteDatabase::class.java,
            "favorite.db"
        ).build()

        // Both trackers are registered at the end of `onCreate`, so no activity starts before
        // them.
        registerActivityLifecycleCallbacks(ActivityLifecycleTracker())
        ProcessLifecycleOwner.get().lifecycle.addObserver(AppForegroundTracker.ProcessLifecycleObserver())

        Market.init(this, mapOf("BUGLY_ID" to "YOUR_BUGLY_APP_ID"))

        PreferenceStore(this, "LG_STATUS_SP").also { PaywallGate.spUtils = it }
            .getBoolean("SP_KEY_HYBRID3", false)
        PaywallGate.notificationsEnabled = PaywallGate.spUtils.getBoolean("SP_KEY_NOTIFICATIONS", false)

        DurationBuckets.prefs = PreferenceStore(this, "adjust_data")
        val adjustConfig = AdjustConfig(
            this,
            "YOUR_ADJUST_APP_TOKEN",
            "production",
            true
        )
        // `SUPPRESS` takes effect only because the constructor's last argument allows suppressing
        // logs.
        adjustConfig.setLogLevel(LogLevel.SUPPRESS)
        // Both listeners are set on the config before `initSdk`, which reads them from it.
        adjustConfig.setOnDeferredDeeplinkResponseListener(SdkCallbacks(6))
        adjustConfig.setOnAttributionChangedListener(AdjustAttributionListener(this))
        Adjust.initSdk(adjustConfig)

        val iotLock = IotDiscovery.lock
        // Under `IotDiscovery.lock`, the discovery thread, context and scan handler are set up at
        // most once, and `initialized` records it.
        synchronized(iotLock) {
            if (!IotDiscovery.initialized) {
                val iotContext = applicationContext
                IotDiscovery.appContext = iotContext
                val iotThread = IotDiscovery.discoveryThread
                iotThread.start()
                Handler(iotThread.looper).also { IotDiscovery.scanHandler = it }
                    .post(DiscoveryInitTask(iotContext, 0))
                IotDiscovery.initialized = true
            }
        }
        // The `return` statements leave `onCreate` itself, not just this block. Any startup step
        // added below this point is skipped once discovery has started.
        synchronized(iotLock) {
            if (!IotDiscovery.initialized) {
                LogUtil.w("IotDiscovery", "start() called before init(); ignoring")
                return
            }
            // Discovery was already started
            if (IotDiscovery.started) {
                return
            }
            NetworkMonitor.addListener(IotDiscovery.networkCallback)
            IotDiscovery.started = true
        }
        // The first search is posted only after `started` is set and the network callback is
        // attached. A null handler skips it.
        IotDiscovery.scanHandler?.post(IotSearchTask())
    }

    /**
     * The platform calls `onTerminate` only in emulated process environments. On a device the
     * process is killed without it.
     */
    override fun onTerminate() {
        super.onTerminate()
        FavoritesHelper.listeners.remove(AppListLoader.statusListener)

        // Cancelling the scope stops the connection-state collector launched in `onCreate` before
        // the local media server is stopped.
        CastFacade.scope.cancel()
        CastFacade.mediaContext.value.localMediaSource.value.server.stop()
        CastProviderHolder.release()
        CastFacade.provider?.disconnect()

        // The suppliers are swapped for different implementations, not set to null. Code that
        // reads them after teardown still gets a value.
        ReceiverSuppliers.fireSupplier = FireValueSupplier(7)
        ReceiverSuppliers.rokuSupplier = RokuListSupplier(2)

        FavoritesHelper.release()
        val statusListeners = DeviceStatusDispatcher.listeners
        statusListeners.remove(FavoritesHelper.statusListener)
        statusListeners.remove(InputFacade.eventListener)
        InputFacade.handler.post(ReceiverActionRunnable(2))

        // `unregisterReceiver` throws `IllegalArgumentException` for a receiver that is not
        // registered. `runCatching` swallows that.
        runCatching {
            ConnectionManager.appContext.unregisterReceiver(ConnectionManager.wifiReceiver)
        }

        // Clearing the dispatcher's list also drops `ConnectionManager.deviceListener`. This step
        // runs only when the forwarder was registered.
        if (DeviceStatusDispatcher.registered) {
            UniversalDeviceControl.eventListeners.remove(DeviceStatusDispatcher.forwarder)
            DeviceStatusDispatcher.registered = false
            DeviceStatusDispatcher.listeners.clear()
        }

        FireTvController.listener = null
        RemoteController.eventListeners.remove(FireTvController.deviceListener)
        val fireApplication = FireTvController.application
        // `stop` runs only when an application was recorded for Fling discovery.
        if (fireApplication != null) {
            DiscoveryController(fireApplication).stop()
            LogUtil.d("FireTvController", "Fling discovery stopped")
        }
        FireTvController.application = null
        val ssdpListener = FireTvController.ssdpListener
        val ssdpListeners = SsdpDiscovery.listeners
        if (ssdpListeners.contains(ssdpListener)) {
            ssdpListeners.remove(ssdpListener)
        }
        InstallDiscoveryController(this).stop()
        val tokenListener = FireTvController.tokenListener
        val installListeners = FireAppInstaller.listeners
        if (installListeners.contains(tokenListener)) {
            installListeners.remove(tokenListener)
        }
        // Pending work is dropped first. `quit` then ends the looper without running anything
        // still queued.
        FireAppInstaller.workHandler.removeCallbacksAndMessages(null)
        FireAppInstaller.workerThread.looper.quit()

        DiscoveryManager.getInstance()?.removeListener(ConnectSdkController.discoveryListener)
        DiscoveryManager.destroy()
        val connectedDevices = ConnectSdkController.devicesByIp
        // Each known device is disconnected and loses its listener before the map is cleared, so
        // no entry remains attached after teardown.
        for ((_, entry) in connectedDevices) {
            entry.device.disconnect()
            entry.device.removeListener(ConnectSdkController.deviceListener)
        }
        connectedDevices.clear()

        // Both listener removals in this method lock on the `NetworkMonitor` object itself.
        synchronized(NetworkMonitor) {
            NetworkMonitor.listeners.remove(UniversalDeviceControl.networkListener)
        }
        NetworkMonitor.connectivityManager?.unregisterNetworkCallback(NetworkMonitor.networkCallback)
        // The Wi-Fi receiver was registered on this same `Application`, so it is unregistered from
        // `this`.
        unregisterReceiver(NetworkMonitor.wifiStateReceiver)

        val castListener = UniversalDeviceControl.discoveryListener
        val castListeners = CastSessionManager.listeners
        if (castListeners.contains(castListener)) {
            castListeners.remove(castListener)
        }

        MainHandler.post(ConnectionRunnable(1))

        // Cancelling the scope stops the `AutoConnectInit` coroutine if it is still running. The
        // manager is then detached from connection events.
        AutoConnectManager.scope.cancel()
        ConnectionManager.listeners.remove(AutoConnectManager)

        synchronized(NetworkMonitor) {
            NetworkMonitor.listeners.remove(IotDiscovery.networkCallback)
        }
        synchronized(IotDiscovery.lock) {
            // Clearing `started` under the lock lets the start guard in `onCreate` run again after
            // the fields below are reset.
            IotDiscovery.started = false
        }
        IotDiscovery.scanHandler?.post(RokuCleanupRunnable(1))
        IotDiscovery.mainHandler.post(CleanupTask(3))
        try {
            // The 100 ms pause gives the two posted cleanup tasks time to run before the discovery
            // thread is told to quit. An interrupt is re-flagged on the current thread, not
            // swallowed.
            Thread.sleep(100L)
        } catch (e: InterruptedException) {
            Thread.currentThread().interrupt()
        }
        val iotThread = IotDiscovery.discoveryThread
        // `quitSafely` still runs messages already due, such as the cleanup just posted, and drops
        // delayed ones. `join` waits up to 1000 ms for the thread to end.
        iotThread.quitSafely()
        try {
            iotThread.join(1000L)
        } catch (e: InterruptedException) {
            Thread.currentThread().interrupt()
        }
        // All fields are reset under the lock, `initialized` last, so the init block in `onCreate`
        // would set everything up afresh.
        synchronized(IotDiscovery.lock) {
            IotDiscovery.scanHandler = null
            IotDiscovery.ssdpScanner = null
            IotDiscovery.appContext = null
            IotDiscovery.wlanScanning = false
            IotDiscovery.initialized = false
        }
    }
}
