/*
 * Immutable record of two wait counts, a time value and one pending intent, plus the hasRequested
 * flag, the only non-final field, which starts false.
 */
package app.update;

import android.app.PendingIntent;

import androidx.annotation.Nullable;

import java.util.HashMap;

public final class AppUpdateInfo {
    public final int dWait;
    public final int dWaitAll;
    public final int time;
    @Nullable
    public final PendingIntent clickIntent;

    public boolean hasRequested = false;

    public AppUpdateInfo(int dWait, int dWaitAll, int time, long timeWait, long timeOut,
    
        @Nullable PendingIntent clickIntent, @Nullable PendingIntent remoteFunc, @Nullable PendingIntent cFunc2,
        @Nullable PendingIntent cFunc3, HashMap extras) {
        this.dWait = dWait;
        this.dWaitAll = dWaitAll;
        this.time = time;

        // Only the second pending intent is kept.
        this.clickIntent = remoteFunc;
    }
}
