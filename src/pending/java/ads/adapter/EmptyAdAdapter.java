package ads.adapter;

import ads.core.AdContainerBase;

/**
 * Placeholder adapter that passes null for all nine base-class constructor arguments.
 */
public final class EmptyAdAdapter extends AdContainerBase {
  protected EmptyAdAdapter() {
      super(null, null, null, null, null, null, null, null, null);
  }
}
