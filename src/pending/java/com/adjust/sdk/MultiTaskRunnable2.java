/*
 * A Runnable stores a kind code and three untyped operands, and run() casts them to perform one of
 * five unrelated actions. These are a static view call, a BiConsumer callback, updating a player
 * owner's field and forwarding it, applying a key/value pair to an ActivityHandler, and a static
 * web-asset cache call. The constructor takes the kind third, between the operands.
 */
package com.adjust.sdk;

import android.content.Context;
import android.view.ViewGroup;

import com.google.android.exoplayer2.OooOO0_2;
import com.google.android.gms.common.util.BiConsumer;
import com.inmobi.media.Jq;
import com.inmobi.media.Z3;
import com.inmobi.media.core.config.models.AdConfig;
import com.inmobi.media.qq;

import playback.ListenerHolder;
import playerapi.PlaybackRequest;
import sizing.SizeUtil;

public final class MultiTaskRunnable2 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public MultiTaskRunnable2(
        final Object first,
        final Object second,
        final int kind,
        final Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        // Kinds 0 through 3 have cases; every other value takes the default branch.
        switch (kind) {
            case 3: {
                // Casts the second operand to ViewGroup and the third to Jq, then passes them with
                // the first to the static Z3.a.
                Z3.a((Z3) first, (ViewGroup) second, (Jq) third);
                return;
            }
            case 2: {
                // The second operand must be a String and the third the remote-config type, or the
                // cast fails before accept runs.
                BiConsumer consumer = (BiConsumer) first;
                consumer.accept((String) second, (com.google.firebase.remoteconfig.internal.OooO0O0_2) third);
                return;
            }
            case 1: {
                ListenerHolder holder = (ListenerHolder) first;
                int oneSecondInMillis = SizeUtil.BASE_SIZE;

                OooOO0_2 owner = holder.listener.this$0;
                // The owner's Oooo0OO field is assigned first, so the OooOOOO call below receives
                // the same value that the field now holds.
                owner.Oooo0OO = (com.google.android.exoplayer2.OooOOO0_2) second;
                owner.OooOOo0.OooOOOO(owner.Oooo0OO, (PlaybackRequest) third);
                return;
            }
            case 0: {
                ActivityHandler handler = (ActivityHandler) first;
                // The argument order differs from the operands here: key and value come first, and
                // the handler comes last.
                ActivityHandler.applyKeyValue((String) second, (String) third, handler);
                return;
            }
            default: {
                // Casts the first operand to the cache config, the second to qq and the third to
                // Context, then passes all three to the static qq.a.
                qq.a((AdConfig.WebAssetCacheConfig) first, (qq) second, (Context) third);
                return;
            }
        }
    }
}
