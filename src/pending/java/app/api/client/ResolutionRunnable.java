/*
 * Runnable that starts resolution of a stored connection failure through GoogleApiActivity. It
 * uses the activity from the zap helper and the request code kept in the ConnectionResultHolder.
 */
package app.api.client;

import android.app.Activity;
import android.app.PendingIntent;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiActivity;
import com.google.android.gms.common.api.internal.zap;
import com.google.android.gms.common.internal.Preconditions;

public final class ResolutionRunnable implements Runnable {
    public final ConnectionResultHolder failure;
    public final zap activityHelper;

    public ResolutionRunnable(zap helper, ConnectionResultHolder failure) {
        this.activityHelper = helper;
        this.failure = failure;
    }

    @Override
    public final void run() {
        zap helper = this.activityHelper;
        // Does nothing unless the helper's Oooo0O0 flag is set.
        if (!helper.Oooo0O0) {
            return;
        }
        ConnectionResult result = this.failure.result;
        if (!result.o000Oo0o()) {
            helper.OooO0O0();
            throw null;
        }
        Activity activity = helper.OooO0O0();
        PendingIntent intent = result.Oooo0o0;
        // The result's PendingIntent is checked with Preconditions before it is handed on.
        Preconditions.OooO0oo(intent);
        // The request code comes straight from the holder, so the launched resolution reports back
        // under the code chosen when the holder was built.
        GoogleApiActivity.OooO00o(activity, intent, this.failure.requestCode, false);
    }
}
