package app.media.seek;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;

public final class NotificationAudioHelpers {
    public static NotificationChannel createAvailabilityChannel(String name) {
        // Fixed channel id.
        return new NotificationChannel("com.google.android.gms.availability", name, NotificationManager.IMPORTANCE_HIGH);
    }

    public static void noop() {}

    public static void requestAudioFocus(AudioManager audioManager, AudioFocusRequest audioFocusRequest) {
        audioManager.requestAudioFocus(audioFocusRequest);
    }

    public static NotificationChannel createWebMirrorChannel() {
        // Fixed id and name.
        return new NotificationChannel("web_mirror_service_channel", "Web Mirror", NotificationManager.IMPORTANCE_LOW);
    }

    public static void seekToNearestFrame(MediaPlayer mediaPlayer, long position) {
        // Picks the nearest sync frame before or after position.
        mediaPlayer.seekTo(position, MediaPlayer.SEEK_CLOSEST_SYNC);
    }
}
