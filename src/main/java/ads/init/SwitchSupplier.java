/*
 * Returns a new AdsDefaults built with 0 when its selector is 0, and Unit for any other selector.
 */
package ads.init;

import app.ads3.AdsDefaults;

public final class SwitchSupplier implements kotlin.jvm.functions.Function0 {
    public final int switching_field;

    public SwitchSupplier(int i) {
        this.switching_field = i;
    }

    @Override
    public final Object invoke() {
        switch (this.switching_field) {
            case 0:
                return new AdsDefaults(0);
            default:
                return kotlin.Unit.INSTANCE;
        }
    }
}
