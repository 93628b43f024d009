/*
 * Packs one deferred call and its arguments into a Runnable so that the call can be posted and run
 * later. A constructor stores a call selector and four arguments in final fields. The run method
 * reads the fields back and casts each one to the type that the selected call expects. Nothing
 * changes state when run executes.
 */
package com.mbridge.msdk.config.manager;

import android.os.Looper;

import com.tiktok.TikTokBusinessSdk;
import com.tiktok.appevents.TTAppEventLogger;
import com.vungle.ads.internal.AnalyticsClient;
import com.vungle.ads.internal.protos.Sdk;
import com.vungle.ads.internal.util.t;

import java.util.concurrent.atomic.AtomicBoolean;

public final class DispatchRunnable implements Runnable {
    public final int type;
    public final Object target;
    public final long value;
    public final Object flag;
    public final Object callback;

    /**
     * The caller must pass objects whose runtime types match the casts in the branch that type
     * selects, or run throws ClassCastException.
     */
    public DispatchRunnable(Object target, long value, Object flag, Object callback, int type) {
        this.type = type;
        this.target = target;
        this.value = value;
        this.flag = flag;
        this.callback = callback;
    }

    /**
     * Fixes type to 1, so the arguments are checked at compile time and run always takes the
     * TTAppEventLogger branch.
     */
    public DispatchRunnable(TTAppEventLogger tTAppEventLogger, AtomicBoolean atomicBoolean, TikTokBusinessSdk.TTInitCallback tTInitCallback, long value) {
        this.type = 1;
        this.target = tTAppEventLogger;
        this.flag = atomicBoolean;
        this.callback = tTInitCallback;
        this.value = value;
    }

    @Override
    public final void run() {
        Object target = this.target;
        Object callback = this.callback;
        long value = this.value;
        Object flag = this.flag;
        // The type picks which captured call is run with the stored arguments.
        switch (this.type) {
            case 0:
                a.OooO00o((a) target, value, (Looper) flag, (com.mbridge.msdk.config.manager.callback.a) callback);
                return;
            case 1:
                TTAppEventLogger.OooO0O0((TTAppEventLogger) target, (AtomicBoolean) flag, (TikTokBusinessSdk.TTInitCallback) callback, value);
                return;
            // Every type other than 0 and 1, including negative values, falls here.
            default:
                AnalyticsClient.b((Sdk.SDKMetric.SDKMetricType) target, value, (t) flag, (String) callback);
                return;
        }
    }
}
