/*
 * Gives a Comparator for one of two orderings, chosen by the selector given at construction: case
 * 0 delegates to o7.OooO00o for p7 values, and any other value orders Files.
 */
package com.applovin.impl;

import java.io.File;
import java.util.Comparator;

public final class Oooo0o_2 implements Comparator {
    public final int OooO;

    public Oooo0o_2(int i) {
        this.OooO = i;
    }

    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        switch (this.OooO) {
            case 0:
                return o7.OooO00o((p7) first, (p7) second);
            default:
                // newest file first
                return Long.compare(((File) second).lastModified(), ((File) first).lastModified());
        }
    }
}
