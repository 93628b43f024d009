/*
 * Gathers Tink serialization callbacks together with two unrelated callbacks: a color-space
 * transfer function and a reader that turns database rows into transport contexts. Only parameter
 * parsing looks at the construction tag; key parsing, key serialization and primitive construction
 * each handle a single key type. Key parsing rebuilds an AES-CTR-HMAC AEAD key and takes its
 * parameter sizes from the stored key material. Serialization writes a KMS-envelope key as its
 * parameters alone, marked as remote material. The static helpers are small arithmetic and string
 * routines with no shared state.
 */
package app.crypto.serialization;

import dramerex.iu1;
import dramerex.o0000oOO_2;

import android.database.Cursor;
import android.util.Base64;

import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import tinkproto.XChaCha20Poly1305KeyFormat;

/**
 * One instance can serve any of the six interfaces, and the tag only matters to parseParameters.
 */
public final class KeyProtoSerialization implements colorspace.DoubleTransform, eventstore.EventStore.Function, tinkinternal.KeySerializer.SerializationFunction, tinkinternal.KeyParser.ParsingFunction, tinkinternal.ParametersParser.ParsingFunction, tinkinternal.PrimitiveConstructor.ConstructionFunction {
    public final int dispatchTag;

    public KeyProtoSerialization(int dispatchTag) {
        this.dispatchTag = dispatchTag;
    }

    /**
     * Three-way encoding: null gives 1, true gives 2 and false gives 3.
     */
    public static int booleanToState(Boolean bool) {
        return bool == null ? 1 : bool.booleanValue() ? 2 : 3;
    }

    /**
     * Computes (f2 - f3) * f4 + f5: (5, 1, 2, 3) gives 4 * 2 + 3 = 11.
     */
    public static float lerp(float f2, float f3, float f4, float f5) {
        return ((f2 - f3) * f4) + f5;
    }

    /**
     * Integer division truncates before the doubling: (7, 2, 1) gives 3 + 3 + 1 = 7, and an i3 of
     * zero throws ArithmeticException.
     */
    public static int scaleOffset(int i, int i3, int i4) {
        int i5 = i / i3;
        return i5 + i5 + i4;
    }

    /**
     * Long.hashCode folds the long to (int)(j ^ (j >>> 32)); the add and multiply then wrap
     * silently on int overflow.
     */
    public static int hashCombine(int i, int i3, long j) {
        return (Long.hashCode(j) + i) * i3;
    }

    /**
     * The entry goes into the first map, but the second map is the one wrapped, so the result
     * shows the new entry only if the caller passes the same map twice.
     */
    public static iu1 putAndWrap(LinkedHashMap linkedHashMap, String str, o0000oOO_2 value, LinkedHashMap linkedHashMap2) {
        linkedHashMap.put(str, value);
        return new iu1(linkedHashMap2);
    }

    /**
     * Appends to the caller's builder, so the builder keeps the added text after the call.
     */
    public static String appendIntAndString(int i, String str, StringBuilder sb2) {
        sb2.append(i);
        sb2.append(str);
        return sb2.toString();
    }

    public static String concat(String str, String str2) {
        return str + str2;
    }

    /**
     * The long is appended last even though it is the first parameter: (7, "a", "b", "c") gives
     * "abc7".
     */
    public static StringBuilder buildLongString(long j, String str, String str2, String str3) {
        return new StringBuilder(str).append(str2).append(str3).append(j);
    }

    public static String concatStrings(String str, String str2, String str3, String str4) {
        StringBuilder sb2 = new StringBuilder(str);
        sb2.append(str2);
        sb2.append(str3);
        sb2.append(str4);
        return sb2.toString();
    }

    @Override
    public Object constructPrimitive(tinkbase.Key keyData) throws GeneralSecurityException {
        // Only 32-byte AES-CMAC keys become a PRF MAC; a 16-byte key fails here before any
        // primitive is built.
        tinkmackeys.AesCmacKey cmacKey = (tinkmackeys.AesCmacKey) keyData;
        if (cmacKey.parameters.keySizeBytes != 32) {
            throw new GeneralSecurityException("AesCmacKey size wrong, must be 32 bytes");
        }
        return tinkmac.PrfMac.fromAesCmacKey(cmacKey);
    }

