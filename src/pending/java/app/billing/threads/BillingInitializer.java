/*
 * Interface constants computed by static methods; initializing the interface calls zzbz.OooO0O0()
 * once and sets initialized to true.
 */
package app.billing.threads;

import com.google.android.gms.internal.play_billing.zzbz;

public interface BillingInitializer {

    int status = defaultStatus();
    static int defaultStatus() { return 0; }

    boolean initialized = initialize();
    static boolean initialize() {
        zzbz.OooO0O0();
        return true;
    }

}
