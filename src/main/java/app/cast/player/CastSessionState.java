package app.cast.player;

import remote.common.media.MediaItem;

/**
 * What the cast player knows of one cast session: the session itself, the item it plays, the playback
 * state, position, duration (ms), volume and mute.
 */
public class CastSessionState<T> {
    public enum PlaybackState { IDLE, LOADING, BUFFERING, PLAYING, PAUSE }

    private final T session;
    private MediaItem item;
    private PlaybackState playbackState = PlaybackState.IDLE;
    private long position;
    private long duration;
    private double volume;
    private boolean muted;

    public CastSessionState(T session) {
        this.session = session;
    }

    public T getSession() { return session; }
    public MediaItem getMediaItem() { return item; }
    public void setItem(MediaItem item) { this.item = item; }
    public PlaybackState getPlaybackState() { return playbackState; }
    public void setState(PlaybackState state) { this.playbackState = state; }
    public long getPosition() { return position; }
    public void setPosition(long position) { this.position = position; }
    public long getDuration() { return duration; }
    public void setDuration(long duration) { this.duration = duration; }
    public double getVolume() { return volume; }
    public void setVolume(double volume) { this.volume = volume; }
    public boolean isMuted() { return muted; }
    public void setMuted(boolean muted) { this.muted = muted; }

    @Override
    public String toString() {
        return "CastSessionState(" + playbackState + ", position=" + position + "/" + duration + ", item=" + item + ")";
    }
}
