/*
 * Two unrelated static pass-throughs: one clears a Paint's font variation settings, and one
 * creates a directory path with its attributes.
 */
package app.graphics.font;

import android.graphics.Paint;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileAttribute;

public final class FontAndDirectoryHelper {
    public static void resetFontVariation(
            Paint paint) {
        paint.setFontVariationSettings(null);
    }

    public static void createDirectories(Path dir,
                                         FileAttribute[] attrs) throws IOException {
        // Missing parent directories are created too, and any IOException reaches the caller.
        Files.createDirectories(dir, attrs);
    }
}
