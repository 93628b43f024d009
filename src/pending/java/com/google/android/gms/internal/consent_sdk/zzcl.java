package com.google.android.gms.internal.consent_sdk;

import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Mutable record of optional fields, each null until set, except the map and list, which start as
 * the shared empty collections.
 */
public final class zzcl {

    @Nullable
    public String OooO00o;

    @Nullable
    public zzch OooO0O0;

    @Nullable
    public String OooO0OO;

    @Nullable
    public Boolean OooO0Oo;

    @Nullable
    public zzcj OooO0o;

    @Nullable
    public zzcf OooO0oO;

    @Nullable
    public zzck OooO0oo;

    /**
     * Collections.EMPTY_MAP and EMPTY_LIST are immutable, so callers must assign new collections
     * rather than add to these.
     */
    public Map OooO0o0 = Collections.EMPTY_MAP;
    public List OooO = Collections.EMPTY_LIST;
}
