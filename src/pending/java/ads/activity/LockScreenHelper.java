/*
 * Lets an InMobi ad activity be shown over the lock screen.
 */
package ads.activity;

import com.inmobi.ads.rendering.InMobiAdActivity;

public final class LockScreenHelper {

    public static void enableShowWhenLocked(InMobiAdActivity inmobiAdActivity){
        inmobiAdActivity.setShowWhenLocked(true);
    }

}
