/*
 * Small helpers: one formats a date-time as an ISO date, the other registers a receiver with flags
 * but no sender permission.
 */
package app.billing;

import android.content.Context;
import android.content.IntentFilter;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

public final class ReceiverUtils {
    public static String formatIsoDate(LocalDateTime localDateTime) {
        // ISO_LOCAL_DATE keeps only year, month and day in yyyy-MM-dd form and drops the time of
        // day.
        return localDateTime.format(DateTimeFormatter.ISO_LOCAL_DATE);
    }

    public static void registerReceiver(Context context, android.content.BroadcastReceiver receiver, IntentFilter intentFilter,
            int i) {
        context.registerReceiver(receiver, intentFilter, i);
    }
}
