/*
 * Packs an integer tag and two untyped values into one Runnable so that a small piece of deferred
 * work can be queued without a dedicated class for it. run switches on the tag, casts both values
 * to the types that branch expects, and calls into the owning code. The branches cover a serial
 * executor step, the layout of a large native ad, a device error event, a media source seek-map
 * update, the completion of a future, and several plain forwarding calls. Whoever builds an
 * instance must pair the tag with values of matching types.
 */
package androidx.room

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.view.WindowInsets
import android.webkit.ValueCallback
import callbacks.NativeAdContent
import com.dalvevan.lg.remote.R
import com.dalvevan.lg.remote.databinding.ViewNativeAdLargeBinding
import com.dalvevan.lg.remote.presentation.common.view.LargeNativeAd
import com.dalvevan.lg.remote.receiver.roku.RokuReceiverController
import com.google.ads.mediation.bigoads.BigoAdsCustomEvent
import com.google.android.exoplayer2.metadata.icy.IcyHeaders
import com.inmobi.ads.AdMetaInfo
import com.inmobi.media.Fi
import com.inmobi.media.k6
import com.inmobi.media.p2
import com.vungle.ads.internal.network.w
import com.vungle.ads.internal.platform.c
import com.vungle.ads.internal.ui.view.n
import com.vungle.ads.internal.ui.x
import connection.ConnectionManager
import cronet.CronetTask
import cronet.ReadRequest
import curve.Vector2
import device.DeviceEvent
import device.RouteMessage
import app.firetv.DeviceState
import futures.FutureAdapter
import geometry.Point
import media.SeekMapBase
import playback.PlayerEventData
import playback.PlayerEventDispatcher
import java.util.concurrent.atomic.AtomicBoolean

