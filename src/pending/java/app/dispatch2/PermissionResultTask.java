/*
 * Serves two roles depending on which interface calls it. As a ResultListener it takes the audio
 * permission answer and continues mirror capture setup; as a NativeRunnable it forwards its fields
 * to PeerConnection.Oooo000. The three fields are untyped, so each role expects different types in
 * them.
 */
package app.dispatch2;

import androidx.fragment.app.OooOOo0_2;

import app.result.ResultListener;

import org.webrtc.NativeLifecycleLock;
import org.webrtc.PeerConnection;
import org.webrtc.RTCStatsCollectorCallback;
import org.webrtc.RtpSender;

public final class PermissionResultTask implements ResultListener, NativeLifecycleLock.NativeRunnable {
    public final Object first;
    public final Object second;
    public final Object third;

    public PermissionResultTask(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public void accept(Object obj) {
        // The argument must be a Boolean, or the cast throws.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        CaptureManager captureManager = CaptureManager.INSTANCE;
        // Reports 1 for granted and -1 for denied; this runs before the state check, so the event
        // fires even when capture is no longer preparing.
        CaptureManager.notifyEvent("EVENT_AUDIO_PERMISSION", booleanValue ? 1 : -1);
        // If capture left PREPARING while the permission dialog was shown, the answer is dropped
        // and prepare is never called.
        if (DeviceInfo.PREPARING != CaptureManager.state) {
            return;
        }
        MirrorStartParams mirrorStartParams = (MirrorStartParams) this.first;
        // A denial does not stop capture; it only makes prepare run without audio.
        mirrorStartParams.enableAudio = booleanValue;
        MirrorDataCallback mirrorDataCallback = (MirrorDataCallback) this.second;
        captureManager.prepare((OooOOo0_2) this.third, mirrorDataCallback, mirrorStartParams);
    }

    @Override
    public void run() {
        PeerConnection.Oooo000((PeerConnection) this.first, (RtpSender) this.second,
                (RTCStatsCollectorCallback) this.third);
    }
}
