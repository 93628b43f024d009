/*
 * Spatializer state listener that asks its TrackChooser to invalidate whenever spatializer
 * availability or enablement changes, whatever the new value is.
 */
package app.audio.util;

import android.media.Spatializer;

import sorting.SortOrder;

public final class SpatializerStateListener implements Spatializer.OnSpatializerStateChangedListener {
    public final TrackChooser owner;

    public SpatializerStateListener(TrackChooser owner) {
        this.owner = owner;
    }

    /**
     * Ignores which spatializer fired and whether it became available, and always invalidates.
     */
    public final void onSpatializerAvailableChanged(Spatializer spatializer, boolean available) {
        TrackChooser owner = this.owner;
        SortOrder<Integer> states = TrackChooser.ORDERING;
        owner.invalidate();
    }

    public final void onSpatializerEnabledChanged(Spatializer spatializer, boolean enabled) {
        TrackChooser owner = this.owner;
        SortOrder<Integer> states = TrackChooser.ORDERING;
        owner.invalidate();
    }
}
