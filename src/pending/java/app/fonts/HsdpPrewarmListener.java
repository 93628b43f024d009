/*
 * Base for prewarm listener binders. It passes the IHsdpServicePrewarmListener descriptor to
 * PrewarmListenerBinder and keeps the service reference.
 */
package app.fonts;

import java.util.Objects;

import app.binder.PrewarmListenerBinder;

public abstract class HsdpPrewarmListener extends PrewarmListenerBinder {
  public final com.google.android.play.core.hsdp.service.OooO0OO_2 service;
  
  public HsdpPrewarmListener(com.google.android.play.core.hsdp.service.OooO0OO_2 service) {
    super("com.google.android.play.core.hsdp.protocol.IHsdpServicePrewarmListener");

    // A null service throws NullPointerException here, after the superclass constructor has
    // already run.
    Objects.requireNonNull(service);

    this.service = service;
  }
}
