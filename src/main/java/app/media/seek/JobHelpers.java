package app.media.seek;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.job.JobWorkItem;

import java.time.Duration;

public final class JobHelpers {
    /**
     * Always zero seconds.
     */
    public static Duration stallFloorDuration() {
        return Duration.ofSeconds(0L);
    }

    public static void setBatteryNotLow(JobInfo.Builder builder, boolean batteryNotLow) {
        builder.setRequiresBatteryNotLow(batteryNotLow);
    }

    /**
     * Adds the work item to jobInfo's queue rather than replacing queued work.
     */
    public static void setJobWork(JobScheduler jobScheduler, JobInfo jobInfo, JobWorkItem jobWorkItem) {
        jobScheduler.enqueue(jobInfo, jobWorkItem);
    }
}
