/*
 * Hosts the main screen: a five-page ViewPager2 that only the bottom tab bar can switch, with a
 * mini player above the tabs. onCreate builds the tabs and pages, records open counts and days in
 * preferences, starts a flexible in-app update check, and chooses between the launch ad and the
 * subscribe page. handleLaunchIntent runs from onCreate and again from onNewIntent. Foreground and
 * background callbacks count returns from the background. onResume records the current day for
 * rating and finishes downloaded updates, while onSaveInstanceState stores fragments under the
 * same names onCreate reads back.
 */
package com.dalvevan.lg.remote.ui.activity

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.graphics.Insets
import androidx.core.os.bundleOf
import androidx.viewpager2.widget.ViewPager2
import appinfo.UserProperties
import base.AppStateNotifier
import base.TabFragmentAdapter
import com.dalvevan.lg.remote.AppPreferences
import com.dalvevan.lg.remote.R
import com.dalvevan.lg.remote.databinding.ActivityMainBinding
import com.dalvevan.lg.remote.databinding.ViewMainTabBottomItemBinding
import com.dalvevan.lg.remote.subscribe.SubscribeManager
import com.dalvevan.lg.remote.ui.fragment.AppsFragment
import com.dalvevan.lg.remote.ui.fragment.CastFragment
import com.dalvevan.lg.remote.ui.fragment.MirrorFragment
import com.dalvevan.lg.remote.ui.fragment.RemoteFragment
import com.dalvevan.lg.remote.ui.fragment.SettingsFragment
import com.dalvevan.lg.remote.ui.view.ExitNativeDialog
import com.dalvevan.lg.remote.utils.AceDialogHolder
import com.dalvevan.lg.remote.utils.AppReviewUtil
import com.google.android.gms.tasks.Task
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import config.FeatureFlags
import config.ForegroundObserver
import dialog.AceDialog
import ext.AceDialogListener
import ext.ViewExt
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.system.exitProcess
import launch.LaunchAd
import launch.LaunchAdConfig
import main.SourceType
import media.MediaPlayManager
import rate.RateCounter
import record.AppOpenRecorder
import remote.common.media.MediaItem
import remote.common.ui.TabBindingFragment
import remote.market.analytics.AnalyticsManager
import remote.market.google.InstallReferrerUploader
import tracking.DottingUtil
import u12b.ueduec.bi
import u12bi.uefi.pk
import util.PrefsStore
import util.ViewPagerHelper

/**
 * The activity's binding supplies the pager, the tab bar and the mini player used throughout.
 */
class MainActivity : TransparentStatusBarBindingActivity<ActivityMainBinding>() {

    private var pendingTabPosition: Int = 0
    private var lastBackPressTime: Long = 0L
    /**
     * Page order here must match the order of tabs, because a tab position is used directly as a
     * pager index; the center tab maps to MirrorFragment.
     */
    private val fragments = ArrayList<TabBindingFragment<*>>()
    /**
     * The value is only read in onCreate, when the tab list is built.
     */
    private val centerTab: Lazy<TabItem> =
        lazy { TabItem(R.drawable.selector_ic_center, getString(R.string.tab_center)) }

    private lateinit var tabs: ArrayList<TabItem>

    private var updateManager: AppUpdateManager? = null
    private var installStateListener: InstallStateUpdatedListener? = null

    /**
     * Set on going to the background only until the first return has been seen; after that,
     * backstageSwitched keeps it from being set again.
     */
    private var wasInBackground = false
    private var backstageSwitched = false
    private var backstageSwitchCount = 0

    /**
     * On the first return, both branches run in the same call, so the first return logs
     * "first_backstage_switch_foreground" and also "backstage_switch_foreground" with status "1".
     * Later returns log only the second event. For example, the sixth return logs status ">5".
     */
    override fun onAppForeground() {
        if (wasInBackground) {
            wasInBackground = false
            backstageSwitched = true
            AnalyticsManager.logEvent("first_backstage_switch_foreground", null)
            DottingUtil.onEvent(null, "first_backstage_switch_foreground")
        }
        if (backstageSwitched) {
            backstageSwitchCount++
            val statusValue = if (backstageSwitchCount > 5) ">5" else backstageSwitchCount.toString()
            val eventParams = bundleOf("status" to statusValue)
            AnalyticsManager.logEvent("backstage_switch_foreground", eventParams)
            DottingUtil.onEvent(eventParams, "backstage_switch_foreground")
        }
    }

    override fun onAppBackground() {
        if (!backstageSwitched) {
            wasInBackground = true
        }
    }

