/*
 * Builds and starts one native ad load when invoked. It assembles a NativeLoadRequest with
 * optional targeting and calls onSdkNotReady instead when the readiness check fails. It then
 * checks the combination of ad types, custom format IDs and ad size, and reports an
 * INVALID_REQUEST AdLoadError through NativeAdLoader2 on a bad mix. A valid request is wired
 * through a chain of SDK factories and providers into a loader, which is launched in an
 * AdLoadCoroutine together with the NativeAdLoader2 that receives the result.
 */
package ads.banner.check

import ads.nativead.AdLoadCoroutine
import ads.nativead.NativeAdSpec
import ads.nativead.NativeLoadRequest
import ads.response2.AdLoadCallback
import ads.response2.AdLoadError
import dramerex.ai3
import dramerex.cm1
import dramerex.do0
import dramerex.f01
import dramerex.i01
import dramerex.j53
import dramerex.kk1
import dramerex.kl
import dramerex.m01
import dramerex.m03
import dramerex.mf0
import dramerex.o0000O0_2
import dramerex.o00O0oo0_2
import dramerex.o00oO0O_2
import dramerex.o0O00Oo_2
import dramerex.px2
import dramerex.q01
import dramerex.q6
import dramerex.rz2
import dramerex.vf0
import dramerex.vh1
import dramerex.zz0
import app.ads2.NativeAdManager
import app.ui4.Logger2

