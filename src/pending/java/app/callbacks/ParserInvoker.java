/*
 * A Kotlin Function0 that holds three untyped arguments and runs one of two static calls on
 * invoke(). Kind 0 casts them to ButtonContent, c1 and dj for c1.a; any other kind casts them to
 * XmlPullParser, Rn and ArrayList for Rn.a. Casting happens only in invoke(), so mismatched
 * arguments fail then.
 */
package app.callbacks;

import com.chartboost.sdk.impl.c1;
import com.chartboost.sdk.impl.dj;
import com.inmobi.media.Rn;

import java.util.ArrayList;

import app.functions.ButtonContent;
import kotlin.jvm.functions.Function0;

import org.xmlpull.v1.XmlPullParser;

public final class ParserInvoker implements Function0 {
    // selects the call made by invoke()
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * kind sits between the second and third arguments here, not at either end.
     */
    public ParserInvoker(Object first, Object second, int kind, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override  // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                return c1.a(((ButtonContent)this.first), ((c1)this.second), ((dj)this.third));
            }
            default: {
                return Rn.a(((XmlPullParser)this.first), ((Rn)this.second), ((ArrayList)this.third));
            }
        }
    }
}
