/*
 * Defers one of two calls behind a Runnable. Each constructor fixes the selector, 0 for the
 * postback-listener call and 1 for the profile-installer callback, so run() only ever sees those
 * two values.
 */
package com.applovin.impl;

import android.content.pm.PackageManager;

import androidx.profileinstaller.ProfileInstallReceiver;

import com.applovin.sdk.AppLovinPostbackListener;

import java.io.Serializable;

public final class Oooo0_2 implements Runnable {
    /**
     * Holds a String in case 0 and a NameNotFoundException in case 1, and both are Serializable,
     * which lets one field type serve both.
     */
    public final Serializable OooOO0o;
    public final Object OooOO0O;
    public final int OooOO0;
    public final int OooO;

    /**
     * The int here is passed with the exception to the callback's OooO00o in run().
     */
    public Oooo0_2(ProfileInstallReceiver.OooO00o_2 callback, int i, PackageManager.NameNotFoundException nameNotFoundException) {
        this.OooO = 1;
        this.OooOO0O = callback;
        this.OooOO0 = i;
        this.OooOO0o = nameNotFoundException;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.OooO) {
            case 0:
                // The String is read from the Serializable slot and the int from OooOO0, matching
                // the second constructor's assignments.
                l2.OooOOOO((AppLovinPostbackListener) this.OooOO0O, (String) this.OooOO0o, this.OooOO0);
                return;
            default:
                ((ProfileInstallReceiver.OooO00o_2) this.OooOO0O).OooO00o(this.OooOO0, (PackageManager.NameNotFoundException) this.OooOO0o);
                return;
        }
    }

    public Oooo0_2(AppLovinPostbackListener appLovinPostbackListener, String str, int i) {
        this.OooO = 0;
        this.OooOO0O = appLovinPostbackListener;
        this.OooOO0o = str;
        this.OooOO0 = i;
    }
}
