/*
 * Builds and sends one native ad request for an ad unit each time it is invoked. The request
 * starts from the unit id and the NATIVE type. It adds the last band pair RevenueTracker matched,
 * along with the given listener and options. If isEnabledCheck returns false, fallbackAction runs
 * instead. Otherwise the request is checked, and a failing rule reports INVALID_REQUEST through
 * NativeAdErrorReporter. A request that passes is wired into a provider graph taken from zz0.a()
 * and handed, with the reporter, to the q3 loader.
 */
package app.ads3

import dramerex.OooOooo_2
import dramerex.cm1
import dramerex.do0
import dramerex.f01
import dramerex.i01
import dramerex.ik3
import dramerex.j53
import dramerex.kk1
import dramerex.lz
import dramerex.m01
import dramerex.o0ooOoOO_2
import dramerex.oz
import dramerex.px2
import dramerex.q01
import dramerex.q6
import dramerex.rz2
import dramerex.sh0
import dramerex.vf0
import dramerex.vh1
import dramerex.zz0
import ads.init.NativeAdManager
import ads.init.TaskCleanupContinuation
import app.functions.ResultMessages
import app.viewport.Logger2
import ads.core.OooO0O0_2
import ads.core.OooOOOo_2
import callbacks.OooO0OO_2
import callbacks.OooOO0o_2
import callbacks.OooO_2

