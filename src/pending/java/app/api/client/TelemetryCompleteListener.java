package app.api.client;

import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.common.api.internal.GoogleApiManager;
import com.google.android.gms.common.api.internal.zabk;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;
import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.RootTelemetryConfigManager;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;
import com.google.android.gms.common.util.ArrayUtils;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * When a task finishes, builds one MethodInvocation for the call identified by callbackId and
 * sends it to the manager's handler as message 18 inside an InvocationRecord. onComplete goes
 * ahead only when the manager's OooO0o0 is true, the root configuration is absent or has Oooo0OO
 * set, a zabk entry exists for the ApiKey, and its client is a BaseGmsClient.
 * getTelemetryIfEligible decides from the per-connection configuration whether this callback id
 * may be logged.
 */
public final class TelemetryCompleteListener implements OnCompleteListener {

    public final int callbackId;
    public final ApiKey apiKey;
    public final GoogleApiManager manager;
    /**
     * A positive value allows timing to be recorded; when timing is off, it is reported as 0.
     */
    public final long timeoutMs;
    /**
     * It is subtracted from SystemClock.elapsedRealtime at completion, so it must come from that
     * same clock.
     */
    public final long startElapsed;

    public TelemetryCompleteListener(
            GoogleApiManager manager, int callbackId, ApiKey apiKey, long timeoutMs, long startElapsed) {
        this.manager = manager;
        this.callbackId = callbackId;
        this.apiKey = apiKey;
        this.timeoutMs = timeoutMs;
        this.startElapsed = startElapsed;
    }

    @Nullable
    public static ConnectionTelemetryConfiguration getTelemetryIfEligible(
            zabk apiEntry, BaseGmsClient client, int callbackId) {
        ConnectionTelemetryConfiguration telemetryConfig = client.getTelemetryConfiguration();
        // A missing configuration, or o000OoOo being false, turns logging off for this call.
        if (telemetryConfig == null || !telemetryConfig.o000OoOo()) {
            return null;
        }
        // An allow list, when present, decides alone; only without one is the exclude list
        // checked. For example, id 5 with no allow list and an exclude list of {5} returns null.
        int[] allowedIds = telemetryConfig.o000Oo();
        if (allowedIds == null) {
            int[] excludedIds = telemetryConfig.o000OoOO();
            if (excludedIds != null && ArrayUtils.OooO00o(callbackId, excludedIds)) {
                return null;
            }
        } else if (!ArrayUtils.OooO00o(callbackId, allowedIds)) {
            return null;
        }
        // The entry's OoooOO0 must stay below o000Oo0o; for example, a limit of 100 with a count
        // of 100 returns null.
        if (apiEntry.OoooOO0 < telemetryConfig.o000Oo0o()) {
            return telemetryConfig;
        }
        return null;
    }

    @Override
    public final void onComplete(@NonNull Task task) {
        GoogleApiManager manager = this.manager;
        if (manager.OooO0o0()) {
            RootTelemetryConfiguration rootConfig = RootTelemetryConfigManager.OooO00o().OooO00o;
            // A missing root configuration doesn't stop logging; fixed defaults are used instead.
            if (rootConfig == null || rootConfig.Oooo0OO) {
                zabk apiEntry = (zabk) manager.OoooO0O.get(apiKey);
                if (apiEntry != null) {
                    Api.Client client = apiEntry.Oooo0OO;
                    if (client instanceof BaseGmsClient) {
                        BaseGmsClient baseClient = (BaseGmsClient) client;
                        long timeoutMs = this.timeoutMs;
                        boolean logTiming = timeoutMs > 0;
                        int gCoreServiceId = baseClient.getGCoreServiceId();
                        int connectionErrorCode = 0;
                        int maxInvocations;
                        int configVersion;
                        int batchPeriodMs;
                        if (rootConfig != null) {
                            logTiming &= rootConfig.Oooo0o0;
                            boolean hasConnectionInfo = baseClient.hasConnectionInfo();
                            batchPeriodMs = rootConfig.Oooo0o;
                            configVersion = rootConfig.Oooo0O0;
                            // The per-connection configuration is consulted only for a client that
                            // has connection info and is not still connecting; otherwise the
                            // root's Oooo0oO limit applies.
                            if (hasConnectionInfo && !baseClient.isConnecting()) {
                                ConnectionTelemetryConfiguration telemetry =
                                        getTelemetryIfEligible(apiEntry, baseClient, this.callbackId);
                                // An ineligible callback id ends the method here, so nothing is
                                // sent.
                                if (telemetry == null) {
                                    return;
                                }
                                // This replaces the root flag instead of combining with it, so the
                                // connection setting can turn timing back on.
                                logTiming = telemetry.o000Ooo0() && timeoutMs > 0;
                                maxInvocations = telemetry.o000Oo0o();
                            } else {
                                maxInvocations = rootConfig.Oooo0oO;
                            }
                        } else {
                            // Defaults without a root configuration: a batch period of 5000,
                            // version 0 and a limit of 100.
                            batchPeriodMs = 5000;
                            configVersion = 0;
                            maxInvocations = 100;
                        }
                        int elapsedMs = -1;
                        int statusCode;
                        // The status is 0 when OooOOO is true, 100 when OooOO0o is true, the
                        // Status code for an ApiException, and 101 otherwise. connectionErrorCode
                        // stays 0 only on the first branch and is -1 whenever no ConnectionResult
                        // is available.
                        if (task.OooOOO()) {
                            statusCode = 0;
                        } else if (task.OooOO0o()) {
                            connectionErrorCode = -1;
                            statusCode = 100;
                        } else {
                            Exception exception = task.OooO();
                            if (exception instanceof ApiException) {
                                Status status = ((ApiException) exception).OooO00o();
                                statusCode = status.Oooo0O0;
                                ConnectionResult connectionResult = status.Oooo0o;
                                if (connectionResult != null) {
                                    connectionErrorCode = connectionResult.Oooo0OO;
                                } else {
                                    connectionErrorCode = -1;
                                }
                            } else {
                                statusCode = 101;
                                connectionErrorCode = -1;
                            }
                        }
                        long currentTimeMillis;
                        if (logTiming) {
                            currentTimeMillis = System.currentTimeMillis();
                            // For example, a start of 1000 and a current value of 1350 give an
                            // elapsedMs of 350.
                            elapsedMs = (int) (SystemClock.elapsedRealtime() - this.startElapsed);
                        } else {
                            // With timing off, the timeout and the wall-clock time are both sent
                            // as 0, and elapsedMs stays -1.
                            timeoutMs = 0L;
                            currentTimeMillis = 0L;
                        }
                        InvocationRecord invocationRecord =
                                new InvocationRecord(
                                        new MethodInvocation(this.callbackId, statusCode, connectionErrorCode, timeoutMs,
                                                currentTimeMillis, null, null, gCoreServiceId, elapsedMs),
                                        configVersion,
                                        batchPeriodMs,
                                        maxInvocations);
                        manager.OoooOOO.sendMessage(manager.OoooOOO.obtainMessage(18, invocationRecord));
                    }
                }
            }
        }
    }
}
