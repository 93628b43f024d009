/*
 * Bundles many unrelated single-method callbacks into one class, so one object can serve as
 * extractor factory, key parser, key serializer, primitive constructor, bundle creator, listener
 * event, JSON reader or rectangle comparator. The int builder is set once in the constructor and
 * picks the branch in parseParameters, invoke, toKeyData and fromBundle; the other interface
 * methods ignore it. A tag only makes sense for the interfaces whose switch knows it: for example
 * 22 makes parseParameters read ChaCha20-Poly1305 templates, while a tag unknown to a switch falls
 * to that switch's default branch. The static helpers share no state with instances.
 */
package app.remote.ui;

import dramerex.OoooO_2;
import dramerex.hs3;
import dramerex.rr3;
import dramerex.uj2;

import aead.AeadParameters;
import aead.AesCtrHmacAeadKey;
import aead.AesCtrHmacAeadParameters;
import aead.ChaCha20Poly1305Parameters;
import aead.KmsEnvelopeAead;
import aead.KmsEnvelopeKey;
import aead.KmsEnvelopeParameters;
import aead.XChaCha20Poly1305Parameters;

import aeadinternal.AesCtrHmacAeadSerialization;
import aeadinternal.ChaCha20Poly1305Serialization;
import aeadinternal.PrefixedAead;
import aeadinternal.XChaCha20Poly1305Serialization;

import analytics.PlaybackListener;

import android.os.Bundle;
import android.util.JsonReader;

import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.ExoTimeoutException;

import bytes.ByteArrays;
import colors.ColorDefaults;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.material.textfield.TextInputLayout;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.mbridge.msdk.config.component.common.util.c;
import com.mbridge.msdk.foundation.tools.q0;

import crypto.Aead;
import crypto.KmsClients;
import crypto.Parameters;
import crypto.ParametersFormat;

import errors.Reporter;
import exoutil.Assertions;
import exoutil.ListenerList;
import extractor.Extractor;
import extractor.ExtractorsFactory;
import extractors.ExtractorImpl;
import factory.EmptyCreator;
import fips.FipsUtil;
import geometry.RectComparator;
import json.ConfigReader;
import keys.Key;
import listeners.PlayerEventListener;
import mediautil.ListenerRegistry;
import mediautil.MediaLog;
import playback.PlayerEvents;

import proto.AesCtrHmacAeadKeyProto;
import proto.ChaCha20Poly1305KeyFormat;
import proto.EcdsaKeyFormat;
import proto.HashType;
import proto.KeyTemplate;
import proto.OutputPrefixType;
import proto.RsaSsaPkcs1KeyFormat;
import proto.XChaCha20Poly1305KeyFormat;

import report.ThreadRecord;
import secret.SecretBytes;

import serialization.BigIntegerEncoding;
import serialization.KeyParser;
import serialization.KeySerializer;
import serialization.LegacyProtoKey;
import serialization.ParametersParser;
import serialization.PrimitiveConstructor;
import serialization.ProtoKeySerialization;
import serialization.ProtoParametersSerialization;

import shapes.FloatRect;

import signature.EcdsaParameters;
import signature.Ed25519Parameters;
import signature.Ed25519PrivateKey;
import signature.RsaSsaPkcs1Parameters;

import signaturesubtle.Ed25519Sign;

import signatureutil.EcdsaSerialization;
import signatureutil.Ed25519Signer;
import signatureutil.RsaSsaPkcs1Serialization;

import source.PlayerSource;

import transfer.PowerMath;
import math.power.ScalarFunction;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentSkipListMap;

import kotlin.KotlinNothingValueException;

