/*
 * Assigns generated ids to the media periods that playback events refer to, and decides which
 * entry is active. Entries live in periods, keyed by id. getMediaPeriodInfo returns the best
 * matching entry or creates one, and resolvePeriodId, updatePlaybackState and
 * updateMediaPeriodQueue all go through it. activePeriodId and lastReportedPosition act as a
 * shared cursor, and events positioned behind it are dropped. Two scratch timeline objects are
 * overwritten by several methods, so concurrent calls would share them. Only resolvePeriodId and
 * updateMediaPeriodQueue are synchronized.
 */
package app.db;

import app.compat.MetricsCompat;

import dramerex.o00O0oOO_2;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Random;

import playback.MediaTimeline;

import time.TimeSource;

import util.PlaybackConstants;

public final class PeriodIdTracker {
    /**
     * Must be set before updateMediaPeriodQueue runs, because that method dereferences it before
     * doing anything else.
     */
    public AppLogger listener;
    /**
     * Scratch window, refilled by each updateWindowIndex call.
     */
    public final MediaTimeline.WindowInfo periodWindow = new MediaTimeline.WindowInfo();
    /**
     * Scratch period, refilled by resolvePeriodId, updateWindowIndex and the ad branch of
     * updateMediaPeriodQueue.
     */
    public final MediaTimeline.PeriodInfo periodWindowTemp = new MediaTimeline.PeriodInfo();
    public final HashMap<String, MediaPeriodInfo> periods = new HashMap<>();
    /**
     * Shared with RandomTokenSupplier, which draws the id bytes from it.
     */
    public static final Random random = new Random();
    public static final RandomTokenSupplier TOKEN_GENERATOR = new RandomTokenSupplier();
    public MediaTimeline timeline = MediaTimeline.EMPTY;
    /**
     * -1 means no position has been recorded yet. When no active position is known, positions are
     * compared against lastReportedPosition + 1, so the first threshold is 0.
     */
    public long lastReportedPosition = -1;
    @Nullable
    public String activePeriodId;

    /**
     * One tracked period: its generated id, its window index, and requestedPosition, which is
     * copied from the id's OooO0Oo and is -1 while unknown. isPrepared and hasEnded are one-shot
     * flags set by updateMediaPeriodQueue.
     */
    public final class MediaPeriodInfo {
        public final String periodId;
        public androidx.media3.exoplayer.source.OooO0oo_2.OooO0O0_2 mediaPeriodId;
        public boolean isPrepared;
        public boolean hasEnded;
        public int windowIndex;
        public long requestedPosition;

        public MediaPeriodInfo(String id, int windowIndex, @Nullable androidx.media3.exoplayer.source.OooO0oo_2.OooO0O0_2 mediaPeriodId) {
            this.periodId = id;
            this.windowIndex = windowIndex;
            this.requestedPosition = mediaPeriodId == null ? -1 : mediaPeriodId.OooO0Oo;
            // The id itself is kept only when its OooO0O0() is true. Otherwise mediaPeriodId stays
            // null, and matching falls back to position and window.
            if (mediaPeriodId == null || !mediaPeriodId.OooO0O0()) {
                return;
            }
            this.mediaPeriodId = mediaPeriodId;
        }

        /**
         * With a period id in the event, the result is true once the event's OooO0Oo exceeds
         * requestedPosition; otherwise the stored id decides. For example, with requestedPosition
         * 5 and an event OooO0Oo of 7, the inner block is skipped and the result is true. With 5
         * and 5, an entry without a stored id gives false.
         */
        public final boolean isCompatibleWith(PlaybackEventListener.EventTime eventTime) {
            androidx.media3.exoplayer.source.OooO0oo_2.OooO0O0_2 eventMediaPeriodId = eventTime.mediaPeriodId;
            if (eventMediaPeriodId == null) {
                if (this.windowIndex == eventTime.windowIndex) {
                    return false;
                }
            } else {
                long j = eventMediaPeriodId.OooO0Oo;
                long j2 = this.requestedPosition;
                if (j2 == -1) {
                    return false;
                }
                if (j <= j2) {
                    androidx.media3.exoplayer.source.OooO0oo_2.OooO0O0_2 mediaPeriodId = this.mediaPeriodId;
                    if (mediaPeriodId == null) {
                        return false;
                    }
                    MediaTimeline timeline = eventTime.timeline;
                    // Both period indices come from the event's timeline. An earlier period gives
                    // false, a later one gives true, and the same period falls through to the
                    // field comparison below.
                    int eventWindowIndex = timeline.indexOfPeriod(eventMediaPeriodId.OooO00o);
                    int requestedWindowIndex = timeline.indexOfPeriod(mediaPeriodId.OooO00o);
                    long eventAdPositionInAd = eventMediaPeriodId.OooO0Oo;
                    if (eventAdPositionInAd < mediaPeriodId.OooO0Oo || eventWindowIndex < requestedWindowIndex) {
                        return false;
                    }
                    if (eventWindowIndex <= requestedWindowIndex) {
                        boolean eventMediaPeriodIdIsAd = eventMediaPeriodId.OooO0O0();
                        int requestAdGroupIndex = mediaPeriodId.OooO0O0;
                        // In the same period, an event whose OooO0O0() is true needs a larger
                        // OooO0O0, or an equal OooO0O0 with a larger OooO0OO. Any other event
                        // needs OooO0o0 to be -1 or greater than the stored OooO0O0.
                        if (eventMediaPeriodIdIsAd) {
                            int eventAdGroupIndex = eventMediaPeriodId.OooO0O0;
                            if (eventAdGroupIndex <= requestAdGroupIndex) {
                                if (eventAdGroupIndex != requestAdGroupIndex) {
                                    return false;
                                }
                                int requestAdIndex = mediaPeriodId.OooO0OO;
                                if (eventMediaPeriodId.OooO0OO <= requestAdIndex) {
                                    return false;
                                }
                            }
                        } else {
                            int eventNextAdGroupIndex = eventMediaPeriodId.OooO0o0;
                            if (eventNextAdGroupIndex != -1 && eventNextAdGroupIndex <= requestAdGroupIndex) {
                                return false;
                            }
                        }
                    }
                }
            }
            return true;
        }

