package ads.placeholder;

import ads.core.AdContainerBase;

/**
 * Placeholder container that passes null for all nine base-class constructor arguments.
 */
public final class EmptyAdContainer extends AdContainerBase {
  protected EmptyAdContainer() {
      super(null, null, null, null, null, null, null, null, null);
  }
}
