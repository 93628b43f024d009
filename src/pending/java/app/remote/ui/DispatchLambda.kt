/*
 * Runs one of many unrelated small tasks from a single parameterless callback, chosen by the index
 * field and applied to the receiver field. The tasks include refreshing a clickable node's
 * indication, resuming a recomposer's frame-clock awaiter, checking scroll and pager positions,
 * loading native ads on resumed screens, detaching a dialog's pin view, reading a paywall config
 * from an intent, and recording a native-ad impression. The two fields are the only state, and
 * they are fixed at construction, so invoking the same instance again repeats the same branch.
 * Callers must know the index to cast the returned value, which is Unit for branches run only for
 * their effects.
 */
package app.remote.ui

import android.view.ViewGroup
import app.ads2.NativeAdManager
import app.ads2.NativeEventNames
import app.attribution.AdEventSource
import app.billing.PaywallConfig
import app.connect.ConnectDialog
import app.coroutines.CancellableContinuation
import app.coroutines.CancellableContinuationImpl
import app.dispatch5.PaywallRenderer
import app.input.RemoteKey
import app.layout.PagerScroller
import app.mirror3.MirrorViewModel
import app.remote.control.RemoteKeyHandler
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.adjust.sdk.AdjustEvent
import com.dalvevan.lg.remote.presentation.cast.VideoMiniPlayFragment
import com.dalvevan.lg.remote.presentation.cast.WebBrowseActivity
import com.dalvevan.lg.remote.presentation.cast.WebMiniPlayFragment
import com.dalvevan.lg.remote.presentation.remote.RemoteFragment
import com.dalvevan.lg.remote.presentation.settings.SettingsFragment
import com.dalvevan.lg.remote.presentation.subscribe.SubscribeActivity
import com.chartboost.sdk.ads.Banner
import com.chartboost.sdk.impl.f6
import com.chartboost.sdk.impl.i
import com.chartboost.sdk.impl.kf
import com.chartboost.sdk.impl.l0
import com.chartboost.sdk.impl.m1
import com.chartboost.sdk.impl.n1
import com.chartboost.sdk.impl.od
import com.chartboost.sdk.impl.u6
import com.inmobi.media.Xn
import com.inmobi.media.fe
import com.inmobi.media.vf
import kotlin.Unit
import errors.Checks
import failures.Cancellations
import kotlin.jvm.functions.Function0
import node.CompositionLocals
import remote.market.analytics.AnalyticsManager
import runtime.CompositionRunner
import runtime.FlagSink
import values.LongValue

/**
 * One Function0 whose work is picked by index. The receiver must have the type that index's branch
 * casts to, or the cast throws ClassCastException. Any index not listed falls to the last branch,
 * which needs a Banner.
 */