        /**
         * Maps windowIndex from oldTimeline into newTimeline through the first period of the old
         * window whose uid newTimeline still has. For example, window 1 spans periods 3..4 and
         * only period 4 survives, landing in new window 2; the index becomes 2. An index already
         * past the old timeline is kept only if newTimeline has that many windows. Returns false
         * when the window is gone or the stored id's period no longer exists.
         */
        public final boolean updateWindowIndex(MediaTimeline oldTimeline, MediaTimeline newTimeline) {
            int windowIndex = this.windowIndex;
            resolve:
            {
                if (windowIndex < oldTimeline.windowCount()) {
                    MediaTimeline.WindowInfo window = PeriodIdTracker.this.periodWindow;
                    oldTimeline.window(windowIndex, window);
                    for (int i = window.firstPeriodIndex; i <= window.lastPeriodIndex; i++) {
                        int newPeriodIndex = newTimeline.indexOfPeriod(oldTimeline.uidOfPeriod(i));
                        if (newPeriodIndex != -1) {
                            MediaTimeline.PeriodInfo newPeriod = newTimeline.period(newPeriodIndex, PeriodIdTracker.this.periodWindowTemp, false);
                            windowIndex = newPeriod.windowIndex;
                            break resolve;
                        }
                    }
                    windowIndex = -1;
                } else if (windowIndex >= newTimeline.windowCount()) {
                    windowIndex = -1;
                }
            }
            this.windowIndex = windowIndex;
            if (windowIndex == -1) {
                return false;
            }
            return this.mediaPeriodId == null || newTimeline.indexOfPeriod(this.mediaPeriodId.OooO00o) != -1;
        }
    }

    /**
     * info must be non-null. Its known position becomes the new lower bound, and clearing
     * activePeriodId lets the next event choose a fresh active entry.
     */
    public final void updateLastReported(MediaPeriodInfo info) {
        long j = info.requestedPosition;
        if (j != -1) {
            this.lastReportedPosition = j;
        }
        this.activePeriodId = null;
    }

