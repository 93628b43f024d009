/*
 * Serves three callback interfaces from one class, and the owner and payload fields are cast
 * differently for each entry point. They are candidate parameters and per-group track indices when
 * building video candidates, a handler and a function for a billing result, and, by kind, task
 * inputs when run as a continuation. Kind 1 handles a finished HTTP connection task for a
 * real-time remote config stream. Any other kind takes a messaging token and chains an
 * installations lookup into RegistrationContinuation and then a DispatchCallback.
 */
package app.selection;

import android.util.Log;

import com.google.android.gms.common.util.DefaultClock;
import com.google.android.gms.common.util.concurrent.NamedThreadFactory;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigServerException;
import com.inmobi.media.Fi;

import app.billing.threads.ResultCallback2;
import app.cast.DispatchCallback;
import firebase.messaging.internal.MessagingComponents;
import kotlin.jvm.functions.Function1;
import media.TrackGroup;
import playback.PlaybackConstants;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.Date;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class MultiContinuation implements TrackCandidates.CandidateFactory.CandidateCreator, com.google.android.gms.tasks.Continuation, ResultCallback2 {
    public final int kind;
    public final Object owner;
    public final Object payload;

    public MultiContinuation(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public com.google.common.collect.OooOOO0_2 createCandidates(int groupIndex, TrackGroup trackGroup, int[] trackSupport) {
        int[] trackIndices = (int[]) this.payload;
        // trackIndices needs an entry for groupIndex, and that value goes unchanged to every
        // candidate of the group.
        int trackIndex = trackIndices[groupIndex];
        TrackCandidates.CandidateParameters parameters = (TrackCandidates.CandidateParameters) this.owner;

        // Smallest pixel count among formats that fill at least 98% of the viewport.
        int bestArea = Integer.MAX_VALUE;
        // If either viewport dimension is left at Integer.MAX_VALUE, bestArea stays MAX_VALUE and
        // no format is disqualified later.
        if (parameters.viewportWidth != Integer.MAX_VALUE && parameters.viewportHeight != Integer.MAX_VALUE) {
            int viewportWidth;
            int viewportHeight;
            for (int i = 0; i < trackGroup.length; i++) {
                androidx.media3.common.Format format = trackGroup.formats[i];
                int width = format.width;
                if (width > 0 && format.height > 0) {
                    // When the viewport may rotate, its sides are swapped for a format whose
                    // landscape-or-portrait shape differs from the viewport's. A portrait format
                    // on a landscape viewport is then measured against the rotated viewport.
                    if (parameters.viewportOrientationMayChange && (width > format.height) != (parameters.viewportWidth > parameters.viewportHeight)) {
                        viewportWidth = parameters.viewportHeight;
                        viewportHeight = parameters.viewportWidth;
                    } else {
                        viewportWidth = parameters.viewportWidth;
                        viewportHeight = parameters.viewportHeight;
                    }
                    android.graphics.Point bounds;
                    // Fits a box of the format's aspect ratio into the viewport, bounded by the
                    // width for a relatively wider format and otherwise by the height. For a
                    // 1920x1080 viewport and a 1280x720 format, 1280*1080 equals 720*1920, so the
                    // bounds are (1920, 1920*720/1280 = 1080).
                    if (width * viewportHeight >= format.height * viewportWidth) {
                        bounds = new android.graphics.Point(viewportWidth, PlaybackConstants.ceilDivide(viewportWidth * format.height, format.width));
                    } else {
                        bounds = new android.graphics.Point(PlaybackConstants.ceilDivide(viewportHeight * format.width, format.height), viewportHeight);
                    }
                    int area = format.width * format.height;
                    // A format qualifies only if each side reaches 98% of that box, truncated to
                    // int. 1280x720 fails against 1881. 1920x1080 passes and, being smaller than a
                    // passing 3840x2160, sets bestArea to 2073600.
                    if (format.width >= ((int) ((float) bounds.x * 0.98f)) &&
                            format.height >= ((int) ((float) bounds.y * 0.98f)) &&
                            area < bestArea) {
                        bestArea = area;
                    }
                }
            }
        }

        com.google.common.collect.OooO0o_2.OooO00o_2 builder = new com.google.common.collect.OooO0o_2.OooO00o_2<>();
        for (int i = 0; i < trackGroup.length; i++) {
            androidx.media3.common.Format format = trackGroup.formats[i];
            int area = -1;
            if (format.width != -1 && format.height != -1) {
                area = format.width * format.height;
            }
            // Once a qualifying size exists, formats larger than it or of unknown (-1) size get
            // false as the last candidate argument. With bestArea 2073600, a 3840x2160 format is
            // marked this way and 1280x720 is not.
            boolean disqualify = bestArea != Integer.MAX_VALUE && (area == -1 || area > bestArea);
            TrackCandidates.CandidateSelection candidate = new TrackCandidates.CandidateSelection(
                    groupIndex, trackGroup, i, parameters, trackSupport[i], trackIndex, disqualify ? false : true
            );
            builder.OooO0OO(candidate);
        }
        return builder.OooO0oO();
    }

    @Override
    public void onResult(com.android.billingclient.api.OooO00o_2 t, java.util.List list) {
        // Only this path reads owner and payload as the handler and the callback function, and it
        // passes the billing result and list through unchanged.
        Fi.b((Fi) this.owner, (Function1) this.payload, t, list);
    }

    @Override
    public Object then(Task task) {
        switch (this.kind) {
            case 1:
                com.google.firebase.remoteconfig.internal.OooO0Oo_2 this_ = (com.google.firebase.remoteconfig.internal.OooO0Oo_2) this.owner;
                Task contentTypeTask = (Task) this.payload;
                DefaultClock clock = this_.OooOOOo;
                Integer num = null;
                InputStream inputStream = null;
                InputStream errorStream = null;
                try {
                    // An unsuccessful connection task becomes an IOException, so it goes through
                    // the same catch and finally handling as connection errors.
                    if (!contentTypeTask.OooOOO()) {
                        throw new IOException(contentTypeTask.OooO());
                    }
                    this_.OooO0o = (HttpURLConnection) contentTypeTask.OooOO0();
                    inputStream = this_.OooO0o.getInputStream();
                    errorStream = this_.OooO0o.getErrorStream();
                    num = this_.OooO0o.getResponseCode();
                    if (num.intValue() == 200) {
                        synchronized (this_) {
                            this_.OooO0OO = 8;
                        }
                        this_.OooOOo0.OooO0o0(0, com.google.firebase.remoteconfig.internal.OooO0o0_2.OooO0o);
                        this_.OooO0oO = this_.OooOO0(this_.OooO0o);
                        this_.OooO0oO.OooO0OO();
                    }
                } catch (IOException e) {
                    if (this_.OooO0o0) {
                        synchronized (this_) {
                            this_.OooO0OO = 8;
                        }
                    } else {
                        Log.d("FirebaseRemoteConfig", "Exception connecting to real-time RC backend. Retrying the connection...", e);
                    }
                } finally {
                    // The finally block runs on success and failure alike, so OooO0O0 is reset to
                    // false under the lock before any follow-up is chosen.
                    this_.OooO0O0(inputStream, errorStream);
                    synchronized (this_) {
                        this_.OooO0O0 = false;
                    }
                    // Back off only while enabled and when no status or a retryable status was received.
                    boolean retryable = !(this_.OooO0o0 || (num != null && !com.google.firebase.remoteconfig.internal.OooO0Oo_2.OooO0Oo(num)));
                    // This is also true when no status code was read, because num is then null,
                    // unless this_.OooO0o0 is set: that failure goes on like a 200, as in the catch.
                    if (retryable) {
                        // The getClass call only forces a null check on the clock, and the
                        // recorded time is read from System.currentTimeMillis.
                        clock.getClass();
                        this_.OooOO0O(new Date(System.currentTimeMillis()));
                    }
                    if (retryable || num == null || num.intValue() == 200) {
                        this_.OooO0oo();
                    } else {
                        String format = String.format("Unable to connect to the server. Try again in a few minutes. HTTP status code: %d", num);
                        // A 403 that reaches this branch takes its message from the connection's
                        // error stream through OooO0o. Other statuses use the formatted text with
                        // their code, such as 500.
                        String message = num.intValue() == 403
                                ? com.google.firebase.remoteconfig.internal.OooO0Oo_2.OooO0o(this_.OooO0o.getErrorStream())
                                : format;
                        this_.OooO0oO(new FirebaseRemoteConfigServerException(num.intValue(), message, 0));
                    }
                }
                // The connection fields are cleared only after the finally block, so the 403
                // branch can still read the error stream. An unchecked exception skips this
                // clearing.
                this_.OooO0o = null;
                this_.OooO0oO = null;
                return Tasks.OooO0Oo(null);

            default:
                MessagingComponents instanceIdResult = (MessagingComponents) this.owner;
                instanceIdResult.getClass();
                Exception exception;
                // An unsuccessful token task is not read. Its exception, or an ExecutionException
                // wrapping "Unexpected Error" when it has none, is passed to Tasks.OooO0OO and
                // returned.
                if (!task.OooOOO()) {
                    if (task.OooO() != null) {
                        exception = task.OooO();
                    } else {
                        exception = new ExecutionException(new RuntimeException("Unexpected Error"));
                    }
                    return Tasks.OooO0OO(exception);
                }
                String token = (String) task.OooOO0();
                // Each call creates a new single-thread executor named
                // Firebase-Messaging-Network-Io to run RegistrationContinuation with the owner and
                // this token.
                Task cb = instanceIdResult.installations.OooO00o()
                        .OooO0oo(Executors.newSingleThreadExecutor(new NamedThreadFactory("Firebase-Messaging-Network-Io")), new RegistrationContinuation(instanceIdResult, token));
                DispatchCallback callback = new DispatchCallback(4, token);
                // Here payload must be an ExecutorService, and it runs the DispatchCallback built
                // with kind 4 and the same token.
                return cb.OooO0oO((ExecutorService) this.payload, callback);
        }
    }
}
