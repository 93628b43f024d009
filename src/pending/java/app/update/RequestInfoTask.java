/*
 * A task with two modes, chosen by constructor and recorded in taskType. Mode 0 asks the update
 * service binder for update info and lets a RequestInfoCallback settle taskSource. Mode 1 queues
 * taskSource on an AppUpdateServiceManager and passes the wrapped UpdateTask to bindOrRun, all
 * under that manager's lock. The Object fields hold different types per mode, and run casts them
 * back.
 */
package app.update;

import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

import app.callback.CompletionAdapter;
import app.update2.AppUpdateServiceManager;
import app.update2.UpdateTask;

public final class RequestInfoTask extends UpdateTask {
    public final int taskType;
    /**
     * Holds an AppUpdateManagerImpl in mode 0 and an AppUpdateServiceManager in mode 1;
     * packageName likewise holds a String or an UpdateTask.
     */
    public final Object updateManager;
    public final Object packageName;
    public final TaskCompletionSource taskSource;

    public RequestInfoTask(
            TaskCompletionSource completionSource,
            TaskCompletionSource taskSource,
            String packageName,
            AppUpdateManagerImpl appUpdateManager) {
        super(completionSource);
        taskType = 0;
        this.updateManager = appUpdateManager;
        this.packageName = packageName;
        this.taskSource = taskSource;
    }

    public RequestInfoTask(
            AppUpdateServiceManager appUpdateServiceManager,
            TaskCompletionSource completionSource,
            TaskCompletionSource taskSource,
            UpdateTask task) {
        super(completionSource);
        taskType = 1;
        this.updateManager = appUpdateServiceManager;
        this.taskSource = taskSource;
        this.packageName = task;
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 0:
                TaskCompletionSource source = taskSource;

                AppUpdateManagerImpl appUpdateManagerImpl = (AppUpdateManagerImpl) updateManager;
                String string = (String) packageName;
                try {
                    appUpdateManagerImpl.updateService.binder.requestUpdateInfo(
                                appUpdateManagerImpl.packageName,
                                AppUpdateManagerImpl.buildRequestBundle(appUpdateManagerImpl, string),
                                new RequestInfoCallback(appUpdateManagerImpl, source, string));
                } catch (RemoteException remoteException) {
                    AppUpdateManagerImpl.logger.logError(
                                remoteException, "requestUpdateInfo(%s)", string);
                    // The failure is passed on wrapped in a RuntimeException, so a failed binder
                    // call still reaches taskSource.
                    source.OooO0OO(new RuntimeException(remoteException));
                }
                break;
            // Any non-zero taskType lands here, though the constructors only ever set 1.
            default:
                synchronized (((AppUpdateServiceManager) updateManager).lock) {
                    AppUpdateServiceManager appUpdateServiceManager = (AppUpdateServiceManager) updateManager;
                    TaskCompletionSource taskCompletionSource = taskSource;
                    // The source is added to pendingTasks and has a CompletionAdapter attached
                    // before the count check, all while the lock is held.
                    appUpdateServiceManager.pendingTasks.add(taskCompletionSource);
                    taskCompletionSource.OooO00o.OooO0O0(
                            new CompletionAdapter(
                                    appUpdateServiceManager,
                                    taskCompletionSource));

                    // getAndIncrement returns the old count: the first task sees 0 and stays
                    // quiet, a second sees 1 and logs the warning, yet both still reach bindOrRun.
                    if (((AppUpdateServiceManager) updateManager)
                                .pendingCount
                                .getAndIncrement() > 0) {
                        ((AppUpdateServiceManager) updateManager)
                            .serviceManager
                            .warn("Already connected to the service.");
                    }

                    AppUpdateServiceManager.bindOrRun(
                                (AppUpdateServiceManager) updateManager, (UpdateTask) packageName);
                }

                break;
        }
    }
}
