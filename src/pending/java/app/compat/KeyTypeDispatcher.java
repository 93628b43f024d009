/*
 * Routes many unrelated callback and factory interfaces through one class whose int type field
 * picks the behaviour of its multi-way methods. createKeyData turns parameter objects into key
 * template messages carrying a type URL, a serialized format and an output prefix type.
 * createCmacKeyData serializes an AES-CMAC key, and createPrimitive builds a runtime object from a
 * key. OooOO0 rebuilds media objects from Bundle entries. The remaining methods forward straight
 * to one library call; type is fixed at construction and read only by the switch statements.
 */
package app.compat;

import android.net.Uri;
import android.os.Bundle;

import app.ui4.Logger2;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.NoSuchProviderException;
import java.security.Provider;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.RSAPrivateCrtKeySpec;
import java.security.spec.RSAPublicKeySpec;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import org.webrtc.EglThread;
import org.webrtc.NativeLifecycleLock;
import org.webrtc.RtpTransceiver;

/**
 * One instance can stand in for any of the listed interfaces; which branch a switching method
 * takes depends only on type.
 */
public final class KeyTypeDispatcher implements WrapperFactory, host.NodeHost.Factory, extractor.ExtractorsFactory, elements.Element.Applier, dispatch.EventDispatcher.Event, com.google.android.exoplayer2.OooO0o_2.OooO00o_2, listeners.ListenerSet.Event, keycore.ParametersSerializer.SerializationFunction, keycore.PrimitiveConstructor.ConstructionFunction, keycore.KeySerializer.SerializationFunction, callbacks.Callback, channels.ChannelFactory, EglThread.ReleaseMonitor, NativeLifecycleLock.NativePointerCallable {
    /**
     * Selector fixed at construction; createKeyData, OooOO0, createPrimitive and invoke switch on
     * it, and each sends any value without its own case to its default branch, so a value meant
     * for one method still takes some branch in the others.
     */
    public final int type;

    public KeyTypeDispatcher(int type) {
        this.type = type;
    }

    /**
     * Appends the throwable's message to whatever sb already holds and returns the whole buffer as
     * a string; a null message is appended as the text null, as StringBuilder.append(String) does.
     */
    public static String appendMessage(Throwable throwable, StringBuilder sb) {
        sb.append(throwable.getMessage());
        return sb.toString();
    }

    /**
     * Joins prefix and suffix with no separator and logs the result at debug level under tag, e.g.
     * prefix "open " and suffix "ok" give "open ok".
     */
    public static void reportMessage(String prefix, String suffix, Logger2 logger, String tag) {
        String message = new StringBuilder(prefix).append(suffix).toString();
        // Dereferencing logger makes a null logger fail with NullPointerException before anything
        // is logged, even though the static call does not use it.
        logger.getClass();
        Logger2.logDebug(tag, message);
    }

    // Clears the field only while it still holds the expected value; retries if the CAS fails spuriously.
    public static boolean clearIfEqual(AtomicReferenceFieldUpdater updater, Object target, Object expected) {
        // The loop returns true as soon as the swap succeeds; == compares references, so an equal
        // but distinct object in the field counts as changed and ends the loop.
        do {
            if (updater.compareAndSet(target, expected, null)) {
                return true;
            }
        } while (updater.get(target) == expected);
        // Reached only once the field no longer holds expected, so another thread's value is left
        // untouched.
        return false;
    }

    @Override
    public Wrapper createWrapper(WrapperTarget target) {
        // Wraps target with the shared DefaultTransform instance; no per-call state is kept in
        // this class.
        return Dimens.wrap(target, WrapperFactory.DefaultImpls.DefaultTransform.INSTANCE);
    }

