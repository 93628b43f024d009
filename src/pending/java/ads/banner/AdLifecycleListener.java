package ads.banner;

import ads.response2.AdLoadError;

/**
 * Both callbacks default to no-ops, so implement only those needed.
 */
public interface AdLifecycleListener {

  default void onReady() {}

  default void onResult(AdLoadError error) {}
}
