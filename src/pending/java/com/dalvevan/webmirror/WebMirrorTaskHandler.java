package com.dalvevan.webmirror;

import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.fragment.app.OooOOo0_2;

import analytics.PlaybackListener;

import appcore.AppContext;
import appcore.AppOptions;

import androidx.core.util.Consumer;

import com.google.android.gms.cloudmessaging.RegisterRequest;
import com.google.android.gms.cloudmessaging.zzi;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.util.DefaultClock;
import com.google.android.gms.internal.gtm.OooOoO0_2;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigServerException;

import installations.TokenResult;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.Date;
import java.util.concurrent.ExecutionException;

import listeners.ListenerRegistry;

import mediadata.EventPayload;

import messaging.AppKeys;
import messaging.RegistrationClient;

import taskimpl.ResultTask;

// Shared callback whose behaviour is chosen by kind and the two captured values.
public final class WebMirrorTaskHandler implements Consumer, ListenerRegistry.Event, Continuation {
    public final int kind;
    public final Object receiver;
    public final Object argument;

    /**
     * Only OooO0o0 looks at the kind. accept and invoke cast the captured values to fixed types,
     * so each handler must hold the values its interface expects.
     */
    public WebMirrorTaskHandler(int i, Object obj, Object obj2) {
        this.kind = i;
        this.receiver = obj;
        this.argument = obj2;
    }

    @Override
    public void accept(Object obj) {
        OooOOo0_2 host = (OooOOo0_2) this.argument;
        ActivityResult result = (ActivityResult) obj;
        WebMirrorManager.onScreenCaptureResult((WebMirrorParams) this.receiver, host, result);
    }

    @Override
    public Object OooO0o0(Task task) {
        try {
            switch (this.kind) {
                case 2: {
                    RegistrationClient client = (RegistrationClient) this.receiver;
                    ResultTask resultTask;
                    // A failed token task is passed on as a failed task. A null cause is replaced
                    // so the result always carries an exception.
                    if (!task.OooOOO()) {
                        resultTask = Tasks.OooO0OO(task.OooO() != null ? task.OooO()
                                : new ExecutionException(new RuntimeException("Unexpected Error")));
                    } else {
                        String token = ((TokenResult) task.OooOO0()).getToken();
                        AppContext app = client.app;
                        app.checkActive();
                        AppOptions options = app.options;
                        String apiKey = options.apiKey;
                        app.checkActive();
                        String appKey = AppKeys.keyFor(app);
                        RegisterRequest request = new RegisterRequest(appKey, options.appId, apiKey, (String) this.argument, token);
                        GoogleApi googleApi = client.api;
                        TaskApiCall.Builder builder = TaskApiCall.OooO00o();
                        builder.OooO0OO = new Feature[]{zzi.OooO00o};
                        builder.OooO00o = new OooOoO0_2(googleApi, request);
                        builder.OooO0Oo = 39001;
                        resultTask = googleApi.OooO0OO(0, builder.OooO00o());
                    }
                    return resultTask;
                }
                default: {
                    Task connectionTask = (Task) this.argument;
                    com.google.firebase.remoteconfig.internal.OooO0Oo_2 realtimeClient = (com.google.firebase.remoteconfig.internal.OooO0Oo_2) this.receiver;
                    DefaultClock defaultClock = realtimeClient.OooOOOo;
                    InputStream inputStream = null;
                    InputStream errorStream = null;
                    Integer responseCode = null;
                    try {
                        // A failed connection task becomes an IOException, so it takes the same
                        // handling as a broken stream.
                        if (!connectionTask.OooOOO()) {
                            throw new IOException(connectionTask.OooO());
                        }
                        realtimeClient.OooO0o = (HttpURLConnection) connectionTask.OooOO0();
                        inputStream = realtimeClient.OooO0o.getInputStream();
                        errorStream = realtimeClient.OooO0o.getErrorStream();
                        responseCode = realtimeClient.OooO0o.getResponseCode();
                        // Only a 200 response sets state 8 and starts reading the stream. Other
                        // codes are handled by the back-off and error steps in finally.
                        if (responseCode == 200) {
                            synchronized (realtimeClient) {
                                realtimeClient.OooO0OO = 8;
                            }
                            realtimeClient.OooOOo0.OooO0o0(0, com.google.firebase.remoteconfig.internal.OooO0o0_2.OooO0o);
                            realtimeClient.OooO0oO = realtimeClient.OooOO0(realtimeClient.OooO0o);
                            realtimeClient.OooO0oO.OooO0OO();
                        }
                    } catch (IOException e) {
                        // When OooO0o0 is set the failure is not logged as a retry, and the state
                        // is set to 8 instead.
                        if (realtimeClient.OooO0o0) {
                            synchronized (realtimeClient) {
                                realtimeClient.OooO0OO = 8;
                            }
                        } else {
                            Log.d("FirebaseRemoteConfig", "Exception connecting to real-time RC backend. Retrying the connection...", e);
                        }
                    } finally {
                        // Streams are closed and the OooO0O0 flag is cleared on every path,
                        // including exceptions, so a new attempt is not blocked.
                        realtimeClient.OooO0O0(inputStream, errorStream);
                        synchronized (realtimeClient) {
                            realtimeClient.OooO0O0 = false;
                        }
                        // Back-off applies unless OooO0o0 is set or a code was received that
                        // OooO0Oo rejects. A failed connection with no code backs off.
                        boolean shouldBackOff = true;
                        if (realtimeClient.OooO0o0 || responseCode != null
                                && !com.google.firebase.remoteconfig.internal.OooO0Oo_2.OooO0Oo(responseCode)) {
                            shouldBackOff = false;
                        }
                        if (shouldBackOff) {
                            realtimeClient.OooOO0O(new Date(System.currentTimeMillis()));
                        }
                        // An outcome with no back-off and a code other than 200 is reported as a
                        // server exception. A 403 uses the text read from the error stream instead
                        // of the generic message.
                        if (!shouldBackOff && responseCode.intValue() != 200) {
                            String format = String.format("Unable to connect to the server. Try again in a few minutes. HTTP status code: %d", responseCode);
                            String message = responseCode.intValue() == 403
                                    ? com.google.firebase.remoteconfig.internal.OooO0Oo_2.OooO0o(realtimeClient.OooO0o.getErrorStream())
                                    : format;
                            realtimeClient.OooO0oO(new FirebaseRemoteConfigServerException(responseCode.intValue(), message, 0));
                        } else {
                            realtimeClient.OooO0oo();
                        }
                    }
                    // Connection references are dropped after each attempt, so the next attempt
                    // starts from null.
                    realtimeClient.OooO0o = null;
                    realtimeClient.OooO0oO = null;
                    return Tasks.OooO0Oo(null);
                }
            }
        } catch (Throwable th) {
            // Checked exceptions from the continuation propagate unchanged instead of being
            // wrapped.
            throw sneakyRethrow(th);
        }
    }

    @Override
    public void invoke(Object obj) {
        ((PlaybackListener) obj).onEvent((PlaybackListener.EventInfo) this.receiver, (EventPayload) this.argument);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        // The cast is erased, so the original throwable is thrown as is. The return type only lets
        // callers write throw.
        throw (T) thrown;
    }
}
