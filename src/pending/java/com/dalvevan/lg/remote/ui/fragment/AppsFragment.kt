/*
 * Shows the apps from AppRepository in a grid and filters them by a search box. Matching finds
 * titles that contain the typed characters in order. The screen switches between disconnected,
 * no-apps and list panels depending on the device connection and the app count. Keyboard show and
 * hide events from KeyboardWatcher drive search mode, but only while `started` is true, which tab
 * selection sets. Each event then recomputes the cancel, delete and right-image visibility.
 * LiveData observers on the view model are attached last in onViewCreated, after every view and
 * the adapter are wired.
 */
package com.dalvevan.lg.remote.ui.fragment

import callbacks.ConnectClickListener
import callbacks.NativeAdCallback

import clicks.TitleLeftClickListener

import subscriptions.TabChangeListener

import initializers.ViewModelInitializer

import factories.AdapterFactory

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager

import com.dalvevan.lg.remote.R
import com.dalvevan.lg.remote.apps.AppItem
import com.dalvevan.lg.remote.apps.AppRepository
import com.dalvevan.lg.remote.databinding.FragmentAppsBinding
import com.dalvevan.lg.remote.subscribe.SubscribeManager
import com.dalvevan.lg.remote.utils.isTablet
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import java.util.regex.Pattern

import sorting.AppItemComparison

import ads.FeatureFlags
import ads.SubscriptionRegistry
import ads.TabType

import connection.ServiceLocator

import actions.AdStateObserver
import actions.AppItemClickAction
import actions.AppListObserver
import actions.SearchClickListener

import appactions.CancelClickListener
import appactions.ConnectionObserver
import appactions.FavoriteClickAction
import appactions.StarClickListener

import helpers.TabSubscriptions
import helpers.ViewAnimations

import viewmodel.SettingsViewModel

import adapters.ItemAdapter

import uikit.ClickUtils
import uikit.KeyboardWatcher

import tracking.EventLogger

import remote.common.ui.TabBindingFragment
import remote.market.analytics.AnalyticsManager

class AppsFragment : TabBindingFragment<FragmentAppsBinding>() {

    val viewModel: SettingsViewModel by lazy(ViewModelInitializer(this, 5))
    val adapter: AppAdapter by lazy(AdapterFactory(3))
    /**
     * Query read by filterApps. Null disables filtering, while an empty string builds ".*", which
     * still drops apps whose title is null.
     */
    var searchText: String? = null
    var searchActive = false
    /**
     * Cleared each time the keyboard opens. If true when the keyboard hides, the
     * search_channel_input_text event is logged.
     */
    var pendingSearchLog = false

    /**
     * True only between onTabSelected and onTabUnselected. Both keyboard callbacks return early
     * while it is false.
     */
    var started = false

    override fun onTabSelected() {
        started = true
        refreshNativeAd()
    }

    /**
     * Leaving the tab ends any search: the keyboard is hidden and the input is emptied. The right
     * image is then recomputed from that empty input.
     */
    override fun onTabUnselected() {
        started = false
        TabSubscriptions.setActive(TabType.CHANNEL)
        hideKeyboard()
        fragmentBinding?.etSearchInput?.setText("")
        updateRightImage()
    }

    /**
     * Cancel and delete are shown together only in search mode, with a connected device and at
     * least one app. Any false condition removes both with GONE.
     */
    fun updateSearchViews() {
        val hasResults = searchActive
                && ServiceLocator.deviceManager.isConnected()
                && AppRepository.allAppItems.isNotEmpty()
        fragmentBinding?.tvCancel?.visibility = if (hasResults) View.VISIBLE else View.GONE
        fragmentBinding?.ivDelete?.visibility = if (hasResults) View.VISIBLE else View.GONE
    }

    /**
     * Builds one wildcard between characters. For example, "yt" becomes ".*\Qy\E.*\Qt\E.*", which
     * matches "YouTube" case-insensitively but not "Netflix". A null list gives an empty list, and
     * the result is always sorted.
     */
    fun filterApps(apps: List<AppItem>?): List<AppItem> {
        if (apps == null) return mutableListOf()
        // Matches titles that contain the typed characters in order
        val regExp = StringBuilder()
        regExp.append(".*")
        val search = searchText
        search?.let {
            var i = 0
            while (i < it.length) {
                // Pattern.quote makes characters like '.' or '(' in the query match literally
                // instead of acting as regex syntax.
                regExp.append(Pattern.quote(it[i].toString()) + ".*")
                i++
            }
        }
        val pattern =
            Pattern.compile(regExp.toString(), Pattern.CASE_INSENSITIVE)
        val filteredApps =
            apps.filter { searchText == null || (it.title != null && pattern.matcher(it.title).matches()) }
        return filteredApps.sortedWith(Comparator(AppItemComparison(1)))
    }

