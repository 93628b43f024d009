package util.collect;

import queue.QueueEntry;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * A FIFO queue stored in linked chunks of 32 slots.
 * <p>
 * Removing from the queue is supported through {@link java.util.Iterator#remove() iterator remove}.
 * Insertions and removal are not thread safe.
 *
 * @param <E> The item value type
 */
public final class ChunkedQueue<E> implements Iterable<E> {
    /**
     * The only item while the queue holds exactly one item that has not been moved into a chunk.
     */
    public QueueEntry single;
    /**
     * The chunk receiving new items.
     */
    public Object[] tail;
    /**
     * Next slot to write in tail; 32 means the write has reached the end of the chunk.
     */
    public int rootInsertPosition;
    /**
     * The chunk iteration and removal start from.
     */
    public Object[] head;
    /**
     * Slot in head holding the oldest item.
     */
    public int headIndex;
    /**
     * Counts every item, including single.
     */
    public int size;

    /**
     * Adds an item at the tail of the queue (FIFO).
     */
    public final void add(QueueEntry item) {
        if (size == 0) {
            size = 1;
            this.single = item;
            return;
        }

        // The second item first moves single into the chunk so FIFO order holds; size drops to 0
        // because appendToTail counts it again.
        if (size == 1) {
            // The chunk is created on first need, and remove never clears tail, so it is reused
            // later.
            if (this.tail == null) {
                this.tail = new Object[32];
                head = tail;
            }
            final QueueEntry singleCopy = single;
            if (singleCopy != null) {
                size = 0;
                this.single = null;
                appendToTail(singleCopy);
            }
        }

        appendToTail(item);
    }

    public final void appendToTail(QueueEntry item) {
        Object[] c = tail;
        int ni = rootInsertPosition;
        // A new position is needed at the chunk end, or when the target slot in the head chunk
        // still holds an unread item.
        if (ni == 32 || (c == decidedHead() && c[ni] != null)) {
            // From 32 items on, a new chunk is linked. Below that, writing wraps to slot 0 of the
            // same chunk.
            if (size >= 32) {
                // The last slot of the full chunk moves into the new chunk and is replaced by the link to it
                final Object[] n = new Object[32];
                ni--;
                final Object last = c[ni];
                c[ni] = n;
                n[0] = last;
                tail = n;
                // Slot 0 already holds the moved item.
                ni = 1;
                c = n;
            } else {
                ni = 0;
            }
        }
        c[ni] = item;
        rootInsertPosition = ni + 1;
        size++;
    }

    private Object[] decidedHead() {
        return head;
    }

    @Override
    public final Iterator<E> iterator() {
        return new ChunkedIterator();
    }

    public final class ChunkedIterator implements Iterator<E> {
        /**
         * The chunk currently being read.
         */
        public Object[] cHead;
        /**
         * The index to take from {@link #cHead}
         */
        public int ci;
        /**
         * For {@link #remove()}: How much elements are to be removed?
         */
        public int returned;

        public ChunkedIterator() {
            reset();
        }

        public final void reset() {
            cHead = head;
            ci = headIndex;
            returned = 0;
        }

        @Override
        public final boolean hasNext() {
            // Counts handed-out items against size instead of scanning for an end marker.
            return returned < size;
        }

        @Override
        @SuppressWarnings("unchecked")
        public final E next() {
            final QueueEntry singleCopy = single;
            // In single mode exactly one item exists, so a second call fails.
            if (singleCopy != null) {
                if (returned > 0) {
                    throw new NoSuchElementException();
                }
                returned = 1;
                return (E) singleCopy;
            }
            Object[] c;
            if ((c = cHead) == null) {
                throw new NoSuchElementException();
            }
            final Object item = c[ci];
            if (item == null) {
                throw new NoSuchElementException();
            }
            // Items are QueueEntry, so a slot of exact type Object[] can only be a link. The item
            // behind it is slot 0 of the next chunk, and reading resumes at 1.
            if (item.getClass() == Object[].class) {
                cHead = (Object[]) item;
                ci = 1;
                final Object[] n = cHead;
                returned++;
                return (E) n[0];
            } else {
                ci++;
            }
            // Wraps like appendToTail does when a chunk is reused from slot 0.
            if (ci == 32) {
                ci = 0;
            }
            returned++;
            return (E) item;
        }

        @Override
        public final void remove() {
            // Removes every item handed out since the last remove, oldest first, not only the last
            // one returned.
            for (int i = 0; i < returned; i++) {
                if (single != null) {
                    single = null;
                    size = 0;
                    continue;
                }
                final Object[] currentHead;
                if ((currentHead = head) == null) {
                    continue;
                }

                final int currentHeadIndex = headIndex;
                final Object item = currentHead[currentHeadIndex];
                if (item == null) {
                    continue;
                }

                currentHead[currentHeadIndex] = null;
                final int newHeadIndex;
                // Following a link also clears slot 0 of the new chunk, which held the item being
                // counted.
                if (item.getClass() == Object[].class) {
                    head = (Object[]) item;
                    newHeadIndex = 1;
                    Object[] n = head;
                    n[0] = null;
                } else {
                    newHeadIndex = currentHeadIndex + 1;
                }
                final int nextHeadIndex = newHeadIndex == 32 ? 0 : newHeadIndex;

                size--;
                headIndex = nextHeadIndex;
            }
            // A second remove without next removes nothing.
            returned = 0;
        }
    }
}
