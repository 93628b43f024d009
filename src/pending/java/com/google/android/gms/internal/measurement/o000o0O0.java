/*
 * Subclass of zzkn that keeps the ListenerHolder passed to its constructor as a final field.
 */
package com.google.android.gms.internal.measurement;

import com.google.android.gms.common.api.internal.ListenerHolder;

public final class o000o0O0 extends zzkn {
    public final ListenerHolder Oooo00o;

    public o000o0O0(zzkk owner, ListenerHolder holder) {
        this.Oooo00o = holder;
    }
}
