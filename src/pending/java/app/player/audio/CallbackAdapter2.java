/*
 * Wraps one target object behind several callback interfaces. Each interface method casts target
 * to the type it needs, so a given instance only works through the interface that matches what it
 * was built with. invoke also switches on kind to pick which listener event to send.
 */
package app.player.audio;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.CountDownLatch;

import playback.AnimationVector;
import playback.VideoSize;

import app.audio.util.TrackSelector;

import kotlin.jvm.functions.Function1;

import androidx.core.util.Consumer;

import listeners.EventListenerSet;

import util.ListenerSet;

/**
* Single-target callback: {@code kind} selects which listener event is dispatched with the held {@code target}. */
public final class CallbackAdapter2
implements ListenerSet.Event, TrackSelector.TrackInfo.Factory, Consumer, EventListenerSet.Event, Continuation
{
    public final int kind;
    public final Object target;

    /**
     * Drops eventTime and fixes kind to 0, so invoke reports videoSize through onVideoSizeChanged.
     */
    public CallbackAdapter2(PlaybackEventListener.EventTime eventTime, VideoSize videoSize)
    {
        this.kind = 0;
        this.target = videoSize;
    }

    public CallbackAdapter2(int kind, Object target)
    {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public com.google.common.collect.OooOOO_2 buildTrackGroups(int rendererIndex, AnimationVector group, int[] formatSupport)
    {
        com.google.common.collect.OooO0oO_2.OooO0O0_2 sharedInstance = com.google.common.collect.OooO0oO_2.Oooo0;
        com.google.common.collect.OooO0oO_2.OooO00o_2 builder = new com.google.common.collect.OooO0oO_2.OooO00o_2();
        // Builds one AudioTrackInfo per track in group, pairing track i with formatSupport[i]. A
        // group of length 3 yields indexes 0, 1 and 2, so formatSupport needs at least
        // group.length entries or indexing throws.
        int trackIndex = 0;
        while (trackIndex < group.length) {
            int support = formatSupport[trackIndex];
            // target must be a TrackSelector.Parameters here, or the cast throws
            // ClassCastException.
            TrackSelector.Parameters parameters = (TrackSelector.Parameters) this.target;
            builder.OooO0OO(new TrackSelector.AudioTrackInfo(rendererIndex, group, trackIndex, parameters, support));
            trackIndex++;
        }
        return builder.OooO0oO();
    }

    @Override
    public void onBooleanResult(Object obj)
    {
        Boolean bool = (Boolean) obj;
        // Unboxing throws NullPointerException on a null result before the function target is
        // invoked.
        bool.booleanValue();
        ((Function1) this.target).invoke(bool);
    }

    /**
     * Counts down the latch target whatever the task outcome, and returns null as the continuation
     * result.
     */
    @Override
    public Object then(Task task)
    {
        ((CountDownLatch) this.target).countDown();
        return null;
    }

    @Override
    public void invoke(Object obj)
    {
        // Kind 0 reports a video size, kind 5 reports available commands taken from the target,
        // and every other kind reports the target as device info.
        switch (this.kind) {
        case 0:
            PlaybackEventListener listener = (PlaybackEventListener) obj;
            VideoSize videoSize = (VideoSize) this.target;
            listener.onVideoSizeChanged(videoSize);
            int width = videoSize.width;
            return;
        case 5:
            ((com.google.android.exoplayer2.OooOo0_2.OooO0OO_2) obj).onAvailableCommandsChanged(((com.google.android.exoplayer2.OooOO0_2) this.target).Oooo0);
            return;
        default:
            ((com.google.android.exoplayer2.OooOo0_2.OooO0OO_2) obj).onDeviceInfoChanged((com.google.android.exoplayer2.OooO0oo_2) this.target);
            return;
        }
    }
}