class NativeAdLoader(
    val adUnit: AdUnitId,
    val requestConfig: NativeAdSpec.RequestConfig,
    val adEventSink: AdLoadCallback,
    val nativeListener: NativeAdManager.PendingRequest,
    val sdkConfig: o00O0oo0_2,
    val sdkReadyCheck: () -> Boolean,
    val onSdkNotReady: () -> Unit
) : Function0<Unit> {

    override fun invoke() {
        val adUnitValue = this.adUnit.adUnitId
        val targeting = AdRevenueTracker.targetingFor(adUnitValue, "native")
        val builder = NativeLoadRequest.Builder(
            adUnitValue,
            o0000O0_2.OooOOO0(NativeAdSpec.AdType.NATIVE)
        )
        val targetingKey = targeting.first
        // The pair from targetingFor is attached only when its key is non-empty.
        if (targetingKey.length > 0) {
            builder.addKeyValue(targetingKey, targeting.second)
        }
        builder.adLoadCallback = this.adEventSink
        builder.requestConfig = this.requestConfig
        // The request is built before the readiness check, so it is discarded when the SDK is not
        // ready.
        val request = builder.build()

        // A not-ready SDK hands control to onSdkNotReady; nothing is validated or loaded.
        if (!this.sdkReadyCheck()) {
            this.onSdkNotReady()
            return
        }

        Logger2.instance.logDebug("NativeAdController", "$adUnitValue SDK load")

        val loader = NativeAdLoader2(
            this.nativeListener,
            this.adUnit,
            this.sdkConfig
        )

        val adTypes = request.nativeAdTypes
        val customFormatIds = request.customFormatIds

        // Checks the request before it is handed to the SDK.
        val validateError: Any
        // The checks run in order and the first failure wins: empty types, custom native without
        // format IDs, banner alone, then banner without an AdSize. For example, types {BANNER}
        // fail at the third check even when a size is set, while {NATIVE, BANNER} with no size
        // fails at the fourth.
        if (adTypes.isEmpty()) {
            validateError = m01(
                "Native ad types cannot be empty.",
                kk1.INVALID_REQUEST
            )
        } else {
            val customNative = NativeAdSpec.AdType.CUSTOM_NATIVE
            if (adTypes.contains(customNative) && customFormatIds.isEmpty()) {
                validateError = m01(
                    "When requesting custom native ads, you must set at least one custom format ID.",
                    kk1.INVALID_REQUEST
                )
            } else {
                val banner = NativeAdSpec.AdType.BANNER
                if (adTypes.contains(banner) && adTypes.size == 1) {
                    validateError = m01(
                        "A native ad request for banner ads only is not allowed. Suggested action: Use BannerAd to request banner ads.",
                        kk1.INVALID_REQUEST
                    )
                } else {
                    val bannerRequested = adTypes.contains(banner)
                    val adSize = request.adSize
                    if (bannerRequested && adSize == null) {
                        validateError = m01(
                            "When requesting a banner ad, you must set at least one AdSize. Suggested action: Call NativeRequest.setAdSizes() with at least one ad size.",
                            kk1.INVALID_REQUEST
                        )
                    } else {
                        // These two mismatches only pass a message to f01.c and still end with
                        // validateError set to q01(Unit), so the load goes ahead; for example,
                        // format IDs with types {NATIVE} still load.
                        if (!customFormatIds.isEmpty() && !adTypes.contains(customNative)) {
                            f01.c(
                                "Custom native ad format IDs were provided, but custom native ads were not requested.",
                                null
                            )
                        }
                        if (adSize != null && !adTypes.contains(banner)) {
                            f01.c(
                                "AdSize was provided, but banner ads were not requested. Suggested action: Update NativeRequest.nativeAdTypes to add NativeAdType.BANNER.",
                                null
                            )
                        }
                        validateError = q01(Unit)
                    }
                }
            }
        }
        // An i01 result becomes an INVALID_REQUEST AdLoadError dispatched through NativeAdLoader2,
        // and no SDK loader is built.
        if (validateError is i01) {
            loader.dispatch(
                AdLoadError(
                    AdLoadError.ErrorCode.INVALID_REQUEST,
                    o0000O0_2.OooO00o(validateError),
                    null
                )
            )
            return
        }

        // Builds the SDK's native loader and starts the load.
        val loadScope = (zz0.a() as vf0).q3.get() as cm1
        val component = zz0.a() as vf0
        val requestInstance = vh1.a(request)
        val absentInstance = o0O00Oo_2.OooO00o
        // absentInstance fills three slots here and the last slot of configFactory.
        val defaultsFactory = m03(absentInstance, absentInstance, absentInstance, 0)
        val defaultsProvider = do0(defaultsFactory)
        val graph = component.c
        val formatFactory = kl(graph.w0, 4)
        val formatProvider = do0(formatFactory)
        val adFormatInstance = vh1.a(j53.NATIVE)
        // Two separate false instances are created, one for the loader factory and one for
        // configFactory.
        val falseInstance = vh1.a(false)
        // The request is wrapped twice, once for the loader factory and once for the request
        // mapper.
        val mapperRequestInstance = vh1.a(request)
        val requestMapperFactory = mf0(mapperRequestInstance)
        val secondFalseInstance = vh1.a(false)
        val configFactory = q6(
            adFormatInstance,
            requestMapperFactory,
            formatProvider,
            graph.h,
            graph.t,
            graph.P0,
            secondFalseInstance,
            absentInstance
        )
        val configProvider = do0(configFactory)
        val countInstance = vh1.a(1)
        val dispatcherProvider = do0(o00oO0O_2.OooO0OO)
        // graph.u feeds both the scope factory and the loader factory.
        val scopeSource = graph.u
        val scopeFactory = ai3(scopeSource, dispatcherProvider, 3)
        val scopeProvider = do0(scopeFactory)
        val loaderFactory = rz2(
            graph.c4,
            scopeSource,
            requestInstance,
            defaultsProvider,
            graph.t,
            graph.G,
            formatProvider,
            adFormatInstance,
            graph.d,
            falseInstance,
            configProvider,
            graph.B0,
            countInstance,
            scopeProvider,
            graph.e0
        )
        // The provider is created and read once, which yields the px2 loader for this request.
        val adLoaderInstance = do0(loaderFactory).get() as px2
        // The SDK loader and NativeAdLoader2 are wrapped in an AdLoadCoroutine and handed to
        // loadScope, as the last step of invoke.
        loadScope.a(AdLoadCoroutine(adLoaderInstance, loader, null))
    }
}
