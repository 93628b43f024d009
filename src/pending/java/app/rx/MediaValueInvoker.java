/*
 * Exposes y7.a as a four-argument Kotlin function, casting the arguments in order to c8, rk,
 * MediaSettings and y3.b.
 */
package app.rx;

import com.chartboost.sdk.impl.c8;
import com.chartboost.sdk.impl.rk;
import com.chartboost.sdk.impl.y3;
import com.chartboost.sdk.impl.y7;

import kotlin.jvm.functions.Function4;

import media.MediaSettings;

public final class MediaValueInvoker implements Function4 {
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        return y7.a((c8) obj, (rk) obj2, (MediaSettings) obj3, (y3.b) obj4);
    }
}
