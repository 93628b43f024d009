package remote.market.google.iap;

import functions.ValueProvider;

public final class PurchasesSupplier implements ValueProvider {
    @Override
    public final Object invoke() {
        // Returns the unitForResume value from queryPurchasesAsync and keeps no state.
        return BillingController$queryPurchasesAsync$1.unitForResume();
    }
}
