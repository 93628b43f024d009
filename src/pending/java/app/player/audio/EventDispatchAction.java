/*
 * Holds an event time, track index and position, and replays them to a listener when invoked. kind
 * decides whether the listener and event time are the playback or the analytics variants.
 */
package app.player.audio;

import analytics.AnalyticsListener;

import listeners.EventListenerSet;

import util.ListenerSet;

/**
* Dispatches a track index and position together with the held event time; {@code kind} selects the listener type. */
public final class EventDispatchAction
implements ListenerSet.Event, EventListenerSet.Event
{
    public final int kind;
    public final Object target;
    public final int trackIndex;
    public final long position;

    /**
     * extra is accepted but not stored, so it never reaches a listener.
     */
    public EventDispatchAction(Object target, int trackIndex, long position, long extra, int kind)
    {
        this.kind = kind;
        this.target = target;
        this.trackIndex = trackIndex;
        this.position = position;
    }

    @Override
    public final void invoke(Object obj)
    {
        // Kind 0 uses the playback types and any other kind uses the analytics types. target must
        // be the matching EventTime, or the cast fails.
        switch (this.kind) {
        case 0:
            PlaybackEventListener playbackListener = (PlaybackEventListener) obj;
            PlaybackEventListener.EventTime playbackEventTime = (PlaybackEventListener.EventTime) this.target;
            playbackListener.onTrackEvent(this.trackIndex, this.position, playbackEventTime);
            return;
        default:
            AnalyticsListener analyticsListener = (AnalyticsListener) obj;
            AnalyticsListener.EventTime analyticsEventTime = (AnalyticsListener.EventTime) this.target;
            analyticsListener.onTrackEvent(this.trackIndex, this.position, analyticsEventTime);
            return;
        }
    }

}
