/*
 * Bundles a task tag with two untyped arguments, so many unrelated callbacks can share one
 * Runnable class. run() switches on the tag and casts both objects to the types that branch
 * expects. A mismatched pair therefore surfaces only as a ClassCastException at run time. Branches
 * forward to an activity handler, an event logger, player error and size listeners, a list action,
 * and file persistence helpers. Branch 6 releases an audio track and shuts down a shared executor
 * once its use count reaches zero.
 */
package com.adjust.sdk;

import android.media.AudioTrack;

import com.google.android.exoplayer2.audio.DefaultAudioSink;
import com.tiktok.appevents.TTAppEventLogger;
import com.vungle.ads.BidTokenCallback;
import com.vungle.ads.internal.persistence.FilePreferences;
import com.vungle.ads.internal.session.b;
import com.vungle.ads.internal.x2;

import java.io.File;
import java.util.HashMap;

import app.video.events.EventDispatcher;
import videoevents.RendererEvents;
import app.video.events.VideoRendererEventListener;

import app.callbacks.ListActionFunction;
import lazyvalue.LazyValue;
import mediautil.PlayerUtil;
import videodispatch.VideoEventDispatcher;
import exoutil.ReleaseSignal;
import exoutil.SizeUtil;
import rendering.RenderCounters;
import videoformat.VideoSize;

public final class OooO0o0_2 implements Runnable {

    public final int activityDetailsIndex;
    public final Object trackingStateTicks;
    public final Object showSystemWebViewProtocol;

    /**
     * The caller picks the tag and must supply objects whose runtime types match that branch's
     * casts.
     */
    public OooO0o0_2(final int activityDetailsIndex, Object trackingStateTicks, Object showSystemWebViewProtocol) {
        this.activityDetailsIndex = activityDetailsIndex;
        this.trackingStateTicks = trackingStateTicks;
        this.showSystemWebViewProtocol = showSystemWebViewProtocol;
    }

    @Override
    public final void run() {
        switch (activityDetailsIndex){
            case 0: {
                ActivityHandler.OooOo0O((ActivityHandler) trackingStateTicks,
                        (AdjustEvent) showSystemWebViewProtocol);
                break;
            }
            case 1: {
                TTAppEventLogger.OooO((TTAppEventLogger) trackingStateTicks,
                        (TTAppEventLogger.FlushReason) showSystemWebViewProtocol);
                break;
            }
            case 2: {
                final androidx.media3.exoplayer.audio.OooO00o_2 audioSink =
                        (androidx.media3.exoplayer.audio.OooO00o_2) trackingStateTicks;

                int ii = PlayerUtil.sdkLevel;
                //noinspection ConstantConditions
                audioSink.OooO0O0.this$0.OooOOo.OooO((Exception) showSystemWebViewProtocol);
                break;
            }
            case 3: {
                // Nothing to run for this task.
                break;
            }
            case 4: {
                EventDispatcher dispatcher = (EventDispatcher) trackingStateTicks;
                String commandType = (String) showSystemWebViewProtocol;

                int ii = PlayerUtil.sdkLevel;
                // The command string goes to the enclosing player of the dispatcher's listener,
                // reached the same way as in branch 2.
                dispatcher.listener.this$0.OooOOo.OooO00o(commandType);
                break;
            }
            case 5: {
                final ListActionFunction fn = (ListActionFunction) trackingStateTicks;
                fn.invoke(showSystemWebViewProtocol);
                break;
            }
            case 6: {
                final AudioTrack audioTrack = (AudioTrack) trackingStateTicks;
                ReleaseSignal audioTrackPositionTracker = (ReleaseSignal) showSystemWebViewProtocol;

                // flush() discards audio not yet played before release() frees the track. The
                // finally block makes sure the tracker is signalled and the shared count is
                // decremented even if either call throws.
                try {
                    audioTrack.flush();
                    audioTrack.release();
                } finally {
                    audioTrackPositionTracker.signal();

                    // The count and executor are static and shared, so they change only under the
                    // shared lock. When the count drops from 1 to 0, the executor is shut down and
                    // its field is set to null.
                    synchronized (DefaultAudioSink.OooooO0) {
                        if (--DefaultAudioSink.OooooOo == 0) {
                            DefaultAudioSink.OooooOO.shutdown();
                            DefaultAudioSink.OooooOO = null;
                        }
                    }
                }
                break;
            }
            case 7: {
                final VideoEventDispatcher contextHub = (VideoEventDispatcher) trackingStateTicks;

                int ii = SizeUtil.sdkLevel;
                //noinspection ConstantConditions
                contextHub.listener.this$0.OooOOo0.OooOOOo((RenderCounters) showSystemWebViewProtocol);
                break;
            }
            case 8: {
                b.a((File) trackingStateTicks, (String) showSystemWebViewProtocol);
                break;
            }
            case 9: {
                // The generic map cast is unchecked; only the raw HashMap type is verified at run
                // time.
                FilePreferences.a((File) trackingStateTicks, (HashMap<String, Object>) showSystemWebViewProtocol);
                break;
            }
            default: {
                // Every tag from 10 up reaches this branch, which passes a callback and a lazy
                // value to a static helper.
                x2.a((BidTokenCallback) trackingStateTicks, (LazyValue) showSystemWebViewProtocol);
                break;
            }
        }
    }

    /**
     * This constructor always sets tag 3, so running an instance built with it has no effect.
     */
    public OooO0o0_2(RendererEvents.EventSource eventSource, VideoRendererEventListener listener, VideoSize videoSize) {
        this.activityDetailsIndex = 3;
        this.trackingStateTicks = eventSource;
        this.showSystemWebViewProtocol = listener;
    }
}
