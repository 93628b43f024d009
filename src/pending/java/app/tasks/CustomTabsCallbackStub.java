/*
 * Receives engagement events (vertical scroll, greatest scroll percentage, session end) through a
 * binder stub, and hands each one to the main thread by posting a task that carries the event
 * value, its extras and the stored callback.
 */
package app.tasks;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.inmobi.media.ik;

import app.customtabs.EngagementCallback;

public final class CustomTabsCallbackStub extends EngagementCallback.Stub {
   public final ik callback;
   public final Handler handler;

   public CustomTabsCallbackStub(ik callback) {
      this.callback = callback;
      // Registers this stub under the descriptor, so a same-process lookup returns it without a
      // proxy.
      this.attachInterface(this, EngagementCallback.DESCRIPTOR);
      // The handler is bound to the main looper, so posted tasks run on the UI thread rather than
      // on the binder thread that delivered the event.
      this.handler = new Handler(Looper.getMainLooper());
   }

   @Override
   public void onVerticalScrollEvent(boolean isDirectionUp, Bundle extras) {
      this.handler.post(new DeferredCallbackTask(0, this.callback, extras, isDirectionUp));
   }

   @Override
   public void onGreatestScrollPercentageIncreased(int scrollPercentage, Bundle extras) {
      this.handler.post(new RemoteKeySender(scrollPercentage, 0, this.callback, extras));
   }

   @Override
   public void onSessionEnded(boolean didUserInteract, Bundle extras) {
      this.handler.post(new DeferredCallTask(0, this.callback, extras, didUserInteract));
   }
}
