/*
 * A Kotlin Function0 that takes no input and returns the value of
 * BillingController$queryPurchasesAsync$1.unitForSuspend().
 */
package remote.market.google.iap;

import kotlin.jvm.functions.Function0;

public final class PurchaseHistorySupplier implements Function0 {
    @Override
    public final Object invoke() {
        return BillingController$queryPurchasesAsync$1.unitForSuspend();
    }
}