// Runs one of several small deferred actions, chosen by Oooo00o, on the two stored arguments.
class OooOOo0_2(
    @JvmField val Oooo00o: Int,
    @JvmField val Oooo0: Any?,
    @JvmField val Oooo0O0: Any?
) : Runnable {
    /**
     * Each branch is a lambda invoked on the spot, so every case evaluates to Unit and run returns
     * nothing; a field of the wrong type makes that branch throw ClassCastException on whichever
     * thread runs this.
     */
    override fun run() {
        when (Oooo00o) {
            // This is the wrapper TransactionExecutor queues around each submitted task.
            0 -> ({
                val r = Oooo0 as Runnable
                val serialExecutor = Oooo0O0 as TransactionExecutor
                try {
                    r.run()
                } finally {
                    // Calling scheduleNext in finally keeps the serial queue moving even when r
                    // throws; without it one failing task would leave every later task waiting,
                    // while the exception itself still propagates out of run.
                    serialExecutor.scheduleNext()
                }
                Unit
            })()

            // Forwards the string and the result callback unchanged to the receiver controller's
            // deliverResult.
            1 -> ({
                val s = Oooo0 as String
                val onResult = Oooo0O0 as (Boolean) -> Unit
                RokuReceiverController.deliverResult(s, onResult)
                Unit
            })()

            2 -> ({
                val isLoaded = Oooo0 as AtomicBoolean
                // Casts to ValueCallback<Boolean> or to (Boolean) -> Unit are unchecked because of
                // erasure, so a callback with another parameter type gets past the cast and fails
                // only when it is invoked.
                val cb = Oooo0O0 as ValueCallback<Boolean>
                BigoAdsCustomEvent.OooO00o(isLoaded, cb)
                Unit
            })()

            // Stops the loading indicator, then fills either the vertical or the horizontal layout
            // of the large native ad from the loaded content and registers the filled views with
            // the native ad view.
            3 -> ({
                val largeNativeAd = Oooo0 as LargeNativeAd
                val loadAd = Oooo0O0 as NativeAdContent
                (largeNativeAd.binding as ViewNativeAdLargeBinding).adLoading.stopLoading()
                // An aspect ratio below 1 means the media is taller than wide. A 9:16 ratio gives
                // 0.5625 and picks the vertical layout, while a square 1.0 or a 16:9 1.78 takes
                // the horizontal branch. That branch also hides the loading row and the action
                // card, shows the text action button and sets the media background to a
                // transparent ColorDrawable(0).
                if (loadAd.mediaContent.aspectRatio < 1) {
                    (largeNativeAd.binding as ViewNativeAdLargeBinding).clNativeContainerVertical.visibility =
                        View.VISIBLE
                    (largeNativeAd.binding as ViewNativeAdLargeBinding).clNativeContainerHorizontal.visibility =
                        View.GONE
                    (largeNativeAd.binding as ViewNativeAdLargeBinding).tvAdActionVertical.text =
                        largeNativeAd.resources.getString(R.string.ad_btn_install)
                    (largeNativeAd.binding as ViewNativeAdLargeBinding).ivAdIconVertical.setImageDrawable(
                        loadAd.icon?.drawable as Drawable?
                    )
                    (largeNativeAd.binding as ViewNativeAdLargeBinding).tvAdContentVertical.text =
                        loadAd.body
                    (largeNativeAd.binding as ViewNativeAdLargeBinding).tvAdTitleVertical.text =
                        loadAd.headline

                    (largeNativeAd.binding as ViewNativeAdLargeBinding).nativeAd.apply {
                        // The views are assigned as the ad's icon, body, headline and
                        // call-to-action slots before OooO00o is called with the content and the
                        // vertical media view.
                        iconView =
                            (largeNativeAd.binding as ViewNativeAdLargeBinding).ivAdIconVertical
                        bodyView =
                            (largeNativeAd.binding as ViewNativeAdLargeBinding).tvAdContentVertical
                        headlineView =
                            (largeNativeAd.binding as ViewNativeAdLargeBinding).tvAdTitleVertical
                        callToActionView =
                            (largeNativeAd.binding as ViewNativeAdLargeBinding).tvAdActionVertical
                    }?.OooO00o(
                        loadAd,
                        (largeNativeAd.binding as ViewNativeAdLargeBinding).nativeAdMediaVertical
                    )
                } else {
                    (largeNativeAd.binding as ViewNativeAdLargeBinding).clNativeContainerHorizontal.visibility =
                        View.VISIBLE
                    (largeNativeAd.binding as ViewNativeAdLargeBinding).clNativeContainerVertical.visibility =
                        View.GONE
                    (largeNativeAd.binding as ViewNativeAdLargeBinding).adTagHorizontal.visibility =
                        View.VISIBLE
                    (largeNativeAd.binding as ViewNativeAdLargeBinding).tvAdTitleHorizontal.visibility =
                        View.VISIBLE
                    (largeNativeAd.binding as ViewNativeAdLargeBinding).tvAdContentHorizontal.visibility =
                        View.VISIBLE
                    (largeNativeAd.binding as ViewNativeAdLargeBinding).nativeAdMediaHorizontal.background =
                        ColorDrawable(0)
                    (largeNativeAd.binding as ViewNativeAdLargeBinding).tvAdActionHorizontal.text =
                        largeNativeAd.resources.getString(
                            R.string.ad_btn_install
                        )
                    (largeNativeAd.binding as ViewNativeAdLargeBinding).tvAdActionHorizontal.visibility =
                        View.VISIBLE
                    (largeNativeAd.binding as ViewNativeAdLargeBinding).cvAdActionHorizontal.visibility =
                        View.GONE
                    (largeNativeAd.binding as ViewNativeAdLargeBinding).llNativeAdLoading.visibility =
                        View.GONE
                    (largeNativeAd.binding as ViewNativeAdLargeBinding).ivAdIconHorizontal.setImageDrawable(
                        loadAd.icon?.drawable as Drawable?
                    )
                    (largeNativeAd.binding as ViewNativeAdLargeBinding).tvAdContentHorizontal.text =
                        loadAd.body
                    (largeNativeAd.binding as ViewNativeAdLargeBinding).tvAdTitleHorizontal.text =
                        loadAd.headline
                    (largeNativeAd.binding as ViewNativeAdLargeBinding).nativeAd.apply {
                        // Same slot assignment as the vertical branch, using the horizontal views
                        // and then the horizontal media view.
                        iconView =
                            (largeNativeAd.binding as ViewNativeAdLargeBinding).ivAdIconHorizontal
                        bodyView =
                            (largeNativeAd.binding as ViewNativeAdLargeBinding).tvAdContentHorizontal
                        headlineView =
                            (largeNativeAd.binding as ViewNativeAdLargeBinding).tvAdTitleHorizontal
                        callToActionView =
                            (largeNativeAd.binding as ViewNativeAdLargeBinding).tvAdActionHorizontal
                    }?.OooO00o(
                        loadAd,
                        (largeNativeAd.binding as ViewNativeAdLargeBinding).nativeAdMediaHorizontal
                    )
                }
            }
            )()

            // Reports the route message as an ERROR event, with null as the last argument, for the
            // known device whose id equals the state's device id.
            4 -> ({
                val cvcMessage = Oooo0 as RouteMessage
                val state = Oooo0O0 as DeviceState
                // The last device with a matching id wins.
                val cd = ConnectionManager.devices.lastOrNull { cd -> cd.id == state.info.id }
                // When no device matches, no listener is notified and the message is dropped.
                if (cd != null) {
                    ConnectionManager.notifyListeners(
                        DeviceEvent(
                            DeviceEvent.EventType.ERROR,
                            cvcMessage,
                            cd,
                            null
                        )
                    )
                }
            })()

            5 -> ({
                val source = Oooo0 as com.google.android.exoplayer2.source.OooOO0O_2
                val headers: IcyHeaders? = source.OoooOo0
                val seekMap = Oooo0O0 as SeekMapBase
                // -9223372036854775807L marks an unknown duration.
                source.OooooOo = if (headers == null) seekMap else SeekMapBase.Unseekable(-9223372036854775807L)
                source.Oooooo0 = seekMap.durationUs
                // The flag is true only when o00O0O is false and the supplied duration is unknown.
                // For example, an unknown duration with o00O0O false gives true, so OoooooO
                // becomes 7 rather than 1.
                source.Oooooo = !source.o00O0O && seekMap.durationUs == -9223372036854775807L
                source.OoooooO = if (source.Oooooo) 7 else 1
                // Passes the duration, the supplied map's seekability and the flag on to Oooo0oO.
                source.Oooo0oO.OooOo00(
                    source.Oooooo0,
                    seekMap.isSeekable,
                    source.Oooooo
                )
                // OooOO0o runs only while Ooooo0o is false.
                if (!source.Ooooo0o) {
                    source.OooOO0o()
                }
            })()

            6 -> ({
                val dispatcher = Oooo0 as PlayerEventDispatcher
                val player = dispatcher.listener.`this$0`
                // Wraps the event data in an event object built with 6 as its first argument and
                // hands it to the player's OooOO0O together with 25.
                val event = com.mbridge.msdk.config.component.vc.OooO00o_2(6, Oooo0O0 as PlayerEventData)
                player.OooOO0O.OooO0o0(25, event)
            })()

            7 -> ({
                val runnable = Oooo0 as Runnable
                // Only Exception subclasses reach the completer; an Error escapes run. On a normal
                // return nothing here completes the completer, so the runnable must do that
                // itself.
                try {
                    runnable.run()
                } catch (e: Exception) {
                    (Oooo0O0 as FutureAdapter.Completer).setException(e)
                }
            })()

            8 -> ({
                val tangentCurve = Oooo0 as Vector2
                val point = Oooo0O0 as Point
                // Feeds the point to the vector's accept.
                tangentCurve.accept(point)
                Unit
            })()

            9 -> ({
                // This case and cases 10, 11, 13 and the fallback only cast both fields and pass
                // them, in stored order, to a static helper; nothing is checked here before the
                // call.
                val callback = Oooo0 as Function1<Fi, Unit>
                val obj = Oooo0O0 as Fi
                Fi.b(callback, obj)
            })()

            10 -> ({
                val insets = Oooo0 as WindowInsets
                val context = Oooo0O0 as Context
                k6.b(insets, context)
            })()

            11 -> ({
                val target = Oooo0 as p2
                val metaInfo = Oooo0O0 as AdMetaInfo
                p2.b(target, metaInfo)
            })()

            12 -> ({
                val request = Oooo0 as org.chromium.net.impl.OooOO0_2
                // The request is wrapped together with the read request in a CronetTask, with 1 as
                // the third argument, and passed to OooO0Oo with the label "read".
                request.OooO0Oo(CronetTask(request, Oooo0O0 as ReadRequest, 1), "read")
            })()

            13 -> ({
                val platform = Oooo0 as c
                val message = Oooo0O0 as w
                c.a(platform, message)
            })()

            else -> ({
                // Any tag not listed, including negative values and values above 13, lands here,
                // so the fields must then hold an n and a String or the casts throw.
                val event = Oooo0 as n
                val updateMessage = Oooo0O0 as String
                x.a(event, updateMessage)
            })()
        }
    }
}
