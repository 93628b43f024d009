/*
 * A ThreadLocal whose first get() on each thread sets that thread's value to the result of hm.a(),
 * so each thread gets its own value.
 */
package app.callbacks;

import com.chartboost.sdk.impl.hm;

public final class SupplierThreadLocal extends ThreadLocal {
    public final DefaultSupplier supplier;

    public SupplierThreadLocal(DefaultSupplier defaultSupplier) {
        this.supplier = defaultSupplier;
    }

    @Override  // java.lang.ThreadLocal
    public final Object initialValue() {
        return hm.a();
    }
}
