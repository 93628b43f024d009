/*
 * Exposes s1.a as a four-argument Kotlin function, casting the arguments in order to nk, pk.b,
 * Dispatcher and p8.
 */
package app.rx;

import com.chartboost.sdk.impl.nk;
import com.chartboost.sdk.impl.p8;
import com.chartboost.sdk.impl.pk;
import com.chartboost.sdk.impl.s1;

import dispatch.Dispatcher;

import kotlin.jvm.functions.Function4;

public final class ThreeArgValueInvoker implements Function4 {
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        return s1.a((nk) obj, (pk.b) obj2, (Dispatcher) obj3, (p8) obj4);
    }
}
