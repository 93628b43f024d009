/*
 * Handles the AppUpdateInfo result of a Play Core update check. It logs the availability, whether
 * a flexible update is allowed, and the offered version code. A flexible update flow is started
 * from the MainActivity only when all three hold: availability equals 2, the flexible type is
 * allowed, and the installed version is lower than the offered one. After starting the flow, it
 * resets the stored cancel count to 0 and records the offered code as the last version in
 * UpdateHelper preferences. It returns Unit in every case.
 */
package app.feedback;

import android.app.PendingIntent;

import app.ui4.Logger2;

import com.google.android.play.core.appupdate.AppUpdateInfo;

import com.google.android.play.core.appupdate.AppUpdateManager;

import com.google.android.play.core.appupdate.AppUpdateOptions;

import com.google.android.play.core.install.model.AppUpdateType;

import com.dalvevan.lg.remote.app.UpdateHelper;

import com.dalvevan.lg.remote.presentation.shell.MainActivity;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class AppUpdateHandler implements Function1 {

    public final AppUpdateManager updateManager;

    public final MainActivity activity;

    public final int installedVersion;

    public AppUpdateHandler(int i, AppUpdateManager appUpdateManagerInterface, MainActivity mainActivity) {
        this.installedVersion = i;
        this.updateManager = appUpdateManagerInterface;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        AppUpdateInfo appUpdateInfo = (AppUpdateInfo) obj;
        Logger2 logger2 = Logger2.INSTANCE;
        int updateAvailability = appUpdateInfo.updateAvailability();
        // Inlined options builder validation; both required flags are always set
        byte b = (byte) ((byte) 1 | 2);
        // With b equal to 3, this throw cannot be reached. A cleared bit 1 would add appUpdateType
        // to the message, and a cleared bit 2 would add allowAssetPackDeletion.
        if (b != 3) {
            StringBuilder builder = new StringBuilder();
            if ((b & 1) == 0) {
                builder.append(" appUpdateType");
            }
            if ((b & 2) == 0) {
                builder.append(" allowAssetPackDeletion");
            }
            throw new IllegalStateException("Missing required properties:".concat(builder.toString()));
        }
        // The flexible flow is the one the install listener's "downloaded" dialog completes.
        AppUpdateOptions defaultOptions = AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE);
        // z only records, for the log line, whether the info carries a pending intent (the flow
        // is allowed).
        boolean z = appUpdateInfo.isUpdateTypeAllowed(defaultOptions);
        int availableVersionCode = appUpdateInfo.availableVersionCode();
        String sb = "Is update available = " + updateAvailability + "    " + z + "   " + availableVersionCode + " ";
        logger2.logDebug("Updater", sb);
        // updateAvailability() is called again here rather than reusing the logged value.
        if (appUpdateInfo.updateAvailability() == 2) {
            if (b != 3) {
                StringBuilder builder = new StringBuilder();
                if ((b & 1) == 0) {
                    builder.append(" appUpdateType");
                }
                if ((b & 2) == 0) {
                    builder.append(" allowAssetPackDeletion");
                }
                throw new IllegalStateException("Missing required properties:".concat(builder.toString()));
            }
            // The version test stops the flow when the offered code is not newer. For example,
            // installed 41 with available 41 is skipped, while installed 41 with available 42
            // starts the flow.
            if (appUpdateInfo.isUpdateTypeAllowed(defaultOptions) && this.installedVersion < availableVersionCode) {
                // b1 also works out to 3, so the check below passes.
                byte b1 = (byte) ((byte) (0 | 1) | 2);
                if (b1 != 3) {
                    StringBuilder builder = new StringBuilder();
                    if ((b1 & 1) == 0) {
                        builder.append(" appUpdateType");
                    }
                    if ((b1 & 2) == 0) {
                        builder.append(" allowAssetPackDeletion");
                    }
                    throw new IllegalStateException("Missing required properties:".concat(builder.toString()));
                }
                // These options are built exactly like defaultOptions, both FLEXIBLE.
                AppUpdateOptions options = AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE);
                this.updateManager.startUpdateFlow(appUpdateInfo, this.activity, options);
                // Both writes happen right after startUpdateFlow returns, whatever the user does
                // in the flow. putInt takes the value first and the key second.
                UpdateHelper.getPreferences().putInt(0, "SP_CANCEL_NUM");
                UpdateHelper.getPreferences().putInt(availableVersionCode, "SP_LAST_VERSION");
            }
        }
        return Unit.INSTANCE;
    }
}
