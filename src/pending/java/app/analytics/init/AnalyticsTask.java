/*
 * Runs one of several deferred jobs on whatever thread executes it: the value of kind picks the
 * job, and data and owner carry its inputs. Kind 2 does the full start-up of a measurement
 * instance in a fixed sequence: it builds and initializes the components, fills in app identity,
 * applies stored and manifest consent, and checks preferences and permissions, and its final steps
 * can start the trigger fetch. Kinds 3 and 4 act for a consent handler: one fills an
 * AtomicReference that another thread waits on, and the other stores proposed DMA consent settings
 * if their source outranks the stored one. The remaining kinds deliver a loaded typeface, remove a
 * keyed entry, or resume a suspended task on a dispatcher.
 */
package app.analytics.init;

import android.app.job.JobScheduler;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.BaseBundle;
import android.os.SystemClock;
import android.text.TextUtils;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.wrappers.InstantApps;
import com.google.android.gms.common.wrappers.Wrappers;
import com.google.android.gms.internal.measurement.zzaif;
import com.google.android.gms.internal.measurement.zzdb;
import com.google.android.gms.internal.measurement.zzin;
import com.google.android.gms.measurement.internal.zzal;
import com.google.android.gms.measurement.internal.zzba;
import com.google.android.gms.measurement.internal.zzbb;
import com.google.android.gms.measurement.internal.zzfy;
import com.google.android.gms.measurement.internal.zzgi;
import com.google.android.gms.measurement.internal.zzgl;
import com.google.android.gms.measurement.internal.zzgs;
import com.google.android.gms.measurement.internal.zzgu;
import com.google.android.gms.measurement.internal.zzhe;
import com.google.android.gms.measurement.internal.zzhf;
import com.google.android.gms.measurement.internal.zzhg;
import com.google.android.gms.measurement.internal.zzhz;
import com.google.android.gms.measurement.internal.zzic;
import com.google.android.gms.measurement.internal.zzji;
import com.google.android.gms.measurement.internal.zzjk;
import com.google.android.gms.measurement.internal.zzjl;
import com.google.android.gms.measurement.internal.zzjs;
import com.google.android.gms.measurement.internal.zzlj;
import com.google.android.gms.measurement.internal.zzlq;
import com.google.android.gms.measurement.internal.zzlt;
import com.google.android.gms.measurement.internal.zznl;
import com.google.android.gms.measurement.internal.zzoc;
import com.google.android.gms.measurement.internal.zzpp;
import com.google.android.gms.measurement.internal.zzr;
import com.google.android.gms.measurement.internal.zzw;
import com.google.android.gms.measurement.internal.zzx;

import java.security.SecureRandom;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import compat.ReceiverCompat;

import coroutines.ResumableTask;
import coroutines.TaskDispatcher;

import fonts.FontLoader;

import measurement.ComposerUtils;
import measurement.TcfPreferenceListener;
import measurement.TcfUpdateTask;
import measurement.TriggerFetchTask;

import kotlin.Unit;

import tasks.MeasurementTask;

import text.StyledText;

/**
 * Each instance is built for one job and is meant to run once; the fields are final, so the choice
 * of job and its inputs cannot change between construction and run.
 */
public final class AnalyticsTask implements Runnable {
    /**
     * Job selector read by the switch in run: 0 typeface callback, 1 entry removal, 2 instance
     * start-up, 3 config lookup, 4 DMA consent, and any other value resumes a task.
     */
    public final int kind;
    /**
     * Main input of the job, cast in run to the type that kind implies, such as FontRequest, zzjs,
     * AtomicReference, zzba or TaskDispatcher.
     */
    public final Object data;
    /**
     * Second input or receiver of the job, also cast by kind; if a caller pairs a kind with the
     * wrong types, run throws ClassCastException.
     */
    public final Object owner;

    /**
     * General constructor; the caller must pair kind with matching data and owner types, because
     * nothing is checked here.
     */
    public AnalyticsTask(int kind, Object data, Object owner) {
        this.kind = kind;
        this.data = data;
        this.owner = owner;
    }

    /**
     * Builds a start-up job (kind 2); requireNonNull makes a null instance fail here at
     * construction rather than later inside run.
     */
    public AnalyticsTask(zzic zzic, zzjs zzjs) {
        this(2, zzjs, Objects.requireNonNull(zzic));
    }

    /**
     * Builds a DMA consent job (kind 4) that compares zzba with the stored settings; a null
     * handler is rejected at once.
     */
    public AnalyticsTask(zzlj zzlj, zzba zzba) {
        this(4, zzba, Objects.requireNonNull(zzlj));
    }

    /**
     * Builds a lookup job (kind 3) whose result is placed in atomicReference, and a waiting thread
     * is woken afterwards.
     */
    public AnalyticsTask(zzlj zzlj, AtomicReference atomicReference) {
        this(3, atomicReference, Objects.requireNonNull(zzlj));
    }

