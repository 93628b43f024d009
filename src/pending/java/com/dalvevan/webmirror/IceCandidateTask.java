/*
 * Runnable with two constructors that each fix the kind. The (int, IceCandidate) constructor sets
 * kind 0, and run() then passes the index and candidate to
 * WebRtcEngine$initPeerConnection$1.handleIceCandidate. The (A2, int) constructor sets kind 1, and
 * run() then calls A2.a with the stored object and index. The payload's cast in run() therefore
 * always matches the constructor that was used.
 */
package com.dalvevan.webmirror;

import com.inmobi.media.A2;

import org.webrtc.IceCandidate;

public final class IceCandidateTask implements Runnable {
    public final int kind;
    public final int index;
    public final Object payload;

    public IceCandidateTask(int index, IceCandidate iceCandidate) {
        this.kind = 0;
        this.index = index;
        this.payload = iceCandidate;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                {
                    IceCandidate iceCandidate = (IceCandidate) this.payload;
                    WebRtcEngine$initPeerConnection$1.handleIceCandidate(this.index, iceCandidate);
                    return;
                }
            default:
                A2.a((A2) this.payload, this.index);
                return;
        }
    }

    /**
     * The parameter order is the reverse of the other constructor's; the argument types choose the
     * overload.
     */
    public IceCandidateTask(A2 a2, int index) {
        this.kind = 1;
        this.payload = a2;
        this.index = index;
    }
}
