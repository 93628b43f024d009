/*
 * Comparator whose rule is picked by kind. Kind 0 orders Integers ascending but places -1 ahead of
 * all others. Any other kind orders files by a prefix of their names whose length is
 * FileStore.namePrefixLength.
 */
package app.audio.util;

import java.io.File;
import java.util.Comparator;

import storage.FileStore;

public final class SortKeyComparator implements Comparator {
    public final int kind;

    public SortKeyComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object o, Object o1) {
        switch (kind) {
            case 0: {
                // -1 sorts before every other value
                Integer first = (Integer) o;
                Integer second = (Integer) o1;
                int firstValue = first;
                int result = -1;
                if (firstValue == -1) {
                    if (second.intValue() == -1) {
                        result = 0;
                    }
                    return result;
                }
                // Examples: (-1, -1) gives 0, (-1, 5) gives -1, (5, -1) gives 1, and (3, 7) gives
                // 3 - 7 = -4.
                result = second.intValue() == -1 ? 1 : first.intValue() - second.intValue();
                return result;
            }
            default: {
                // Compares files by the fixed-length prefix of their names
                File file = (File) o;
                File file1 = (File) o1;
                String name = file.getName();
                int length = FileStore.namePrefixLength;
                // Names that share the prefix compare equal. A name shorter than the prefix length
                // throws StringIndexOutOfBoundsException.
                return name.substring(0, length).compareTo(file1.getName().substring(0, length));
            }
        }
    }
}
