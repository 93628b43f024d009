package app.remote.lambda;

import android.app.job.JobInfo;
import android.graphics.ImageDecoder;
import android.graphics.Typeface;
import android.net.NetworkRequest;
import android.text.style.TypefaceSpan;

public final class PlatformConfigs {
    public static Typeface withNormalWeight(Typeface typeface) {
        // Weight 400 is the normal weight; italic is off.
        return Typeface.create(typeface, 400, false);
    }

    public static void setRequiredNetwork(JobInfo.Builder builder, NetworkRequest networkRequest) {
        builder.setRequiredNetwork(networkRequest);
    }

    public static void setSoftwareAllocator(ImageDecoder imageDecoder) {
        // 1 selects the software allocator.
        imageDecoder.setAllocator(1);
    }

    public static TypefaceSpan createTypefaceSpan(Typeface typeface) {
        return new TypefaceSpan(typeface);
    }

    public static void noop() {
    }
}
