/*
 * Install-state listener for in-app updates, bound to the MainActivity and AppUpdateManager it was
 * built with. Each onStateUpdate logs the status, error code, downloaded bytes and total bytes
 * under the Updater tag. When the status equals 11, it asks UpdateHelper to show its update dialog
 * for that activity and manager.
 */
package app.feedback;

import com.google.android.play.core.install.InstallStateUpdatedListener;

import com.google.android.play.core.install.InstallState;

import app.ui4.Logger2;

import com.google.android.play.core.appupdate.AppUpdateManager;

import com.dalvevan.lg.remote.app.UpdateHelper;

import com.dalvevan.lg.remote.presentation.shell.MainActivity;

import kotlin.Lazy;


public final class UpdateInstallListener implements InstallStateUpdatedListener {

    public final MainActivity activity;

    public final AppUpdateManager updateManager;

    public UpdateInstallListener(MainActivity mainActivity, AppUpdateManager appUpdateManagerInterface) {
        this.activity = mainActivity;
        this.updateManager = appUpdateManagerInterface;
    }

    @Override
    public final void onStateUpdate(InstallState installStateData) {
        Logger2 logger2 = Logger2.INSTANCE;
        int installStatus = installStateData.installStatus();
        int installErrorCode = installStateData.installErrorCode();
        long bytesDownloaded = installStateData.bytesDownloaded();
        long totalBytesToDownload = installStateData.totalBytesToDownload();
        // For status 2, error 0, 1024 of 4096 bytes, the line reads "registerListener =2  0  1024
        // 4096".
        StringBuilder builder = new StringBuilder("registerListener =").append(installStatus).append("  ").append(installErrorCode).append("  ");
        builder.append(bytesDownloaded);
        builder.append("   ");
        builder.append(totalBytesToDownload);
        String sb = builder.toString();
        logger2.logDebug("Updater", sb);
        // Every other status only logs. If status 11 is reported more than once, showUpdateDialog
        // is called each time.
        if (installStateData.installStatus() == 11) {
            Lazy lazy = UpdateHelper.preferencesLazy;
            UpdateHelper.showUpdateDialog(this.activity, this.updateManager);
        }
    }
}