    /**
     * Applies the top inset as the pager's top margin and the bottom inset to the tab bar. The
     * mini player's peek height then equals the tab bar height at the moment of this call.
     */
    override fun onInsetsApplied(insets: Insets) {
        val vpFragments = binding.vpFragments
        val lp = vpFragments.layoutParams as ViewGroup.MarginLayoutParams
        lp.topMargin = insets.top
        vpFragments.layoutParams = lp
        ViewExt.applyBottomInset(binding.tabBottom, insets.bottom)
        val tabH = binding.tabBottom.height
        binding.miniPlay.setPeekHeight(tabH)
    }

    fun handleLaunchIntent(
        intent: Intent?,
        fromCreate: Boolean,
    ) {
        // A null intent counts as no deep link. Only this boolean extra selects the dialog branch;
        // otherwise the referrer path runs, and only when called from onCreate.
        if (intent?.getBooleanExtra(ACE_DEEPLINK_KEY, false) ?: false) {
            // Negative day counts are clamped to 0 before logging.
            val lastDays = maxOf(0, AppOpenRecorder.lastDaysLogon)
            val params = bundleOf(
                "source" to "direct_open",
                "last_days_logon" to lastDays
            )
            AnalyticsManager.logEvent("brazil_seven_notopen_ace_open_app", params)
            DottingUtil.onEvent(params, "brazil_seven_notopen_ace_open_app")
            // The dialog is kept in AceDialogHolder and reused, so repeated deep links show the
            // same instance instead of building a new one.
            if (AceDialogHolder.dialog == null) {
                AceDialogHolder.dialog = AceDialog().apply {
                    this.listener = AceDialogListener(
                        this@MainActivity,
                        true
                    )
                }
            }
            AceDialogHolder.dialog?.show(supportFragmentManager)
        } else if (fromCreate) {
            if (InstallReferrerUploader.referrerUpdated()) {
                val appFromReferrer = InstallReferrerUploader.getReferrer()
                // The match is case-sensitive, because ignoreCase is false.
                if (appFromReferrer.isNotEmpty() && appFromReferrer.contains("brazil_seven_notopen", false)) {
                    val lastDays = maxOf(0, AppOpenRecorder.lastDaysLogon)
                    val params = bundleOf(
                        "source" to "bv_download_open",
                        "last_days_logon" to lastDays
                    )
                    AnalyticsManager.logEvent("brazil_seven_notopen_ace_open_app", params)
                    DottingUtil.onEvent(params, "brazil_seven_notopen_ace_open_app")
                }
            } else {
                InstallReferrerUploader.setReferrerUpdateCallback {
                }
            }
        }
    }

