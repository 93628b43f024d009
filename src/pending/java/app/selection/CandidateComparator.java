/*
 * Orders three kinds of track-selection values through a raw Comparator, picked by the mode given
 * at construction. Mode 0 compares lists of candidates by their best element, mode 1 compares
 * selections by two scores, and any other mode compares subtitle entries by score. Inputs are cast
 * without checks, so passing the wrong type for the mode throws ClassCastException.
 */
package app.selection;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import ordering.ScoreChain;
import ordering.ScoreOrdering;
import subtitle.SubtitleEntries;

public final class CandidateComparator implements Comparator {
    public final int mode;

    public CandidateComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        switch (this.mode) {
            case 0:
                List list1 = (List) o1;
                List list2 = (List) o2;
                // Collections.max uses the candidates' natural order and throws
                // NoSuchElementException on an empty list, so each list needs at least one
                // candidate.
                TrackCandidates.Candidate candidate1 = (TrackCandidates.Candidate) Collections.max(list1);
                TrackCandidates.Candidate candidate2 = (TrackCandidates.Candidate) Collections.max(list2);
                return candidate1.compareTo(candidate2);

            case 1:
                TrackCandidates.CandidateSelection selection1 = (TrackCandidates.CandidateSelection) o1;
                TrackCandidates.CandidateSelection selection2 = (TrackCandidates.CandidateSelection) o2;
                // The reversed order applies unless the first selection meets both conditions.
                ScoreOrdering ordering = (selection1.meetsConstraints && selection1.isSupported)
                        ? TrackCandidates.FORMAT_ORDERING
                        : TrackCandidates.FORMAT_ORDERING.reverse();
                ScoreChain ires = ScoreChain.START;
                return ires.compare(selection1.primaryScore, selection2.primaryScore, ordering)
                        .compare(selection1.secondaryScore, selection2.secondaryScore, ordering)
                        .result();

            default:
                SubtitleEntries.Entry subtitle1 = (SubtitleEntries.Entry) o1;
                SubtitleEntries.Entry subtitle2 = (SubtitleEntries.Entry) o2;
                // Float.compare sorts NaN above every score and -0.0 below 0.0.
                return Float.compare(subtitle1.score, subtitle2.score);
        }
    }
}
