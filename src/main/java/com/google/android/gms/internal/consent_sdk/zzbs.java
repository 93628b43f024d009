/*
 * Immutable pair of strings, a nullable message and a url, set once in the constructor and read
 * back through two accessors.
 */
package com.google.android.gms.internal.consent_sdk;

import androidx.annotation.Nullable;

public final class zzbs {

    @Nullable
    public final String OooO00o;

    public final String OooO0O0;

    public zzbs(@Nullable String message, String url) {
        this.OooO00o = message;
        this.OooO0O0 = url;
    }

    @Nullable
    public final String OooO00o() {
        return OooO00o;
    }

    public final String OooO0O0() {
        return OooO0O0;
    }
}
