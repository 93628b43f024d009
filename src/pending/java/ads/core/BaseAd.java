package ads.core;

/**
 * Common contract for ads: release with destroy, read results with getResponseInfo.
 */
public interface BaseAd {

    void destroy();

    ResponseInfo getResponseInfo();
}
