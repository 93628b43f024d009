/*
 * Runs one of five actions chosen by an int kind against a target that is cast to the type that
 * kind expects. Kind 0 cancels a Play services availability notification if it is first to set a
 * shared flag, kind 1 fires a cancel listener under its handler's lock, kind 2 logs a campaign
 * event from stored referrer data, kind 3 hands a measurement service component to a service
 * object, and every other kind records the app going to the background. The typed constructors fix
 * the kind and reject null targets; the two-argument constructor checks nothing, so a mismatched
 * pair fails with ClassCastException in run.
 */
package app.api.client;

import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.GooglePlayServicesUtilLight;
import com.google.android.gms.common.api.internal.zaar;
import com.google.android.gms.measurement.internal.zzal;
import com.google.android.gms.measurement.internal.zzfy;
import com.google.android.gms.measurement.internal.zzgu;
import com.google.android.gms.measurement.internal.zzhg;
import com.google.android.gms.measurement.internal.zzhz;
import com.google.android.gms.measurement.internal.zzic;
import com.google.android.gms.measurement.internal.zzlj;
import com.google.android.gms.measurement.internal.zznf;
import com.google.android.gms.measurement.internal.zznl;
import com.google.android.gms.measurement.internal.zzoc;
import com.google.android.gms.measurement.internal.zzpp;
import com.google.android.gms.measurement.internal.zzr;
import com.google.android.gms.measurement.internal.zzx;
import com.google.android.gms.tasks.OnCanceledListener;

import java.util.Objects;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import app.ads3.AppMeasurementScheduler;
import app.ads3.BackgroundEvent;
import app.ads3.MeasurementState;
import app.ads3.ServiceTask;
import app.tasks2.CanceledListenerHandler;

public final class ActionRunnable implements Runnable {
    /**
     * Values 0 to 3 have their own cases; any other value takes the background branch.
     */
    public final int kind;
    public final Object target;

