/*
 * Lets many unrelated deferred calls share one Runnable type: the constructor only records a
 * selector and two untyped arguments, and run() casts those arguments for the chosen branch and
 * forwards them. Nothing is type-checked at construction, so a mismatched pair throws
 * ClassCastException only when run() executes. All fields are final, so running the same instance
 * again repeats its branch's side effects.
 */
package app.color;

import android.content.Context;
import android.graphics.Typeface;
import android.net.nsd.NsdManager;
import android.util.LongSparseArray;
import android.view.WindowInsets;

import com.dalvevan.lg.remote.app.LGApplication;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.Fi;
import com.inmobi.media.k6;
import com.inmobi.media.p2;

import java.util.ArrayList;
import java.util.List;

import app.player.PendingCallback;

import app.network.NetworkDetector;

import airplay.search.TaldaZoImpl;

import app.ui.MultiCallback;

import app.media.PlaybackConstants;

import app.session.SessionState;

import app.state.StateSnapshot;

import app.listener.ListenerHolder2;

import app.callback.ResultCallback;

import app.request.RequestWrapper;

import org.chromium.net.UrlResponseInfo;

import remote.market.google.InstallReferrerUploader;

/**
 * Runs one of several deferred actions, selected by {@code kind}, on its two arguments.
 */
public final class TaskRunnable implements Runnable {
    /**
     * Values 0 to 9 have their own cases; any other value, negatives included, reaches the default
     * branch.
     */
    public final int kind;
    public final Object arg;
    public final Object extra;

    public TaskRunnable(int kind, Object arg, Object extra) {
        this.kind = kind;
        this.arg = arg;
        this.extra = extra;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:                 ((FontLoader.FontCallback) this.arg).onFontRetrieved((Typeface) this.extra);
                return;
            case 1:                 androidx.media3.exoplayer.audio.OooO00o_2 dispatcher = (androidx.media3.exoplayer.audio.OooO00o_2) this.arg;
                PendingCallback pendingCallback = (PendingCallback) this.extra;
                // The empty block only waits until no other thread holds pendingCallback's monitor
                // before the event listener is read.
                synchronized (pendingCallback) {
                }
                androidx.media3.exoplayer.OooO0o0_2.OooO0O0_2 eventListener = dispatcher.OooO0O0;
                int i = PlaybackConstants.API_LEVEL;
                eventListener.this$0.OooOOo.OooOo00(pendingCallback);
                return;
            case 2:                 StateSnapshot.ResponseHandler.handleResponses((StateSnapshot) this.arg, (LongSparseArray) this.extra);
                return;
            // The shared brand list is refilled in place, so code holding the same list reference
            // sees the new contents.
            case 3:                                 ArrayList brands = TaldaZoImpl.supportedBrands;
                brands.clear();
                brands.addAll((List) this.arg);
                // "servicediscovery" is the system service name for NsdManager, the value of
                // Context.NSD_SERVICE.
                TaldaZoImpl.nsdManager = (NsdManager) ((LGApplication) this.extra).getSystemService("servicediscovery");
                // The wifi listener is registered whatever the current state, but a search starts
                // right away only if wifi is already connected.
                NetworkDetector.instance.addListener(TaldaZoImpl.wifiListener);
                if (NetworkDetector.isWifiConnected()) {
                    TaldaZoImpl.INSTANCE.startSearch();
                }
                return;
            case 4:                 ListenerHolder2 listenerHolder = (ListenerHolder2) this.arg;
                listenerHolder.listener.onListLoaded(listenerHolder.source, (List) this.extra);
                return;
            case 5:                 Fi.b((ResultCallback) this.arg, (Fi) this.extra);
                return;
            case 6:                 k6.b((WindowInsets) this.arg, (Context) this.extra);
                return;
            case 7:                 p2.b((p2) this.arg, (AdMetaInfo) this.extra);
                return;
            case 8:                 UrlResponseInfo urlResponseInfo = (UrlResponseInfo) this.extra;
                org.chromium.net.impl.OooO_2.OooO0O0_2 callbackHandler = (org.chromium.net.impl.OooO_2.OooO0O0_2) this.arg;
                org.chromium.net.impl.OooO_2 request = callbackHandler.this$0;
                // A throwing onSucceeded is caught and handed to OooO00o with the "onSucceded"
                // label, so OooO0Oo and the counter decrement below still run.
                try {
                    callbackHandler.OooO00o.onSucceeded(request, urlResponseInfo);
                } catch (Exception e) {
                    org.chromium.net.impl.OooO_2.OooO00o(request, "onSucceded", e);
                }
                callbackHandler.OooO0Oo();
                request.OooOOoo.OooO0o0.decrementAndGet();
                return;
            case 9:                 RequestWrapper requestWrapper = (RequestWrapper) this.arg;
                int i2 = PlaybackConstants.API_LEVEL;
                androidx.media3.exoplayer.OooO0o0_2 player = requestWrapper.playerListener.this$0;
                SessionState sessionState = (SessionState) this.extra;
                // Oooooo0 is set before the callback is passed to OooOO0o under 25, so the new
                // session state is already in place when that call runs.
                player.Oooooo0 = sessionState;
                MultiCallback multiCallback = new MultiCallback(3, sessionState);
                player.OooOO0o.OooO0o0(25, multiCallback);
                return;
            // Starts the install referrer query with arg as the Context and extra as the result
            // callback.
            default:                 InstallReferrerUploader.queryInstallReferrer((Context) this.arg, (ResultCallback) this.extra);
                return;
        }
    }
}