class DispatchLambda(@JvmField val index: Int, @JvmField val receiver: Any?) : Function0 {
    /**
     * The return value varies by branch: a LongValue, a Boolean, an Int-like value, a
     * PaywallConfig, whatever a forwarded static call returns, or Unit.
     */
    override fun invoke(): Any? {
        when (index) {
            0 -> {
                // Key of the composition local whose current value is read for the receiver node.
                val element = androidx.compose.foundation.OooO0o_2.OooO00o
                val clickableElement = receiver as AdRevenueSwitchListener
                val value = CompositionLocals.currentValueOf(clickableElement, element)
                val indication = value as IndicationProvider
                // Anything that is not an IndicationFactory is reported through Checks.fail before
                // the cast below is reached.
                if (indication !is IndicationFactory) {
                    Checks.fail("clickable only supports IndicationNodeFactory instances provided to LocalIndication, but Indication was provided instead. Either migrate the Indication implementation to implement IndicationNodeFactory, or use the other clickable overload that takes an Indication parameter, and explicitly pass LocalIndication.current there. You can also use ComposeFoundationFlags.isNonComposedClickableEnabled to temporarily opt-out; note that this flag will be removed in a future release and is only intended to be a temporary migration aid. The Indication instance provided here was: " + value)
                }
                // The old factory is kept before it is overwritten, so a change can be detected.
                val previousIndication = clickableElement.indicationFactory
                val currentIndication = indication as IndicationFactory
                clickableElement.indicationFactory = currentIndication
                // Nothing is rebuilt on the first assignment, when the previous factory is null,
                // or when the new factory equals the old one.
                if (previousIndication == null || currentIndication == previousIndication) {
                } else {
                    val currentNode = clickableElement.indicationNode
                    // A rebuild happens when a node already exists or when indication is not
                    // deferred. If there is no node and indication is deferred, creating it is
                    // left for later.
                    if (currentNode != null || !clickableElement.indicationDeferred) {
                        if (currentNode != null) {
                            // The old node is removed before the reference is cleared, so it does
                            // not stay attached once initializeIndication builds a node from the
                            // new factory.
                            clickableElement.removeIndicationNode(currentNode)
                        }
                        clickableElement.indicationNode = null
                        clickableElement.initializeIndication()
                    }
                }
                return Unit.INSTANCE
            }
            1 -> {
                // A new LongValue is built from packedValue on each call.
                return LongValue((receiver as LongValueHolder).packedValue)
            }
            2 -> {
                val scrollState = receiver as ComposeScrollState
                // Returns true only while the current index is below the maximum. For example,
                // value 3 with max 5 gives true, and value 5 gives false.
                val value = (scrollState.indexState as FlagSink).getIntValue()
                val maxIndex = scrollState.getMaxValue()
                return if (value >= maxIndex) {
                    false
                } else {
                    true
                }
            }
            3 -> {
                // A null receiver gives false without delegating.
                val paywallRenderer = receiver as PaywallRenderer?
                if (paywallRenderer != null) {
                    // The result of TaskDispatcher branch 2 must be a Boolean, or the cast throws.
                    return TaskDispatcher(2, paywallRenderer).invoke() as Boolean
                }
                return false
            }
            4 -> {
                val pagerScroller = receiver as PagerScroller
                // The cached value is reused while the cache is valid. Otherwise the value is
                // recomputed.
                if (pagerScroller.cache.isValid()) {
                    return (pagerScroller.cachedValue as FlagSink).getIntValue()
                }
                return pagerScroller.computeValue()
            }
            5 -> {
                val continuation = receiver as CompositionRunner
                var awaitingContinuation: CancellableContinuation<Unit>? = null
                val lock = continuation.stateLock
                // Taking the pending continuation and checking the state happen together under
                // stateLock, so no other thread can change the state between the two steps.
                synchronized(lock) {
                    awaitingContinuation = continuation.takePendingContinuation()
                    val currentState = continuation.state.getValue() as CompositionRunner.State
                    val shuttingDownState = CompositionRunner.State.ShuttingDown
                    // ShuttingDown and every state ordered before it make this comparison at most
                    // zero. Those states throw a cancellation that carries closeCause.
                    if (currentState.compareTo(shuttingDownState) <= 0) {
                        throw Cancellations.create("Recomposer shutdown; frame clock awaiter will never resume", continuation.closeCause)
                    }
                }
                // The continuation is null when nothing was waiting. Resuming happens outside the
                // lock, so the resumed code does not run while stateLock is held.
                if (awaitingContinuation != null) {
                    val unitContinuation = awaitingContinuation!!
                    val result = Unit.INSTANCE
                    (unitContinuation as CancellableContinuationImpl<Unit>).resumeWith(result)
                }
                return Unit.INSTANCE
            }
            6 -> {
                val remoteKeyHandler = receiver as RemoteKeyHandler
                val homeKey = RemoteKey.HOME
                // Sends the HOME key through the handler.
                remoteKeyHandler.sendKey(homeKey)
                return Unit.INSTANCE
            }
            7 -> {
                val videoMiniPlayFragment = receiver as VideoMiniPlayFragment
                // The callback does nothing when the fragment is not resumed.
                if (videoMiniPlayFragment.isResumed) {
                    videoMiniPlayFragment.registerAdCallback()
                }
                return Unit.INSTANCE
            }
            8 -> {
                val webBrowseActivity = receiver as WebBrowseActivity
                // Only clears miniPlayAllowed. Nothing else is touched.
                webBrowseActivity.miniPlayAllowed = false
                return Unit.INSTANCE
            }
            9 -> {
                val webMiniPlayFragment = receiver as WebMiniPlayFragment
                if (webMiniPlayFragment.isResumed) {
                    webMiniPlayFragment.loadNativeAd()
                }
                return Unit.INSTANCE
            }
            10 -> {
                val remoteFragment = receiver as RemoteFragment
                if (remoteFragment.isResumed) {
                    remoteFragment.loadNativeAd()
                }
                return Unit.INSTANCE
            }
            11 -> {
                val connectDialog = receiver as ConnectDialog
                val pinCodeView = connectDialog.pinCodeView
                // The pin view is removed from its parent only when that parent is a ViewGroup.
                // The reference is cleared in every case, even when there is no view or no parent.
                if (pinCodeView != null) {
                    val parent = pinCodeView.parent
                    val group = if (parent is ViewGroup) {
                        parent
                    } else {
                        null
                    }
                    if (group != null) {
                        group.removeView(pinCodeView)
                    }
                }
                connectDialog.pinCodeView = null
                return Unit.INSTANCE
            }
            12 -> {
                val mirrorViewModel = receiver as MirrorViewModel
                val value = mirrorViewModel.launchingFlow
                // Resets the launching flow with a null value and false.
                value.updateState(null, false)
                return Unit.INSTANCE
            }
            13 -> {
                val companion = SubscribeActivity.Companion
                val intent = (receiver as SubscribeActivity).intent
                // A missing extra, or one that is not a PaywallConfig, ends in an
                // IllegalArgumentException rather than a null result.
                val name = intent.getSerializableExtra("paywall_config")
                val paywallConfig = name as? PaywallConfig
                if (paywallConfig != null) {
                    return paywallConfig
                }
                val message = "Required value was null."
                val exception = IllegalArgumentException(message)
                throw exception
            }
            14 -> {
                // Branches 14 to 20 and 22 to 24 each pass the cast receiver to a static method
                // and return its result unchanged.
                return f6.j(receiver as f6)
            }
            15 -> {
                return i.a(receiver as i)
            }
            16 -> {
                // The receiver is cast to m1 here, while the method called is on kf.
                return kf.b(receiver as m1)
            }
            17 -> {
                return l0.f(receiver as l0)
            }
            18 -> {
                return n1.j(receiver as n1)
            }
            19 -> {
                return od.j(receiver as od)
            }
            20 -> {
                return u6.b(receiver as u6)
            }
            21 -> {
                val settingsFragment = receiver as SettingsFragment
                if (settingsFragment.isResumed) {
                    val flag = app.ads2.TrackerRegistry.pendingTypes
                    val playerType = app.ads2.PlayerType.SETTING
                    // The ad loads only when the fragment is resumed and TrackerRegistry.canSend
                    // allows the SETTING player type.
                    val canLoad = app.ads2.TrackerRegistry.canSend(playerType)
                    if (canLoad) {
                        settingsFragment.loadNativeAd()
                    }
                }
                return Unit.INSTANCE
            }
            22 -> {
                return Xn.g(receiver as Xn)
            }
            23 -> {
                return fe.a(receiver as fe)
            }
            24 -> {
                return vf.b(receiver as vf)
            }
            25 -> {
                val pendingRequest = receiver as NativeAdManager.PendingRequest
                val nativeAdManager = pendingRequest.manager
                // Each call sends one Adjust event and one ad-revenue record, with an impression
                // count of 1, under the "admob_sdk" source.
                val adjustEvent = AdjustEvent("YOUR_ADJUST_EVENT_TOKEN")
                Adjust.trackEvent(adjustEvent)
                val adjustRev = AdjustAdRevenue("admob_sdk")
                adjustRev.setAdImpressionsCount(1)
                Adjust.trackAdRevenue(adjustRev)
                val defaultIndex = NativeEventNames.DEFAULT_INDEX
                val initialRequestType = pendingRequest.initialRequestType
                val action = NativeEventNames.ImpressionAction
                // The event name is built from the request's initial type and the impression
                // action. It is then sent to analytics, to the tester logger, and to the logger
                // tagged "statstics".
                val eventName = NativeEventNames.eventName(initialRequestType, action)
                AnalyticsManager.logEvent(eventName, null)
                remote.common.tester.TesterLogger.log(null, eventName)
                val tag = "statstics"
                dramerex.Oooo000_2.OooO0oO(eventName, ":null", app.ui4.Logger.DEFAULT, tag)
                // Maps the request type's ordinal to an ad-event source. For example, ordinal 7
                // gives SETTING_NATIVE. Ordinal 2 and any ordinal above 13 map to null, so no
                // source is recorded.
                val sourceType = when (initialRequestType.ordinal) {
                    0 -> AdEventSource.AdEventSourceType.SEARCH_NATIVE
                    1 -> AdEventSource.AdEventSourceType.REMOTE_NATIVE
                    2 -> null
                    3 -> AdEventSource.AdEventSourceType.EXIT_APP_NATIVE
                    4 -> AdEventSource.AdEventSourceType.CHANNEL_NATIVE
                    5 -> AdEventSource.AdEventSourceType.MIRROR_NATIVE
                    6 -> AdEventSource.AdEventSourceType.CAST_NATIVE
                    7 -> AdEventSource.AdEventSourceType.SETTING_NATIVE
                    8 -> AdEventSource.AdEventSourceType.ALBUM_PHOTO_NATIVE
                    9 -> AdEventSource.AdEventSourceType.ALBUM_VIDEO_NATIVE
                    10 -> AdEventSource.AdEventSourceType.WEB_BROWSE_NATIVE
                    11 -> AdEventSource.AdEventSourceType.PLAYER_PHOTO_NATIVE
                    12 -> AdEventSource.AdEventSourceType.PLAYER_VIDEO_NATIVE
                    13 -> AdEventSource.AdEventSourceType.PLAYER_WEB_NATIVE
                    else -> null
                }
                if (sourceType != null) {
                    AdEventSource.record(sourceType)
                }
                val currentPending = nativeAdManager.pendingRequest
                // The identity check clears the manager's ad and pending request only while this
                // request is still the current one. If a newer request has replaced it, that newer
                // request is left untouched.
                if (currentPending === pendingRequest) {
                    nativeAdManager.ad = null
                    nativeAdManager.pendingRequest = null
                }
                return Unit.INSTANCE
            }
            else -> {
                // Any index not listed above casts the receiver to Banner and returns the result
                // of Banner.OooO00o.
                return Banner.OooO00o(receiver as Banner)
            }
        }
    }

}
