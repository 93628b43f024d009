/*
 * Turns taps on remote-control buttons into key commands for the TV and logs an analytics event
 * for each one. Commands go out only when ConnectionUtil reports a connection. Buttons come from
 * two places: the fragment's own binding, and the two pages of a ViewPager2 whose adapter inflates
 * each page and sets this fragment as the click listener on its cards. Every tap ends in onClick,
 * which chooses the action by view id. A lazily built popup opens under the home card when the
 * color-buttons card is tapped, and any other click or a page change closes it.
 */
package com.dalvevan.lg.remote.ui.fragment

import analytics.AnalyticsHelper
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.cardview.widget.CardView
import androidx.core.os.bundleOf
import androidx.core.view.doOnLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.dalvevan.lg.remote.R
import com.dalvevan.lg.remote.connectsdk.service.capability.ExternalInputControl
import com.dalvevan.lg.remote.databinding.FragmentBriverenKeypadBinding
import com.dalvevan.lg.remote.utils.AppReviewUtil
import com.dalvevan.lg.remote.utils.ConnectionUtil
import handler.HandlerHolder
import indicator.DotsIndicatorSetup
import initializer.RemoteViewModelInitializer
import keypad.ChannelClickListener
import keypad.Keypad3Runnable
import keypad.Keypad4Runnable
import keypad.VolumeClickListener
import launcher.MediaCommands
import locator.ServiceLocator
import media.PlaybackState
import playback.PlaybackManager
import popup.PopupWindowFactory
import remote.common.ui.BaseBindingFragment
import remote.market.analytics.AnalyticsManager
import review.ReviewCallback
import tracking.EventTracker
import viewmodel.RemoteViewModel

