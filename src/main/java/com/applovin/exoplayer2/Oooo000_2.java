package com.applovin.exoplayer2;

import android.annotation.SuppressLint;

public final class Oooo000_2 {
    @SuppressLint({"WrongConstant"})
    public static int OooO00o(int first, int second, int third) {
        return first | second | third;
    }

    public static int OooO0O0(int flags) {
        return OooO00o(flags, 0, 0);
    }

    @SuppressLint({"WrongConstant"})
    public static int OooO0OO(int flags) {
        // Keeps only the low three bits, so the result is 0 to 7; for example 45 gives 5.
        return flags & 7;
    }

    @SuppressLint({"WrongConstant"})
    public static int OooO0Oo(int flags) {
        // The result is either 0 or 32.
        return flags & 32;
    }
}
