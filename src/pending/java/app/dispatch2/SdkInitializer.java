/*
 * Produces a value chosen by an integer kind, as a no-argument function. Most kinds delegate to
 * static factories or helpers, and the rest return null, Unit or a shared instance. The second
 * constructor takes a config entry but ignores it and always sets kind 17.
 */
package app.dispatch2;

import runtime.LocalSpec;
import runtime.LocalValue;

import app.ui2.MirrorDeviceLauncher;
import app.ui2.MirrorDeviceDefaults;

import app.coroutines.Asn1Primitive;

import scheduling.Scheduler;

import config.ConfigEntry;

import util.accumulate.Accumulator;

import com.dalvevan.lg.remote.receiver.fire.FireReceiverController;
import com.dalvevan.lg.remote.receiver.roku.RokuReceiverController;
import com.chartboost.sdk.impl.k;
import com.chartboost.sdk.impl.ni;
import com.chartboost.sdk.impl.s1;
import com.inmobi.media.Ol;
import com.inmobi.media.P6;
import com.inmobi.media.Y5;
import com.inmobi.media.e;
import com.inmobi.media.hi;
import com.inmobi.media.zd;

import app.composer.runtime.MapHolder;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class SdkInitializer implements Function0 {
    public final int kind;

    public SdkInitializer(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Reading a static field into an unused local, here and in kinds 3 to 5, makes
                // Java initialize the owning class on first use before the branch returns.
                LocalSpec spec = LocalSpecs.CURRENT;
                return null;
            case 1:
                return FireReceiverController.onInstallTipsConfirmed();
            case 2:
                return RokuReceiverController.createDefault();
            case 3:
                Scheduler scheduler = Asn1Primitive.DEFAULT;
                // Returns a snapshot taken from the shared accumulator on each call.
                return Accumulator.INSTANCE.snapshot();
            case 4:
                LocalValue map = MirrorDeviceLauncher.defaultPrefs;
                return MirrorDeviceDefaults.INSTANCE;
            case 5:
                LocalValue mapOf = MapHolder.EMPTY_MAP;
                return null;
            case 6:
                return Unit.INSTANCE;
            case 7:
                return Unit.INSTANCE;
            case 8:
                // Kinds 8 to 16 return whatever the named library helper returns.
                return k.a();
            case 9:
                return ni.f();
            case 10:
                return s1.z();
            case 11:
                return Ol.d();
            case 12:
                return P6.f();
            case 13:
                return Y5.b();
            case 14:
                return e.a();
            case 15:
                return hi.g();
            case 16:
                return zd.d();
            // Kind 17, set by the config-entry constructor, falls through to here, as does any
            // unlisted kind.
            default:
                return Unit.INSTANCE;
        }
    }

    public SdkInitializer(ConfigEntry entry) {
        this.kind = 17;
    }
}