    @Override
    public final keycore.ParametersData createKeyData(keyparams.Parameters parameters) throws GeneralSecurityException {
        // Each case casts parameters to the class its branch expects, so a mismatched parameters
        // object throws ClassCastException before any message is built.
        switch (this.type) {
            case 14:
                aeadkeys.EnvelopeAeadParameters envelopeParameters = (aeadkeys.EnvelopeAeadParameters) parameters;
                keyproto.KeyTemplateMessage.Builder builder3 = keyproto.KeyTemplateMessage.newBuilder();
                // The type URL names the key type, the value holds the proto form of the envelope
                // parameters, and the output prefix type is derived from their variant.
                builder3.setTypeUrl("type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey");
                builder3.setValue(aeadkeys.EnvelopeAeadProtoSerialization.toProtoFormat(envelopeParameters).toByteString());
                builder3.setOutputPrefixType(aeadkeys.EnvelopeAeadProtoSerialization.toOutputPrefixType(envelopeParameters.variant));
                return keycore.ParametersData.create(builder3.OooO0O0());
            case 15:
                aeadkeys.AesGcmParameters aesGcmParameters = (aeadkeys.AesGcmParameters) parameters;
                // validate runs before any builder is touched, so parameters it rejects never
                // reach the template.
                aeadconfig.AesGcmProtoSerialization.validate(aesGcmParameters);
                keyproto.KeyTemplateMessage.Builder builder4 = keyproto.KeyTemplateMessage.newBuilder();
                builder4.setTypeUrl("type.googleapis.com/google.crypto.tink.AesGcmKey");
                com.google.crypto.tink.shaded.protobuf.OooOo0o_2.OooO00o_2 keyBuilder2 = keyproto.AesGcmKeyFormatMessage.newBuilder();
                // OooO0o() is called on the format builder before each write into its Oooo0OO
                // field; the same pairing recurs for every field set in the builders below.
                keyBuilder2.OooO0o();
                // Only the key size in bytes goes into the format message; the variant travels
                // separately as the output prefix type.
                keyproto.AesGcmKeyFormatMessage.setKeySize((keyproto.AesGcmKeyFormatMessage) keyBuilder2.Oooo0OO, aesGcmParameters.keySizeBytes);
                builder4.setValue(((keyproto.AesGcmKeyFormatMessage) keyBuilder2.OooO0O0()).toByteString());
                builder4.setOutputPrefixType(aeadconfig.AesGcmProtoSerialization.toOutputPrefixType(aesGcmParameters.variant));
                return keycore.ParametersData.create(builder4.OooO0O0());
            case 18:
                signaturekeys.Ed25519Parameters ed25519Parameters = (signaturekeys.Ed25519Parameters) parameters;
                keyproto.KeyTemplateMessage.Builder builder5 = keyproto.KeyTemplateMessage.newBuilder();
                builder5.setTypeUrl("type.googleapis.com/google.crypto.tink.Ed25519PrivateKey");
                // The format value is the message's default instance, so for Ed25519 only the
                // variant separates one template from another.
                builder5.setValue(keyproto.Ed25519KeyFormatMessage.getDefaultInstance().toByteString());
                signaturekeys.Ed25519Parameters.Variant variant = ed25519Parameters.variant;
                builder5.setOutputPrefixType(signature.Ed25519ProtoSerialization.VARIANT_CONVERTER.convert(variant));
                return keycore.ParametersData.create(builder5.OooO0O0());
            default:
                // Any type other than 14, 15 and 18 reaches this RSA-SSA-PSS branch.
                signaturekeys.RsaSsaPssParameters pssParameters = (signaturekeys.RsaSsaPssParameters) parameters;
                keyproto.KeyTemplateMessage.Builder builder6 = keyproto.KeyTemplateMessage.newBuilder();
                builder6.setTypeUrl("type.googleapis.com/google.crypto.tink.RsaSsaPssPrivateKey");
                com.google.crypto.tink.shaded.protobuf.OooOo0o_2.OooO00o_2 keyBuilder3 = keyproto.RsaSsaPssKeyFormatMessage.newBuilder();
                // The nested params message is built from the parameters first and stored in the
                // format, followed by the modulus size and then the encoded public exponent.
                keyproto.RsaSsaPssParamsMessage pssParams = signature.RsaSsaPssProtoSerialization.toProtoParams(pssParameters);
                keyBuilder3.OooO0o();
                keyproto.RsaSsaPssKeyFormatMessage.setParams((keyproto.RsaSsaPssKeyFormatMessage) keyBuilder3.Oooo0OO, pssParams);
                int modulusSizeBits = pssParameters.modulusSizeBits;
                keyBuilder3.OooO0o();
                keyproto.RsaSsaPssKeyFormatMessage.setModulusSizeInBits((keyproto.RsaSsaPssKeyFormatMessage) keyBuilder3.Oooo0OO, modulusSizeBits);
                // The BigInteger public exponent is converted by encodeBigInteger into the
                // byte-string type the message field takes.
                com.google.crypto.tink.shaded.protobuf.OooO_2.OooO0o_2 publicExponent = signature.RsaSsaPssProtoSerialization.encodeBigInteger(pssParameters.publicExponent);
                keyBuilder3.OooO0o();
                keyproto.RsaSsaPssKeyFormatMessage.setPublicExponent((keyproto.RsaSsaPssKeyFormatMessage) keyBuilder3.Oooo0OO, publicExponent);
                builder6.setValue(((keyproto.RsaSsaPssKeyFormatMessage) keyBuilder3.OooO0O0()).toByteString());
                builder6.setOutputPrefixType(signature.RsaSsaPssProtoSerialization.VARIANT_CONVERTER.convert(pssParameters.variant));
                return keycore.ParametersData.create(builder6.OooO0O0());
        }
    }

