/*
 * Abstract BinderStub that only passes its interface descriptor to the superclass.
 */
package app.fonts;

import app.binder.BinderStub;

public abstract class HsdpServiceListenerStub extends BinderStub {
  public HsdpServiceListenerStub(String interfaceDescriptor) {
    super(interfaceDescriptor);
  }
}
