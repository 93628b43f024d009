/*
 * Relays MediaCodec frame-rendered callbacks to a static method on m, passing along the adapter
 * and callback captured at construction together with the codec and its timestamps.
 */
package com.applovin.exoplayer2.f;

import android.media.MediaCodec;

public final class Oooo000_2 implements MediaCodec.OnFrameRenderedListener {
    public final m OooO00o;
    public final g.c OooO0O0;

    public Oooo000_2(m mediaCodecAdapter, g.c callback) {
        OooO00o = mediaCodecAdapter;
        OooO0O0 = callback;
    }

    @Override
    public final void onFrameRendered(MediaCodec mediaCodec, long presentationTimeUs, long nanoTime) {
        m.OooO00o(OooO00o, OooO0O0, mediaCodec, presentationTimeUs, nanoTime);
    }
}
