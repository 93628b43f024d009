/*
 * Returns the stored int boxed and raised to at least 1: stored 0 or -5 yield 1, and stored 3
 * yields 3.
 */
package app.remote.ui2;

import kotlin.jvm.functions.Function0;

public final class PositiveIntProvider implements Function0 {
    public final int value;

    public PositiveIntProvider(int value) {
        super();
        this.value = value;
    }

    @Override
    public final Object invoke() {
        return Integer.valueOf(value < 1 ? 1 : this.value);
    }
}
