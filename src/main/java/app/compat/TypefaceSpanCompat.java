/*
 * Wraps a typeface in a text span and marks a job as important while the app is in the foreground.
 */
package app.compat;

import android.app.job.JobInfo;
import android.graphics.Typeface;
import android.text.style.TypefaceSpan;

public final class TypefaceSpanCompat {
    public static TypefaceSpan newTypefaceSpan(Typeface typeface) {
        return new TypefaceSpan(typeface);
    }

    public static void setImportantWhileForeground(JobInfo.Builder $this$setImportantWhileForeground) {
        // Always true; no caller can clear the flag through this method.
        $this$setImportantWhileForeground.setImportantWhileForeground(true);
    }
}
