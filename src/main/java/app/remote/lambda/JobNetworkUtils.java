/*
 * Reads a job's network and sets an image decoder's memory-size policy to the fixed value 0.
 */
package app.remote.lambda;

import android.app.job.JobParameters;
import android.graphics.ImageDecoder;

public final class JobNetworkUtils {
    public static void touchNetwork(JobParameters jobParameters) {
        jobParameters.getNetwork();
    }

    public static void setDefaultMemoryPolicy(ImageDecoder imageDecoder) {
        imageDecoder.setMemorySizePolicy(0);
    }
}
