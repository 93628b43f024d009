/*
 * Stores a kind and one object that each method casts as it needs. With kind 2, construct calls a
 * Gson instance creator; evaluate inverts the piecewise curve from PiecewiseParams; onSuccess may
 * schedule a PendingSend at once. The Gson-creator constructor fixes kind to 2.
 */
package app.firebase;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonIOException;

import java.lang.reflect.Type;

import messaging.PendingSend;
import construction.Instantiator;

public final class PiecewiseInverseCurve implements Curve, OnSuccessListener, Instantiator {
    // 2 builds through a Gson instance creator; any other value reports the stored message
    public final int kind;
    public final Object source;

    public PiecewiseInverseCurve(int kind, Object obj) {
        this.kind = kind;
        this.source = obj;
    }

    @Override
    public Object construct() {
        switch (this.kind) {
            case 2:
                return ((com.google.gson.OooO0Oo_2) this.source).OooO00o();
            default:
                throw new JsonIOException((String) this.source);
        }
    }

    @Override
    public double evaluate(double d) {
        PiecewiseParams piecewiseParams = (PiecewiseParams) this.source;
        // The split point is breakpoint*slope, the value the linear part reaches at breakpoint.
        // Below it, d/slope undoes the linear part; for example, slope 2 maps 4 back to 2.
        if (d < piecewiseParams.breakpoint * piecewiseParams.slope) {
            return d / piecewiseParams.slope;
        }
        // Otherwise it undoes (scale*x + offset)^exponent by taking the exponent-th root,
        // subtracting offset and dividing by scale.
        return (Math.pow(d, 1.0d / piecewiseParams.exponent) - piecewiseParams.offset) / piecewiseParams.scale;
    }

    @Override
    public void onSuccess(Object obj) {
        FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.source;
        PendingSend pendingSend = (PendingSend) obj;
        // Schedules with zero delay only when the messaging check passes, a token is stored, and
        // the send has not happened yet.
        if (firebaseMessaging.OooO0oO.OooO00o() && pendingSend.tokenStore.get() != null) {
            boolean z;
            // Reads sent under the PendingSend's own lock.
            synchronized (pendingSend) {
                z = pendingSend.sent;
            }
            if (z) {
                return;
            }
            pendingSend.schedule(0L);
        }
    }

    public PiecewiseInverseCurve(com.google.gson.OooO0Oo_2 creator, Type type) {
        this.kind = 2;
        this.source = creator;
    }
}
