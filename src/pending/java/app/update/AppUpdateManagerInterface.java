/*
 * Operations the app uses to check for, start and finish an app update; each returns a TaskImpl
 * except registerListener, which takes an install state listener.
 */
package app.update;

import androidx.annotation.NonNull;

import app.feedback.InstallStateListener;
import app.tasks2.TaskImpl;

import com.dalvevan.lg.remote.presentation.shell.MainActivity;

public interface AppUpdateManagerInterface {
    @NonNull
    TaskImpl completeUpdate();

    void registerListener(@NonNull InstallStateListener listener);

    @NonNull
    TaskImpl requestUpdateInfo();

    TaskImpl startUpdateFlow(@NonNull AppUpdateInfo appUpdateInfo, @NonNull MainActivity activity, @NonNull DefaultAppUpdateOptions dau);
}
