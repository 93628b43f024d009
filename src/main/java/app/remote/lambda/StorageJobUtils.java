/*
 * Requires a job to run only when storage is not low, creates an ISO-style timestamp formatter,
 * and turns off a notification channel's badge.
 */
package app.remote.lambda;

import android.app.NotificationChannel;
import android.app.job.JobInfo;

import java.time.format.DateTimeFormatter;

public final class StorageJobUtils {
    public static void requireStorageNotLow(JobInfo.Builder builder) {
        builder.setRequiresStorageNotLow(true);
    }

    public static DateTimeFormatter createIsoFormatter() {
        // With XXX, the formatter prints Z for a zero offset and +hh:mm for any other offset.
        return DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX");
    }

    public static void hideBadge(NotificationChannel notificationChannel) {
        notificationChannel.setShowBadge(false);
    }
}