    @Override // elements.Element.Applier
    public final void applyTo(elements.Element.Handler handler, elements.Element element) {
        // The handler decides what to do with the element; this method adds no logic of its own.
        handler.handle(element);
    }

    @Override
    public keycore.SerializedKey createCmacKeyData(keys.Key key) throws GeneralSecurityException {
        // Builds the params message first, holding only the tag size, attaches it to the key
        // message, then adds the raw key bytes, so the serialized key carries both.
        mackeys.AesCmacKey aesCmacKey = (mackeys.AesCmacKey) key;
        com.google.crypto.tink.shaded.protobuf.OooOo0o_2.OooO00o_2 keyFormat = keyproto.AesCmacKeyMessage.newBuilder();
        mackeys.AesCmacParameters cmacParameters = aesCmacKey.parameters;
        com.google.crypto.tink.shaded.protobuf.OooOo0o_2.OooO00o_2 paramsBuilder = keyproto.AesCmacParamsMessage.newBuilder();
        int tagSize = cmacParameters.tagSizeBytes;
        paramsBuilder.OooO0o();
        keyproto.AesCmacParamsMessage.setTagSize((keyproto.AesCmacParamsMessage) paramsBuilder.Oooo0OO, tagSize);
        keyproto.AesCmacParamsMessage params = (keyproto.AesCmacParamsMessage) paramsBuilder.OooO0O0();
        keyFormat.OooO0o();
        keyproto.AesCmacKeyMessage.setParams((keyproto.AesCmacKeyMessage) keyFormat.Oooo0OO, params);
        // keyBytes.bytes is cast to ByteSequence and copied out as an array; the cast fails if the
        // holder stores another type.
        byte[] keyBytes = ((secretdata.ByteSequence) aesCmacKey.keyBytes.bytes).toByteArray();
        // OooOOo0 is passed the whole array range, from 0 over keyBytes.length bytes.
        com.google.crypto.tink.shaded.protobuf.OooO_2.OooO0o_2 value = com.google.crypto.tink.shaded.protobuf.OooO_2.OooOOo0(0, keyBytes.length, keyBytes);
        keyFormat.OooO0o();
        keyproto.AesCmacKeyMessage.setKeyValue((keyproto.AesCmacKeyMessage) keyFormat.Oooo0OO, value);
        // The result records the type URL, material type SYMMETRIC, the prefix type derived from
        // the variant and the key's idRequirement, so prefix and id travel with the key bytes.
        return keycore.SerializedKey.create("type.googleapis.com/google.crypto.tink.AesCmacKey", ((keyproto.AesCmacKeyMessage) keyFormat.OooO0O0()).toByteString(), keyproto.KeyDataMessage.KeyMaterialType.SYMMETRIC, cmac.AesCmacSerialization.toOutputPrefixType(aesCmacKey.parameters.variant), aesCmacKey.idRequirement);
    }

