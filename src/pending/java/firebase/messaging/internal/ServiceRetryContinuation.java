/*
 * Continuation on an integer-result task. It passes the task through unchanged unless the platform
 * check holds and the result is 402. In that case it dispatches the stored intent again through
 * ProfileListenerRegistry and returns that new task in place of the first.
 */
package firebase.messaging.internal;

import dramerex.o00OoOO_2;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import concurrent.ProfileCompressionOptions;

public final class ServiceRetryContinuation implements Continuation {
    public final Context context;
    public final Intent intent;
    public final boolean isSecurePropertyNamesEnabled;

    public ServiceRetryContinuation(Context context, Intent intent, boolean isSecurePropertyNamesEnabled) {
        this.context = context;
        this.intent = intent;
        this.isSecurePropertyNamesEnabled = isSecurePropertyNamesEnabled;
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        if (!PlatformVersion.OooO00o()) {
            return task;
        }
        // Any other result, such as 0 or 500, returns the original task, so later stages see the
        // first outcome.
        if (((Integer) task.getResult()).intValue() != 402) {
            return task;
        }
        // The returned task replaces the original in the chain, so a later stage sees the outcome
        // of the second dispatch.
        return ProfileListenerRegistry.dispatch(this.context, this.intent, this.isSecurePropertyNamesEnabled).OooO0oO(new ProfileCompressionOptions(1), new o00OoOO_2(26));
    }
}
