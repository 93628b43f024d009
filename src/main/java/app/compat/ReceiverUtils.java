/*
 * Fetches notification channels by fixed id, registers a broadcast receiver with the exported
 * flag, seeks a MediaPlayer back to a sync frame, and marks a view structure's data as sensitive.
 */
package app.compat;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.view.ViewStructure;

import android.content.BroadcastReceiver;

public final class ReceiverUtils {
    public static NotificationChannel getGmsChannel(NotificationManager manager) {
        // getNotificationChannel returns null when no channel with this id is registered on the
        // manager, so callers must check the result.
        return manager.getNotificationChannel("com.google.android.gms.availability");
    }

    public static void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        // Other apps can send to this receiver.
        context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
    }

    public static void seekToPreviousSync(MediaPlayer player, long timeMs) {
        // Playback lands on the sync frame at or before timeMs.
        player.seekTo(timeMs, MediaPlayer.SEEK_PREVIOUS_SYNC);
    }

    public static void setSensitive(ViewStructure structure) {
        structure.setDataIsSensitive(true);
    }

    /**
     * Uses the same id as NotificationUtils.createFallbackChannel, but that method only constructs
     * the channel, so this lookup returns null until the channel is registered on the manager.
     */
    public static NotificationChannel getFallbackChannel(NotificationManager manager) {
        return manager.getNotificationChannel("fcm_fallback_notification_channel");
    }
}
