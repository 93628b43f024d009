/*
 * Routes a click to one of ten actions picked by the fixed id given at construction. It casts host
 * to the type that action needs, and sends any other id to a RemotePadSlider. The actions cover ad
 * click handlers, a lifetime purchase with analytics, closing a screen or dialog, casting the
 * first browsed web item behind a pro check, clearing a search field, opening a page from settings
 * and stopping a cast. Neither field changes after construction, so every click on one listener
 * repeats the same action on the same host.
 */
package com.applovin.impl

import android.view.View

import androidx.core.os.bundleOf

import account.ProStatus
import billing.SubscribeType
import cast.CastManager
import collections.ListUtils
import com.applovin.mediation.nativeAds.MaxNativeAd
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.dalvevan.lg.remote.subscribe.SubscribeManager
import com.dalvevan.lg.remote.ui.activity.InAppPurchasesActivity
import com.dalvevan.lg.remote.ui.activity.MediaBrowseActivity
import com.dalvevan.lg.remote.ui.activity.WebBrowseActivity
import com.dalvevan.lg.remote.ui.fragment.AppsFragment
import com.dalvevan.lg.remote.ui.fragment.SettingsFragment
import com.dalvevan.lg.remote.ui.view.MiniPlayView
import com.dalvevan.lg.remote.ui.view.RemotePadSlider

import config.DialogOptions

import dialogs.ProDialogHolder

import logging.EventReporter

import media.WebMedia

import popup.PremiumDialog
import popup.SheetDialog

import remote.market.analytics.AnalyticsManager

import uikit.PageNavigator

import usage.AppUsageTracker

/*   One click listener shared by several screens; [id] selects
     which target [host] is and what the click does.
*/
class ClickDispatcher(
    @JvmField val host: Any?,
    @JvmField val id: Int
) : View.OnClickListener {

    /**
     * Each branch casts host with as, so a host of the wrong type, or a null host, throws when the
     * click arrives instead of being ignored.
     */
    override fun onClick(v: View) {
        when (id) {

            /* --------------------------------------------------------------
                 0 ––  AppLovin q click handler
               -------------------------------------------------------------- */
            0 -> q.OooO00o(host as q, v)

            /* --------------------------------------------------------------
                 1 ––  AppLovin r1 click handler
               -------------------------------------------------------------- */
            1 -> r1.OooO0O0(host as r1, v)

            /* --------------------------------------------------------------
                 2 ––  MaxNativeAdView click routing
               -------------------------------------------------------------- */
            2 -> MaxNativeAdView.OooO00o(host as MaxNativeAd, v)

            /* --------------------------------------------------------------
                 3 ––  lifetime purchase from InAppPurchasesActivity
               -------------------------------------------------------------- */
            3 -> {
                val activity = host as InAppPurchasesActivity
                val source = activity.source
                val analyticsParams = bundleOf(
                    "remove_source" to source,
                    "total_open_app_count" to AppUsageTracker.totalOpenCount()
                )
                val openDays = AppUsageTracker.daysSinceFirstOpen()
                // first_open_days is added only for a result of 0 or more, so -1 leaves the key
                // out while a result of 4 adds first_open_days=4.
                if (openDays > -1) {
                    analyticsParams.putInt("first_open_days", openDays)
                }
                // The event is logged before purchase is called, so it records the tap whatever
                // the purchase later does.
                AppUsageTracker.logEvent(
                    "pro_lifetime_purchase",
                    analyticsParams
                )
                SubscribeManager.purchase(
                    activity,
                    SubscribeType.LIFETIME,
                    false
                )
            }

            /* --------------------------------------------------------------
                 4 ––  MediaBrowseActivity close
               -------------------------------------------------------------- */
            4 -> {
                (host as MediaBrowseActivity).close()
            }

            /* --------------------------------------------------------------
                 5 ––  cast the first web media of WebBrowseActivity
               -------------------------------------------------------------- */
            5 -> {
                val activity = host as WebBrowseActivity

                val mediaAdapter = activity.mediaAdapter()
                val items = mediaAdapter.items()

                // Only the first adapter item is used; when firstOrNull gives null the let block
                // below is skipped and the click does nothing.
                val baseType = ListUtils.firstOrNull(items)
                // A non-null first item that is not a WebMedia makes this cast throw.
                val webType =
                    baseType as WebMedia?

                webType?.let { web ->
                    // cast directly when the check passes, otherwise show the dialog
                    if (ProStatus.isPro()) {
                        activity.castMedia(web)
                    } else {
                        // The premium dialog is created once and kept in ProDialogHolder, so later
                        // clicks reuse it, and its options are set only when it is created.
                        val dialog = ProDialogHolder.dialog

                        if (dialog == null) {
                            ProDialogHolder.dialog = PremiumDialog()
                                .apply {
                                    options = DialogOptions(false)
                                }
                        }

                        // Reads the holder again instead of the local copy, so a dialog created
                        // just above is the one shown.
                        ProDialogHolder.dialog?.showDialog(
                            activity.supportFragmentManager,
                            false
                        )
                    }
                }
            }

            /* --------------------------------------------------------------
                 6 ––  clear‑text button inside AppsFragment
               -------------------------------------------------------------- */
            6 -> {
                val frag = host as AppsFragment
                // A null binding or search field turns the click into a no-op through the safe
                // calls.
                frag.binding?.etSearchInput?.setText("")
            }

            /* --------------------------------------------------------------
                 7 ––  SettingsFragment entry
               -------------------------------------------------------------- */
            7 -> {
                val fragment = host as SettingsFragment
                // Fragment.activity is null while the fragment is not attached, and it is passed
                // on to PageNavigator.open unchanged.
                PageNavigator.open(fragment.activity)
            }

            /* --------------------------------------------------------------
                 8 ––  dismiss dialog
               -------------------------------------------------------------- */
            8 -> {
                (host as SheetDialog).dismiss()
            }

            /* --------------------------------------------------------------
                 9 ––  stop casting and hide the mini player
               -------------------------------------------------------------- */
            9 -> {
                // The media check runs before stopCasting, so it sees the media as it was before
                // stopping, and the stop event is logged only for web media.
                if (CastManager.getInstance().currentMedia() is WebMedia) {
                    // The same event name goes to both the analytics manager and the event
                    // reporter.
                    AnalyticsManager.logEvent("casting_web_player_stop", null)
                    EventReporter.report(null, "casting_web_player_stop")
                }
                CastManager.stopCasting()
                (host as MiniPlayView).hide()
            }

            /* --------------------------------------------------------------
                 default ––  RemotePadSlider tap
               -------------------------------------------------------------- */
            else -> {
                // v.x is the clicked view's left edge in its parent plus its translation, not a
                // touch position, and that value becomes the slider target.
                val xTouch = v.x
                val view = host as RemotePadSlider
                view.moveTo(xTouch)
                // The listener hears 1 only after the move, and nothing is sent when no listener
                // is set.
                view.listener?.onChanged(1)
            }
        }
    }
}
