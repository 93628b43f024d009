/*
 * Binder callback base for update service calls: each callback passes its task source to the
 * manager's update service through cancelTask, then dispatches an event named after the callback
 * with no arguments. It leaves the task source unsettled; subclasses such as
 * CompleteUpdateCallback settle it after calling super.
 */
package app.update;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

import app.update2.CallbackStubBase;
import app.update2.EventDispatcher;

public class AppUpdateCallbackStub extends CallbackStubBase {
    public final TaskCompletionSource taskSource;
    public final EventDispatcher eventDispatcher;
    public final AppUpdateManagerImpl updateManager;

    public AppUpdateCallbackStub(
            AppUpdateManagerImpl updateManager,
            EventDispatcher eventDispatcher,
            TaskCompletionSource taskCompletionSource) {
        this.updateManager = updateManager;
        // Registers this object under the callback interface descriptor so that local lookups of
        // that descriptor return it.
        attachInterface(this, "com.google.android.play.core.appupdate.protocol.IAppUpdateServiceCallback");
        this.eventDispatcher = eventDispatcher;
        taskSource = taskCompletionSource;
    }

    @Override
    public void onCompleteUpdate(Bundle rawBundle) throws RemoteException {
        updateManager.updateService.cancelTask(taskSource);
        eventDispatcher.dispatch("onCompleteUpdate", new Object[0]);
    }

    @Override
    public void onRequestInfo(Bundle rawBundle) throws RemoteException {
        updateManager.updateService.cancelTask(taskSource);
        eventDispatcher.dispatch("onRequestInfo", new Object[0]);
    }
}
