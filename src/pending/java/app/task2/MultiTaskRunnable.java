/*
 * Packs several unrelated deferred actions into one Runnable, chosen by an integer kind fixed at
 * construction: binding a remote service, destroying a WebView, zeroing elapsed times in a
 * database table, releasing a session, calling a method on a measurement object, or tearing down a
 * service connection. Each constructor pairs a kind with the target object that its branch casts.
 * Only the kind 0 branch synchronizes, on the binder's lock.
 */
package app.task2;

import app.util.ErrorDetails;

import dramerex.h22;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.IInterface;
import android.util.Log;
import android.webkit.WebView;

import com.google.android.gms.measurement.internal.zzgu;
import com.google.android.gms.measurement.internal.zzic;
import com.google.android.gms.measurement.internal.zzlj;

import app.ads3.AdsSessionHolder;
import app.ads3.ProfileListenerRegistry;

import app.fonts.ServiceConnectedTask;
import app.fonts.ServiceConnectionManager;

import app.ignite.error.ErrorCode;
import app.ignite.error.ErrorEvent;
import app.ignite.error.ErrorReporter;

import app.ignite.log.IgniteLogger;
import app.ignite.log.LogHelper;

public final class MultiTaskRunnable implements Runnable {
    /**
     * Selects the branch in run(): 0 binds the service, 1 to 4 are single-call actions, and any
     * other value runs the disconnect teardown.
     */
    public final int kind;
    /**
     * Cast to a type that depends on kind, so a mismatched pair fails with ClassCastException only
     * when run() executes.
     */
    public final Object target;

    public MultiTaskRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                IgniteBinder igniteBinder = (IgniteBinder) this.target;
                synchronized (igniteBinder.lock) {
                    Intent intent = new Intent();
                    intent.setClassName(igniteBinder.packageName, "com.digitalturbine.ignite.cl.IgniteRemoteService");
                    Context context = igniteBinder.context;
                    // With no context nothing is bound and the callback is not told, unlike the
                    // disabled case below.
                    if (context != null) {
                        PackageManager packageManager = context.getPackageManager();
                        ComponentName componentName = intent.getComponent();
                        // A component is resolved through the package manager only when the intent
                        // has none; if resolution fails the name stays null and the service is
                        // treated as unavailable.
                        if (componentName == null) {
                            ResolveInfo resolveService = packageManager.resolveService(intent, 0);
                            if (resolveService != null && resolveService.serviceInfo != null) {
                                ServiceInfo serviceInfo = resolveService.serviceInfo;
                                componentName = new ComponentName(serviceInfo.packageName, serviceInfo.name);
                            }
                        }
                        // Bind only when both the package and the service component are enabled
                        boolean applicationEnabled = false;
                        if (componentName != null) {
                            String packageName = componentName.getPackageName();
                            try {
                                int applicationEnabledSetting = packageManager.getApplicationEnabledSetting(packageName);
                                // Settings 2, 3 and 4 count as disabled, and otherwise the
                                // ApplicationInfo enabled flag must also be true; a missing
                                // package or bad argument counts as disabled too.
                                applicationEnabled = applicationEnabledSetting != 2 && applicationEnabledSetting != 3 && applicationEnabledSetting != 4
                                        && packageManager.getApplicationInfo(packageName, 0).enabled;
                            } catch (PackageManager.NameNotFoundException | IllegalArgumentException e) {
                                applicationEnabled = false;
                            }
                        }
                        if (applicationEnabled) {
                            int componentEnabledSetting = packageManager.getComponentEnabledSetting(componentName);
                            // For the component itself, only settings 2 and 3 block the bind.
                            if (componentEnabledSetting != 2 && componentEnabledSetting != 3) {
                                try {
                                    // After a bind attempt, successful or not, the method returns
                                    // without touching the callback, so a bind failure goes only
                                    // to the log and the error reporter.
                                    igniteBinder.context.bindService(intent, igniteBinder, 33);
                                } catch (Throwable th) {
                                    Object[] objArr = {th};
                                    IgniteLogger logger2 = LogHelper.instance.logger;
                                    if (logger2 != null) {
                                        logger2.error("Failed to bind IgniteRemoteService", objArr);
                                    }
                                    // A refusal whose message contains "Too many bind requests" is
                                    // logged but not reported.
                                    if (th.getMessage() != null && th.getMessage().contains("Too many bind requests")) {
                                        return;
                                    }
                                    ErrorReporter.report(ErrorEvent.ONE_DT_GENERAL_ERROR, ErrorDetails.from(th, ErrorCode.IGNITE_SERVICE_UNAVAILABLE));
                                }
                                return;
                            }
                        }
                        // Reached when the component name is null, the package is disabled or the
                        // component setting blocks binding; the callback, if set, receives
                        // onFailure.
                        LogHelper.warn("%s : Ignite service not available (disabled)", "IgniteAuthenticationComponent");
                        IgniteCallback igniteCallback = igniteBinder.callback;
                        if (igniteCallback != null) {
                            igniteCallback.onFailure("Service not available");
                        }
                    }
                }
                return;
            case 1:
                ((WebView) this.target).destroy();
                return;
            case 2:
                ProfileListenerRegistry profileListenerRegistry = (ProfileListenerRegistry) this.target;
                try {
                    // Sets elapsed_time to 0 in every row of raw_events, since the update has no
                    // where clause.
                    SQLiteDatabase openDatabase = profileListenerRegistry.openDatabase();
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("elapsed_time", (long) 0);
                    openDatabase.update("raw_events", contentValues, null, null);
                    return;
                } catch (SQLiteException e) {
                    // The exception goes to the owner's logger with a message and is then
                    // swallowed, so the caller sees no failure.
                    zzgu logger = profileListenerRegistry.owner.Oooo0oo;
                    zzic.OooOO0o(logger);
                    logger.Oooo0oo.OooO0O0(e, "Failed to remove elapsed times from raw events table");
                    return;
                }
            case 3:
                ((AdsSessionHolder) this.target).session.release();
                return;
            case 4:
                ((zzlj) this.target).OooOooO();
                return;
            default:
                ServiceConnectionManager serviceConnectionManager = ((ServiceConnectedTask) this.target).manager;
                IInterface iInterface = serviceConnectionManager.service;
                // When a service is held, its death recipient is unlinked before the reference is
                // cleared and listeners are notified.
                if (iInterface != null) {
                    if (Log.isLoggable("ServiceConnMgrImpl", 4)) {
                        Log.i("ServiceConnMgrImpl", "unlinkToDeath");
                    }
                    iInterface.asBinder().unlinkToDeath(serviceConnectionManager.deathRecipient, 0);
                    serviceConnectionManager.service = null;
                    Log.i("ServiceConnMgrImpl", "notifyOnDisconnected in onServiceDisconnected()");
                    serviceConnectionManager.notifyDisconnected();
                }
                // Cleared even when no service was held, so a second run only resets the flag
                // again.
                serviceConnectionManager.isBound = false;
                return;
        }
    }

    /**
     * Fixes kind 3, so run() releases the holder's session.
     */
    public MultiTaskRunnable(AdsSessionHolder sessionHolder, boolean unusedFlag) {
        this.kind = 3;
        this.target = sessionHolder;
    }

    /**
     * Fixes kind 1 and takes the object's field e as target, which run() casts to WebView and
     * destroys.
     */
    public MultiTaskRunnable(h22 h) {
        this.kind = 1;
        this.target = h.e;
    }
}
