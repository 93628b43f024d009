/*
 * Runnable that wraps its client in a zzcc and hands that task to the client's own OooO0Oo
 * executor, so running it only schedules further work instead of doing it inline.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzbu implements Runnable {
    public final OooOOO0_2 Oooo0O0;

    public zzbu(OooOOO0_2 client) {
        this.Oooo0O0 = client;
    }

    @Override
    public final void run() {
        OooOOO0_2 preparedClient = Oooo0O0;

        zzcc dispatchTask = new zzcc(preparedClient);
        
        preparedClient.OooO0Oo.execute(dispatchTask);
    }
}
