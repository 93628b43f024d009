/*
 * Holds one-line helpers on platform types: they clear a bitmap option's preferred color space,
 * copy an audio focus request into a new builder, set a job's battery requirement and mark a view
 * structure as a password field.
 */
package app.remote.lambda;

import android.app.RemoteAction;
import android.app.job.JobInfo;
import android.graphics.BitmapFactory;
import android.media.AudioFocusRequest;
import android.text.InputType;
import android.view.ViewStructure;

public final class PlatformStubs {
    public static void clearColorSpace(BitmapFactory.Options options) {
        options.inPreferredColorSpace = null;
    }

    public static void ignoreRemoteAction(Object obj) {
        RemoteAction remoteAction = (RemoteAction) obj;
    }

    public static AudioFocusRequest.Builder copyFocusRequest(AudioFocusRequest audioFocusRequest) {
        return new AudioFocusRequest.Builder(audioFocusRequest);
    }

    public static void setBatteryNotLow(JobInfo.Builder builder, boolean z) {
        builder.setRequiresBatteryNotLow(z);
    }

    public static void setPasswordInputType(ViewStructure viewStructure) {
        // The text class and the password variation flags are OR'ed together, because InputType
        // expects a class combined with a variation.
        viewStructure.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }
}
