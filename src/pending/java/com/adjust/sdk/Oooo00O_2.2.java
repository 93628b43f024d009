/*
 * Packages one of eight deferred calls as a Runnable holding a selector and three untyped
 * arguments, which run() casts to the types the chosen case expects before acting on them. Besides
 * plain hand-offs, the cases cover several other jobs. They start screen capture, asking for the
 * microphone first when audio is requested. They place a mini player fragment into its container
 * and log each decision, send a backspace key over HTTPS to a device at a given IP, and pass a
 * format change to a player's listener field. Mismatched argument types throw ClassCastException
 * when the task runs.
 */
package com.adjust.sdk;

import dramerex.OooOOOO_2;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.remote.ui2.MultiCaseLambda;

import com.dalvevan.lg.remote.presentation.cast.BaseMiniPlayFragment;
import com.dalvevan.lg.remote.presentation.cast.MiniPlayView;
import com.common.impl.amazon.https.TokenCache;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.media.Pm;
import com.inmobi.media.ib;
import com.inmobi.media.kb;
import com.inmobi.media.n1;
import com.inmobi.media.ub;

import contract.PermissionContract;

import java.util.HashMap;

import app.ui4.Logger2;

import maps.KeySets;

import kotlin.Pair;

import player.FormatChangeInfo;

import app.remote3.HttpClient2;
import app.remote3.RemoteController;

import app.remote2.RemoteKeyCallback;

import rendering.RendererEventRelay;

import app.task.ActivityResultHelper;
import app.task.AudioPermissionCallback;
import app.task.CaptureManager;
import app.task.MediaListener;
import app.task.MirrorStartParams;

public final class Oooo00O_2 implements Runnable {
    public final int Oooo0O0;
    public final Object Oooo0OO;
    public final Object Oooo0o0;
    public final Object Oooo0o;

