/*
 * Accepts file names that begin with a prefix fixed at construction; the directory argument is not
 * used.
 */
package app.events2;

import java.io.File;
import java.io.FilenameFilter;

public final class PrefixFileFilter implements FilenameFilter {

    public final String text;

    public PrefixFileFilter(final String text) {
        super();

        this.text = text;
    }

    @Override
    public final boolean accept(final File directory, final String name) {

        // The match is case-sensitive, so "Event1" is rejected for the prefix "event".
        return name.startsWith(this.text);
    }
}
