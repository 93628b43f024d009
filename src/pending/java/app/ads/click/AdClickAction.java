/*
 * A no-argument function whose behaviour depends on kind. A nonzero kind forwards five cast fields
 * to the Chartboost click handler. Kind 0 treats the fields as a scroll state and four float
 * states, and combines them into a boxed float.
 */
package app.ads.click;

import app.remote.ui.ComposeScrollState;

import compose.ComposeState;

import com.chartboost.sdk.ads.Ad;
import com.chartboost.sdk.callbacks.AdCallback;
import com.chartboost.sdk.events.ClickError;
import com.chartboost.sdk.impl.e;

import kotlin.jvm.functions.Function0;

public final class AdClickAction implements Function0 {
    public final int kind;
    public final Object first, second, third, fourth, fifth;

    public AdClickAction(Object p0, Object p1, Object p2, Object p3, Object p4, int k) {
        this.kind = k;
        this.first = p0; this.second = p1; this.third = p2; this.fourth = p3; this.fifth = p4;
    }

    @Override
    public Object invoke() {
        // Any kind other than 0 forwards the click to the Chartboost handler
        if (kind != 0) {
            return e.a((Ad) first, (AdCallback) second, (String) third, (ClickError) fourth, (e) fifth);
        }
        ComposeState cs1 = (ComposeState) second;
        ComposeState cs2 = (ComposeState) third;
        ComposeState cs3 = (ComposeState) fourth;
        ComposeState cs4 = (ComposeState) fifth;
        // NaN fails every comparison, so each abs check rejects both infinities and NaN. When cs1,
        // cs2 and cs3 are finite, cs4 is not NaN and the max scroll value is not
        // Integer.MAX_VALUE, the result is cs2 + cs3 - cs1. For example, 10 + 5 - 3 gives 12.
        // Otherwise the result is NaN.
        return (java.lang.Math.abs(cs1.getFloatValue()) <= Float.MAX_VALUE
                && java.lang.Math.abs(cs2.getFloatValue()) <= Float.MAX_VALUE
                && java.lang.Math.abs(cs3.getFloatValue()) <= Float.MAX_VALUE
                && !java.lang.Float.isNaN(cs4.getFloatValue())
                && ((ComposeScrollState) first).getMaxValue() != Integer.MAX_VALUE)
                ? (cs2.getFloatValue() + cs3.getFloatValue()) - cs1.getFloatValue()
                : Float.NaN;
    }
}
