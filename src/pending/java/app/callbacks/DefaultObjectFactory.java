/*
 * Acts as a no-argument supplier whose result depends only on the kind fixed at construction:
 * invoke switches on that int and either builds a new object, returns a shared singleton, or
 * returns whatever a static factory call gives.
 */
package app.callbacks;

import kotlin.Unit;
import app.fallbacks.Fallback;
import kotlin.jvm.functions.Function0;
import app.placeholders.Placeholder;
import app.units.ValueHolder;

import com.dalvevan.airplay_mirror_sender.AirPlayController;
import com.dalvevan.lg.remote.presentation.cast.MiniPlayView;
import com.dalvevan.lg.remote.presentation.cast.WebMiniPlayFragment;
import com.chartboost.sdk.impl.dl;
import com.chartboost.sdk.impl.l0;
import com.chartboost.sdk.impl.v6;
import com.chartboost.sdk.internal.Model.openrtb26.BidRequest;
import com.inmobi.media.If;
import com.inmobi.media.Ol;
import com.inmobi.media.pi;
import com.inmobi.media.y7;

/**
 * Each kind builds or returns one value. Any kind outside 0 to 12 returns Fallback.DEFAULT.
 */
public final class DefaultObjectFactory implements Function0 {
    /**
     * Set once by the constructor and read on every invoke, so a given instance always takes the
     * same case.
     */
    public final int kind;

    public DefaultObjectFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // A new holder is built per call, so callers never share one.
                return new ValueHolder(0L);
            case 1:
                return AirPlayController.initialValue();
            case 2:
                // Unlike cases 0 and 3, this returns one shared instance rather than building a
                // new one.
                return Placeholder.INSTANCE;
            case 3:
                int mode = MiniPlayView.MODE;
                // A new fragment is built on every call.
                return new WebMiniPlayFragment();
            case 4:
                return dl.a();
            case 5:
                return l0.u();
            case 6:
                return v6.b();
            case 7:
                return BidRequest.OooO00o();
            case 8:
                // Returns the Kotlin Unit singleton, so this kind yields a non-null marker value.
                return Unit.INSTANCE;
            case 9:
                return If.i();
            case 10:
                return Ol.j();
            case 11:
                return pi.c();
            case 12:
                return y7.c();
            default:
                return Fallback.DEFAULT;
        }
    }
}
