/*
 * Turns Tink key objects and parameters into their protobuf serialized form, builds a self-checked
 * RSA PKCS#1 signer, restores ExoPlayer objects from Bundles, and supplies several small callbacks
 * and static helpers. One class implements many single-method interfaces, and the int `type` given
 * at construction picks the branch inside the methods that switch on it: serializeKey, fromBundle
 * and invoke. The other instance methods ignore `type`. The static helpers share no state with the
 * instances and can be called in any order.
 */
package dispatch;

import dramerex.yh1;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.JsonReader;

import com.bytedance.sdk.component.adexpress.dynamic.uq.fi_2;
import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Rating;
import com.google.android.exoplayer2.ThumbRating;
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.gms.internal.gtm.zzto;
import com.google.android.gms.internal.measurement.zzada;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.mbridge.msdk.foundation.controller.c;
import com.mbridge.msdk.setting.g;
import com.mbridge.msdk.setting.i;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.Provider;
import java.security.Signature;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.spec.RSAPrivateCrtKeySpec;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

/**
 * Each interface adds one callback, so one instance can be handed to any of these APIs. Only
 * `type` says which branch the switching callbacks run.
 */
public final class Dispatcher implements Interpolator, compat.EdgeResolver, easing.Easing.Function, pipeline.Stage.Dispatch, Bundleable.Creator, playerutil.ListenerSet.Event, keyinternal.ParametersSerializer.Function, keyinternal.KeySerializer.Function, keyinternal.PrimitiveConstructor.Function, jsonutil.JsonValueReader.ValueParser, MediaCodecUtil.ScoreProvider {

    // Selects which behaviour the shared methods run.
    public final int type;

    /**
     * The values the switches test are 23, 24 and 26 in serializeKey, 17 and 18 in fromBundle, and
     * 12, 13 and 19 in invoke. Any other value falls to that method's default branch, so an
     * unexpected type never throws at construction but may cast to the wrong class later.
     */
    public Dispatcher(int type) {
        this.type = type;
    }

    // The extra arguments are ignored.
    public Dispatcher(int type, Object first, Object second) {
        this.type = type;
    }

    /**
     * Maps both ends of the edge's segment through the segment's own map function. It also records
     * true only when the edge state is CROSSED.
     */
    @Override
    public final compat.ResolvedEdge resolve(compat.Edge edge) {
        return new compat.ResolvedEdge(edge.segment.map(edge.segment.start), edge.segment.map(edge.segment.end), edge.getState() == compat.EdgeState.CROSSED);
    }

    /**
     * Gives 1 to any codec whose name begins with "OMX.google" and 0 to all others. For example,
     * "OMX.google.aac.decoder" scores 1 and a name without that prefix scores 0.
     */
    @Override
    public final int getScore(Object obj) {
        return ((MediaCodecInfo) obj).name.startsWith("OMX.google") ? 1 : 0;
    }

    /**
     * Identity curve, so output equals input. For example, 0.25 gives 0.25, which makes progress
     * advance linearly.
     */
    @Override
    public final float interpolate(float timeUs) {
        return timeUs;
    }

