/*
 * Base for API calls whose outcome is delivered through a TaskCompletionSource. Subclasses
 * implement execute, and OooO0Oo runs it and converts any failure. Remote exceptions become an
 * ApiException built from the Status that zai.OooO0o0 returns. Runtime exceptions reach the task
 * source unchanged.
 */
package app.playservices.core;

import android.os.DeadObjectException;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.zabk;
import com.google.android.gms.common.api.internal.zac;
import com.google.android.gms.common.api.internal.zai;
import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class TaskApiCall2 extends zac {

    public final TaskCompletionSource taskSource;

    public TaskApiCall2(int methodKey, TaskCompletionSource taskSource) {
        super(methodKey);
        this.taskSource = taskSource;
    }

    @Override
    public final void OooO00o(@NonNull Status status) {
        // Wrapping the Status in an ApiException lets task listeners read the status code from the
        // exception.
        ApiException apiException = new ApiException(status);
        taskSource.OooO0OO(apiException);
    }

    @Override
    public final void OooO0O0(@NonNull RuntimeException exception) {
        taskSource.OooO0OO(exception);
    }

    @Override
    public final void OooO0Oo(zabk zabk) throws DeadObjectException {
        try {
            execute(zabk);
        } catch (DeadObjectException e) {
            // A DeadObjectException is both reported to the task and rethrown, while any other
            // RemoteException is only reported.
            OooO00o(zai.OooO0o0(e));
            throw e; // Rethrow DeadObjectException
        } catch (RemoteException e) {
            OooO00o(zai.OooO0o0(e));
        } catch (RuntimeException e) {
            taskSource.OooO0OO(e);
        }
    }

    /**
     * Implementations may throw RemoteException and need not complete taskSource on failure, since
     * OooO0Oo does that for them.
     */
    public abstract void execute(zabk zabk) throws RemoteException;

}