    /**
     * First, an entry with unknown position in the same window takes the id's OooO0Oo, but only if
     * that value is not behind the active entry's position (or lastReportedPosition + 1). An entry
     * then matches by window alone for a null id. With an id, an entry that stores no id matches
     * on equal position when the id's OooO0O0() is false. An entry that stores an id needs equal
     * OooO0Oo, OooO0O0 and OooO0OO. Among matches the smallest known position wins; for example, 4
     * then 2 picks 2.
     */
    public final MediaPeriodInfo getMediaPeriodInfo(int windowIndex, @Nullable androidx.media3.exoplayer.source.OooO0oo_2.OooO0O0_2 mediaPeriodId) {
        long j = Long.MAX_VALUE;
        MediaPeriodInfo knownInfo = null;
        for (MediaPeriodInfo mediaPeriodInfo : this.periods.values()) {
            if (mediaPeriodInfo.requestedPosition == -1 && windowIndex == mediaPeriodInfo.windowIndex && mediaPeriodId != null) {
                MediaPeriodInfo otherInfo = this.periods.get(this.activePeriodId);
                boolean isPeriodForward = otherInfo == null || otherInfo.requestedPosition == -1 ? mediaPeriodId.OooO0Oo >= this.lastReportedPosition + 1 : mediaPeriodId.OooO0Oo >= otherInfo.requestedPosition;
                if (isPeriodForward) {
                    mediaPeriodInfo.requestedPosition = mediaPeriodId.OooO0Oo;
                }
            }
            androidx.media3.exoplayer.source.OooO0oo_2.OooO0O0_2 mediaPeriodInfoMediaPeriodId = mediaPeriodInfo.mediaPeriodId;
            if (mediaPeriodId == null) {
                if (windowIndex != mediaPeriodInfo.windowIndex) {
                    continue;
                }
            } else {
                long eventPeriodPosition = mediaPeriodId.OooO0Oo;
                if (mediaPeriodInfoMediaPeriodId == null ? mediaPeriodId.OooO0O0() || eventPeriodPosition != mediaPeriodInfo.requestedPosition : !(eventPeriodPosition == mediaPeriodInfoMediaPeriodId.OooO0Oo && mediaPeriodId.OooO0O0 == mediaPeriodInfoMediaPeriodId.OooO0O0 && mediaPeriodId.OooO0OO == mediaPeriodInfoMediaPeriodId.OooO0OO)) {
                    continue;
                }
            }
            long mediaPeriodPosition = mediaPeriodInfo.requestedPosition;
            if (mediaPeriodPosition != -1) {
                if (mediaPeriodPosition < j) {
                    j = mediaPeriodPosition;
                    knownInfo = mediaPeriodInfo;
                } else if (mediaPeriodPosition == j) {
                    int apiLevel = PlaybackConstants.apiLevel;
                    if (knownInfo.mediaPeriodId != null && mediaPeriodInfoMediaPeriodId != null) {
                        knownInfo = mediaPeriodInfo;
                    }
                }
            } else {
                j = mediaPeriodPosition;
                knownInfo = mediaPeriodInfo;
            }
        }
        // With no match, a new entry under a random id is stored and returned.
        if (knownInfo == null) {
            String id = (String) TOKEN_GENERATOR.get();
            knownInfo = new MediaPeriodInfo(id, windowIndex, mediaPeriodId);
            this.periods.put(id, knownInfo);
        }
        return knownInfo;
    }

    public final synchronized String resolvePeriodId(MediaTimeline timeline, androidx.media3.exoplayer.source.OooO0oo_2.OooO0O0_2 mediaPeriodId) {
        // Fills periodWindowTemp to find the window that holds the period with uid OooO00o. The
        // lookup may create and store a new entry.
        MediaTimeline.PeriodInfo period = timeline.periodByUid(mediaPeriodId.OooO00o, this.periodWindowTemp);
        return getMediaPeriodInfo(period.windowIndex, mediaPeriodId).periodId;
    }

    /**
     * An empty timeline only closes out the active entry. Otherwise the active id moves to the
     * event's entry before updateMediaPeriodQueue runs, so that method's position threshold and
     * window check already see the new entry.
     */
    public final void updatePlaybackState(PlaybackEventListener.EventTime eventTime) {
        boolean isTimelineEmpty = eventTime.timeline.isEmpty();
        HashMap<String, MediaPeriodInfo> hashMap = this.periods;
        if (isTimelineEmpty) {
            String str = this.activePeriodId;
            if (str != null) {
                // The active id must still be present in periods, because updateLastReported
                // dereferences the entry.
                updateLastReported(hashMap.get(str));
                return;
            }
            return;
        }
        MediaPeriodInfo oldActivePeriodInfo = hashMap.get(this.activePeriodId);
        androidx.media3.exoplayer.source.OooO0oo_2.OooO0O0_2 mediaPeriodId = eventTime.mediaPeriodId;
        this.activePeriodId = getMediaPeriodInfo(eventTime.windowIndex, mediaPeriodId).periodId;
        updateMediaPeriodQueue(eventTime);
        // Only ids whose OooO0O0() is true continue. The step is skipped when the previous active
        // entry had the same position and stored the same OooO0O0 and OooO0OO. Otherwise an entry
        // for the two-argument id built from the position and uid is found or created.
        if (mediaPeriodId == null || !mediaPeriodId.OooO0O0()) {
            return;
        }
        long j = mediaPeriodId.OooO0Oo;
        if (oldActivePeriodInfo != null && oldActivePeriodInfo.requestedPosition == j) {
            androidx.media3.exoplayer.source.OooO0oo_2.OooO0O0_2 mediaPeriodInfoMediaPeriodId = oldActivePeriodInfo.mediaPeriodId;
            if (mediaPeriodInfoMediaPeriodId != null && mediaPeriodInfoMediaPeriodId.OooO0O0 == mediaPeriodId.OooO0O0 && mediaPeriodInfoMediaPeriodId.OooO0OO == mediaPeriodId.OooO0OO) {
                return;
            }
        }
        getMediaPeriodInfo(eventTime.windowIndex, new androidx.media3.exoplayer.source.OooO0oo_2.OooO0O0_2(j, mediaPeriodId.OooO00o));
        this.listener.getClass();
    }