    @Override
    public tinkinternal.ProtoKeySerialization serializeKey(tinkbase.Key key) throws GeneralSecurityException {
        // Only the envelope parameters are written, with material type REMOTE, so the serialized
        // form carries no secret bytes.
        tinkaead.LegacyKmsEnvelopeAeadKey kmsKey = (tinkaead.LegacyKmsEnvelopeAeadKey) key;
        tinkproto.KmsEnvelopeAeadKey.Builder protoBuilder = tinkproto.KmsEnvelopeAeadKey.newBuilder();
        protoBuilder.setParams(tinkaead.KmsEnvelopeAeadProtoFormat.toProtoParams(kmsKey.parameters));
        return tinkinternal.ProtoKeySerialization.create("type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey", protoBuilder.build().toByteString(), tinkproto.KeyData.KeyMaterialType.REMOTE, tinkaead.KmsEnvelopeAeadProtoFormat.toOutputPrefixType(kmsKey.parameters.variant), kmsKey.idRequirement);
    }

    @Override
    public tinkbase.Key parseKey(tinkinternal.ProtoKeySerialization serialization) throws GeneralSecurityException {
        tinkkeys.SecretKeyAccess access = tinkkeys.SecretKeyAccess.INSTANCE;
        if (!serialization.typeUrl.equals("type.googleapis.com/google.crypto.tink.AesCtrHmacAeadKey")) {
            throw new IllegalArgumentException("Wrong type URL in call to AesCtrHmacAeadProtoSerialization.parseKey");
        }
        try {
            tinkproto.AesCtrHmacAeadKey protoKey = tinkproto.AesCtrHmacAeadKey.parseFrom(serialization.value, ExtensionRegistryLite.getEmptyRegistry());
            // The outer key and both inner keys must each be version 0, and each check has its own
            // message, so the failing part can be told apart.
            if (protoKey.getVersion() != 0) {
                throw new GeneralSecurityException("Only version 0 keys are accepted");
            }
            if (protoKey.getAesCtrKey().getVersion() != 0) {
                throw new GeneralSecurityException("Only version 0 keys inner AES CTR keys are accepted");
            }
            if (protoKey.getHmacKey().getVersion() != 0) {
                throw new GeneralSecurityException("Only version 0 keys inner HMAC keys are accepted");
            }
            tinkaead.AesCtrHmacAeadParameters.Builder parametersBuilder = tinkaead.AesCtrHmacAeadParameters.builder();
            // The AES and HMAC key sizes come from the real lengths of the stored byte strings,
            // not from a declared size: a 32-byte AES value gives an AES key size of 32.
            parametersBuilder.setAesKeySizeBytes(protoKey.getAesCtrKey().getKeyValue().size());
            parametersBuilder.setHmacKeySizeBytes(protoKey.getHmacKey().getKeyValue().size());
            parametersBuilder.setIvSizeBytes(protoKey.getAesCtrKey().getParams().getIvSize());
            parametersBuilder.setTagSizeBytes(protoKey.getHmacKey().getParams().getTagSize());
            parametersBuilder.hashType = tinkaeadinternal.AesCtrHmacAeadConversions.toHashType(protoKey.getHmacKey().getParams().getHash());
            parametersBuilder.variant = tinkaeadinternal.AesCtrHmacAeadConversions.toVariant(serialization.outputPrefixType);
            tinkaead.AesCtrHmacAeadParameters parameters = parametersBuilder.build();
            // The parameters are finished before the key builder receives them, together with both
            // copied secrets and the id requirement.
            tinkaead.AesCtrHmacAeadKey.Builder keyBuilder = new tinkaead.AesCtrHmacAeadKey.Builder();
            keyBuilder.setParameters(parameters);
            keyBuilder.setAesKeyBytes(tinkutil.SecretBytes.copyFrom(protoKey.getAesCtrKey().getKeyValue().OooOooO(), access));
            keyBuilder.setHmacKeyBytes(tinkutil.SecretBytes.copyFrom(protoKey.getHmacKey().getKeyValue().OooOooO(), access));
            keyBuilder.setIdRequirement(serialization.idRequirement);
            return keyBuilder.build();
        } catch (InvalidProtocolBufferException unused) {
            // Protobuf errors lose their cause here, just as in the other key parsers.
            throw new GeneralSecurityException("Parsing AesCtrHmacAeadKey failed");
        }
    }

