/*
 * Singleton predicate that accepts exactly the integers 0 to 4 and rejects every other number,
 * including negatives.
 */
package com.google.android.gms.internal.measurement;

public final class o000o000 implements zzadz {
    public static final o000o000 OooO00o = new o000o000();

    @Override
    public final boolean OooO00o(int number) {
        return number == 0 || number == 1 || number == 2 || number == 3 || number == 4;
    }
}
