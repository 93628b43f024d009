/*
 * A Kotlin Function0 that takes no input and returns whatever
 * BillingController$queryProductDetailsAsync$1.getUnit() gives back.
 */
package remote.market.google.iap;

import kotlin.jvm.functions.Function0;

public final class ProductDetailsSupplier implements Function0 {
    @Override
    public final Object invoke() {
        return BillingController$queryProductDetailsAsync$1.getUnit();
    }
}
