/*
 * Wraps one of two five-argument static calls as a Kotlin Function0 so the call can be handed
 * around and run later, with kind choosing which call invoke() makes. The five arguments are
 * stored as untyped Objects and cast only inside invoke(), so a mismatched argument fails with a
 * ClassCastException when invoked, not when constructed.
 */
package app.callbacks;

import com.chartboost.sdk.ads.Ad;
import com.chartboost.sdk.callbacks.AdCallback;
import com.chartboost.sdk.events.ShowError;
import com.chartboost.sdk.impl.bh;
import com.chartboost.sdk.impl.de;
import com.chartboost.sdk.impl.e;
import com.chartboost.sdk.impl.m1;
import com.chartboost.sdk.impl.q1;
import com.chartboost.sdk.impl.t7;

import kotlin.jvm.functions.Function0;

public final class AdCallbackInvoker implements Function0 {
    // selects the call made by invoke()
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    public AdCallbackInvoker(Object first, Object second, Object third, Object fourth, Object fifth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    @Override  // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                return bh.a(((m1)this.first), ((q1)this.second), ((bh)this.third), ((de)this.fourth), ((t7)this.fifth));
            }
            default: {
                // Any kind other than 0 lands here, so the fields must then be, in order, an Ad,
                // an AdCallback, a String, a ShowError and an e.
                return e.a(((Ad)this.first), ((AdCallback)this.second), ((String)this.third), ((ShowError)this.fourth), ((e)this.fifth));
            }
        }
    }
}
