/*
 * A Runnable holds a kind code and three untyped operands, and run() casts the operands to the
 * types that kind expects before doing one unrelated action. The actions are: a traced upload
 * task, dispatching a client request through a channel pipeline, forwarding media load info, a
 * static config call, finishing purchase verification, and a request-failure callback. The
 * constructor takes the kind third, between the operands. A caller whose operand types don't match
 * the kind gets a ClassCastException when run() executes. Every field is final, so an instance
 * fires the same action each time it runs.
 */
package com.adjust.sdk;

import android.content.Context;
import android.os.Trace;

import com.hivemq.client.mqtt.exceptions.MqttClientStateException;
import com.mbridge.msdk.config.manager.a;

import org.chromium.net.CronetException;
import org.chromium.net.UrlResponseInfo;
import org.chromium.net.impl.CallbackExceptionImpl;
import org.chromium.net.impl.OooOO0O_2;
import org.chromium.net.impl.OooOO0_2;

import errors.ClientErrors;
import mediaload.MediaLoadInfo;
import mqttclient.ClientEvents;
import mqttclient.ConnectionHandler;
import netio.EventPipeline;
import netio.HandlerContext;
import netio.NetChannel;
import reactive.RequestSubscriber;
import requests.ClientRequest;
import tracing.ScopedTrace;

public final class CronetCallbackRunnable implements Runnable {
    /**
     * Selects the branch in run(); any value other than 0 through 4 takes the default
     * failure-callback branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public CronetCallbackRunnable(
        final Object first,
        final Object second,
        final int kind,
        final Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 4: {
                // Here first is the upload sink, second is a label that goes into the trace
                // section name, and third is the task to run.
                OooOO0O_2.OooO00o_2 task = (OooOO0O_2.OooO00o_2) third;
                org.chromium.net.impl.OooO_2 sink = (org.chromium.net.impl.OooO_2) first;
                ScopedTrace.begin("Cronet JavaUploadDataSinkBase#executeOnUploadExecutor "
                        + (String) second + " running callback");
                try {
                    OooOO0_2 request = ((OooOO0_2.OooO0OO_2) sink).this$0;
                    try {
                        // A Throwable from the task does not propagate: it is wrapped in a
                        // CallbackExceptionImpl and reported to the owning request through
                        // OooO0OO.
                        task.run();
                    } catch (Throwable e) {
                        request.OooO0OO(new CallbackExceptionImpl("Exception received from UploadDataProvider", e));
                    }
                } catch (Throwable e) {
                    // This path is reached only if something outside the inner try fails, for
                    // example the cast of the sink. It calls Trace.endSection before rethrowing,
                    // and a second failure there is attached as suppressed so the first error is
                    // kept.
                    try {
                        Trace.endSection();
                    } catch (Throwable suppressed) {
                        e.addSuppressed(suppressed);
                    }
                    throw e;
                }
                // On the normal path the trace section is ended here, so both exits call
                // Trace.endSection exactly once.
                Trace.endSection();
                return;
            }
            case 3: {
                HandlerContext channel = ((ConnectionHandler) first).context;
                // A handler with no context, or one that already has an active request, makes the
                // subscriber fail with a state error, and activeRequest is left unchanged.
                if (channel == null
                        || ((ConnectionHandler) first).activeRequest != null) {
                  RequestSubscriber promise =
                      (RequestSubscriber) third;
                  MqttClientStateException error = ClientErrors.stateError();
                  promise.downstream.onError(error);
                  return;
                }
                ((ConnectionHandler) first).activeRequest =
                    ConnectionHandler.PENDING;
                // activeRequest was set to PENDING just above. While it stays set, another run of
                // this branch on the same handler is rejected. The request and subscriber then
                // travel as a Dispatch user event down the channel's pipeline.
                NetChannel netChannel = channel.channel();
                ClientEvents.Dispatch event =
                    new ClientEvents.Dispatch((ClientRequest) second, (RequestSubscriber) third);
                ((EventPipeline) netChannel.pipeline()).fireUserEventTriggered(event);
                return;
            }
            case 2: {
                // Unpacks the two fields of the first operand and passes them, together with the
                // load info, to the second operand's OooOOOo.
                androidx.media3.exoplayer.source.OooO_2.OooO00o_2 session =
                        (androidx.media3.exoplayer.source.OooO_2.OooO00o_2) first;
                ((androidx.media3.exoplayer.source.OooO_2) second)
                        .OooOOOo(session.OooO00o, session.OooO0O0, (MediaLoadInfo) third);
                return;
            }
            case 1: {
                Context context = (Context) second;
                // Casts the second operand to a Context and the third to a String, then hands both
                // with the first to the static a.OooO0O0.
                a.OooO0O0((a) first, context, (String) third);
                return;
            }
            case 0: {
                // The handler, event and listener are passed straight through to the static
                // ActivityHandler.finishPurchaseVerification.
                ActivityHandler.finishPurchaseVerification((ActivityHandler) first, (AdjustEvent) second, (OnPurchaseVerificationFinishedListener) third);
                return;
            }
            default: {
                UrlResponseInfo info = (UrlResponseInfo) second;
                CronetException exception = (CronetException) third;
                OooOO0_2.OooO0O0_2 callback = (OooOO0_2.OooO0O0_2) first;
                OooOO0_2 request = callback.this$0;
                try {
                    // If the user callback throws an Exception, it is reported through
                    // OooOO0_2.OooO00o with the "onFailed" label instead of propagating. The two
                    // cleanup steps below therefore still run after such a failure.
                    callback.OooO00o.onFailed(request, info, exception);
                } catch (Exception e) {
                    OooOO0_2.OooO00o(request, "onFailed", e);
                }
                callback.OooO0Oo();
                // Lowers the request's atomic counter by one, once per failure callback delivered
                // here.
                request.OooOOoo.OooO0o0.decrementAndGet();
                return;
            }
        }
    }
}
