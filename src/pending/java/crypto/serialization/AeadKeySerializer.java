/*
 * Bundles several unrelated callbacks into one class, and its int kind picks the branch wherever
 * behaviour differs. serializeKey turns a ChaCha20Poly1305 key (kind 8) or an XChaCha20Poly1305
 * key (any other kind) into a ProtoKey. createComponents returns the transport registrar result
 * for kind 11 and a UserAgentPublisher for any other kind. parseKey reads a KmsEnvelopeAeadKey,
 * serializeParameters writes an AesEax key template, and these two, createKey and scaleValue never
 * read kind. The static helpers hold no state and only join strings and numbers.
 */
package crypto.serialization;

import com.google.android.gms.internal.consent_sdk.zzpv;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.firebase.datatransport.TransportRegistrar;

import java.security.GeneralSecurityException;
import java.util.Set;

import kotlin.KotlinNothingValueException;

import curve.TransferCurves;
import curve.ValueScaler;

import keyapi.Parameters;
import keyapi.SecretKeyAccess;

import aead.AesEaxParameters;
import aead.ChaCha20Poly1305Key;
import aead.KmsEnvelopeAeadKey;
import aead.KmsEnvelopeProtoConverter;
import aead.XChaCha20Poly1305Key;

import protoserial.KeyParser;
import protoserial.KeySerializer;
import protoserial.ParametersSerializer;
import protoserial.PrimitiveConstructor;
import protoserial.ProtoKey;
import protoserial.ProtoParameters;

import protoconv.AesEaxProtoConverter;
import protoconv.ChaCha20Poly1305ProtoConverter;
import protoconv.XChaCha20Poly1305ProtoConverter;

import protos.AesEaxKeyFormat;
import protos.ChaCha20Poly1305KeyProto;
import protos.KeyData;
import protos.KeyTemplate;
import protos.KmsEnvelopeAeadKeyProto;
import protos.XChaCha20Poly1305KeyProto;

import components.ComponentContainer;
import components.ComponentFactory;
import components.Qualified;

