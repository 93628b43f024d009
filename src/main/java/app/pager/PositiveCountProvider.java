/*
 * Returns the stored count from invoke, raised to 1 when it is zero or negative; for example, -3
 * yields 1 and 5 yields 5.
 */
package app.pager;

import kotlin.jvm.functions.Function0;

public final class PositiveCountProvider implements Function0 {

    public final int count;

    public PositiveCountProvider(int i) {
        this.count = i;
    }

    @Override
    public final Object invoke() {
        int i = this.count;
        if (i < 1) {
            return 1;
        }
        return Integer.valueOf(i);
    }
}
