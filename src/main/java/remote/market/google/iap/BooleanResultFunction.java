package remote.market.google.iap;

import functions.UnaryFunction;

/**
 * Casts the argument to Boolean and delegates; any other type throws ClassCastException.
 */
public final class BooleanResultFunction implements UnaryFunction {
    @Override
    public final Object invoke(Object obj) {
        return IAPManagerGP.onBooleanResult((Boolean) obj);
    }
}
