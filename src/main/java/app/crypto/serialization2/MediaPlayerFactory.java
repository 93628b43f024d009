package app.crypto.serialization2;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Creates a {@link MediaPlayer} bound to a context.
 */
public final class MediaPlayerFactory {
    public static MediaPlayer createMediaPlayer(Context context) {
        // The MediaPlayer(Context) constructor exists only from API 34.
        return new MediaPlayer(context);
    }
}
