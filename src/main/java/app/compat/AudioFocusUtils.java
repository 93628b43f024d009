/*
 * Static wrappers that each forward one call to a platform or java.nio API: requesting audio
 * focus, building a low-importance notification channel with a fixed id, and setting POSIX file
 * permissions. They keep no state.
 */
package app.compat;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.media.AudioFocusRequest;
import android.media.AudioManager;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.EnumSet;

public final class AudioFocusUtils {
    public static void requestFocus(AudioManager manager, AudioFocusRequest request) {
        manager.requestAudioFocus(request);
    }

    public static NotificationChannel createCastChannel(String name) {
        return new NotificationChannel("cast_media_notification", name, NotificationManager.IMPORTANCE_LOW);
    }

    public static void setPermissions(Path path, EnumSet perms) throws IOException {
        Files.setPosixFilePermissions(path, perms);
    }
}
