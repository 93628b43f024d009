/*
 * Accepts only directories; VideoPreloader uses it to list sibling cache directories.
 */
package app.videocache;

import java.io.File;
import java.io.FileFilter;

public final class DirectoryFilter implements FileFilter {
    @Override public boolean accept(File pathname) { return pathname.isDirectory(); }
}
