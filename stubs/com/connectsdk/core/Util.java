// Stand-in for the Connect SDK's Util: runs callbacks on the main thread and work in the background.
package com.connectsdk.core;

import android.os.Handler;
import android.os.Looper;

import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Util {
    private static Handler handler;
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    private Util() {
    }

    private static synchronized Handler handler() {
        if (handler == null) handler = new Handler(Looper.getMainLooper());
        return handler;
    }

    public static void runOnUI(Runnable runnable) {
        handler().post(runnable);
    }

    public static void runInBackground(Runnable runnable) {
        executor.execute(runnable);
    }

    public static <T> void postSuccess(final ResponseListener<T> listener, final T object) {
        if (listener == null) return;
        runOnUI(() -> listener.onSuccess(object));
    }

    public static void postError(final ResponseListener<?> listener, final ServiceCommandError error) {
        if (listener == null) return;
        runOnUI(() -> listener.onError(error));
    }

    public static long getTime() {
        return System.currentTimeMillis() / 1000;
    }
}