    @Override
    public tinkkeys.Parameters parseParameters(tinkinternal.ProtoParametersSerialization serialization) throws GeneralSecurityException {
        // Tag 12 reads ChaCha20Poly1305 templates and every other tag reads XChaCha20Poly1305
        // templates.
        switch (this.dispatchTag) {
            case 12:
                tinkproto.KeyTemplate chaChaTemplate = serialization.keyTemplate;
                if (!chaChaTemplate.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key")) {
                    throw new IllegalArgumentException("Wrong type URL in call to ChaCha20Poly1305ProtoSerialization.parseParameters: " + chaChaTemplate.getTypeUrl());
                }
                try {
                    // The format is parsed only so malformed bytes fail; this branch keeps nothing
                    // from it and checks no version.
                    tinkproto.ChaCha20Poly1305KeyFormat.parseFrom(chaChaTemplate.getValue(), ExtensionRegistryLite.getEmptyRegistry());
                    return new tinkaead.ChaCha20Poly1305Parameters(tinkaeadinternal.ChaCha20Poly1305Conversions.toVariant(chaChaTemplate.getOutputPrefixType()));
                } catch (InvalidProtocolBufferException e) {
                    throw new GeneralSecurityException("Parsing ChaCha20Poly1305Parameters failed: ", e);
                }
            default:
                tinkproto.KeyTemplate xChaChaTemplate = serialization.keyTemplate;
                if (!xChaChaTemplate.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key")) {
                    throw new IllegalArgumentException("Wrong type URL in call to XChaCha20Poly1305ProtoSerialization.parseParameters: " + xChaChaTemplate.getTypeUrl());
                }
                try {
                    XChaCha20Poly1305KeyFormat keyFormat = XChaCha20Poly1305KeyFormat.parseFrom(xChaChaTemplate.getValue(), ExtensionRegistryLite.getEmptyRegistry());
                    // The XChaCha branch, unlike the ChaCha one, rejects formats whose version is
                    // not 0.
                    if (keyFormat.getVersion() != 0) {
                        throw new GeneralSecurityException("Only version 0 parameters are accepted");
                    }
                    return new tinkaead.XChaCha20Poly1305Parameters(tinkaeadinternal.XChaCha20Poly1305Conversions.toVariant(xChaChaTemplate.getOutputPrefixType()));
                } catch (InvalidProtocolBufferException e) {
                    throw new GeneralSecurityException("Parsing XChaCha20Poly1305Parameters failed: ", e);
                }
        }
    }

    @Override
    public double computeFloatScale(double x) {
        float[] primaries = colorspace.TransferCurves.primaries;
        // The result depends only on x and the shared transfer parameters, so equal inputs give
        // equal outputs.
        return colorspace.TransferCurves.evaluate(colorspace.TransferCurves.transferParameters, x);
    }

    @Override
    public Object apply(Object obj) {
        // Reads from the cursor's current position to its end, so an empty cursor gives an empty
        // list; the cursor is left open for the caller.
        Cursor cursor = (Cursor) obj;
        ArrayList arrayList = new ArrayList();
        // Columns: 1 backend name, 2 priority, 3 Base64-encoded extras.
        while (cursor.moveToNext()) {
            String string = cursor.getString(1);
            if (string == null) {
                // One row with a null name aborts the whole read, and no partial list is returned.
                throw new NullPointerException("Null backendName");
            }
            transportapi.Priority priority = transportutil.PriorityMapping.valueOf(cursor.getInt(2));
            String encoded = cursor.getString(3);
            // A null extras column stays null instead of becoming an empty array, and flag 0 is
            // Base64's default decoding.
            byte[] decoded = encoded == null ? null : Base64.decode(encoded, 0);
            arrayList.add(new transportruntime.TransportContext(string, decoded, priority));
        }
        return arrayList;
    }
}
