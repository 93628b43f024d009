/*
 * Orders either map entries by their String keys or Strings by length, with the mode fixed at
 * construction.
 */
package dramerex;

import java.util.Comparator;
import java.util.Map;

public final class StringKeyComparator implements Comparator {
    public final int mode;

    public StringKeyComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        switch (mode) {
            case 0:
                return kotlin.comparisons.ComparisonsKt.compareValues(
                        (String) ((Map.Entry) lhs).getKey(),
                        (String) ((Map.Entry) rhs).getKey());
            // Any nonzero mode compares by descending length, since rhs goes first: "abc" against
            // "a" gives compareValues(1, 3), which is negative, so "abc" sorts first.
            default:
                return kotlin.comparisons.ComparisonsKt.compareValues(
                        ((String) rhs).length(),
                        ((String) lhs).length());
        }
    }
}
