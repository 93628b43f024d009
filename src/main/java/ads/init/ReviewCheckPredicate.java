/*
 * Answers true only while the captured request id still equals the manager's current request
 * version, PromoManager allows its request type and the network is usable for ads; any newer
 * request makes it false.
 */
package ads.init;

public final class ReviewCheckPredicate implements kotlin.jvm.functions.Function0 {
    public final int requestId;
    public final NativeAdManager nativeAdManager;

    public ReviewCheckPredicate(int i, NativeAdManager nativeAdManager) {
        this.requestId = i;
        this.nativeAdManager = nativeAdManager;
    }

    @Override
    public final Object invoke() {
        NativeAdManager nativeAdManager = this.nativeAdManager;
        return Boolean.valueOf(this.requestId == nativeAdManager.getRequestVersion() && PromoManager.INSTANCE.canShow(nativeAdManager.getRequestType()) && AdConfig2.INSTANCE.isNetworkAvailableForAds());
    }
}
