// Stand-in for the Connect SDK's VolumeControl capability: volume up/down/set and mute.
package com.connectsdk.service.capability;

import com.connectsdk.service.capability.listeners.ResponseListener;

public interface VolumeControl extends CapabilityMethods {
    interface VolumeListener extends ResponseListener<Float> {
    }

    interface MuteListener extends ResponseListener<Boolean> {
    }

    void volumeUp(ResponseListener<Object> listener);
    void volumeDown(ResponseListener<Object> listener);
    void setVolume(float volume, ResponseListener<Object> listener);
    void getVolume(VolumeListener listener);
    void setMute(boolean isMute, ResponseListener<Object> listener);
    void getMute(MuteListener listener);
}
