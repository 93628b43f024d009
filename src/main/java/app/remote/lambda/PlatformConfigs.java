/*
 * Holds one-line wrappers that each apply a single platform setting: a normal-weight variant of a
 * typeface, a job's required network, a decoder's allocator, and a span drawn in a given typeface.
 */
package app.remote.lambda;

import android.app.job.JobInfo;
import android.graphics.ImageDecoder;
import android.graphics.Typeface;
import android.graphics.fonts.FontStyle;
import android.net.NetworkRequest;
import android.text.style.TypefaceSpan;

public final class PlatformConfigs {
    public static Typeface withNormalWeight(Typeface typeface) {
        // Italic is off.
        return Typeface.create(typeface, FontStyle.FONT_WEIGHT_NORMAL, false);
    }

    public static void setRequiredNetwork(JobInfo.Builder builder, NetworkRequest networkRequest) {
        builder.setRequiredNetwork(networkRequest);
    }

    public static void setSoftwareAllocator(ImageDecoder imageDecoder) {
        // The allocator value 1 goes to the decoder unchanged.
        imageDecoder.setAllocator(1);
    }

    public static TypefaceSpan createTypefaceSpan(Typeface typeface) {
        return new TypefaceSpan(typeface);
    }

    public static void noop() {
    }
}