public final class DispatchingHandler implements EmptyCreator, ListenerRegistry.Event, ExtractorsFactory,
        ScalarFunction, Bundleable.Creator, ListenerList.Event, TextInputLayout.OooO0o0_2,
        ParametersParser.ParsingFunction, KeyParser.ParsingFunction, KeySerializer.SerializingFunction,
        PrimitiveConstructor.ConstructionFunction, ConfigReader.Listener, RectComparator {
    /**
     * Branch tag read by the switch methods; it is final, so one instance behaves the same way for
     * its whole life.
     */
    public final int builder;

    /**
     * The value should match a case handled by the interface method the caller will use; otherwise
     * that method's default branch runs.
     */
    public DispatchingHandler(int type) {
        this.builder = type;
    }

    /**
     * Only the fixed tag 9 is recorded, which sends invoke to a PlaybackListener cast.
     */
    public DispatchingHandler(PlaybackListener.EventInfo eventInfo, androidx.media3.common.OooO00o_2 format,
            PlayerSource source) {
        this.builder = 9;
    }

    /**
     * Returns a new one-element array on every call, so a caller that changes it does not affect
     * later calls.
     */
    @Override
    public Extractor[] createExtractors() {
        return new Extractor[]{new ExtractorImpl()};
    }



    public DispatchingHandler(int type, Object builder, Object obj) {
        this.builder = type;
    }

    /**
     * Only the fixed tag 17 is recorded, which sends invoke to a PlayerEventListener cast.
     */
    public DispatchingHandler(PlayerEventListener.EventInfo eventInfo, boolean str) {
        this.builder = 17;
    }

    /**
     * Gets a builder from hs3.a(), hands it the exception, and returns what that same builder's
     * e() produces, in that order.
     */
    public static uj2 buildErrorResult(Exception exception) {
        rr3 resultBuilder = hs3.a();
        resultBuilder.a(exception);
        return resultBuilder.e();
    }

    @Override
    public double evaluate(double d2) {
        // Reading the table makes sure the helper class is initialized.
        float[] table = PowerMath.TABLE;
        // The result comes from PowerMath.compute with the fixed BASE as first argument and d2 as
        // second, so it varies only with d2.
        return PowerMath.compute(PowerMath.BASE, d2);
    }

    @Override
    public Parameters parseParameters(ProtoParametersSerialization serialization) throws GeneralSecurityException {
        // Tags 22, 23 and 25 accept ChaCha20-Poly1305, XChaCha20-Poly1305 and ECDSA templates;
        // every other value goes to the RSA-SSA-PKCS1 branch.
        switch (this.builder) {
            case 22: {
                KeyTemplate template = serialization.keyTemplate;
                // A wrong type URL throws IllegalArgumentException, not GeneralSecurityException,
                // so a caller catching only the checked exception sees a mismatched template as a
                // runtime error.
                if (!template.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key")) {
                    throw new IllegalArgumentException("Wrong type URL in call to ChaCha20Poly1305ProtoSerialization.parseParameters: "
                            + template.getTypeUrl());
                }
                try {
                    // The parsed format is not kept; parsing only rejects malformed bytes, because
                    // the parameters built below take nothing but the variant.
                    ChaCha20Poly1305KeyFormat.parseFrom(template.getValue(), ExtensionRegistryLite.getEmptyRegistry());
                } catch (InvalidProtocolBufferException e) {
                    throw new GeneralSecurityException("Parsing ChaCha20Poly1305Parameters failed: ", e);
                }
                // The variant comes solely from the template's output prefix type, independent of
                // the format bytes.
                ChaCha20Poly1305Parameters.Variant variant = ChaCha20Poly1305Serialization.toVariant(template.getOutputPrefixType());
                return new ChaCha20Poly1305Parameters(variant);
            }
            case 23: {
                KeyTemplate template = serialization.keyTemplate;
                if (!template.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key")) {
                    throw new IllegalArgumentException("Wrong type URL in call to XChaCha20Poly1305ProtoSerialization.parseParameters: "
                            + template.getTypeUrl());
                }
                XChaCha20Poly1305KeyFormat format;
                try {
                    format = XChaCha20Poly1305KeyFormat.parseFrom(template.getValue(), ExtensionRegistryLite.getEmptyRegistry());
                } catch (InvalidProtocolBufferException e) {
                    throw new GeneralSecurityException("Parsing XChaCha20Poly1305Parameters failed: ", e);
                }
                // The version is checked after parsing, so malformed bytes fail with the parse
                // message first and a well-formed but non-zero version fails here.
                if (format.getVersion() != 0) {
                    throw new GeneralSecurityException("Only version 0 parameters are accepted");
                }
                XChaCha20Poly1305Parameters.Variant variant = XChaCha20Poly1305Serialization.toVariant(template.getOutputPrefixType());
                return new XChaCha20Poly1305Parameters(variant);
            }
            case 25: {
                KeyTemplate template = serialization.keyTemplate;
                if (!template.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.EcdsaPrivateKey")) {
                    throw new IllegalArgumentException("Wrong type URL in call to EcdsaProtoSerialization.parseParameters: "
                            + template.getTypeUrl());
                }
                EcdsaKeyFormat format;
                try {
                    format = EcdsaKeyFormat.parseFrom(template.getValue(), ExtensionRegistryLite.getEmptyRegistry());
                } catch (InvalidProtocolBufferException e) {
                    throw new GeneralSecurityException("Parsing EcdsaParameters failed: ", e);
                }
                // Curve, hash and encoding come from the format's params, while the variant comes
                // from the template's prefix type, so two templates with equal format bytes but
                // different prefix types give different parameters.
                EcdsaParameters.Builder paramsBuilder = EcdsaParameters.builder();
                paramsBuilder.curveType = EcdsaSerialization.toCurveType(format.getParams().getCurve());
                paramsBuilder.hashType = EcdsaSerialization.toHashType(format.getParams().getHashType());
                paramsBuilder.signatureEncoding = EcdsaSerialization.toSignatureEncoding(format.getParams().getEncoding());
                paramsBuilder.variant = EcdsaSerialization.toVariant(template.getOutputPrefixType());
                return paramsBuilder.build();
            }
            default: {
                KeyTemplate template = serialization.keyTemplate;
                if (!template.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.RsaSsaPkcs1PrivateKey")) {
                    throw new IllegalArgumentException("Wrong type URL in call to RsaSsaPkcs1ProtoSerialization.parseParameters: "
                            + template.getTypeUrl());
                }
                RsaSsaPkcs1KeyFormat format;
                try {
                    format = RsaSsaPkcs1KeyFormat.parseFrom(template.getValue(), ExtensionRegistryLite.getEmptyRegistry());
                } catch (InvalidProtocolBufferException e) {
                    throw new GeneralSecurityException("Parsing RsaSsaPkcs1Parameters failed: ", e);
                }
                RsaSsaPkcs1Parameters.Builder paramsBuilder = RsaSsaPkcs1Parameters.builder();
                HashType hashType = format.getParams().getHashType();
                paramsBuilder.hashType = RsaSsaPkcs1Serialization.HASH_TYPE_CONVERTER.fromProto(hashType);
                // The exponent is read as an unsigned value, so a set top bit does not make it
                // negative; the single byte 0x81 gives 129, not -127.
                paramsBuilder.publicExponent = BigIntegerEncoding.fromUnsignedBytes(format.getPublicExponent().toByteArray());
                // The modulus size is taken in bits exactly as stated in the format, for example
                // 2048, and is not derived from key material.
                paramsBuilder.modulusSizeBits = format.getModulusSizeInBits();
                OutputPrefixType outputPrefixType = template.getOutputPrefixType();
                paramsBuilder.variant = RsaSsaPkcs1Serialization.VARIANT_CONVERTER.fromProto(outputPrefixType);
                return paramsBuilder.build();
            }
        }
    }

    @Override
    public void invoke(Object o) {
        // Tag 7 reports a timeout error to the listener; 8, 9 and 10 cast to PlaybackListener,
        // while 16, 17 and every other tag cast to PlayerEventListener.
        switch (this.builder) {
            case 7: {
                PlayerEvents.Listener exoListener = (PlayerEvents.Listener) o;
                // Reading the static makes sure its class is initialized.
                int ignored = androidx.media3.exoplayer.OooO0o0_2.ooOO;
                // The error is built fresh on each call, so separate listeners never receive the
                // same exception object.
                ExoTimeoutException timeout = new ExoTimeoutException("Player release timed out.");
                exoListener.onPlayerError(new ExoPlaybackException(2, timeout, 1003));
                return;
            }
            case 8:
                ((PlaybackListener) o).getClass();
                return;
            case 9:
                ((PlaybackListener) o).getClass();
                return;
            case 10:
                ((PlaybackListener) o).getClass();
                return;
            case 16:
                ((PlayerEventListener) o).getClass();
                return;
            case 17:
                ((PlayerEventListener) o).getClass();
                return;
            default:
                ((PlayerEventListener) o).getClass();
                return;
        }
    }

    @Override
    public Key parseKey(ProtoKeySerialization serialization) throws GeneralSecurityException {
        // Unlike parseParameters, this method has no tag switch, so every instance parses
        // AES-CTR-HMAC keys regardless of builder.
        if (!serialization.typeUrl.equals("type.googleapis.com/google.crypto.tink.AesCtrHmacAeadKey")) {
            throw new IllegalArgumentException("Wrong type URL in call to AesCtrHmacAeadProtoSerialization.parseKey");
        }
        try {
            AesCtrHmacAeadKeyProto protoKey = AesCtrHmacAeadKeyProto.parseFrom(serialization.value,
                    ExtensionRegistryLite.getEmptyRegistry());
            // The outer, AES-CTR and HMAC version fields must all be zero; the first non-zero one,
            // checked in that order, decides the message.
            if (protoKey.getVersion() != 0) {
                throw new GeneralSecurityException("Only version 0 keys are accepted");
            }
            if (protoKey.getAesCtrKey().getVersion() != 0) {
                throw new GeneralSecurityException("Only version 0 keys inner AES CTR keys are accepted");
            }
            if (protoKey.getHmacKey().getVersion() != 0) {
                throw new GeneralSecurityException("Only version 0 keys inner HMAC keys are accepted");
            }
            AesCtrHmacAeadParameters.Builder paramsBuilder = AesCtrHmacAeadParameters.builder();
            // Key sizes come from the actual key byte lengths rather than a declared size: a
            // 32-byte AES value and a 32-byte HMAC value give sizes 32 and 32.
            paramsBuilder.setAesKeySizeBytes(protoKey.getAesCtrKey().getKeyValue().size());
            paramsBuilder.setHmacKeySizeBytes(protoKey.getHmacKey().getKeyValue().size());
            // IV size and tag size are copied from the inner params, and the hash and variant are
            // converted, before build() assembles the parameters.
            paramsBuilder.setIvSizeBytes(protoKey.getAesCtrKey().getParams().getIvSize());
            paramsBuilder.setTagSizeBytes(protoKey.getHmacKey().getParams().getTagSize());
            paramsBuilder.hashType = AesCtrHmacAeadSerialization.toHashType(protoKey.getHmacKey().getParams().getHash());
            paramsBuilder.variant = AesCtrHmacAeadSerialization.toVariant(serialization.outputPrefixType);
            AesCtrHmacAeadParameters parameters = paramsBuilder.build();
            AesCtrHmacAeadKey.Builder keyBuilder = new AesCtrHmacAeadKey.Builder();
            keyBuilder.aesKeyBytes = null;
            keyBuilder.hmacKeyBytes = null;
            keyBuilder.idRequirement = null;
            keyBuilder.parameters = parameters;
            // The AES and HMAC bytes go into SecretBytes only after the parameters are built, and
            // the id requirement comes from the serialization rather than the proto.
            byte[] aesKey = protoKey.getAesCtrKey().getKeyValue().toByteArray();
            keyBuilder.aesKeyBytes = new SecretBytes(ByteArrays.copyFrom(aesKey));
            byte[] hmacKey = protoKey.getHmacKey().getKeyValue().toByteArray();
            keyBuilder.hmacKeyBytes = new SecretBytes(ByteArrays.copyFrom(hmacKey));
            keyBuilder.idRequirement = serialization.idRequirement;
            return keyBuilder.build();
        } catch (InvalidProtocolBufferException e) {
            throw new GeneralSecurityException("Parsing AesCtrHmacAeadKey failed");
        }
    }

    @Override
    public Object toKeyData(Key key) throws GeneralSecurityException {
        // Tag 20 builds a KMS envelope AEAD; every other tag treats the key as an Ed25519 private
        // key, so a key of another type fails with ClassCastException.
        switch (this.builder) {
            case 20: {
                KmsEnvelopeKey envelopeKey = (KmsEnvelopeKey) key;
                KmsEnvelopeParameters parameters = envelopeKey.parameters;
                String kekUri = parameters.kekUri;
                AeadParameters dekParameters = parameters.dekParameters;
                // The remote AEAD is obtained from the key-encryption-key URI before the DEK
                // template is built, so a lookup failure stops the method before any parsing.
                Aead remoteAead = KmsClients.get(kekUri).getAead();
                // Reading the set makes sure the envelope class is initialized.
                Set<String> supportedTypes = KmsEnvelopeAead.SUPPORTED_TYPE_URLS;
                KeyTemplate template;
                try {
                    // The DEK parameters are serialized and parsed back into a KeyTemplate because
                    // the envelope AEAD constructor takes a template, not a parameters object.
                    template = KeyTemplate.parseFrom(ParametersFormat.serialize(dekParameters),
                            ExtensionRegistryLite.getEmptyRegistry());
                } catch (InvalidProtocolBufferException e) {
                    throw new GeneralSecurityException(e);
                }
                KmsEnvelopeAead envelopeAead = new KmsEnvelopeAead(template, remoteAead);
                // The envelope AEAD is wrapped together with the key's output prefix bytes and
                // returned as a PrefixedAead.
                return new PrefixedAead(envelopeAead, envelopeKey.outputPrefix.toByteArray());
            }
            default: {
                Ed25519PrivateKey privateKey = (Ed25519PrivateKey) key;
                Object primitive = privateKey;
                // The FIPS compatibility check comes first, so in FIPS mode no signer is built at
                // all.
                if (!FipsUtil.AlgorithmCompatibility.ALGORITHM_NOT_FIPS.isCompatible()) {
                    throw new GeneralSecurityException("Can not use Ed25519 in FIPS-mode.");
                }
                try {
                    // Ed25519Signer.create is tried first; a GeneralSecurityException from it
                    // leads to the Ed25519Sign fallback instead of propagating.
                    primitive = Ed25519Signer.create(privateKey);
                } catch (GeneralSecurityException e) {
                    // The fallback receives the raw private key bytes, the output prefix, and a
                    // one-byte array {0} for the LEGACY variant or an empty array for every other
                    // variant.
                    primitive = new Ed25519Sign(privateKey.privateKeyBytes.toByteArray(), privateKey.outputPrefix.toByteArray(),
                            privateKey.parameters.variant.equals(Ed25519Parameters.Variant.LEGACY) ? new byte[]{0}
                            : new byte[0]);
                }
                return primitive;
            }
        }
    }

    @Override
    public Object newEmpty() {
        // Returns a fresh map per call; a ConcurrentSkipListMap orders keys naturally, so keys
        // must be mutually Comparable and non-null.
        return new ConcurrentSkipListMap<>();
    }

    @Override
    public ProtoKeySerialization toProto(Key key) throws GeneralSecurityException {
        // The cast requires a LegacyProtoKey; checkSerialized runs on the stored serialization,
        // and that same object is then returned.
        ProtoKeySerialization serialization = ((LegacyProtoKey) key).serialization;
        LegacyProtoKey.checkSerialized(serialization);
        return serialization;
    }

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        // Tag 14 decodes one object from nested bundles; every other tag decodes OooOoO0_2 from
        // flat fields.
        switch (this.builder) {
            case 14:
                // A missing or null string entry becomes the empty string.
                String string = bundle.getString(com.google.android.exoplayer2.OooOOOO_2.OoooO00, "");
                string.getClass();
                // Each of the four nested bundles is optional: when one is absent its static
                // default is used, and otherwise that type's own creator decodes it.
                Bundle bundle2 = bundle.getBundle(com.google.android.exoplayer2.OooOOOO_2.OoooO0);
                com.google.android.exoplayer2.OooOOOO_2.OooO0Oo_2 obj = bundle2 == null
                        ? com.google.android.exoplayer2.OooOOOO_2.OooO0Oo_2.Oooo0oo
                        : (com.google.android.exoplayer2.OooOOOO_2.OooO0Oo_2) com.google.android.exoplayer2.OooOOOO_2.OooO0Oo_2.OoooOO0.fromBundle(bundle2);
                Bundle bundle3 = bundle.getBundle(com.google.android.exoplayer2.OooOOOO_2.OoooO0O);
                com.google.android.exoplayer2.OooOOOo_2 obj2 = bundle3 == null
                        ? com.google.android.exoplayer2.OooOOOo_2.oo000o
                        : (com.google.android.exoplayer2.OooOOOo_2) com.google.android.exoplayer2.OooOOOo_2.o0000OOO.fromBundle(bundle3);
                Bundle bundle4 = bundle.getBundle(com.google.android.exoplayer2.OooOOOO_2.OoooO);
                com.google.android.exoplayer2.OooOOOO_2.OooO0O0_2 obj3 = bundle4 == null
                        ? com.google.android.exoplayer2.OooOOOO_2.OooO0O0_2.o000oOoO
                        : (com.google.android.exoplayer2.OooOOOO_2.OooO0O0_2) com.google.android.exoplayer2.OooOOOO_2.OooO00o_2.OoooOO0.fromBundle(bundle4);
                Bundle bundle5 = bundle.getBundle(com.google.android.exoplayer2.OooOOOO_2.OoooOO0);
                // The third constructor argument is always null on this path.
                return new com.google.android.exoplayer2.OooOOOO_2(string, obj3, null, obj, obj2, bundle5 == null
                        ? com.google.android.exoplayer2.OooOOOO_2.OooO0oO_2.Oooo0o0
                        : (com.google.android.exoplayer2.OooOOOO_2.OooO0oO_2) com.google.android.exoplayer2.OooOOOO_2.OooO0oO_2.Oooo.fromBundle(bundle5));
            default:
                boolean z = false;
                // The int stored under Oooo0O0 must equal 2, with -1 as the default when it is
                // absent; any other value makes checkArgument throw.
                if (bundle.getInt(com.google.android.exoplayer2.OooOo0o_2.Oooo0O0, -1) == 2) {
                    z = true;
                }
                Assertions.checkArgument(z);
                // A missing int defaults to 5, and a missing float defaults to -1.0, which also
                // marks that the one-argument constructor should be used.
                int i2 = bundle.getInt(com.google.android.exoplayer2.OooOoO0_2.Oooo0oO, 5);
                float f = bundle.getFloat(com.google.android.exoplayer2.OooOoO0_2.Oooo0oo, -1.0f);
                // Example: a bundle holding only the marker 2 gives new OooOoO0_2(5), and adding
                // the float 0.5 gives OooOoO0_2(5, 0.5f); a stored -1.0 cannot be told apart from
                // an absent float.
                return f == -1.0f ? new com.google.android.exoplayer2.OooOoO0_2(i2)
                        : new com.google.android.exoplayer2.OooOoO0_2(i2, f);
        }
    }

    /**
     * Reports str, then returns the exception instead of throwing it, so the caller writes the
     * throw and the compiler sees that path end.
     */
    public static KotlinNothingValueException throwUnsupported(String str) {
        Reporter.report(str);
        return new KotlinNothingValueException();
    }

    @Override
    public Object read(JsonReader jsonReader) throws IOException {
        // Fields may arrive in any order, and unknown names are skipped with skipValue, so extra
        // JSON keys do not break parsing; a repeated name calls its setter again.
        ThreadRecord.Builder builder = new ThreadRecord.Builder(0);
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            switch (jsonReader.nextName()) {
                case "name":
                    builder.setName(jsonReader.nextString());
                    break;
                case "frames":
                    // ConfigReader.readList consumes the whole frames array before the loop reads
                    // the next name.
                    builder.addFrames(ConfigReader.readList(jsonReader, new OoooO_2(29)));
                    break;
                case "importance":
                    builder.setImportance(jsonReader.nextInt());
                    break;
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
        // endObject must run after the loop to consume the closing brace, leaving the reader just
        // past this object for the caller.
        jsonReader.endObject();
        return builder.build();
    }

    public static void logFormatted(int i2, String str, String str2) {
        // The number is appended after str with no separator, so str "code " and i2 5 give "code
        // 5"; str2 goes to MediaLog.log as its first argument.
        String msg = str + i2;
        MediaLog.log(str2, msg);
    }

    @Override
    public boolean overlaps(FloatRect a, FloatRect b) {
        // Ignores builder; the answer depends only on a's overlaps method applied to b.
        return a.overlaps(b);
    }

    public static void appendUri(long j, String sep, StringBuilder builder) {
        // Appends the formatted j and then sep, so n calls produce n entries, each followed by
        // sep, including a trailing sep.
        builder.append((Object) ColorDefaults.format(j));
        builder.append(sep);
    }

    public static void logError(String str, StringBuilder stringBuilder, Throwable th) {
        // A throwable with a null message appends the text "null"; the caller's builder is changed
        // and keeps the message afterwards.
        stringBuilder.append(th.getMessage());
        q0.a(str, stringBuilder.toString());
    }

    public static String lookupValue(String key, Map map) {
        // String.valueOf turns a missing entry or a null value into the text "null", so this
        // method never returns null.
        return String.valueOf(map.get(c.c(key)));
    }
}
