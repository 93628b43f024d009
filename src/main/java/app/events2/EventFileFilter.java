/*
 * Accepts names starting with "event" unless they end in an underscore; the directory is ignored.
 */
package app.events2;

import java.io.File;
import java.io.FilenameFilter;

public final class EventFileFilter implements FilenameFilter {

    @Override
    public final boolean accept(final File directory, final String name) {

        return name.startsWith("event") && !name.endsWith("_");
    }
}
