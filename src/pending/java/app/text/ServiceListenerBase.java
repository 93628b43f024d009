/*
 * Abstract BinderStub subclass that only forwards its descriptor string to the parent.
 */
package app.text;

import app.binder.BinderStub;

public abstract class ServiceListenerBase extends BinderStub {
    public ServiceListenerBase(String str) {
        super(str);
    }
}
