/*
 * One holder serves several unrelated callback interfaces. The kind fixed at construction only
 * affects call(long), which picks a native factory by it. apply encodes an EncodableMessage into a
 * byte array through the shared MessageEncoders.ENCODER, and run(long) forwards a native pointer
 * without looking at kind.
 */
package firebase.messaging.internal;

import com.vungle.ads.internal.util.n;
import com.vungle.ads.internal.util.o;

import encoding.StreamEncoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

import model.EncodableMessage;

import org.webrtc.DtmfSender;
import org.webrtc.MediaStream;
import org.webrtc.NativeLifecycleLock;
import org.webrtc.RtpReceiver;
import org.webrtc.RtpTransceiver;

import transform.Transformer;

public final class ObjectStreamCodec implements Transformer, n, NativeLifecycleLock.NativePointerCallable,
        NativeLifecycleLock.NativePointerRunnable {
    public final int kind;

    public ObjectStreamCodec(int kind) {
        this.kind = kind;
    }

    @Override
    public ObjectInputStream a(InputStream inputStream) throws IOException {
        return o.a(inputStream);
    }

    @Override
    public Object apply(Object obj) {
        EncodableMessage message = (EncodableMessage) obj;
        // getClass() on the message and on the encoder acts as a null check: a null throws
        // NullPointerException here, before any stream is created.
        message.getClass();
        StreamEncoder encoder = MessageEncoders.ENCODER;
        encoder.getClass();
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            encoder.encode(message, byteArrayOutputStream);
        } catch (IOException ignored) {
        }
        return byteArrayOutputStream.toByteArray();
    }

    @Override // org.webrtc.NativeLifecycleLock.NativePointerCallable
    public Object call(long pointer) {
        // Kind 2 goes to DtmfSender and kind 3 to MediaStream; every other value falls to
        // RtpReceiver. For example, new ObjectStreamCodec(3).call(p) returns
        // MediaStream.OooO00o(p).
        switch (this.kind) {
            case 2:
                return DtmfSender.OooO0Oo(pointer);
            case 3:
                return MediaStream.OooO00o(pointer);
            default:
                return RtpReceiver.OooO0O0(pointer);
        }
    }

    @Override // org.webrtc.NativeLifecycleLock.NativePointerRunnable
    public void run(long pointer) {
        // kind is ignored here; every instance forwards to RtpTransceiver.
        RtpTransceiver.OooO0oo(pointer);
    }
}
