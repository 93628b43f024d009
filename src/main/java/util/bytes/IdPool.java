/*
 * Tracks ids as a sorted, singly linked chain of half-open ranges [from, to), which starts as one
 * range from minId through maxId. release walks the chain with releaseRange, widening a range
 * whose edge the id touches, merging ranges that meet, or linking a one-id range into a gap. Ids
 * already inside a range, or past the last range's end, make release throw. allocate only ever
 * moves one range's end.
 */
package util.bytes;

public final class IdPool {
    public static final class Range {
        public int from;
        public int to;
        public Range next;

        public Range(int from, int to, Range next) {
            this.from = from;
            this.to = to;
            this.next = next;
        }

        public Range() {
        }
    }

    public Range head;

    /**
     * Creates a new instance.
     *
     * @param minId The minimal offered id.
     * @param maxId The maximum offered id.
     */
    public IdPool(int minId, int maxId) {
        final Range only = new Range();
        only.from = minId;
        // The end is exclusive, so maxId + 1 keeps maxId itself inside the range.
        only.to = maxId + 1;
        this.head = only;
    }

    /**
     * Sets the end of the last range to {@code id + 1}, unless gaps between ranges remain after {@code id}.
     */
    public void allocate(int id) {
        Range r = this.head;
        Range n;
        while (true) {
            if (r.to <= id) {
                n = r.next;
                if (n == null) {
                    r.to = id + 1;
                    return;
                } else {
                    r = n;
                }
            } else {
                break;
            }
        }

        {
            // Counts ids above id that lie outside any range. Example: one range [0, 10) and id 5
            // give -6, which is clamped to 0, so the range becomes [0, 6).
            int freeIds = r.from - (id + 1);
            if (freeIds < 0) {
                freeIds = 0;
            }

            while (true) {
                n = r.next;
                if (n == null) {
                    break;
                }
                freeIds += n.from - r.to;
                r = n;
            }

            if (freeIds == 0) {
                r.to = id + 1;
            }
        }
    }

    /**
     * Returns {@code id} to the pool.
     */
    public void release(int id) {
        Range r = this.head;
        // Id is less than the first Range start point? Add the id in front of the first range
        if (id < (r.from - 1)) {
            final Range nh = new Range();
            nh.from = id;
            nh.to = id + 1;
            nh.next = r;
            this.head = nh;
            return;
        }

        // releaseRange returns null once id is placed, and otherwise the next range, so r always
        // trails one range behind n.
        Range n = releaseRange(r, id);
        while (n != null) {
            if (id < n.from - 1) {
                final Range nh = new Range();
                nh.from = id;
                nh.to = id + 1;
                nh.next = n;
                r.next = nh;
                return;
            }
            r = n;
            n = releaseRange(n, id);
        }
    }

    /**
     * Example with ranges [3, 6) and [8, 10): id 7 returns the second range, and the next call
     * turns it into [7, 10); id 6 then extends the first range to [3, 7), which meets 7 and
     * absorbs the second into [3, 10).
     */
    public static Range releaseRange(Range range, int id) {
        final Range next = range.next;
        if (id == (range.from - 1)) {
            range.from = id;
        } else if (id < range.to) {
            throw new IllegalStateException("The id was already returned. This must not happen and is a bug.");
        } else if (id == range.to) {
            if (next == null) {
                throw new IllegalStateException("The id is greater than maxId. This must not happen and is a bug.");
            }

            range.to++;

            if (range.to == next.from) {
                range.to = next.to;
                range.next = next.next;
            }
        } else if (next == null) {
            throw new IllegalStateException("The id is greater than maxId. This must not happen and is a bug.");
        } else {
            return next;
        }
        return null;
    }
}
