/*
 * Function whose kind, fixed at construction, selects what invoke produces: a default indication,
 * TRUE, the receiver controller from getInstance, Unit after starting dispatch, or one of two new
 * ad objects.
 */
package app.core2;

import ads.init.NativeAdManager;
import androidx.compose.foundation.OooO0o_2;
import app.ads3.BannerSession;
import com.dalvevan.lg.remote.receiver.fire.FireReceiverController;
import defaults.LayoutDefaults;
import dispatch.Dispatch;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import scaling.IntFunction;
import app.functions2.IndicationFactory;

public final class LazyValueFactory implements Function0 {
    public final int kind;

    public LazyValueFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Any kind outside 0 to 4, negatives included, falls to the default branch.
        switch (kind) {
            case 0:
                {
                    IndicationFactory indication = OooO0o_2.OooO00o;
                    return DefaultIndication.INSTANCE;
                }
            case 1:
                {
                    IntFunction defaultValue = LayoutDefaults.DEFAULT;
                    return Boolean.TRUE;
                }
            case 2:
                return FireReceiverController.getInstance();
            case 3:
                // Dispatch.start runs on every invoke with kind 3, not only the first.
                Dispatch.start();
                return Unit.INSTANCE;
            case 4:
                // Kind 4 and the default branch each build a new object per call, unlike kind 2,
                // which returns whatever getInstance yields.
                return new BannerSession("YOUR_AD_UNIT_ID_1");
            default:
                return new NativeAdManager("YOUR_AD_UNIT_ID_2");
        }
    }
}
