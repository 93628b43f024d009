/*
 * Ad readiness and load-result callbacks whose defaults do nothing.
 */
package ads.banner;

import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;

public interface AdLifecycleListener {

  default void onReady() {}

  default void onResult(LoadAdError error) {}
}
