/*
 * Wraps the static check u6$e.a as a FileFilter, so a file is accepted exactly when that check
 * returns true.
 */
package app.rx;

import com.chartboost.sdk.impl.u6$e;

import java.io.File;
import java.io.FileFilter;

public final class CacheFileFilter implements FileFilter {
    @Override
    public final boolean accept(File file) {
        return u6$e.a(file);
    }
}
