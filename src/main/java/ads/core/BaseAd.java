/*
 * Contract shared by ads: release resources and expose SDK ResponseInfo.
 */
package ads.core;

import com.google.android.libraries.ads.mobile.sdk.common.ResponseInfo;

public interface BaseAd {

    void destroy();

    ResponseInfo getResponseInfo();
}
