package app.feedback;

import app.install.listener.InstallStateListener;

import app.install.state.InstallStateData;

import app.ui4.Logger2;

import app.update.AppUpdateManagerInterface;

import com.dalvevan.lg.remote.app.UpdateHelper;

import com.dalvevan.lg.remote.presentation.shell.MainActivity;

import core.Lazy;

import text.StringBuilders;

/**
 * Logs every install state change and shows the update dialog once the status is 11.
 */
public final class UpdateInstallListener implements InstallStateListener {

    public final MainActivity activity;

    public final AppUpdateManagerInterface updateManager;

    public UpdateInstallListener(MainActivity mainActivity, AppUpdateManagerInterface appUpdateManagerInterface) {
        this.activity = mainActivity;
        this.updateManager = appUpdateManagerInterface;
    }

    @Override
    public final void onStateUpdate(InstallStateData installStateData) {
        Logger2 logger2 = Logger2.instance;
        int installStatus = installStateData.getInstallStatus();
        int installErrorCode = installStateData.getInstallErrorCode();
        long bytesDownloaded = installStateData.getBytesDownloaded();
        long totalBytesToDownload = installStateData.getTotalBytesToDownload();
        // The log line holds status, error code, bytes downloaded and total bytes, in that order.
        StringBuilder builder = StringBuilders.build("registerListener =", installStatus, "  ", installErrorCode, "  ");
        builder.append(bytesDownloaded);
        builder.append("   ");
        builder.append(totalBytesToDownload);
        String sb = builder.toString();
        logger2.getClass();
        Logger2.logDebug("Updater", sb);
        // Any status other than 11 only logs.
        if (installStateData.getInstallStatus() == 11) {
            Lazy lazy = UpdateHelper.preferencesLazy;
            UpdateHelper.showUpdateDialog(this.activity, this.updateManager);
        }
    }
}
