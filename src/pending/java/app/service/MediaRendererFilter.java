/*
 * One class implementing six separate callback interfaces, where kind only affects newInstance. It
 * keeps discovered media renderers whose model description carries a marker and a brand token. It
 * also builds a prefixed primitive from a derived key, serializes an AES-GCM key into a Tink key
 * record, reports the target SDK as a string, and maps doubles to themselves. The static string
 * and hash helpers do not touch the instance.
 */
package app.service;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.connectsdk.discovery.DiscoveryFilterable;
import com.connectsdk.service.config.ServiceDescription;

import java.security.GeneralSecurityException;
import java.util.ArrayDeque;
import java.util.LinkedHashMap;

import app.crypto.DerivedKey;
import app.crypto.DerivedKeyParameters;
import app.crypto.DerivedPrimitives;
import app.crypto.GcmKey;

import app.keyformat.KeyExporter;
import app.keyformat.PrimitiveFactory;
import app.keyformat.SerializedKey;

import app.keys.BaseKey;

import app.math.DoubleMapping;

import app.platform.VersionSource;

import app.primitives.AesGcmFormats;
import app.primitives.PrefixedPrimitive;

import app.proto.AesGcmKeyProto;
import app.proto.KeyDataProto;

import app.reflect.ObjectFactory;

import app.security.HashEngines;
import app.security.Hasher;
import app.security.KeyAccess;

public final class MediaRendererFilter implements DiscoveryFilterable, ObjectFactory, PrimitiveFactory.Creator,
        KeyExporter.ExportFunction, VersionSource, DoubleMapping.Operator {
    public final int kind;

    public MediaRendererFilter(int kind) {
        this.kind = kind;
    }

    /**
     * Adds the float's hash to the running hash, then multiplies, and int overflow wraps. For
     * example, 0f hashes to 0, so value 0f, hash 7 and multiplier 31 give (0 + 7) * 31 = 217.
     */
    public static int hashWithFloat(float value, int hash, int multiplier) {
        return (Float.hashCode(value) + hash) * multiplier;
    }

    /**
     * The char goes last even though it is the first parameter: ('!', "a", "b") gives "ab!".
     */
    public static String concatWithChar(char suffix, String first, String second) {
        return new StringBuilder(first).append(second).append(suffix).toString();
    }

    /**
     * Appends into the caller's builder, which stays changed, and returns everything in it, not
     * only the two added strings.
     */
    public static String appendBoth(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    /**
     * The long sits between the two strings: (5, "id", "ms") gives "id5ms".
     */
    public static String concatWithLong(long value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix).toString();
    }

    @Override
    public Object constructPrimitive(BaseKey key) throws GeneralSecurityException {
        DerivedKey derivedKey = (DerivedKey) key;
        DerivedKeyParameters parameters = derivedKey.parameters;
        // A new hasher is made on each call from the parameters' hash type. It goes with the
        // secret into DerivedPrimitives, and the result is wrapped with the key's output prefix.
        Hasher hasher = HashEngines.forType(parameters.hashType).newHasher();
        return PrefixedPrimitive.create(DerivedPrimitives.create(parameters.secret, hasher), derivedKey.outputPrefix);
    }

    @Override
    public SerializedKey serializeKey(BaseKey key) throws GeneralSecurityException {
        KeyAccess access = KeyAccess.GRANTED;
        GcmKey gcmKey = (GcmKey) key;
        AesGcmFormats.validate(gcmKey.parameters);
        AesGcmKeyProto.Builder builder = AesGcmKeyProto.newBuilder();
        // getBytes needs the KeyAccess token. The full range from 0 to the array length is passed
        // to OooOOo0 to form the key value.
        byte[] keyBytes = gcmKey.keyBytes.getBytes(access);
        builder.setKeyValue(com.google.crypto.tink.shaded.protobuf.OooO_2.OooOOo0(0, keyBytes.length, keyBytes));
        // The record is marked symmetric, takes the output prefix type mapped from the parameters'
        // variant, and keeps the key's id requirement.
        return SerializedKey.create("type.googleapis.com/google.crypto.tink.AesGcmKey", builder.build().toByteString(),
                KeyDataProto.MaterialType.SYMMETRIC, AesGcmFormats.toOutputPrefix(gcmKey.parameters.variant),
                gcmKey.idRequirement);
    }

    @Override
    public Object newInstance() {
        // Kind 9 builds maps; every other kind builds deques.
        switch (kind) {
            case 9:
                return new LinkedHashMap<>();
            default:
                return new ArrayDeque<>();
        }
    }

    @Override
    public String extract(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        // With no application info the result is an empty string; otherwise, for example, target
        // SDK 34 becomes "34".
        if (applicationInfo != null) {
            return String.valueOf(applicationInfo.targetSdkVersion);
        }
        return "";
    }

    @Override
    public double apply(double n) {
        return n;
    }

    @Override
    public boolean willFilter(ServiceDescription desc) {
        // Reads the service's static field before filtering.
        int i = com.connectsdk.service.OooO_2.OoooO;
        String model = desc.getModelDescription();
        // The brand token is checked only when the description contains "#CAP#". A null
        // description, or one without the marker, leaves brandMatches false.
        boolean brandMatches = model != null && model.contains("#CAP#") ? model.contains("brand=his") : false;
        // Both conditions must hold: the filter equals the MediaRenderer device type and the brand
        // matches. Any other service returns false, and a null service filter throws
        // NullPointerException here.
        if (desc.getServiceFilter().equals("urn:schemas-upnp-org:device:MediaRenderer:1")) {
            if (brandMatches) {
                return true;
            }
        }
        return false;
    }
}
