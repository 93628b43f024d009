/*
 * Singleton for empty metadata: it reports a count of zero, throws IndexOutOfBoundsException on
 * any read by index or level, and returns null for every label lookup.
 */
package com.google.android.gms.internal.measurement;

public final class o00o0oOo extends zzzj {
    public static final o00o0oOo OooO00o = new o00o0oOo();

    @Override
    public final int OooO00o() {
        return 0;
    }

    @Override
    public final zzyl OooO0O0(int level) {
        throw new IndexOutOfBoundsException("cannot read from empty metadata");
    }

    @Override
    public final Object OooO0OO(int index) {
        throw new IndexOutOfBoundsException("cannot read from empty metadata");
    }

    @Override
    public final Object OooO0Oo(zzyl label) {
        return null;
    }
}
