package app.media.seek;

import android.app.NotificationChannel;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;

public final class NotificationAudioHelpers {
    public static NotificationChannel createAvailabilityChannel(String name) {
        // Fixed channel id; importance 4 is IMPORTANCE_HIGH.
        return new NotificationChannel("com.google.android.gms.availability", name, 4);
    }

    public static void noop() {}

    public static void requestAudioFocus(AudioManager audioManager, AudioFocusRequest audioFocusRequest) {
        audioManager.requestAudioFocus(audioFocusRequest);
    }

    public static NotificationChannel createWebMirrorChannel() {
        // Fixed id and name; importance 2 is IMPORTANCE_LOW.
        return new NotificationChannel("web_mirror_service_channel", "Web Mirror", 2);
    }

    public static void seekToNearestFrame(MediaPlayer mediaPlayer, long position) {
        // Mode 2 is SEEK_CLOSEST_SYNC, which picks the nearest sync frame before or after
        // position.
        mediaPlayer.seekTo(position, 2);
    }
}
