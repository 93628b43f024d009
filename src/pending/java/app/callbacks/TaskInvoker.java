/*
 * A Kotlin Function0 that stores three untyped arguments and, when invoked, runs one of three
 * static calls picked by kind. Kind 0 calls bh.a with a bh, q1 and ki, and kind 1 calls d2.a with
 * a BannerCallback, a Banner and a d.a. Any other kind calls e.a with a Function0, an O0 and a Wh.
 */
package app.callbacks;

import com.chartboost.sdk.ads.Banner;
import com.chartboost.sdk.callbacks.BannerCallback;
import com.chartboost.sdk.impl.bh;
import com.chartboost.sdk.impl.d;
import com.chartboost.sdk.impl.d2;
import com.chartboost.sdk.impl.ki;
import com.chartboost.sdk.impl.q1;
import com.inmobi.media.O0;
import com.inmobi.media.Wh;
import com.inmobi.media.e;

import kotlin.jvm.functions.Function0;

public final class TaskInvoker implements Function0 {
    // selects the call made by invoke()
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * The arguments are cast only in invoke(), so their order here must match what the chosen kind
     * expects.
     */
    public TaskInvoker(Object first, Object second, int kind, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override  // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                return bh.a(((bh)this.first), ((q1)this.second), ((ki)this.third));
            }
            case 1: {
                return d2.a(((BannerCallback)this.first), ((Banner)this.second), ((d.a)this.third));
            }
            default: {
                return e.a(((Function0)this.first), ((O0)this.second), ((Wh)this.third));
            }
        }
    }
}
