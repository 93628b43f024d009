/*
 * Reports whether the caller is running on the main Looper's thread.
 */
package app.threading;

import android.os.Looper;

public final class MainThread {
    public static boolean isMainThread() {
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }
}
