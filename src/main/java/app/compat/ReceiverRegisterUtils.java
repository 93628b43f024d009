/*
 * Registers broadcast receivers on a Context and seeks a MediaPlayer, each as a single forwarded
 * call.
 */
package app.compat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;



public final class ReceiverRegisterUtils {
    public static Intent registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        // Returns the first matching sticky intent, or null.
        return context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
    }

    /**
     * Same body as registerListener below: it passes the raw flag value 2 and drops the sticky
     * intent the platform returns.
     */
    public static void registerZzql(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, 2);
    }

    public static void registerListener(Context context, BroadcastReceiver listener, IntentFilter filter) {
        context.registerReceiver(listener, filter, 2);
    }

    public static void seekToClosestSync(MediaPlayer player, long ms) {
        // Playback lands on the sync frame nearest to ms.
        player.seekTo(ms, MediaPlayer.SEEK_CLOSEST_SYNC);
    }
}
