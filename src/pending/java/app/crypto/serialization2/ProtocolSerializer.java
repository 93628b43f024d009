/*
 * Gathers unrelated callbacks in one class. It parses AES-GCM parameters and AES-CMAC keys from
 * their serialized protobuf forms, creates a primitive from a client registry keyed by URI, builds
 * sorted collections, filters discovered devices, and offers small string and logging helpers.
 * Only construct and willFilter read the kind chosen at construction. The parsing methods report a
 * wrong type URL as IllegalArgumentException and bad or unsupported data as
 * GeneralSecurityException.
 */
package app.crypto.serialization2;

import android.util.Log;

import com.connectsdk.discovery.DiscoveryFilterable;
import com.connectsdk.service.TizenService;
import com.connectsdk.service.config.ServiceDescription;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

import java.io.File;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.TreeSet;

import cmac.CmacKey;
import cmac.CmacParameters;
import cmacformat.CmacVariants;
import collections.ObjectFactory;
import collections.OrderedTreeMap;
import keys.CryptoKey;
import keyserial.KeyParsing;
import keyserial.ParametersParsing;
import keyserial.PrimitiveCreation;
import keyserial.SerializedKey;
import keyserial.SerializedParameters;
import keytypes.GcmParameters;
import keytypes.UriKey;
import primitives.EnvelopeFactory;
import primitives.GcmVariants;
import protos.CmacKeyProto;
import protos.GcmKeyFormatProto;
import registry.ClientRegistry;
import registry.CryptoParameters;
import registry.RegisteredClient;
import registry.SecretAccess;
import secrets.SecretBytes;

public final class ProtocolSerializer implements DiscoveryFilterable, PrimitiveCreation.CreateFunction, ParametersParsing.ParseFunction, KeyParsing.ParseFunction, ObjectFactory {

    /**
     * No other method reads this value, so one instance can serve its parsing roles whatever kind
     * it holds.
     */
    public final int kind;

    public ProtocolSerializer(int i) {
        this.kind = i;
    }

    // Accepts only the codes 1 to 4; any other value throws a NullPointerException.
    public static int checkCode(int i) {
        // Tracing 3: code becomes 2 and then 3, the test i != 3 fails, and the final return gives
        // 3. Tracing 4: it returns early. Tracing 1: it skips every branch.
        int code = 1;
        if (i != 1) {
            code = 2;
            if (i != 2) {
                code = 3;
                if (i != 3) {
                    if (i != 4) {
                        throw null;
                    }
                    return 4;
                }
            }
        }
        return code;
    }

    public static String prefixFile(File file, String s) {
        return new StringBuilder(s).append(file).toString();
    }

    public static String concat(String s, String s1) {
        return new StringBuilder(s).append(s1).toString();
    }

    public static String prefixBuilder(String s, StringBuilder builder) {
        return new StringBuilder(s).append((Object) builder).toString();
    }

    public static void logWarning(int i, String s, String s1) {
        // The third argument is the tag, and the message is the second argument followed by the
        // number, so (5, "count=", "Tag") logs "count=5".
        Log.w(s1, new StringBuilder(s).append(i).toString());
    }

    public static void addStrings(ArrayList list, String s, String s1, String s2, String s3) {
        list.add(s);
        list.add(s1);
        list.add(s2);
        list.add(s3);
    }

    @Override
    public final Object createPrimitive(CryptoKey key) throws GeneralSecurityException {
        // Looks up the client registered under the key's parameter URI and wraps that client's
        // primitive with the key material.
        UriKey uriKey = (UriKey) key;
        RegisteredClient client = ClientRegistry.get(uriKey.parameters.uri);
        String uri = uriKey.parameters.uri;
        return EnvelopeFactory.create(client.primitive(), uriKey.material);
    }

    @Override
    public final Object construct() {
        // Kind 11 gives an empty OrderedTreeMap; every other kind gives an empty TreeSet.
        if (this.kind == 11) {
            return new OrderedTreeMap<>();
        }
        return new TreeSet<>();
    }

