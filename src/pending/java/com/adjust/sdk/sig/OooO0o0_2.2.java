/*
 * Packs many unrelated callbacks into one class whose only state is an int mode fixed at
 * construction. Key parsing, native-pointer calls and listener events switch on that mode, while
 * the other callbacks ignore it. The callbacks parse Tink Ed25519 and RSA-SSA-PSS private keys
 * from serialized protos, rank media decoders by name, and read a BinaryImage from JSON. Others
 * restore an OooOoo_2.OooO00o_2 from a Bundle, make WebRTC native handle calls and forward in-app
 * review failures. Static helpers add logging, message joining and compare-and-set retry loops.
 */
package com.adjust.sdk.sig;

import android.os.Bundle;
import android.util.Base64;
import android.util.JsonReader;

import app.player.audio.AudioEventListener;

import bytes.ByteSequence;

import com.dalvevan.lg.remote.infra.util.AppReviewUtil;
import com.chartboost.sdk.impl.tb;
import com.google.android.exoplayer2.OooO0o_2;
import com.google.android.exoplayer2.OooOoo_2;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.OooOOOo_2;

import crashreport.BinaryImage;
import crashreport.IndicationNodeFactory;

import java.io.IOException;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import listeners.ListenerList;

import logging.Logger2;

import objects.Defaults;

import playersession.SessionListener;

import playerutil.ListenerCollection;
import playerutil.SizeUtil;

import proto.Ed25519PublicKeyProto;
import proto.RsaSsaPssPrivateKeyProto;
import proto.RsaSsaPssPublicKeyProto;
import proto.Segment;

import protoconv.Ed25519Converters;
import protoconv.RsaSsaPssConverters;

import secrets.SecretBytes;

import serialization.BigIntegers;
import serialization.KeyHandler;
import serialization.PositionPollTask;
import serialization.SerializedKey;

import signature.Ed25519PrivateKey;
import signature.Ed25519PublicKey;
import signature.RsaSsaPssParameters;
import signature.RsaSsaPssPrivateKey;
import signature.RsaSsaPssPublicKey;
import signature.SignatureKey;

import signers.SignerFactory;

import trackgroups.RemoteScreenKt;

import org.webrtc.MediaStreamTrack;
import org.webrtc.NativeLifecycleLock;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RtpSender;

public final class OooO0o0_2 implements ListenerList.Event, frames.FrameFilter.Predicate, OnFailureListener, OooO0o_2.OooO00o_2, ListenerCollection.Event, MediaCodecUtil.OooO0o0_2, PositionPollTask.Function, KeyHandler.Function, jsonparse.ParserRegistry.ObjectParser, NativeLifecycleLock.NativePointerCallable, NativeLifecycleLock.NativeDisposer {
    // Selects which of the merged callbacks this instance performs
    public final int Oooo00o;
    /**
     * Mode 12 and mode 16 pick branches below; modes 1, 2 and 8 pick listener casts.
     */
    public OooO0o0_2(int val) {
        this.Oooo00o = val;
    }

    public static castflow.CastProgress OooO00o(Logger2 logger, String key, String message, castflow.CastCallback callback) {
        // getClass() only forces a NullPointerException when the logger is null, because the log
        // call itself is static.
        logger.getClass();
        Logger2.log(key, message);
        return callback.getProgress();
    }

    public static void OooO0Oo(String p0, String p1, Throwable t, int level, Object extra) {
        // p0 and p1 are joined with no separator, so "ab" and "c" give "abc".
        tb.a(new StringBuilder(p0).append(p1).toString(), t, level, extra);
    }


    // Atomic compare-and-set for fields
    public static boolean OooO0o0(AtomicReferenceFieldUpdater updater, k2 obj, l3 expect, Object update) {
        while (true) {
            if (updater.compareAndSet(obj, expect, update)) {
                return true;
            }
            // The field is compared by identity. While it still holds expect, the loop retries;
            // once another thread has stored a different value, the method gives up and returns
            // false.
            if (updater.get(obj) != expect) {
                return false;
            }
        }
    }

    // Atomic compare-and-set for a list field
    public static boolean OooO0oO(AtomicReferenceFieldUpdater updater, holders.ListHolder obj, List expect, ArrayList update) {
        while (true) {
            // Same retry rule as the method above, typed for a list field that is replaced by a
            // new ArrayList.
            if (updater.compareAndSet(obj, expect, update)) {
                return true;
            }
            if (updater.get(obj) != expect) {
                return false;
            }
        }
    }

    @Override
    public Object OooO(keys.CryptoKey key) throws GeneralSecurityException {
        // A key that is not a SignatureKey fails the cast with ClassCastException rather than
        // GeneralSecurityException.
        return SignerFactory.create((SignatureKey) key);
    }

