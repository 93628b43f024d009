/*
 * Lets many unrelated callbacks share one Runnable class: the tag picks a branch, and the two
 * objects are cast to that branch's types inside run(). Branches forward to an activity handler,
 * ad helpers, player size and error listeners, a resource release that counts down a latch, a task
 * run that reports failures to a callback, and the success path of a network request. Only the
 * task branch rethrows. The release and request branches catch failures, so the steps that follow
 * them still run.
 */
package com.adjust.sdk;

import android.content.Context;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.media.Pm;
import com.inmobi.media.X1;
import com.mbridge.msdk.config.manager.callback.a;

import java.util.HashMap;
import java.util.concurrent.CountDownLatch;

import app.video.events.EventDispatcher;
import app.player.audio.CallbackAdapter;

import videoformat.VideoSize;
import exoutil.SizeUtil;
import mediautil.PlayerUtil;
import audioevents.AudioEventDispatcher;
import kotlin.jvm.functions.Function0;

import resources.ResourceUtil;
import sessions.SessionOwner;

import executors.ScheduledTask;

import org.chromium.net.UrlResponseInfo;

/**
 * Runs one of several tasks; each takes a receiver and a single argument.
 */
public final class OooOo0_2 implements Runnable {

    public final int metricsCommandCode;
    public final Object screenTransformMatrix;
    public final Object remoteCacheConfig;

    public OooOo0_2(final int metricsCommandCode, Object screenTransformMatrix, Object remoteCacheConfig) {
        this.metricsCommandCode = metricsCommandCode;
        this.screenTransformMatrix = screenTransformMatrix;
        this.remoteCacheConfig = remoteCacheConfig;
    }

    @Override
    public final void run() {
        switch (metricsCommandCode){
            case 0: {
                // The call takes the second object first, reversing the order of the fields.
                ActivityHandler.OoooOO0((AdjustThirdPartySharing) remoteCacheConfig, (ActivityHandler) screenTransformMatrix);
                break;
            }
            case 1: {
                com.mbridge.msdk.config.manager.a.OooO0Oo(((a) screenTransformMatrix), ((HashMap<String, Object>) remoteCacheConfig));
                break;
            }
            case 2: {
                EventDispatcher dispatcher = (EventDispatcher) screenTransformMatrix;
                VideoSize videoSize = (VideoSize) remoteCacheConfig;

                int ii = PlayerUtil.sdkLevel;
                //noinspection ConstantConditions
                androidx.media3.exoplayer.OooO0o0_2 player = dispatcher.listener.this$0;

                // noinspection ConstantConditions
                player.Oooooo0 = videoSize;
                player.OooOO0o.OooO0o0(25,
                        new CallbackAdapter(3, videoSize)
                );
                break;
            }
            case 3: {
                final AudioEventDispatcher audioDispatcher = (AudioEventDispatcher) screenTransformMatrix;
                Exception exception = (Exception) remoteCacheConfig;

                int ii = SizeUtil.sdkLevel;

                //noinspection ConstantConditions
                audioDispatcher.listener.this$0.OooOOo0.OooO(exception);
                break;
            }
            case 4: {
                final Runnable runnable = (Runnable) screenTransformMatrix;

                // Any Exception is passed to the callback and then rethrown, so the failure still
                // reaches whatever runs this task. Errors are not caught, so they skip the
                // callback.
                try {
                    // Run task
                    runnable.run();

                } catch (Exception e) {
                    ((ScheduledTask.Callback) remoteCacheConfig).onFailure(e);
                    throw e;
                }
                break;
            }
            case 5: {
                final SessionOwner owner = (SessionOwner) screenTransformMatrix;
                final CountDownLatch countDownLatch = (CountDownLatch) remoteCacheConfig;

                try {
                    ResourceUtil.release(owner.resource);
                } catch (Exception e) {
                    // Release failures are ignored.
                }
                // countDown runs after a failed release too, so a thread awaiting the latch is
                // released either way.
                countDownLatch.countDown();
                break;
            }
            case 6: {
                final InMobiBanner banner = (InMobiBanner) screenTransformMatrix;
                final Function0 function = (Function0) remoteCacheConfig;
                InMobiBanner.a(banner, function);
                break;
            }
            case 7: {
                final Pm pm = (Pm) screenTransformMatrix;
                final AdMetaInfo adMetaInfo = (AdMetaInfo) remoteCacheConfig;
                Pm.a(pm, adMetaInfo);
                break;
            }
            case 8: {
                final Context context = (Context) screenTransformMatrix;
                final X1 x1 = (X1) remoteCacheConfig;
                X1.a(context, x1);
                break;
            }
            // Tags 9 and above all take this branch.
            default: {
                final UrlResponseInfo responseInfo = (UrlResponseInfo) remoteCacheConfig;
                org.chromium.net.impl.OooOO0_2.OooO0O0_2 executor = (org.chromium.net.impl.OooOO0_2.OooO0O0_2) screenTransformMatrix;
                final org.chromium.net.impl.OooOO0_2 request = executor.this$0;

                try {
                    executor.OooO00o.onSucceeded(request, responseInfo);
                } catch (Exception exception) {
                    // Failures in the callback are handed to the request.
                    org.chromium.net.impl.OooOO0_2.OooO00o(request, "onSucceded", exception);
                }

                // Cleanup and the decrement of the request's shared counter run whether or not the
                // callback threw.
                executor.OooO0Oo();
                request.OooOOoo.OooO0o0.decrementAndGet();
            }
        }
    }
}