    fun hideKeyboard() {
        // Needs an attached fragment, since the service is cast to a non-null InputMethodManager.
        // HIDE_NOT_ALWAYS leaves a keyboard opened with SHOW_FORCED in place.
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(activity?.currentFocus?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    /**
     * Marks CHANNEL active and registers a native-ad callback when ads are enabled. Otherwise it
     * only hides the ad view.
     */
    fun refreshNativeAd() {
        TabSubscriptions.setActive(TabType.CHANNEL)
        if (FeatureFlags.isAdEnabled()) {
            SubscriptionRegistry.register(TabType.CHANNEL, NativeAdCallback(this, 4))
        } else {
            fragmentBinding?.nativeAd?.visibility = View.GONE
        }
    }

    /**
     * Visible only when not searching, connected and the input is empty. INVISIBLE keeps the
     * icon's space so the title layout does not shift.
     */
    fun updateRightImage() {
        val hasText = !fragmentBinding?.etSearchInput?.text.isNullOrEmpty()
        val show = !searchActive
                && ServiceLocator.deviceManager.isConnected()
                && !hasText
        fragmentBinding?.title?.rightImg?.visibility = if (show) View.VISIBLE else View.INVISIBLE
    }

    /**
     * The drawable depends on premium status. Visibility depends separately on not having
     * purchased and on the subscribe prompt being enabled.
     */
    fun updateLeftImage() {
        fragmentBinding?.title?.apply {
            leftImg.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    if (SubscribeManager.isPremiumUser()) {
                        R.drawable.icon_pro
                    } else {
                        R.drawable.icon_no_ad
                    }
                )
            )
            leftImg.visibility =
                if (!SubscribeManager.isPurchased() && SubscribeManager.getShowSubscribe()) View.VISIBLE else View.INVISIBLE
        }
        // Keeps the ad container in step with the ad flag each time the title is refreshed.
        fragmentBinding?.nativeAd?.isVisible = FeatureFlags.isAdEnabled()
    }

    /**
     * Exactly one of three panels is shown: disconnected, connected with no apps, or the list. The
     * search input appears only with the list. Both helpers are rerun afterwards because they read
     * the same connection and app-count state.
     */
    fun updateContentState() {
        if (!ServiceLocator.deviceManager.isConnected()) {
            fragmentBinding?.clDisconnected?.visibility = View.VISIBLE
            fragmentBinding?.clNoApp?.visibility = View.GONE
            fragmentBinding?.rvAppList?.visibility = View.GONE
            fragmentBinding?.etSearchInput?.visibility = View.GONE
        } else {
            if (AppRepository.allAppItems.isEmpty()) {
                fragmentBinding?.clDisconnected?.visibility = View.GONE
                fragmentBinding?.clNoApp?.visibility = View.VISIBLE
                fragmentBinding?.rvAppList?.visibility = View.GONE
                fragmentBinding?.etSearchInput?.visibility = View.GONE
            } else {
                fragmentBinding?.clDisconnected?.visibility = View.GONE
                fragmentBinding?.clNoApp?.visibility = View.GONE
                fragmentBinding?.rvAppList?.visibility = View.VISIBLE
                fragmentBinding?.etSearchInput?.visibility = View.VISIBLE
            }
        }
        updateSearchViews()
        updateRightImage()
    }

