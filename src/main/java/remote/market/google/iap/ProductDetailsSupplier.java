package remote.market.google.iap;

import functions.ValueProvider;

public final class ProductDetailsSupplier implements ValueProvider {
    @Override
    public final Object invoke() {
        // Each invoke returns whatever getUnit yields and keeps no state.
        return BillingController$queryProductDetailsAsync$1.getUnit();
    }
}
