/*
 * One listener type with two modes chosen by the constructor used. Mode 0 opens the connect
 * paywall when the Boolean result is false. Mode 1 forwards the Boolean to a wrapped Function1,
 * and only when showTip is true. The mode, target and flag are fixed once constructed.
 */
package app.support;

import com.dalvevan.lg.remote.presentation.subscribe.SubscribeActivity;

import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SubscribePromptListener implements Function1 {
    public final int mode;
    /**
     * Holds a FragmentActivity in mode 0 and a Function1 in mode 1; invoke casts it according to
     * mode.
     */
    public final Object target;
    public final boolean showTip;

    public SubscribePromptListener(FragmentActivity fragmentHost, boolean showTip) {
        this.mode = 0;
        this.target = fragmentHost;
        this.showTip = showTip;
    }

    @Override
    public final Object invoke(Object obj) {
        int mode = this.mode;
        Boolean openPremiumScreenOnRatingCancel = (Boolean) obj;
        switch (mode) {
            case 0:
                // Example: a false result in mode 0 opens the paywall and passes showTip through
                // unchanged, while a true result does nothing.
                if (!openPremiumScreenOnRatingCancel.booleanValue()) {
                    SubscribeActivity.Companion.showPaywallOnConnect((FragmentActivity) this.target, this.showTip);
                }
                return Unit.INSTANCE;
            default:
                openPremiumScreenOnRatingCancel.booleanValue();
                // Example: in mode 1 with showTip false, the result is discarded and the wrapped
                // function is never called.
                if (this.showTip) {
                    ((Function1) this.target).invoke(openPremiumScreenOnRatingCancel);
                }
                return Unit.INSTANCE;
        }
    }

    public SubscribePromptListener(Function1 function1, boolean showTip) {
        this.mode = 1;
        this.showTip = showTip;
        this.target = function1;
    }
}
