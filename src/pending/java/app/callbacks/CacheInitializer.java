/*
 * Adapts y7.a to Kotlin's five-argument function type: each untyped argument is cast in order to
 * Context, OooO00o_2, Cache, OooO0o0_2 and OooO0OO_2, and y7.a's result is returned unchanged.
 */
package app.callbacks;

import android.content.Context;

import com.chartboost.sdk.impl.y7;
import com.google.android.exoplayer2.upstream.cache.Cache;

import o0OOo0o0.OooO00o_2;

import kotlin.jvm.functions.Function5;

/**
 * Five-argument callback that calls y7.a(a, b, c, d, e).
 */
public final class CacheInitializer implements Function5 {
    @Override // kotlin.jvm.functions.Function5
    public final Object OooO0oo(Object a, Object b, Object c, Object d, Object e) {
        return y7.a((Context) a, (OooO00o_2) b, (Cache) c, (com.google.android.exoplayer2.upstream.OooO0o0_2) d, (o0Oo00o0.OooO0o_2.OooO0OO_2) e);
    }
}
