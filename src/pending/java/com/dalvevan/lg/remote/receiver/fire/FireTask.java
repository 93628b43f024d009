/*
 * A Runnable that holds one of six deferred actions, chosen by kind and fed from three untyped
 * slots. Each case casts the slots to the types its call needs. Kind 0 brings a receiver online
 * through FireReceiverController. Kinds 1 and 3 forward slot values to player objects. Kind 2
 * sends an HTTPS request to the apps endpoint of a host. Kind 4 and the default pass the slots to
 * static methods.
 */
package com.dalvevan.lg.remote.receiver.fire;

import callbacks.ResultCallback;

import collection.MapUtils;

import com.common.impl.amazon.https.TokenCache;
import com.google.common.collect.OooOOO_2;
import com.inmobi.media.Ej;
import com.inmobi.media.n1;
import com.vungle.ads.internal.load.k;
import com.vungle.ads.internal.load.l;
import com.vungle.ads.internal.model.j3;
import com.vungle.ads.internal.network.o;

import core.KeyValue;

import device.ConnectedDevice;

import kotlin.jvm.functions.Function1;

import httpapi.ApiConfig;
import app.remote2.HttpRemoteClient;

import java.util.HashMap;

import listeners.ResultListener;

import logging.Logger2;

import logsupport.LogHelper;

import mediautil.MediaUtil;

import playback.FormatInfo;

import util.Texts;

public final class FireTask implements Runnable {
    public final Object first;
    public final Object third;
    public final Object second;
    public final int kind;

    @Override // java.lang.Runnable
    public final void run() {
        // The slots are copied into locals once. Each case then reads first, second and third
        // under its own casts.
        Object obj = this.first;
        Object obj2 = this.third;
        Object obj3 = this.second;
        switch (this.kind) {
            case 0: {
                ConnectedDevice connectedDevice = (ConnectedDevice) obj2;
                // Kind 0 expects first to be a String, second a Function1 and third a
                // ConnectedDevice.
                FireReceiverController.ensureReceiverOnlineAsync((String) obj, (Function1) obj3, connectedDevice);
                return;
            }
            case 1: {
                androidx.media3.exoplayer.audio.OooO00o_2 audioSink = (androidx.media3.exoplayer.audio.OooO00o_2) obj;
                audioSink.getClass();
                int apiLevel = MediaUtil.apiLevel;
                androidx.media3.exoplayer.OooO0o0_2.OooO0O0_2 sinkHolder = audioSink.OooO0O0;
                int playerValue = androidx.media3.exoplayer.OooO0o0_2.ooOO;
                androidx.media3.exoplayer.OooO0o0_2 player = sinkHolder.this$0;
                player.getClass();
                // Kind 1 forwards second and third to a member of the player reached through the
                // sink's holder. Values of other types fail at the casts.
                player.OooOOo.OooOo0O((androidx.media3.common.OooO00o_2) obj3, (FormatInfo) obj2);
                return;
            }
            case 2: {
                Logger2 logger2 = Logger2.INSTANCE;
                String ip = (String) obj;
                // Kind 2 expects first to be the host IP, second the key for TokenCache and third
                // a ResultListener.
                LogHelper.logWithPrefix("checkToken ip=", ip, logger2, "HttpsRemoteController");
                KeyValue[] headers = new KeyValue[3];
                String token = TokenCache.INSTANCE.getToken((String) obj3);
                String url = Texts.concat("https://", ip, ":8080/v1/FireTV/apps");
                headers[0] = new KeyValue<>("Content-Type", "application/json; charset=utf-8");
                // The client token is looked up from TokenCache using the second slot, and it is
                // sent even when the lookup returns null.
                headers[1] = new KeyValue<>("x-client-token", token);
                String apiKey = ApiConfig.apiKey;
                headers[2] = new KeyValue<>("x-api-key", apiKey);
                HashMap map = MapUtils.hashMapOf(headers);
                // The reply is delivered through a ResultCallback built with code 4 around the
                // listener from the third slot. This method returns before the request completes.
                HttpRemoteClient.INSTANCE.request(true, url, map, null, new ResultCallback(4, (ResultListener) obj2));
                return;
            }
            case 3: {
                com.google.android.exoplayer2.OooOOo0_2 exoPlayer = (com.google.android.exoplayer2.OooOOo0_2) obj;
                exoPlayer.getClass();
                // Kind 3 turns the builder in the second slot into an item collection, then passes
                // it with the third slot to the player member.
                OooOOO_2 items = ((com.google.common.collect.OooO0oO_2.OooO00o_2) obj3).OooO0oO();
                exoPlayer.OooO0OO.OooOOo(items, (com.google.android.exoplayer2.source.OooO0oo_2.OooO0O0_2) obj2);
                return;
            }
            case 4: {
                Ej ej = (Ej) obj2;
                String str = (String) obj;
                // Kind 4 is what the second constructor sets. Second, third and first are passed
                // in that order.
                n1.a((n1) obj3, ej, str);
                return;
            }
            // Every kind other than 0 to 4 takes this branch, so all three slots must match these
            // casts.
            default: {
                j3 model = (j3) obj3;
                o network = (o) obj2;
                k.a((l) obj, model, network);
                return;
            }
        }
    }

    /**
     * Argument order is first, second, kind, third, so the kind is the third argument, not the
     * first.
     */
    public FireTask(Object obj, Object obj2, int i, Object obj3) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    /**
     * Sets kind 4 and fills the slots in the layout that case 4 of run reads.
     */
    public FireTask(n1 n1Var, Ej ej, String str) {
        this.kind = 4;
        this.second = n1Var;
        this.third = ej;
        this.first = str;
    }
}
