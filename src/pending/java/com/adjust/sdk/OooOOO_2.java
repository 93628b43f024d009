/*
 * Carries a tag and three untyped arguments, so a caller can schedule one of six calls as a single
 * Runnable. run() casts the arguments according to the tag. The branches cover purchase
 * verification with its listener, a logger call with two JSON objects, a player format change,
 * starting a screen-mirror capture, handing a task to an executor, and a renderer call that takes
 * a latch and a listener.
 */
package com.adjust.sdk;

import android.app.Activity;

import com.tiktok.appevents.TTAppEventLogger;

import java.util.concurrent.CountDownLatch;

import app.video.events.EventDispatcher;
import app.dispatch2.CaptureManager;
import mirror.CaptureState;
import app.dispatch2.MirrorDataCallback;
import app.dispatch2.MirrorStartParams;
import app.dispatch2.TaskDispatcher;

import mediautil.PlayerUtil;
import tasks.FormatChangeInfo;

import executors.ScheduledTask;
import executors.TaskExecutor;

import org.json.JSONObject;
import org.webrtc.EglRenderer;

public final class OooOOO_2 implements Runnable {

    public final int interactionLatencyMetrics;
    public final Object attributionDetailsCommand;
    public final Object incrementCounterBlock;
    public final Object responseCallbackFunction;

    /**
     * The tag is the third parameter; the first, second and fourth arguments fill the three object
     * slots in that order.
     */
    public OooOOO_2(Object attributionDetailsCommand, Object incrementCounterBlock, int interactionLatencyMetrics, Object responseCallbackFunction) {
        this.interactionLatencyMetrics = interactionLatencyMetrics;
        this.attributionDetailsCommand = attributionDetailsCommand;
        this.incrementCounterBlock = incrementCounterBlock;
        this.responseCallbackFunction = responseCallbackFunction;
    }

    @Override
    public final void run() {
        switch (interactionLatencyMetrics) {
            case 0: {
                ActivityHandler.Oooo000((ActivityHandler) attributionDetailsCommand,
                        (AdjustPlayStorePurchase) incrementCounterBlock,
                        (OnPurchaseVerificationFinishedListener) responseCallbackFunction);
                break;
            }
            case 1: {
                TTAppEventLogger.OooO0o((String) attributionDetailsCommand,
                        (JSONObject) incrementCounterBlock,
                        (JSONObject) responseCallbackFunction);
                break;
            }
            case 2: {
                final EventDispatcher dispatcher = (EventDispatcher) attributionDetailsCommand;

                int ii = PlayerUtil.sdkLevel;
                // The player is the enclosing instance (this$0) of the dispatcher's listener, and
                // the format and change info are passed to a method on one of its fields.
                androidx.media3.exoplayer.OooO0o0_2.OooO0O0_2 listener = dispatcher.listener;
                int playerConstant = androidx.media3.exoplayer.OooO0o0_2.ooOO;
                androidx.media3.exoplayer.OooO0o0_2 player = listener.this$0;
                player.OooOOo.OooOo0(
                        (androidx.media3.common.OooO00o_2) incrementCounterBlock,
                        (FormatChangeInfo) responseCallbackFunction
                );
                break;
            }
            case 3: {
                MirrorDataCallback mirrorDataCallback = (MirrorDataCallback) responseCallbackFunction;
                MirrorStartParams params = (MirrorStartParams) incrementCounterBlock;
                Activity ft = (androidx.fragment.app.OooOOo0_2) attributionDetailsCommand;

                // A capture in any state other than IDLE is stopped before the state moves to
                // PREPARING. The actual start is handed to the activity's UI thread: it runs at
                // once if already on that thread, otherwise later.
                if (CaptureManager.state != CaptureState.IDLE) {
                    CaptureManager.stopCapture();
                }

                CaptureManager.setState(CaptureManager.instance, CaptureState.PREPARING);

                ft.runOnUiThread(new TaskDispatcher(params, ft, 0, mirrorDataCallback));

                break;
            }
            case 4: {
                final TaskExecutor taskExecutor = (TaskExecutor) attributionDetailsCommand;
                final ScheduledTask.Callback callback = (ScheduledTask.Callback) responseCallbackFunction;
                final Runnable runnable = (Runnable) incrementCounterBlock;

                // The task and its callback are rewrapped as tag 9 of OooOooO_2 and submitted to
                // the executor's inner executor. This Runnable only queues the work and returns.
                taskExecutor.executor.execute(new OooOooO_2(9, runnable, callback));
                break;
            }
            default: {
                // Tags 5 and above all reach this branch, which passes the renderer, latch and
                // listener unchanged to a static EglRenderer method.
                CountDownLatch countDownLatch = (CountDownLatch) incrementCounterBlock;
                EglRenderer.OooO0oo((EglRenderer) attributionDetailsCommand, countDownLatch,
                        (EglRenderer.RenderListener) responseCallbackFunction);
                break;
            }
        }
    }
}
