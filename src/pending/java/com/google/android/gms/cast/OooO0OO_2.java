/*
 * Supplies request ids from a counter and refuses to send messages. OooO00o pre-increments, so a
 * fresh instance returns 1, then 2. Sending always throws IllegalStateException.
 */
package com.google.android.gms.cast;

import com.google.android.gms.cast.internal.zzar;

public final class OooO0OO_2 implements zzar
{
    public long OooO00o;
    
    @Override
    public final long OooO00o() {
        return ++this.OooO00o;
    }
    
    @Override
    public final void OooO0O0(final long requestId, final String namespace, final String message) {
        throw new IllegalStateException("No GoogleApiClient available");
    }
}
