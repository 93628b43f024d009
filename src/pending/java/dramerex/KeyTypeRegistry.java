/*
 * Bundles several unrelated handlers in one class. It builds an AES-GCM primitive from a key,
 * supplies the UI executor as a component, and serializes an AES-CMAC key and AES-GCM parameters
 * into Tink proto form. It also hands out empty insertion-ordered sets. Static helpers build
 * strings and one-entry maps. The class has no fields, so calls share no state.
 */
package dramerex;

import com.google.firebase.concurrent.ExecutorsRegistrar;

import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.concurrent.ScheduledExecutorService;

public final class KeyTypeRegistry implements serialization.PrimitiveConstructor.Handler, serialization.KeySerializer.Handler, serialization.ParametersSerializer.Handler, components.ComponentFactory, suppliers.SetSupplier {
    /**
     * Multiplies before dividing, so truncation happens once, on the product: scaleAndOffset(7, 3,
     * 2, 1) is 21 / 2 + 1 = 11. A large value times multiplier can overflow int before the
     * division.
     */
    public static int scaleAndOffset(int value, int multiplier, int divisor, int offset) {
        return value * multiplier / divisor + offset;
    }

    public static String concatInt(int value, String prefix) {
        return new StringBuilder(prefix).append(value).toString();
    }

    public static StringBuilder startBuilder(String first, String second, String third, String fourth, String fifth) {
        return new StringBuilder(first).append(second).append(third).append(fourth).append(fifth);
    }

    /**
     * Returns a new, mutable map holding only the given pair.
     */
    public static HashMap mapOf(String key, String value) {
        HashMap map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    @Override
    public Object createPrimitive(keys.Key key) throws GeneralSecurityException {
        aead.GcmKey gcmKey = (aead.GcmKey) key;
        // Uses the native GCM implementation when NativeGcm reports support and otherwise falls
        // back to GcmCipher with the same key.
        if (!ciphers.NativeGcm.isSupported()) {
            return subtle.GcmCipher.create(gcmKey);
        }
        return ciphers.NativeGcm.create(gcmKey);
    }

    @Override
    public Object createComponent(components.ComponentContainer container) {
        components.QualifiedKey<ScheduledExecutorService> executorKey = ExecutorsRegistrar.OooO00o;
        return concurrent.UiExecutor.INSTANCE;
    }

    @Override
    public serialization.KeySerialization getKeyData(keys.Key key) throws GeneralSecurityException {
        core.SecretAccess access = core.SecretAccess.INSTANCE;
        mac.CmacKey cmacKey = (mac.CmacKey) key;
        proto.CmacKeyProto.Builder builder = proto.CmacKeyProto.newBuilder();
        mac.CmacParameters parameters = cmacKey.parameters;
        proto.CmacParamsProto.Builder params = proto.CmacParamsProto.newBuilder();
        params.setTagSize(parameters.tagSizeBytes);
        builder.setParams(params.build());
        // Raw key bytes can only be read with the SecretAccess token, and they are copied into the
        // proto's key value.
        byte[] rawKey = cmacKey.keyBytes.toByteArray(access);
        builder.setKeyValue(com.google.crypto.tink.shaded.protobuf.OooO_2.OooOOo0(0, rawKey.length, rawKey));
        // Records the AES-CMAC type URL, the proto bytes as symmetric material, an output prefix
        // derived from the parameters' variant, and the key's id requirement.
        return serialization.KeySerialization.create("type.googleapis.com/google.crypto.tink.AesCmacKey",
                builder.build().toByteString(), proto.KeyDataProto.MaterialType.SYMMETRIC,
                macsupport.CmacProtoHelper.toOutputPrefix(cmacKey.parameters.variant), cmacKey.idRequirement);
    }

    @Override
    public Object newEmptySet() {
        // LinkedHashSet keeps the order in which elements are added to the supplied set.
        return new LinkedHashSet<>();
    }

    @Override
    public serialization.ParametersSerialization newKey(core.Parameters parameters) throws GeneralSecurityException {
        aead.GcmParameters gcmParameters = (aead.GcmParameters) parameters;
        // Parameters are validated before any part of the template is built.
        ciphers.GcmProtoHelper.validate(gcmParameters);
        proto.KeyTemplateProto.Builder template = proto.KeyTemplateProto.newBuilder();
        template.setTypeUrl("type.googleapis.com/google.crypto.tink.AesGcmKey");
        proto.GcmKeyFormatProto.Builder format = proto.GcmKeyFormatProto.newBuilder();
        format.setKeySize(gcmParameters.keySizeBytes);
        // The template holds only the key size and output prefix, never key material.
        template.setValue(format.build().toByteString());
        template.setOutputPrefix(ciphers.GcmProtoHelper.toOutputPrefix(gcmParameters.variant));
        return serialization.ParametersSerialization.create(template.build());
    }
}