    /**
     * Builds a KeyTemplate for AES-CMAC in three layers. The tag size goes into the params
     * message, the params and key size go into the key format, and the format's bytes become the
     * template value. A cast failure throws ClassCastException if parameters are not AES-CMAC.
     */
    @Override
    public final keyinternal.ProtoParametersSerialization serializeParameters(cryptoapi.Parameters parameters) throws GeneralSecurityException {
        mac.AesCmacParameters cmacParameters = (mac.AesCmacParameters) parameters;
        keyproto.KeyTemplate.Builder templateBuilder = keyproto.KeyTemplate.newBuilder();
        templateBuilder.setTypeUrl("type.googleapis.com/google.crypto.tink.AesCmacKey");
        GeneratedMessageLite.Builder formatBuilder = keyproto.AesCmacKeyFormat.newBuilder();
        GeneratedMessageLite.Builder paramsBuilder = keyproto.AesCmacParams.newBuilder();
        int tagSize = cmacParameters.tagSizeBytes;
        // A protobuf-lite builder may share its instance with a message it already built, so
        // copyOnWrite is called before every direct write to `instance`. Without it, an earlier
        // built message could be changed in place.
        paramsBuilder.copyOnWrite();
        keyproto.AesCmacParams.setTagSize((keyproto.AesCmacParams) paramsBuilder.instance, tagSize);
        keyproto.AesCmacParams params = (keyproto.AesCmacParams) paramsBuilder.build();
        formatBuilder.copyOnWrite();
        keyproto.AesCmacKeyFormat.setParams((keyproto.AesCmacKeyFormat) formatBuilder.instance, params);
        formatBuilder.copyOnWrite();
        keyproto.AesCmacKeyFormat.setKeySize((keyproto.AesCmacKeyFormat) formatBuilder.instance, cmacParameters.keySizeBytes);
        // The template value holds only the serialized format message. The type URL set above
        // tells readers how to parse those bytes.
        templateBuilder.setValue(((keyproto.AesCmacKeyFormat) formatBuilder.build()).toByteString());
        // The output prefix type comes from the parameters' variant, so a key made from this
        // template gets the prefix its variant requires.
        templateBuilder.setOutputPrefixType(macserial.AesCmacProtoSerialization.toProtoOutputPrefixType(cmacParameters.variant));
        return keyinternal.ProtoParametersSerialization.create(templateBuilder.build());
    }

    /**
     * Forwards the stage unchanged to the callback and adds no work of its own.
     */
    @Override
    public final void dispatch(pipeline.Stage.Callback callback, pipeline.Stage stage) {
        callback.onStage(stage);
    }

