/*
 * Holds a TabsService with the callback and component name it was created with, and forwards two
 * engagement-signal calls to that service, each with a freshly copied extras bundle.
 */
package app.tasks;

import android.content.ComponentName;
import android.os.Bundle;
import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.inmobi.media.ik;

import app.customtabs.TabsService;

public final class CustomTabsSessionWrapper {
   public final CastFacade callback;
   public final Object lock = new Object();
   public final ComponentName componentName;
   public final TabsService service;

   public CustomTabsSessionWrapper(TabsService service, CastFacade callback, ComponentName componentName) {
      this.service = service;
      this.callback = callback;
      this.componentName = componentName;
   }

   /**
    * Always returns a new Bundle: a null source gives an empty one, and otherwise its entries are
    * copied over with putAll.
    */
   public final Bundle copyBundle(@Nullable Bundle source) {
      Bundle copy = new Bundle();
      if (source != null) {
         copy.putAll(source);
      }

      return copy;
   }

   public final void newSession(@NonNull ik listener) throws RemoteException {
      Bundle extras = this.copyBundle(Bundle.EMPTY);
      CustomTabsCallbackStub stub = new CustomTabsCallbackStub(listener);

      try {
         this.service.setEngagementSignalsCallback(this.callback, stub, extras);
      } catch (SecurityException e) {
         throw new UnsupportedOperationException("This method isn't supported by the Custom Tabs implementation.", e);
      }
   }

   public final boolean warmup() throws RemoteException {
      Bundle extras = this.copyBundle(Bundle.EMPTY);

      boolean available;
      try {
         available = this.service.isEngagementSignalsApiAvailable(this.callback, extras);
      } catch (SecurityException e) {
         throw new UnsupportedOperationException("This method isn't supported by the Custom Tabs implementation.", e);
      }

      return available;
   }
}