    @Override
    public void run() {
        // Only kind 2 contains multi-step logic; the other cases are short dispatches, and default
        // catches every unlisted kind, not just one value.
        switch (kind) {
            case 0: {
                // A request without a callback is silently dropped, so the loaded typeface is
                // simply discarded.
                FontLoader.Callback callback = ((StyledText.FontRequest) data).callback;
                if (callback != null) {
                    callback.onTypefaceLoaded((Typeface) owner);
                }
            }
            break;
            case 1: {
                com.google.android.play.core.hsdp.service.OooO0O0_2 service = (com.google.android.play.core.hsdp.service.OooO0O0_2) data;
                String force = (String) owner;
                // Removes the entry keyed by the string held in owner; if that key is absent,
                // nothing changes.
                service.Oooo0.OooO0OO.remove(force);
            }
            break;
            case 2: {
                // Sets up the measurement components, app identity and consent state.
                zzic instance = (zzic) owner;
                // The worker is checked before any component is built, and again after the
                // initialized flag is set further down.
                zzhz worker = instance.Oooo0oO;
                zzic.OooOO0o(worker);
                worker.OooO0oO();
                zzal config = instance.Oooo0OO;
                config.Oooo00o.getClass();
                // Each component below is built, initialized and then stored on the instance
                // before the next one is built, because later steps read these fields back from
                // the instance, as appIdentity does from OoooOoo.
                zzbb zzbb = new zzbb(instance);
                zzbb.OooOO0();
                instance.OoooOoO = zzbb;
                zzjs zzjs = (zzjs) data;
                zzdb zzdb = zzjs.OooO0Oo;
                // Without launch data the origin defaults to 0 and the runtime app id to an empty
                // string; both are then passed into the identity constructor.
                long origin = zzdb == null ? 0L : zzdb.Oooo00o;
                String runtimeAppId = "";
                if (zzdb != null) {
                    BaseBundle extras = zzdb.Oooo0OO;
                    if (extras != null) {
                        runtimeAppId = extras.getString("runtime_google_app_id", "");
                    }
                }
                zzgi identity = new zzgi(instance, zzjs.OooO0OO, origin, runtimeAppId);
                identity.OooO();
                instance.OoooOoo = identity;
                zzgl zzgl = new zzgl(instance);
                zzgl.OooO();
                instance.OoooOOo = zzgl;
                zznl zznl = new zznl(instance);
                zznl.OooO();
                instance.OoooOo0 = zznl;

                zzpp utils = instance.Oooo;
                // Each one-shot component keeps an Oooo0 flag; calling its set-up a second time
                // throws instead of silently reinitializing, and the flag is set only after all of
                // its fields are filled.
                if (utils.Oooo0) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                utils.OooO0oO();
                // A zero draw gets exactly one retry; if the second draw is also zero, only a
                // warning is logged and that value is stored.
                Random random = new SecureRandom();
                long nextLong = random.nextLong();
                if (nextLong == 0L) {
                    nextLong = random.nextLong();
                    if (nextLong == 0L) {
                        zzgu utilsLog = utils.Oooo00o.Oooo0o;
                        zzic.OooOO0o(utilsLog);
                        utilsLog.Oooo.OooO00o("Utils falling back to Random for random id");
                    }
                }
                utils.Oooo0OO.set(nextLong);
                zzic utilsOwner = utils.Oooo00o;
                // Every component that finishes set-up increments Ooooooo; that counter is later
                // compared with the expected count in Oooooo to detect incomplete start-up.
                utilsOwner.Ooooooo.incrementAndGet();
                utils.Oooo0 = true;

                ComposerUtils prefs = instance.Oooo0o0;
                if (prefs.Oooo0) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                // Opens the measurement preferences file in mode 0, which is Context.MODE_PRIVATE;
                // every prefs read later in this method depends on this field being set first.
                prefs.preferences = prefs.Oooo00o.Oooo00o_3.getSharedPreferences("com.google.android.gms.measurement.prefs", 0);
                // A missing has_been_opened flag reads as false, so the first run records it as
                // true and hasBeenOpened stays false only during that run.
                prefs.hasBeenOpened = prefs.preferences.getBoolean("has_been_opened", false);
                if (!prefs.hasBeenOpened) {
                    SharedPreferences.Editor editor = prefs.preferences.edit();
                    editor.putBoolean("has_been_opened", true);
                    editor.apply();
                }
                // The configured interval is clamped to zero or more, so a negative flag value
                // gives 0 rather than a negative interval.
                prefs.healthMonitor = new zzhf(prefs, Math.max(0L, ((Long) zzfy.OooO0Oo.OooO00o(null)).longValue()));
                prefs.Oooo00o.Ooooooo.incrementAndGet();
                prefs.Oooo0 = true;

                zzgi appIdentity = instance.OoooOoo;
                if (appIdentity.Oooo0) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                zzic identityOwner = appIdentity.Oooo00o;
                zzgu identityLog = identityOwner.Oooo0o;
                zzic.OooOO0o(identityLog);
                Long sdkVersion = appIdentity.OoooO00;
                Long dynamiteVersion = appIdentity.Oooo;
                // Both versions are logged before the identity is filled in; either may be null,
                // depending on how the identity was constructed.
                identityLog.OoooOO0.OooO0OO(sdkVersion, dynamiteVersion, "sdkVersion bundled with app, dynamiteVersion");
                Context context = identityOwner.Oooo00o_3;
                String packageName = context.getPackageName();
                PackageManager packageManager = context.getPackageManager();
                zzgu log = identityOwner.Oooo0o;
                // The defaults stay in place when PackageManager is null or a lookup throws;
                // versionCode then stays at Integer.MIN_VALUE, which marks it as unknown.
                String installer = "unknown";
                String appName = "Unknown";
                String versionName = "Unknown";
                int versionCode = Integer.MIN_VALUE;
                if (packageManager != null) {
                    try {
                        // If this call throws, installer keeps the value unknown; the null and
                        // store-name rewrite below is applied only to a value that came back from
                        // the call.
                        installer = packageManager.getInstallerPackageName(packageName);
                    } catch (IllegalArgumentException e) {
                        zzic.OooOO0o(log);
                        log.Oooo0o.OooO0O0(zzgu.OooOOOO(packageName), "Error retrieving app installer package name. appId");
                    }
                    // A null installer becomes manual_install and the store package becomes an
                    // empty string, so three cases stay apart: an unknown installer, a manual
                    // install, and the store.
                    if (installer == null) {
                        installer = "manual_install";
                    } else if ("com.android.vending".equals(installer)) {
                        installer = "";
                    }
                    try {
                        // Label and version are read only when the package info is found; on
                        // NameNotFoundException the defaults remain and appName is logged as
                        // Unknown.
                        PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                        if (packageInfo != null) {
                            CharSequence applicationLabel = packageManager.getApplicationLabel(packageInfo.applicationInfo);
                            if (!TextUtils.isEmpty(applicationLabel)) {
                                appName = applicationLabel.toString();
                            } else {
                                appName = "Unknown";
                            }
                            versionName = packageInfo.versionName;
                            versionCode = packageInfo.versionCode;
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        zzic.OooOO0o(log);
                        log.Oooo0o.OooO0OO(zzgu.OooOOOO(packageName), appName, "Error retrieving package info. appId, appName");
                    }
                } else {
                    zzic.OooOO0o(log);
                    log.Oooo0o.OooO0O0(zzgu.OooOOOO(packageName),
                            "PackageManager is null, app identity information might be inaccurate. appId");
                }
                // The firebase-independent identity fields are written together here, after all
                // the lookups, so an exception partway through leaves the package name and
                // defaults consistent.
                appIdentity.Oooo0O0 = packageName;
                appIdentity.Oooo0o = installer;
                appIdentity.Oooo0OO = versionName;
                appIdentity.Oooo0o0 = versionCode;
                appIdentity.Oooo0oO = appName;
                appIdentity.Oooo0oo = 0L;
                // The state code only picks a log message here; 0 means enabled, and any unlisted
                // code logs both a disabled message and an invalid-state error. Later this method
                // checks again whether state is 0 before logging the app id.
                int state = identityOwner.OooO0oO();
                switch (state) {
                    case 0:
                        zzic.OooOO0o(log);
                        log.OoooOO0.OooO00o("App measurement collection enabled");
                        break;
                    case 1:
                        zzic.OooOO0o(log);
                        log.OoooO0O.OooO00o("App measurement deactivated via the manifest");
                        break;
                    case 3:
                        zzic.OooOO0o(log);
                        log.OoooO0O.OooO00o("App measurement disabled by setAnalyticsCollectionEnabled(false)");
                        break;
                    case 4:
                        zzic.OooOO0o(log);
                        log.OoooO0O.OooO00o("App measurement disabled via the manifest");
                        break;
                    case 6:
                        zzic.OooOO0o(log);
                        log.OoooO0.OooO00o("App measurement deactivated via resources. This method is being deprecated. Please refer to https://firebase.google.com/support/guides/disable-analytics");
                        break;
                    case 7:
                        zzic.OooOO0o(log);
                        log.OoooO0O.OooO00o("App measurement disabled via the global data collection setting");
                        break;
                    case 8:
                        zzic.OooOO0o(log);
                        log.OoooO0O.OooO00o("App measurement disabled due to denied storage consent");
                        break;
                    default:
                        zzic.OooOO0o(log);
                        log.OoooO0O.OooO00o("App measurement disabled");
                        zzic.OooOO0o(log);
                        log.Oooo0oO.OooO00o("Invalid scion state in identity");
                        break;
                }
                // Reset to empty first, so a failed lookup below leaves an empty app id rather
                // than a stale one.
                appIdentity.o000oOoO = "";
                try {
                    String googleAppId = appIdentity.OoooO;
                    // A value already set on the identity wins; the resource lookup is used only
                    // when that value is empty, and an IllegalStateException from it is logged
                    // rather than thrown.
                    if (TextUtils.isEmpty(googleAppId)) {
                        googleAppId = zzlt.OooO00o(context, identityOwner.OoooOOO);
                    }
                    appIdentity.o000oOoO = !TextUtils.isEmpty(googleAppId) ? googleAppId : "";
                    if (state == 0) {
                        zzic.OooOO0o(log);
                        log.OoooOO0.OooO0OO(appIdentity.Oooo0O0, appIdentity.o000oOoO,
                                "App measurement enabled for app package, google app id");
                    }
                } catch (IllegalStateException e) {
                    zzic.OooOO0o(log);
                    log.Oooo0o.OooO0OO(zzgu.OooOOOO(packageName), e, "Fetching Google App Id failed with exception. appId");
                }

                // safelistedEvents stays null when the metadata is missing, when the key is
                // absent, or when the resource id does not resolve; each case leaves OoooO0 null.
                List<String> safelistedEvents = null;
                appIdentity.OoooO0 = null;
                zzal identityConfig = identityOwner.Oooo0OO;
                identityConfig.getClass();
                Preconditions.OooO0o0("analytics.safelisted_events");
                BaseBundle metadata = identityConfig.OooOOoo();
                zzic configOwner = identityConfig.Oooo00o;
                Integer resourceId;
                // The metadata key holds a resource id rather than the list itself, so getInt is
                // read first and the string array is then resolved from resources.
                if (metadata == null) {
                    zzgu configLog = configOwner.Oooo0o;
                    zzic.OooOO0o(configLog);
                    configLog.Oooo0o.OooO00o("Failed to load metadata: Metadata bundle is null");
                    resourceId = null;
                } else if (metadata.containsKey("analytics.safelisted_events")) {
                    resourceId = metadata.getInt("analytics.safelisted_events");
                } else {
                    resourceId = null;
                }
                if (resourceId != null) {
                    try {
                        String[] stringArray = configOwner.Oooo00o_3.getResources().getStringArray(resourceId);
                        if (stringArray != null) {
                            safelistedEvents = Arrays.asList(stringArray);
                        }
                    } catch (Resources.NotFoundException e) {
                        zzgu configLog = configOwner.Oooo0o;
                        zzic.OooOO0o(configLog);
                        configLog.Oooo0o.OooO0O0(e, "Failed to load string array from metadata: resource not found");
                    }
                }
                // An empty list is ignored with a warning, and one invalid name rejects the whole
                // list; for example, three names where only the second fails the ooOO check leaves
                // OoooO0 null.
                boolean safelistValid = true;
                if (safelistedEvents != null) {
                    if (safelistedEvents.isEmpty()) {
                        zzic.OooOO0o(log);
                        log.OoooO0.OooO00o("Safelisted event list is empty. Ignoring");
                        safelistValid = false;
                    } else {
                        for (String eventName : safelistedEvents) {
                            zzpp eventUtils = identityOwner.Oooo;
                            zzic.OooOO0(eventUtils);
                            if (!eventUtils.ooOO("safelisted event", eventName)) {
                                safelistValid = false;
                                break;
                            }
                        }
                    }
                }
                if (safelistValid) {
                    appIdentity.OoooO0 = safelistedEvents;
                }
                // Without a PackageManager the instant-app flag is forced to 0 rather than
                // queried.
                if (packageManager != null) {
                    appIdentity.OoooOO0 = InstantApps.OooO00o(context) ? 1 : 0;
                } else {
                    appIdentity.OoooOO0 = 0;
                }
                appIdentity.Oooo00o.Ooooooo.incrementAndGet();
                appIdentity.Oooo0 = true;

                // The job scheduler component is built, stored on the instance, and then has its
                // own one-shot set-up run, which fetches JobScheduler from the system services.
                zzlq jobs = new zzlq(instance);
                jobs.OooO();
                instance.Ooooo00 = jobs;
                if (jobs.Oooo0) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                jobs.Oooo0O0 = (JobScheduler) jobs.Oooo00o.Oooo00o_3.getSystemService("jobscheduler");
                jobs.Oooo00o.Ooooooo.incrementAndGet();
                jobs.Oooo0 = true;

                zzgu mainLog = instance.Oooo0o;
                zzic.OooOO0o(mainLog);
                config.OooOOO0();
                // Fixed version number written to the start-up log line.
                Long version = 161000L;
                zzgs infoLog = mainLog.OoooO0O;
                infoLog.OooO0O0(version, "App measurement initialized, version");
                zzic.OooOO0o(mainLog);
                infoLog.OooO00o("To enable debug logging run: adb shell setprop log.tag.FA VERBOSE");
                String appId = identity.OooOOO0();
                // If the debug property check matches this app id, the log shows how to turn fast
                // debug logging off; otherwise it shows the command to enable it for appId.
                if (utils.Oooo0o(appId, config.Oooo0O0)) {
                    zzic.OooOO0o(mainLog);
                    infoLog.OooO00o("Faster debug mode event logging enabled. To disable, run:\n  adb shell setprop debug.firebase.analytics.app .none.");
                } else {
                    zzic.OooOO0o(mainLog);
                    infoLog.OooO00o("To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app "
                            .concat(String.valueOf(appId)));
                }
                zzic.OooOO0o(mainLog);
                zzgs debugLog = mainLog.OoooO;
                debugLog.OooO00o("Debug-level message logging enabled");
                // A mismatch is only logged; start-up carries on and still marks the instance
                // initialized below.
                int expectedComponents = instance.Oooooo;
                AtomicInteger initializedComponents = instance.Ooooooo;
                int initializedCount = initializedComponents.get();
                zzgs errorLog = mainLog.Oooo0o;
                if (expectedComponents != initializedCount) {
                    zzic.OooOO0o(mainLog);
                    errorLog.OooO0OO(instance.Oooooo, initializedComponents.get(), "Not all components initialized");
                }
                // The instance is flagged initialized before the consent and upload steps below,
                // which run with that flag already set.
                instance.Ooooo0o = true;
                zzhz workerAfterInit = instance.Oooo0oO;
                zzic.OooOO0o(workerAfterInit);
                workerAfterInit.OooO0oO();

                zzic.OooO(instance.Ooooo00);
                zzin uploadState = instance.Ooooo00.OooOO0o();
                zzin eligibleState = zzin.CLIENT_UPLOAD_ELIGIBLE;
                zzaif.OooO00o();
                // The same flag gate and OooOooO check are evaluated again near the end of this
                // method to decide whether to schedule trigger fetching.
                boolean triggersEnabled = config.OooOOo(null, zzfy.o0000);
                boolean uploadEligible = uploadState == eligibleState;
                boolean registerReceiver = false;
                if (triggersEnabled) {
                    utils.OooO0oO();
                    if (utils.OooOooO() == 1L) {
                        registerReceiver = true;
                    }
                }
                // The receiver for trigger and batch broadcasts is registered when either the
                // trigger gate passes or uploads are eligible; an extra call with the configured
                // value is made only in the eligible case.
                if (registerReceiver || uploadEligible) {
                    utils.OooO0oO();
                    IntentFilter filter = new IntentFilter();
                    filter.addAction("com.google.android.gms.measurement.TRIGGERS_AVAILABLE");
                    filter.addAction("com.google.android.gms.measurement.BATCHES_AVAILABLE");
                    zzw receiver = new zzw(utilsOwner);
                    ReceiverCompat.registerReceiver(utilsOwner.Oooo00o_3, receiver, filter, 2);
                    zzgu receiverLog = utilsOwner.Oooo0o;
                    zzic.OooOO0o(receiverLog);
                    receiverLog.OoooO.OooO00o("Registered app receiver");
                    if (uploadEligible) {
                        zzic.OooO(instance.Ooooo00);
                        instance.Ooooo00.OooOO0O((Long) zzfy.OooOoo.OooO00o(null));
                    }
                }

                // Starts from the stored consent; manifest defaults replace it below only when at
                // least one storage default is set and the stored source allows replacement.
                zzjl consent = prefs.getConsent();
                zzji adStorage = config.OooOo0o("google_analytics_default_allow_ad_storage", false);
                zzji analyticsStorage = config.OooOo0o("google_analytics_default_allow_analytics_storage", false);
                zzji uninitialized = zzji.UNINITIALIZED;
                zzjk analyticsStorageType = zzjk.ANALYTICS_STORAGE;
                zzlj consentHandler = instance.OoooO;
                zzjl manifestConsent;
                // consent_source defaults to 100 when absent; OooOO0o is the same
                // source-precedence check whose refusal case 4 logs as lower precedence, here
                // asking whether manifest source -10 may override the stored source.
                if ((adStorage != uninitialized || analyticsStorage != uninitialized)
                        && zzjl.OooOO0o(-10, prefs.getPreferences().getInt("consent_source", 100))) {
                    EnumMap<zzjk, zzji> map = new EnumMap<>(zzjk.class);
                    map.put(zzjk.AD_STORAGE, adStorage);
                    map.put(analyticsStorageType, analyticsStorage);
                    manifestConsent = new zzjl(map, -10);
                } else {
                    // With no manifest override but a non-empty app id, stored consent from source
                    // 0, 10, 30 or 40 is reset with a -10 consent, and the second argument is
                    // false where the manifest path passes true.
                    if (!TextUtils.isEmpty(instance.OooOOo0().OooOOO())) {
                        int source = consent.OooO0O0;
                        if (source == 0 || source == 30 || source == 10 || source == 40) {
                            zzic.OooOO0O(consentHandler);
                            consentHandler.OooOoo(new zzjl(-10), false);
                        }
                    }
                    manifestConsent = null;
                }
                // When manifest consent is used it is applied and also becomes the consent handed
                // to Oooo00O below, so the handler and the stored state agree.
                if (manifestConsent != null) {
                    zzic.OooOO0O(consentHandler);
                    consentHandler.OooOoo(manifestConsent, true);
                    consent = manifestConsent;
                }
                zzic.OooOO0O(consentHandler);
                consentHandler.Oooo00O(consent);
                prefs.OooO0oO();
                // dma_consent_settings may be absent; the parsed source is then compared the same
                // way as consent_source for the ad user data default.
                int dmaSource = zzba.OooO0O0(prefs.getPreferences().getString("dma_consent_settings", null)).OooO00o;
                zzji adPersonalization = config.OooOo0o("google_analytics_default_allow_ad_personalization_signals", true);
                zzgs verboseLog = mainLog.OoooOO0;
                if (adPersonalization != uninitialized) {
                    zzic.OooOO0o(mainLog);
                    verboseLog.OooO0O0(adPersonalization, "Default ad personalization consent from Manifest");
                }
                zzji adUserData = config.OooOo0o("google_analytics_default_allow_ad_user_data", true);
                // The ad user data default is applied only when it is set and source -10 may
                // replace the stored DMA source; otherwise, with an app id present and a stored
                // DMA source of 0 or 30, an empty -10 setting is applied.
                if (adUserData != uninitialized && zzjl.OooOO0o(-10, dmaSource)) {
                    zzic.OooOO0O(consentHandler);
                    EnumMap<zzjk, zzji> map = new EnumMap<>(zzjk.class);
                    map.put(zzjk.AD_USER_DATA, adUserData);
                    consentHandler.OooOoo0(new zzba(map, -10, null, null), true);
                } else if (!TextUtils.isEmpty(instance.OooOOo0().OooOOO()) && (dmaSource == 0 || dmaSource == 30)) {
                    zzic.OooOO0O(consentHandler);
                    consentHandler.OooOoo0(new zzba((Boolean) null, -10, (Boolean) null, (String) null), true);
                }

                // An unset flag counts as enabled, so only an explicit false skips TCF set-up.
                Boolean tcfEnabled = config.OooOo00("google_analytics_tcf_data_enabled");
                zzic consentOwner = consentHandler.Oooo00o;
                if (tcfEnabled == null || tcfEnabled) {
                    zzic.OooOO0o(mainLog);
                    debugLog.OooO00o("TCF client enabled.");
                    zzic.OooOO0O(consentHandler);
                    consentHandler.OooO0oO();
                    zzgu tcfLog = consentOwner.Oooo0o;
                    zzic.OooOO0o(tcfLog);
                    tcfLog.OoooO.OooO00o("Register tcfPrefChangeListener.");
                    // The task and listener are created once and reused; registering the same
                    // listener object again on later runs avoids adding a second, separate
                    // listener.
                    if (consentHandler.OoooOoo == null) {
                        consentHandler.Ooooo00 = new TcfUpdateTask(consentHandler, consentOwner);
                        consentHandler.OoooOoo = new TcfPreferenceListener(consentHandler);
                    }
                    ComposerUtils ownerPrefs = consentOwner.Oooo0o0;
                    zzic.OooOO0(ownerPrefs);
                    ownerPrefs.getTcfPreferences().registerOnSharedPreferenceChangeListener(consentHandler.OoooOoo);
                    zzic.OooOO0O(consentHandler);
                    consentHandler.OooOOO0();
                }

                // First open time is written only while the stored value is 0; an app id change
                // below overwrites it with the same timestamp.
                zzhe firstOpenTime = prefs.firstOpenTime;
                long storedFirstOpen = firstOpenTime.OooO00o();
                long firstOpenTimestamp = instance.o0OoOo0;
                if (storedFirstOpen == 0L) {
                    zzic.OooOO0o(mainLog);
                    verboseLog.OooO0O0(firstOpenTimestamp, "Persisting first open");
                    firstOpenTime.OooO0O0(firstOpenTimestamp);
                }
                zzic.OooOO0O(consentHandler);
                zzx zzx = consentHandler.OoooOOo;
                // The resettable value is cleared only when both zzx checks pass.
                if (zzx.OooO0OO() && zzx.OooO0O0()) {
                    ComposerUtils resetPrefs = zzx.OooO00o.Oooo0o0;
                    zzic.OooOO0(resetPrefs);
                    resetPrefs.resettableValue.OooO0O0(null);
                }

                // When OooO0oo is false, nothing is uploaded or rechecked; if OooO00o still holds,
                // only missing permissions and components are logged, ending with a message that
                // uploading is not possible.
                if (!instance.OooO0oo()) {
                    if (instance.OooO00o()) {
                        if (!utils.Oooo0OO("android.permission.INTERNET")) {
                            zzic.OooOO0o(mainLog);
                            errorLog.OooO00o("App is missing INTERNET permission");
                        }
                        if (!utils.Oooo0OO("android.permission.ACCESS_NETWORK_STATE")) {
                            zzic.OooOO0o(mainLog);
                            errorLog.OooO00o("App is missing ACCESS_NETWORK_STATE permission");
                        }
                        Context appContext = instance.Oooo00o_3;
                        // The receiver and service checks are skipped when either the Wrappers
                        // check or config.OooOO0 returns true.
                        if (!Wrappers.OooO00o(appContext).OooO0OO() && !config.OooOO0()) {
                            if (!zzpp.Ooooo0o(appContext)) {
                                zzic.OooOO0o(mainLog);
                                errorLog.OooO00o("AppMeasurementReceiver not registered/enabled");
                            }
                            if (!zzpp.OooOoo0(appContext)) {
                                zzic.OooOO0o(mainLog);
                                errorLog.OooO00o("AppMeasurementService not registered/enabled");
                            }
                        }
                        zzic.OooOO0o(mainLog);
                        errorLog.OooO00o("Uploading is not possible. App measurement disabled");
                    }
                } else {
                    // The app id is compared with the gmp_app_id stored on the last run; a change
                    // wipes the preferences and resets state tied to the old id.
                    boolean noAppId = TextUtils.isEmpty(instance.OooOOo0().OooOOO());
                    zzhg cachedId = prefs.cachedId;
                    if (!noAppId) {
                        String currentAppId = instance.OooOOo0().OooOOO();
                        prefs.OooO0oO();
                        String storedAppId = prefs.getPreferences().getString("gmp_app_id", null);
                        boolean currentEmpty = TextUtils.isEmpty(currentAppId);
                        boolean storedEmpty = TextUtils.isEmpty(storedAppId);
                        // The wipe needs both values non-empty and different; a first run with no
                        // stored id just stores the current one below.
                        if (!currentEmpty && !storedEmpty) {
                            Preconditions.OooO0oo(currentAppId);
                            if (!currentAppId.equals(storedAppId)) {
                                zzic.OooOO0o(mainLog);
                                infoLog.OooO00o("Rechecking which service to use due to a GMP App Id change");
                                prefs.OooO0oO();
                                prefs.OooO0oO();
                                Boolean measurementEnabled;
                                // measurement_enabled is read before clear() and written back
                                // afterwards, so the user's choice survives the wipe while every
                                // other key, including consent, is lost.
                                if (prefs.getPreferences().contains("measurement_enabled")) {
                                    measurementEnabled = prefs.getPreferences().getBoolean("measurement_enabled", true);
                                } else {
                                    measurementEnabled = null;
                                }
                                SharedPreferences.Editor editor = prefs.getPreferences().edit();
                                editor.clear();
                                editor.apply();
                                if (measurementEnabled != null) {
                                    prefs.OooO0oO();
                                    SharedPreferences.Editor enabledEditor = prefs.getPreferences().edit();
                                    enabledEditor.putBoolean("measurement_enabled", measurementEnabled);
                                    enabledEditor.apply();
                                }
                                // After the wipe, the stored data and these components are reset,
                                // and the first open time and cached id are replaced, so nothing
                                // from the old app id carries over.
                                instance.OooOOO().OooOO0O();
                                instance.OoooOo0.OooOOOO();
                                instance.OoooOo0.OooOOO0();
                                firstOpenTime.OooO0O0(firstOpenTimestamp);
                                cachedId.OooO0O0(null);
                            }
                        }
                        // The current app id is written every run while one is present, whether or
                        // not it changed.
                        String newAppId = instance.OooOOo0().OooOOO();
                        prefs.OooO0oO();
                        SharedPreferences.Editor editor = prefs.getPreferences().edit();
                        editor.putString("gmp_app_id", newAppId);
                        editor.apply();
                    }
                    // Without analytics storage consent, the cached id is dropped before being
                    // handed to the consent handler, which then receives null.
                    if (!prefs.getConsent().OooO(analyticsStorageType)) {
                        cachedId.OooO0O0(null);
                    }
                    zzic.OooOO0O(consentHandler);
                    String cachedValue = cachedId.OooO00o();
                    consentHandler.Oooo0oO.set(cachedValue);
                    // The class load only tests whether remote config is on the classpath; if it
                    // is absent, any stored feature rollouts are cleared with a warning.
                    try {
                        utilsOwner.Oooo00o_3.getClassLoader()
                                .loadClass("com.google.firebase.remoteconfig.FirebaseRemoteConfig");
                    } catch (ClassNotFoundException e) {
                        zzhg rollouts = prefs.featureRollouts;
                        if (!TextUtils.isEmpty(rollouts.OooO00o())) {
                            zzic.OooOO0o(mainLog);
                            mainLog.Oooo.OooO00o("Remote config removed with active feature rollouts");
                            rollouts.OooO0O0(null);
                        }
                    }
                    if (!TextUtils.isEmpty(instance.OooOOo0().OooOOO())) {
                        boolean enabled = instance.OooO00o();
                        SharedPreferences preferences = prefs.preferences;
                        // deferred_analytics_collection is written only once, when the key is
                        // absent and config.OooOo0 is false, as the inverse of the current enabled
                        // state.
                        if ((preferences == null || !preferences.contains("deferred_analytics_collection"))
                                && !config.OooOo0()) {
                            prefs.setDeferredAnalyticsCollection(!enabled);
                        }
                        // Only when enabled does the consent handler run OooOOoo; the three calls
                        // after it run in either case, the last one passing the saved pending
                        // upload data.
                        if (enabled) {
                            zzic.OooOO0O(consentHandler);
                            consentHandler.OooOOoo();
                        }
                        zzoc zzoc = instance.Oooo0oo;
                        zzic.OooOO0O(zzoc);
                        zzoc.Oooo0o0.OooO00o();
                        instance.OooOOOO().OooOO0O(new AtomicReference<>());
                        instance.OooOOOO().OooOO0o(prefs.pendingUploadData.OooO00o());
                    }
                }

                // Repeats the trigger gate from before the receiver registration, this time to
                // schedule the trigger URI fetch.
                zzaif.OooO00o();
                if (config.OooOOo(null, zzfy.o0000)) {
                    utils.OooO0oO();
                    if (utils.OooOooO() == 1L) {
                        // The flag value is in seconds since boot; it is converted to milliseconds
                        // and up to 4999 ms of random jitter is added.
                        long minUptimeSeconds = ((Integer) zzfy.o0ooOoO.OooO00o(null)).intValue();
                        int jitter = new Random().nextInt(5000);
                        instance.OoooO0.getClass();
                        // The delay is the remaining time until that point, floored at 500 ms; for
                        // example, 60 s, 1200 ms of jitter and an uptime of 20000 ms give 60000 +
                        // 1200 - 20000 = 41200 ms, while a device up longer than that target gets
                        // 500 ms.
                        long delay = Math.max(500L, minUptimeSeconds * 1000L + jitter - SystemClock.elapsedRealtime());
                        if (delay > 500L) {
                            zzic.OooOO0o(mainLog);
                            verboseLog.OooO0O0(delay,
                                    "Waiting to fetch trigger URIs until some time after boot. Delay in millis");
                        }
                        zzic.OooOO0O(consentHandler);
                        consentHandler.OooO0oO();
                        // The fetch task is created lazily once and reused, so a repeated start-up
                        // reschedules the same task rather than making a new one.
                        if (consentHandler.OoooO0O == null) {
                            consentHandler.OoooO0O = new TriggerFetchTask(consentHandler, consentOwner);
                        }
                        consentHandler.OoooO0O.OooO0O0(delay);
                    }
                }
                // Set last, so it records that every step above has run without throwing.
                prefs.initializedOnce.OooO0O0(true);
            }
            break;
            case 3: {
                AtomicReference reference = (AtomicReference) data;
                // Both writing the result and notify happen while holding the reference's monitor,
                // which Object.notify requires; a thread waiting on the same reference wakes once
                // the lock is released.
                synchronized (reference) {
                    try {
                        zzic zzic = ((zzlj) owner).Oooo00o;
                        reference.set(zzic.Oooo0OO.OooOOo(zzic.OooOOo0().OooOOO0(), zzfy.OoooOoo));
                    } finally {
                        // notify in finally wakes the waiting thread even when the lookup throws;
                        // the reference then keeps its previous value.
                        reference.notify();
                    }
                }
            }
            break;
            case 4: {
                zzlj consentHandler = (zzlj) owner;
                zzic instance = consentHandler.Oooo00o;
                ComposerUtils prefs = instance.Oooo0o0;
                zzic.OooOO0(prefs);
                prefs.OooO0oO();
                prefs.OooO0oO();
                // Missing dma_consent_settings still parses to a zzba, whose source is compared
                // with the proposed one.
                zzba stored = zzba.OooO0O0(prefs.getPreferences().getString("dma_consent_settings", null));
                final zzba zzba = (zzba) data;
                int storedSource = stored.OooO00o;
                int proposedSource = zzba.OooO00o;
                // OooOO0o decides precedence between the two sources; if it refuses, nothing is
                // written and only the proposed source is logged.
                boolean accepted = zzjl.OooOO0o(proposedSource, storedSource);
                zzgu log = instance.Oooo0o;
                // The serialized settings in OooO0O0 replace the stored string, and apply writes
                // them in the background.
                if (accepted) {
                    SharedPreferences.Editor edit = prefs.getPreferences().edit();
                    edit.putString("dma_consent_settings", zzba.OooO0O0);
                    edit.apply();
                    zzic.OooOO0o(log);
                    log.OoooOO0.OooO0O0(zzba, "Setting DMA consent(FE)");
                    zzic owningInstance = consentHandler.Oooo00o;
                    // Depending on OooOOo0, either a MeasurementTask of kind 2 is queued, or a
                    // task built from OooOo0o(false) is queued only when OooOOOo holds; in that
                    // second path, if OooOOOo fails, nothing is queued after the write.
                    if (owningInstance.OooOOOO().OooOOo0()) {
                        zznl zznl = owningInstance.OooOOOO();
                        zznl.OooO0oO();
                        zznl.OooO0oo();
                        zznl.OooOo0(new MeasurementTask(2, zznl));
                    } else {
                        zznl zznl = owningInstance.OooOOOO();
                        zznl.OooO0oO();
                        zznl.OooO0oo();
                        if (zznl.OooOOOo()) {
                            zzr zzr = zznl.OooOo0o(false);
                            zznl.OooOo0(new com.google.android.gms.internal.gtm.OooO0o0_2(zznl, zzr));
                        }
                    }
                } else {
                    zzic.OooOO0o(log);
                    Integer source = proposedSource;
                    log.OoooO0O.OooO0O0(source, "Lower precedence consent source ignored, proposed source");
                }
            }
            break;
            // Every kind not listed above, not only one value, lands here and resumes the task on
            // the dispatcher with Unit as its result.
            default: {
                TaskDispatcher dispatcher = (TaskDispatcher) data;
                Unit unit = Unit.INSTANCE;
                ((ResumableTask) owner).resumeOn(dispatcher, unit);
            }
        }
    }
}