public final class AeadKeySerializer implements ValueScaler, KeyParser.ParsingFunction,
        ParametersSerializer.SerializingFunction, KeySerializer.SerializingFunction,
        PrimitiveConstructor.ConstructionFunction, ComponentFactory {
    // Selects which of the merged implementations the shared methods run.
    public final int kind;

    /**
     * kind is fixed at construction; only serializeKey and createComponents read it, and any value
     * other than 8 or 11 falls to their default branches.
     */
    public AeadKeySerializer(int i) {
        this.kind = i;
    }

    /**
     * Adds first and second to zzpv.OooO0OO(value); the int sum wraps on overflow rather than
     * failing.
     */
    public static int sizeSum(int value, int first, int second) {
        return zzpv.OooO0OO(value) + first + second;
    }

    /**
     * Joins the parts in order, with ints written in decimal, so ("a", 1, "-", 2, "b") gives
     * "a1-2b".
     */
    public static String concat(String prefix, int first, String middle, int second, String suffix) {
        return new StringBuilder(prefix).append(first).append(middle).append(second).append(suffix).toString();
    }

    public static String concat(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third).toString();
    }

    /**
     * Appends to the caller's own builder, so the builder stays changed after the call; a builder
     * holding "ok=" with true and "!" returns "ok=true!".
     */
    public static String appendAndBuild(StringBuilder builder, boolean value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * Passes the message to checks.Errors.fail first; if that call returns, the caller still gets
     * an exception object it can throw.
     */
    public static KotlinNothingValueException failure(String message) {
        checks.Errors.fail(message);
        return new KotlinNothingValueException();
    }

    @Override
    public Object createKey(keymodel.Key key) throws GeneralSecurityException {
        // The cast rejects any other key type with a ClassCastException before a primitive is
        // built.
        keyimpl.KeyImpl typedKey = (keyimpl.KeyImpl) key;
        return new primitiveimpl.KeyPrimitive();
    }

    @Override
    public final Object createComponents(ComponentContainer container) {
        switch (this.kind) {
            case 11:
                return TransportRegistrar.OooO0OO(container);
            default:
                // Collects every registered LibraryVersion component for the publisher.
                Set versions = container.setOf(Qualified.of(useragent.LibraryVersion.class));
                useragent.LibraryVersionRegistrar registrar = useragent.LibraryVersionRegistrar.instance;
                // Lazily creates one shared registrar: the second null check under the class lock
                // stops two threads that both saw null from each installing their own instance.
                if (registrar == null) {
                    synchronized (useragent.LibraryVersionRegistrar.class) {
                        registrar = useragent.LibraryVersionRegistrar.instance;
                        if (registrar == null) {
                            registrar = new useragent.LibraryVersionRegistrar();
                            useragent.LibraryVersionRegistrar.instance = registrar;
                        }
                    }
                }
                return new useragent.UserAgentPublisher(versions, registrar);
        }
    }

    @Override
    public final ProtoKey serializeKey(keymodel.Key key) throws GeneralSecurityException {
        int i = this.kind;
        SecretKeyAccess access = SecretKeyAccess.INSTANCE;
        switch (i) {
            case 8:
                // The secret bytes are read out only with the SecretKeyAccess token, and the whole
                // array, from offset 0 to its length, becomes the proto key value.
                ChaCha20Poly1305Key chaChaKey = (ChaCha20Poly1305Key) key;
                ChaCha20Poly1305KeyProto.Builder chaChaBuilder = ChaCha20Poly1305KeyProto.newBuilder();
                byte[] chaChaBytes = chaChaKey.keyBytes.toByteArray(access);
                chaChaBuilder.setKeyValue(com.google.crypto.tink.shaded.protobuf.OooO_2.OooOOo0(0, chaChaBytes.length, chaChaBytes));
                // Key material type is SYMMETRIC, the output prefix type comes from the key's
                // variant, and idRequirement is passed through unchanged.
                return ProtoKey.create("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key", chaChaBuilder.OooO0O0().toByteString(), KeyData.KeyMaterialType.SYMMETRIC, ChaCha20Poly1305ProtoConverter.toOutputPrefixType(chaChaKey.parameters.variant), chaChaKey.idRequirement);
            default:
                // Every kind other than 8 lands here, so the key must be an XChaCha20Poly1305Key
                // or the cast fails.
                XChaCha20Poly1305Key xChaChaKey = (XChaCha20Poly1305Key) key;
                XChaCha20Poly1305KeyProto.Builder xChaChaBuilder = XChaCha20Poly1305KeyProto.newBuilder();
                byte[] xChaChaBytes = xChaChaKey.keyBytes.toByteArray(access);
                xChaChaBuilder.setKeyValue(com.google.crypto.tink.shaded.protobuf.OooO_2.OooOOo0(0, xChaChaBytes.length, xChaChaBytes));
                return ProtoKey.create("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key", xChaChaBuilder.OooO0O0().toByteString(), KeyData.KeyMaterialType.SYMMETRIC, XChaCha20Poly1305ProtoConverter.toOutputPrefixType(xChaChaKey.parameters.variant), xChaChaKey.idRequirement);
        }
    }

    @Override
    public final keymodel.Key parseKey(ProtoKey protoKey) throws GeneralSecurityException {
        // A wrong type URL means the wrong parser was called, so it fails with
        // IllegalArgumentException rather than GeneralSecurityException.
        if (!protoKey.typeUrl.equals("type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey")) {
            throw new IllegalArgumentException("Wrong type URL in call to LegacyKmsEnvelopeAeadProtoSerialization.parseKey");
        }
        try {
            KmsEnvelopeAeadKeyProto keyProto = KmsEnvelopeAeadKeyProto.parseFrom(protoKey.value, com.google.crypto.tink.shaded.protobuf.OooOOOo_2.OooO00o());
            // Only version 0 is accepted, and any other version is refused before parameters are
            // built.
            if (keyProto.getVersion() != 0) {
                throw new GeneralSecurityException("KmsEnvelopeAeadKeys are only accepted with version 0, got " + keyProto);
            }
            // Parameters come from the proto params plus the outer output prefix type, and the ID
            // requirement is carried over from the ProtoKey.
            return KmsEnvelopeAeadKey.create(KmsEnvelopeProtoConverter.toParameters(keyProto.getParams(), protoKey.outputPrefixType), protoKey.idRequirement);
        } catch (InvalidProtocolBufferException e) {
            // Malformed protobuf bytes surface as GeneralSecurityException, with the parse error
            // kept as the cause.
            throw new GeneralSecurityException("Parsing KmsEnvelopeAeadKey failed: ", e);
        }
    }

    @Override
    public final ProtoParameters serializeParameters(Parameters parameters) throws GeneralSecurityException {
        AesEaxParameters aesEaxParameters = (AesEaxParameters) parameters;
        KeyTemplate.Builder templateBuilder = KeyTemplate.newBuilder();
        // The template names the AesEax type URL and carries the serialized key format, holding
        // the proto params and the key size, as its value.
        templateBuilder.setTypeUrl("type.googleapis.com/google.crypto.tink.AesEaxKey");
        AesEaxKeyFormat.Builder formatBuilder = AesEaxKeyFormat.newBuilder();
        formatBuilder.setParams(AesEaxProtoConverter.toProtoParams(aesEaxParameters));
        formatBuilder.setKeySize(aesEaxParameters.keySizeBytes);
        templateBuilder.setValue(formatBuilder.OooO0O0().toByteString());
        // The output prefix type is derived from the parameters' variant.
        templateBuilder.setOutputPrefixType(AesEaxProtoConverter.toOutputPrefixType(aesEaxParameters.variant));
        return ProtoParameters.create(templateBuilder.OooO0O0());
    }

    @Override
    public double scaleValue(double d) {
        float[] values = TransferCurves.coefficients;
        // Runs d through TransferCurves.transfer with the secondary parameter set; kind is not
        // consulted.
        return TransferCurves.transfer(TransferCurves.secondaryParams, d);
    }
}
