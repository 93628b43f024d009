/*
 * Serves a single element as a read-only list, computing every answer from the one stored field
 * rather than from an array. The list iterator and the spliterator each keep their own position, 0
 * or 1 for the iterator and a remaining count for the spliterator, so several can walk the same
 * list at once. subList and the iterator factory use the same ComposeHelpers index checks as the
 * array-backed list.
 */
package util.collect;

import app.dispatch4.ComposeHelpers;

import java.lang.reflect.Array;
import java.util.List;
import java.util.ListIterator;
import java.util.NoSuchElementException;
import java.util.Spliterator;
import java.util.function.Consumer;

/**
 * An immutable list holding exactly one element.
 * <p>
 * {@link #spliterator()} and {@link #listIterator(int)} create new instances on every call.
 *
 * @param <E> The object type.
 */
public final class SingletonList<E> implements ImmutableList<E> {
    public final E element;

    public SingletonList(final E value) {
        super();
        element = value;
    }

    @Override
    public final boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof List)) {
            return false;
        }
        final List o = (List) obj;
        // Matches any List of size one whose sole element equals this one, regardless of its
        // class.
        return o.size() == 1 && element.equals(o.get(0));
    }

    @Override
    public final void forEach(final Consumer<? super E> action) {
        ComposeHelpers.requireNonNull(action, "Consumer");
        action.accept(element);
    }

    @Override
    public final E get(final int index) {
        ComposeHelpers.checkElementIndex(index, 1);
        return element;
    }

    @Override
    public final int hashCode() {
        // Equals the List.hashCode formula for one element, 31 * 1 + hash; an element hashing to 5
        // gives 36.
        return element.hashCode() + 31;
    }

    @Override
    public final int indexOf(final Object obj) {
        return element.equals(obj) ? 0 : -1;
    }

    @Override
    public final int lastIndexOf(final Object obj) {
        // With one element, the first and last match are the same position.
        return indexOf(obj);
    }

    @Override
    public final ListIterator listIterator(final int index) {
        return immutableListIterator(index);
    }

    @Override
    public final int size() {
        return 1;
    }

    @Override
    public final Spliterator<E> spliterator() {
        return new SingletonSpliterator();
    }

    @Override
    public final List subList(int fromIndex, int toIndex) {
        ComposeHelpers.checkFromToIndex(fromIndex, toIndex, 1);
        // Equal bounds give the shared empty list; any other pair accepted by the check spans the
        // lone element, so the list returns itself.
        if (toIndex == fromIndex) {
            return EmptyList.INSTANCE;
        }
        {
            return this;
        }
    }

    @Override
    public final Object[] toArray() {
        return new Object[]{
            element
        };
    }

    @Override
    public final String toString() {
        return dramerex.OooO0o0_2.OooO0O0(new StringBuilder("["), element, "]");
    }

    @Override
    public final ImmutableList.ImmutableListIterator<E> immutableListIterator(final int index) {
        // Positions run from 0, before the element, to 1, after it.
        ComposeHelpers.checkPositionIndex(index, 1);
        return new SingletonListIterator(index);
    }

    @Override
    public final <T> T[] toArray(T[] a) {
        ComposeHelpers.requireNonNull(a, "Array");
        final int n = 1;
        if (a.length < n) {
            a = (T[]) Array.newInstance(a.getClass().getComponentType(), n);
        } else if (a.length > n) {
            // Per the List.toArray contract, the slot after the single element is set to null in a
            // longer array.
            a[1] = null;
        }
        a[0] = (T) element;
        return a;
    }

    public final class SingletonSpliterator implements Spliterator<E> {
        /**
         * Stays 1 until tryAdvance hands out the element, then becomes 0, and both size estimates
         * report it.
         */
        public int remaining = 1;

        @Override
        public final int characteristics() {
            return 0b0100010101010001;
        }

        @Override
        public final long estimateSize() {
            return remaining;
        }

        @Override
        public final void forEachRemaining(final Consumer<? super E> action) {
            ComposeHelpers.requireNonNull(action, "Consumer");
            // A single tryAdvance covers everything left, at most one element.
            tryAdvance(action);
        }

        @Override
        public final long getExactSizeIfKnown() {
            return remaining;
        }

        @Override
        public final boolean tryAdvance(final Consumer<? super E> action) {
            ComposeHelpers.requireNonNull(action, "Consumer");
            if (remaining == 1) {
                action.accept(element);
                remaining = 0;
                return true;
            }
            return false;
        }

        @Override
        public final Spliterator<E> trySplit() {
            // A single element cannot be split, so null is always returned.
            return null;
        }
    }

    public final class SingletonListIterator implements ImmutableList.ImmutableListIterator<E> {
        /**
         * 0 before the element and 1 after it; next and previous toggle between these two values.
         */
        public int cursor;

        public SingletonListIterator(final int index) {
            cursor = index;
        }

        @Override
        public final void forEachRemaining(final Consumer<? super E> action) {
            ComposeHelpers.requireNonNull(action, "Consumer");
            if (hasNext()) {
                action.accept(next());
            }
        }

        @Override
        public final boolean hasNext() {
            return cursor == 0;
        }

        @Override
        public final boolean hasPrevious() {
            return cursor == 1;
        }

        @Override
        public final E next() {
            if (hasNext()) {
                cursor = 1;
                return element;
            }
            throw new NoSuchElementException();
        }

        @Override
        public final int nextIndex() {
            return cursor;
        }

        @Override
        public final E previous() {
            if (hasPrevious()) {
                cursor = 0;
                return element;
            }
            throw new NoSuchElementException();
        }

        @Override
        public final int previousIndex() {
            // Gives -1 before the element, as ListIterator requires at the start.
            return cursor - 1;
        }
    }
}
