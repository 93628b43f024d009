/*
 * Supplier that returns whatever hm.a returns on each call.
 */
package app.rx;

import com.chartboost.sdk.impl.hm;

import java.util.function.Supplier;

public final class HashSupplier implements Supplier {
    @Override
    public final Object get() {
        return hm.a();
    }
}
