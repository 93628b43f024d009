/*
 * A Supplier whose get() returns the result of hm.a() on every call.
 */
package app.callbacks;

import com.chartboost.sdk.impl.hm;

import java.util.function.Supplier;

public final class DefaultSupplier implements Supplier {
    @Override  // java.util.function.Supplier
    public final Object get() {
        return hm.a();
    }
}
