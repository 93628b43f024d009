/*
 * Supplies an object on demand, chosen by kind. Kinds 0, 1, 3, 5 and 6 build a new instance on
 * each call: a MarginUpdater with both values 0, a DpValue of 0, two kinds of fragment, and a
 * Handler. Kind 4 always throws IllegalStateException reporting that LocalSavedStateRegistryOwner
 * is not present. Kind 2 and kinds 7 and above return whatever a static method of an imported
 * class gives back.
 */
package lazygrid;

import android.os.Handler;
import android.os.Looper;

import com.dalvevan.lg.remote.presentation.cast.MiniPlayView;
import com.dalvevan.lg.remote.presentation.cast.WebMiniPlayFragment;
import com.dalvevan.lg.remote.presentation.common.view.ConfigFragment;
import com.chartboost.sdk.impl.ab;
import com.chartboost.sdk.impl.n1;
import com.chartboost.sdk.impl.q9;
import com.chartboost.sdk.impl.s1;
import com.chartboost.sdk.impl.u2;
import com.chartboost.sdk.internal.interruption.InterruptionController;
import com.inmobi.media.G0;
import com.inmobi.media.Ol;
import com.inmobi.media.P6;
import com.inmobi.media.Y5;
import com.inmobi.media.Zg;
import com.inmobi.media.yk;
import kotlin.jvm.functions.Function0;
import units.DpValue;

public final class ServiceFactory implements Function0 {
    public final int kind;

    public ServiceFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return new MarginUpdater(0, 0);
            case 1:
                return new DpValue(0);
            case 2:
                return InterruptionController.l();
            case 3:
                return new ConfigFragment();
            case 4:
                throw new IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present");
            case 5:
                // The Handler is bound to the main looper, so work posted to it runs on the main
                // thread whichever thread called invoke.
                return new Handler(Looper.getMainLooper());
            case 6: {
                // touches MiniPlayView so its static state is initialized first
                int defaultOffset = MiniPlayView.DEFAULT_OFFSET;
                return new WebMiniPlayFragment();
            }
            case 7:
                return ab.a();
            case 8:
                return n1.q();
            case 9:
                return q9.OooO0O0();
            case 10:
                return s1.V();
            case 11:
                return u2.i();
            case 12:
                return G0.b();
            case 13:
                return Ol.c();
            case 14:
                return P6.b();
            case 15:
                return Y5.D();
            case 16:
                return Zg.b();
            // Every kind above 16, and every negative kind, falls through to this branch.
            default:
                return yk.d();
        }
    }
}