    public final synchronized void updateMediaPeriodQueue(PlaybackEventListener.EventTime eventTime) {
        // Throws NullPointerException when listener is unset, even for an empty timeline.
        this.listener.getClass();
        if (eventTime.timeline.isEmpty()) {
            return;
        }
        androidx.media3.exoplayer.source.OooO0oo_2.OooO0O0_2 eventMediaPeriodId = eventTime.mediaPeriodId;
        if (eventMediaPeriodId != null) {
            long j = eventMediaPeriodId.OooO0Oo;
            MediaPeriodInfo activeInfo = this.periods.get(this.activePeriodId);
            // The bound is the active entry's position; without one it is lastReportedPosition +
            // 1. For example, 3 gives 4, so an event at 3 is dropped.
            long activePosition;
            if (activeInfo == null || (activePosition = activeInfo.requestedPosition) == -1) {
                activePosition = this.lastReportedPosition + 1;
            }
            // Events from periods before the active one are ignored
            if (j < activePosition) {
                return;
            }
            // While the active entry's position is unknown, events from any other window are
            // dropped.
            MediaPeriodInfo currentInfo = this.periods.get(this.activePeriodId);
            if (currentInfo != null && currentInfo.requestedPosition == -1 && currentInfo.windowIndex != eventTime.windowIndex) {
                return;
            }
        }
        MediaPeriodInfo eventInfo = getMediaPeriodInfo(eventTime.windowIndex, eventTime.mediaPeriodId);
        // The first accepted event becomes active when no entry is active.
        if (this.activePeriodId == null) {
            this.activePeriodId = eventInfo.periodId;
        }
        androidx.media3.exoplayer.source.OooO0oo_2.OooO0O0_2 mediaPeriodId = eventTime.mediaPeriodId;
        // For ids whose OooO0O0() is true, an entry for the three-argument id built from OooO0O0,
        // OooO0Oo and the uid is also registered. isPrepared makes the periodWindowTemp refill
        // below run only once per entry.
        if (mediaPeriodId != null && mediaPeriodId.OooO0O0()) {
            androidx.media3.exoplayer.source.OooO0oo_2.OooO0O0_2 adMediaPeriodId = eventTime.mediaPeriodId;
            Object uid = adMediaPeriodId.OooO00o;
            long windowSequence = adMediaPeriodId.OooO0Oo;
            int adGroupIndex = adMediaPeriodId.OooO0O0;
            androidx.media3.exoplayer.source.OooO0oo_2.OooO0O0_2 contentMediaPeriodId = new androidx.media3.exoplayer.source.OooO0oo_2.OooO0O0_2(adGroupIndex, windowSequence, uid);
            MediaPeriodInfo contentInfo = getMediaPeriodInfo(eventTime.windowIndex, contentMediaPeriodId);
            if (!contentInfo.isPrepared) {
                contentInfo.isPrepared = true;
                eventTime.timeline.periodByUid(eventTime.mediaPeriodId.OooO00o, this.periodWindowTemp);
                this.periodWindowTemp.adGroupTime(eventTime.mediaPeriodId.OooO0O0);
                long j2 = PlaybackConstants.convertTime(0L) + PlaybackConstants.convertTime(this.periodWindowTemp.positionInWindow);
                Math.max(0L, j2);
                this.listener.getClass();
            }
        }
        if (!eventInfo.isPrepared) {
            eventInfo.isPrepared = true;
            this.listener.getClass();
        }
        // On the first event for the active entry, hasEnded is set. If the event's id is null or
        // its OooO0O0() is false, the logger session is reset and restarted with this period id,
        // the current clock time and the event's timeline.
        if (eventInfo.periodId.equals(this.activePeriodId) && !eventInfo.hasEnded) {
            eventInfo.hasEnded = true;
            AppLogger logger = this.listener;
            String str = eventInfo.periodId;
            logger.getClass();
            androidx.media3.exoplayer.source.OooO0oo_2.OooO0O0_2 requestMediaPeriodId = eventTime.mediaPeriodId;
            if (requestMediaPeriodId == null || !requestMediaPeriodId.OooO0O0()) {
                logger.resetSession();
                logger.sessionId = str;
                logger.sessionStartTime = MetricsCompat.fromClock(TimeSource.elapsed(o00O0oOO_2.OooO0o0()));
                logger.updateForTimeline(eventTime.timeline, eventTime.mediaPeriodId);
            }
        }
    }
}
