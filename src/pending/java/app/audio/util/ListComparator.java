/*
 * Comparator whose rule is picked by kind. Kind 0 orders lists by the rank of their first
 * RankedTrackInfo. Kind 1 orders TimedEntry values by time. Any other kind orders
 * PriorityList.Entry values by priority.
 */
package app.audio.util;

import java.util.Comparator;
import java.util.List;

import ranking.PriorityList;
import timing.TimedEntry;

public final class ListComparator implements Comparator {
    public final int kind;

    public ListComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object o, Object o1) {
        switch (kind) {
            case 0: {
                List list = (List) o;
                List list1 = (List) o1;
                TrackChooser.RankedTrackInfo first = (TrackChooser.RankedTrackInfo) list.get(0);
                TrackChooser.RankedTrackInfo second = (TrackChooser.RankedTrackInfo) list1.get(0);
                // Ascending, so ranks 1 and 4 give -1 and the list with rank 1 comes first. An
                // empty list throws on get(0).
                return Integer.compare(first.rank, second.rank);
            }
            case 1: {
                TimedEntry entry = (TimedEntry) o;
                TimedEntry entry1 = (TimedEntry) o1;
                // Long.compare avoids the overflow that subtracting two long times could cause.
                return Long.compare(entry.time, entry1.time);
            }
            default: {
                // Descending by priority
                PriorityList.Entry first = (PriorityList.Entry) o;
                // The arguments are swapped: priorities 5 and 2 give Integer.compare(2, 5) = -1,
                // so 5 is placed first.
                return Integer.compare(((PriorityList.Entry) o1).priority, first.priority);
            }
        }
    }
}
