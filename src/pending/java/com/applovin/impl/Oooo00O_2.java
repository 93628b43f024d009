/*
 * Packs four arguments and a case selector into a Runnable so that one of four fixed static calls
 * can run later, typically on another thread. run() casts each stored Object back to the type its
 * chosen call expects. The caller must place the arguments in the slots that the selector's call
 * needs, or run() throws ClassCastException.
 */
package com.applovin.impl;

import android.net.Uri;
import android.widget.ImageView;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinAdViewDisplayErrorCode;
import com.applovin.adview.AppLovinAdViewEventListener;
import com.applovin.impl.sdk.utils.ImageViewUtils;
import com.applovin.sdk.AppLovinAd;
import com.vungle.ads.internal.load.OooO0o_2$OooO0O0;

import java.io.File;

import callbacks.FileCallback;

import org.json.JSONObject;

public final class Oooo00O_2 implements Runnable {
    public final Object OooOO0;
    public final Object OooOO0O;
    public final Object OooOOO0;
    public final Object OooOO0o;
    public final int OooO;

    /**
     * The third argument is stored in OooOO0o and the fourth in OooOOO0, which is not the order
     * the fields are declared in, so run() reads the slots by name rather than by position.
     */
    public Oooo00O_2(Object first, Object second, Object third, Object fourth, int i) {
        this.OooO = i;
        this.OooOO0 = first;
        this.OooOO0O = second;
        this.OooOO0o = third;
        this.OooOOO0 = fourth;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Selectors 0, 1 and 2 are matched exactly, and any other value, such as 3 or -1, reaches
        // the default branch and runs the file callback.
        switch (this.OooO) {
            case 0:
                l2.OooOOO((AppLovinAdViewEventListener) this.OooOO0, (AppLovinAd) this.OooOO0O, (AppLovinAdView) this.OooOO0o, (AppLovinAdViewDisplayErrorCode) this.OooOOO0);
                return;
            case 1:
                String str = (String) this.OooOO0;
                com.applovin.impl.sdk.k sdk = (com.applovin.impl.sdk.k) this.OooOO0O;
                // The String and the sdk object are cast into locals before the call, but the
                // order and casts are the same as in the other branches.
                ImageViewUtils.OooO0Oo(str, sdk, (ImageView) this.OooOO0o, (Uri) this.OooOOO0);
                return;
            case 2:
                z1.OooO00o((z1) this.OooOO0, (String) this.OooOO0O, (y1) this.OooOO0o, (JSONObject) this.OooOOO0);
                return;
            default:
                OooO0o_2$OooO0O0.OooO0O0((File) this.OooOO0, (File) this.OooOO0O, (FileCallback) this.OooOO0o, (File) this.OooOOO0);
                return;
        }
    }
}
