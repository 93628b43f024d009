/*
 * Holds static wrappers that each make a single Android platform call. Every method here calls an
 * API added in API level 26, so callers need a device at that level or higher.
 */
package app.remote.lambda;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.media.AudioFocusRequest;
import android.media.MediaPlayer;
import android.os.IBinder;

import androidx.core.app.JobIntentService;

/**
 * Static helpers for platform API calls.
 */
public final class PlatformApi {

    /** {@code MediaPlayer.seekTo(long, SEEK_CLOSEST)}. */
    public static void seekPlayer(MediaPlayer player, long position) {
        // SEEK_CLOSEST may land on a frame that is not a sync frame, favouring position accuracy
        // over seek speed.
        player.seekTo(position, MediaPlayer.SEEK_CLOSEST);
    }

    /** High-importance notification channel with the availability channel id. */
    public static NotificationChannel createChannel(String channelName) {
        // Only the visible name varies; the id and importance are the same on every call.
        return new NotificationChannel("com.google.android.gms.availability", channelName, NotificationManager.IMPORTANCE_HIGH);
    }

    /** AudioFocusRequest.Builder fluent setter. */
    public static AudioFocusRequest.Builder configureWillPauseWhenDucked(AudioFocusRequest.Builder builder) {
        // With true, the system does not lower the volume itself; the app's focus listener has to
        // pause on a duckable focus loss.
        return builder.setWillPauseWhenDucked(true);
    }

    /** Return the JobIntentService.JobServiceEngineImpl's IBinder. */
    public static IBinder getServiceBinder(JobIntentService.JobServiceEngineImpl mgr) {
        return mgr.getBinder();
    }

    /** Canvas.clipOutRect(RectF). */
    public static void clipOutRectangle(Canvas canvas, RectF rect) {
        canvas.clipOutRect(rect);
    }
}
