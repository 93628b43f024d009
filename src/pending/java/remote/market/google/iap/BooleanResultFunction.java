/*
 * Casts its argument to Boolean and returns whatever IAPManagerGP.onBooleanResult gives back for
 * it.
 */
package remote.market.google.iap;

import kotlin.jvm.functions.Function1;

public final class BooleanResultFunction implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return IAPManagerGP.onBooleanResult((Boolean) obj);
    }
}
