package app.cast.player;

/**
 * One event of the cast player for its listeners: what happened and the state of the session it concerns
 * (null when it concerns none).
 */
public class CastConnection<T> {
    public enum ConnectionStatus {
        CONNECTING, CONNECTED, DISCONNECTED, MIRRORING, USER_STARTED, USER_STOPPED, PLAY_LOADING, PLAY_STARTED,
        PLAY_ERROR, PLAY_PAUSED, PLAY_RESUMED, PLAY_STOPPED, PLAY_STATUS, PLAY_PROGRESS, PLAY_MUTE, PLAY_VOLUME,
        TRANSCODE_PROGRESS
    }

    private final ConnectionStatus status;
    private final CastSessionState<T> session;

    public CastConnection(ConnectionStatus status, CastSessionState<T> session) {
        this.status = status;
        this.session = session;
    }

    public ConnectionStatus getStatus() { return status; }
    public CastSessionState<T> getSession() { return session; }
    public CastSessionState<T> getState() { return session; }
}
