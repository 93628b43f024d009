/*
 * Bundles a kind code, a target and an argument into one callback object that can serve as a
 * listener-group iteration callback, a task completion listener, a guarded critical section, or a
 * native runnable or callable. The entry point the caller invokes decides how target and argument
 * are cast and used. The pair must therefore match that entry point, or a ClassCastException is
 * thrown when the call arrives.
 */
package app.db;

import com.dalvevan.lg.remote.infra.util.AppReviewUtil;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import metrics.DroppedEvent;

import org.webrtc.DataChannel;
import org.webrtc.IceCandidate;
import org.webrtc.NativeLifecycleLock;
import org.webrtc.PeerConnection;
import org.webrtc.RtpSender;

import playback.FlagGroup;

import store.EventStore;

import sync.Guard;

import util.ListenerGroup;

public final class PendingCall implements ListenerGroup.IterationCallback, OnCompleteListener, Guard.CriticalSection,
        NativeLifecycleLock.NativeRunnable, NativeLifecycleLock.NativeCallable {
    /**
     * Read only by call(): 4 selects the RtpSender path, and any other value selects the
     * IceCandidate path.
     */
    public final int kind;

    public final Object target;

    public final Object argument;

    public PendingCall(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void onIterationFinished(Object obj, FlagGroup flags) {
        PlaybackEventListener listener = (PlaybackEventListener) obj;
        // Wraps the FlagGroup and the event times of the DeviceItemFactory target into an Events
        // object, then passes it with the argument to onEvents.
        listener.onEvents((androidx.media3.exoplayer.OooO0o0_2) this.argument, new PlaybackEventListener.Events(flags, ((DeviceItemFactory) this.target).eventTimes));
    }

    @Override
    public Object call() {
        Object result;
        switch (this.kind) {
            case 4:
                result = PeerConnection.OooOoo((PeerConnection) this.target, (RtpSender) this.argument);
                break;
            default:
                result = PeerConnection.OooO0O0((PeerConnection) this.target, (IceCandidate) this.argument);
                break;
        }
        return result;
    }

    @Override
    public Object execute() {
        EventStore store = (EventStore) this.target;
        // getClass() throws NullPointerException for a null target before any map entry is read.
        store.getClass();
        Iterator it = ((HashMap) this.argument).entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            // Each entry maps a String key to an Integer count, and every entry is recorded as
            // dropped with reason INVALID_PAYLOD. An empty map records nothing.
            long count = ((Integer) entry.getValue()).intValue();
            DroppedEvent.Reason reason = DroppedEvent.Reason.INVALID_PAYLOD;
            String str = (String) entry.getKey();
            store.metricsStore.recordDroppedEvent(count, str, reason);
        }
        // The critical section runs only for its side effects, so it yields null.
        return null;
    }

    @Override
    public void onComplete(Task task) {
        AppReviewUtil.onReviewTaskComplete((AppReviewUtil.AppReviewBean) this.target, (String) this.argument, task);
    }

    @Override
    public void run_2() {
        DataChannel.OooO0o((DataChannel) this.target, (DataChannel.Observer) this.argument);
    }
}
