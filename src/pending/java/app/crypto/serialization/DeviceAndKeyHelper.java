/*
 * Gathers several unrelated callback implementations behind one class, chosen by the variant
 * passed to the constructor, alongside static hash and string helpers. The Tink serialization
 * methods turn parameter objects into key templates and back. createKey builds an AES-GCM-SIV
 * template for variant 11 and an X-AES-GCM template otherwise. parseParameters reads KMS AEAD
 * parameters for variant 9 and HMAC parameters otherwise. The remaining methods ignore variant:
 * they classify the device form factor, report a failure with a fixed message, and filter DIAL
 * discovery results by manufacturer.
 */
package app.crypto.serialization;

import dramerex.o00oo0oO_2;

import android.content.Context;
import android.os.Build;

import com.connectsdk.discovery.DiscoveryFilterable;
import com.connectsdk.service.config.ServiceDescription;
import com.google.android.gms.internal.play_billing.zzfc;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

import java.security.GeneralSecurityException;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

import tinkproto.XAesGcmKeyFormat;
import tinkproto.XAesGcmParams;

public final class DeviceAndKeyHelper implements DiscoveryFilterable, OnFailureListener, keyserialization.KeySerializer.KeySerializationFunction, keyserialization.MapRegistry.MapFactory, keyserialization.ParametersSerializer.ParametersSerializationFunction, platforminfo.FormFactorExtractor, paramsregistry.ParametersParser.ParametersParsingFunction {
    // Selects which implementation the shared entry points use.
    public final int variant;

    public DeviceAndKeyHelper(int i) {
        this.variant = i;
    }

    /**
     * Adds Boolean.hashCode of z (1231 for true, 1237 for false) to i, then multiplies by i2. For
     * example i=0, i2=31, z=true gives 1231*31 = 38161; int overflow wraps silently.
     */
    public static int combineBooleanHash(int i, int i2, boolean z) {
        return (Boolean.hashCode(z) + i) * i2;
    }

    /**
     * Adds i2 and i3 to whatever zzfc.OooO00o returns for i.
     */
    public static int combineHashes(int i, int i2, int i3) {
        return zzfc.OooO00o(i) + i2 + i3;
    }

    /**
     * Division truncates before scaling, so i=7, i2=2, i3=3, i4=1 gives 3*3+1 = 10 rather than
     * 11.5. An i2 of zero throws ArithmeticException.
     */
    public static int scaleAndOffset(int i, int i2, int i3, int i4) {
        return (i / i2) * i3 + i4;
    }

    /**
     * Follows the same pattern as combineBooleanHash but uses the string's hash. For example i=1,
     * i2=31, str "a" (hash 97) gives 98*31 = 3038. A null str throws NullPointerException.
     */
    public static int combineStringHash(int i, int i2, String str) {
        return (str.hashCode() + i) * i2;
    }

