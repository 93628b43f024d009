/*
 * Bundles many unrelated single-method callbacks into one class that keeps an int mode and one
 * target object. Each callback casts the target to the type it needs and delegates to it. Item
 * clicks go to a ComposableRenderer handler, and task results go to an ID suffix check. WebRTC
 * native calls go to PeerConnectionFactory, MediaStream and VideoSource, a locked run goes to
 * GuardedStore, and player events go to a Player.Listener. Only invoke reads the mode; every other
 * callback ignores it.
 */
package com.adjust.sdk.sig;

import app.cast.dispatch.ResultCallback;

import android.text.TextUtils;
import android.view.View;

import androidx.media3.common.Metadata;

import adapters.ItemAdapter;

import app.cast2.DialogComposeFunction;

import com.dalvevan.lg.remote.infra.util.AppReviewUtil;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import guard.Guard;

import itemclick.OnItemClickListener;

import java.util.concurrent.ExecutionException;

import listeners.ListenerList;

import playback.Player;

import store.GuardedStore;

import touchpad.ComposableRenderer;

import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.NativeLifecycleLock;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.VideoFrame;
import org.webrtc.VideoSink;
import org.webrtc.VideoSource;

public final class OooO0Oo_2 implements r0, ListenerList.Event, OnSuccessListener, OnCompleteListener, OnItemClickListener, Guard.CriticalSection, Continuation, NativeLifecycleLock.NativeDisposer, NativeLifecycleLock.NativePointerCallable, VideoSink {
    // Selects which of the merged callbacks this instance performs
    public final int Oooo00o;
    /**
     * Target of every callback. If an instance holds the wrong type for the callback being used,
     * that callback's cast throws ClassCastException.
     */
    public final Object Oooo0;
    public OooO0Oo_2(int val, Object val2) {
        this.Oooo00o = val;
        this.Oooo0 = val2;
    }

    @Override
    public void OooO0o(ItemAdapter holder, View view, int position) {
        ComposableRenderer com = (ComposableRenderer) Oooo0;
        DialogComposeFunction p0 = com.onItemClick;
        if (p0 != null) {
            // Does nothing when no click handler is set; otherwise passes the renderer, the item
            // at this position in the current UI state, and the position.
            p0.invoke(com, ((ComposableRenderer.UiState) com.uiState.getValue()).items.get(position), position);
        }
    }

    @Override
    public Object OooO0o0(Task task) throws ExecutionException {
            // When OooOOO() holds, the String from OooOO0() must be non-empty and end with the
            // stored string, and only that suffix is returned; for example "ab12" with stored "12"
            // returns "12". Every other outcome throws ExecutionException.
            if (task.OooOOO()) {
            String id = (String) task.OooOO0();
            String toMatch = (String) Oooo0;
            if (!TextUtils.isEmpty(id) && id.endsWith(toMatch)) {
                return toMatch;
            }
            throw new ExecutionException(new IllegalArgumentException("Unexpected Error: FID NOT matching!"));
        } else {
            throw new ExecutionException(task.OooO());
        }
    }

    @Override
    public Object a(Object obj) {
        // Unboxing a null argument throws NullPointerException.
        int idx = (Integer) obj;
        return e2.a((d2) Oooo0, idx);
    }

    @Override
    public Object call(long val) {
        MediaConstraints com = (MediaConstraints) Oooo0;
        return PeerConnectionFactory.OooOO0o(com, val);
    }

    @Override
    public void dispose(long val) {
        MediaStream stream = (MediaStream) Oooo0;
        MediaStream.OooO0OO(stream, val);
    }

    @Override
    public Object execute() {
        GuardedStore self = (GuardedStore) Oooo0;
        return self.runLocked();
    }

    @Override
    public void invoke(Object o) {
        // Mode 1 reports the available commands held in the player's Oooo0oO field; any other mode
        // sends the target itself as Metadata.
        switch (Oooo00o) {
            case 1:
                ((Player.Listener) o).onAvailableCommandsChanged(((androidx.media3.exoplayer.OooO0o0_2) Oooo0).Oooo0oO);
                break;
            default:
                ((Player.Listener) o).onMetadata((Metadata) Oooo0);
                break;
        }
    }

    @Override
    public void onComplete(Task task) {
        AppReviewUtil.onInAppReviewFlowComplete((AppReviewUtil.AppReviewBean) Oooo0, task);
    }

    @Override
    public void onFrame(VideoFrame videoFrame) {
        VideoSource.OooO0oO((VideoSource) Oooo0, videoFrame);
    }

    @Override
    public void onSuccess(Object o) {
        ResultCallback callback = (ResultCallback) Oooo0;
        callback.invoke(o);
    }
}
