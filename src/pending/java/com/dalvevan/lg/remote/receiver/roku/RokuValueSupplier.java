/*
 * Returns a value chosen by the index given at construction, mostly by calling static factory
 * methods in other packages. Index 0 asks RokuReceiverController for the install-tips confirmation
 * result, 1 returns the default Renderer, 2 returns Unit, and 11 builds a Handler.
 */
package com.dalvevan.lg.remote.receiver.roku;

import android.os.Handler;
import android.os.Looper;

import com.chartboost.sdk.impl.he;
import com.chartboost.sdk.impl.l0;
import com.chartboost.sdk.impl.n1;
import com.chartboost.sdk.impl.s1;
import com.chartboost.sdk.impl.u2;
import com.chartboost.sdk.internal.clickthrough.b;
import com.chartboost.sdk.internal.video.repository.exoplayer.VideoRepositoryDownloadService;
import com.inmobi.media.If;
import com.inmobi.media.P6;

import render.Renderer$Default;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class RokuValueSupplier implements Function0
{
    public final int index;
    
    public RokuValueSupplier(final int index) {
        this.index = index;
    }
    
    @Override
    public final Object invoke() {
        switch (this.index) {
            default: {
                // Any index outside 0..12 falls through to P6.c.
                return P6.c();
            }
            case 12: {
                return If.h();
            }
            case 11: {
                // Each call creates a new Handler bound to the main looper. Work posted to it runs
                // on the main thread no matter which thread called invoke.
                return new Handler(Looper.getMainLooper());
            }
            case 10: {
                return VideoRepositoryDownloadService.a();
            }
            case 9: {
                return u2.j();
            }
            case 8: {
                return s1.S();
            }
            case 7: {
                return s1.W();
            }
            case 6: {
                return n1.m();
            }
            case 5: {
                return l0.s();
            }
            case 4: {
                return he.d();
            }
            case 3: {
                return b.a();
            }
            case 2: {
                return Unit.INSTANCE;
            }
            case 1: {
                return Renderer$Default.INSTANCE;
            }
            case 0: {
                return RokuReceiverController.installTipsConfirm();
            }
        }
    }
}
