/*
 * Bundles many zero-argument actions behind one function object: the kind number fixed at
 * construction picks the branch in invoke, and the single captured target is cast to whatever that
 * branch needs. Several kinds build a new object on every call, such as an input connection, a
 * Handler or an adapter, while others fire an action and return Unit. Kinds 11 to 17 and 19 to 22
 * forward to static helpers. Any unlisted number reads the classifier of the first type in a list.
 */
package app.functions

import android.os.Handler
import android.view.inputmethod.BaseInputConnection
import bundles.BundleUtils
import com.dalvevan.airplay_mirror_sender.AirPlayController
import com.dalvevan.lg.remote.R
import com.dalvevan.lg.remote.presentation.cast.MediaBrowseActivity
import com.dalvevan.lg.remote.presentation.cast.WebBrowseActivity
import com.dalvevan.lg.remote.presentation.settings.SettingsFragment
import com.dalvevan.lg.remote.presentation.subscribe.SubscribeActivity
import com.chartboost.sdk.ads.Rewarded
import com.chartboost.sdk.impl.bl
import com.chartboost.sdk.impl.f6
import com.chartboost.sdk.impl.n1
import com.chartboost.sdk.impl.ni
import com.chartboost.sdk.impl.od
import com.chartboost.sdk.internal.clickthrough.EmbeddedBrowserActivity
import com.inmobi.media.Ed
import com.inmobi.media.Md
import com.inmobi.media.Mk
import com.inmobi.media.V2
import com.inmobi.media.vf
import debugsink.DebugSink
import entries.EntryFactory
import interaction.InteractionNode
import kotlin.reflect.KType
import logging.LogUtils
import offers.OfferManager
import offers.OfferType
import registry.Registry
import remote.common.tester.TestEventLogger
import remote.keys.Key
import remote.market.analytics.AnalyticsManager
import remote.transport.Transport
import textinput.TextInputHost
import toggles.ToggleState
import worker.WorkerThreadHolder

class ThunkDispatcher(
    val _kind: Int,
    val _target: Any?,
) : () -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? =
        when (_kind) {
            0 -> { val transition = _target as Transition<Any?>
                transition.defaultState()
            }
            1 -> { val node = _target as InteractionNode; node.cancelInteraction()
                Unit
            }
            2 -> { val view = (_target as TextInputHost).view
                // A new connection is made per call; false marks it as not a full editor.
                BaseInputConnection(view, false)
            }
            // Returns the negated flag and leaves the state unchanged.
            3 -> { val state = _target as ToggleState; !state.checked
            }
            4 -> EntryFactory.fromEntry(_target as Registry.Entry)
            5 -> AirPlayController.secondaryFor(_target as String)
            // The Handler is bound to the worker thread's looper, so posted work runs there rather
            // than on the caller's thread.
            6 -> { val looper = (_target as WorkerThreadHolder).handlerThread.value.looper
                Handler(looper)
            }
            7 -> {
                (_target as Transport).sendButton(Key.VOLUME_UP)
                Unit
            }
            8 -> { val activity = _target as MediaBrowseActivity
                // Once the activity is destroyed the load is skipped.
                if (!activity.isDestroyed) {
                    activity.loadMedia()
                }
                Unit
            }
            9 -> { val activity = _target as WebBrowseActivity; WebBrowseActivity.WebsiteAdapter(R.layout.view_web_site_item, activity.websites)
            }
            10 -> { val fragment = _target as SettingsFragment; fragment.updateSettings()
                Unit
            }
            11 -> EmbeddedBrowserActivity.c(_target as EmbeddedBrowserActivity)
            12 -> Rewarded.OooO0O0(_target as Rewarded)
            13 -> bl.r(_target as bl)
            14 -> f6.b(_target as f6)
            15 -> n1.d(_target as n1)
            16 -> ni.a(_target as ni)
            17 -> od.l(_target as od)
            18 -> { val activity = _target as SubscribeActivity
                val manager = OfferManager.getInstance(activity)
                val type = activity.paywall.offer.type
                // Marks the offer as shown; the first offer is only marked once its flag is stored
                synchronized(manager) {
                    // The lock keeps the check and the write together. Commit writes synchronously
                    // and its result gates the flag, so a failed write leaves offerShown unset,
                    // and test offers are never marked. Because of short-circuiting, the
                    // preference is written only for the first offer type.
                    if (type != OfferType.TEST && manager.canShow(type) && (type != OfferType.FIRST
                            || manager.store.preferences.edit().putBoolean("v2_1_5_offer_first_shown", true).commit())) {
                        manager.offerShown = true
                    }
                }
                // offerLogged makes the event fire once per view model however often this runs;
                // the same bundle then goes to analytics, the test logger and the debug log.
                if (!activity.viewModel.offerLogged) {
                    activity.viewModel.offerLogged = true
                    val bundle = BundleUtils.bundleOf("vip_source" to activity.vipSource())
                    AnalyticsManager.logEvent("offer_subscription", bundle)
                    TestEventLogger.instance.logEvent(bundle, "offer_subscription")
                    LogUtils.logBundle("offer_subscription:", bundle, DebugSink.instance, "statstics")
                }
                Unit
            }
            19 -> Ed.b(_target as Ed)
            20 -> Mk.a(_target as Md)
            21 -> V2.a(_target as V2)
            22 -> vf.a(_target as vf)
            else -> ((_target as List<*>)[0] as KType).classifier
        }
}
