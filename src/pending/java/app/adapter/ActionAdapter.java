/*
 * Implements several callback interfaces from media, crypto, WebRTC and stream code in one object,
 * with the final int kind, fixed at construction, choosing the branch inside methods that have
 * more than one behaviour. serializeKey turns an ECDSA private key (kind 19) or an RSA PKCS#1
 * private key (any other kind) into a protobuf key serialization, and constructPrimitive loads an
 * ECDSA private key and checks the FIPS setting before returning a signer. OooO0oo rebuilds rating
 * or track-group objects from a Bundle, call hands a native pointer to a WebRTC factory, and
 * invoke reports a release timeout to a player listener for kind 6 and otherwise only checks its
 * argument's type. The static helpers are independent of kind and of any instance state.
 */
package app.adapter;

import android.os.Bundle;

import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.ExoTimeoutException;

import com.connectsdk.core.Util;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;
import com.mbridge.msdk.foundation.same.report.l;
import com.vungle.ads.internal.util.n;
import com.vungle.ads.internal.util.o;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.Provider;
import java.security.interfaces.ECPrivateKey;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPrivateKeySpec;
import java.util.ArrayList;

import org.webrtc.DtmfSender;
import org.webrtc.NativeLifecycleLock;
import org.webrtc.RtpTransceiver;

/**
 * Shared implementation of several callback interfaces; the behaviour of each
 * callback is chosen by {@code kind}.
 */
