/*
 * Two-slot adapter that implements four callback interfaces. Each method casts first and second to
 * its own types, so only the method that matches how an instance was built may be called.
 * onActivityResult passes WebMirrorParams, the second slot and an ActivityResult to
 * WebMirrorManager.handleProjectionResult. OooO0o0 writes a remote-config fetch outcome into
 * stored metadata. a(...) passes the first slot, a CountDownLatch and the result to g.OooO00o.
 * call(long) hands a MediaStream, a VideoTrack and a native pointer to MediaStream.OooO0o0.
 */
package com.dalvevan.webmirror;

import app.lifecycle.ResultCallback2;

import androidx.activity.result.ActivityResult;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException;
import com.mbridge.msdk.config.component.load.downloader.core.g;
import com.mbridge.msdk.config.component.load.downloader.database.b;
import com.mbridge.msdk.config.component.load.downloader.database.c;

import java.util.Date;
import java.util.concurrent.CountDownLatch;

import org.webrtc.MediaStream;
import org.webrtc.NativeLifecycleLock;
import org.webrtc.VideoTrack;

public final class WebMirrorFetchCallback implements ResultCallback2, c.a, Continuation, NativeLifecycleLock.NativePointerCallable {
    public final Object first;
    public final Object second;

    public WebMirrorFetchCallback(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public void onActivityResult(Object obj) {
        androidx.fragment.app.OooOOo0_2 activity = (androidx.fragment.app.OooOOo0_2) second;
        ActivityResult result = (ActivityResult) obj;
        WebMirrorManager.handleProjectionResult((WebMirrorParams) first, activity, result);
    }

    @Override
    public Object OooO0o0(Task task) {
        com.google.firebase.remoteconfig.internal.OooO0OO_2 fetchHandler = (com.google.firebase.remoteconfig.internal.OooO0OO_2) first;
        Date date = (Date) second;
        // When task.OooOOO() is true, status -1 is stored together with the given Date's time in
        // milliseconds.
        if (task.OooOOO()) {
            com.google.firebase.remoteconfig.internal.OooO0o0_2 metadata = fetchHandler.OooO0oo;
            // Each write happens while holding the monitor of metadata.OooO0O0, and every path
            // returns the same task, so this continuation passes the task through unchanged.
            synchronized (metadata.OooO0O0) {
                metadata.OooO00o.edit().putInt("last_fetch_status", -1)
                        .putLong("last_fetch_time_in_millis", date.getTime()).apply();
                return task;
            }
        }
        // Otherwise the exception from task.OooO() decides the status. A null exception leaves the
        // stored values untouched, a FirebaseRemoteConfigFetchThrottledException writes 2, and any
        // other exception writes 1.
        Exception exception = task.OooO();
        if (exception == null) {
            return task;
        }
        if (exception instanceof FirebaseRemoteConfigFetchThrottledException) {
            com.google.firebase.remoteconfig.internal.OooO0o0_2 metadata = fetchHandler.OooO0oo;
            synchronized (metadata.OooO0O0) {
                metadata.OooO00o.edit().putInt("last_fetch_status", 2).apply();
                return task;
            }
        }
        com.google.firebase.remoteconfig.internal.OooO0o0_2 metadata = fetchHandler.OooO0oo;
        synchronized (metadata.OooO0O0) {
            metadata.OooO00o.edit().putInt("last_fetch_status", 1).apply();
            return task;
        }
    }

    @Override
    public void a(b downloadResult) {
        g.OooO00o((g) first, (CountDownLatch) second, downloadResult);
    }

    @Override
    public Object call(long pointer) {
        return MediaStream.OooO0o0((MediaStream) first, (VideoTrack) second, pointer);
    }
}
