/*
 * Turns the completion of a task into one telemetry record and queues it on the GoogleApiManager.
 * onComplete stops early when the manager's OooO0o0() is false, when a root configuration exists
 * with Oooo0 false, when no zabk is registered for apiKey, or when its client is not a
 * BaseGmsClient. Otherwise it merges default, root and per-connection settings, maps the task
 * outcome to a status code and extra value, and can measure elapsed time. The result is posted as
 * message 18 carrying a TelemetryData.
 */
package app.playservices.core;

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

public final class TelemetryCompleteListener implements OnCompleteListener {

    public final GoogleApiManager apiManager;
    public final int clientId;
    public final ApiKey apiKey;
    public final long timeoutMs;
    public final long startTimeMs;

    public TelemetryCompleteListener(GoogleApiManager apiManager, int clientId, ApiKey apiKey, long timeoutMs, long startTimeMs) {
        this.apiManager = apiManager;
        this.clientId = clientId;
        this.apiKey = apiKey;
        this.timeoutMs = timeoutMs;
        this.startTimeMs = startTimeMs;
    }

    /**
     * Returns the connection's configuration only if o000OoOo() enables it, clientId passes the id
     * lists, and apiInstance.OoooO0O is below o000Oo0o(); otherwise it returns null. A non-null
     * o000Oo() acts as an allow list, and without it o000OoOO() acts as an exclude list; when both
     * are null, every id passes. Example: with allow list {3, 7} and clientId 5, the result is
     * null.
     */
    @Nullable
    public static ConnectionTelemetryConfiguration getTelemetryConfig(zabk apiInstance,
                                                                      BaseGmsClient baseClient,
                                                                      int clientId) {
        ConnectionTelemetryConfiguration telemetryConfiguration = baseClient.getTelemetryConfiguration();

        if (telemetryConfiguration == null || !telemetryConfiguration.o000OoOo()) {
            return null;
        }

        int[] clientIds = telemetryConfiguration.o000Oo();
        if (clientIds == null) {
            int[] whitelistedClientIds = telemetryConfiguration.o000OoOO();
            if (whitelistedClientIds != null && ArrayUtils.OooO00o(clientId, whitelistedClientIds)) {
                return null; // Listed as excluded
            }
        } else { // clientIds != null
            if (!ArrayUtils.OooO00o(clientId, clientIds)) {
                return null; // Not in allowed clientIds list
            }
        }

        // The test is strictly less than: with a limit of 100 and OoooO0O at 100, null is
        // returned.
        if (apiInstance.OoooO0O < telemetryConfiguration.o000Oo0o()) {
            return telemetryConfiguration;
        } else {
            return null;
        }
    }

    @Override
    public final void onComplete(@NonNull Task task) {
        GoogleApiManager apiManager = this.apiManager;

        if (!apiManager.OooO0o0()) return;

        // Get static configuration
        RootTelemetryConfiguration configuration = RootTelemetryConfigManager.getInstance().OooO00o;

        // If configuration exists but it wants to disable the feature, return
        if (configuration != null && !configuration.Oooo0) return;

        zabk apiInstance = (zabk) apiManager.OoooO00.get(apiKey);

        if (apiInstance == null) return;

        // Only BaseGmsClient instances are reported
        Api.Client client = apiInstance.Oooo0;
        if (!(client instanceof BaseGmsClient)) return;

        BaseGmsClient baseClient = (BaseGmsClient) client;

        // Timing needs a positive timeoutMs; the later steps can switch it off but never switch it
        // on without that.
        boolean measureTime = timeoutMs > 0;

        int gCoreServiceId = baseClient.getGCoreServiceId();

        // These defaults apply when no root configuration exists: 5000 for the value passed as
        // TelemetryData.intervalMs, a batch size of 0, and a per-batch limit of 100.
        int methodTimeout = 5000,
                batchSize = 0,
                maxMethodInvocationsInBatch = 100;

        if (configuration != null) {
            measureTime &= configuration.Oooo0O0;
            methodTimeout = configuration.Oooo0OO;
            batchSize = configuration.Oooo00o;
            maxMethodInvocationsInBatch = configuration.Oooo0o0;

            // Per-connection settings apply only to a client that has connection info and is not
            // connecting. For such a client, a null from getTelemetryConfig drops the record
            // entirely.
            if (baseClient.hasConnectionInfo() && !baseClient.isConnecting()) {
                ConnectionTelemetryConfiguration telemetryConfig = getTelemetryConfig(apiInstance, baseClient, clientId);
                if (telemetryConfig == null) return;

                // The per-connection configuration decides whether timing is recorded
                measureTime = telemetryConfig.o000Ooo0() && timeoutMs > 0;
                // This is the same o000Oo0o() limit that getTelemetryConfig compared OoooO0O
                // against.
                maxMethodInvocationsInBatch = telemetryConfig.o000Oo0o();
            }
        }


        // The outcome is mapped as follows: OooOOO() true gives status 0 and extra 0, and
        // OooOO0o() true gives 100 and -1. An ApiException gives its status code plus the
        // connection result's Oooo0, or -1 when there is none. Any other exception gives 101 and
        // -1.
        int statusCode, extraInfo = 0;
        if (task.OooOOO()) {
            extraInfo = 0;
            statusCode = 0;

        } else if (task.OooOO0o()) {
            extraInfo = -1;
            statusCode = 100;

        } else {
            Exception exception = task.getException();
            if (exception instanceof ApiException) {
                // Extract the error codes, if any
                Status status = ((ApiException) exception).getStatus();
                statusCode = status.Oooo00o;

                ConnectionResult connectionResult = status.Oooo0OO;
                extraInfo = connectionResult != null ? connectionResult.Oooo0 : -1;

            } else {
                extraInfo = -1;
                statusCode = 101;
            }

        }

        // Without timing, elapsed stays -1, timestamp stays 0 and the invocation time is zeroed;
        // with timing, the invocation time keeps timeoutMs.
        long elapsedTimeMs = -1;
        long timestamp = 0;
        long invocationTimeMs = timeoutMs;
        if (measureTime) {
            timestamp = System.currentTimeMillis();
            // startTimeMs must come from SystemClock.elapsedRealtime, because the difference is
            // taken against that clock. For example, a start of 1000 and a current 1350 give 350.
            long currentTimeMs = SystemClock.elapsedRealtime();
            elapsedTimeMs = (int) (currentTimeMs - startTimeMs);
        } else {
            invocationTimeMs = 0;
        }


        MethodInvocation invocation = new MethodInvocation(clientId, statusCode, extraInfo, invocationTimeMs, timestamp, null, null, gCoreServiceId, (int) elapsedTimeMs);
        TelemetryData telemetryData = new TelemetryData(invocation, batchSize, methodTimeout, maxMethodInvocationsInBatch);

        // The record is queued as message 18 on OoooOO0 with the TelemetryData as its object, not
        // processed inside this listener.
        apiManager.OoooOO0.sendMessage(apiManager.OoooOO0.obtainMessage(18, telemetryData));
    }

}
