/*
 * Abstract base that gives ServiceListenerBinder the IHsdpServiceListener descriptor and keeps the
 * OooO0OO_2 service for subclasses. It does not null-check that service.
 */
package app.fonts;

import app.binder.ServiceListenerBinder;

/** Base listener for the IHsdpServiceListener binder interface. */
public abstract class HsdpServiceListener extends ServiceListenerBinder {
  public final com.google.android.play.core.hsdp.service.OooO0OO_2 service;

  public HsdpServiceListener(
      com.google.android.play.core.hsdp.service.OooO0OO_2 service) {
    super("com.google.android.play.core.hsdp.protocol.IHsdpServiceListener");
    this.service = service;
  }
}
