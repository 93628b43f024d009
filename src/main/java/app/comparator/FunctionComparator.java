package app.comparator;

import kotlin.jvm.functions.Function2;

import java.util.Comparator;

/**
 * Orders two objects by calling the wrapped function and using its result as the comparison value.
 */
public final class FunctionComparator implements Comparator {

    public final Function2 compareFunction;

    public FunctionComparator(Function2 compareFunction) {
        this.compareFunction = compareFunction;
    }

    @Override
    public final int compare(Object first, Object second) {
        // The function must return a Number or this throws ClassCastException. intValue narrows
        // it, so a Long result outside int range does not keep its sign.
        return ((Number) this.compareFunction.invoke(first, second)).intValue();
    }
}
