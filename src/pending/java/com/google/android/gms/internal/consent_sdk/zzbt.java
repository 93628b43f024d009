/*
 * Runnable that runs a script in a zzbx WebView, choosing between evaluateJavascript and a
 * javascript: URL. The choice is probed once and cached process-wide in zzda.OooO00o, guarded by
 * the zzda class lock so concurrent tasks see one result.
 */
package com.google.android.gms.internal.consent_sdk;

import android.webkit.WebView;

public final class zzbt implements Runnable {
    public final zzbx Oooo0O0;
    public final String Oooo0OO;

    public zzbt(zzbx webView, String script) {
        this.Oooo0O0 = webView;
        this.Oooo0OO = script;
    }

    @Override
    public final void run() {
        WebView view = Oooo0O0;
        String js = Oooo0OO;
        boolean isSupported;
        
        // Probe once whether evaluateJavascript works; otherwise fall back to a javascript: URL.
        synchronized (zzda.class) {
            // Null means not probed yet; the first caller runs an empty function and records
            // whether evaluateJavascript threw IllegalStateException, and later callers reuse that
            // Boolean.
            if (zzda.OooO00o == null) {
                try {
                    view.evaluateJavascript("(function(){})()", null);
                    zzda.OooO00o = Boolean.TRUE;
                } catch (IllegalStateException e) {
                    zzda.OooO00o = Boolean.FALSE;
                }
            }
            isSupported = zzda.OooO00o;
        }
        
        if (isSupported) {
            view.evaluateJavascript(js, null);
        } else {
            // Prefixing javascript: makes loadUrl execute the script, so f(1); is loaded as
            // javascript:f(1);.
            view.loadUrl("javascript:".concat(js));
        }
    }
}
