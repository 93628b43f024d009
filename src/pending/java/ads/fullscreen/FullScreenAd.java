/*
 * Extends AdController with setting an InterstitialAdListener for ad events and showing the ad
 * over a given Activity.
 */
package ads.fullscreen;

import android.app.Activity;

import ads.banner.check.InterstitialAdListener;
import ads.response2.AdController;

public interface FullScreenAd extends AdController {
    void setAdEventCallback(InterstitialAdListener adEventCallback);

    void show(Activity activity);
}
