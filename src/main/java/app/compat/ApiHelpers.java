package app.compat;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;


/**
 * Thin wrappers around platform API calls.
 */
public final class ApiHelpers {

    /** Intentionally empty. */
    public static void doNothing() {
    }

    /**
     * When true, the job runs only while device storage is not low.
     */
    public static void setStorageNotLow(JobInfo.Builder builder, boolean value) {
        builder.setRequiresStorageNotLow(value);
    }

    /** Registers a receiver that is not exported to other apps. */
    public static void registerNotExportedReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        // RECEIVER_NOT_EXPORTED exists from API 33, so callers must check the SDK level before
        // calling this.
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    /** Creates a notification channel with low importance. */
    public static NotificationChannel createChannel(String id, String name) {
        return new NotificationChannel(id, name, NotificationManager.IMPORTANCE_LOW);
    }

    /**
     * outColorSpace is a decode output field; this only resets it to null on the given options.
     */
    public static void clearColorSpace(BitmapFactory.Options options) {
        options.outColorSpace = null;
    }

    /** Registers a receiver on the activity that is not exported to other apps. */
    public static void registerActivityReceiver(Activity activity, BroadcastReceiver receiver, IntentFilter intentFilter)
    {
        activity.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }
}
