/*
 * Sends only a position discontinuity reason to a playback listener. The event time and the old
 * and new positions given to the constructor are dropped.
 */
package app.player.audio;

import playback.Player;

import util.ListenerSet;

public final class PositionDiscontinuityAction
implements ListenerSet.Event
{
    public final int reason;

    public PositionDiscontinuityAction(PlaybackEventListener.EventTime eventTime, int reason, Player.PositionInfo oldPosition, Player.PositionInfo newPosition)
    {
        this.reason = reason;
    }

    @Override
    public final void invoke(Object obj)
    {
        PlaybackEventListener listener = (PlaybackEventListener) obj;
        // Throws NullPointerException early if the listener is null.
        listener.getClass();
        listener.onPositionDiscontinuity(this.reason);
    }

}
