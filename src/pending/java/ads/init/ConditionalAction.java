package ads.init;

import com.inmobi.media.d;

public final class ConditionalAction implements oO00o00.OooO00o_2 {
    public final oO00o00.OooO00o_2 action;
    public final int switching_field;

    @Override
    public final Object invoke() {
        // Selector 0 runs the action now and returns the shared constant. Other selectors pass it
        // to d.b and return that result.
        switch (this.switching_field) {
            case 0:
                this.action.invoke();
                return oO00Oo00.OooOoo0_2.OooO00o;
            default:
                return d.b(this.action);
        }
    }

    public ConditionalAction(int i, oO00o00.OooO00o_2 function0) {
        this.switching_field = i;
        this.action = function0;
    }
}
