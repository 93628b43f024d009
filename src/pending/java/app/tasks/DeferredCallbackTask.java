/*
 * Defers one of two calls chosen by type: 0 passes the flag and a Bundle payload to the listener's
 * onVerticalScrollEvent, and every other value passes the flag and a String payload to ub.a.
 */
package app.tasks;

import android.os.Bundle;

import com.inmobi.media.ik;
import com.inmobi.media.ub;

public final class DeferredCallbackTask implements Runnable {
   public final int type;
   public final Object target;
   public final boolean useNameOrMetadata;
   public final Object payload;

   public DeferredCallbackTask(int type, Object target, Object payload, boolean flag) {
      this.type = type;
      this.target = target;
      this.useNameOrMetadata = flag;
      this.payload = payload;
   }

   @Override
   public final void run() {
      // The casts are checked only here, so a mismatched target or payload surfaces as a
      // ClassCastException when run executes.
      boolean flag = this.useNameOrMetadata;
      switch(this.type) {
         case 0:
            ((ik)this.target).onVerticalScrollEvent(flag, (Bundle)this.payload);
            break;
         default:
            String value = (String)this.payload;
            ub.a((ub)this.target, flag, value);
      }
   }
}
