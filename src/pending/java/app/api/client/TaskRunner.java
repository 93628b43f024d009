/*
 * Runnable that performs one of four deferred actions, chosen by kind, using two untyped slots
 * that each branch casts to its own types. Kind 0 ends a sign-in step: it reports a failure, or
 * hands an account accessor and scopes to a ClientConnectionReporter, and then disconnects the
 * coordinator's client. Kind 1 loads saved measurement parameters and queues an
 * AppMeasurementRunnable. Kind 2 forwards a callback and a Boolean-derived flag to measurement
 * utilities. Any other kind asks an HpoaService to show a bundle.
 */
package app.api.client;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.zacm;
import com.google.android.gms.common.internal.IAccountAccessor;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.zay;
import com.google.android.gms.internal.measurement.zzcs;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.zzic;
import com.google.android.gms.measurement.internal.zzlj;
import com.google.android.gms.measurement.internal.zznl;
import com.google.android.gms.measurement.internal.zzpp;
import com.google.android.gms.measurement.internal.zzr;
import com.google.android.gms.signin.internal.zak;

import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import app.ads3.AppMeasurementRunnable;
import app.ads3.MeasurementState;
import app.hpoa.HpoaService;

public final class TaskRunner implements Runnable {
    // Selects which of the deferred actions run() performs.
    public final int kind;
    /**
     * Cast by kind: zak for 0, zzlj for 1, zzcs for 2, and the hsdp OooOO0o_2 request for any
     * other value.
     */
    public final Object primary;
    /**
     * Cast by kind: zacm for 0, an AtomicReference for 1, AppMeasurementDynamiteService for 2, and
     * a Bundle otherwise.
     */
    public final Object secondary;

    /**
     * The caller must pair kind with objects of the types that run() casts to, or run() throws
     * ClassCastException.
     */
    public TaskRunner(int kind, Object primary, Object secondary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Fixes kind 0 and puts the response in primary and the coordinator in secondary.
     */
    public TaskRunner(zacm coordinator, zak response) {
        this.kind = 0;
        this.primary = response;
        this.secondary = coordinator;
    }

    /**
     * Fixes kind 2. Kind 1 and the default branch are reached only through the general
     * constructor.
     */
    public TaskRunner(AppMeasurementDynamiteService appMeasurementDynamiteService, zzcs measurementCallback) {
        this.kind = 2;
        this.primary = measurementCallback;
        this.secondary = appMeasurementDynamiteService;
    }

    @Override
    public final void run() {
        boolean z = false;
        switch (this.kind) {
            case 0:
                Set set;
                zacm coordinator = (zacm) this.secondary;
                zak response = (zak) this.primary;
                ConnectionResult connectionResult = response.Oooo0OO;
                // Example: if the outer result's o000Oo() is false, that result is reported and
                // control goes straight to the disconnect below. If it is true, the nested resolve
                // result is checked next.
                if (connectionResult.o000Oo()) {
                    zay resolveResponse = response.Oooo0o0;
                    Preconditions.OooO0oo(resolveResponse);
                    ConnectionResult connectionResult2 = resolveResponse.Oooo0o0;
                    // A failed nested result is logged with a stack trace and reported, followed
                    // by an immediate disconnect and return.
                    if (!connectionResult2.o000Oo()) {
                        String valueOf = String.valueOf(connectionResult2);
                        Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: ".concat(valueOf), new Exception());
                        coordinator.Oooo.reportFailure(connectionResult2);
                        coordinator.Oooo0oo.disconnect();
                        return;
                    }
                    ClientConnectionReporter clientConnectionReporter = coordinator.Oooo;
                    IBinder iBinder = resolveResponse.Oooo0OO;
                    // A null binder gives a null accessor, which leads to the failure branch that
                    // reports a new ConnectionResult with code 4.
                    IAccountAccessor accountAccessor = iBinder == null ? null : IAccountAccessor.Stub.o00O00OO(iBinder);
                    // The accessor and scopes are stored on the reporter whatever
                    // canRequestService holds. The remote service is requested only when that flag
                    // is set.
                    if (accountAccessor != null && (set = coordinator.Oooo0o) != null) {
                        clientConnectionReporter.accountAccessor = accountAccessor;
                        clientConnectionReporter.scopes = set;
                        if (clientConnectionReporter.canRequestService) {
                            clientConnectionReporter.client.getRemoteService(accountAccessor, set);
                        }
                    } else {
                        Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                        clientConnectionReporter.reportFailure(new ConnectionResult(4, null, null));
                    }
                } else {
                    coordinator.Oooo.reportFailure(connectionResult);
                }
                // Both the outer-failure path and the accessor path end here, so every kind 0 run
                // finishes with the coordinator's client disconnected.
                coordinator.Oooo0oo.disconnect();
                return;
            case 1:
                zzlj component = (zzlj) this.primary;
                MeasurementState measurementState = component.Oooo0O0.Oooo0oO;
                // zzic.OooOO0 is applied to the state before its bundleStore is read.
                zzic.OooOO0(measurementState);
                Bundle savedParameters = measurementState.bundleStore.load();
                zznl serviceClient = component.Oooo0O0.OooOOOO();
                // OooO0oO and OooO0oo are called on the client before the app info is built. The
                // saved bundle, the AtomicReference from secondary and that info then go into a
                // new AppMeasurementRunnable, which is passed to OooOo0.
                serviceClient.OooO0oO();
                serviceClient.OooO0oo();
                zzr appInfo = serviceClient.OooOo0o(false);
                serviceClient.OooOo0(new AppMeasurementRunnable(serviceClient, (AtomicReference) this.secondary, appInfo, savedParameters));
                return;
            case 2:
                AppMeasurementDynamiteService appMeasurementDynamiteService = (AppMeasurementDynamiteService) this.secondary;
                zzpp measurementUtils = appMeasurementDynamiteService.Oooo0O0.OoooO0;
                zzic.OooOO0(measurementUtils);
                // The flag is true only when Oooooo is non-null and true, so a null Boolean counts
                // as false.
                if (appMeasurementDynamiteService.Oooo0O0.Oooooo != null && appMeasurementDynamiteService.Oooo0O0.Oooooo.booleanValue()) {
                    z = true;
                }
                measurementUtils.OoooOo0((zzcs) this.primary, z);
                return;
            default:
                com.google.android.play.core.hsdp.service.OooOO0o_2 request = (com.google.android.play.core.hsdp.service.OooOO0o_2) this.primary;
                Bundle bundle = (Bundle) this.secondary;
                try {
                    HpoaService hpoaService = (HpoaService) request.OooO00o.service;
                    // A null service makes this a silent no-op. A RemoteException from show is
                    // logged, not rethrown.
                    if (hpoaService != null) {
                        hpoaService.show(bundle);
                        return;
                    }
                    return;
                } catch (RemoteException e) {
                    Log.e("HpoaClientImpl", "Failed to call hpoaService.show", e);
                    return;
                }
        }
    }
}
