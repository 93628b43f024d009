/*
 * Runnable task that asks the update service binder to complete an update for the manager's
 * package, with a CompleteUpdateCallback that later settles taskSource. A RemoteException from the
 * call is logged and handed to taskSource.OooO0OO wrapped in a RuntimeException.
 */
package app.update;

import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

import app.update2.EventDispatcher;
import app.update2.UpdateTask;

public final class CompleteUpdateTask extends UpdateTask {
    public final TaskCompletionSource taskSource;
    public final AppUpdateManagerImpl updateManager;
    public final String packageName;

    /**
     * The first completion source goes to UpdateTask; the second is the one this task and its
     * callback settle.
     */
    public CompleteUpdateTask(
            TaskCompletionSource completionSource,
            TaskCompletionSource taskCompletionSource,
            String string,
            AppUpdateManagerImpl appUpdateManagerImpl) {
        super(completionSource);
        updateManager = appUpdateManagerImpl;
        taskSource = taskCompletionSource;
        packageName = string;
    }

    @Override
    public final void run() {
        TaskCompletionSource taskCompletionSource = taskSource;
        AppUpdateManagerImpl appUpdateManagerImpl = updateManager;
        try {
            appUpdateManagerImpl.updateService.binder.completeUpdate(
                        appUpdateManagerImpl.packageName,
                        AppUpdateManagerImpl.buildCompleteBundle(),
                        new CompleteUpdateCallback(
                                appUpdateManagerImpl,
                                new EventDispatcher("OnCompleteUpdateCallback"),
                                taskCompletionSource));
        } catch (RemoteException remoteException) {
            // The log names the packageName field, while the binder call used the manager's own
            // packageName.
            AppUpdateManagerImpl.logger.logError(remoteException, "completeUpdate(%s)", packageName);
            taskCompletionSource.OooO0OO(new RuntimeException(remoteException));
        }
    }
}
