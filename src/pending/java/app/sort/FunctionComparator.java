package app.sort;

import java.util.Comparator;

public final class FunctionComparator implements Comparator {
    public final ComparisonFn function;

    public FunctionComparator(ComparisonFn function) {
        this.function = function;
    }

    @Override
    public final int compare(Object a, Object b) {
        // The Number result is truncated to int, so 0.5 counts as equal.
        return ((Number) function.invoke(a, b)).intValue();
    }
}
