/*
 * Static pass-through helpers over platform builders. One starts a TextClassificationContext
 * builder from a package name and a widget type. The other sets a job's required network on a
 * JobInfo builder in place.
 */
package app.compat;

import android.app.job.JobInfo;
import android.net.NetworkRequest;
import android.view.textclassifier.TextClassificationContext;

public final class NetworkJobHelper {
    public static TextClassificationContext.Builder createTextClassificationContext(String packageName, String widgetType) {
        return new TextClassificationContext.Builder(packageName, widgetType);
    }

    public static void setJobRequiredNetwork(JobInfo.Builder builder, NetworkRequest networkRequest) {
        builder.setRequiredNetwork(networkRequest);
    }
}
