/*
 * Comparator whose rule is picked by kind. Kind 0 compares lists of AudioTrackInfo by their
 * largest elements. Kind 1 compares two VideoTrackInfo by primary and then secondary quality under
 * an ordering chosen from the left track's flags. Any other kind orders CandidatePool.Candidate
 * values by score.
 */
package app.audio.util;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import candidates.CandidatePool;
import sorting.CastProvider;
import sorting.SortOrder;

public final class SelectionComparator implements Comparator {
    public final int kind;

    public SelectionComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object o, Object o1) {
        switch (kind) {
            case 0: {
                List list = (List) o;
                List list1 = (List) o1;
                // Collections.max uses the natural ordering of AudioTrackInfo and throws
                // NoSuchElementException on an empty list.
                return ((TrackChooser.AudioTrackInfo) Collections.max(list)).compareTo((TrackChooser.AudioTrackInfo) Collections.max(list1));
            }
            case 1: {
                TrackChooser.VideoTrackInfo left = (TrackChooser.VideoTrackInfo) o;
                TrackChooser.VideoTrackInfo right = (TrackChooser.VideoTrackInfo) o1;
                SortOrder options;
                // Only the left track's flags choose the direction, so if left fails either check,
                // both quality values are compared under the reversed ORDERING.
                if (left.meetsConstraints && left.supported) {
                    options = TrackChooser.ORDERING;
                } else {
                    options = TrackChooser.ORDERING.reversed();
                }
                CastProvider provider = CastProvider.START;
                // getClass() throws NullPointerException when left has no parameters.
                left.parameters.getClass();
                return provider.compare(left.primaryQuality, right.primaryQuality, options).compare(left.secondaryQuality, right.secondaryQuality, options).result();
            }
            default: {
                CandidatePool.Candidate first = (CandidatePool.Candidate) o;
                CandidatePool.Candidate second = (CandidatePool.Candidate) o1;
                // Float.compare orders NaN after every other score and -0.0 before 0.0.
                return Float.compare(first.score, second.score);
            }
        }
    }
}
