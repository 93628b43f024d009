package app.fonts;

import android.os.IBinder;

/** Interface used to adapt a remote service's IBinder to the service's interface. */
public interface BinderInterfaceFactory {
  /**
   * Converts the raw binder into the object callers use for that service.
   */
  Object asInterface(IBinder binder);
}
