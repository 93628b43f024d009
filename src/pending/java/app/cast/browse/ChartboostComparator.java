/*
 * Adapts one of two function objects into a Comparator, with the kind chosen at construction
 * deciding which one compares.
 */
package app.cast.browse;

import app.compose.functions.SwitchLambda;

import com.chartboost.sdk.impl.y3;
import com.chartboost.sdk.impl.y3$a;

import java.util.Comparator;

import kotlin.jvm.functions.Function2;

public final class ChartboostComparator implements Comparator {

    public final int kind;
    public final Function2 function;

    public ChartboostComparator(int i, Function2 function2) {
        this.kind = i;
        this.function = function2;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // Kind 0 returns the int value of the Number the function yields, so that function
                // must return a Number.
                return ((Number) ((SwitchLambda) this.function).invoke(obj, obj2)).intValue();
            default:
                return y3.a((y3$a) this.function, obj, obj2);
        }
    }
}
