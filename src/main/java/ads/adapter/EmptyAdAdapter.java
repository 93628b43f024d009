/*
 * Subclass of AdRequestConfig whose constructor passes null for all nine superclass arguments.
 */
package ads.adapter;

import ads.response2.AdRequestConfig;

public final class EmptyAdAdapter extends AdRequestConfig {
  protected EmptyAdAdapter() {
      super(null, null, null, null, null, null, null, null, null);
  }
}
