package app.tasks;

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
      this.handler = new Handler(Looper.getMainLooper());
   }
}