    /**
     * Serializes a private or remote key as its proto bytes, key type URL, material type, output
     * prefix type and ID requirement. The branch is chosen by `type`: 26 is ECDSA, 23 is legacy
     * KMS AEAD, 24 is AES-EAX, and any other value is RSA PKCS#1.
     */
    @Override
    public final keyinternal.ProtoKeySerialization serializeKey(keys.Key key) throws GeneralSecurityException {
        switch (this.type) {
            case 26:
                signaturekeys.EcdsaPrivateKey targetFormat = (signaturekeys.EcdsaPrivateKey) key;
                int curveId = signing.EcdsaProtoSerialization.encodingLength(targetFormat.publicKey.parameters.curveType);
                GeneratedMessageLite.Builder publicKeyNegotiationParamsBuilder = keyproto.EcdsaPrivateKey.newBuilder();
                signaturekeys.EcdsaPublicKey ecdsaPublicKey = targetFormat.publicKey;
                keyproto.EcdsaPublicKey protoPublicKey = signing.EcdsaProtoSerialization.toProtoPublicKey(ecdsaPublicKey);
                publicKeyNegotiationParamsBuilder.copyOnWrite();
                keyproto.EcdsaPrivateKey.setPublicKey((keyproto.EcdsaPrivateKey) publicKeyNegotiationParamsBuilder.instance, protoPublicKey);
                // The private scalar is written at the fixed width returned for the curve rather
                // than at its minimal BigInteger length. This way a value with leading zero bytes
                // still serializes to the same length.
                byte[] keyData = keyinternal.BigIntegerEncoding.toFixedLengthBytes((BigInteger) targetFormat.privateValue.value, curveId);
                com.google.crypto.tink.shaded.protobuf.OooO_2.OooO0o_2 byteString = com.google.crypto.tink.shaded.protobuf.OooO_2.OooOOo0(0, keyData.length, keyData);
                publicKeyNegotiationParamsBuilder.copyOnWrite();
                keyproto.EcdsaPrivateKey.setKeyValue((keyproto.EcdsaPrivateKey) publicKeyNegotiationParamsBuilder.instance, byteString);
                return keyinternal.ProtoKeySerialization.create("type.googleapis.com/google.crypto.tink.EcdsaPrivateKey", ((keyproto.EcdsaPrivateKey) publicKeyNegotiationParamsBuilder.build()).toByteString(), keyproto.KeyData.KeyMaterialType.ASYMMETRIC_PRIVATE, signing.EcdsaProtoSerialization.toProtoOutputPrefixType(ecdsaPublicKey.parameters.variant), targetFormat.getIdRequirementOrNull());
            // Java matches case labels regardless of where `default` sits, so only types other
            // than 23, 24 and 26 reach this RSA branch.
            default:
                // Every CRT component is written, not just the private exponent: d, p, q, dp, dq
                // and the coefficient. Each is encoded by the same encodeBigInteger helper, and
                // the public key is embedded as its own proto message.
                signaturekeys.RsaSsaPkcs1PrivateKey rsaPublicKey = (signaturekeys.RsaSsaPkcs1PrivateKey) key;
                GeneratedMessageLite.Builder rsaPublicKeyBuilder = keyproto.RsaSsaPkcs1PrivateKey.newBuilder();
                rsaPublicKeyBuilder.copyOnWrite();
                keyproto.RsaSsaPkcs1PrivateKey.setDefaultVersion((keyproto.RsaSsaPkcs1PrivateKey) rsaPublicKeyBuilder.instance);
                keyproto.RsaSsaPkcs1PublicKey exponent = signing.RsaSsaPkcs1ProtoSerialization.toProtoPublicKey(rsaPublicKey.publicKey);
                rsaPublicKeyBuilder.copyOnWrite();
                keyproto.RsaSsaPkcs1PrivateKey.setPublicKey((keyproto.RsaSsaPkcs1PrivateKey) rsaPublicKeyBuilder.instance, exponent);
                // The value held here is the private exponent, stored with setD. The local names
                // in this branch do not match what they hold, so go by the setter each value
                // reaches.
                com.google.crypto.tink.shaded.protobuf.OooO_2.OooO0o_2 modulus = signing.RsaSsaPkcs1ProtoSerialization.encodeBigInteger((BigInteger) rsaPublicKey.privateExponent.value);
                rsaPublicKeyBuilder.copyOnWrite();
                keyproto.RsaSsaPkcs1PrivateKey.setD((keyproto.RsaSsaPkcs1PrivateKey) rsaPublicKeyBuilder.instance, modulus);
                com.google.crypto.tink.shaded.protobuf.OooO_2.OooO0o_2 primeP = signing.RsaSsaPkcs1ProtoSerialization.encodeBigInteger((BigInteger) rsaPublicKey.primeP.value);
                rsaPublicKeyBuilder.copyOnWrite();
                keyproto.RsaSsaPkcs1PrivateKey.setP((keyproto.RsaSsaPkcs1PrivateKey) rsaPublicKeyBuilder.instance, primeP);
                com.google.crypto.tink.shaded.protobuf.OooO_2.OooO0o_2 primeQ = signing.RsaSsaPkcs1ProtoSerialization.encodeBigInteger((BigInteger) rsaPublicKey.primeQ.value);
                rsaPublicKeyBuilder.copyOnWrite();
                keyproto.RsaSsaPkcs1PrivateKey.setQ((keyproto.RsaSsaPkcs1PrivateKey) rsaPublicKeyBuilder.instance, primeQ);
                com.google.crypto.tink.shaded.protobuf.OooO_2.OooO0o_2 primeExponentP = signing.RsaSsaPkcs1ProtoSerialization.encodeBigInteger((BigInteger) rsaPublicKey.primeExponentP.value);
                rsaPublicKeyBuilder.copyOnWrite();
                keyproto.RsaSsaPkcs1PrivateKey.setDp((keyproto.RsaSsaPkcs1PrivateKey) rsaPublicKeyBuilder.instance, primeExponentP);
                com.google.crypto.tink.shaded.protobuf.OooO_2.OooO0o_2 primeExponentQ = signing.RsaSsaPkcs1ProtoSerialization.encodeBigInteger((BigInteger) rsaPublicKey.primeExponentQ.value);
                rsaPublicKeyBuilder.copyOnWrite();
                keyproto.RsaSsaPkcs1PrivateKey.setDq((keyproto.RsaSsaPkcs1PrivateKey) rsaPublicKeyBuilder.instance, primeExponentQ);
                com.google.crypto.tink.shaded.protobuf.OooO_2.OooO0o_2 crtCoefficient = signing.RsaSsaPkcs1ProtoSerialization.encodeBigInteger((BigInteger) rsaPublicKey.crtCoefficient.value);
                rsaPublicKeyBuilder.copyOnWrite();
                keyproto.RsaSsaPkcs1PrivateKey.setCrt((keyproto.RsaSsaPkcs1PrivateKey) rsaPublicKeyBuilder.instance, crtCoefficient);
                return keyinternal.ProtoKeySerialization.create("type.googleapis.com/google.crypto.tink.RsaSsaPkcs1PrivateKey", ((keyproto.RsaSsaPkcs1PrivateKey) rsaPublicKeyBuilder.build()).toByteString(), keyproto.KeyData.KeyMaterialType.ASYMMETRIC_PRIVATE, signing.RsaSsaPkcs1ProtoSerialization.OUTPUT_PREFIX_CONVERTER.toProto(rsaPublicKey.publicKey.parameters.variant), rsaPublicKey.getIdRequirementOrNull());
            // The key holds only its key URI, so the serialized form has no secret bytes. That is
            // why the material type is REMOTE instead of SYMMETRIC.
            case 23:
                aead.LegacyKmsAeadKey kmsAeadKeyFormat = (aead.LegacyKmsAeadKey) key;
                GeneratedMessageLite.Builder kmsAeadKeyBuilder = keyproto.KmsAeadKey.newBuilder();
                GeneratedMessageLite.Builder kmsAeadKeyFormatBuilder = keyproto.KmsAeadKeyFormat.newBuilder();
                String keyUri = kmsAeadKeyFormat.parameters.keyUri;
                kmsAeadKeyFormatBuilder.copyOnWrite();
                keyproto.KmsAeadKeyFormat.setKeyUri((keyproto.KmsAeadKeyFormat) kmsAeadKeyFormatBuilder.instance, keyUri);
                keyproto.KmsAeadKeyFormat kmsAeadKeyFormatProto = (keyproto.KmsAeadKeyFormat) kmsAeadKeyFormatBuilder.build();
                kmsAeadKeyBuilder.copyOnWrite();
                keyproto.KmsAeadKey.setParams((keyproto.KmsAeadKey) kmsAeadKeyBuilder.instance, kmsAeadKeyFormatProto);
                // The ID requirement is read directly from the key, and the prefix type is read
                // from its parameters' variant.
                return keyinternal.ProtoKeySerialization.create("type.googleapis.com/google.crypto.tink.KmsAeadKey", ((keyproto.KmsAeadKey) kmsAeadKeyBuilder.build()).toByteString(), keyproto.KeyData.KeyMaterialType.REMOTE, aead.LegacyKmsAeadProtoSerialization.toProtoOutputPrefixType(kmsAeadKeyFormat.parameters.variant), kmsAeadKeyFormat.idRequirement);
            case 24:
                aead.AesEaxKey aesEaxKeyFormat = (aead.AesEaxKey) key;
                GeneratedMessageLite.Builder aesEaxKeyBuilder = keyproto.AesEaxKey.newBuilder();
                // Converts the EAX parameters with the same helper used for parameter
                // serialization, so key and parameter encodings stay consistent.
                keyproto.AesEaxParams aesEaxParamsBuilder = aeadserial.AesEaxProtoSerialization.toProtoParams(aesEaxKeyFormat.parameters);
                aesEaxKeyBuilder.copyOnWrite();
                keyproto.AesEaxKey.setParams((keyproto.AesEaxKey) aesEaxKeyBuilder.instance, aesEaxParamsBuilder);
                byte[] keyBytesArray = ((bytes.Bytes) aesEaxKeyFormat.keyBytes.value).toByteArray();
                com.google.crypto.tink.shaded.protobuf.OooO_2.OooO0o_2 keyBytes2 = com.google.crypto.tink.shaded.protobuf.OooO_2.OooOOo0(0, keyBytesArray.length, keyBytesArray);
                aesEaxKeyBuilder.copyOnWrite();
                keyproto.AesEaxKey.setKeyValue((keyproto.AesEaxKey) aesEaxKeyBuilder.instance, keyBytes2);
                // The raw key bytes are stored as the key value, and the material type is
                // SYMMETRIC.
                return keyinternal.ProtoKeySerialization.create("type.googleapis.com/google.crypto.tink.AesEaxKey", ((keyproto.AesEaxKey) aesEaxKeyBuilder.build()).toByteString(), keyproto.KeyData.KeyMaterialType.SYMMETRIC, aeadserial.AesEaxProtoSerialization.toProtoOutputPrefixType(aesEaxKeyFormat.parameters.variant), aesEaxKeyFormat.idRequirement);
        }
    }

