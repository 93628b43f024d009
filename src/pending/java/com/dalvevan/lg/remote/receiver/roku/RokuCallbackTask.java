/*
 * Runnable with three untyped slots and a kind selector. On run() it casts the slots to the types
 * its branch needs and makes one call. Kind 0 passes a ConnectableDevice, the second slot and a
 * callback to RokuReceiverController.notifyReceiverUnavailableNow. Kind 1 forwards the second slot
 * and a DecoderReuseInfo to a player reached through an event dispatcher. Kind 2 puts a
 * SurfaceView's root surface into a new sync group. Any other kind resolves a string against a
 * request's base URI. Callers must pair each kind with matching slot types, or a
 * ClassCastException is thrown when the task runs.
 */
package com.dalvevan.lg.remote.receiver.roku;

import dramerex.o00ooooO_2;
import dramerex.o0_2;

import android.view.AttachedSurfaceControl;
import android.view.SurfaceView;

import androidx.fragment.app.OooOOo0_2;
import androidx.media3.ui.PlayerView;

import app.platform.HttpSyncCompat;

import com.connectsdk.device.ConnectableDevice;

import java.net.URI;

import decoder.DecoderReuseInfo;

import playback.Assertions;
import playback.PlaybackConstants;

import kotlin.jvm.functions.Function1;

import interpolation.DefaultInterpolator;

public final class RokuCallbackTask implements Runnable {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    @Override
    public final void run() {
        Object thirdArg = this.third;
        Object secondArg = this.second;
        Object firstArg = this.first;
        switch (this.kind) {
            case 0:
                {
                    Function1 callback = (Function1) thirdArg;
                    RokuReceiverController.notifyReceiverUnavailableNow((ConnectableDevice) firstArg, (OooOOo0_2) secondArg, callback);
                    return;
                }
            case 1:
                {
                    androidx.media3.exoplayer.audio.OooO00o_2 eventDispatcher = (androidx.media3.exoplayer.audio.OooO00o_2) firstArg;
                    int constant = PlaybackConstants.value;
                    androidx.media3.exoplayer.OooO0o0_2.OooO0O0_2 listener = eventDispatcher.OooO0O0;
                    int playerConstant = androidx.media3.exoplayer.OooO0o0_2.ooOO;
                    // The player is reached through the listener's outer-instance reference,
                    // this$0.
                    androidx.media3.exoplayer.OooO0o0_2 player = listener.this$0;
                    player.OooOOo.OooOo0O((androidx.media3.common.OooO00o_2) secondArg, (DecoderReuseInfo) thirdArg);
                    return;
                }
            case 2:
                {
                    PlayerView.OooO0o0_2 surfaceSync = (PlayerView.OooO0o0_2) firstArg;
                    // getRootSurfaceControl can return null, for example while the view is not
                    // attached to a window; the branch then does nothing and the third slot's
                    // Runnable is not run.
                    AttachedSurfaceControl rootSurfaceControl = ((SurfaceView) secondArg).getRootSurfaceControl();
                    if (rootSurfaceControl != null) {
                        // The new group is stored in surfaceSync.OooO00o before the root surface
                        // is added. The add callback is RokuViewTask(1), whose run() does no work.
                        // add()'s boolean result is passed to Assertions.checkState, and then the
                        // third slot's Runnable is run.
                        Assertions.checkState((surfaceSync.OooO00o = HttpSyncCompat.newSurfaceSyncGroup())
                                .add(rootSurfaceControl, new RokuViewTask(1)));
                        ((Runnable) thirdArg).run();
                        // This runs after the third slot's Runnable, so anything that Runnable
                        // changes is already in place.
                        o00ooooO_2.OooOO0(rootSurfaceControl, o0_2.OooO0oO());
                    }
                    return;
                }
            default:
                {
                    org.chromium.net.impl.OooO_2 request = (org.chromium.net.impl.OooO_2) firstArg;
                    String location = request.OooOOOo = URI.create(request.OooOOO0).resolve((String) secondArg).toString();
                    request.OooO0o0.add(location);
                    request.OooO0oO(2, 3, new com.adjust.sdk.OooO0oO_2(8, request, (DefaultInterpolator) thirdArg));
                    return;
                }
        }
    }

    /**
     * The arguments come in the order first, second, kind, third, so kind sits between the second
     * and third slots rather than last.
     */
    public RokuCallbackTask(Object first, Object second, int kind, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
