/*
 * Groups small static helpers that each do one step: integer scaling, string joining, applying a
 * text style span, posting a command error to a listener, and passing a built string to q.c.
 */
package com.applovin.exoplayer2.b;

import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;

import com.connectsdk.core.Util;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;

public final class Oooo000_2 {
    /**
     * Multiplies before dividing, with integer truncation: 7, 3, 2, 1 gives 21 / 2 = 10, plus 1 is
     * 11. A scale of 0 throws ArithmeticException.
     */
    public static int OooO00o(int i, int i2, int scale, int offset) {
        return (i * i2 / scale) + offset;
    }

    /**
     * Mutates first by appending second and third, copies the result into builder, and returns a
     * fresh StringBuilder holding key.
     */
    public static StringBuilder OooO0O0(StringBuilder first, String second, String third, StringBuffer builder, String key) {
        first.append(second);
        first.append(third);
        builder.append(first.toString());
        return new StringBuilder(key);
    }

    public static void OooO0OO(int i, SpannableStringBuilder spannableStringBuilder, int start, int end, int flags) {
        spannableStringBuilder.setSpan(new StyleSpan(i), start, end, flags);
    }

    public static void OooO0Oo(int code, String message, Object data, ResponseListener listener) {
        Util.postError(listener, new ServiceCommandError(code, message, data));
    }

    public static void OooO0o0(String tag, String prefix, String suffix) {
        com.applovin.exoplayer2.l.q.c(suffix, new StringBuilder(tag).append(prefix).toString());
    }
}
