/*
 * AdRequestConfig subclass whose constructor passes null for all nine superclass arguments.
 */
package ads.placeholder;

import ads.response2.AdRequestConfig;

public final class EmptyAdContainer extends AdRequestConfig {
  protected EmptyAdContainer() {
      super(null, null, null, null, null, null, null, null, null);
  }
}
