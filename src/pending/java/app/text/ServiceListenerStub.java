/*
 * Base binder for the service listener interface. It registers under the IHsdpServiceListener
 * descriptor and holds the owning service, which is stored without a null check.
 */
package app.text;

import com.google.android.play.core.hsdp.service.OooO0OO_2;

import app.binder.ServiceListenerBinder;

public abstract class ServiceListenerStub extends ServiceListenerBinder {
    public final OooO0OO_2 service;

    public ServiceListenerStub(OooO0OO_2 service) {
        super("com.google.android.play.core.hsdp.protocol.IHsdpServiceListener");
        this.service = service;
    }
}
