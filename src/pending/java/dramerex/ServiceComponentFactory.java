/*
 * Acts as several handlers chosen by type. It builds AEAD and MAC primitives, creates Firebase
 * components, and serializes AES-EAX keys and AES-CMAC parameters into Tink protos. It also picks
 * out discovered media renderer services. createPrimitive and createComponent branch on type,
 * while getKeyData, newKey and willFilter ignore it. Static helpers append values to string
 * builders.
 */
package dramerex;

import com.connectsdk.discovery.DiscoveryFilterable;
import com.connectsdk.service.config.ServiceDescription;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import java.security.GeneralSecurityException;
import java.util.concurrent.ScheduledExecutorService;

public final class ServiceComponentFactory implements DiscoveryFilterable, serialization.PrimitiveConstructor.Handler, serialization.ParametersSerializer.Handler, serialization.KeySerializer.Handler, components.ComponentFactory {
    public final int type;

    public ServiceComponentFactory(int i) {
        this.type = i;
    }

    /**
     * Appends the text and then the value, and returns the builder's whole content:
     * appendIntAndBuild(5, "n=", new StringBuilder("a ")) gives "a n=5".
     */
    public static String appendIntAndBuild(int value, String text, StringBuilder builder) {
        builder.append(text);
        builder.append(value);
        return builder.toString();
    }

    public static String concatLong(long value, String prefix) {
        return new StringBuilder(prefix).append(value).toString();
    }

    /**
     * Appends value through StringBuilder.append(Object), so null is written as "null".
     */
    public static String appendObjectAndBuild(StringBuilder builder, Object value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * Unlike the other helpers, this returns nothing and leaves the result in the caller's
     * builder.
     */
    public static void appendLongBetween(StringBuilder builder, String prefix, long value, String suffix) {
        builder.append(prefix);
        builder.append(value);
        builder.append(suffix);
    }

    @Override
    public Object createPrimitive(keys.Key key) throws GeneralSecurityException {
        // Type 6 expects a ChaCha key and type 5 an AEAD key; any other type treats the key as a
        // serialized key. A key of the wrong class makes the cast throw ClassCastException.
        switch (this.type) {
            case 6:
                aead.ChaChaKey chaChaKey = (aead.ChaChaKey) key;
                // The native ChaCha implementation is used when it reports support; otherwise the
                // subtle ChaCha cipher takes the same key.
                if (ciphers.NativeChaCha.isSupported()) {
                    return ciphers.NativeChaCha.create(chaChaKey);
                }
                return subtle.ChaChaCipher.create(chaChaKey);
            case 5:
                return subtle.AeadCipher.create((aead.AeadKey) key);
            default:
                return macsupport.SerializedKeyPrimitives.create((serialization.SerializedKey) key);
        }
    }

    @Override
    public Object createComponent(components.ComponentContainer container) {
        // Type 10 returns the executor held by ExecutorsRegistrar.OooO0OO. Type 11 hands the
        // container to TransportRegistrar, and any other type hands it to
        // FirebaseSessionsRegistrar.
        switch (this.type) {
            case 10:
                return (ScheduledExecutorService) ExecutorsRegistrar.OooO0OO.get();
            case 11:
                return TransportRegistrar.OooO00o(container);
            default:
                return FirebaseSessionsRegistrar.OooO0O0(container);
        }
    }

    @Override
    public serialization.KeySerialization getKeyData(keys.Key key) throws GeneralSecurityException {
        core.SecretAccess access = core.SecretAccess.INSTANCE;
        aead.EaxKey eaxKey = (aead.EaxKey) key;
        proto.EaxKeyProto.Builder builder = proto.EaxKeyProto.newBuilder();
        builder.setParams(ciphers.EaxProtoHelper.toProtoParams(eaxKey.parameters));
        // Key bytes are read only through the SecretAccess token and copied into the proto.
        byte[] rawKey = eaxKey.keyBytes.toByteArray(access);
        builder.setKeyValue(com.google.crypto.tink.shaded.protobuf.OooO_2.OooOOo0(0, rawKey.length, rawKey));
        return serialization.KeySerialization.create("type.googleapis.com/google.crypto.tink.AesEaxKey",
                builder.build().toByteString(), proto.KeyDataProto.MaterialType.SYMMETRIC,
                ciphers.EaxProtoHelper.toOutputPrefix(eaxKey.parameters.variant), eaxKey.idRequirement);
    }

    @Override
    public serialization.ParametersSerialization newKey(core.Parameters parameters) throws GeneralSecurityException {
        mac.CmacParameters cmacParameters = (mac.CmacParameters) parameters;
        proto.KeyTemplateProto.Builder template = proto.KeyTemplateProto.newBuilder();
        template.setTypeUrl("type.googleapis.com/google.crypto.tink.AesCmacKey");
        proto.CmacKeyFormatProto.Builder format = proto.CmacKeyFormatProto.newBuilder();
        // The CMAC format nests the tag size inside params and keeps the key size beside it; the
        // template carries no key material.
        proto.CmacParamsProto.Builder params = proto.CmacParamsProto.newBuilder();
        params.setTagSize(cmacParameters.tagSizeBytes);
        format.setParams(params.build());
        format.setKeySize(cmacParameters.keySizeBytes);
        template.setValue(format.build().toByteString());
        template.setOutputPrefix(macsupport.CmacProtoHelper.toOutputPrefix(cmacParameters.variant));
        return serialization.ParametersSerialization.create(template.build());
    }

    @Override // com.connectsdk.discovery.DiscoveryFilterable
    public boolean willFilter(ServiceDescription serviceDescription) {
        // Returns true only when the filter exactly equals the UPnP MediaRenderer version 1 device
        // type; any other version string compares unequal.
        return serviceDescription.getServiceFilter().equals("urn:schemas-upnp-org:device:MediaRenderer:1");
    }
}
