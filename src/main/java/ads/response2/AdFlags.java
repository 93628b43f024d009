package ads.response2;

import java.util.Objects;

/**
 * All three flags are final and fixed at construction.
 */
public final class AdFlags {
  public final boolean startMuted;
  public final boolean customControls;
  public final boolean clickToAdvance;

  public AdFlags(boolean startMuted, boolean customControls, boolean clickToAdvance) {
    this.startMuted = startMuted;
    this.customControls = customControls;
    this.clickToAdvance = clickToAdvance;
  }

  /**
   * Gets whether click to advance flag is set.
   */
  public boolean getClickToAdvance() {
    return clickToAdvance;
  }

  /**
   * Gets whether custom controls flag is set.
   */
  public boolean getCustomControls() {
    return customControls;
  }

  /**
   * Gets whether the start muted flag is set.
   */
  public boolean getStartMuted() {
    return startMuted;
  }

  @Override
  public int hashCode() {
    // Objects.hash boxes the booleans, and their order affects the result, so keep the order
    // stable.
    return Objects.hash(startMuted, customControls, clickToAdvance);
  }
}
