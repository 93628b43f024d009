/*
 * Adapts s1.a to Kotlin's four-argument function type, casting the arguments in order to nk, pk.b,
 * OooOoo0_2 and p8; a wrong type throws ClassCastException.
 */
package app.callbacks;

import com.chartboost.sdk.impl.nk;
import com.chartboost.sdk.impl.p8;
import com.chartboost.sdk.impl.pk;
import com.chartboost.sdk.impl.s1;

import kotlin.jvm.functions.Function4;

/**
 * Four-argument callback that calls s1.a(a, b, c, d).
 */
public final class ProviderAdapter implements Function4 {
    @Override // kotlin.jvm.functions.Function4
    public final Object OooO0OO(Object first, Object second, Object third, Object fourth) {
        return s1.a((nk) first, (pk.b) second, (app.coroutines.OooOoo0_2) third, (p8) fourth);
    }
}
