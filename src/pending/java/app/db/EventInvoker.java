/*
 * Carries one count event (index, position and event time) for a ListenerGroup; when invoked it
 * casts the listener it is given to PlaybackEventListener and forwards the three stored values to
 * onCountEvent.
 */
package app.db;

import util.ListenerGroup;

public final class EventInvoker implements ListenerGroup.Event {
    public final PlaybackEventListener.EventTime eventTarget;
    public final int index;
    public final long position;

    public EventInvoker(PlaybackEventListener.EventTime eventTarget, int index, long position, long extra) {
        this.eventTarget = eventTarget;
        this.index = index;
        this.position = position;
    }

    @Override
    public final void invoke(Object obj) {
        PlaybackEventListener eventListener = (PlaybackEventListener) obj;
        PlaybackEventListener.EventTime eventTime = this.eventTarget;
        eventListener.onCountEvent(this.index, this.position, eventTime);
    }
}
