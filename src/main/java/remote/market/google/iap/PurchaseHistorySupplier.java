package remote.market.google.iap;

import functions.ValueProvider;

public final class PurchaseHistorySupplier implements ValueProvider {
    @Override
    public final Object invoke() {
        // Returns the unitForSuspend value from queryPurchasesAsync and keeps no state.
        return BillingController$queryPurchasesAsync$1.unitForSuspend();
    }
}
