/*
 * A Kotlin one-argument function with two uses, chosen by kind. Kind 0 passes a Boolean result to
 * FireReceiverController.postLaunchReceiverWithRetry together with a stored number, device and
 * callback. Any other kind handles an app-update check result: it logs the availability, and when
 * an update flow can start for a version above the stored number, it launches the update through
 * an UpdateLauncher on MainActivity. It then records the launch in AppUpdater preferences.
 */
package com.dalvevan.lg.remote.receiver.fire;

import android.app.PendingIntent;

import com.dalvevan.lg.remote.app.AppUpdater;
import com.dalvevan.lg.remote.presentation.shell.MainActivity;

import mediation.UpdateInfo;
import mediation.UpdateLauncher;
import mediation.UpdateOptions;

import logging.Logger2;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import device.ConnectedDevice;

public final class FireUpdateFunction implements Function1 {
    public final int kind;
    /**
     * For kind 0 this is the value given to postLaunchReceiverWithRetry. For the update case it is
     * the version code compared with the offered one.
     */
    public final int number;
    public final Object first;
    public final Object second;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                boolean booleanValue = (Boolean) obj;
                // Kind 0 expects first to be a ConnectedDevice and second a Function1, and the
                // argument must be a non-null Boolean.
                return FireReceiverController.postLaunchReceiverWithRetry(this.number, (ConnectedDevice) this.first, (Function1) this.second, booleanValue);
            default:
                UpdateInfo updateInfo = (UpdateInfo) obj;
                Logger2 logger2 = Logger2.INSTANCE;
                int availability = updateInfo.updateAvailability;
                // The flag byte is 1|2 = 3, so both bits are set and the missing-properties
                // exception below is not thrown on this path.
                byte b = (byte) ((byte) 1 | 2);
                if (b != 3) {
                    StringBuilder sb = new StringBuilder();
                    if ((b & 1) == 0) {
                        sb.append(" appUpdateType");
                    }
                    if ((b & 2) == 0) {
                        sb.append(" allowAssetPackDeletion");
                    }
                    throw new IllegalStateException("Missing required properties:".concat(sb.toString()));
                }
                new UpdateOptions();
                PendingIntent pendingIntent = null;
                PendingIntent pendingIntent2 = updateInfo.pendingIntent;
                // This boolean is only used in the log line. The launch decision re-checks
                // pendingIntent2 further down.
                boolean hasPendingIntent = (pendingIntent2 != null ? pendingIntent2 : null) != null;
                int availableVersionCode = updateInfo.availableVersionCode;
                String message = "Is update available = " + availability + "    " + hasPendingIntent + "   " + availableVersionCode + " ";
                logger2.getClass();
                Logger2.log("Updater", message);
                // An update is attempted only when updateAvailability equals 2. Every other value
                // just logs and returns Unit.
                if (updateInfo.updateAvailability == 2) {
                    if (b != 3) {
                        StringBuilder sb2 = new StringBuilder();
                        if ((b & 1) == 0) {
                            sb2.append(" appUpdateType");
                        }
                        if ((b & 2) == 0) {
                            sb2.append(" allowAssetPackDeletion");
                        }
                        throw new IllegalStateException("Missing required properties:".concat(sb2.toString()));
                    }
                    new UpdateOptions();
                    // Only prompt when a newer version than the stored one is offered
                    if ((pendingIntent2 != null ? pendingIntent2 : pendingIntent) != null && this.number < availableVersionCode) {
                        // This byte is also (0|1)|2 = 3, so the check passes and the options
                        // object is built.
                        byte b2 = (byte) ((byte) (0 | 1) | 2);
                        if (b2 != 3) {
                            StringBuilder sb3 = new StringBuilder();
                            if ((b2 & 1) == 0) {
                                sb3.append(" appUpdateType");
                            }
                            if ((b2 & 2) == 0) {
                                sb3.append(" allowAssetPackDeletion");
                            }
                            throw new IllegalStateException("Missing required properties:".concat(sb3.toString()));
                        }
                        UpdateOptions updateOptions = new UpdateOptions();
                        ((UpdateLauncher) this.first).launch(updateInfo, (MainActivity) this.second, updateOptions);
                        // After a launch, the cancel count is reset to 0 and the offered version
                        // is stored. For example, with number 41 and availableVersionCode 42, the
                        // flow starts and SP_LAST_VERSION becomes 42, while number 42 would skip
                        // the launch.
                        AppUpdater.getPreferences().putInt(0, "SP_CANCEL_NUM");
                        AppUpdater.getPreferences().putInt(availableVersionCode, "SP_LAST_VERSION");
                    }
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * The first argument becomes number and the second becomes kind, the reverse of the field
     * order.
     */
    public FireUpdateFunction(int i, int i2, Object obj, Object obj2) {
        this.kind = i2;
        this.number = i;
        this.first = obj;
        this.second = obj2;
    }
}
