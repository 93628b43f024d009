/*
 * Comparator with two orderings. Mode 0 compares Files through a7.a, and any other mode orders
 * Integers ascending with -1 placed first.
 */
package app.rx;

import com.chartboost.sdk.impl.a7;

import java.io.File;
import java.util.Comparator;

public final class OrderingComparator implements Comparator {

    public final int mode;

    public OrderingComparator(int i) {
        this.mode = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                return a7.a((File) obj, (File) obj2);
            default:
                // -1 sorts before every other value
                Integer num = (Integer) obj;
                Integer num2 = (Integer) obj2;
                // Two -1 values compare equal, and -1 is smaller than any other value; for
                // example, compare(-1, -5) returns -1.
                if (num.intValue() == -1) {
                    return num2.intValue() != -1 ? -1 : 0;
                }
                if (num2.intValue() == -1) {
                    return 1;
                }
                // Otherwise the sign of the difference gives the order; for example, compare(3, 7)
                // returns -4.
                return num.intValue() - num2.intValue();
        }
    }
}
