/*
 * Packages one of four deferred calls as a Runnable. The constructor stores a selector and three
 * untyped arguments, and run() switches on the selector, casts the arguments and forwards them to
 * the matching method. Arguments must match the runtime types the chosen case casts to, or run()
 * throws ClassCastException when the task runs.
 */
package com.adjust.sdk;

import android.util.Pair;

import androidx.media3.exoplayer.OooOO0_2;
import androidx.media3.exoplayer.source.OooO_2;

import castplayer.PlayerListenerHolder;

import com.inmobi.media.Ej;
import com.inmobi.media.n1;

import org.webrtc.VideoFileRenderer;
import org.webrtc.VideoFrame;

public final class OooOoO0_3 implements Runnable {
    public final int Oooo0O0;
    public final Object Oooo0OO;
    public final Object Oooo0o0;
    public final Object Oooo0o;

    /**
     * The selector is the third parameter but the first field set; the other three arguments keep
     * their positional order.
     */
    public OooOoO0_3(Object first, Object second, int kind, Object third) {
        this.Oooo0O0 = kind;
        this.Oooo0OO = first;
        this.Oooo0o0 = second;
        this.Oooo0o = third;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (Oooo0O0) {
            case 0:
                ActivityHandler.OoooO0O((ActivityHandler) this.Oooo0OO, (AdjustEvent) this.Oooo0o0,
                        (OnPurchaseVerificationFinishedListener) this.Oooo0o);
                return;
            case 1:
                {
                    OooO_2 sourceList = ((OooOO0_2.OooO00o_2) this.Oooo0OO).this$0.OooO0oo;
                    Pair pair = (Pair) this.Oooo0o0;
                    // The pair's first element must be an Integer and its second the source type
                    // cast here; both are forwarded together with the listener holder.
                    sourceList.OooOo0((Integer) pair.first, (androidx.media3.exoplayer.source.OooO0oo_2.OooO0O0_2) pair.second,
                            (PlayerListenerHolder) this.Oooo0o);
                    return;
                }
            case 2:
                {
                    Ej ej = (Ej) this.Oooo0o0;
                    String value = (String) this.Oooo0o;
                    n1.a((n1) this.Oooo0OO, ej, value);
                    return;
                }
            // Any selector other than 0, 1 or 2 reaches this case, so an unknown value is handled
            // as a frame to render.
            default:
                {
                    VideoFrame frame = (VideoFrame) this.Oooo0o;
                    VideoFileRenderer.OooO0O0((VideoFileRenderer) this.Oooo0OO, (VideoFrame.I420Buffer) this.Oooo0o0, frame);
                    return;
                }
        }
    }
}
