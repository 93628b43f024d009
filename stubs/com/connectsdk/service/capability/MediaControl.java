// Stand-in for the Connect SDK's MediaControl capability: play, pause, stop, rewind, fast-forward and seek of the
// playing media, its position, duration and play state (read once or subscribed).
package com.connectsdk.service.capability;

import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceSubscription;

public interface MediaControl extends CapabilityMethods {
    enum PlayStateStatus { Unknown, Idle, Playing, Paused, Buffering, Finished }

    interface PlayStateListener extends ResponseListener<PlayStateStatus> {
    }

    interface PositionListener extends ResponseListener<Long> {
    }

    interface DurationListener extends ResponseListener<Long> {
    }

    void play(ResponseListener<Object> listener);
    void pause(ResponseListener<Object> listener);
    void stop(ResponseListener<Object> listener);
    void rewind(ResponseListener<Object> listener);
    void fastForward(ResponseListener<Object> listener);
    void seek(long position, ResponseListener<Object> listener);
    void getPosition(PositionListener listener);
    void getDuration(DurationListener listener);
    void getPlayState(PlayStateListener listener);
    ServiceSubscription<PlayStateListener> subscribePlayState(PlayStateListener listener);
}
