package app.media.seek;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioFocusRequest;
import android.media.MediaPlayer;
import android.os.storage.StorageManager;

import android.app.Activity;

import java.io.IOException;

public final class SystemHelpers {
    public static NotificationChannel createRegistrationChannel(String id, String name) {
        // Posts make no sound.
        return new NotificationChannel(id, name, NotificationManager.IMPORTANCE_LOW);
    }

    public static StorageStats getStorageStats(StorageStatsManager storageStatsManager, int uid) throws IOException {
        // Queries the default storage volume only; other volumes are not counted.
        return storageStatsManager.queryStatsForUid(StorageManager.UUID_DEFAULT, uid);
    }

    public static AudioFocusRequest.Builder newAudioFocusRequestBuilder(int focusGain) {
        return new AudioFocusRequest.Builder(focusGain);
    }

    public static void registerExportedReceiver(Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        // Other apps cannot send to this receiver.
        context.registerReceiver(broadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void seekToStart(MediaPlayer mediaPlayer, long position) {
        // Lands on the sync frame at or before position.
        mediaPlayer.seekTo(position, MediaPlayer.SEEK_PREVIOUS_SYNC);
    }

    public static void registerActivityReceiver(Activity loadingActivity, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        // The same flag, registered on the activity.
        loadingActivity.registerReceiver(broadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }
}