class NativeAdLoadTask(
    val adUnit: AdUnit,
    val requestOptions: OooO0OO_2.OooO0O0_2,
    val requestListener: OooO0O0_2,
    val nativeAd: NativeAdManager.PendingRequest,
    val nativeAdRequest: TaskCleanupContinuation,
    val isEnabledCheck: () -> Boolean,
    val fallbackAction: () -> Unit
) : () -> Unit {

    override fun invoke() {
        // The per-unit entry wins over the per-format one. A ("", "") pair means no entry or no
        // band matched, and then OooO00o is not called.
        val opensList = RevenueTracker.getLastValue(adUnit.adUnitId, "native")
        val requestBuilder = OooO_2.OooO00o_2(
            adUnit.adUnitId,
            listOf(OooO0OO_2.OooO00o_2.NATIVE)
        )

        if (opensList.first.isNotEmpty()) {
            requestBuilder.OooO00o(opensList.first, opensList.second)
        }

        requestBuilder.OooOOO = this.requestListener
        requestBuilder.OooOOO0 = this.requestOptions

        // The request is built before the enabled check, so the builder runs even when the
        // fallback path is taken.
        val request = requestBuilder.OooO0o0()
        // When disabled, fallbackAction runs on the calling thread, and nothing is loaded or
        // reported.
        if (!isEnabledCheck()) {
            fallbackAction()
            return
        }

        Logger2.log("NativeAdController", adUnit.adUnitId + " SDK load")
        val nativeAdErrorReporter = NativeAdErrorReporter(nativeAd, adUnit, nativeAdRequest)

        // Validate the request
        val requestResult: Any = run {
            // Checks run in order, and the first failure decides the message. For example, types
            // [BANNER] fail the banner-only rule. Types [NATIVE, BANNER] with OooOo00 null fail
            // the AdSize rule.
            val nativeAdTypes = request.OooOO0O
            val customFormatIds = request.OooOO0o

            if (nativeAdTypes.isEmpty()) {
                m01("Native ad types cannot be empty.", kk1.INVALID_REQUEST)
            } else if (nativeAdTypes.contains(OooO0OO_2.OooO00o_2.CUSTOM_NATIVE) &&
                customFormatIds.isEmpty()
            ) {
                m01(
                    "When requesting custom native ads, you must set at least one custom format ID.",
                    kk1.INVALID_REQUEST
                )
            } else if (nativeAdTypes.contains(OooO0OO_2.OooO00o_2.BANNER) && nativeAdTypes.size == 1) {
                m01(
                    "A native ad request for banner ads only is not allowed. " +
                            "Suggested action: Use BannerAd to request banner ads.",
                    kk1.INVALID_REQUEST
                )
            } else if (nativeAdTypes.contains(OooO0OO_2.OooO00o_2.BANNER) && request.OooOo00 == null) {
                m01(
                    "When requesting a banner ad, you must set at least one AdSize. " +
                            "Suggested action: Call NativeRequest.setAdSizes() with at least one ad size.",
                    kk1.INVALID_REQUEST
                )
            } else {
                // Non-overriding warnings
                if (customFormatIds.isNotEmpty() && OooO0OO_2.OooO00o_2.CUSTOM_NATIVE !in nativeAdTypes) {
                    // Warnings go only to f01.c, and the block still ends in q01(Unit), so unused
                    // format IDs or an unused AdSize never stop the load.
                    f01.c(
                        "Custom native ad format IDs were provided, but custom native ads were not requested.",
                        null
                    )
                }
                if (request.OooOo00 != null && OooO0OO_2.OooO00o_2.BANNER !in nativeAdTypes) {
                    f01.c(
                        "AdSize was provided, but banner ads were not requested. " +
                                "Suggested action: Update NativeRequest.nativeAdTypes to add NativeAdType.BANNER.",
                        null
                    )
                }
                q01(Unit)
            }
        }

        // Only an i01 result stops here. Its message comes from ResultMessages.describe, and the
        // error reaches the main thread through the reporter.
        if (requestResult is i01) {
            nativeAdErrorReporter.reportError(
                OooOOOo_2(
                    OooOOOo_2.OooO00o_2.INVALID_REQUEST,
                    ResultMessages.describe(requestResult),
                    null
                )
            )
            return
        }

        // zz0.a() is read twice and cast to vf0 each time. The loader comes from its q3 provider.
        val networkLoader = (zz0.a() as vf0).q3.get() as cm1
        val loadAdFactory = zz0.a() as vf0
        val nativeFormat = j53.NATIVE
        val requestRef = vh1.a(request)
        val emptyRef = o0ooOoOO_2.OooO00o
        // The same o0ooOoOO_2.OooO00o value fills all three ik3 slots and the last q6 argument.
        val emptyTripleProvider = do0(ik3(emptyRef, emptyRef, emptyRef))
        val component = loadAdFactory.c
        val cappedProvider = do0(oz(component.w0, 10))
        val formatRef = vh1.a(nativeFormat)
        val falseRef = vh1.a(false)
        val requestHolder = sh0(vh1.a(request))
        val secondFalseRef = vh1.a(false)
        val formatProvider = do0(
            q6(
                formatRef,
                requestHolder,
                cappedProvider,
                component.h,
                component.t,
                component.P0,
                secondFalseRef,
                emptyRef
            )
        )
        val countRef = vh1.a(1)
        val defaultsProvider = do0(OooOooo_2.OooO0OO)
        val sharedSource = component.u
        val sharedProvider = do0(lz(sharedSource, defaultsProvider))
        // cappedProvider and formatRef are the same instances given to q6, so both graphs receive
        // them. requestRef is separate from the vh1 wrapped in requestHolder.
        val nativeAdCollectorProvider = do0(
            rz2(
                component.c4,
                sharedSource,
                requestRef,
                emptyTripleProvider,
                component.t,
                component.G,
                cappedProvider,
                formatRef,
                component.d,
                falseRef,
                formatProvider,
                component.B0,
                countRef,
                sharedProvider,
                component.e0
            )
        )
        // The collector is cast to px2 and paired with the error reporter in OooOO0o_2 before
        // networkLoader.a starts the load.
        val nativeAdCollector = nativeAdCollectorProvider.get() as px2
        networkLoader.a(
            OooOO0o_2(
                nativeAdCollector,
                nativeAdErrorReporter,
                null
            )
        )
    }
}
