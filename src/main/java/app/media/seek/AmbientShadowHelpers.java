package app.media.seek;

import android.app.job.JobParameters;
import android.view.View;

public final class AmbientShadowHelpers {
    public static void noop() {}

    public static void setAmbientShadowColor(int color, View view) {
        view.setOutlineAmbientShadowColor(color);
    }

    public static void getActiveNetwork(JobParameters jobParameters) {
        // The returned network is discarded.
        jobParameters.getNetwork();
    }
}
