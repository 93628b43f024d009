/*
 * WebView subclass that turns a function name and argument into a call expression and posts its
 * evaluation, through a zzbt, on the stored Handler.
 */
package com.google.android.gms.internal.consent_sdk;

import android.os.Handler;
import android.webkit.WebView;

import text.Strings;

public final class zzbx extends WebView {
    public final Handler Oooo0O0;
    public final OooOOO0_2 Oooo0OO;
    public static final int Oooo0o;
    public boolean Oooo0o0;

    static {
        Oooo0o = 0;
    }

    public zzbx(zzbz context, Handler handler, OooOOO0_2 client) {
        super(context);
        this.Oooo0o0 = false;
        this.Oooo0O0 = handler;
        this.Oooo0OO = client;
    }

    /**
     * For example ("f", "{}") yields f({}); the argument is inserted as is, so it must already be
     * valid script text.
     */
    public final void OooO00o(String functionName, String argument) {
        String jsExpression = Strings.concat(functionName, "(", argument, ");");
        zzbt task = new zzbt(this, jsExpression);
        this.Oooo0O0.post(task);
    }
}
