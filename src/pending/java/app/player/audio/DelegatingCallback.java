/*
 * Holds two operands and forwards them to whichever operation the calling interface implies: a
 * billing response, a remote-config task continuation, a listener load event, or native WebRTC
 * calls. Both operands are cast only at call time, so the pair must match the interface the
 * instance is used through.
 */
package app.player.audio;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.inmobi.media.Fi;

import java.util.HashMap;
import java.util.List;

import org.webrtc.AudioSource;
import org.webrtc.MediaStream;
import org.webrtc.NativeLifecycleLock;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.VideoTrack;

import app.billing.PurchasesResponseListener;

import kotlin.jvm.functions.Function1;

import source.LoadInfo;

import util.ListenerSet;

/**
* Two-argument callback: forwards {@code first} and {@code second} to the operation selected by the implemented interface and {@code kind}. */
public final class DelegatingCallback
implements ListenerSet.Event, Continuation, PurchasesResponseListener, NativeLifecycleLock.NativePointerCallable, NativeLifecycleLock.NativeCallable
{
    public final int kind;
    public final Object first;
    public final Object second;

    public DelegatingCallback(int kind, Object first, Object second)
    {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onPurchasesResponse(com.android.billingclient.api.OooO00o_2 result, List purchasesList)
    {
        // Passes first as the Fi instance and second as the Function1 callback, together with the
        // billing result and the purchase list.
        Fi.a((Fi) this.first, (Function1) this.second, result, purchasesList);
    }

    @Override
    public Object then(Task task)
    {
        HashMap hashMap = (HashMap) this.second;
        // Forwards the completed task with a fixed 0 argument and the map held in second.
        return ((com.google.firebase.remoteconfig.internal.OooO0OO_2) this.first).OooO0O0(task, 0, hashMap);
    }

    @Override
    public Object call()
    {
        return PeerConnection.OooOooo((PeerConnection) this.first, (PeerConnection.RTCConfiguration) this.second);
    }

    @Override
    public void invoke(Object obj)
    {
        ((PlaybackEventListener) obj).onLoadInfo((PlaybackEventListener.EventTime) this.first, (LoadInfo) this.second);
    }

    @Override
    public Object call(long pointer)
    {
        // Only kind 3 adds a video track to a media stream. Any other kind treats first as a
        // String and second as an AudioSource for the factory call.
        switch (this.kind) {
        case 3: 
            return MediaStream.OooO0oO((MediaStream) this.first, (VideoTrack) this.second, pointer);
        }
        return PeerConnectionFactory.OooO0O0((String) this.first, (AudioSource) this.second, pointer);
    }
}
