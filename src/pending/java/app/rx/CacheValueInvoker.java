/*
 * Exposes y7.a as a five-argument Kotlin function. It casts the untyped arguments, in order, to
 * Context, MediaSettings, the ExoPlayer Cache, the upstream OooO0o0_2 type and
 * PlayerCache.Factory. An argument of the wrong type or in the wrong position throws
 * ClassCastException.
 */
package app.rx;

import android.content.Context;

import com.chartboost.sdk.impl.y7;
import com.google.android.exoplayer2.upstream.cache.Cache;

import kotlin.jvm.functions.Function5;

import media.MediaSettings;

import player.PlayerCache;

public final class CacheValueInvoker implements Function5 {
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5) {
        return y7.a((Context) obj, (MediaSettings) obj2, (Cache) obj3, (com.google.android.exoplayer2.upstream.OooO0o0_2) obj4, (PlayerCache.Factory) obj5);
    }
}
