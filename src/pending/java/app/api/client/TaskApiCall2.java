/*
 * Abstract API call: subclasses supply the work in doRun, and failures are routed to a
 * TaskCompletionSource through its OooO0OO. A Status is wrapped in an ApiException, while a
 * RuntimeException is passed on unchanged.
 */
package app.api.client;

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

    public TaskApiCall2(int type, TaskCompletionSource taskCompletionSource) {
        super(type);
        this.taskSource = taskCompletionSource;
    }

    public abstract void doRun(zabk connection) throws RemoteException;

    @Override
    public final void OooO00o(@NonNull Status status) {
        this.taskSource.OooO0OO(new ApiException(status));
    }

    @Override
    public final void OooO0O0(@NonNull RuntimeException e) {
        this.taskSource.OooO0OO(((Exception)e));
    }

    @Override
    public final void OooO0Oo(zabk connection) throws DeadObjectException {
        // On success the method returns without touching the task source. A DeadObjectException is
        // converted to a Status by zai.OooO0o0, reported and then rethrown. Other RemoteExceptions
        // are converted and reported only. RuntimeExceptions are reported unchanged.
        try {
            this.doRun(connection);
            return;
        }
        catch(DeadObjectException e) {
            this.OooO00o(zai.OooO0o0(((RemoteException)e)));
            throw e;
        }
        catch(RemoteException e) {
            this.OooO00o(zai.OooO0o0(e));
            return;
        }
        catch(RuntimeException e) {
            this.OooO0O0(e);
            return;
        }
    }
}
