/*
 * Compares only the name part of two File arguments, casting each, so non-File arguments throw
 * ClassCastException.
 */
package app.events2;

import java.io.File;
import java.util.Comparator;

/**
 * ファイル名の降順に並べる比較クラスです。
 */
public final class FileNameComparator implements Comparator {

    @Override
    public final int compare(final Object left, final Object right) {
        final File leftFile = (File)left;
        final File rightFile = (File)right;

        // Comparing right against left reverses String order, so "event2" sorts before "event1".
        return rightFile.getName().compareTo(leftFile.getName());
    }
}
