package com.applovin.exoplayer2;

import android.annotation.SuppressLint;

public final class RendererCapabilities {
    @SuppressLint({"WrongConstant"})
    public static int create(int formatSupport, int adaptiveSupport, int tunnelingSupport) {
        return formatSupport | adaptiveSupport | tunnelingSupport;
    }

    public static int create(int formatSupport) {
        return create(formatSupport, 0, 0);
    }

    @SuppressLint({"WrongConstant"})
    public static int getFormatSupport(int flags) {
        // Keeps only the low three bits, so the result is 0 to 7; for example 45 gives 5.
        return flags & 7;
    }

    @SuppressLint({"WrongConstant"})
    public static int getTunnelingSupport(int flags) {
        // The result is either 0 or 32.
        return flags & 32;
    }
}
