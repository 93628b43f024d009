/*
 * A no-argument callback whose kind, set once in the constructor, picks one of sixteen actions.
 * Kind 0 reads a stored spec and returns null, and kind 1 marks the listener registry active and
 * returns Unit. Kinds 2 to 14 return the result of one static call on an imported class. Any other
 * kind, including negative values, falls to the default branch.
 */
package app.lambda;

import app.composition.LocalSpec;

import com.dalvevan.lg.remote.presentation.subscribe.SubscribeActivity;
import com.chartboost.sdk.impl.hj;
import com.chartboost.sdk.impl.k;
import com.chartboost.sdk.impl.n1;
import com.chartboost.sdk.impl.s1;
import com.chartboost.sdk.impl.u2;
import com.chartboost.sdk.impl.y3;
import com.inmobi.media.Ol;
import com.inmobi.media.P6;
import com.inmobi.media.Qq;
import com.inmobi.media.Y5;
import com.inmobi.media.Zg;
import com.inmobi.media.hi;

import java.util.concurrent.CopyOnWriteArrayList;

import app.billing.CastListeners;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class ProviderLambda implements Function0 {
    // Selects which provider invoke() forwards to.
    public final int kind;

    public ProviderLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0: {
                LocalSpec spec = ProductProviders.localSpec;
                // Returns null rather than Unit, so callers must accept a null result for this
                // kind.
                return null;
            }
            case 1: {
                SubscribeActivity.Companion companion = SubscribeActivity.Companion;
                CopyOnWriteArrayList<CastListeners.Listener> listeners = CastListeners.listeners;
                CastListeners.setActive(true);
                return Unit.INSTANCE;
            }
            case 2:
                // Each of these cases makes one static call and returns its value unchanged.
                return hj.b();
            case 3:
                return k.c();
            case 4:
                return n1.n();
            case 5:
                return s1.T();
            case 6:
                return s1.R();
            case 7:
                return s1.y();
            case 8:
                return u2.f();
            case 9:
                return y3.a();
            case 10:
                return Ol.b();
            case 11:
                return P6.d();
            case 12:
                return Qq.a();
            case 13:
                return Y5.d();
            case 14:
                return Zg.a();
            default:
                return hi.a();
        }
    }
}
