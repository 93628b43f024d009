/*
 * Serves three unrelated roles depending on what owner and argument hold: a measuring helper, a
 * Task continuation that records a remote-config fetch outcome, and a completion listener that
 * forwards an intent. Each method casts both fields to the types it needs, so a caller must pair
 * the owner and argument with the method that will be called. The continuation writes one status
 * per outcome under the metadata's lock and then hands back the same task.
 */
package app.callbacks;

import android.content.Intent;

import app.intents.IntentHandler;
import app.measure.Annotations;
import app.measure.SizeSpec;
import app.measuring.MeasureRequest;
import app.stateholders.ValueState;
import app.units.PixelRect;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException;

import java.util.Date;

public final class RemoteConfigFetchCallback implements OnCompleteListener, Continuation {
    public final Object owner;
    public final Object argument;

    public RemoteConfigFetchCallback(Object owner, Object argument) {
        this.owner = owner;
        this.argument = argument;
    }

    public MeasureResult resolveConfigSize(MeasureRequest request) {
        SizeSpec value = (SizeSpec) ((ValueState) ((ComposableContent) this.owner).layoutState).getValue();
        // With no layout value the result is 0 by 0 with a default-factory placement.
        if (value == null) {
            DefaultObjectFactory defaultObjectFactory = new DefaultObjectFactory(0);
            return new MeasureResult(0, 0, defaultObjectFactory);
        }
        Annotations.Range range = ComposableContent.resolveRange((Annotations.Range) this.argument, value);
        // A range that cannot be resolved against the value also gives a 0 by 0 result.
        if (range == null) {
            ComponentFactory componentFactory = new ComponentFactory(0);
            return new MeasureResult(0, 0, componentFactory);
        }
        PixelRect rect = dramerex.o000O0o0_2.Oooo000(value.range(range.start, range.end).bounds());
        // Size comes from the rect edges: left 10, right 70, top 5, bottom 25 gives 60 by 20.
        int width = rect.right - rect.left;
        int height = rect.bottom - rect.top;
        PlacementBlock placementBlock = new PlacementBlock(0, rect);
        return new MeasureResult(width, height, placementBlock);
    }

    @Override
    public Object then(Task task) {
        com.google.firebase.remoteconfig.internal.OooO0OO_2 handler = (com.google.firebase.remoteconfig.internal.OooO0OO_2) this.owner;
        Date date = (Date) this.argument;
        handler.getClass();
        // When this check on the task passes, status -1 and the time taken from argument are
        // written in one edit.
        if (task.OooOOO()) {
            com.google.firebase.remoteconfig.internal.OooO0o0_2 metadata = handler.OooO0oo;
            // Writes happen while holding the metadata's lock object, so status updates from
            // different fetches do not interleave.
            synchronized (metadata.OooO0O0) {
                metadata.OooO00o.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", date.getTime()).apply();
            }
            return task;
        }
        Exception exception = task.getException();
        // A task with no exception leaves the stored status as it was.
        if (exception == null) {
            return task;
        }
        // Throttled fetches store status 2 and every other exception stores 1; on every path the
        // original task is returned, so the chain continues with its result.
        if (exception instanceof FirebaseRemoteConfigFetchThrottledException) {
            com.google.firebase.remoteconfig.internal.OooO0o0_2 throttledMetadata = handler.OooO0oo;
            synchronized (throttledMetadata.OooO0O0) {
                throttledMetadata.OooO00o.edit().putInt("last_fetch_status", 2).apply();
            }
            return task;
        }
        com.google.firebase.remoteconfig.internal.OooO0o0_2 failedMetadata = handler.OooO0oo;
        synchronized (failedMetadata.OooO0O0) {
            failedMetadata.OooO00o.edit().putInt("last_fetch_status", 1).apply();
        }
        return task;
    }

    @Override
    public void onComplete(Task task) {
        // The owner must be an IntentHandler and the argument an Intent; the completed task is not
        // inspected.
        int flags = IntentHandler.FLAGS;
        ((IntentHandler) this.owner).handle((Intent) this.argument);
    }
}
