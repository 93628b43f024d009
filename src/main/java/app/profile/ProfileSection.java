/*
 * Holds the descriptive fields of one section together with an id array and an ordered map from
 * int to int.
 */
package app.profile;

import androidx.annotation.NonNull;

import java.util.TreeMap;

public final class ProfileSection {
    @NonNull
    public final String name;
    @NonNull
    public final String description;
    public final long timestamp;
    public long offset;
    public int size;
    public final int flags;
    public final int count;
    @NonNull
    public int[] ids;
    @NonNull
    public final TreeMap<Integer, Integer> indexMap;

    public ProfileSection(@NonNull String str, @NonNull String str2, long j, int i, int i2, int i3, @NonNull int[] iArr, @NonNull TreeMap treeMap) {
        this.name = str;
        this.description = str2;
        this.timestamp = j;
        // offset always starts at zero rather than coming from the constructor; it, size and ids
        // are non-final so they can be set after construction.
        this.offset = 0L;
        this.size = i;
        this.flags = i2;
        this.count = i3;
        this.ids = iArr;
        this.indexMap = treeMap;
    }
}