public final class ActionAdapter
        implements mediacommon.ListenerSet.Event,
        extractor.ExtractorsFactory,
        events.EventSource.Event,
        com.google.android.exoplayer2.OooO0o_2.OooO00o_2,
        playerutil.ListenerSet.Event,
        crypto.PrimitiveConstructor.ConstructionFunction,
        crypto.KeySerializer.SerializationFunction,
        n,
        NativeLifecycleLock.NativePointerCallable
 {

    /** Selects which sub-type this instance serves. */
    public final int kind;

    /**
     * The kind passed here decides which switch branch every later call takes, because no method
     * can change it afterwards.
     */
    public ActionAdapter(int kind) {
        this.kind = kind;
    }

    /** Maps an index from 1 to 24 to its code. */
    public static int mapKindToId(int kind) {
        // A fixed lookup with no arithmetic between input and output: for example kind 3 returns
        // 128 and kind 24 returns 162, and any value outside 1 to 24 reaches the default branch.
        switch (kind) {
            case 1:  return 0;
            case 2:  return 16;
            case 3:  return 128;
            case 4:  return 129;
            case 5:  return 130;
            case 6:  return 131;
            case 7:  return 135;
            case 8:  return 137;
            case 9:  return 140;
            case 10: return 143;
            case 11: return 144;
            case 12: return 145;
            case 13: return 146;
            case 14: return 149;
            case 15: return 151;
            case 16: return 153;
            case 17: return 154;
            case 18: return 155;
            case 19: return 156;
            case 20: return 157;
            case 21: return 158;
            case 22: return 159;
            case 23: return 161;
            case 24: return 162;
            default: throw null;
        }
    }

    /**
     * Kinds 1 to 3 give false and kinds 4 and 5 give true; any other value reaches the default
     * branch instead of returning.
     */
    public static boolean isAllowedKind(int kind) {
        switch (kind) {
            case 1:
            case 2:
            case 3:
                return false;
            case 4:
            case 5:
                return true;
            default: throw null;
        }
    }

    /** Builds a {@code l} through its builder. */
    public static l createReportInfo(String type) {
        // The type string is passed to the builder's constructor, and the builder's a() produces
        // the finished object.
        return new l.b(type).a();
    }

    /** Compares two longs as unsigned values. */
    public static int compareUnsigned(long l, long r) {
        // XOR with Long.MIN_VALUE flips only the sign bit, which maps unsigned order onto signed
        // order. For example, l = -1 (all bits set, unsigned 2^64-1) becomes Long.MAX_VALUE and r
        // = 1 becomes Long.MIN_VALUE + 1, so the result is positive and l ranks above r.
        return Long.compare(l ^ Long.MIN_VALUE, r ^ Long.MIN_VALUE);
    }

    /** Concatenates the class name of {@code receiver} with {@code suffix}. */
    public static String typeNameWith(Number receiver, String suffix) {
        // Calls getClass on receiver, so a null receiver throws NullPointerException before the
        // concatenation runs.
        return receiver.getClass().getName().concat(suffix);
    }

    /** Posts a {@link ServiceCommandError} built from the arguments to {@code listener}. */
    public static void postServiceError(int code, String message, Object data,
                                        ResponseListener listener) {
        ServiceCommandError err =
                new ServiceCommandError(code, message, data);
        // The error is handed to Util.postError rather than passed to the listener directly, so
        // delivery follows whatever threading Util.postError uses.
        Util.postError(listener, err);
    }

    /**
     * Ignores kind, so every instance builds an ECDSA signer here; keyFormat must be an
     * EcdsaPrivateKey or the cast throws ClassCastException.
     */
    @Override
    public Object constructPrimitive(key.Key keyFormat)
            throws GeneralSecurityException {
        signature.EcdsaPrivateKey typedKeyFormat = (signature.EcdsaPrivateKey) keyFormat;
        // A null result means no preferred provider is registered, which selects the
        // engine-factory path when the KeyFactory is chosen below.
        Provider provider = crypto.SecurityProviders.providerOrNull();
        subtle.HashType hashType =
            conversion.EcdsaProtoSerialization.HASH_TYPE_CONVERTER.convert(
                typedKeyFormat.publicKey.parameters.hashType);
        crypto.EnumConverter<
                    subtle.EllipticCurves.EcdsaEncoding,
                    signature.EcdsaParameters.SignatureEncoding>
                encodingConverter = conversion.EcdsaProtoSerialization.ENCODING_CONVERTER;
        signature.EcdsaPublicKey publicKey = typedKeyFormat.publicKey;
        subtle.EllipticCurves.EcdsaEncoding encoding =
            encodingConverter.convert(publicKey.parameters.signatureEncoding);
        crypto.EnumConverter<
                    subtle.EllipticCurves.CurveType,
                    signature.EcdsaParameters.CurveType>
                curveConverter = conversion.EcdsaProtoSerialization.CURVE_TYPE_CONVERTER;
        signature.EcdsaParameters parameters = publicKey.parameters;
        // The curve enum from the key's parameters is converted to the subtle curve type and then
        // expanded into a full JCA ECParameterSpec.
        ECParameterSpec spec =
            subtle.EllipticCurves.getCurveSpec(
                curveConverter.convert(parameters.curveType));
        BigInteger privateValue = (BigInteger) typedKeyFormat.privateValue.value;
        ECPrivateKeySpec privateKeySpec = new ECPrivateKeySpec(privateValue, spec);
        // Generating the private key runs before the FIPS check, so a private value that does not
        // fit the curve fails here before any compatibility error can be raised.
        ECPrivateKey privKey = (ECPrivateKey) (provider != null
                ? KeyFactory.getInstance("EC", provider)
                : (KeyFactory) subtle.EngineFactory.KEY_FACTORY.engine.getInstance("EC"))
                .generatePrivate(privateKeySpec);
        typedKeyFormat.getParameters().getCurveType();
        signature.EcdsaParameters.Variant legacyVariant = signature.EcdsaParameters.Variant.LEGACY;
        parameters.variant.equals(legacyVariant);
        conversion.EcdsaSigner signer = new conversion.EcdsaSigner();
        // When the compatibility check fails, a GeneralSecurityException is thrown and no signer
        // is returned, even though the key has already been loaded.
        if (!fips.FipsUtil.AlgorithmCompatibility.ALGORITHM_REQUIRES_BORINGCRYPTO.isCompatible()) {
            throw new GeneralSecurityException(
                "Can not use ECDSA in FIPS-mode, as BoringCrypto is not available.");
        }
        // Rejects hash types that the validator does not allow for signatures, throwing before the
        // signer is returned.
        subtle.Validators.validateSignatureHash(hashType);
        new StringBuilder().append(hashType).append("withECDSA");
        return signer;
    }

    @Override
    public crypto.ProtoKeySerialization
            serializeKey(key.Key keyFormat)
            throws GeneralSecurityException {
        // Kind 19 selects ECDSA serialization, and every other kind falls to the RSA PKCS#1
        // branch, so the key passed in must match the instance's kind or the cast throws.
        switch (kind) {
            case 19: {
        signature.EcdsaPrivateKey typedKeyFormat = (signature.EcdsaPrivateKey) keyFormat;
        // The encoding length depends only on the curve type, so every private value on one curve
        // is written with the same byte count.
        int encodingLength =
            conversion.EcdsaKeyProtos.encodingLength(
                typedKeyFormat.publicKey.parameters.curveType);
        com.google.crypto.tink.shaded.protobuf.OooOo_2.OooO00o_2 keyBuilder =
            proto.EcdsaPrivateKeyProto.newBuilder();
        signature.EcdsaPublicKey publicKey = typedKeyFormat.publicKey;
        proto.EcdsaPublicKeyProto publicKeyProto =
            conversion.EcdsaKeyProtos.toProtoPublicKey(publicKey);
        // keyBuilder.OooO0o() precedes each write into keyBuilder.Oooo0 in both branches; every
        // setter below follows that same order.
        keyBuilder.OooO0o();
        proto.EcdsaPrivateKeyProto.setPublicKey(
            (proto.EcdsaPrivateKeyProto) keyBuilder.Oooo0, publicKeyProto);
        // Writes the private scalar as exactly encodingLength bytes, so the stored size is set by
        // the curve rather than by how large the integer happens to be.
        byte[] encoded =
            crypto.BigIntegers.toFixedLengthBytes(
                (BigInteger) typedKeyFormat.privateValue.value, encodingLength);
        com.google.crypto.tink.shaded.protobuf.OooO_2.OooO0oO_2 keyValue =
            com.google.crypto.tink.shaded.protobuf.OooO_2.OooOOo0(0, encoded.length, encoded);
        keyBuilder.OooO0o();
        proto.EcdsaPrivateKeyProto.setKeyValue(
            (proto.EcdsaPrivateKeyProto) keyBuilder.Oooo0, keyValue);
        // The type URL, the ASYMMETRIC_PRIVATE material type, an output prefix derived from the
        // parameters' variant and the key's id requirement are bundled with the serialized proto
        // bytes.
        return crypto.ProtoKeySerialization.create(
            "type.googleapis.com/google.crypto.tink.EcdsaPrivateKey",
            ((proto.EcdsaPrivateKeyProto) keyBuilder.OooO0O0()).toByteString(),
            proto.KeyData.KeyMaterialType.ASYMMETRIC_PRIVATE,
            conversion.EcdsaKeyProtos.toOutputPrefixType(publicKey.parameters.variant),
            typedKeyFormat.getIdRequirement());
            }
    default: {
        // Any kind other than 19 arrives here, so keyFormat must be an RsaSsaPkcs1PrivateKey.
        signature.RsaSsaPkcs1PrivateKey typedKeyFormat = (signature.RsaSsaPkcs1PrivateKey) keyFormat;
        com.google.crypto.tink.shaded.protobuf.OooOo_2.OooO00o_2 keyBuilder =
            proto.RsaSsaPkcs1PrivateKeyProto.newBuilder();
        keyBuilder.OooO0o();
        // The version field is set before any key material is written into the builder.
        proto.RsaSsaPkcs1PrivateKeyProto.setDefaultVersion(
            (proto.RsaSsaPkcs1PrivateKeyProto) keyBuilder.Oooo0);
        proto.RsaSsaPkcs1PublicKeyProto publicKey =
            conversion.RsaSsaPkcs1KeyProtos.toProtoPublicKey(
                typedKeyFormat.publicKey);
        keyBuilder.OooO0o();
        proto.RsaSsaPkcs1PrivateKeyProto.setPublicKey(
            (proto.RsaSsaPkcs1PrivateKeyProto) keyBuilder.Oooo0, publicKey);
        // Each CRT component (p, q, d, dp, dq, crt) goes through the same encodeBigInteger
        // conversion before its setter runs, so all six are stored in one format.
        com.google.crypto.tink.shaded.protobuf.OooO_2.OooO0oO_2 primeP =
            conversion.RsaSsaPkcs1KeyProtos.encodeBigInteger(
                (BigInteger) typedKeyFormat.primeP.value);
        keyBuilder.OooO0o();
        proto.RsaSsaPkcs1PrivateKeyProto.setP(
            (proto.RsaSsaPkcs1PrivateKeyProto) keyBuilder.Oooo0, primeP);
        com.google.crypto.tink.shaded.protobuf.OooO_2.OooO0oO_2 primeQ =
            conversion.RsaSsaPkcs1KeyProtos.encodeBigInteger(
                (BigInteger) typedKeyFormat.primeQ.value);
        keyBuilder.OooO0o();
        proto.RsaSsaPkcs1PrivateKeyProto.setQ(
            (proto.RsaSsaPkcs1PrivateKeyProto) keyBuilder.Oooo0, primeQ);
        com.google.crypto.tink.shaded.protobuf.OooO_2.OooO0oO_2 privateExponent =
            conversion.RsaSsaPkcs1KeyProtos.encodeBigInteger(
                (BigInteger) typedKeyFormat.privateExponent.value);
        keyBuilder.OooO0o();
        proto.RsaSsaPkcs1PrivateKeyProto.setD(
            (proto.RsaSsaPkcs1PrivateKeyProto) keyBuilder.Oooo0, privateExponent);
        com.google.crypto.tink.shaded.protobuf.OooO_2.OooO0oO_2 primeExponentP =
            conversion.RsaSsaPkcs1KeyProtos.encodeBigInteger(
                (BigInteger) typedKeyFormat.primeExponentP.value);
        keyBuilder.OooO0o();
        proto.RsaSsaPkcs1PrivateKeyProto.setDp(
            (proto.RsaSsaPkcs1PrivateKeyProto) keyBuilder.Oooo0, primeExponentP);
        com.google.crypto.tink.shaded.protobuf.OooO_2.OooO0oO_2 primeExponentQ =
            conversion.RsaSsaPkcs1KeyProtos.encodeBigInteger(
                (BigInteger) typedKeyFormat.primeExponentQ.value);
        keyBuilder.OooO0o();
        proto.RsaSsaPkcs1PrivateKeyProto.setDq(
            (proto.RsaSsaPkcs1PrivateKeyProto) keyBuilder.Oooo0, primeExponentQ);
        com.google.crypto.tink.shaded.protobuf.OooO_2.OooO0oO_2 crtCoefficient =
            conversion.RsaSsaPkcs1KeyProtos.encodeBigInteger(
                (BigInteger) typedKeyFormat.crtCoefficient.value);
        keyBuilder.OooO0o();
        proto.RsaSsaPkcs1PrivateKeyProto.setCrt(
            (proto.RsaSsaPkcs1PrivateKeyProto) keyBuilder.Oooo0, crtCoefficient);
        // OooO0O0() produces the finished proto from the builder; it runs only after all six
        // private components and the public key have been set.
        com.google.crypto.tink.shaded.protobuf.OooO_2.OooO0oO_2 key =
            ((proto.RsaSsaPkcs1PrivateKeyProto) keyBuilder.OooO0O0()).toByteString();
        proto.KeyData.KeyMaterialType materialType = proto.KeyData.KeyMaterialType.ASYMMETRIC_PRIVATE;
        signature.RsaSsaPkcs1Parameters.Variant variant = typedKeyFormat.publicKey.parameters.variant;
        // Mirrors the ECDSA branch, except that the output prefix comes from
        // OUTPUT_PREFIX_CONVERTER applied to the public key's variant.
        return crypto.ProtoKeySerialization.create(
            "type.googleapis.com/google.crypto.tink.RsaSsaPkcs1PrivateKey",
            key,
            materialType,
            conversion.RsaSsaPkcs1KeyProtos.OUTPUT_PREFIX_CONVERTER.convert(variant),
            typedKeyFormat.getIdRequirement());
    }
        }
    }

    @Override
    public void dispatchTo(events.EventSource.Listener listener, events.EventSource connectivityState) {
        // Forwards the event source straight to the listener, with no filtering and no dependence
        // on kind.
        listener.onEvent(connectivityState);
    }

    @Override
    public com.google.android.exoplayer2.OooO0o_2 OooO0oo(Bundle bundle) {
        // Kind 11 and kind 12 read rating fields, and any other kind rebuilds a TrackGroup from
        // the bundle.
        switch (kind) {
            case 11: {
                // The stored type field must equal 0, and a missing field reads as -1, so a bundle
                // without that field fails this argument check.
                playerutil.Assertions.checkArgument(
                    bundle.getInt(com.google.android.exoplayer2.OooOo0o_2.Oooo00o, -1) == 0);
                // When the Oooo0o0 flag is absent or false, the no-argument constructor is used;
                // otherwise the Oooo0o boolean is passed in.
                return bundle.getBoolean(com.google.android.exoplayer2.OooOOO_2.Oooo0o0, false)
                    ? new com.google.android.exoplayer2.OooOOO_2(
                        bundle.getBoolean(com.google.android.exoplayer2.OooOOO_2.Oooo0o, false))
                    : new com.google.android.exoplayer2.OooOOO_2();
            }
            case 12: {
                int ratingType = bundle.getInt(com.google.android.exoplayer2.OooOo0o_2.Oooo00o, -1);
                // A missing type field reads as -1, so it falls into the default branch and throws
                // IllegalArgumentException with the unknown value in the message.
                switch (ratingType) {
                    case 0:
                        return com.google.android.exoplayer2.OooOOO_2.Oooo0oO.OooO0oo(bundle);
                    case 1:
                        return com.google.android.exoplayer2.OooOOoo_2.Oooo0o0.OooO0oo(bundle);
                    case 2:
                        return com.google.android.exoplayer2.OooOoO0_2.Oooo0oO.OooO0oo(bundle);
                    case 3:
                        return com.google.android.exoplayer2.OooOoOO_2.Oooo0oO.OooO0oo(bundle);
                    default:
                        throw new IllegalArgumentException(
                            dramerex.OoooOoo_2.OooO0o0(ratingType, "Unknown RatingType: "));
                }
            }
            default: {
                ArrayList trackGroupList =
                    bundle.getParcelableArrayList(source.TrackGroup.FIELD_FORMATS);
                com.google.common.collect.OooO0o_2 trackGroups;
                // A missing formats list produces an empty collection instead of failing, so the
                // result is a TrackGroup with no formats.
                if (trackGroupList == null) {
                    com.google.common.collect.OooO0oO_2.OooO0O0_2 emptyIterator =
                        com.google.common.collect.OooO0oO_2.Oooo0;
                    trackGroups = com.google.common.collect.OooOOO_2.Oooo0o0;
                } else {
                    trackGroups = playerutil.BundleableUtil.fromBundleList(
                        com.google.android.exoplayer2.OooOOO0_2.o0000O, trackGroupList);
                }
                // A missing id becomes an empty string rather than null.
                String adsId = bundle.getString(source.TrackGroup.FIELD_ID, "");
                return new source.TrackGroup(
                    adsId,
                    (com.google.android.exoplayer2.OooOOO0_2[]) trackGroups.toArray(
                        new com.google.android.exoplayer2.OooOOO0_2[0]));
            }
        }
    }

    @Override
    public ObjectInputStream a(InputStream inputStream)
            throws IOException {
        // The stream is handed unchanged to o.a, which builds the ObjectInputStream.
        return o.a(inputStream);
    }

    @Override
    public Object call(long s2ApiCtx) {
        // Kind 23 sends the native pointer to DtmfSender, and every other kind sends it to
        // RtpTransceiver.
        switch (kind) {
            case 23:
                return DtmfSender.OooO00o(s2ApiCtx);
            default:
                return RtpTransceiver.OooO(s2ApiCtx);
        }
    }

    @Override
    public extractor.Extractor[] createExtractors() {
        // A new single-element array is created on each call, so callers never share one extractor
        // instance.
        return new extractor.Extractor[] {
            new formats.StreamExtractor()
        };
    }

    @Override
    public void invoke(Object openMeasurementSession) {
        // Every branch except kind 6 only casts its argument and calls getClass, so a wrong type
        // throws ClassCastException and null throws NullPointerException, and nothing else
        // happens.
        switch (kind) {
            case 3: {
                ((mediaanalytics.MediaAnalyticsListener) openMeasurementSession).getClass();
                return;
            }
            case 4: {
                ((mediaanalytics.MediaAnalyticsListener) openMeasurementSession).getClass();
                return;
            }
            case 5: {
                ((mediaanalytics.MediaAnalyticsListener) openMeasurementSession).getClass();
                return;
            }
            case 6: {
                // Reports a release timeout to the player listener.
                player.Player.Listener listener =
                    (player.Player.Listener) openMeasurementSession;
                int stateValue = androidx.media3.exoplayer.OooO0o0_2.ooOO;
                ExoTimeoutException te = new ExoTimeoutException(
                    "Player release timed out.");
                // The timeout is wrapped in an ExoPlaybackException with type 2 and error code
                // 1003 and delivered through onPlayerError on the calling thread.
                listener.onPlayerError(new ExoPlaybackException(2, te, 1003));
                return;
            }
            case 13: {
                ((analytics.AnalyticsListener) openMeasurementSession).getClass();
                return;
            }
            case 14: {
                ((analytics.AnalyticsListener) openMeasurementSession).getClass();
                return;
            }
            case 15: {
                ((analytics.AnalyticsListener) openMeasurementSession).getClass();
                return;
            }
            // Kinds not listed above, kind 16 among them, expect an AnalyticsListener here.
            default: {
                ((analytics.AnalyticsListener) openMeasurementSession).getClass();
                return;
            }
        }
    }

    /**
     * Sets kind to 14 whatever kind is passed, so invoke takes the analytics-listener branch for
     * this instance.
     */
    public ActionAdapter(int kind, long value, analytics.AnalyticsListener.EventTime eventTime) {
        this.kind = 14;
    }

    /**
     * Only kind is recorded from the arguments.
     */
    public ActionAdapter(int kind, Object first, Object second) {
        this.kind = kind;
    }

    /**
     * Fixes kind at 4, one of the media-analytics branches in invoke.
     */
    public ActionAdapter(mediaanalytics.MediaAnalyticsListener.EventTime eventTime, int value) {
        this.kind = 4;
    }

    /**
     * Fixes kind at 3, one of the media-analytics branches in invoke.
     */
    public ActionAdapter(mediaanalytics.MediaAnalyticsListener.EventTime eventTime, long value) {
        this.kind = 3;
    }

    /**
     * Fixes kind at 13, one of the analytics-listener branches in invoke.
     */
    public ActionAdapter(analytics.AnalyticsListener.EventTime eventTime,
                         com.google.android.exoplayer2.OooOOOO_2 format, int value) {
        this.kind = 13;
    }
}
