package com.dalvevan.webmirror;

import com.inmobi.media.ub;

import org.webrtc.IceCandidate;

// Delivers an index together with an ICE candidate or an ub instance.
public final class PeerConnectionRunnable implements Runnable {
    public final int kind;
    public final int index;
    public final Object candidate;

    /**
     * The constructor sets the kind: this one sets 0 for ICE candidates, the other sets 1 for ub
     * and takes its arguments in the opposite order.
     */
    public PeerConnectionRunnable(int i, IceCandidate iceCandidate) {
        this.kind = 0;
        this.index = i;
        this.candidate = iceCandidate;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                WebRtcEngine$initPeerConnection$1.handleIceCandidate(this.index, (IceCandidate) candidate);
                return;
            default:
                // This cast relies on the ub constructor having set kind 1.
                ub.a((ub) candidate, index);
                return;
        }
    }

    public PeerConnectionRunnable(ub ubVar, int i) {
        this.kind = 1;
        this.candidate = ubVar;
        this.index = i;
    }
}