    /**
     * The selector is the third parameter but the first field set; the remaining three arguments
     * keep their order.
     */
    public Oooo00O_2(Object first, Object second, int kind, Object third) {
        this.Oooo0O0 = kind;
        this.Oooo0OO = first;
        this.Oooo0o0 = second;
        this.Oooo0o = third;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object third = this.Oooo0o;
        Object second = this.Oooo0o0;
        Object first = this.Oooo0OO;
        switch (Oooo0O0) {
            case 0:
                ActivityHandler.OooOooO((ActivityHandler) first, (AdjustPlayStorePurchase) second,
                        (OnPurchaseVerificationFinishedListener) third);
                return;
            case 1:
                {
                    MirrorStartParams params = (MirrorStartParams) first;
                    boolean recordAudio = params.recordAudio;
                    CaptureManager captureManager = CaptureManager.INSTANCE;
                    androidx.fragment.app.OooOOo0_2 activity = (androidx.fragment.app.OooOOo0_2) second;
                    MediaListener listener = (MediaListener) third;
                    // Audio capture needs the microphone permission before starting
                    if (recordAudio) {
                        CaptureManager.logEvent("EVENT_AUDIO_PERMISSION", 0);
                        // In this branch capture is not started here; the permission callback
                        // receives the activity, listener and params, so the follow-up runs with
                        // the same inputs.
                        ActivityResultHelper.requestPermission(activity, new PermissionContract(0), "android.permission.RECORD_AUDIO",
                                new AudioPermissionCallback(activity, listener, params));
                    } else {
                        // Without audio, no permission is requested and capture starts at once.
                        captureManager.startCapture(activity, listener, params);
                    }
                    return;
                }
            case 2:
                {
                    FragmentManager manager = (FragmentManager) first;
                    // When this manager flag is set, the task only logs and stops, so no
                    // transaction is built on that manager.
                    if (manager.Oooo0) {
                        Logger2.log("CastMiniPlayDiag",
                                "showMiniPlayFragment abort: FragmentManager destroyed (posted)");
                    } else {
                        MiniPlayView miniPlayView = (MiniPlayView) second;
                        Fragment current = manager.OooOoOO(miniPlayView.flPlay.getId());
                        Fragment miniPlayFragment = (BaseMiniPlayFragment) third;
                        // Replacing is skipped only when the container already holds this exact
                        // instance, it is added and its view exists; a match without a view still
                        // gets replaced.
                        if (current == miniPlayFragment && miniPlayFragment.isAdded() && miniPlayFragment.getView() != null) {
                            Logger2.log("CastMiniPlayDiag",
                                    "showMiniPlayFragment skip replace: same instance already in FM (posted)");
                        } else {
                            androidx.fragment.app.OooO00o_2 transaction = new androidx.fragment.app.OooO00o_2(manager);
                            View container = miniPlayView.flPlay;
                            int id = container.getId();
                            // Replaces whatever sits in the mini player container with the given
                            // fragment, using no tag.
                            transaction.OooO0o0(id, miniPlayFragment, null);
                            // When this check is true, the transaction is committed on the path
                            // that tolerates state loss, as the log line says; otherwise the
                            // normal commit runs.
                            if (manager.Oooo0o0()) {
                                Logger2.log("CastMiniPlayDiag",
                                        "showMiniPlayFragment commitAllowingStateLoss (async)");
                                transaction.OooO0oo(true);
                            } else {
                                transaction.OooOO0();
                            }
                            // Commits are asynchronous, so this lookup may still return the
                            // previous fragment or null; the result is only logged.
                            Fragment attached = manager.OooOoOO(container.getId());
                            String message = "showMiniPlayFragment afterCommit attached="
                                    + (attached != null ? attached.getClass().getSimpleName() : null) + " view="
                                    + (attached != null && attached.getView() != null)
                                    + " flPlayAlpha=" + container.getAlpha();
                            Logger2.log("CastMiniPlayDiag", message);
                        }
                    }
                    return;
                }
            case 3:
                {
                    Logger2 logger = Logger2.INSTANCE;
                    String ip = (String) first;
                    // Logs the target ip before the request is built.
                    dramerex.Oooo000_2.OooO0oO("sendBackspace ip=", ip, logger, "HttpsRemoteController");
                    Logger2.log("HttpsRemoteController", "sendBackspace");
                    // Three headers are sent: a JSON content type, a client token looked up in the
                    // cache by the second argument, and the shared API key.
                    Pair[] headers = new Pair[3];
                    String token = TokenCache.INSTANCE.getToken((String) second);
                    // The URL targets the given ip on port 8080, with the backspace action as a
                    // query parameter.
                    String url = OooOOOO_2.OooO0Oo("https://", ip, ":8080/v1/FireTV?action=backspace");
                    headers[0] = new Pair<>("Content-Type", "application/json");
                    headers[1] = new Pair<>("x-client-token", token);
                    String apiKey = RemoteController.apiKey;
                    headers[2] = new Pair<>("x-api-key", apiKey);
                    HashMap map = KeySets.hashMapOf(headers);
                    // Sends the request with the headers and a null fourth argument; the response
                    // is handled by a callback object that carries the ip and the key callback.
                    HttpClient2.INSTANCE.request(false, url, map, null, new MultiCaseLambda(6, ip, (RemoteKeyCallback) third));
                    return;
                }
            case 4:
                {
                    Pm pm = (Pm) second;
                    InMobiAdRequestStatus status = (InMobiAdRequestStatus) third;
                    Pm.a((n1) first, pm, status);
                    return;
                }
            case 5:
                ib.a((ib) first, (kb) second, (Activity) third);
                return;
            case 6:
                {
                    String key = (String) second;
                    String value = (String) third;
                    ub.e((ub) first, key, value);
                    return;
                }
            // Any selector other than 0 to 6 lands here.
            default:
                {
                    RendererEventRelay relay = (RendererEventRelay) first;
                    androidx.media3.exoplayer.OooO0o0_2.OooO0O0_2 playerListener = relay.listener;
                    androidx.media3.exoplayer.OooO0o0_2 player = playerListener.this$0;
                    // Forwards the new format and its change info to the player's listener field.
                    player.OooOOo.OooOOOo((androidx.media3.common.OooO00o_2) second, (FormatChangeInfo) third);
                    return;
                }
        }
    }
}
