/*
 * Returns an object picked by the integer given at construction: a grid state, an unstarted
 * handler thread, the Unit value, or the result of one of eight static calls. Any other id gets a
 * shared default. Each invoke re-runs the chosen branch, so the object-creating cases hand out a
 * fresh instance on every call.
 */
package app.lambda;

import android.os.HandlerThread;

import app.defaults.Defaults;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import com.chartboost.sdk.impl.l0;
import com.inmobi.media.Ej;
import com.inmobi.media.If;
import com.inmobi.media.K4;
import com.inmobi.media.Ol;
import com.inmobi.media.Sq;
import com.inmobi.media.X3;
import com.inmobi.media.am;

/**
 * No-argument factory whose product is chosen by {@link #factoryCaseId}.
 */
public final class FactorySupplier implements Function0 {
    /**
     * Fixed at construction; ids 0 to 10 select a branch, and any other value, negatives included,
     * falls to the default.
     */
    public final int factoryCaseId;

    public FactorySupplier(int arg) {
        this.factoryCaseId = arg;
    }

    @Override
    public final Object invoke() {
        switch (this.factoryCaseId) {
            case 0: {
                return new LazyGridState(0, 0);
            }
            case 1: {
                // The thread is created but not started, so the caller must start it before its
                // looper can be used.
                return new HandlerThread("androidtv_client_connect");
            }
            case 2: {
                return Unit.INSTANCE;
            }
            case 3: {
                return l0.t();
            }
            case 4: {
                return Ej.A();
            }
            case 5: {
                return If.a();
            }
            case 6: {
                return K4.a();
            }
            case 7: {
                return Ol.f();
            }
            case 8: {
                return Sq.a();
            }
            case 9: {
                return X3.b();
            }
            case 10: {
                return am.a();
            }
            default: {
                return Defaults.DEFAULT;
            }
        }
    }
}
