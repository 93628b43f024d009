/*
 * Gives two static time readings: wall-clock milliseconds and Android's elapsed realtime since
 * boot.
 */
package dramerex;

import android.os.SystemClock;

public interface Clock {
    public static long wallClockMillis() {
        return System.currentTimeMillis();
    }

    public static long elapsedRealtimeMillis() {
        return SystemClock.elapsedRealtime();
    }
}
