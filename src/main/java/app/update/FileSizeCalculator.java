/*
 * Computes how many bytes a file or a whole directory tree takes on disk.
 */
package app.update;

import android.content.Context;

import java.io.File;

public final class FileSizeCalculator {
    public final Context context;

    /**
     * Directories sum their contents recursively; an empty directory, or one whose listing returns
     * null, adds 0, and a plain file gives its length.
     */
    public static long sizeOf(File file) {
        long length = 0L;
        if (file.isDirectory()) {
            File[] fileArr = file.listFiles();
            if (fileArr != null) {
                for (int i = 0; i < fileArr.length; i++) {
                    length += sizeOf(fileArr[i]);
                }
            }
            return length;
        }
        return file.length();
    }

    public FileSizeCalculator(Context context) {
        this.context = context;
    }
}
