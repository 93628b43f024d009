/*
 * Kotlin no-argument function that dispatches on the kind set at construction. Each branch casts
 * its two stored objects to the types it expects and passes them to one static call. Kind 1
 * instead invokes the first object as a one-argument function on a RecommendAppItem and returns
 * Unit. Any kind outside 0 to 4, negative ones included, takes the last branch. Objects of the
 * wrong types fail with ClassCastException only when invoke runs, not at construction.
 */
package kotlinx.serialization.internal;

import com.chartboost.sdk.ads.Banner;
import com.chartboost.sdk.callbacks.BannerCallback;
import com.chartboost.sdk.impl.d2;
import com.chartboost.sdk.impl.ki;
import com.chartboost.sdk.impl.m1;
import com.chartboost.sdk.impl.od;
import com.chartboost.sdk.impl.s1;
import com.chartboost.sdk.impl.t7;
import com.chartboost.sdk.impl.yf;

import app.ads2.RecommendAppItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

public final class oo000o_2 implements Function0 {
    public final int Oooo0O0;
    public final Object Oooo0OO;
    public final Object Oooo0o0;

    public oo000o_2(int kind, Object first, Object second) {
        this.Oooo0O0 = kind;
        this.Oooo0OO = first;
        this.Oooo0o0 = second;
    }

    @Override
    public final Object invoke() {
        switch (Oooo0O0) {
            case 0: {
                return o00oO0o_2.OooO0O0((String) this.Oooo0OO, (o00oO0o_2) this.Oooo0o0);
            }
            case 1: {
                ((Function1) this.Oooo0OO).invoke((RecommendAppItem) this.Oooo0o0);
                return Unit.INSTANCE;
            }
            case 2: {
                return d2.a((BannerCallback) this.Oooo0OO, (Banner) this.Oooo0o0);
            }
            case 3: {
                return od.f((od) this.Oooo0OO, (JSONObject) this.Oooo0o0);
            }
            case 4: {
                return s1.b((t7) this.Oooo0OO, (s1) this.Oooo0o0);
            }
            default: {
                return yf.a((m1) this.Oooo0OO, (ki) this.Oooo0o0);
            }
        }
    }
}