    public ActionRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                zaar manager = (zaar) target;
                GoogleApiAvailabilityLight helper = manager.OooO0Oo;
                Context ctx = manager.OooO0OO;
                // getClass throws NullPointerException if the availability helper is null, before
                // the flag is touched.
                helper.getClass();
                AtomicBoolean flag = GooglePlayServicesUtilLight.OooO00o;
                // getAndSet lets only a run that finds the shared flag clear cancel notification
                // id 10436; later runs skip it while the flag stays set.
                if (!flag.getAndSet(true)) {
                    try {
                        NotificationManager nm = (NotificationManager) ctx.getSystemService("notification");
                        if (nm != null) {
                            nm.cancel(10436);
                        }
                    } catch (SecurityException e) {
                        Log.d("GooglePlayServicesUtil", "Suppressing Security Exception %s "
                                + "in cancelAvailabilityErrorNotifications.", e);
                    }
                }
                break;
            }
            case 1: {
                CanceledListenerHandler handler = (CanceledListenerHandler) target;
                // Reading and calling the listener under the lock keeps it from changing between
                // the null check and the call; a null listener means nothing happens.
                synchronized (handler.lock) {
                    OnCanceledListener lst = handler.listener;
                    if (lst != null) {
                        lst.onCanceled();
                    }
                }
                break;
            }
            case 2: {
                zzlj obj = (zzlj) target;
                zzx helper = obj.OoooOoO;
                zzic context = helper.OooO00o;
                zzhz handler = context.Oooo;
                zzic.OooOO0o(handler);
                handler.OooO0oO();
                // Unless this check passes, nothing is logged or cleared and the referrer
                // timestamp keeps its value.
                if (helper.OooO0OO()) {
                    if (helper.OooO0O0()) {
                        MeasurementState state = context.Oooo0oO;
                        zzic.OooOO0(state);
                        zzhg ref = state.referrer;
                        // The stored referrer is cleared before the _cmpx event with placeholder
                        // source and medium is logged.
                        ref.OooO0O0(null);
                        Bundle bundle = new Bundle();
                        bundle.putString("source", "(not set)");
                        bundle.putString("medium", "(not set)");
                        bundle.putString("_cis", "intent");
                        bundle.putLong("_cc", 1L);
                        zzic.OooOO0O(context.o000oOoO);
                        context.o000oOoO.OooOOO("auto", "_cmpx", bundle);
                    } else {
                        MeasurementState state = context.Oooo0oO;
                        zzic.OooOO0(state);
                        zzhg cache = state.referrer;
                        String referrerUri = cache.OooO00o();
                        // An empty or null referrer only logs a message; the cache is still
                        // cleared below.
                        if (TextUtils.isEmpty(referrerUri)) {
                            zzgu log = context.Oooo0oo;
                            zzic.OooOO0o(log);
                            log.Oooo.OooO00o("Cache still valid but referrer not found");
                        } else {
                            // Division truncates to whole hours and _cc is one hour less in
                            // milliseconds: 7,200,000 gives 2 and _cc 3,600,000, while 5,400,000
                            // gives 1 and _cc 0.
                            long elapsed = state.referrerTimestamp.OooO00o() / 3600000L;
                            Uri data = Uri.parse(referrerUri);
                            Bundle bundle = new Bundle();
                            // The pair holds the same Bundle the loop fills, so pair.second
                            // carries every query parameter when logged.
                            Pair<String, Bundle> pair = new Pair<>(data.getPath(), bundle);
                            Set<String> params = data.getQueryParameterNames();
                            // Each distinct key is copied once as a string; for a repeated key
                            // getQueryParameter returns its first value.
                            for (String key : params) {
                                String value = data.getQueryParameter(key);
                                bundle.putString(key, value);
                            }
                            bundle.putLong("_cc", (elapsed - 1) * 3600000L);
                            // A referrer URI with no path is logged under the name app.
                            String name = pair.first != null ? pair.first : "app";
                            zzic.OooOO0O(context.o000oOoO);
                            context.o000oOoO.OooOOO(name, "_cmp", pair.second);
                        }
                        // Runs whether or not a referrer was found.
                        cache.OooO0O0(null);
                    }
                    // Both branches end here, resetting the referrer timestamp to zero.
                    MeasurementState state = context.Oooo0oO;
                    zzic.OooOO0(state);
                    state.referrerTimestamp.OooO0O0(0L);
                }
                break;
            }
            case 3: {
                zznf obj = (zznf) target;
                zznl service = obj.Oooo0o0;
                // The holder field is passed as the first ComponentName argument, paired with the
                // fixed AppMeasurementService class name.
                ComponentName component = new ComponentName(service.Oooo0O0.Oooo0O0, "com.google.android.gms.measurement.AppMeasurementService");
                service.OooOOo(component);
                break;
            }
            default: {
                // Any kind other than 0 to 3 arrives here, so the target must be a BackgroundEvent
                // whose source target is a zzoc.
                BackgroundEvent bgEvent = (BackgroundEvent) target;
                zzoc session = (zzoc) bgEvent.source.target;
                session.OooO0oO();
                zzic context = session.Oooo0O0;
                zzgu log = context.Oooo0oo;
                zzic.OooOO0o(log);
                log.o000oOoO.OooO00o("Application going to the background");
                MeasurementState state = context.Oooo0oO;
                zzic.OooOO0(state);
                // The backgrounded flag in shared state is set before any report or upload work.
                state.backgrounded.OooO0O0(true);
                session.OooO0oO();
                session.Oooo0o = true;
                zzal opts = context.Oooo0o;
                // The report of the event's elapsed time and the timer call happen only when this
                // option check returns false.
                if (!opts.OooOo0O()) {
                    long previous = bgEvent.elapsedTime;
                    AppMeasurementScheduler scheduler = session.Oooo0oo;
                    scheduler.report(previous, false, false);
                    scheduler.timer.OooO0OO();
                }
                zzgu backgroundLog = context.Oooo0oo;
                zzic.OooOO0o(backgroundLog);
                Long timestamp = bgEvent.timestamp;
                backgroundLog.OoooOO0.OooO0O0(timestamp, "Application backgrounded at: timestamp_millis");
                zzlj events = context.o000oOoO;
                zzic.OooOO0O(events);
                events.OooO0oO();
                events.OooO0oo();
                zzic facade = events.Oooo0O0;
                zznl service = facade.OooOOOO();
                service.OooO0oO();
                service.OooO0oo();
                // Without the check, or with a recent enough version, the task is scheduled.
                boolean schedule = true;
                // With this check on, a version of 242599 leaves schedule false while 242600 keeps
                // it true.
                if (service.OooOOO()) {
                    zzic helper = service.Oooo0O0;
                    zzpp utils = helper.OoooO0;
                    zzic.OooOO0(utils);
                    int version = utils.OoooO0O();
                    schedule = version >= 242600;
                }
                if (schedule) {
                    // The service is fetched from the facade again and given the same two calls
                    // before the task is built.
                    service = facade.OooOOOO();
                    service.OooO0oO();
                    service.OooO0oo();
                    boolean suspended = true;
                    zzr param = service.OooOo0o(suspended);
                    ServiceTask task = new ServiceTask(2, service, param);
                    service.OooOo0(task);
                }
                // Batch upload scheduling depends only on this flag, not on the branches above.
                if (opts.OooOOo(null, zzfy.o00000oO)) {
                    zzpp utils = context.OoooO0;
                    zzic.OooOO0(utils);
                    long delay;
                    // When this package check passes the delay is 1000 ms; otherwise it is read
                    // from options for the package.
                    if (utils.Oooo0o(context.Oooo0O0.getPackageName(), opts.Oooo0o0)) {
                        delay = 1000;
                    } else {
                        delay = opts.OooOOOO(context.Oooo0O0.getPackageName(), zzfy.OooOooo_3);
                    }
                    zzic.OooOO0o(backgroundLog);
                    backgroundLog.OoooOOO.OooO0O0(delay, "[sgtm] Scheduling batch upload with minimum latency in millis");
                    zzic.OooO(context.OooooO0);
                    // The delay is logged first, then handed on as the minimum upload latency.
                    context.OooooO0.OooOO0O(delay);
                }
                break;
            }
        }
    }

    /**
     * Each typed constructor fixes its kind and throws NullPointerException on a null target here,
     * not later in run.
     */
    public ActionRunnable(zzlj events) {
        this.kind = 2;
        Objects.requireNonNull(events);
        this.target = events;
    }

    public ActionRunnable(zznf service) {
        this.kind = 3;
        Objects.requireNonNull(service);
        this.target = service;
    }

    public ActionRunnable(CanceledListenerHandler handler) {
        this.kind = 1;
        Objects.requireNonNull(handler);
        this.target = handler;
    }
}