    @Override // com.google.android.exoplayer2.OooO0o_2.OooO00o_2
    public com.google.android.exoplayer2.OooO0o_2 OooOO0(Bundle bundle) {
        // The default label appears first but still applies to every type except 9; case 9
        // rebuilds an OooOoo0_2.OooO0OO_2 from its own set of keys.
        switch (this.type) {
            default:
                // Missing long, int and boolean keys read as 0 or false through the Bundle
                // defaults.
                long timeUs = bundle.getLong(adplayback.AdPlaybackInfo.AdGroupInfo.KEY_TIME_US);
                int count = bundle.getInt(adplayback.AdPlaybackInfo.AdGroupInfo.KEY_COUNT);
                int originalCount = bundle.getInt(adplayback.AdPlaybackInfo.AdGroupInfo.KEY_ORIGINAL_COUNT);
                ArrayList parcelableArrayList = bundle.getParcelableArrayList(adplayback.AdPlaybackInfo.AdGroupInfo.KEY_URIS);
                int[] intArray = bundle.getIntArray(adplayback.AdPlaybackInfo.AdGroupInfo.KEY_STATES);
                long[] longArray = bundle.getLongArray(adplayback.AdPlaybackInfo.AdGroupInfo.KEY_DURATIONS_US);
                long contentResumeOffsetUs = bundle.getLong(adplayback.AdPlaybackInfo.AdGroupInfo.KEY_CONTENT_RESUME_OFFSET_US);
                boolean isServerSideInserted = bundle.getBoolean(adplayback.AdPlaybackInfo.AdGroupInfo.KEY_IS_SERVER_SIDE_INSERTED);
                // Absent arrays become empty arrays, so the constructor receives non-null states,
                // URIs and durations in every case.
                if (intArray == null) {
                    intArray = new int[0];
                }
                // The parcelable list is copied into a Uri array; an element that is not a Uri
                // would make toArray throw ArrayStoreException.
                Uri[] uris = parcelableArrayList == null ? new Uri[0] : (Uri[]) parcelableArrayList.toArray(new Uri[0]);
                if (longArray == null) {
                    longArray = new long[0];
                }
                return new adplayback.AdPlaybackInfo.AdGroupInfo(timeUs, count, originalCount, intArray, uris, longArray, contentResumeOffsetUs, isServerSideInserted);
            case 9:
                // A nested bundle, when present, is decoded by the media item's own o000oOoO
                // factory; otherwise the static Oooo instance is used.
                Bundle mediaItemBundle = bundle.getBundle(com.google.android.exoplayer2.OooOoo0_2.OooO0OO_2.Ooooo0o);
                com.google.android.exoplayer2.OooOOOO_2 mediaItem = mediaItemBundle != null ? (com.google.android.exoplayer2.OooOOOO_2) com.google.android.exoplayer2.OooOOOO_2.o000oOoO.OooOO0(mediaItemBundle) : com.google.android.exoplayer2.OooOOOO_2.Oooo;
                // Absent time fields fall back to -9223372036854775807L, while the position and
                // period index fields below fall back to 0.
                long presentationStartTimeMs = bundle.getLong(com.google.android.exoplayer2.OooOoo0_2.OooO0OO_2.OooooO0, -9223372036854775807L);
                long windowStartTimeMs = bundle.getLong(com.google.android.exoplayer2.OooOoo0_2.OooO0OO_2.OooooOO, -9223372036854775807L);
                long elapsedRealtimeEpochOffsetMs = bundle.getLong(com.google.android.exoplayer2.OooOoo0_2.OooO0OO_2.OooooOo, -9223372036854775807L);
                boolean isSeekable = bundle.getBoolean(com.google.android.exoplayer2.OooOoo0_2.OooO0OO_2.Oooooo0, false);
                boolean isDynamic = bundle.getBoolean(com.google.android.exoplayer2.OooOoo0_2.OooO0OO_2.Oooooo, false);
                Bundle liveConfigurationBundle = bundle.getBundle(com.google.android.exoplayer2.OooOoo0_2.OooO0OO_2.OoooooO);
                // The live configuration is optional and stays null when its bundle is missing.
                com.google.android.exoplayer2.OooOOOO_2.OooO0Oo_2 liveConfiguration = liveConfigurationBundle != null ? (com.google.android.exoplayer2.OooOOOO_2.OooO0Oo_2) com.google.android.exoplayer2.OooOOOO_2.OooO0Oo_2.OoooOO0.OooOO0(liveConfigurationBundle) : null;
                boolean isPlaceholder = bundle.getBoolean(com.google.android.exoplayer2.OooOoo0_2.OooO0OO_2.Ooooooo, false);
                long defaultPositionUs = bundle.getLong(com.google.android.exoplayer2.OooOoo0_2.OooO0OO_2.o0OoOo0, 0L);
                long durationUs = bundle.getLong(com.google.android.exoplayer2.OooOoo0_2.OooO0OO_2.ooOO, -9223372036854775807L);
                int firstPeriodIndex = bundle.getInt(com.google.android.exoplayer2.OooOoo0_2.OooO0OO_2.o00O0O, 0);
                int lastPeriodIndex = bundle.getInt(com.google.android.exoplayer2.OooOoo0_2.OooO0OO_2.o00Oo0, 0);
                long positionInFirstPeriodUs = bundle.getLong(com.google.android.exoplayer2.OooOoo0_2.OooO0OO_2.o00Ooo, 0L);
                com.google.android.exoplayer2.OooOoo0_2.OooO0OO_2 builder = new com.google.android.exoplayer2.OooOoo0_2.OooO0OO_2();
                // OooO0O0 fills the fields in one call with OoooOoo as the first argument;
                // isPlaceholder is not among its arguments, so it is assigned directly afterwards.
                builder.OooO0O0(com.google.android.exoplayer2.OooOoo0_2.OooO0OO_2.OoooOoo, mediaItem, presentationStartTimeMs, windowStartTimeMs, elapsedRealtimeEpochOffsetMs, isSeekable, isDynamic, liveConfiguration, defaultPositionUs, durationUs, firstPeriodIndex, lastPeriodIndex, positionInFirstPeriodUs);
                builder.OoooO = isPlaceholder;
                return builder;
        }
    }