    @Override
    public final CryptoParameters parseParameters(SerializedParameters serializedParameters) throws GeneralSecurityException {
        // The type URL is checked before any protobuf parsing, so a mismatch surfaces as an
        // IllegalArgumentException that names the received URL.
        if (!serializedParameters.keyTemplate.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.AesGcmKey")) {
            throw new IllegalArgumentException("Wrong type URL in call to AesGcmProtoSerialization.parseParameters: " + serializedParameters.keyTemplate.getTypeUrl());
        }
        try {
            GcmKeyFormatProto keyFormat = GcmKeyFormatProto.parseFrom(serializedParameters.keyTemplate.getValue(), ExtensionRegistryLite.getEmptyRegistry());
            if (keyFormat.getVersion() != 0) {
                throw new GeneralSecurityException("Only version 0 parameters are accepted");
            }
            // The key size comes from the template, but the IV and tag sizes are set to the
            // builder's defaults rather than read, and the variant is derived from the template's
            // output prefix type.
            GcmParameters.Builder parametersBuilder = GcmParameters.builder();
            parametersBuilder.setKeySize(keyFormat.getKeySize());
            parametersBuilder.useDefaultIvSize();
            parametersBuilder.useDefaultTagSize();
            parametersBuilder.variant = GcmVariants.fromPrefix(serializedParameters.keyTemplate.getOutputPrefixType());
            return parametersBuilder.build();
        } catch (InvalidProtocolBufferException e) {
            // Malformed protobuf bytes are rethrown with the original exception as cause.
            throw new GeneralSecurityException("Parsing AesGcmParameters failed: ", e);
        }
    }

    @Override
    public final CryptoKey parseKey(SerializedKey serializedKey) throws GeneralSecurityException {
        SecretAccess access = SecretAccess.GRANTED;
        // Only the AES-CMAC type URL is parsed; any other URL falls through to the
        // IllegalArgumentException after the if.
        if (serializedKey.typeUrl.equals("type.googleapis.com/google.crypto.tink.AesCmacKey")) {
            try {
                CmacKeyProto keyProto = CmacKeyProto.parseFrom(serializedKey.value, ExtensionRegistryLite.getEmptyRegistry());
                if (keyProto.getVersion() != 0) {
                    throw new GeneralSecurityException("Only version 0 keys are accepted");
                }
                CmacParameters.Builder parametersBuilder = CmacParameters.builder();
                // The key size is the real length of the stored key bytes, while the tag size
                // comes from the stored params.
                parametersBuilder.setKeySize(keyProto.getKeyValue().size());
                parametersBuilder.setTagSize(keyProto.getParams().getTagSize());
                parametersBuilder.variant = CmacVariants.fromPrefix(serializedKey.outputPrefixType);
                CmacParameters parameters = parametersBuilder.build();
                CmacKey.Builder keyBuilder = new CmacKey.Builder();
                keyBuilder.setParameters(parameters);
                // The key bytes are copied under the GRANTED access token, and the serialized ID
                // requirement is carried over unchanged.
                keyBuilder.setKeyBytes(SecretBytes.copyFrom(keyProto.getKeyValue().toByteArray(), access));
                keyBuilder.setIdRequirement(serializedKey.idRequirement);
                return keyBuilder.build();
            } catch (InvalidProtocolBufferException | IllegalArgumentException e) {
                throw new GeneralSecurityException("Parsing AesCmacKey failed");
            }
        }
        throw new IllegalArgumentException("Wrong type URL in call to AesCmacProtoSerialization.parseKey");
    }

    @Override
    public final boolean willFilter(ServiceDescription serviceDescription) {
        // Any kind other than 2 accepts only DIAL multiscreen services whose second product
        // capability is non-empty and, upper-cased in the root locale, contains a fixed platform
        // token.
        if (this.kind != 2) {
            int i = TizenService.Oooo0o0;
            String secondProductCap = serviceDescription.getSecondProductCap();
            return serviceDescription.getServiceFilter().equals("urn:dial-multiscreen-org:service:dial:1") && secondProductCap != null && !secondProductCap.isEmpty() && secondProductCap.toUpperCase(Locale.ROOT).contains("TIZEN");
        }
        // Kind 2 accepts UPnP media renderers whose manufacturer is non-null and, upper-cased,
        // contains a fixed maker token; a null manufacturer gives false without throwing.
        return serviceDescription.getServiceFilter().equals("urn:schemas-upnp-org:device:MediaRenderer:1") && serviceDescription.getManufacturer() != null && serviceDescription.getManufacturer().toUpperCase(Locale.ROOT).contains("SONY");
    }
}
