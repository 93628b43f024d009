/*
 * Base binder for the prewarm listener interface. It registers under the
 * IHsdpServicePrewarmListener descriptor and keeps the owning service.
 */
package app.text;

import com.google.android.play.core.hsdp.service.OooO0OO_2;

import java.util.Objects;

import app.binder.PrewarmListenerBinder;

public abstract class PrewarmListenerStub extends PrewarmListenerBinder {
    public final OooO0OO_2 service;

    public PrewarmListenerStub(OooO0OO_2 service) {
        super("com.google.android.play.core.hsdp.protocol.IHsdpServicePrewarmListener");
        // The null check runs after super, so a null service throws only once the binder base is
        // built.
        Objects.requireNonNull(service);
        this.service = service;
    }
}
