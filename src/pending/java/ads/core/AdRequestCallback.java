/*
 * Callback invoked with the AdResponse when an ad request finishes.
 */
package ads.core;

/**
 * 广告请求结束回调
 */
public interface AdRequestCallback {
    void onRequestComplete(AdResponse response);

}
