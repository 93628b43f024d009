/*
 * Runs one of three callbacks chosen by the index, reading first, second and third as the types
 * that case expects; a wrong type fails with ClassCastException when the runnable runs. Any index
 * other than 0 or 1 takes the default redirect branch.
 */
package com.dalvevan.lg.remote.receiver.roku;

import androidx.fragment.app.OooOOo0_2;

import com.connectsdk.device.ConnectableDevice;

import java.net.URI;

import kotlin.jvm.functions.Function1;
import loading.LoadInfo;
import network.RedirectInfo;

public final class RokuCallbackRunnable implements Runnable
{
    public final int index;
    public final Object second;
    public final Object third;
    public final Object first;
    
    /**
     * The index comes third in the argument list, between second and third.
     */
    public RokuCallbackRunnable(final Object first, final Object second, final int index, final Object third) {
        this.index = index;
        this.first = first;
        this.second = second;
        this.third = third;
    }
    
    @Override
    public final void run() {
        switch (this.index) {
            default: {
                final org.chromium.net.impl.OooOO0_2 request = (org.chromium.net.impl.OooOO0_2)this.first;
                final String resolve = request.OooOOOo = URI.create(request.OooOOO0).resolve((String)this.second).toString();
                // Each redirect handled here appends one resolved URL to this list.
                request.OooO0o0.add(resolve);
                // Third must be a RedirectInfo, or the cast fails.
                request.OooO0oO(2, 3, new com.adjust.sdk.OooO_2(9, request, (RedirectInfo)this.third));
                return;
            }
            case 1: {
                final com.google.android.exoplayer2.source.OooO_2.OooO00o_2 eventDispatcher = (com.google.android.exoplayer2.source.OooO_2.OooO00o_2)this.first;
                // The window index comes from the dispatcher, not from the constructor arguments.
                final int windowIndex = eventDispatcher.OooO00o;
                final Object mediaSource = this.second;
                final LoadInfo loadInfo = (LoadInfo)this.third;
                ((com.google.android.exoplayer2.source.OooO_2)mediaSource).OooOO0O(windowIndex, eventDispatcher.OooO0O0, loadInfo);
                return;
            }
            case 0: {
                final Function1 callback = (Function1)this.third;
                RokuReceiverController.connectToDevice((ConnectableDevice)this.first, (OooOOo0_2)this.second, callback);
                return;
            }
        }
    }
}
