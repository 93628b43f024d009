package ads.response2;

/**
 * Base for ad types such as BannerAdView2, which extends it.
 */
public interface AdController {

  /** Gets the response information. */
  AdResponseInfo getResponseInfo();

  /** Destroys the ad. */
  void destroy();
}
