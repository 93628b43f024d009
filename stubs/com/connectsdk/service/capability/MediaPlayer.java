// Stand-in for the Connect SDK's MediaPlayer capability: shows an image or plays a media URL on the TV; the launch
// answers with the launch session and the MediaControl of what plays.
package com.connectsdk.service.capability;

import com.connectsdk.core.MediaInfo;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.sessions.LaunchSession;

public interface MediaPlayer extends CapabilityMethods {
    /** Its onSuccess gets a {@link MediaLaunchObject}. */
    interface LaunchListener extends ResponseListener<Object> {
    }

    class MediaLaunchObject {
        public LaunchSession launchSession;
        public MediaControl mediaControl;

        public MediaLaunchObject(LaunchSession launchSession, MediaControl mediaControl) {
            this.launchSession = launchSession;
            this.mediaControl = mediaControl;
        }
    }

    void displayImage(MediaInfo mediaInfo, LaunchListener listener);
    void playMedia(MediaInfo mediaInfo, boolean shouldLoop, LaunchListener listener);
    void closeMedia(LaunchSession launchSession, ResponseListener<Object> listener);
}
