/*
 * Comparator whose rule is picked by kind when it is constructed. Kind 0 defers to
 * VideoTrackInfo.comparePreferences. Kind 1 compares lists by their first OptionSet.Option. Any
 * other kind orders CandidatePool.Candidate values by index.
 */
package app.audio.util;

import java.util.Comparator;
import java.util.List;

import candidates.CandidatePool;
import options.OptionSet;

public final class ItemComparator implements Comparator {
    public final int kind;

    public ItemComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object o, Object o1) {
        switch (kind) {
            case 0:
                return TrackChooser.VideoTrackInfo.comparePreferences((TrackChooser.VideoTrackInfo) o, (TrackChooser.VideoTrackInfo) o1);
            case 1: {
                List list = (List) o;
                List list1 = (List) o1;
                // An empty list here throws IndexOutOfBoundsException, because get(0) is called on
                // both lists before anything is compared.
                return ((OptionSet.Option) list.get(0)).compareTo((OptionSet.Option) list1.get(0));
            }
            default: {
                CandidatePool.Candidate first = (CandidatePool.Candidate) o;
                CandidatePool.Candidate second = (CandidatePool.Candidate) o1;
                // A negative result puts the lower index first: indexes 3 and 7 give 3 - 7 = -4.
                return first.index - second.index;
            }
        }
    }
}
