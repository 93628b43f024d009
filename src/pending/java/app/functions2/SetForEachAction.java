/*
 * Visits every occupied slot of an ItemSetBuilder's scatter arrays and records each element as
 * accessed on a TrackedComposition, reading eight metadata bytes per long.
 */
package app.functions2;

import app.adapter.ItemSetBuilder;
import app.adapter.ScatterArrays;
import app.common.VoidResult;
import kotlin.jvm.functions.Function0;

public final class SetForEachAction implements Function0 {
    public final ItemSetBuilder items;
    public final TrackedComposition action;

    public SetForEachAction(ItemSetBuilder items, TrackedComposition action) {
        this.items = items;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        ScatterArrays arrays = this.items;
        TrackedComposition tracker = this.action;
        Object[] objArr = arrays.elements;
        long[] jArr = arrays.metadata;
        // If there are fewer than two metadata words, nothing is visited.
        int length2 = jArr.length - 2;
        if (length2 >= 0) {
            int i = 0;
            while (true) {
                long j = jArr[i];
                // Skip groups of eight slots that hold no element
                if ((~j << 7 & j & -9187201950435737472L) != -9187201950435737472L) {
                    int i2 = 8;
                    // i3 is 8 for each earlier word and 7 for the last one: when i equals length2,
                    // ~0 is -1, and shifting it right by 31 gives 1.
                    int i3 = 8 - ((~(i - length2)) >>> 31);
                    for (int i4 = 0; i4 < i3; i4++) {
                        // A slot is occupied when its low byte is below 128; its index is the word
                        // number times eight plus the byte number, so word 2, byte 3 is slot 19.
                        if ((j & 255) < 128) {
                            int i5 = (i << 3) + i4;
                            Object obj = objArr[i5];
                            tracker.recordAccess(obj);
                        }
                        j >>= i2;
                    }
                    if (i3 != i2) {
                        break;
                    }
                }
                if (i == length2) {
                    break;
                }
                i++;
            }
        }
        return VoidResult.INSTANCE;
    }
}
