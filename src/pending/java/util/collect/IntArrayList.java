/*
 * Exposes an int array through the size and get methods of the AppLogger type it implements, with
 * a bounds-checked get, and with equality, hash and text all taken from the array's content.
 */
package util.collect;

import app.dispatch4.ComposeHelpers;

import java.util.Arrays;

/**
 * An immutable list of ints backed by an array.
 */
public final class IntArrayList implements AppLogger {
    public final int[] values;

    public IntArrayList(final int... values) {
        this.values = values;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AppLogger)) {
            return false;
        }
        // Two IntArrayLists compare their arrays directly; any other AppLogger is matched by size
        // and then by get at each index, so equal contents match across implementations.
        if (o instanceof IntArrayList) {
            return Arrays.equals(values, ((IntArrayList) o).values);
        }
        final AppLogger other = (AppLogger) o;
        final int[] values;
        if ((values = this.values).length != other.size()) {
            return false;
        }
        for (int i = 0; i < values.length; i++) {
            if (values[i] != other.get(i)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int get(final int index) {
        ComposeHelpers.checkElementIndex(index, values.length);
        return values[index];
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(values);
    }

    @Override
    public final int size() {
        return values.length;
    }

    @Override
    public final String toString() {
        return Arrays.toString(values);
    }
}