    override fun onResume() {
        super.onResume()
        SubscribeManager.setCurTab(false)
        TabSubscriptions.refresh(TabType.CHANNEL)
        fragmentBinding?.title?.leftImg?.let {
            // The pulse runs only when the fragment is visible and the user is premium.
            if (isVisible && SubscribeManager.isPremiumUser()) {
                ViewAnimations.pulse(it, 1.2f, 2, 37)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both callbacks also return when the binding has no input cover, which covers a binding
        // that no longer exists.
        KeyboardWatcher(activity).listener = object : KeyboardWatcher.Listener {
            override fun onKeyboardHidden() {
                if (!started) return
                if (fragmentBinding?.tvInputCover == null) return
                fragmentBinding?.tvInputCover?.visibility = View.GONE
                fragmentBinding?.etSearchInput?.clearFocus()
                searchActive = false
                updateSearchViews()
                updateRightImage()
                if (pendingSearchLog) {
                    // The device source is "LG_BriveRen" only when the launcher check returns
                    // true. With no current device the null chain compares false, so "LG_WebOS" is
                    // sent.
                    val isBriveRen = ServiceLocator.deviceManager.currentDevice()?.launcher?.isBriveRen() == true
                    val bundle = bundleOf("device_source" to (if (isBriveRen) "LG_BriveRen" else "LG_WebOS"))
                    // The same bundle goes to both logging sinks under the same event name.
                    AnalyticsManager.logEvent("search_channel_input_text", bundle)
                    EventLogger.logEvent(bundle, "search_channel_input_text")
                }
            }

            override fun onKeyboardShown() {
                if (!started) return
                if (fragmentBinding?.tvInputCover == null) return
                // Cancel is forced visible here, but updateSearchViews just below hides it again
                // when disconnected or when there are no apps.
                fragmentBinding?.tvInputCover?.visibility = View.VISIBLE
                fragmentBinding?.tvCancel?.visibility = View.VISIBLE
                // Clearing the input starts every search session empty.
                fragmentBinding?.etSearchInput?.setText("")
                searchActive = true
                pendingSearchLog = false
                updateSearchViews()
                updateRightImage()
                val isBriveRen = ServiceLocator.deviceManager.currentDevice()?.launcher?.isBriveRen() == true
                val bundle = bundleOf("device_source" to (if (isBriveRen) "LG_BriveRen" else "LG_WebOS"))
                AnalyticsManager.logEvent("click_search_channel", bundle)
                EventLogger.logEvent(bundle, "click_search_channel")
            }
        }
        updateLeftImage()
        fragmentBinding?.title?.let { title ->
            ClickUtils.bindClick(title.leftImg, TitleLeftClickListener(this, 5))
            title.rightImg.setOnClickListener(SearchClickListener(this, 1))
        }
        fragmentBinding?.tvCancel?.setOnClickListener(CancelClickListener(this, 0))
        fragmentBinding?.tvInputCover?.setOnClickListener(com.vungle.ads.OooOOoo_2(this, 1))
        fragmentBinding?.rvAppList?.adapter = adapter
        fragmentBinding?.rvAppList?.layoutManager =
            GridLayoutManager(requireContext(), if (context?.isTablet() == true) 4 else 3)
        fragmentBinding?.etSearchInput?.addTextChangedListener(SearchTextWatcher(this))
        fragmentBinding?.ivDelete?.setOnClickListener(com.vungle.ads.OooOo00_2(this, 1))
        adapter.itemClickListener = AppItemClickAction(this, 2)
        adapter.favoriteListener = FavoriteClickAction(this, 0)
        fragmentBinding?.tvConnect?.setOnClickListener(ConnectClickListener(this, 1))
        // Sets the panels before the list is filled, so the visible state matches the connection
        // from the first frame.
        updateContentState()

        val apps = AppRepository.allAppItems
        // When the repository is empty, the adapter is not touched here.
        if (apps.isNotEmpty()) {
            adapter.setList(filterApps(apps))
        }
        TabSubscriptions.subscribe(TabType.CHANNEL, TabChangeListener(this, 3))
        // Observers are bound to viewLifecycleOwner, so they stop receiving updates once the view
        // is destroyed.
        viewModel.appList.observe(viewLifecycleOwner, AppListObserver(this, 1))
        viewModel.connectionState.observe(viewLifecycleOwner, ConnectionObserver(this, 0))
        viewModel.adState.observe(viewLifecycleOwner, AdStateObserver(this, 1))
    }

    class AppAdapter(layoutResId: Int = 0, data: MutableList<AppItem>? = null) :
        ItemAdapter<AppItem, BaseViewHolder>(layoutResId, data) {
        override fun convert(helper: BaseViewHolder, item: AppItem) {
            // Glide shows the default icon while loading and on failure. Nothing loads when the
            // icon is null.
            item.icon?.let {
                Glide.with(context)
                    .load(it)
                    .placeholder(R.drawable.icon_app_default)
                    .error(R.drawable.icon_app_default)
                    .into(helper.getView<ImageView>(R.id.iv_icon))
            }
            helper.setText(R.id.tv_name, item.title)
            // Passing false to setGone keeps tv_time visible.
            helper.setGone(R.id.tv_time, false)
            val favoriteSize = AppRepository.favorites.size
            val starView = helper.getView<ImageView>(R.id.iv_star)
            // A fresh listener is set on every bind, replacing the one left on a recycled holder.
            starView.setOnClickListener(StarClickListener(this, helper))
            // With fewer than 10 favorites, every star shows and reflects its item's state. At 10
            // or more, only favorites keep a selected star, and the others are hidden. For
            // example, with 10 favorites a non-favorite item shows no star, so it cannot be
            // starred from the list.
            if (favoriteSize < 10) {
                starView.isVisible = true
                starView.isSelected = item.favorite
            } else if (item.favorite) {
                starView.isVisible = true
                starView.isSelected = true
            } else {
                starView.isVisible = false
                starView.isSelected = false
            }
        }
    }
}
