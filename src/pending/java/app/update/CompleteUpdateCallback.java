/*
 * Settles the complete update task from the service's reply bundle, after the base class has run
 * cancelTask and dispatched its event.
 */
package app.update;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.play.core.install.InstallException;

import app.update2.EventDispatcher;

public final class CompleteUpdateCallback extends AppUpdateCallbackStub {

    public CompleteUpdateCallback(
            AppUpdateManagerImpl updateManager,
            EventDispatcher eventDispatcher,
            TaskCompletionSource taskCompletionSource) {
        super(updateManager, eventDispatcher, taskCompletionSource);
    }

    @Override
    public final void onCompleteUpdate(Bundle rawBundle) throws RemoteException {
        super.onCompleteUpdate(rawBundle);

        // A missing error.code counts as -2, so a reply without the key fails with
        // InstallException code -2; only an explicit 0 takes the other branch.
        if (rawBundle.getInt("error.code", -2) != 0) {
            taskSource.OooO0OO(new InstallException(rawBundle.getInt("error.code", -2)));
        } else {
            taskSource.OooO0Oo(null);
        }
    }
}