    @Override
    public final Object createPrimitive(keys.Key key) throws GeneralSecurityException {
        // Each branch casts key to its expected class: 16 handles AES-CMAC, 13 a legacy key
        // holder, and every other type the RSA-SSA-PSS private key path.
        switch (this.type) {
            case 16:
                mackeys.AesCmacKey aesCmacKey = (mackeys.AesCmacKey) key;
                // Only 32-byte keys pass; a 16-byte key throws here before any provider is looked
                // up.
                if (aesCmacKey.parameters.keySizeBytes != 32) {
                    throw new GeneralSecurityException("AesCmacKey size wrong, must be 32 bytes");
                }
                // Throws when ALGORITHM_NOT_FIPS reports itself incompatible, again before any
                // provider lookup.
                if (!fips.FipsUtil.Compatibility.ALGORITHM_NOT_FIPS.isCompatible()) {
                    throw new GeneralSecurityException("Cannot use AES-CMAC in FIPS-mode.");
                }
                // A provider found by lookup is tried first; if none is found, or its create
                // throws GeneralSecurityException, control reaches DefaultCmac.
                Provider provider = keycore.ProviderLookup.find();
                if (provider != null) {
                    try {
                        return cmac.ProviderCmac.create(aesCmacKey, provider);
                    } catch (GeneralSecurityException unused) {
                        // Fall back to the built-in implementation below.
                    }
                }
                return new cmac.DefaultCmac();
            case 13:
                keycore.LegacyKeyHolder legacyKey = (keycore.LegacyKeyHolder) key;
                keycore.SerializedKey serialization = legacyKey.serialization;
                // The serialization is validated before the registry is queried; the key manager
                // is chosen by type URL and builds the raw primitive from the value bytes.
                keycore.LegacyKeyHolder.validate(serialization);
                keyparams.RawPrimitive primitive = (keyparams.RawPrimitive) keycore.Registry.GLOBAL.getKeyManager(keyparams.RawPrimitive.class, serialization.typeUrl).getPrimitive(serialization.value);
                keyproto.OutputPrefixType prefixType = serialization.outputPrefixType;
                // Maps the prefix type by ordinal: 1 uses the tink prefix, 2 and 4 the legacy
                // prefix, 3 the empty prefix, and any other ordinal, including 0, throws. For
                // example ordinal 2 with idRequirement 7 gets legacyPrefix(7).
                int ordinal = prefixType.ordinal();
                byte[] bArr = null;
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        if (ordinal == 3) {
                            bArr = keycore.OutputPrefixes.EMPTY_PREFIX.toByteArray();
                        } else {
                            if (ordinal != 4) {
                                throw new GeneralSecurityException("unknown output prefix type " + prefixType);
                            }
                            bArr = keycore.OutputPrefixes.legacyPrefix(serialization.idRequirement).toByteArray();
                        }
                    } else {
                        bArr = keycore.OutputPrefixes.legacyPrefix(serialization.idRequirement).toByteArray();
                    }
                } else {
                    bArr = keycore.OutputPrefixes.tinkPrefix(serialization.idRequirement).toByteArray();
                }
                // The raw primitive and the chosen prefix bytes are returned together in one
                // PrefixedPrimitive.
                return new aeadconfig.PrefixedPrimitive(primitive, bArr);
            default:
                signaturekeys.RsaSsaPssPrivateKey privateKey = (signaturekeys.RsaSsaPssPrivateKey) key;
                // result starts as the key itself and is replaced by the provider-based signer
                // when create succeeds.
                Object result = privateKey;
                try {
                    result = signature.RsaSsaPssSignerProvider.create(privateKey);
                } catch (NoSuchProviderException e) {
                    // No provider available: rebuild and validate the key material before using the fallback builder.
                    KeyFactory keyFactory = subtle.EngineFactory.KEY_FACTORY.policy.getInstance("RSA");
                    BigInteger modulus = privateKey.publicKey.modulus;
                    signaturekeys.RsaSsaPssPublicKey pssPublicKey = privateKey.publicKey;
                    BigInteger publicExponent = pssPublicKey.parameters.publicExponent;
                    BigInteger privateExponent = (BigInteger) privateKey.privateExponent.value;
                    BigInteger primeP = (BigInteger) privateKey.primeP.value;
                    BigInteger primeQ = (BigInteger) privateKey.primeQ.value;
                    BigInteger primeExponentP = (BigInteger) privateKey.primeExponentP.value;
                    BigInteger primeExponentQ = (BigInteger) privateKey.primeExponentQ.value;
                    BigInteger crtCoefficient = (BigInteger) privateKey.crtCoefficient.value;
                    // If the factory rejects the spec, generatePrivate throws an
                    // InvalidKeySpecException, a GeneralSecurityException, which propagates out of
                    // createPrimitive.
                    RSAPrivateCrtKey rsaPrivateKey = (RSAPrivateCrtKey) keyFactory.generatePrivate(new RSAPrivateCrtKeySpec(modulus, publicExponent, privateExponent, primeP, primeQ, primeExponentP, primeExponentQ, crtCoefficient));
                    keycore.EnumConverter<subtle.HashType, signaturekeys.RsaSsaPssParameters.HashType> hashConverter = subtle.RsaSsaPssConversions.HASH_CONVERTER;
                    signaturekeys.RsaSsaPssParameters pssParameters = pssPublicKey.parameters;
                    // Both hash types are converted to subtle.HashType so they can be compared
                    // further down.
                    subtle.HashType sigHash = hashConverter.convert(pssParameters.sigHashType);
                    subtle.HashType mgf1Hash = subtle.RsaSsaPssConversions.HASH_CONVERTER.convert(pssParameters.mgf1HashType);
                    privateKey.getParameters().getVariant();
                    signaturekeys.RsaSsaPssParameters.Variant noPrefix = signaturekeys.RsaSsaPssParameters.Variant.NO_PREFIX;
                    pssParameters.variant.equals(noPrefix);
                    int saltLength = pssParameters.saltLengthBytes;
                    subtle.RsaSsaPssSigner.Builder signerBuilder = new subtle.RsaSsaPssSigner.Builder();
                    // FIPS-only mode is checked before any validation, so it fails first whatever
                    // the key contains.
                    if (fips.FipsUtil.useOnlyFips()) {
                        throw new GeneralSecurityException("Can not use RSA PSS in FIPS-mode, as BoringCrypto module is not available.");
                    }
                    subtle.Validators.validateSignatureHash(sigHash);
                    // The signature hash and the MGF1 hash must be the same; differing hashes
                    // throw.
                    if (!sigHash.equals(mgf1Hash)) {
                        throw new GeneralSecurityException("sigHash and mgf1Hash must be the same");
                    }
                    // Modulus bit length and public exponent are validated on the rebuilt JCA key
                    // rather than on the original parameter objects.
                    subtle.Validators.validateRsaModulusSize(rsaPrivateKey.getModulus().bitLength());
                    subtle.Validators.validateRsaPublicExponent(rsaPrivateKey.getPublicExponent());
                    KeyFactory keyFactory2 = subtle.EngineFactory.KEY_FACTORY.policy.getInstance("RSA");
                    BigInteger publicModulus = rsaPrivateKey.getModulus();
                    BigInteger publicKeyExponent = rsaPrivateKey.getPublicExponent();
                    // A public key is built from the private key's own modulus and public
                    // exponent.
                    RSAPublicKey rsaPublicKey = (RSAPublicKey) keyFactory2.generatePublic(new RSAPublicKeySpec(publicModulus, publicKeyExponent));
                    result = signerBuilder;
                }
                return result;
        }
    }

    @Override // org.webrtc.NativeLifecycleLock.NativePointerCallable
    public final Object call(long pointer) {
        // Hands the native pointer to RtpTransceiver.OooO0o and returns its result unchanged.
        return RtpTransceiver.OooO0o(pointer);
    }

    @Override // extractor.ExtractorsFactory
    public extractor.Extractor[] createExtractors() {
        // Each call returns a new one-element array holding a fresh ContainerExtractor, so
        // separate calls never share an extractor instance.
        return new extractor.Extractor[]{new containers.ContainerExtractor()};
    }

    @Override
    public void invoke(Object listener) {
        // Each case only casts listener to the class for that type, so a listener of the wrong
        // class throws ClassCastException; types 1 to 3 expect PlayerEventListener, while 10 and
        // any other value expect PlaybackListener.
        switch (this.type) {
            case 1:
                ((analytics.PlayerEventListener) listener).getClass();
                return;
            case 2:
                ((analytics.PlayerEventListener) listener).getClass();
                return;
            case 3:
                ((analytics.PlayerEventListener) listener).getClass();
                return;
            case 10:
                ((playback.PlaybackListener) listener).getClass();
                return;
            default:
                ((playback.PlaybackListener) listener).getClass();
                return;
        }
    }

    @Override // channels.ChannelFactory
    public channels.Channel2 newChannel() {
        // Each call asks the shared ChannelProvider for a channel and casts it to Channel2.
        return (channels.Channel2) transport.ChannelProvider.Shared.create();
    }

    @Override // org.webrtc.EglThread.ReleaseMonitor
    public final boolean onRelease(EglThread eglThread) {
        // Leaves the release decision for eglThread to EglThread.OooO0OO.
        return EglThread.OooO0OO(eglThread);
    }

    public KeyTypeDispatcher(int type, Object source, Object extra) {
        this.type = type;
    }

    /**
     * Fixes type to 1, which invoke treats as a PlayerEventListener event.
     */
    public KeyTypeDispatcher(analytics.PlayerEventListener.EventTime eventTime, float value) {
        this.type = 1;
    }
}