    /**
     * The mini player is shown only while MediaPlayManager has a current item. With no item it is
     * hidden and reset, so no stale item stays in it.
     */
    fun updateMiniPlayer() {
        val item: MediaItem? = MediaPlayManager.instance.currentItem()
        binding.miniPlay.visibility = if (item != null) View.VISIBLE else View.GONE
        item?.let { binding.miniPlay.setMediaItem(it, false) } ?: binding.miniPlay.reset()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        pk.process(this)
        bi.b(this)
        super.onCreate(savedInstanceState)

        // The contains check keeps an activity recreation from adding the same listener to the
        // shared list twice.
        ForegroundObserver.let { p0 ->
            val listeners: CopyOnWriteArrayList<AppStateNotifier.Listener> = AppStateNotifier.listeners
            if (!listeners.contains(p0)) {
                listeners.add(p0)
            }
        }

        // Written by the tab select handler below.
        var previousPosition = 0

        binding.miniPlay.setMiniPlayCallback {
            updateMiniPlayer()
        }
        // Runs once on creation; the callback above refreshes it later.
        updateMiniPlayer()

        tabs = arrayListOf(
            TabItem(R.drawable.selector_ic_remote, getString(R.string.tab_remote)),
            TabItem(R.drawable.selector_ic_app, getString(R.string.tab_apps)),
            centerTab.value,
            TabItem(R.drawable.selector_ic_cast, getString(R.string.tab_cast)),
            TabItem(R.drawable.selector_ic_settings, getString(R.string.tab_settings)),
        )

        fragments.clear()
        // After a recreation, each fragment is looked up under the name that onSaveInstanceState
        // used. A page that was not saved falls back to a new instance, so the list always holds
        // five pages in tab order.
        if (savedInstanceState != null) {
            fragments.add(
                (supportFragmentManager.getFragment(
                    savedInstanceState,
                    "RemoteFragment"
                ) ?: RemoteFragment()) as TabBindingFragment<*>
            )
            fragments.add(
                (supportFragmentManager.getFragment(
                    savedInstanceState,
                    "AppsFragment"
                ) ?: AppsFragment()) as TabBindingFragment<*>
            )
            fragments.add(
                (supportFragmentManager.getFragment(
                    savedInstanceState,
                    "MirrorFragment"
                ) ?: MirrorFragment()) as TabBindingFragment<*>
            )
            fragments.add(
                (supportFragmentManager.getFragment(
                    savedInstanceState,
                    "CastFragment"
                ) ?: CastFragment()) as TabBindingFragment<*>
            )
            fragments.add(
                (supportFragmentManager.getFragment(
                    savedInstanceState,
                    "SettingsFragment"
                ) ?: SettingsFragment()) as TabBindingFragment<*>
            )
        } else {
            fragments.add(RemoteFragment())
            fragments.add(AppsFragment())
            fragments.add(MirrorFragment())
            fragments.add(CastFragment())
            fragments.add(SettingsFragment())
        }
        binding.vpFragments.apply {
            isUserInputEnabled = false
            // With five pages the limit is 4, so every page stays alive and keeps its state while
            // the user switches tabs.
            offscreenPageLimit = fragments.size - 1
            adapter = TabFragmentAdapter(fragments, this@MainActivity)
            ViewPagerHelper.attachFragments(
                this,
                0,
                fragments,
            )
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    pendingTabPosition = position
                }
            })
        }
        // Adds one bottom view per tab in list order, so the tab view index equals the pager page
        // index.
        for (item in tabs) {
            val tabItemBinding = ViewMainTabBottomItemBinding.inflate(layoutInflater)
            tabItemBinding.apply {
                tvText.text = item.text
                ivIcon.setImageResource(item.iconRes)
            }

            binding.tabBottom.addTabView(tabItemBinding.root)
        }

        binding.tabBottom.apply {
            setSelectedTab(0)
            // Ignores a reselect of the current tab. Page changes skip the scroll animation
            // because swiping is disabled.
            setOnSelectHandler { position ->
                if (position != previousPosition) {
                    previousPosition = position
                    binding.vpFragments.setCurrentItem(position, false)
                }
            }
        }

        // 86400000 ms = one day
        AppOpenRecorder.spUtils.putInt((System.currentTimeMillis() / 86400000L).toInt(), "SP_LAST_LOGON")
        // The counter is incremented, then read back. For example, 4 earlier opens become 5, which
        // sets open_five_notvip for a user who is not VIP.
        val appOpenTimes = AppOpenRecorder.spUtils.preferences.getInt("SP_APP_OPEN_COUNT", 0)
        AppOpenRecorder.spUtils.putInt(appOpenTimes + 1, "SP_APP_OPEN_COUNT")
        if (AppOpenRecorder.spUtils.preferences.getInt("SP_APP_OPEN_COUNT", 0) >= 5) {
            if (!SubscribeManager.isVip()) {
                Firebase.analytics.setUserProperty("open_five_notvip", "1")
            }
        }
        // The first-open day is written only while the stored value is still at the default -1, so
        // later opens never overwrite it.
        if (AppOpenRecorder.spUtils.preferences.getInt("SP_FIRST_OPEN_DAY", -1) < 0) {
            AppOpenRecorder.spUtils.putInt((System.currentTimeMillis() / 86400000L).toInt(), "SP_FIRST_OPEN_DAY")
        }

        val brand = Build.BRAND
        val model = Build.MODEL
        UserProperties.set("app_version", "2.0.5")
        // Brand and model are joined with an underscore, giving a value such as "brand_model".
        UserProperties.set("phone_model", "${brand}_${model}")
        UserProperties.set("android_version", Build.VERSION.RELEASE)

        // A flexible update is offered only when the store's version code is above the saved
        // SP_LAST_VERSION, not merely when any update exists.
        val lastVersion = AppPreferences.store.preferences.getInt("SP_LAST_VERSION", 0)
        val appUpdateManager = AppUpdateManagerFactory.create(applicationContext)
        val task: Task<AppUpdateInfo> = appUpdateManager.appUpdateInfo
        task.addOnSuccessListener { info ->
            if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                && info.availableVersionCode() > lastVersion
                && info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
            ) {
                appUpdateManager.startUpdateFlowForResult(info, AppUpdateType.FLEXIBLE, this, 0)
            }
        }
        // The listener is kept in fields so that onDestroy can unregister it from the same
        // manager.
        val installListener = InstallStateUpdatedListener { state ->
            if (state.installStatus() == InstallStatus.DOWNLOADED) {
                appUpdateManager.completeUpdate()
            }
        }
        appUpdateManager.registerListener(installListener)
        updateManager = appUpdateManager
        installStateListener = installListener

        if (packageManager.hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR)) {
            val params = bundleOf("phone_brand" to "${brand}_${model}")
            AnalyticsManager.logEvent("infrared_ray_phone", params)
            DottingUtil.onEvent(params, "infrared_ray_phone")
        }

        AppReviewUtil.init(this)

        // With no ready ad, an empty ad unit id or blocked launch ads, the subscribe page opens at
        // once. Otherwise it waits for onClosed after the ad.
        if (!LaunchAd.isReady || LaunchAd.adUnitId.length <= 0 || LaunchAdConfig.isBlocked()) {
            if (SubscribeManager.canShowOnLaunch() && !SubscribeManager.isVip()) {
                SubscribeActivity.SubscribeLauncher.launch(this, SourceType.OpenApp)
            }
        }

        LaunchAd.onClosed = {
            if (SubscribeManager.canShowOnLaunch() && !SubscribeManager.isVip()) {
                SubscribeActivity.SubscribeLauncher.launch(this, SourceType.OpenApp)
            }
        }
        var adShowing = false
        // The ad is marked as showing only when it is ready, not blocked and has a non-empty unit
        // id. These are the same cases in which the subscribe page is deferred to onClosed.
        if (LaunchAd.isReady && !LaunchAdConfig.isBlocked()) {
            if (LaunchAd.adUnitId.length != 0) {
                LaunchAd.show()
                adShowing = true
            }
        } else {
            adShowing = false
        }
        LaunchAd.isShowing = adShowing

        handleLaunchIntent(intent, true)
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // While media plays, Back sends the task to the background instead of exiting,
                    // so playback can go on.
                    if (MediaPlayManager.isPlaying()) {
                        moveTaskToBack(true)
                        return
                    }
                    if (FeatureFlags.isExitNativeEnabled()) {
                        val dialog = ExitNativeDialog()
                        if (!dialog.isVisible) {
                            dialog.show(supportFragmentManager, "")
                        }
                        return
                    }
                    // A second Back press within 2000 ms of the previous one ends the whole
                    // process; otherwise the time is stored and a hint is shown.
                    if (System.currentTimeMillis() - lastBackPressTime <= 2000L) {
                        exitProcess(0)
                    }
                    lastBackPressTime = System.currentTimeMillis()
                    Toast.makeText(
                        this@MainActivity,
                        getString(R.string.tap_again_to_exit),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            })
    }

    override fun onDestroy() {
        // Clears the referrer callback and unregisters the install listener, so this activity is
        // no longer held after it is destroyed.
        InstallReferrerUploader.setReferrerUpdateCallback(null)
        installStateListener?.let { updateManager?.unregisterListener(it) }
        installStateListener = null
        updateManager = null
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleLaunchIntent(intent, false)
    }

    override fun onResume() {
        super.onResume()
        // Day index is the whole number of days since the epoch, counted in UTC.
        val today = (System.currentTimeMillis() / 86400000L).toInt()
        val recordDays = RateCounter.recordDays
        if (!recordDays.contains(today)) {
            var skip = false
            // A stored disable day that equals today skips recording. Any other nonzero day has
            // expired and is cleared.
            if (RateCounter.disableRecordDay != 0) {
                if ((System.currentTimeMillis() / 86400000L).toInt() == RateCounter.disableRecordDay) {
                    skip = true
                } else {
                    val store: PrefsStore = RateCounter.spUtils
                    store.putString("SP_DISABLE_RECORD_DAY", "")
                    RateCounter.disableRecordDay = 0
                }
            }
            if (!skip) {
                recordDays.add(today)
                // Days are saved joined by "#"; for example, days 19700 and 19701 are stored as
                // "19700#19701".
                RateCounter.spUtils.putString("SP_RATE_RECORD", recordDays.joinToString("#"))
            }
        }

        // Finishes an update whose download completed while this activity was not in the
        // foreground.
        val appUpdateManager = AppUpdateManagerFactory.create(applicationContext)
        val task: Task<AppUpdateInfo> = appUpdateManager.appUpdateInfo
        task.addOnSuccessListener { info ->
            if (info.installStatus() == InstallStatus.DOWNLOADED) {
                appUpdateManager.completeUpdate()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        for (fragment in fragments) {
            // Only added fragments can be stored by putFragment. A page left out here is rebuilt
            // new in onCreate.
            if (fragment.isAdded) {
                val name = when (fragment) {
                    is RemoteFragment -> "RemoteFragment"
                    is AppsFragment -> "AppsFragment"
                    is MirrorFragment -> "MirrorFragment"
                    is CastFragment -> "CastFragment"
                    is SettingsFragment -> "SettingsFragment"
                    else -> null
                }
                if (name != null) {
                    supportFragmentManager.putFragment(outState, name, fragment)
                }
            }
        }
    }

    /**
     * Icon resource and label for one bottom tab.
     */
    data class TabItem(
        val iconRes: Int,
        val text: String,
    )

    companion object {
        /**
         * Name of the boolean intent extra that sends handleLaunchIntent to the dialog branch.
         */
        private const val ACE_DEEPLINK_KEY = "PARAM_ACE_DEEPLINK"
    }
}