    @Override
    public int OooO0O0(Object o) {
        String name = ((com.google.android.exoplayer2.mediacodec.OooO0Oo_2) o).OooO00o;
        // Decoder names prefixed OMX.google or c2.android score 1. The raw MTK audio decoder
        // scores -1, but only below SDK 26, and every other name scores 0; for example
        // c2.android.aac.decoder gives 1.
        if (name.startsWith("OMX.google") || name.startsWith("c2.android")) {
            return 1;
        }
        return (SizeUtil.SDK_INT < 26 && name.equals("OMX.MTK.AUDIO.DECODER.RAW")) ? -1 : 0;
    }

    @Override
    public keys.CryptoKey OooO0OO(SerializedKey keyProto) throws GeneralSecurityException {
        // Mode 12 reads an Ed25519 private key; every other mode reads an RSA-SSA-PSS private key.
        switch (this.Oooo00o) {
            case 12:
                // This check sits outside the try, so a wrong type URL surfaces as
                // IllegalArgumentException, not GeneralSecurityException.
                if (!keyProto.typeUrl.equals("type.googleapis.com/google.crypto.tink.Ed25519PrivateKey")) {
                    throw new IllegalArgumentException("Wrong type URL in call to Ed25519ProtoSerialization.parsePrivateKey: " + keyProto.typeUrl);
                }
                try {
                    Segment segment = Segment.parseFrom(keyProto.value, OooOOOo_2.OooO00o());
                    // Both the private key message and its nested public key must carry version 0.
                    if (segment.getVersion() != 0) {
                        throw new GeneralSecurityException("Only version 0 keys are accepted");
                    }
                    Ed25519PublicKeyProto publicKey = segment.getPublicKey();
                    if (publicKey.getVersion() != 0) {
                        throw new GeneralSecurityException("Only version 0 keys are accepted");
                    }
                    // The public key takes its variant from the output prefix and its ID
                    // requirement from the serialized key. The private bytes are copied and
                    // wrapped in SecretBytes.
                    return Ed25519PrivateKey.create(
                            Ed25519PublicKey.create(Ed25519Converters.VARIANTS.fromProto(keyProto.outputPrefix), ByteSequence.copyOf(publicKey.getKeyValue().OooOooO()), keyProto.idRequirement),
                            new SecretBytes(ByteSequence.copyOf(segment.getKeyValue().OooOooO()))
                    );
                } catch (InvalidProtocolBufferException e) {
                    // The parse error is replaced here, so its cause is not kept.
                    throw new GeneralSecurityException("Parsing Ed25519PrivateKey failed");
                }
            default:
                // As in the Ed25519 branch, a wrong URL throws before the try and so is not
                // converted by the catch below.
                if (!keyProto.typeUrl.equals("type.googleapis.com/google.crypto.tink.RsaSsaPssPrivateKey")) {
                    throw new IllegalArgumentException("Wrong type URL in call to RsaSsaPssProtoSerialization.parsePrivateKey: " + keyProto.typeUrl);
                }
                try {
                    RsaSsaPssPrivateKeyProto proto = RsaSsaPssPrivateKeyProto.parseFrom(keyProto.value, OooOOOo_2.OooO00o());
                    if (proto.getVersion() != 0) {
                        throw new GeneralSecurityException("Only version 0 keys are accepted");
                    }
                    RsaSsaPssPublicKeyProto pub = proto.getPublicKey();
                    if (pub.getVersion() != 0) {
                        throw new GeneralSecurityException("Only version 0 keys are accepted");
                    }
                    BigInteger mod = BigIntegers.fromBytes(pub.getN().OooOooO());
                    // The modulus size is the bit length of the parsed modulus, so a 2048-bit n
                    // gives 2048.
                    int modLen = mod.bitLength();
                    BigInteger exp = BigIntegers.fromBytes(pub.getE().OooOooO());
                    RsaSsaPssParameters.Builder pubBuilder = RsaSsaPssParameters.builder();
                    // Hash types and salt length come from the public key's params, and the
                    // variant comes from the serialized key's output prefix.
                    pubBuilder.sigHashType = RsaSsaPssConverters.HASH_TYPES.fromProto(pub.getParams().getSigHash());
                    pubBuilder.mgf1HashType = RsaSsaPssConverters.HASH_TYPES.fromProto(pub.getParams().getMgf1Hash());
                    pubBuilder.publicExponent = exp;
                    pubBuilder.modulusSizeBits = modLen;
                    pubBuilder.setSaltLengthBytes(pub.getParams().getSaltLength());
                    pubBuilder.variant = RsaSsaPssConverters.VARIANTS.fromProto(keyProto.outputPrefix);
                    RsaSsaPssParameters parameters = pubBuilder.build();
                    RsaSsaPssPublicKey.Builder pubKeyBuilder = new RsaSsaPssPublicKey.Builder();
                    pubKeyBuilder.parameters = parameters;
                    pubKeyBuilder.modulus = mod;
                    pubKeyBuilder.idRequirement = keyProto.idRequirement;
                    RsaSsaPssPublicKey publicKey = pubKeyBuilder.build();
                    RsaSsaPssPrivateKey.Builder privBuilder = new RsaSsaPssPrivateKey.Builder();
                    privBuilder.d = null;
                    privBuilder.p = null;
                    privBuilder.q = null;
                    privBuilder.dP = null;
                    privBuilder.dQ = null;
                    privBuilder.qInv = null;
                    privBuilder.publicKey = publicKey;
                    // The six private values all come from the proto, with qInv taken from its Crt
                    // field.
                    privBuilder.p = RsaSsaPssConverters.toSecretInteger(proto.getP());
                    privBuilder.q = RsaSsaPssConverters.toSecretInteger(proto.getQ());
                    privBuilder.d = RsaSsaPssConverters.toSecretInteger(proto.getD());
                    privBuilder.dP = RsaSsaPssConverters.toSecretInteger(proto.getDp());
                    privBuilder.dQ = RsaSsaPssConverters.toSecretInteger(proto.getDq());
                    privBuilder.qInv = RsaSsaPssConverters.toSecretInteger(proto.getCrt());
                    return privBuilder.build();
                } catch (InvalidProtocolBufferException | IllegalArgumentException e2) {
                    // Any IllegalArgumentException raised inside the try, as well as a protobuf
                    // parse failure, ends up here as GeneralSecurityException.
                    throw new GeneralSecurityException("Parsing RsaSsaPssPrivateKey failed");
                }
        }
    }

