/*
 * Puts many unrelated callbacks behind one class, with the kind field choosing what several of
 * them do. parseParameters and parseKey turn serialized Tink key templates and keys into parameter
 * and key objects. They check the type URL first and, for keys, the proto version after parsing;
 * kind 22 and kinds 24 to 26 pick specific key types, and any other kind falls to a default type.
 * OooOO0 rebuilds one of two objects from a Bundle, and invoke checks a listener's type, both
 * again chosen by kind. The static helpers ignore kind and need no instance.
 */
package dramerex;

import android.os.Bundle;
import android.util.JsonReader;

import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.gms.internal.gtm.zzto;
import com.google.android.gms.internal.measurement.zzada;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.mbridge.msdk.foundation.tools.q0;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.spec.ECPoint;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ProtoKeyDispatcher implements
        listeners.ListenerRegistry.Event,
        androidx.media3.exoplayer.drm.OooO0O0_2.OooO0O0_3,
        com.chartboost.sdk.impl.yg,
        com.google.android.exoplayer2.OooO0o_2.OooO00o_2,
        mediautil.ListenerQueue.Event,
        MediaCodecUtil.OooO0o0_2,
        crypto.ListenerHost.Listener.Callback,
        serialization.ParametersParser.ParseFunction,
        serialization.KeyParser.ParseFunction,
        serialization.PrimitiveConstructor.ConstructFunction,
        jsonio.JsonValueReader.Parser {

    // Selects which of the shared callbacks this instance performs.
    public final int kind;

    /**
     * kind is fixed for the life of the object and each switching method reads it on its own. For
     * example, kind 22 makes parseParameters read a KMS AEAD format, while parseKey, having no
     * case 22, treats the record as an RSA PKCS1 public key.
     */
    public ProtoKeyDispatcher(int kind) {
        this.kind = kind;
    }

    /**
     * Codes 1, 2 and 3 map to one less than themselves and 4 maps to -1; any other code, such as 0
     * or 5, reaches throw null and so throws NullPointerException.
     */
    public static int mapCode(int code) {
        if (code == 1) return 0;
        if (code == 2) return 1;
        if (code == 3) return 2;
        if (code == 4) return -1;
        throw null;
    }

    /**
     * The result is plain int addition of zzto.OooO0OO's value for tag and the two sizes, so a
     * very large total wraps around instead of failing.
     */
    public static int sumSerializedSizes(int tag, int tagSize, int fieldSize) {
        return zzto.OooO0OO(tag) + tagSize + fieldSize;
    }

    /**
     * The input is copied into a new HashMap before wrapping, so later changes to src do not show
     * in the result, and any put or remove on the result throws UnsupportedOperationException.
     */
    public static Map copyUnmodifiable(HashMap src) {
        return Collections.unmodifiableMap(new HashMap(src));
    }

    /**
     * Prefix and message are joined with no separator, so prefix "load: " and message "ok" give
     * "load: ok"; tag goes as the first argument to q0.a.
     */
    public static void logMessage(String prefix, String message, String tag) {
        q0.a(tag, new StringBuilder(prefix).append(message).toString());
    }

    /**
     * Same shape as sumSerializedSizes but through zzada.OooO0O0, with the same unchecked int
     * addition.
     */
    public static int sumVarintSizes(int v1, int v2, int v3) {
        return zzada.OooO0O0(v1) + v2 + v3;
    }

    /**
     * Aliases 1 to 9 map to one less each, so alias 5 returns 4. Alias 10 goes to
     * ProtoInternal.failUnrecognized, and any other alias ends in throw null, a
     * NullPointerException.
     */
    public static final int _getNumber(int alias) {
        int n;
        if (alias == 10) {
            ProtoInternal.failUnrecognized();
            throw null;
        }

        switch (alias) {
            case 1:
                n = 0;
                break;
            case 2:
                n = 1;
                break;
            case 3:
                n = 2;
                break;
            case 4:
                n = 3;
                break;
            case 5:
                n = 4;
                break;
            case 6:
                n = 5;
                break;
            case 7:
                n = 6;
                break;
            case 8:
                n = 7;
                break;
            case 9:
                n = 8;
                break;
            default:
                if (alias != 10) throw null;
                n = -1;
                break;
        }
        return n;
    }

    @Override
    public Object parseJson(JsonReader reader) {
        return jsonio.JsonValueReader.read(reader);
    }

    @Override
    public void setListener(crypto.ListenerHost.Listener listener) {
    }

    /**
     * Ranks a decoder by its name field OooO00o. Names starting with OMX.google or c2.android rank
     * 1, and the exact raw audio decoder name below ranks -1 only while Platform.SDK_INT is under
     * 26. Every other name ranks 0. For example "c2.android.mp3.decoder" gives 1 on any SDK, and
     * the raw audio name gives 0 from SDK 26 on.
     */
    @Override
    public int OooO0O0(Object decoder) {
        String name = ((com.google.android.exoplayer2.mediacodec.OooO0Oo_2) decoder).OooO00o;
        if (name.startsWith("OMX.google") || name.startsWith("c2.android")) {
            return 1;
        }
        if (mediautil.Platform.SDK_INT < 26 && name.equals("OMX.MTK.AUDIO.DECODER.RAW")) {
            return -1;
        }
        return 0;
    }

    /**
     * A wrong type URL raises IllegalArgumentException before any parsing, while a template value
     * that fails to parse is wrapped in GeneralSecurityException with the parse error kept as its
     * cause. The default case runs for every kind except 22, even though it is written first.
     */
    @Override
    public crypto.KeyParameters parseParameters(serialization.ParametersRecord p) throws GeneralSecurityException {
        switch (kind) {
            default: {
                protos.KeyTemplateProto key = p.template;
                if (!key.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.AesEaxKey")) {
                    throw new IllegalArgumentException("Wrong type URL in call to AesEaxProtoSerialization.parseParameters: " + key.getTypeUrl());
                }
                try {
                    protos.AesEaxKeyFormatProto proto = protos.AesEaxKeyFormatProto.parseFrom(key.getValue(),
                            com.google.crypto.tink.shaded.protobuf.OooOOOO_2.OooO00o());

                    // Key size comes from the format proto and IV size from its nested params. The
                    // tag size is left at the builder's default, and the variant follows the
                    // template's output prefix type.
                    aeadkeys.AesEaxParams.Builder builder = aeadkeys.AesEaxParams.builder();
                    builder.setKeySizeBytes(proto.getKeySize());
                    builder.setIvSizeBytes(proto.getParams().getIvSize());
                    builder.setDefaultTagSize();
                    builder.variant = aeadformats.AesEaxFormats.toVariant(key.getOutputPrefixType());
                    return builder.build();
                } catch (InvalidProtocolBufferException ex) {
                    throw new GeneralSecurityException("Parsing AesEaxParameters failed: ", ex);
                }
            }
            case 22: {
                protos.KeyTemplateProto rawKey = p.template;
                if (!rawKey.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.KmsAeadKey")) {
                    throw new IllegalArgumentException("Wrong type URL in call to LegacyKmsAeadProtoSerialization.parseParameters: " + rawKey.getTypeUrl());
                }
                try {
                    protos.KmsAeadKeyFormatProto format = protos.KmsAeadKeyFormatProto.parseFrom(rawKey.getValue(),
                            com.google.crypto.tink.shaded.protobuf.OooOOOO_2.OooO00o());
                    // Only the key URI and the output prefix variant are carried over from the
                    // template; nothing else in the format is read.
                    String keyUri = format.getKeyUri();

                    aeadkeys.KmsAeadParams.Variant variant = aeadkeys.KmsAeadVariants.fromOutputPrefix(rawKey.getOutputPrefixType());
                    return new aeadkeys.KmsAeadParams(keyUri, variant);
                } catch (InvalidProtocolBufferException ex) {
                    throw new GeneralSecurityException("Parsing KmsAeadKeyFormat failed: ", ex);
                }
            }
        }
    }

    @Override
    public keys.CryptoKey parseKey(serialization.KeyRecord p) throws GeneralSecurityException {
        // Kinds 24, 25 and 26 select ChaCha20Poly1305, XChaCha20Poly1305 and ECDSA public keys,
        // and every other kind parses an RSA PKCS1 public key. Each case rejects a mismatched type
        // URL with IllegalArgumentException, then parses p.value and refuses any proto whose
        // version is not 0.
        switch (kind) {
            case 24:
                if (!p.typeUrl.equals("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key")) {
                    throw new IllegalArgumentException("Wrong type URL in call to ChaCha20Poly1305ProtoSerialization.parseKey");
                }
                try {
                    protos.ChaChaKeyProto chachaKey = protos.ChaChaKeyProto.parseFrom(p.value,
                            com.google.crypto.tink.shaded.protobuf.OooOOOO_2.OooO00o());
                    // This GeneralSecurityException is thrown inside the try but is not caught by
                    // the InvalidProtocolBufferException handler, so it leaves with its own
                    // version message.
                    if (chachaKey.getVersion() != 0) {
                        throw new GeneralSecurityException("Only version 0 keys are accepted");
                    }
                    aeadkeys.ChaChaParams.Variant cb = aeadformats.ChaChaFormats.toVariant(p.outputPrefix);
                    byte[] raw = chachaKey.getKeyValue().OooOooO();
                    app.dispatch5.VimeoAdListener valuable = new app.dispatch5.VimeoAdListener(bytesutil.ByteArrays.copyOf(raw));
                    return aeadkeys.ChaChaKey.create(cb, valuable, p.idRequirement);
                } catch (InvalidProtocolBufferException ex) {
                    throw new GeneralSecurityException("Parsing ChaCha20Poly1305Key failed");
                }
            case 25:
                if (!p.typeUrl.equals("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key")) {
                    throw new IllegalArgumentException("Wrong type URL in call to XChaCha20Poly1305ProtoSerialization.parseKey");
                }
                try {
                    protos.XChaChaKeyProto xKey = protos.XChaChaKeyProto.parseFrom(p.value,
                            com.google.crypto.tink.shaded.protobuf.OooOOOO_2.OooO00o());
                    if (xKey.getVersion() != 0) {
                        throw new GeneralSecurityException("Only version 0 keys are accepted");
                    }
                    aeadkeys.XChaChaParams.Variant cb = aeadformats.XChaChaFormats.toVariant(p.outputPrefix);
                    byte[] raw = xKey.getKeyValue().OooOooO();
                    app.dispatch5.VimeoAdListener valuable = new app.dispatch5.VimeoAdListener(bytesutil.ByteArrays.copyOf(raw));
                    return aeadkeys.XChaChaKey.create(cb, valuable, p.idRequirement);
                } catch (InvalidProtocolBufferException ex) {
                    throw new GeneralSecurityException("Parsing XChaCha20Poly1305Key failed");
                }
            case 26:
                if (!p.typeUrl.equals("type.googleapis.com/google.crypto.tink.EcdsaPublicKey")) {
                    throw new IllegalArgumentException("Wrong type URL in call to EcdsaProtoSerialization.parsePublicKey: " + p.typeUrl);
                }
                // Unlike the two ChaCha cases, this handler also catches IllegalArgumentException,
                // so one raised by the format mappings or builders inside the try becomes
                // GeneralSecurityException. The type URL check above stays outside the try and
                // still throws IllegalArgumentException.
                try {
                    protos.EcdsaPublicKeyProto ecdsa = protos.EcdsaPublicKeyProto.parseFrom(p.value,
                            com.google.crypto.tink.shaded.protobuf.OooOOOO_2.OooO00o());
                    if (ecdsa.getVersion() != 0) {
                        throw new GeneralSecurityException("Only version 0 keys are accepted");
                    }
                    signature.EcdsaParams.Builder opts = signature.EcdsaParams.builder();
                    opts.hashType = signatureformats.EcdsaFormats.toHashType(ecdsa.getParams().getHashType());
                    opts.curveType = signatureformats.EcdsaFormats.toCurveType(ecdsa.getParams().getCurve());
                    opts.signatureEncoding = signatureformats.EcdsaFormats.toSignatureEncoding(ecdsa.getParams().getEncoding());
                    opts.variant = signatureformats.EcdsaFormats.toVariant(p.outputPrefix);

                    signature.EcdsaParams ec = opts.build();
                    signature.EcdsaPubKey.Builder safeBuilder = new signature.EcdsaPubKey.Builder();
                    safeBuilder.publicPoint = null;
                    safeBuilder.idRequirement = null;
                    safeBuilder.parameters = ec;
                    // The public point is built from the X and Y byte strings, each turned into a
                    // BigInteger by BigIntegerCodec.fromBytes, and p.idRequirement is carried over
                    // unchanged.
                    safeBuilder.publicPoint = new ECPoint(
                            serialization.BigIntegerCodec.fromBytes(ecdsa.getX().OooOooO()),
                            serialization.BigIntegerCodec.fromBytes(ecdsa.getY().OooOooO()));
                    safeBuilder.idRequirement = p.idRequirement;
                    return safeBuilder.build();
                } catch (InvalidProtocolBufferException | IllegalArgumentException ex) {
                    throw new GeneralSecurityException("Parsing EcdsaPublicKey failed");
                }
            default:
                if (!p.typeUrl.equals("type.googleapis.com/google.crypto.tink.RsaSsaPkcs1PublicKey")) {
                    throw new IllegalArgumentException("Wrong type URL in call to RsaSsaPkcs1ProtoSerialization.parsePublicKey: " + p.typeUrl);
                }
                try {
                    protos.RsaPkcs1PublicKeyProto proto = protos.RsaPkcs1PublicKeyProto.parseFrom(p.value,
                            com.google.crypto.tink.shaded.protobuf.OooOOOO_2.OooO00o());
                    if (proto.getVersion() != 0) {
                        throw new GeneralSecurityException("Only version 0 keys are accepted");
                    }
                    BigInteger modulus = serialization.BigIntegerCodec.fromBytes(proto.getN().OooOooO());
                    // The modulus size is not read from the proto but derived from the modulus
                    // itself: a modulus whose highest set bit is bit 2047 has bitLength 2048, so
                    // modulusSizeBits becomes 2048.
                    int modBits = modulus.bitLength();

                    signature.RsaPkcs1Params.Builder safeRsaBuilder = signature.RsaPkcs1Params.builder();
                    safeRsaBuilder.hashType = signatureformats.RsaPkcs1Formats.HASH_TYPES.fromProto(proto.getParams().getHashType());
                    safeRsaBuilder.publicExponent = serialization.BigIntegerCodec.fromBytes(proto.getE().OooOooO());
                    safeRsaBuilder.modulusSizeBits = modBits;
                    safeRsaBuilder.variant = signatureformats.RsaPkcs1Formats.VARIANTS.fromProto(p.outputPrefix);

                    signature.RsaPkcs1Params rsaParams = safeRsaBuilder.build();
                    signature.RsaPkcs1PubKey.Builder rsaB = new signature.RsaPkcs1PubKey.Builder();
                    rsaB.parameters = rsaParams;
                    rsaB.modulus = modulus;
                    rsaB.idRequirement = p.idRequirement;
                    return rsaB.build();
                } catch (InvalidProtocolBufferException | IllegalArgumentException ex) {
                    throw new GeneralSecurityException("Parsing RsaSsaPkcs1PublicKey failed");
                }
        }
    }

    @Override
    public com.google.android.exoplayer2.OooO0o_2 OooOO0(Bundle bundle) {
        // Kind 14 reads three longs and two floats from the bundle and builds an OooO0Oo_2 from
        // them. A missing long key reads as Long.MIN_VALUE + 1, and a missing float key as
        // -Float.MAX_VALUE. Every other kind builds a BundleRequest.
        switch (kind) {
            case 14:
                long start = bundle.getLong(com.google.android.exoplayer2.OooOOOO_2.OooO0Oo_2.Oooo, -9223372036854775807L);
                long offset = bundle.getLong(com.google.android.exoplayer2.OooOOOO_2.OooO0Oo_2.OoooO00, -9223372036854775807L);
                long limit = bundle.getLong(com.google.android.exoplayer2.OooOOOO_2.OooO0Oo_2.OoooO0, -9223372036854775807L);
                float offA = bundle.getFloat(com.google.android.exoplayer2.OooOOOO_2.OooO0Oo_2.OoooO0O, -3.4028235E38f);
                float offB = bundle.getFloat(com.google.android.exoplayer2.OooOOOO_2.OooO0Oo_2.OoooO, -3.4028235E38f);
                return new com.google.android.exoplayer2.OooOOOO_2.OooO0Oo_2(start, offset, limit, offA, offB);
            default:
                ArrayList<Bundle> trackList = bundle.getParcelableArrayList(mediatracks.BundleRequest.KEY_FORMATS);
                com.google.common.collect.OooO0o0_2 trackRedux;
                // A bundle without the formats list falls back to the shared collection
                // OooOOO0_2.Oooo0oO instead of passing null to fromBundleList.
                if (trackList == null) {
                    com.google.common.collect.OooO0o_2.OooO0O0_2 emptyIterator = com.google.common.collect.OooO0o_2.Oooo0OO;
                    trackRedux = com.google.common.collect.OooOOO0_2.Oooo0oO;
                } else {
                    trackRedux = mediautil.BundleLists.fromBundleList(com.google.android.exoplayer2.OooOOO0_2.o0000OO, trackList);
                }
                // getString with a default returns the empty string both for a missing id and for
                // one stored as null, so BundleRequest never gets a null group id.
                String groupId = bundle.getString(mediatracks.BundleRequest.KEY_ID, "");
                com.google.android.exoplayer2.OooOOO0_2[] tracks = (com.google.android.exoplayer2.OooOOO0_2[]) trackRedux
                        .toArray(new com.google.android.exoplayer2.OooOOO0_2[0]);
                return new mediatracks.BundleRequest(groupId, tracks);
        }
    }

    @Override
    public Object toKeyData(keys.CryptoKey key) throws GeneralSecurityException {
        // The key must be a LegacyKey. Access to its record is checked before the key manager for
        // its type URL is looked up and asked for a primitive from the raw value.
        serialization.KeyRecord p = ((serialization.LegacyKey) key).record;
        serialization.LegacyKey.checkAccess(p);

        crypto.KeyedPrimitive primitive = (crypto.KeyedPrimitive) serialization.KeyManagerRegistry.INSTANCE.getManager(
                        crypto.KeyedPrimitive.class, p.typeUrl)
                .getPrimitive(p.value);

        // The third argument is a single zero byte when the output prefix is LEGACY and an empty
        // array for every other prefix; it goes alongside the prefix from outputPrefixOf.
        return new signatureformats.LegacyPrefixedPrimitive(
                primitive,
                signatureformats.LegacyPrefixedPrimitive.outputPrefixOf(p),
                p.outputPrefix.equals(protos.OutputPrefixTypeProto.LEGACY)
                        ? new byte[] { 0 }
                        : new byte[0]);
    }

    @Override
    public boolean a() {
        return com.chartboost.sdk.impl.eh.h();
    }

    @Override
    public void invoke(Object source) {
        // Each case only casts source and calls getClass, so a source of the wrong listener type
        // throws ClassCastException and a null source throws NullPointerException. Kinds 8 to 11
        // expect a PlaybackListener, and all others expect a PlayerListener.
        switch (kind) {
            case 8:
                ((analytics.PlaybackListener) source).getClass();
                break;
            case 9:
                ((analytics.PlaybackListener) source).getClass();
                break;
            case 10:
                ((analytics.PlaybackListener) source).getClass();
                break;
            case 11:
                ((analytics.PlaybackListener) source).getClass();
                break;
            case 15:
                ((playerevents.PlayerListener) source).getClass();
                break;
            case 16:
                ((playerevents.PlayerListener) source).getClass();
                break;
            case 17:
                ((playerevents.PlayerListener) source).getClass();
                break;
            default:
                ((playerevents.PlayerListener) source).getClass();
                break;
        }
    }

    @Override
    public void release() {
    }

    /**
     * This form always sets kind 8, and the form taking a priority always sets kind 11; invoke
     * treats both as PlaybackListener cases.
     */
    public ProtoKeyDispatcher(int targetFlag, long startTime,
            analytics.PlaybackListener.EventInfo inner) {
        this.kind = 8;
    }

    public ProtoKeyDispatcher(int kind, Object first, Object second) {
        this.kind = kind;
    }

    public ProtoKeyDispatcher(Object first, Object second, int kind, Object third) {
        this.kind = kind;
    }

    public ProtoKeyDispatcher(analytics.PlaybackListener.EventInfo inner, int priority) {
        this.kind = 11;
    }
}
