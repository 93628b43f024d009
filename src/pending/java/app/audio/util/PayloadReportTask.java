/*
 * Serves three roles, and the two constructor arguments are read differently in each. As a
 * purchases listener, source and entries are forwarded with the billing result and list to Fi.b.
 * As a track factory, source is the Parameters and entries a String label, and one TextTrackInfo
 * is built per track. As an ExecutionGuard.Block, source is an EventUploader and entries a HashMap
 * from String keys to Integer counts, each stored as a dropped event. Casting the fields for a
 * role the instance was not built for throws ClassCastException.
 */
package app.audio.util;

import com.inmobi.media.Fi;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.billing.PurchasesResponseListener;
import guard.ExecutionGuard;
import listeners.PurchaseCallback;
import media.AnimationVector;
import metrics.DroppedEvent;
import reporting.EventUploader;

public final class PayloadReportTask implements TrackChooser.TrackInfo.Factory, ExecutionGuard.Block, PurchasesResponseListener {
    public final Object source;
    public final Object entries;

    public PayloadReportTask(Object source, Object entries) {
        this.source = source;
        this.entries = entries;
    }

    @Override
    public void onPurchasesResponse(com.android.billingclient.api.OooO00o_2 billingResult, List list) {
        Fi.b((Fi) source, (PurchaseCallback) entries, billingResult, list);
    }

    /**
     * Every TextTrackInfo gets the same parameters and label. formats must have at least
     * trackGroup.length entries.
     */
    @Override
    public com.google.common.collect.OooOOO_2 createTracks(int groupIndex, AnimationVector trackGroup, int[] formats) {
        com.google.common.collect.OooO0oO_2.OooO0O0_2 builderType = com.google.common.collect.OooO0oO_2.Oooo0;
        com.google.common.collect.OooO0oO_2.OooO00o_2 builder = new com.google.common.collect.OooO0oO_2.OooO00o_2<>();
        AnimationVector nextGroup;
        for (int trackIndex = 0; trackIndex < trackGroup.length; trackIndex++, trackGroup = nextGroup) {
            int format = formats[trackIndex];
            TrackChooser.Parameters trackSelection = (TrackChooser.Parameters) source;
            String label = (String) entries;
            nextGroup = trackGroup;
            builder.OooO0OO(new TrackChooser.TextTrackInfo(groupIndex, nextGroup, trackIndex, trackSelection, format, label));
        }
        return builder.OooO0oO();
    }

    /**
     * Records every map entry as dropped with reason INVALID_PAYLOD and returns null. An empty map
     * records nothing.
     */
    @Override
    public Object execute() {
        EventUploader owner = (EventUploader) source;
        // getClass() throws NullPointerException on a null uploader before any entry is read.
        owner.getClass();
        for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) entries).entrySet()) {
            // The Integer count is widened to long for recordDropped. A non-Integer value throws
            // ClassCastException.
            long value = ((Integer) entry.getValue()).intValue();
            DroppedEvent.Reason reason = DroppedEvent.Reason.INVALID_PAYLOD;
            String key = (String) entry.getKey();
            owner.store.recordDropped(value, key, reason);
        }
        return null;
    }
}