    @Override
    public Object OooO0o(JsonReader reader) throws IOException {
        // Reads exactly one JSON object. Unknown names are skipped, and fields that never appear
        // keep whatever the builder started with.
        BinaryImage.Builder builder = new BinaryImage.Builder(0);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "baseAddress":
                    builder.setBaseAddress(reader.nextLong());
                    break;
                case "size":
                    builder.setSize(reader.nextLong());
                    break;
                case "name":
                    builder.setName(reader.nextString());
                    break;
                case "uuid":
                    // Flag 2 is Base64.NO_WRAP; the decoded bytes become the uuid string in
                    // IndicationNodeFactory.CHARSET.
                    byte[] ascii = Base64.decode(reader.nextString(), 2);
                    builder.uuid = new String(ascii, IndicationNodeFactory.CHARSET);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return builder.build();
    }

    // Restores the object from a Bundle
    @Override
    public OooO0o_2 OooO0oo(Bundle bundle) {
        // The nested bundle is required: if it is missing, getClass() throws NullPointerException.
        Bundle groupBundle = bundle.getBundle(OooOoo_2.OooO00o_2.Oooo0o);
        groupBundle.getClass();
        RemoteScreenKt go = (RemoteScreenKt) RemoteScreenKt.CREATOR.fromBundle(groupBundle);
        int[] extra = bundle.getIntArray(OooOoo_2.OooO00o_2.Oooo0oO);
        // Missing arrays default to zero-filled arrays sized to the group; for example, length 3
        // gives {0,0,0} and {false,false,false}. The boolean defaults to false.
        int[] coords = Defaults.firstNonNull(extra, new int[go.length]);
        boolean[] flags = Defaults.firstNonNull(bundle.getBooleanArray(OooOoo_2.OooO00o_2.Oooo0oo), new boolean[go.length]);
        boolean x = bundle.getBoolean(OooOoo_2.OooO00o_2.Oooo, false);
        return new OooOoo_2.OooO00o_2(go, x, coords, flags);
    }

    // Native pointer getter per type
    @Override
    public Object call(long handle) {
        // Mode 16 passes the handle to MediaStreamTrack; any other mode passes it to RtpSender.
        switch (this.Oooo00o) {
            case 16:
                return MediaStreamTrack.OooO0OO(handle);
            default:
                return RtpSender.OooO0o0(handle);
        }
    }

    // Native deletion
    @Override
    public void dispose(long nativeHandle) {
        // Every mode disposes the handle through PeerConnectionFactory.
        PeerConnectionFactory.OooO0o0(nativeHandle);
    }

    @Override
    public boolean evaluate(int p0, int p1, int p2, int p3, int p4) {
        // Returns false for any five arguments.
        return false;
    }


    @Override
    public void invoke(Object obj) {
        // Each case only casts the listener and null-checks it with getClass(). Modes 1 and 2
        // expect an AudioEventListener; all other modes expect a SessionListener.
        switch (this.Oooo00o) {
            case 1:
                ((AudioEventListener) obj).getClass();
                break;
            case 2:
                ((AudioEventListener) obj).getClass();
                break;
            case 8:
                ((SessionListener) obj).getClass();
                break;
            default:
                ((SessionListener) obj).getClass();
                break;
        }
    }

    @Override
    public void onFailure(Exception e) {
        // Forwards the failure to AppReviewUtil.
        AppReviewUtil.onInAppReviewFlowFailed(e);
    }

    public OooO0o0_2(int val, Object first, Object second) {
        // Only the mode is kept; the two extra arguments are not stored.
        this.Oooo00o = val;
    }

    public OooO0o0_2(SessionListener.EventInfo eventInfo, String name, long first, long second) {
        // Fixes the mode at 8 and keeps none of the arguments.
        this.Oooo00o = 8;
    }
}
