/*
 * Deferred no-argument function; the last constructor argument sets the mode that decides what
 * invoke returns from the five stored objects. Mode 0 passes them to bh.a and mode 1 to e.a, each
 * in constructor order with fixed casts. Any other mode computes a float from a ScrollBounds and
 * four FloatSource values. The sources are read on every call, so the result reflects their
 * current values.
 */
package app.rx;

import app.core2.ScrollBounds;

import app.functions2.FloatSource;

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

public final class DeferredComputation implements Function0 {

    public final Object first;

    public final int mode;

    public final Object second;

    public final Object third;

    public final Object fourth;

    public final Object fifth;

    public DeferredComputation(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, int i) {
        this.mode = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
        this.fifth = obj5;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return bh.a((m1) this.first, (q1) this.second, (bh) this.third, (de) this.fourth, (t7) this.fifth);
            case 1:
                return e.a((Ad) this.first, (AdCallback) this.second, (String) this.third, (ShowError) this.fourth, (e) this.fifth);
            default:
                // NaN unless every input is finite and the bounds are limited
                FloatSource origin = (FloatSource) this.second;
                // Math.abs(x) <= Float.MAX_VALUE is false for both infinities and for NaN, so the
                // second, third and fourth sources must be finite. The fifth only has to be
                // non-NaN and takes no part in the sum.
                if (Math.abs(origin.getValue()) <= Float.MAX_VALUE && Math.abs(((FloatSource) this.third).getValue()) <= Float.MAX_VALUE && Math.abs(((FloatSource) this.fourth).getValue()) <= Float.MAX_VALUE && !Float.isNaN(((FloatSource) this.fifth).getValue()) && ((ScrollBounds) this.first).getLimit() != Integer.MAX_VALUE) {
                    float middle = ((FloatSource) this.third).getValue();
                    // The result is fourth + third - second; for example, 10 + 4 - 3 gives 11.
                    return Float.valueOf(((FloatSource) this.fourth).getValue() + middle - origin.getValue());
                }
                return Float.valueOf(Float.NaN);
        }
    }
}
