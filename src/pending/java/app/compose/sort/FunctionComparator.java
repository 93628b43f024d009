/*
 * Adapts a stored Function2 into a Comparator, with kind choosing how compare applies it.
 */
package app.compose.sort;

import com.chartboost.sdk.impl.y3;

import java.util.Comparator;

import app.remote.ui.CrownComparatorFunction;

import kotlin.jvm.functions.Function2;

public final class FunctionComparator implements Comparator {
    public final int kind;
    public final Function2 function;
    public FunctionComparator(int kind, Function2 function) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final int compare(Object a, Object b) {
        // kind selects how the wrapped function is applied
        switch (kind) {
            case 0:
                // Kind 0 requires function to be a CrownComparatorFunction, else the cast throws
                // ClassCastException; its result must be a Number, whose int value gives the
                // ordering.
                return ((Number) ((CrownComparatorFunction) function).invoke(a, b)).intValue();
            default:
                // Any other kind, such as 1 or -1, passes the function and both arguments to y3.a.
                return y3.a((y3.a) function, a, b);
        }
    }
}
