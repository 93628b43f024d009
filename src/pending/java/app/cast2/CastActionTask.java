/*
 * Runnable whose kind picks one of three jobs, with the three Object fields cast to different
 * types per kind. Kind 0 places a mini-player fragment into a MiniPlayView container through a
 * fragment transaction; kind 1 restarts M3U8 screen mirroring toward a target through
 * M3U8MirrorManager and ScreenCaptureManager; any other kind sends a backspace command over HTTPS
 * to a device ip. Callers must pass field types that match the kind, or the casts throw
 * ClassCastException.
 */
package app.cast2;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.dalvevan.lg.remote.R;
import com.dalvevan.lg.remote.presentation.cast.BaseMiniPlayFragment;
import com.dalvevan.lg.remote.presentation.cast.MiniPlayView;
import com.dalvevan.m3u8mirror.M3U8MirrorManager;
import com.dalvevan.m3u8mirror.M3U8Muxer;
import com.common.impl.amazon.https.TokenCache;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import collection.Pair;
import encoder.EncoderProfile;
import firecallback.BackspaceCallback;
import firehttp.FireApiConfig;
import firehttp.FireHttpClient;
import fireremote.ResultListener;
import logging.Logger2;
import logutil.LogHelper;
import maps.Maps;
import mirror.MirrorEvent;
import mirror.MirrorEventType;
import mirror.MirrorRequest;
import mirror.MirrorState;
import screencapture.CaptureConfig;
import screencapture.ScreenCaptureManager;
import text.StringConcat;

public final class CastActionTask implements Runnable {
    /**
     * 0, 1, or anything else for the backspace request.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Arguments come in the order first, second, kind, third, unlike the field order.
     */
    public CastActionTask(Object first, Object second, int kind, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                FragmentManager manager = (FragmentManager) first;
                // A destroyed manager only gets a log line; no transaction is built.
                if (manager.mDestroyed) {
                    Logger2.debug("CastMiniPlayDiag",
                            "showMiniPlayFragment abort: FragmentManager destroyed (posted)");
                } else {
                    MiniPlayView miniPlayView = (MiniPlayView) second;
                    Fragment current = manager.findFragmentById(miniPlayView.flPlay.getId());
                    Fragment fragment = (BaseMiniPlayFragment) third;
                    // Replacing is skipped only when the container already holds this same
                    // instance, it is added and its view exists; if any of these fails, a replace
                    // is done.
                    if (current == fragment && fragment.isAdded() && fragment.getView() != null) {
                        Logger2.debug("CastMiniPlayDiag",
                                "showMiniPlayFragment skip replace: same instance already in FM (posted)");
                    } else {
                        BackStackRecord transaction = new BackStackRecord(manager);
                        View container = miniPlayView.flPlay;
                        transaction.replace(container.getId(), fragment, null);
                        // Which commit call runs depends on whether the manager has already saved
                        // its state.
                        if (manager.isStateSaved()) {
                            Logger2.debug("CastMiniPlayDiag",
                                    "showMiniPlayFragment commitAllowingStateLoss (async)");
                            transaction.OooO0oo(true);
                        } else {
                            transaction.OooOO0();
                        }
                        // Reads back what the container holds right after the commit call and logs
                        // its class name, whether it has a view and the container's alpha.
                        Fragment attached = manager.findFragmentById(container.getId());
                        String message = "showMiniPlayFragment afterCommit attached="
                                + (attached != null ? attached.getClass().getSimpleName() : null) + " view="
                                + ((attached != null ? attached.getView() : null) != null)
                                + " flPlayAlpha=" + container.getAlpha();
                        Logger2.debug("CastMiniPlayDiag", message);
                    }
                }
                return;
            }
            case 1: {
                MirrorState state = M3U8MirrorManager.state;
                MirrorState disconnected = MirrorState.DISCONNECTED;
                M3U8MirrorManager manager = M3U8MirrorManager.INSTANCE;
                // The running session is stopped with the old target before currentTarget is
                // overwritten below, so this stop must stay first.
                if (state != disconnected) {
                    manager.stop(M3U8MirrorManager.currentTarget, false);
                }
                String target = M3U8MirrorManager.currentTarget = (String) first;
                // The output directory is emptied and any previous muxer stopped before a new
                // muxer starts writing there.
                M3U8MirrorManager.clearDirectory(new File(M3U8MirrorManager.outputDir));
                MirrorRequest request = (MirrorRequest) second;
                M3U8Muxer muxer = M3U8MirrorManager.muxer;
                if (muxer != null) {
                    muxer.stop();
                    M3U8MirrorManager.muxer = null;
                }
                M3U8Muxer newMuxer = new M3U8Muxer();
                newMuxer.start(M3U8MirrorManager.outputDir, 1.0);
                M3U8MirrorManager.muxer = newMuxer;
                ScreenCaptureManager.setCallback(manager);
                EncoderProfile profile = EncoderProfile.Default;
                Integer channelCount = 2;
                String title = request.notificationTitle;
                String text = request.notificationText;
                ArrayList<Intent> intents = request.notificationIntents;
                // Encoding settings are fixed; only the projection, notification title, text and
                // intents come from the request.
                CaptureConfig config = new CaptureConfig(true, "video/avc", 1920, 1080, 4000000, 60, 1, profile,
                        request.projection, "audio/mp4a-latm", channelCount, 48000, 128000,
                        R.drawable.icon_notification_remote, title, text, intents);
                config.mirrorTarget = request.target;
                config.frameIntervalMs = 40L;
                ScreenCaptureManager.start((FragmentActivity) third, manager, config);
                // State becomes CONNECTING only after capture has been started, and a STATUS event
                // carrying the new target is then dispatched.
                MirrorState connecting = M3U8MirrorManager.state = MirrorState.CONNECTING;
                M3U8MirrorManager.dispatch(new MirrorEvent(MirrorEventType.STATUS, connecting, target));
                return;
            }
            default: {
                Logger2 logger = Logger2.INSTANCE;
                String ip = (String) first;
                LogHelper.logConcat("sendBackspace ip=", ip, logger, "HttpsRemoteController");
                Logger2.debug("HttpsRemoteController", "sendBackspace");
                // Headers are the JSON content type, the client token cached for the second field,
                // and the shared API key.
                Pair[] headers = new Pair[3];
                String token = TokenCache.INSTANCE.getToken((String) second);
                String url = StringConcat.concat("https://", ip, ":8080/v1/FireTV?action=backspace");
                headers[0] = new Pair<>("Content-Type", "application/json");
                headers[1] = new Pair<>("x-client-token", token);
                String apiKey = FireApiConfig.apiKey;
                headers[2] = new Pair<>("x-api-key", apiKey);
                HashMap map = Maps.hashMapOf(headers);
                // The result goes to a BackspaceCallback holding the ip and the caller's
                // ResultListener taken from third.
                FireHttpClient.INSTANCE.request(false, url, map, null,
                        new BackspaceCallback(ip, (ResultListener) third));
                return;
            }
        }
    }
}
