package app.callbacks;

import com.chartboost.sdk.impl.u6$e;

import java.io.File;
import java.io.FileFilter;

/**
 * Adapter for FileFilter that calls u6$e.a(file).
 */
public final class CacheFileFilter implements FileFilter {
    @Override // java.io.FileFilter
    public final boolean accept(File file) {
        // Acceptance rests entirely on u6$e.a, and this class adds no checks.
        return u6$e.a(file);
    }
}
