package ads.banner;

import dramerex.o53;

import android.app.Activity;

import ads.banner.check.BannerAdEventListener;
import ads.banner.check.BannerCallbackAdapter;

import ads.response2.AdController;

import app.lang.UiThread;

/**
 * A banner ad.
 */
public interface BannerAdView2 extends AdController {

  /**
   * Gets the size of the banner ad.
   */
  AdSize getAdSize();

  /**
   * Sets the ad event callback.
   */
  void setAdEventCallback(BannerAdEventListener adEventCallback);

  /**
   * Sets the banner ad refresh callback.
   */
  void setBannerAdRefreshCallback(BannerCallbackAdapter adRefreshCallback);

  /**
   * Returns this ad view as a view.
   */
  o53 getView();

  /**
   * Returns this ad view as a view for the given activity.
   */
  @UiThread
  o53 getView(Activity activity);

  /**
   * Returns whether the banner ad is collapsible.
   */
  boolean isCollapsible();
}
