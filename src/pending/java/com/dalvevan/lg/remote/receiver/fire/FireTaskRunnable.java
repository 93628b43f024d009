/*
 * Runs one of several jobs chosen by index, with the two Object fields supplying that job's
 * arguments. The caller must pair each index with the types its case casts to, or run throws
 * ClassCastException. The cases cover Chromium URL request callbacks, completing a task source,
 * stopping the mirror and releasing a latch, handing renderer counters onward, and showing the
 * install dialog.
 */
package com.dalvevan.lg.remote.receiver.fire;

import android.graphics.Bitmap;

import com.dalvevan.m3u8mirror.M3U8MirrorManager;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.hivemq.client.internal.util.AsyncRuntimeException;
import com.inmobi.media.Ej;
import com.inmobi.media.J3;
import com.inmobi.media.Wk;
import com.inmobi.media.f3;
import com.inmobi.media.nl;
import com.inmobi.media.s3;
import com.inmobi.media.xd;

import java.util.concurrent.CountDownLatch;

import asyncflow.AsyncHandler;
import asyncresult.AsyncFailure;
import app.tasks2.SwitchRunnable;
import events.RendererCounters;
import app.m3u8.mirror.M3u8MirrorStatus;
import platform.PlatformUtil;
import tasks.ResultProvider;

import org.chromium.net.UrlResponseInfo;
import org.chromium.net.impl.CallbackExceptionImpl;

public final class FireTaskRunnable implements Runnable
{
    public final int index;
    public final Object second;
    public final Object third;
    
    public FireTaskRunnable(final int index, final Object second, final Object third) {
        this.index = index;
        this.second = second;
        this.third = third;
    }
    
    @Override
    public final void run() {
        switch (this.index) {
            // Any index outside 0..9 treats second as a request callback and third as its response
            // info. The user's onCanceled is called, and an exception from it is given to OooO00o
            // with the name onCanceled rather than escaping run.
            default: {
                final UrlResponseInfo info = (UrlResponseInfo)this.third;
                final org.chromium.net.impl.OooOO0_2.OooO0O0_2 callback = (org.chromium.net.impl.OooOO0_2.OooO0O0_2)this.second;
                final org.chromium.net.impl.OooOO0_2 request = callback.this$0;
                try {
                    callback.OooO00o.onCanceled(request, info);
                }
                catch (Exception e) {
                    org.chromium.net.impl.OooOO0_2.OooO00o(request, "onCanceled", e);
                }
                // The catch does not return, so these two steps run whether or not onCanceled
                // threw. The counter reached through the request drops by one per cancellation.
                callback.OooO0Oo();
                request.OooOOoo.OooO0o0.decrementAndGet();
                return;
            }
            case 9: {
                final org.chromium.net.impl.OooOO0O_2.OooO00o_2 task = (org.chromium.net.impl.OooOO0O_2.OooO00o_2)this.third;
                final org.chromium.net.impl.OooOO0_2 request = (org.chromium.net.impl.OooOO0_2)this.second;
                request.getClass();
                // Any Throwable from the wrapped task, Errors included, moves the request into the
                // user-error state. A CallbackExceptionImpl wrapping the cause is then passed to
                // OooO0OO.
                try {
                    task.run();
                }
                catch (Throwable e) {
                    request.OooO0Oo(new SwitchRunnable(17, request), "enterUserErrorState");
                    request.OooO0OO(new CallbackExceptionImpl("Exception received from UrlRequest.Callback", e));
                }
                return;
            }
            case 8: {
                xd.a((f3)this.second, (xd)this.third);
                return;
            }
            case 7: {
                Wk.a((nl)this.second, (Bitmap)this.third);
                return;
            }
            case 6: {
                J3.a((s3)this.second, (J3)this.third);
                return;
            }
            case 5: {
                Ej.d((Ej)this.second, (String)this.third);
                return;
            }
            case 4: {
                ((AsyncHandler)this.second).getClass();
                final AsyncRuntimeException ex = ((AsyncFailure)this.third).exception;
                // The stored failure is rethrown out of run, so it propagates to whatever executes
                // this Runnable.
                throw ex;
            }
            case 3: {
                final TaskCompletionSource source = (TaskCompletionSource)this.third;
                final ResultProvider provider = (ResultProvider)this.second;
                try {
                    // An Exception from compute, or from OooO0O0 itself, lands in the catch and is
                    // handed to OooO00o instead.
                    source.OooO0O0(provider.compute());
                }
                catch (Exception e) {
                    source.OooO00o(e);
                }
                return;
            }
            case 2: {
                if (M3U8MirrorManager.status != M3u8MirrorStatus.DISCONNECTED) {
                    M3U8MirrorManager.INSTANCE.stopMirror((String)this.second, true);
                }
                ((CountDownLatch)this.third).countDown();
                return;
            }
            case 1: {
                final androidx.media3.exoplayer.audio.OooO00o_2 dispatcher = (androidx.media3.exoplayer.audio.OooO00o_2)this.second;
                final RendererCounters counters = (RendererCounters)this.third;
                dispatcher.getClass();
                // Empty lock acquisition publishes the counters' latest values to this thread
                synchronized (counters) {}
                final androidx.media3.exoplayer.OooO0o0_2.OooO0O0_2 listener = dispatcher.OooO0O0;
                final int sdkLevel = PlatformUtil.sdkLevel;
                // The same counters object that was just synchronized on is handed to OooOO0O on
                // the component reached through the listener's outer instance.
                listener.this$0.OooOOo.OooOO0O(counters);
                return;
            }
            case 0: {
                // Index 0 expects second to be an OooOOo0_2 and third a FireValueSupplier, and
                // passes both unchanged to showInstallDialog.
                FireReceiverController.showInstallDialog((androidx.fragment.app.OooOOo0_2)this.second, (FireValueSupplier)this.third);
                return;
            }
        }
    }
}
