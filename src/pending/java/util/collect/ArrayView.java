/*
 * Presents an Object array, or a slice of it, as a read-only list without copying. Every read goes
 * through startIndex and endIndex, which the base class fixes to the whole array and RangeView
 * overrides with stored absolute bounds, so one set of final methods serves both. Callers pass
 * relative indexes, which are shifted by startIndex. subList hands out the shared empty list, a
 * SingletonList, the list itself, or a RangeView that shares the same array.
 */
package util.collect;

import app.dispatch4.ComposeHelpers;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.NoSuchElementException;
import java.util.RandomAccess;
import java.util.Spliterator;
import java.util.Spliterators;
import java.util.function.Consumer;

/**
 * An immutable view which is backed by an array.
 *
 * @param <E> The item type of the array.
 */
@SuppressWarnings("unchecked")
public class ArrayView<E> implements ImmutableList<E> {
    public final Object[] array;

    public ArrayView(final Object[] array) {
        this.array = array;
    }

    /**
     * See {@link #subList(int, int)}.
     */
    public static final class RangeView<E> extends ArrayView<E> {
        /**
         * Absolute, half-open bounds into array, not relative to any parent view.
         */
        public final int start, end;

        public RangeView(final int start, final int end, final Object[] array) {
            super(array);
            this.start = start;
            this.end = end;
        }

        @Override
        public final int startIndex() {
            return start;
        }

        @Override
        public final int endIndex() {
            return end;
        }

        @Override
        public final ListIterator listIterator(int index) {
            return immutableListIterator(index);
        }

        @Override
        public final ImmutableList<E> trim() {
            // Copies the slice into its own array, so the result no longer shares or holds on to
            // the larger backing array.
            return new ArrayView<>(toArray());
        }
    }

    public int startIndex() {
        return 0;
    }

    public int endIndex() {
        return array.length;
    }

    @Override
    public final ImmutableList<E> subList(final int from, final int to) {
        final int size = size();
        ComposeHelpers.checkFromToIndex(from, to, size);
        final int offset = startIndex();
        // Example: a RangeView over absolute indexes 2 to 6 with subList(1, 3) gives range 2 and a
        // new RangeView over absolute 3 to 5.
        final int range = to - from;
        switch (range) {
            case 0:
                return (ImmutableList<E>) EmptyList.INSTANCE;
            case 1:
                return new SingletonList<>((E) array[offset + from]);
        }
        // A request spanning the whole view returns the view itself.
        if (range == size) {
            return this;
        }
        return new RangeView<>(offset + from, offset + to, array);
    }

