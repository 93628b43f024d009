package ads.response2

import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError

/**
 * Every method has an empty default body, so implementers override only the events they need.
 */
interface FullScreenContentCallback {

  /** Called when an impression is recorded for an ad. */
  fun onAdImpression() {}

  /** Called if an ad was clicked. */
  fun onAdClicked() {}

  /** Called when the value of a paid ad is available. */
  fun onPaidEvent(adValue: AdValue) {}

  /** Called when the ad's full screen content is shown. */
  fun onAdShowedFullScreenContent() {}

  /** Called when an ad has failed to show. */
  fun onAdFailedToShowFullScreenContent(fullScreenContentError: FullScreenContentError) {}

  /** Called when the ad's full screen content is dismissed. */
  fun onAdDismissedFullScreenContent() {}
}
