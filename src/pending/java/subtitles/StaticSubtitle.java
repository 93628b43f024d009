/*
 * Serves a fixed set of timed subtitle cues. The constructor copies the cues and records each
 * one's start and end time, and also keeps a sorted array of every boundary. getCues returns the
 * cues active at a given time. The sorted array lets callers step from one event time to the next
 * by index. Cues with no line set get stacked negative lines each time they are queried.
 */
package subtitles;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import comparators.CueComparator;
import text.Cue;
import text.Subtitle;
import util.Assertions;
import util.BinarySearchUtil;

public final class StaticSubtitle implements Subtitle {

    public final List<TimedCue> cues;
    /**
     * Every start and end time in ascending order, with duplicates kept, so its length is always
     * twice the cue count.
     */
    public final long[] sortedEventTimes;
    // startEndTimes holds [start, end, start, end, ...] pairs in cue index order.
    public final long[] startEndTimes;

    public StaticSubtitle(ArrayList<TimedCue> cues) {
        // The list is copied and then wrapped, so later edits to the caller's list cannot shift
        // cue indices, which must stay aligned with startEndTimes.
        this.cues = Collections.unmodifiableList(new ArrayList<>(cues));
        startEndTimes = new long[cues.size() * 2];
        for (int i = 0; i < cues.size(); i++) {
            TimedCue cue = cues.get(i);
            int arrayIndex = i * 2;
            startEndTimes[arrayIndex] = cue.startTimeUs;
            startEndTimes[arrayIndex + 1] = cue.endTimeUs;
        }
        // Example: cues spanning [0,5) and [2,3) give startEndTimes {0,5,2,3} and sortedEventTimes
        // {0,2,3,5}.
        sortedEventTimes = Arrays.copyOf(startEndTimes, startEndTimes.length);
        Arrays.sort(sortedEventTimes);
    }

    @Override
    public List<Cue> getCues(long timeUs) {
        ArrayList<Cue> result = new ArrayList<>();
        ArrayList<TimedCue> linelessCues = new ArrayList<>();
        for (int i = 0; i < cues.size(); i++) {
            long start = startEndTimes[i * 2];
            long end = startEndTimes[i * 2 + 1];
            // The range is half-open, so a cue ending at 5 is absent at timeUs 5 but present at 4.
            if (start <= timeUs && timeUs < end) {
                TimedCue timedCue = cues.get(i);
                Cue cue = timedCue.cue;
                // -3.4028235E38F marks a cue without a line set.
                if (cue.line == -3.4028235E38F) {
                    linelessCues.add(timedCue);
                } else {
                    result.add(cue);
                }
            }
        }
        // Sorting fixes the order in which negative lines are handed out below, so the same active
        // cues always get the same lines.
        Collections.sort(linelessCues, new CueComparator(1));
        // Cues without a line are given lines -1, -2, ... in sorted order.
        for (int i = 0; i < linelessCues.size(); i++) {
            Cue cue = linelessCues.get(i).cue;
            // A new Cue is built because the stored one keeps its unset line; every other field
            // carries over unchanged.
            result.add(new Cue(cue.text, cue.textAlignment, cue.multiRowAlignment, cue.bitmap, -1 - i, 1,
                    cue.lineAnchor, cue.position, cue.positionAnchor, cue.textSizeType, cue.textSize, cue.size,
                    cue.bitmapHeight, cue.windowColorSet, cue.windowColor, cue.verticalType, cue.shearDegrees));
        }
        return result;
    }

    @Override
    public long getEventTime(int index) {
        // Valid indices run from 0 to getEventTimeCount() minus one; anything else fails these
        // argument checks.
        Assertions.checkArgument(index >= 0);
        Assertions.checkArgument(index < sortedEventTimes.length);
        return sortedEventTimes[index];
    }

    @Override
    public int getEventTimeCount() {
        return sortedEventTimes.length;
    }

    @Override
    public int getNextEventTimeIndex(long timeUs) {
        int index = BinarySearchUtil.binarySearchCeil(sortedEventTimes, timeUs, false);
        // When the search index reaches the array length, the method returns -1 so that callers
        // see that no later event time exists.
        return index < sortedEventTimes.length ? index : -1;
    }
}
