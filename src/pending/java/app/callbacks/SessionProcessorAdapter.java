/*
 * Adapts y7.a to Kotlin's four-argument function type, casting the arguments in order to c8, rk,
 * OooO00o_2 and y3.b; a wrong type throws ClassCastException.
 */
package app.callbacks;

import com.chartboost.sdk.impl.c8;
import com.chartboost.sdk.impl.rk;
import com.chartboost.sdk.impl.y3;
import com.chartboost.sdk.impl.y7;

import o0OOo0o0.OooO00o_2;

import kotlin.jvm.functions.Function4;

/**
 * Four-argument callback that calls y7.a(a, b, c, d).
 */
public final class SessionProcessorAdapter implements Function4 {
    @Override // kotlin.jvm.functions.Function4
    public final Object OooO0OO(Object context, Object arg1, Object arg2, Object arg3) {
        return y7.a((c8) context, (rk) arg1, (OooO00o_2) arg2, (y3.b) arg3);
    }
}