    /**
     * Restores one object from a Bundle. The branch is chosen by `type`: 18 gives a ThumbRating,
     * 17 gives request metadata, and any other value gives a group array.
     */
    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        switch (this.type) {
            case 18:
                // Requires the stored rating type to be 3. A Bundle without that field yields -1
                // and fails the check.
                playerutil.Checks.checkArgument(bundle.getInt(Rating.FIELD_RATING_TYPE, -1) == 3);
                // A Bundle not marked as rated gives an unrated ThumbRating. A rated Bundle that
                // lacks the thumbs-up flag reads as thumbs-down, because the flag defaults to
                // false.
                return bundle.getBoolean(ThumbRating.FIELD_RATED, false) ? new ThumbRating(bundle.getBoolean(ThumbRating.FIELD_IS_THUMBS_UP, false)) : new ThumbRating();
            case 17:
                // Missing fields come back from the Bundle as null, so the resulting metadata
                // simply leaves them unset.
                MediaItem.RequestMetadata.Builder metadataBuilder = new MediaItem.RequestMetadata.Builder();
                metadataBuilder.mediaUri = (Uri) bundle.getParcelable(MediaItem.RequestMetadata.FIELD_MEDIA_URI);
                metadataBuilder.searchQuery = bundle.getString(MediaItem.RequestMetadata.FIELD_SEARCH_QUERY);
                metadataBuilder.extras = bundle.getBundle(MediaItem.RequestMetadata.FIELD_EXTRAS);
                return new MediaItem.RequestMetadata(metadataBuilder);
            default:
                // A Bundle without the groups list gives an empty GroupArray. Otherwise each
                // nested Bundle is rebuilt through Group.CREATOR in list order.
                ArrayList<Bundle> parcelableArrayList = bundle.getParcelableArrayList(groups.GroupArray.FIELD_GROUPS);
                return parcelableArrayList == null ? new groups.GroupArray() : new groups.GroupArray((groups.Group[]) playerutil.BundleLists.fromBundleList(groups.Group.CREATOR, parcelableArrayList).toArray(new groups.Group[0]));
        }
    }

    /**
     * Delegates to the shared reader, so this parser returns whatever JSON value comes next in the
     * stream.
     */
    @Override
    public final Object parse(JsonReader jsonReader) {
        return jsonutil.JsonValueReader.read(jsonReader);
    }

    /**
     * Builds an RSA PKCS#1 signer from the private key's CRT parts and checks it before returning
     * it. Exceptions from the key factory or from signing propagate as GeneralSecurityException.
     * Only a failed verification is wrapped in IllegalStateException.
     */
    @Override
    public final Object constructPrimitive(keys.Key key) throws GeneralSecurityException {
        signaturekeys.RsaSsaPkcs1PrivateKey privateKey = (signaturekeys.RsaSsaPkcs1PrivateKey) key;

        int level = keyinternal.PlatformInfo.LEVEL;

        final Provider provider;
        Integer sdkInt = null;
        // When running on Android, a preferred provider is used only above SDK 21. For example,
        // SDK 21 leaves the provider null and SDK 22 uses the preferred one. Outside Android, the
        // preferred provider is always requested.
        if (Objects.equals(System.getProperty("java.vendor"), "The Android Project")) {
            if (Objects.equals(System.getProperty("java.vendor"), "The Android Project")) {
                sdkInt = Build.VERSION.SDK_INT;
            }
            if (sdkInt > 21) {
                provider = keyinternal.SecurityProviders.preferred();
            } else {
                provider = null;
            }
        } else {
            provider = keyinternal.SecurityProviders.preferred();
        }

        // With no provider, the key factory comes from the shared engine factory instead of a
        // specific provider.
        KeyFactory instance = provider != null ? KeyFactory.getInstance("RSA", provider) : (KeyFactory) subtle.EngineFactory.KEY_FACTORY.engine.getInstance("RSA");

        // The modulus and public exponent come from the public key and the other six values from
        // the private key. This gives the full CRT spec that generatePrivate needs.
        RSAPrivateCrtKeySpec input = new RSAPrivateCrtKeySpec(privateKey.publicKey.modulus, privateKey.publicKey.parameters.publicExponent, (BigInteger) privateKey.privateExponent.value, (BigInteger) privateKey.primeP.value, (BigInteger) privateKey.primeQ.value, (BigInteger) privateKey.primeExponentP.value, (BigInteger) privateKey.primeExponentQ.value, (BigInteger) privateKey.crtCoefficient.value);
        RSAPrivateCrtKey rsaPrivateCrtKey = (RSAPrivateCrtKey) instance.generatePrivate(input);

        signaturekeys.RsaSsaPkcs1PublicKey publicKey = privateKey.publicKey;
        // The verifier follows the same provider choice as the key factory, so signing and
        // checking use matching engines.
        cryptoapi.PublicKeyVerify verifier = provider != null ? signing.RsaSsaPkcs1VerifierFactory.create(publicKey, provider) : subtle.RsaSsaPkcs1VerifyJce.create(publicKey);

        // Only the LEGACY variant appends a suffix to each message. Every other variant signs the
        // message bytes alone.
        signing.RsaSsaPkcs1Signer signer = new signing.RsaSsaPkcs1Signer(rsaPrivateCrtKey, publicKey.parameters.hashType, privateKey.getOutputPrefix().toByteArray(), publicKey.parameters.variant.equals(signaturekeys.RsaSsaPkcs1Parameters.Variant.LEGACY) ? signing.RsaSsaPkcs1Signer.LEGACY_MESSAGE_SUFFIX : signing.RsaSsaPkcs1Signer.EMPTY, verifier, provider);

        // Sign a fixed message and verify it once before handing out the signer.
        byte[] testData = signing.RsaSsaPkcs1Signer.TEST_DATA;
        // The check signs the same way a caller's signature is formed: message, then suffix, then
        // output prefix. Because of this, the verification also covers prefix and suffix handling,
        // not just the key.
        Provider signerProvider = signer.provider;
        String algorithm = signer.signatureAlgorithm;
        Signature signature;
        if (signerProvider != null) {
            signature = Signature.getInstance(algorithm, signerProvider);
        } else {
            signature = subtle.EngineFactory.SIGNATURE.engine.getInstance(algorithm);
        }
        signature.initSign(signer.privateKey);
        signature.update(testData);
        byte[] messageSuffix = signer.messageSuffix;
        // An empty suffix is skipped, so non-legacy keys sign exactly the test data.
        if (messageSuffix.length > 0) {
            signature.update(messageSuffix);
        }
        byte[] rawSignature = signature.sign();
        byte[] outputPrefix = signer.outputPrefix;
        // The prefix is prepended to the raw signature only when non-empty. The result is what the
        // verifier is given to check.
        byte[] fullSignature = outputPrefix.length > 0 ? subtle.ByteArrays.concat(outputPrefix, rawSignature) : rawSignature;
        // The signer is returned only if its own test signature verifies against the public key.
        try {
            signer.verifier.verify(fullSignature, testData);
            return signer;
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("RSA signature computation error", e);
        }
    }

    /**
     * Each branch only casts the listener and calls getClass. It therefore throws
     * ClassCastException for the wrong listener class and NullPointerException for null, and does
     * nothing else.
     */
    @Override
    public final void invoke(Object obj) {
        switch (this.type) {
            case 12:
                ((playerevents.PlayerListener) obj).getClass();
                break;
            case 13:
                ((playerevents.PlayerListener) obj).getClass();
                break;
            case 19:
                ((sessionevents.SessionListener) obj).getClass();
                break;
            default:
                ((sessionevents.SessionListener) obj).getClass();
                break;
        }
    }

    /**
     * Adds base to Long.hashCode(value) and multiplies, wrapping on int overflow. For example,
     * value 5, base 3 and multiplier 31 give (5 + 3) * 31 = 248.
     */
    public static int combineHash(int base, int multiplier, long value) {
        return (Long.hashCode(value) + base) * multiplier;
    }

    /**
     * Adds the three given ints to the value computed from `field`. The sum wraps on int overflow.
     */
    public static int sumHashes(int field, int first, int second, int third) {
        int hash = zzto.OooO0OO(field);
        return first + hash + second + third;
    }

    /**
     * Same sum as sumHashes, but the value added for `field` comes from a different helper.
     */
    public static int sumHashesAlt(int field, int first, int second, int third) {
        int hash = zzada.OooO0O0(field);
        return first + hash + second + third;
    }

    public static g resolveSetting(i settings) {
        return settings.f(c.n().b());
    }

    /**
     * Applies a StyleSpan with the given style over start to end of the builder, using the given
     * span flags.
     */
    public static void applyStyleSpan(int style, SpannableStringBuilder builder, int start, int end, int flags) {
        builder.setSpan(new StyleSpan(style), start, end, flags);
    }

    /**
     * Returns the builder rather than a String, so callers can keep appending.
     */
    public static StringBuilder concat(String first, String second) {
        return new StringBuilder(first).append(second);
    }

    /**
     * Writes both pairs in order, with secondValue boxed. If both keys are equal, the second value
     * overwrites the first.
     */
    public static void putPair(HashMap map, String firstKey, Integer firstValue, int secondValue, String secondKey) {
        map.put(firstKey, firstValue);
        map.put(secondKey, secondValue);
    }

    /**
     * TextUtils.equals counts two nulls as equal, so a null name matches a null node name.
     */
    public static boolean matchesName(fi_2 node, String name) {
        return TextUtils.equals(node.ra().ahm(), name);
    }

    /**
     * Maps 0 through 13 to one more than the input and everything else to 0. For example, 5 gives
     * 6, while 14 and -1 both give 0.
     */
    public static int mapIndex(int index) {
        switch (index) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 3;
            case 3:
                return 4;
            case 4:
                return 5;
            case 5:
                return 6;
            case 6:
                return 7;
            case 7:
                return 8;
            case 8:
                return 9;
            case 9:
                return 10;
            case 10:
                return 11;
            case 11:
                return 12;
            case 12:
                return 13;
            case 13:
                return 14;
            default:
                return 0;
        }
    }

    /**
     * Maps 1 to 0, 2 to 1, 3 to 2, 4 to 3 and 5 to 6. The value 6 calls yh1.a() and then throws
     * NullPointerException through `throw null`.
     */
    public static final int _getNumber(int value) {
        if (value == 6) {
            yh1.a();
            throw null;
        }
        // Only 1 through 5 return normally here. Any value outside the cases reaches the default
        // branch and throws.
        switch (value) {
            case 1:
                return 0;
            case 2:
                return 1;
            case 3:
                return 2;
            case 4:
                return 3;
            case 5:
                return 6;
            case 6:
                return -1;
            // `throw null` raises NullPointerException, so an unmapped input such as 0 or 7 fails
            // immediately instead of returning a value.
            default:
                throw null;
        }
    }
}
