/*
 * Runs the follow-up for a recorded connection failure on behalf of a zap owner. Nothing happens
 * unless owner.Oooo00o is set. When the result's o000Oo0o() is true, the result's PendingIntent
 * and the stored error code go, together with the owner's activity, to GoogleApiActivity.OooO00o.
 */
package app.playservices.core;

import android.app.Activity;
import android.app.PendingIntent;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiActivity;
import com.google.android.gms.common.api.internal.zap;
import com.google.android.gms.common.internal.Preconditions;

import java.util.Objects;

public final class ResolutionRunnable implements Runnable {

    public final zap owner;
    public final ConnectionResultHolder failure;

    public ResolutionRunnable(zap owner, ConnectionResultHolder failure) {
        this.owner = Objects.requireNonNull(owner);
        this.failure = failure;
    }

    @Override
    public final void run() {
        zap owner = this.owner;
        if (!owner.Oooo00o) {
            return;
        }
        ConnectionResult result = failure.result;
        if (result.o000Oo0o()) {
            Activity activity = owner.OooO0O0();
            PendingIntent pendingIntent = result.Oooo0O0;
            // The PendingIntent must be present on this path; a null one fails the precondition
            // before the activity call is made.
            Preconditions.checkNotNull(pendingIntent);
            int index = failure.errorCode;
            GoogleApiActivity.OooO00o(activity, pendingIntent, index, false);
            throw null;
        }
        else owner.OooO0O0();

        throw null;
    }

}
