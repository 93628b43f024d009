/*
 * Defers one of six unrelated calls into a Runnable, choosing the call by the integer type fixed
 * at construction and casting target and payload to what that branch expects. The three typed
 * constructors fix types 3, 4 and 5. The general constructor accepts any type, and every value
 * outside 0 to 4 falls into the default branch. A target or payload of the wrong class fails with
 * a ClassCastException only when run executes.
 */
package app.tasks;

import app.crypto.serialization2.ProtocolSerializer;
import app.hpoa.HpoaService;
import app.logging.TaskLogger;
import app.measurement.MeasurementComponent;
import app.measurement.MeasurementPreferences;
import app.measurement.ResultTask;
import app.playservices.core.ConnectionFailureReporter;
import app.scheduling.WorkScheduler;
import app.text.HsdpServiceConnection;
import app.work.WorkRequest;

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

public final class CompositeTask implements Runnable {
   public final int type;
   public final Object target;
   public final Object payload;

   public CompositeTask(zacm coordinator, zak response) {
      this.type = 3;
      this.target = coordinator;
      this.payload = response;
   }

   /**
    * Stores the reference as target and the component as payload, the reverse of the argument
    * order, because case 4 casts them that way.
    */
   public CompositeTask(zzlj component, AtomicReference reference) {
      this.type = 4;
      this.target = reference;
      this.payload = component;
   }

   public CompositeTask(AppMeasurementDynamiteService service, zzcs event) {
      this.type = 5;
      this.target = service;
      this.payload = event;
   }

   public CompositeTask(int type, Object target, Object payload) {
      this.type = type;
      this.target = target;
      this.payload = payload;
   }

   @Override
   public final void run() {
      switch(this.type) {
         // Type 0: target must be a CastFacade and payload a Bundle, which is handed unchanged to
         // its callback's onWarmupCompleted.
         case 0: {
            Bundle extras = (Bundle)this.payload;
            ((CastFacade)this.target).callback.onWarmupCompleted(extras);
            break;
         }
         case 1: {
            TaskLogger logger = TaskLogger.getInstance();
            String tag = WorkScheduler.TAG;
            WorkRequest request = (WorkRequest)this.payload;
            String name = request.name;
            // The queue takes an array, so the single request is wrapped in a one-element array
            // after the log line naming it is written.
            WorkRequest[] requests = new WorkRequest[]{request};
            logger.log(tag, ProtocolSerializer.concat("Scheduling work ", name));
            ((WorkScheduler)this.target).queue.enqueue(requests);
            break;
         }
         case 2: {
            com.google.android.play.core.hsdp.service.OooOO0o_2 client = (com.google.android.play.core.hsdp.service.OooOO0o_2)this.target;
            Bundle extras = (Bundle)this.payload;

            // A null binder makes this branch a no-op, and a RemoteException from endSession is
            // logged and swallowed so it never escapes run.
            try {
               HsdpServiceConnection connection = client.OooO00o;
               HpoaService hpoaService = (HpoaService)connection.binder;
               if (hpoaService != null) {
                  hpoaService.endSession(extras);
               }
            } catch (RemoteException e) {
               Log.e("HpoaClientImpl", "Failed to call hpoaService.endSession", e);
            }
            break;
         }
         case 3: {
            zacm coordinator = (zacm)this.target;
            zak response = (zak)this.payload;
            // Every path through this branch that does not throw ends by disconnecting the
            // coordinator's Oooo0o. A failure of either the outer result or the nested account
            // result is first passed to Oooo0oO.reportFailure.
            ConnectionResult result = response.Oooo0;
            if (result.isSuccess()) {
               zay accountResponse = response.Oooo0O0;
               // A successful outer result must carry an account response; if it is null,
               // checkNotNull throws and nothing is reported or disconnected.
               Preconditions.checkNotNull(accountResponse);
               ConnectionResult accountResult = accountResponse.Oooo0O0;
               if (!accountResult.isSuccess()) {
                  String resultText = String.valueOf(accountResult);
                  Exception exception = new Exception();
                  Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: ".concat(resultText), exception);
                  coordinator.Oooo0oO.reportFailure(accountResult);
                  coordinator.Oooo0o.disconnect();
               } else {
                  ConnectionFailureReporter reporter = coordinator.Oooo0oO;
                  IBinder binder = accountResponse.Oooo0;
                  IAccountAccessor accessor;
                  if (binder == null) {
                     accessor = null;
                  } else {
                     accessor = IAccountAccessor.Stub.asInterface(binder);
                  }

                  Set scopes = coordinator.Oooo0OO;
                  // The accessor is null whenever the binder was null, and that case is treated
                  // like a missing scope set. When both values are present they are stored on the
                  // reporter, but getRemoteService is called only when inProgress is set.
                  if (accessor != null && scopes != null) {
                     reporter.accountAccessor = accessor;
                     reporter.pendingKeys = scopes;
                     if (reporter.inProgress) {
                        reporter.client.getRemoteService(accessor, scopes);
                     }
                  } else {
                     Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                     // When either value is missing, the reporter gets a new ConnectionResult
                     // built with code 4 and null for its other two arguments.
                     reporter.reportFailure(new ConnectionResult(4, null, null));
                  }

                  coordinator.Oooo0o.disconnect();
               }
            } else {
               coordinator.Oooo0oO.reportFailure(result);
               coordinator.Oooo0o.disconnect();
            }
            break;
         }
         case 4: {
            // Type 4: payload is the component and target the AtomicReference, and the extras
            // bundle is created from the app's preferences before the service is prepared.
            MeasurementComponent component = (zzlj)this.payload;
            MeasurementPreferences preferences = component.app.Oooo0o0;
            zzic.OooOO0(preferences);
            Bundle extras = preferences.bundleSource.createBundle();
            zznl service = component.app.OooOOOO();
            service.OooO0oO();
            service.OooO0oo();
            zzr metadata = service.OooOo0o(false);
            // The result is not computed here. A ResultTask carrying the service, the caller's
            // AtomicReference, the metadata from OooOo0o(false) and the extras is handed to the
            // service's OooOo0.
            Runnable task = new ResultTask(service, (AtomicReference)this.target, metadata, extras);
            service.OooOo0(task);
            break;
         }
         default: {
            zzic measurement = ((AppMeasurementDynamiteService)this.target).Oooo00o;
            zzpp utils = measurement.Oooo;
            zzic.OooOO0(utils);
            zzic current = ((AppMeasurementDynamiteService)this.target).Oooo00o;
            // The service's Oooo00o is read afresh, and a null Boolean counts as false, so OoooOo0
            // gets false if the field was never set.
            boolean enabled = current.OooooOo != null && current.OooooOo;
            utils.OoooOo0((zzcs)this.payload, enabled);
         }
      }

   }
}