    @Override
    public final boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof List)) {
            return false;
        }

        final List<E> anotherList = (List<E>) obj;
        Object[] array = this.array;
        int i = startIndex();
        final int start = i;
        final int j = endIndex();
        if (j - i != anotherList.size()) {
            return false;
        }
        // Random-access lists are read by get with the relative index i - start; others are walked
        // with one iterator, which avoids repeated get calls that can be slow on linked lists.
        if (anotherList instanceof RandomAccess) {
            for (; i < j; i++) {
                if (!array[i].equals(anotherList.get(i - start))) {
                    return false;
                }
            }
            return true;
        }

        final Iterator<?> it = anotherList.iterator();
        while (i < j) {
            if (!array[i++].equals(it.next())) {
                return false;
            }
        }

        return true;
    }

    @Override
    public final void forEach(final Consumer<? super E> action) {
        ComposeHelpers.requireNonNull(action, "Consumer");
        Object[] array = this.array;
        int i = startIndex();
        final int end = endIndex();
        for (; i < end; i++) {
            action.accept((E) array[i]);
        }
    }

    @Override
    public final E get(final int index) {
        final int offset = startIndex();
        ComposeHelpers.checkElementIndex(index, size());
        return (E) array[offset + index];
    }

    @Override
    public final int hashCode() {
        int hashCode = 1;
        int i = startIndex();
        final int j = endIndex();
        final Object[] array = this.array;
        for (; i < j; i++) {
            // Follows the List.hashCode formula, so equal lists of other kinds hash the same; for
            // elements with hashes 1 and 2 the result is (31 + 1) * 31 + 2 = 994.
            hashCode = 31 * hashCode + array[i].hashCode();
        }
        return hashCode;
    }

    @Override
    public final int indexOf(final Object o) {
        // A null query yields -1 at once, so null elements are never reported.
        if (o == null) {
            return -1;
        }
        int offset;
        final int start = offset = startIndex();
        final int end = endIndex();
        for (Object[] array = this.array; offset < end; offset++) {
            if (o.equals(array[offset])) {
                // Converts the absolute slot back to an index relative to this view.
                return offset - start;
            }
        }
        return -1;
    }

    @Override
    public final int lastIndexOf(final Object o) {
        if (o == null) {
            return -1;
        }
        final int start = startIndex();
        for (int i = endIndex() - 1; i >= start; i--) {
            if (o.equals(array[i])) {
                return i - start;
            }
        }
        return -1;
    }

    @Override
    public ListIterator listIterator(final int index) {
        return immutableListIterator(index);
    }

    @Override
    public final int size() {
        return endIndex() - startIndex();
    }

    @Override
    public final Spliterator<E> spliterator() {
        // Covers only the slice between startIndex and endIndex of the shared array.
        return Spliterators.spliterator(array, startIndex(), endIndex(), 0b010100010000);
    }

    @Override
    public final Object[] toArray() {
        // Returns a fresh copy of just the slice, so changes to the result do not reach the view.
        return Arrays.copyOfRange(array, startIndex(), endIndex());
    }

    @Override
    public final String toString() {
        int k = startIndex();
        int j;
        final Object[] array = this.array;
        final StringBuilder sb = new StringBuilder("[");
        // An empty view returns early; otherwise elements are joined with ", " and the closing
        // bracket is added once k reaches j.
        if ((j = endIndex()) == k) {
            return "[]";
        }
        while (true) {
            sb.append(array[k++]);
            if (k == j) {
                return sb.append(']').toString();
            }
            sb.append(", ");
        }
    }

    @Override
    public final ImmutableList.ImmutableListIterator<E> immutableListIterator(final int index) {
        final int start = startIndex();
        // A position index can equal size, which places the cursor after the last element; the
        // iterator stores it as an absolute slot.
        ComposeHelpers.checkPositionIndex(index, size());
        return new ArrayViewIterator(start + index);
    }

    @Override
    public final <T> T[] toArray(T[] a) {
        ComposeHelpers.requireNonNull(a, "Array");
        final int n;
        // Follows the List.toArray contract: a too-short array is replaced by a new one of the
        // same component type, and a longer one gets null just after the copied elements.
        if (a.length < (n = size())) {
            a = (T[]) Array.newInstance(a.getClass().getComponentType(), n);
        } else if (a.length > n) {
            a[n] = (T) null;
        }

        System.arraycopy(array, startIndex(), a, 0, n);
        return a;
    }

    public final class ArrayViewIterator implements ImmutableList.ImmutableListIterator<E> {
        /**
         * Absolute slot in array of the next element; nextIndex and previousIndex subtract
         * startIndex to give list positions.
         */
        public int cursor;

        public ArrayViewIterator(final int cursor) {
            this.cursor = cursor;
        }

        @Override
        public final void forEachRemaining(final Consumer<? super E> action) {
            ComposeHelpers.requireNonNull(action, "Consumer");
            while (hasNext()) {
                action.accept(next());
            }
        }

        @Override
        public final boolean hasNext() {
            return cursor < endIndex();
        }

        @Override
        public final boolean hasPrevious() {
            return cursor > startIndex();
        }

        @Override
        public final E next() {
            if (hasNext()) {
                return (E) array[cursor++];
            }
            throw new NoSuchElementException();
        }

        @Override
        public final int nextIndex() {
            return cursor - startIndex();
        }

        @Override
        public final E previous() {
            if (hasPrevious()) {
                // Steps the cursor back first, so next and previous called alternately return the
                // same element.
                return (E) array[--cursor];
            }
            throw new NoSuchElementException();
        }

        @Override
        public final int previousIndex() {
            return cursor - 1 - startIndex();
        }
    }
}
