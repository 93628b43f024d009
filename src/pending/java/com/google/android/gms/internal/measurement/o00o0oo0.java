/*
 * Does nothing: OooO00o ignores its label, value and output and writes nothing.
 */
package com.google.android.gms.internal.measurement;

public final class o00o0oo0 implements zzzp {
    @Override
    public final void OooO00o(zzyl label, Object t, zzzc output) {
    }
}
