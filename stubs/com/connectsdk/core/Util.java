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

    private static String uniqueId;

    /** This install's id, made once and kept in the Connect SDK's preferences (a TV remembers the client by it). */
    public static synchronized String uniqueID() {
        if (uniqueId != null) return uniqueId;
        com.connectsdk.discovery.DiscoveryManager manager = com.connectsdk.discovery.DiscoveryManager.getInstance();
        android.content.SharedPreferences prefs = manager == null ? null
                : manager.getContext().getSharedPreferences("connect_sdk_unique_id", android.content.Context.MODE_PRIVATE);
        String id = prefs == null ? null : prefs.getString("uniqueID", null);
        if (id == null) {
            id = java.util.UUID.randomUUID().toString();
            if (prefs != null) prefs.edit().putString("uniqueID", id).apply();
        }
        uniqueId = id;
        return id;
    }

    public static long getTime() {
        return System.currentTimeMillis() / 1000;
    }
}
