/*
 * Prewarm listener binder that pairs the OooO0OO_2 service with an n61 listener. The superclass
 * constructor already rejects a null service.
 */
package app.fonts;

import dramerex.n61;

import java.util.Objects;

public final class HsdpPrewarmCallbackListener extends HsdpPrewarmListener {
  public final n61 listener;

  public HsdpPrewarmCallbackListener(
      com.google.android.play.core.hsdp.service.OooO0OO_2 service, n61 listener) {
    super(service);
    this.listener = listener;

    Objects.requireNonNull(service);
  }
}
