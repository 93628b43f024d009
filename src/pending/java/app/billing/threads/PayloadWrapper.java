/*
 * Holds a zzp value in a final field of a zzaz subclass and adds no behavior.
 */
package app.billing.threads;

import com.google.android.gms.internal.play_billing.zzaz;
import com.google.android.gms.internal.play_billing.zzp;

public final class PayloadWrapper extends zzaz {

    public final zzp payload;

    public PayloadWrapper(zzp payload) {
        this.payload = payload;
    }

}