class BriveRenKeypadFragment :
    BaseBindingFragment<FragmentBriverenKeypadBinding>(),
    View.OnClickListener {

    /**
     * Built on first read of viewModel. The getter casts the value, so the initializer must yield
     * a RemoteViewModel or the cast throws ClassCastException.
     */
    val viewModelLazy = lazy(RemoteViewModelInitializer(this, 4))

    /**
     * Built on first read of voiceControlPopup. Because dismissPopupWindow reads it, any click
     * other than the color-buttons card, and any page change, creates the popup even if it is
     * never shown.
     */
    val voiceControlPopupLazy = lazy(PopupWindowFactory(this, 2))

    val viewModel: RemoteViewModel
        get() = viewModelLazy.value as RemoteViewModel

    val voiceControlPopup: PopupWindow
        get() = voiceControlPopupLazy.value as PopupWindow

    /**
     * Dismisses only when the popup is showing, so calling it repeatedly or with the popup closed
     * has no effect.
     */
    fun dismissPopupWindow() {
        if (voiceControlPopup.isShowing)
            voiceControlPopup.dismiss()
    }

    /**
     * Returns true only when connected and the key has been handed to the view model. Callers log
     * analytics only on true, so a tap while disconnected sends nothing and logs nothing.
     */
    fun sendKeyCommand(key: String): Boolean {
        if (ConnectionUtil.isConnected(requireActivity())) {
            viewModel.sendKey(key)
            AnalyticsHelper.reset()
            return true
        }
        return false
    }

    /**
     * Every click except the color-buttons card closes the popup first, so only that card can open
     * it. Every click gives virtual-key haptic feedback, even when disconnected. A null view
     * matches no branch and does nothing more.
     */
    override fun onClick(view: View?) {
        if (view?.id != R.id.cv_color_buttons) {
            dismissPopupWindow()
        }
        view?.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
        when (view?.id) {
            R.id.iv_home -> {
                if (sendKeyCommand("HOME")) {
                    // device_source is LG_BriveRen only when the app module, its launcher and the
                    // isBriveRen flag are all present and true. Any null in the chain falls back
                    // to LG_WebOS.
                    val isBriveRen = ServiceLocator.getAppModule()?.launcher?.isBriveRen ?: false
                    val bundle = bundleOf("device_source" to if (isBriveRen) "LG_BriveRen" else "LG_WebOS")
                    val eventName = "click_lg_home"
                    // The same name and bundle go to both AnalyticsManager and EventTracker. Note
                    // that EventTracker takes the bundle as its first argument.
                    AnalyticsManager.logEvent(eventName, bundle)
                    EventTracker.trackEvent(bundle, eventName)
                }
            }

            R.id.iv_exit -> {
                if (sendKeyCommand("EXIT")) {
                    // Same device_source rule and double logging as the HOME branch, with EXIT as
                    // the key.
                    val isBriveRen = ServiceLocator.getAppModule()?.launcher?.isBriveRen ?: false
                    val bundle = bundleOf("device_source" to if (isBriveRen) "LG_BriveRen" else "LG_WebOS")
                    val eventName = "click_lg_exit"
                    AnalyticsManager.logEvent(eventName, bundle)
                    EventTracker.trackEvent(bundle, eventName)
                }
            }

            R.id.cv_mute -> {
                if (sendKeyCommand("MUTE")) {
                    val isBriveRen = ServiceLocator.getAppModule()?.launcher?.isBriveRen ?: false
                    val bundle = bundleOf("device_source" to if (isBriveRen) "LG_BriveRen" else "LG_WebOS")
                    val eventName = "click_lg_mute"
                    AnalyticsManager.logEvent(eventName, bundle)
                    EventTracker.trackEvent(bundle, eventName)
                }
            }

            R.id.cv_back -> {
                if (sendKeyCommand("BACK")) {
                    val isBriveRen = ServiceLocator.getAppModule()?.launcher?.isBriveRen ?: false
                    val bundle = bundleOf("device_source" to if (isBriveRen) "LG_BriveRen" else "LG_WebOS")
                    val eventName = "click_lg_back"
                    AnalyticsManager.logEvent(eventName, bundle)
                    EventTracker.trackEvent(bundle, eventName)
                }
            }

            // The two input cards come from different pages (cv_input from view_keypad_3,
            // cv_input_2 from view_keypad_4) and share this branch. No key is sent; instead the
            // device's ExternalInputControl capability is asked to open its input picker. If the
            // module, launcher, device or capability is missing, nothing opens, but the event is
            // still logged.
            R.id.cv_input, R.id.cv_input_2 -> {
                if (ConnectionUtil.isConnected(requireActivity())) {
                    viewModel.getAppModule()?.launcher?.let { launcher ->
                        launcher.device?.getCapability(ExternalInputControl::class.java)?.launchInputPicker(null)
                    }
                    AnalyticsHelper.reset()
                    AnalyticsHelper.logEvent("click_lg_input", AnalyticsHelper.createBundle())
                }
            }

            R.id.cv_settings -> {
                if (sendKeyCommand("MENU")) {
                    val isBriveRen = ServiceLocator.getAppModule()?.launcher?.isBriveRen ?: false
                    val bundle = bundleOf("device_source" to if (isBriveRen) "LG_BriveRen" else "LG_WebOS")
                    val eventName = "click_lg_settings"
                    AnalyticsManager.logEvent(eventName, bundle)
                    EventTracker.trackEvent(bundle, eventName)
                }
            }

            R.id.cv_keyboard -> {
                if (ConnectionUtil.isConnected(requireActivity())) {
                    // Sends no key. The keyboard action goes through AppReviewUtil.checkRemoteRate
                    // with a ReviewCallback, and the event is logged with a null bundle.
                    AppReviewUtil.checkRemoteRate(ReviewCallback(this, 2))
                    val eventName = "click_lg_keyboard"
                    AnalyticsManager.logEvent(eventName, null)
                    EventTracker.trackEvent(null, eventName)
                }
            }

            R.id.cv_play -> {
                if (ConnectionUtil.isConnected(requireActivity())) {
                    // The branch follows the last known playback state: PLAYING sends PAUSE, while
                    // any other status or a null state sends PLAY.
                    val state = PlaybackManager.getInstance().getPlaybackState()
                    if (state?.status == PlaybackState.Status.PLAYING) {
                        viewModel.getAppModule()?.launcher?.let { MediaCommands.sendCommand(it, "PAUSE", null) }
                    } else {
                        viewModel.getAppModule()?.launcher?.let { MediaCommands.sendCommand(it, "PLAY", null) }
                    }
                    AnalyticsHelper.reset()
                    AnalyticsHelper.logEvent("click_lg_play_pause", AnalyticsHelper.createBundle())
                }
            }

            // This card toggles the popup. It never sends a key and logs no event.
            R.id.cv_color_buttons -> {
                if (voiceControlPopup.isShowing) {
                    voiceControlPopup.dismiss()
                } else {
                    binding?.cvHome?.let {
                        // The x offset centres the popup under the home card. For example, a popup
                        // 300 wide under a card 100 wide gives -(150 - 50) = -100. If binding is
                        // null, nothing is shown.
                        voiceControlPopup.showAsDropDown(
                            it,
                            -((voiceControlPopup.width / 2) - (it.width / 2)),
                            0
                        )
                    }
                }
            }

            // The four color branches follow the HOME pattern. Their event names carry the color
            // and a letter.
            R.id.cv_red -> {
                if (sendKeyCommand("RED")) {
                    val isBriveRen = ServiceLocator.getAppModule()?.launcher?.isBriveRen ?: false
                    val bundle = bundleOf("device_source" to if (isBriveRen) "LG_BriveRen" else "LG_WebOS")
                    val eventName = "click_lg_color_button_red_a"
                    AnalyticsManager.logEvent(eventName, bundle)
                    EventTracker.trackEvent(bundle, eventName)
                }
            }

            R.id.cv_greed -> {
                if (sendKeyCommand("GREEN")) {
                    val isBriveRen = ServiceLocator.getAppModule()?.launcher?.isBriveRen ?: false
                    val bundle = bundleOf("device_source" to if (isBriveRen) "LG_BriveRen" else "LG_WebOS")
                    val eventName = "click_lg_color_button_green_b"
                    AnalyticsManager.logEvent(eventName, bundle)
                    EventTracker.trackEvent(bundle, eventName)
                }
            }

            R.id.cv_yellow -> {
                if (sendKeyCommand("YELLOW")) {
                    val isBriveRen = ServiceLocator.getAppModule()?.launcher?.isBriveRen ?: false
                    val bundle = bundleOf("device_source" to if (isBriveRen) "LG_BriveRen" else "LG_WebOS")
                    val eventName = "click_lg_color_button_yellow_c"
                    AnalyticsManager.logEvent(eventName, bundle)
                    EventTracker.trackEvent(bundle, eventName)
                }
            }

            R.id.cv_blue -> {
                if (sendKeyCommand("BLUE")) {
                    val isBriveRen = ServiceLocator.getAppModule()?.launcher?.isBriveRen ?: false
                    val bundle = bundleOf("device_source" to if (isBriveRen) "LG_BriveRen" else "LG_WebOS")
                    val eventName = "click_lg_color_button_blue_d"
                    AnalyticsManager.logEvent(eventName, bundle)
                    EventTracker.trackEvent(bundle, eventName)
                }
            }
        }
    }

    /**
     * Each binding access is null-guarded, so if the binding is absent, each wiring step is
     * skipped without error.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.btnVol?.apply {
            // The volume and channel rockers get their own up/down listeners, built from this
            // fragment and the button itself.
            setUpDownClickListener(VolumeClickListener(this@BriveRenKeypadFragment, this))
        }
        binding?.btnChannel?.apply {
            setUpDownClickListener(ChannelClickListener(this@BriveRenKeypadFragment, this))
        }

        binding?.run {
            // From the main layout, only home and exit are routed to onClick here. The remaining
            // cards are wired when their pager page is created.
            ivHome.setOnClickListener(this@BriveRenKeypadFragment)
            ivExit.setOnClickListener(this@BriveRenKeypadFragment)
            // The radius is fixed once from the width after the first layout, e.g. a width of 200
            // gives 40. Later size changes do not update it.
            root.doOnLayout {
                cvVol.radius = (cvVol.width.toFloat() / 5)
                cvChannel.radius = (cvChannel.width.toFloat() / 5)
                cvHome.radius = (cvHome.width.toFloat() / 5)
                cvExit.radius = (cvExit.width.toFloat() / 5)
            }
        }

        // A fixed two-page adapter. Position 0 maps to type 1 and inflates view_keypad_3. Every
        // other type inflates view_keypad_4.
        val remoteSlotAdapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                // Set on every page creation so the pager's list does not clip page content that
                // draws beyond its bounds.
                parent.clipChildren = false
                val fragment = this@BriveRenKeypadFragment
                return if (viewType == 1) {
                    val view: View = LayoutInflater.from(parent.context).inflate(R.layout.view_keypad_3, parent, false)
                    Keypad3ViewHolder(view).apply {
                        // Listeners are attached once, at creation, because the pages carry no
                        // per-position data to bind.
                        val cvMute = itemView.findViewById<CardView>(R.id.cv_mute).apply {
                            this.setOnClickListener(fragment)
                        }
                        val cvBack = itemView.findViewById<CardView>(R.id.cv_back).apply {
                            this.setOnClickListener(fragment)
                        }
                        val cvInput = itemView.findViewById<CardView>(R.id.cv_input).apply {
                            this.setOnClickListener(fragment)
                        }
                        val cvKeyboardInput = itemView.findViewById<CardView>(R.id.cv_keyboard).apply {
                            this.setOnClickListener(fragment)
                        }
                        val keypadRunnable = Keypad3Runnable(
                            fragment,
                            cvMute,
                            cvBack,
                            cvInput,
                            cvKeyboardInput,
                            0
                        )
                        // Each page creation posts one runnable, delayed 50 ms, on HandlerHolder's
                        // handler, with the cards found above.
                        HandlerHolder.handler.postDelayed(keypadRunnable, 50L)
                    }
                } else {
                    val view: View = LayoutInflater.from(parent.context).inflate(R.layout.view_keypad_4, parent, false)
                    Keypad4ViewHolder(view).apply {
                        val cvInput = itemView.findViewById<CardView>(R.id.cv_input_2).apply {
                            this.setOnClickListener(fragment)
                        }
                        val cvSettings = itemView.findViewById<CardView>(R.id.cv_settings).apply {
                            this.setOnClickListener(fragment)
                        }
                        val cvPlay = itemView.findViewById<CardView>(R.id.cv_play).apply {
                            this.setOnClickListener(fragment)
                        }
                        val cvColorButtons = itemView.findViewById<CardView>(R.id.cv_color_buttons).apply {
                            this.setOnClickListener(fragment)
                        }

                        // Receives the second page's four cards, including cv_input_2, and is
                        // posted with the same 50 ms delay.
                        val keypadRunnable = Keypad4Runnable(fragment, cvInput, cvSettings, cvPlay, cvColorButtons)
                        HandlerHolder.handler.postDelayed(keypadRunnable, 50L)
                    }
                }
            }

            // Empty on purpose: all wiring happens in onCreateViewHolder.
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}

            override fun getItemViewType(position: Int): Int {
                // Position 0 gives type 1 and position 1 gives type 2, matching the check in
                // onCreateViewHolder.
                return position + 1
            }

            override fun getItemCount(): Int {
                // Fixed at two pages, one per keypad layout.
                return 2
            }
        }

        // Pager setup runs only when the binding has vpKeypad.
        binding?.vpKeypad?.let { viewPager ->
            viewPager.adapter = remoteSlotAdapter
            binding?.remoteIndicator?.let {
                // The indicator is attached only after the adapter is set, and only if the layout
                // has remoteIndicator.
                DotsIndicatorSetup(4).attach(it, viewPager)
            }
            // ViewPager2 holds its pages in an internal RecyclerView, its first child. Turning off
            // overscroll there removes the edge glow when swiping past either page. If the first
            // child is not a RecyclerView, nothing changes.
            viewPager.getChildAt(0)?.let { child -> if (child is RecyclerView) child else null }?.apply {
                overScrollMode = View.OVER_SCROLL_NEVER
            }

            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // Selecting any page closes the popup, so it does not stay open over a page that
                // was swiped away.
                override fun onPageSelected(position: Int) {
                    dismissPopupWindow()
                }
            })
        }
    }
}
