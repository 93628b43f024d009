/*
 * Holds a connection configuration, constraints, an observer and a certificate verifier. When
 * called with the factory's native pointer, it passes all four plus the pointer to
 * PeerConnectionFactory.OooOO0 and returns the result.
 */
package org.webrtc;

public final class Oooo000_2 implements NativeLifecycleLock.NativePointerCallable {
    public final PeerConnection.RTCConfiguration Oooo0OO;
    public final PeerConnection.Observer Oooo0O0;
    public final SSLCertificateVerifier Oooo0o;
    public final MediaConstraints Oooo0o0;

    public Oooo000_2(PeerConnection.RTCConfiguration configuration, MediaConstraints constraints,
                                 PeerConnection.Observer observer, SSLCertificateVerifier verifier) {
        this.Oooo0O0 = observer;
        this.Oooo0OO = configuration;
        this.Oooo0o0 = constraints;
        this.Oooo0o = verifier;
    }

    @Override
    public final Object call(long factoryNativePointer) {
        // The arguments go in the order observer, configuration, constraints, verifier, pointer,
        // which differs from the constructor's parameter order.
        return PeerConnectionFactory.OooOO0(Oooo0O0, Oooo0OO, Oooo0o0, Oooo0o, factoryNativePointer);
    }
}
