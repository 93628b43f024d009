/*
 * Shares one payload object among five callbacks, each casting it to the type it needs: a
 * Dependency for the Remote Config factory, a message string for a construct that always throws,
 * PiecewiseParams for a curve, and a ScheduledFuture cancelled on task completion. The
 * Continuation turns a messaging response Bundle into a token string or an IOException.
 */
package app.firebase;

import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.RemoteConfigRegistrar;
import com.google.gson.JsonIOException;

import java.io.IOException;
import java.util.concurrent.ScheduledFuture;

import components.ComponentContainer;
import components.ComponentFactory;
import components.Dependency;
import construction.Instantiator;

public final class FcmTokenTask implements Curve, Continuation, OnCompleteListener, ComponentFactory, Instantiator {
    public final Object payload;

    public FcmTokenTask(Object obj) {
        this.payload = obj;
    }

    @Override
    public Object create(ComponentContainer componentContainer) {
        return RemoteConfigRegistrar.OooO00o((Dependency) this.payload, componentContainer);
    }

    @Override
    public Object construct() {
        throw new JsonIOException((String) this.payload);
    }

    @Override
    public Object OooO0o0(Task task) throws IOException {
        // The keys are tried in order: registration_id, then unregistered, then error, and the
        // first non-null string wins.
        Bundle bundle = (Bundle) task.OooOO0O();
        if (bundle != null) {
            String string = bundle.getString("registration_id");
            if (string != null) {
                return string;
            }
            string = bundle.getString("unregistered");
            if (string != null) {
                return string;
            }
            String string2 = bundle.getString("error");
            // An error of RST becomes INSTANCE_ID_RESET; any other error text becomes the
            // exception message unchanged.
            if ("RST".equals(string2)) {
                throw new IOException("INSTANCE_ID_RESET");
            } else if (string2 != null) {
                throw new IOException(string2);
            } else {
                Log.w("FirebaseMessaging", "Unexpected response: " + bundle, new Throwable());
                throw new IOException("SERVICE_NOT_AVAILABLE");
            }
        }
        // A null bundle ends here in SERVICE_NOT_AVAILABLE, the same result as a bundle holding
        // none of the three keys.
        throw new IOException("SERVICE_NOT_AVAILABLE");
    }

    @Override
    public double evaluate(double d) {
        PiecewiseParams piecewiseParams = (PiecewiseParams) this.payload;
        // Below breakpoint the curve is linear (slope * d); from breakpoint on it is (scale*d +
        // offset)^exponent, so scale 1, offset 0 and exponent 2 give 9 for d = 3.
        return d >= piecewiseParams.breakpoint ? Math.pow((piecewiseParams.scale * d) + piecewiseParams.offset, piecewiseParams.exponent) : piecewiseParams.slope * d;
    }

    /**
     * Cancels the stored future without interrupting it once the task completes, whether it
     * succeeded or failed.
     */
    @Override
    public void onComplete(Task task) {
        ((ScheduledFuture) this.payload).cancel(false);
    }
}
