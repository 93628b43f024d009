/*
 * Defers one of three calls chosen by type. Type 0 calls the listener's onSessionEnded with a
 * Bundle, type 1 calls the logger's static OooOO0O with a List, and any other value calls ub.b
 * with a String.
 */
package app.tasks;

import android.os.Bundle;

import com.inmobi.media.ik;
import com.inmobi.media.ub;
import com.tiktok.appevents.TTAppEventLogger;

import java.util.List;

public final class DeferredCallTask implements Runnable {
   public final int type;
   public final Object target;
   public final boolean useNameOrMetadata;
   public final Object payload;

   public DeferredCallTask(int type, Object target, Object payload, boolean flag) {
      this.type = type;
      this.target = target;
      this.useNameOrMetadata = flag;
      this.payload = payload;
   }

   public DeferredCallTask(TTAppEventLogger logger, List names, boolean useMetadata) {
      this.type = 1;
      this.target = logger;
      this.payload = names;
      this.useNameOrMetadata = useMetadata;
   }

   @Override
   public void run() {
      // Every branch receives this flag, but the payload cast depends on type and fails at run
      // time if it does not match.
      boolean flag = this.useNameOrMetadata;
      switch (this.type) {
         case 0:
            ((ik)this.target).onSessionEnded(flag, (Bundle)this.payload);
            break;
         case 1:
            TTAppEventLogger.OooOO0O((TTAppEventLogger)this.target, (List)this.payload, flag);
            break;
         default:
            String value = (String)this.payload;
            ub.b((ub)this.target, flag, value);
      }

   }
}
