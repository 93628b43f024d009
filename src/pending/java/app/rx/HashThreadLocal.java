/*
 * ThreadLocal whose initial value for each thread comes from hm.a. The stored supplier is only
 * null-checked and is never called.
 */
package app.rx;

import com.chartboost.sdk.impl.hm;

public final class HashThreadLocal extends ThreadLocal {

    public final HashSupplier supplier;

    public HashThreadLocal(HashSupplier hashSupplier) {
        this.supplier = hashSupplier;
    }

    @Override
    public final Object initialValue() {
        this.supplier.getClass();
        return hm.a();
    }
}
