/*
 * Ad load listener whose success and failure callbacks default to doing nothing.
 */
package ads.banner2;

import ads.core.AdError;

public interface AdEventListener {
    default void onAdLoaded() {
    }

    default void onAdFailed(AdError error) {
    }
}
