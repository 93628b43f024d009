/*
 * Comparator whose rule is picked by kind. Kind 0 compares lists of VideoTrackInfo in three steps.
 * Any other kind orders ItemGroups.Holder values by their item's order, ascending.
 */
package app.audio.util;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import grouping.ItemGroups;
import sorting.CastProvider;

public final class TrackGroupComparator implements Comparator {
    public final int kind;

    public TrackGroupComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object o, Object o1) {
        switch (kind) {
            case 0: {
                List list = (List) o;
                List list1 = (List) o1;
                // The steps run in this order: comparePreferences on each list's largest element
                // by ItemComparator(0), then list sizes, then each list's largest element by
                // SelectionComparator(1). Empty lists throw NoSuchElementException from
                // Collections.max.
                return CastProvider.Classifier.classify(TrackChooser.VideoTrackInfo.comparePreferences((TrackChooser.VideoTrackInfo) Collections.max(list, new ItemComparator(0)), (TrackChooser.VideoTrackInfo) Collections.max(list1, new ItemComparator(0)))).compareInts(list.size(), list1.size()).compare((TrackChooser.VideoTrackInfo) Collections.max(list, new SelectionComparator(1)), (TrackChooser.VideoTrackInfo) Collections.max(list1, new SelectionComparator(1)), new SelectionComparator(1)).result();
            }
            default: {
                ItemGroups.Holder first = (ItemGroups.Holder) o;
                ItemGroups.Holder second = (ItemGroups.Holder) o1;
                return Integer.compare(first.item.order, second.item.order);
            }
        }
    }
}