    /**
     * A null first argument throws from the StringBuilder constructor, while a null later argument
     * is appended as the text null.
     */
    public static String concatFive(String str, String str2, String str3, String str4, String str5) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(str2);
        sb.append(str3);
        sb.append(str4);
        sb.append(str5);
        return sb.toString();
    }

    public static void appendAll(StringBuilder sb, String str, String str2, String str3, String str4) {
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
        sb.append(str4);
    }

    /**
     * Accepts only LegacyKey instances; any other key fails with ClassCastException. The
     * serialization is returned only after LegacyKey.verify runs on it, so anything verify throws
     * reaches the caller instead.
     */
    @Override
    public keyserialization.SerializedKey validateKey(keytypes.Key key) throws GeneralSecurityException {
        keyserialization.SerializedKey serializedKey = ((keyserialization.LegacyKey) key).serialization;
        keyserialization.LegacyKey.verify(serializedKey);
        return serializedKey;
    }

    /**
     * ConcurrentHashMap allows use from several threads without outside locking, but it rejects
     * null keys and values.
     */
    @Override
    public Object createEmptyMap() {
        return new ConcurrentHashMap();
    }

    @Override
    public keyserialization.SerializedParameters createKey(paramtypes.Parameters parameters) throws GeneralSecurityException {
        // Only variant 11 yields AES-GCM-SIV. Every other variant, including 9, falls through to
        // X-AES-GCM, and the parameters must be the matching class or a ClassCastException
        // follows.
        switch (this.variant) {
            case 11:
                aeadparams.AesGcmSivParameters aesGcmSivParameters = (aeadparams.AesGcmSivParameters) parameters;
                tinkproto.KeyTemplate.Builder templateBuilder = tinkproto.KeyTemplate.newBuilder();
                templateBuilder.setTypeUrl("type.googleapis.com/google.crypto.tink.AesGcmSivKey");
                tinkproto.AesGcmSivKeyFormat.Builder formatBuilder = tinkproto.AesGcmSivKeyFormat.newBuilder();
                formatBuilder.setKeySize(aesGcmSivParameters.keySize);
                templateBuilder.setValue(formatBuilder.build().toByteString());
                templateBuilder.setOutputPrefixType(aeadconversion.AesGcmSivConversions.toOutputPrefixType(aesGcmSivParameters.variant));
                return keyserialization.SerializedParameters.create(templateBuilder.build());
            default:
                aeadparams.XAesGcmParameters xAesGcmParameters = (aeadparams.XAesGcmParameters) parameters;
                tinkproto.KeyTemplate.Builder xAesTemplateBuilder = tinkproto.KeyTemplate.newBuilder();
                xAesTemplateBuilder.setTypeUrl("type.googleapis.com/google.crypto.tink.XAesGcmKey");
                XAesGcmKeyFormat.Builder keyFormatBuilder = XAesGcmKeyFormat.newBuilder();
                XAesGcmParams.Builder paramsBuilder = XAesGcmParams.newBuilder();
                paramsBuilder.setSaltSize(xAesGcmParameters.saltSize);
                keyFormatBuilder.setParams(paramsBuilder.build());
                xAesTemplateBuilder.setValue(keyFormatBuilder.build().toByteString());
                xAesTemplateBuilder.setOutputPrefixType(aeadconversion.XAesGcmConversions.toOutputPrefixType(xAesGcmParameters.variant));
                return keyserialization.SerializedParameters.create(xAesTemplateBuilder.build());
        }
    }

    @Override
    public paramtypes.Parameters parseParameters(keyserialization.SerializedParameters serializedParameters) throws GeneralSecurityException {
        // Variant 9 reads KMS AEAD parameters and all other variants are treated as HMAC, so the
        // split uses a different number from createKey's.
        switch (this.variant) {
            case 9:
                tinkproto.KeyTemplate kmsTemplate = serializedParameters.keyTemplate;
                // A wrong type URL throws IllegalArgumentException, whereas unparsable template
                // bytes become GeneralSecurityException, so callers can see two exception types.
                if (!kmsTemplate.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.KmsAeadKey")) {
                    throw new IllegalArgumentException("Wrong type URL in call to LegacyKmsAeadProtoSerialization.parseParameters: " + kmsTemplate.getTypeUrl());
                }
                tinkproto.KmsAeadKeyFormat kmsAeadKeyFormat = null;
                try {
                    kmsAeadKeyFormat = tinkproto.KmsAeadKeyFormat.parseFrom(kmsTemplate.getValue(), com.google.crypto.tink.shaded.protobuf.OooOOOo_2.OooO00o());
                } catch (InvalidProtocolBufferException e) {
                    throw new GeneralSecurityException("Parsing KmsAeadKeyFormat failed: ", e);
                }
                return new aeadparams.KmsAeadParameters(kmsAeadKeyFormat.getKeyUri(), aeadparams.KmsAeadVariants.fromOutputPrefixType(kmsTemplate.getOutputPrefixType()));
            default:
                tinkproto.KeyTemplate hmacTemplate = serializedParameters.keyTemplate;
                if (!hmacTemplate.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.HmacKey")) {
                    throw new IllegalArgumentException("Wrong type URL in call to HmacProtoSerialization.parseParameters: " + hmacTemplate.getTypeUrl());
                }
                tinkproto.HmacKeyFormat hmacKeyFormat;
                try {
                    hmacKeyFormat = tinkproto.HmacKeyFormat.parseFrom(hmacTemplate.getValue(), com.google.crypto.tink.shaded.protobuf.OooOOOo_2.OooO00o());
                } catch (InvalidProtocolBufferException e2) {
                    throw new GeneralSecurityException("Parsing HmacParameters failed: ", e2);
                }
                // Only format version 0 is accepted; any other version is rejected before the
                // builder is filled.
                if (hmacKeyFormat.getVersion() != 0) {
                    throw new GeneralSecurityException("Parsing HmacParameters failed: unknown Version " + hmacKeyFormat.getVersion());
                }
                macparams.HmacParameters.Builder hmacBuilder = macparams.HmacParameters.builder();
                hmacBuilder.keySize = hmacKeyFormat.getKeySize();
                hmacBuilder.tagSize = hmacKeyFormat.getParams().getTagSize();
                tinkproto.HashType hashType = hmacKeyFormat.getParams().getHash();
                hmacBuilder.hashType = macconversion.HmacProtoConverters.HASH_TYPES.fromProto(hashType);
                tinkproto.OutputPrefixType outputPrefixType = hmacTemplate.getOutputPrefixType();
                hmacBuilder.variant = macconversion.HmacProtoConverters.VARIANTS.fromProto(outputPrefixType);
                return hmacBuilder.build();
        }
    }

    @Override
    public String getDeviceType(Context context) {
        int i = Build.VERSION.SDK_INT;
        // Features are checked in order: television, watch, automotive, then embedded, so a device
        // reporting several gets the first match. Embedded is checked only on API 26 and later,
        // and an empty string means no match.
        return context.getPackageManager().hasSystemFeature("android.hardware.type.television") ? "tv" : context.getPackageManager().hasSystemFeature("android.hardware.type.watch") ? "watch" : context.getPackageManager().hasSystemFeature("android.hardware.type.automotive") ? "auto" : (i >= 26 && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) ? "embedded" : "";
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public void onFailure(Exception exc) {
        logging.Logger2 logger = logging.Logger2.INSTANCE;
        // The exception's message, which may be null, is passed on with a fixed prefix, the logger
        // and a controller tag.
        o00oo0oO_2.OooOO0o("CastContext.getSharedInstance failed with exception ", exc.getMessage(), logger, "ChromecastController", null);
    }

    @Override // com.connectsdk.discovery.DiscoveryFilterable
    public boolean willFilter(ServiceDescription serviceDescription) {
        String manufacturer = serviceDescription.getManufacturer();
        // True only for services on the DIAL multiscreen filter whose manufacturer is non-empty
        // and equals the fixed constant after uppercasing. Locale.ROOT keeps the uppercasing
        // independent of the device locale, so a lowercase manufacturer still matches.
        return serviceDescription.getServiceFilter().equals("urn:dial-multiscreen-org:service:dial:1") && manufacturer != null && !manufacturer.isEmpty() && "VIZIO".equals(manufacturer.toUpperCase(Locale.ROOT));
    }
}
