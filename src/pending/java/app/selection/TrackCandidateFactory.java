/*
 * Builds one Candidate per track of a group. Each gets the shared parameters, the landscape flag,
 * the group's preferred track index and one AppLogger created from the TrackCandidates for that
 * call.
 */
package app.selection;

import media.TrackGroup;

public final class TrackCandidateFactory implements TrackCandidates.CandidateFactory.CandidateCreator {
    public final TrackCandidates trackGroups;
    public final TrackCandidates.CandidateParameters parameters;
    public final boolean preferLandscape;
    public final int[] trackIndices;

    public TrackCandidateFactory(TrackCandidates trackCandidates,
                                 TrackCandidates.CandidateParameters parameters,
                                 boolean preferLandscape, int[] trackIndices) {
        this.trackGroups = trackCandidates;
        this.parameters = parameters;
        this.preferLandscape = preferLandscape;
        this.trackIndices = trackIndices;
    }

    @Override
    public final com.google.common.collect.OooOOO0_2 createCandidates(int groupIndex, TrackGroup trackGroup, int[] trackSupport) {
        AppLogger logger = new AppLogger(trackGroups);
        // trackIndices must hold an entry for every group index passed in, or this throws
        // ArrayIndexOutOfBoundsException.
        int preferredTrack = trackIndices[groupIndex];
        com.google.common.collect.OooO0o_2.OooO0O0_2 candidates = com.google.common.collect.OooO0o_2.Oooo0OO;
        com.google.common.collect.OooO0o_2.OooO00o_2 builder = new com.google.common.collect.OooO0o_2.OooO00o_2<>();

        for (int trackIndex = 0; trackIndex < trackGroup.length; trackIndex++) {
            // These Candidates are the type that CandidateComparator mode 0 compares through
            // Collections.max, so they order by their own compareTo. trackSupport supplies each
            // track's value at the same index.
            TrackCandidates.Candidate candidate = new TrackCandidates.Candidate(
                    groupIndex,
                    trackGroup,
                    trackIndex,
                    parameters,
                    trackSupport[trackIndex],
                    preferLandscape,
                    logger,
                    preferredTrack
            );
            builder.OooO0OO(candidate);
        }
        return builder.OooO0oO();
    }
}
