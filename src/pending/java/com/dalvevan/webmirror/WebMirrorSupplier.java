package com.dalvevan.webmirror;

import android.os.HandlerThread;

import ads.init.NativeAdManager;

import com.dalvevan.lg.remote.presentation.cast.PhotoMiniPlayFragment;
import com.inmobi.media.If;
import com.inmobi.media.Ll;
import com.inmobi.media.Ol;
import com.inmobi.media.T9;
import com.inmobi.media.y7;

import defaults.Defaults;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

// Supplies a value chosen by kind.
public final class WebMirrorSupplier implements Function0 {
    public final int kind;

    public WebMirrorSupplier(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        // Kinds 3 and 9 both yield Unit.INSTANCE, and any kind above 9 yields Defaults.VALUE.
        switch (this.kind) {
            case 0:
                return WebRtcEngine.lazyDefault();
            case 1:
                // Each call returns a new thread that has not been started. The caller must start
                // it before using its looper.
                return new HandlerThread("Logcat");
            case 2:
                return new PhotoMiniPlayFragment();
            case 3:
                return Unit.INSTANCE;
            case 4:
                return If.e();
            case 5:
                return Ll.a();
            case 6:
                return Ol.g();
            case 7:
                return T9.a();
            case 8:
                return y7.f();
            case 9:
                return Unit.INSTANCE;
            default:
                return Defaults.VALUE;
        }
    }

    /**
     * The request is ignored. This constructor only fixes kind 9.
     */
    public WebMirrorSupplier(NativeAdManager.PendingRequest pendingRequest) {
        this.kind = 9;
    }
}
