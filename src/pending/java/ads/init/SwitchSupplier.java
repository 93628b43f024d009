package ads.init;

import app.ads3.AdsDefaults;

public final class SwitchSupplier implements oO00o00.OooO00o_2 {
    public final int switching_field;

    public SwitchSupplier(int i) {
        this.switching_field = i;
    }

    @Override
    public final Object invoke() {
        // Selector 0 builds a new AdsDefaults on every call; any other selector returns the same
        // shared constant.
        switch (this.switching_field) {
            case 0:
                return new AdsDefaults(0);
            default:
                return oO00Oo00.OooOoo0_2.OooO00o;
        }
    }
}
