/*
 * One class stands behind many unrelated callback interfaces, and its int type, fixed by the
 * constructors, picks the branch taken in serializeKey, OooOO0, evaluate and invoke; methods with
 * no switch act the same for every type. The key methods move between settings or key objects and
 * protobuf messages: AES-CTR-HMAC parameters become a key template, AES-GCM-SIV and XAES-GCM keys
 * become serialized key records, HMAC key records are parsed back, and an AES-GCM-SIV key yields
 * an AEAD primitive. OooOO0 rebuilds either a caption or colour details from a Bundle. The static
 * helpers map small int codes to indices, flags or names, combine hashes, build strings and retry
 * a compare-and-set.
 */
package app.dispatch;

import dramerex.tu2;
import dramerex.yh1;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Layout;

import com.bytedance.sdk.openadsdk.um.ahm.kgy;
import com.google.android.gms.internal.cast.zzru;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.mbridge.msdk.config.component.common.metrics.a;
import com.mbridge.msdk.tracker.e;
import com.mbridge.msdk.tracker.f;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import math.power.ScalarFunction;

import media.SourceEvents;

import model.HashedItem;

import secret.KeyMaterial;

import serial.PrimitiveFactory;

import tinkproto.XAesGcmParamsProto;

public final class TaggedDispatcher implements f, SourceEvents.Listener, id3.TagReader.FrameSelector, ScalarFunction,
        events.ListenerList.Event, com.google.android.exoplayer2.drm.OooO0O0_2.OooO0O0_3,
        extractor.StreamExtractor.Callback, com.google.android.exoplayer2.OooO0o_2.OooO00o_2,
        serial.KeySerialization.SerializeFunction, serial.ParametersSerialization.SerializeFunction,
        serial.KeyParsing.ParseFunction, PrimitiveFactory.ConstructFunction {
    /**
     * Selects the branch: 27 in serializeKey, 23 in OooOO0, and 11 to 13 versus other values in
     * invoke; every other method ignores it.
     */
    public final int type;

    public TaggedDispatcher(int type) {
        this.type = type;
    }

    /**
     * Builds a new kgy, passes str to its ahm method and returns that instance.
     */
    public static kgy create(String str) {
        kgy result = new kgy();
        result.ahm(str);
        return result;
    }

    /**
     * Only i is kept; the two extra arguments are accepted and dropped.
     */
    public TaggedDispatcher(int i, Object obj, Object obj2) {
        this.type = i;
    }

    public TaggedDispatcher(int i, Object obj, boolean z) {
        this.type = i;
    }

    /**
     * The type is always 17, whatever i is, which makes invoke take its StateObserver branch for
     * case 17.
     */
    public TaggedDispatcher(int i, player.StateObserver.Options options, boolean z) {
        this.type = 17;
    }

    /**
     * The type is always 12, which makes invoke take its PlaybackObserver branch for case 12.
     */
    public TaggedDispatcher(analytics.PlaybackObserver.Options options) {
        this.type = 12;
    }

    /**
     * Codes 1 to 7 map to one less (toIndex(3) is 2), code 8 maps to -1, and any other code throws
     * a NullPointerException through throw null.
     */
    public static int toIndex(int i) {
        switch (i) {
            case 1:
                return 0;
            case 2:
                return 1;
            case 3:
                return 2;
            case 4:
                return 3;
            case 5:
                return 4;
            case 6:
                return 5;
            case 7:
                return 6;
            case 8:
                return -1;
            default:
                throw null;
        }
    }

    /**
     * Codes 1, 2 and 3 give false, codes 4 and 5 give true, and any other code throws a
     * NullPointerException.
     */
    public static boolean isFinalState(int i) {
        if (i != 1 && i != 2 && i != 3) {
            if (i != 4) {
                if (i != 5) {
                    throw null;
                }
                return true;
            }
            return true;
        }
        return false;
    }

    /**
     * The result of zzru.OooO0Oo(i) is multiplied and then offset in int arithmetic, so large
     * products wrap around rather than fail.
     */
    public static int mixHash(int i, int multiplier, int offset) {
        return zzru.OooO0Oo(i) * multiplier + offset;
    }

    /**
     * Adds the seed to the item's hash and then multiplies, for example hash 3, seed 7 and
     * multiplier 31 give (3 + 7) * 31 = 310; overflow wraps.
     */
    public static int combineItemHash(int seed, int multiplier, HashedItem item) {
        return (item.hashCode() + seed) * multiplier;
    }

    /**
     * Same combination as combineItemHash, using the list's content-based hash, so equal lists
     * give equal results.
     */
    public static int combineListHash(ArrayList list, int seed, int multiplier) {
        return (list.hashCode() + seed) * multiplier;
    }

    /**
     * Code 8 is rejected here by calling yh1.a() and then throwing, so the -1 that toIndex gives
     * for 8 is never returned; other codes follow toIndex.
     */
    public static final int _getNumber$1(int i) {
        if (i == 8) {
            yh1.a();
            throw null;
        }
        return toIndex(i);
    }

    /**
     * Code 11 is rejected up front in the same way as code 8 in _getNumber$1.
     */
    public static final int _getNumber$2(int i) {
        if (i == 11) {
            yh1.a();
            throw null;
        }
        // Starts at -1 so that code 2, which only breaks out of the switch, returns -1; codes 1
        // and 3 to 10 return 0 to 8, for example 4 gives 2.
        int number = -1;
        switch (i) {
            case 1:
                number = 0;
                break;
            case 2:
            case 11:
                break;
            case 3:
                number = 1;
                break;
            case 4:
                number = 2;
                break;
            case 5:
                number = 3;
                break;
            case 6:
                number = 4;
                break;
            case 7:
                number = 5;
                break;
            case 8:
                number = 6;
                break;
            case 9:
                number = 7;
                break;
            case 10:
                number = 8;
                break;
            // Codes outside 1 to 11 throw a NullPointerException.
            default:
                throw null;
        }
        return number;
    }

    /**
     * The builder is changed in place, and the whole of its text is returned, not just the added
     * part: "x=" with 42 and ';' gives "x=42;".
     */
    public static String appendAndGet(StringBuilder sb, long j, char c) {
        sb.append(j);
        sb.append(c);
        return sb.toString();
    }

    /**
     * The class is appended through its toString, so "type: " with String.class gives "type: class
     * java.lang.String".
     */
    public static String concatClassName(Class cls, String str) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(cls);
        return sb.toString();
    }

    /**
     * Returns true once the swap to tu2Var2 succeeds, and false as soon as the reference holds
     * something other than tu2Var; both tests use reference identity.
     */
    public static boolean compareAndSetLoop(AtomicReference atomicReference, tu2 tu2Var, tu2 tu2Var2) {
        do {
            if (atomicReference.compareAndSet(tu2Var, tu2Var2)) {
                return true;
            }
        } while (atomicReference.get() == tu2Var);
        return false;
    }

    /**
     * Codes 1 to 11 give fixed names, and any other code gives the four-letter text "null" rather
     * than a null reference.
     */
    public static String requestTypeName(int i) {
        switch (i) {
            case 1:
                return "SCAR_REQUEST_TYPE_ADMOB";
            case 2:
                return "SCAR_REQUEST_TYPE_UNSPECIFIED";
            case 3:
                return "SCAR_REQUEST_TYPE_INBOUND_MEDIATION";
            case 4:
                return "SCAR_REQUEST_TYPE_GBID";
            case 5:
                return "SCAR_REQUEST_TYPE_GOLDENEYE";
            case 6:
                return "SCAR_REQUEST_TYPE_YAVIN";
            case 7:
                return "SCAR_REQUEST_TYPE_UNITY";
            case 8:
                return "SCAR_REQUEST_TYPE_PAW";
            case 9:
                return "SCAR_REQUEST_TYPE_GUILDER";
            case 10:
                return "SCAR_REQUEST_TYPE_GAM_S2S";
            case 11:
                return "UNRECOGNIZED";
            default:
                return "null";
        }
    }

    /**
     * Works the same for every type: format must be AesCtrHmacAeadSettings or the cast throws
     * ClassCastException. The IV size goes into the AES-CTR params, those params and the AES key
     * size go into the AES-CTR key format, the converted HMAC params and HMAC key size go into the
     * HMAC key format, and both formats go into the combined AEAD key format.
     */
    @Override
    public serial.ParametersProto serializeParameters(keyparams.KeyParameters format) throws GeneralSecurityException {
        aead.AesCtrHmacAeadSettings settings = (aead.AesCtrHmacAeadSettings) format;
        tinkproto.KeyTemplateProto.Builder templateBuilder = tinkproto.KeyTemplateProto.newBuilder();
        templateBuilder.setTypeUrl("type.googleapis.com/google.crypto.tink.AesCtrHmacAeadKey");
        com.google.crypto.tink.shaded.protobuf.OooOo0o_2.OooO00o_2 formatBuilder = tinkproto.AesCtrHmacAeadKeyFormatProto.newBuilder();
        com.google.crypto.tink.shaded.protobuf.OooOo0o_2.OooO00o_2 aesCtrFormatBuilder = tinkproto.AesCtrKeyFormatProto.newBuilder();
        com.google.crypto.tink.shaded.protobuf.OooOo0o_2.OooO00o_2 aesCtrParamsBuilder = tinkproto.AesCtrParamsProto.newBuilder();
        int ivSize = settings.ivSizeBytes;
        // On each builder, OooO0o() is called before every write into its Oooo0OO message, and
        // OooO0O0() then produces the finished message; the code keeps this order for every field
        // it sets.
        aesCtrParamsBuilder.OooO0o();
        tinkproto.AesCtrParamsProto.setIvSize((tinkproto.AesCtrParamsProto) aesCtrParamsBuilder.Oooo0OO, ivSize);
        tinkproto.AesCtrParamsProto aesCtrParams = (tinkproto.AesCtrParamsProto) aesCtrParamsBuilder.OooO0O0();
        aesCtrFormatBuilder.OooO0o();
        tinkproto.AesCtrKeyFormatProto.setParams((tinkproto.AesCtrKeyFormatProto) aesCtrFormatBuilder.Oooo0OO, aesCtrParams);
        aesCtrFormatBuilder.OooO0o();
        tinkproto.AesCtrKeyFormatProto.setKeySize((tinkproto.AesCtrKeyFormatProto) aesCtrFormatBuilder.Oooo0OO, settings.aesKeySizeBytes);
        tinkproto.AesCtrKeyFormatProto aesCtrFormat = (tinkproto.AesCtrKeyFormatProto) aesCtrFormatBuilder.OooO0O0();
        formatBuilder.OooO0o();
        tinkproto.AesCtrHmacAeadKeyFormatProto.setAesCtrKeyFormat((tinkproto.AesCtrHmacAeadKeyFormatProto) formatBuilder.Oooo0OO, aesCtrFormat);
        com.google.crypto.tink.shaded.protobuf.OooOo0o_2.OooO00o_2 hmacFormatBuilder = tinkproto.HmacKeyFormatProto.newBuilder();
        tinkproto.HmacParamsProto hmacParams = aeadsupport.AesCtrHmacAeadProtoConverter.toHmacParams(settings);
        hmacFormatBuilder.OooO0o();
        tinkproto.HmacKeyFormatProto.setParams((tinkproto.HmacKeyFormatProto) hmacFormatBuilder.Oooo0OO, hmacParams);
        hmacFormatBuilder.OooO0o();
        tinkproto.HmacKeyFormatProto.setKeySize((tinkproto.HmacKeyFormatProto) hmacFormatBuilder.Oooo0OO, settings.hmacKeySizeBytes);
        tinkproto.HmacKeyFormatProto hmacFormat = (tinkproto.HmacKeyFormatProto) hmacFormatBuilder.OooO0O0();
        formatBuilder.OooO0o();
        tinkproto.AesCtrHmacAeadKeyFormatProto.setHmacKeyFormat((tinkproto.AesCtrHmacAeadKeyFormatProto) formatBuilder.Oooo0OO, hmacFormat);
        // The template carries the combined format as serialized bytes under the AES-CTR-HMAC AEAD
        // type URL, so a reader must parse the value with that format message.
        templateBuilder.setValue(((tinkproto.AesCtrHmacAeadKeyFormatProto) formatBuilder.OooO0O0()).toByteString());
        // The output prefix type comes from the settings' variant, so parameters that differ only
        // in variant give different templates.
        templateBuilder.setOutputPrefixType(aeadsupport.AesCtrHmacAeadProtoConverter.toOutputPrefixType(settings.variant));
        return serial.ParametersProto.create(templateBuilder.OooO0O0());
    }

    /**
     * Type 27 serializes an AES-GCM-SIV key, and every other type treats the key as an XAES-GCM
     * key, so passing a key of the other class throws ClassCastException.
     */
    @Override
    public serial.KeyProto serializeKey(keys.AbstractKey key) throws GeneralSecurityException {
        switch (this.type) {
            case 27:
                {
                    aead.AesGcmSivSecretKey sivKey = (aead.AesGcmSivSecretKey) key;
                    com.google.crypto.tink.shaded.protobuf.OooOo0o_2.OooO00o_2 keyBuilder = tinkproto.AesGcmSivKeyProto.newBuilder();
                    // The raw key bytes are read from the key material and wrapped as the key
                    // value; both branches mark the record as symmetric material and pass the
                    // key's idRequirement through unchanged.
                    byte[] keyBytes = ((binary.ImmutableBytes) sivKey.keyMaterial.value).toByteArray();
                    com.google.crypto.tink.shaded.protobuf.OooO_2.OooO0o_2 keyValue = com.google.crypto.tink.shaded.protobuf.OooO_2.OooOOo0(0,
                            keyBytes.length, keyBytes);
                    keyBuilder.OooO0o();
                    tinkproto.AesGcmSivKeyProto.setKeyValue((tinkproto.AesGcmSivKeyProto) keyBuilder.Oooo0OO, keyValue);
                    return serial.KeyProto.create("type.googleapis.com/google.crypto.tink.AesGcmSivKey",
                            ((tinkproto.AesGcmSivKeyProto) keyBuilder.OooO0O0()).toByteString(),
                            tinkproto.KeyDataProto.MaterialType.SYMMETRIC,
                            aeadsupport.AesGcmSivProtoConverter.toOutputPrefixType(sivKey.parameters.variant),
                            sivKey.idRequirement);
                }
            default:
                {
                    aead.XAesGcmSecretKey xAesKey = (aead.XAesGcmSecretKey) key;
                    com.google.crypto.tink.shaded.protobuf.OooOo0o_2.OooO00o_2 keyBuilder = tinkproto.XAesGcmKeyProto.newBuilder();
                    byte[] keyBytes = ((binary.ImmutableBytes) xAesKey.keyMaterial.value).toByteArray();
                    com.google.crypto.tink.shaded.protobuf.OooO_2.OooO0o_2 keyValue = com.google.crypto.tink.shaded.protobuf.OooO_2.OooOOo0(0,
                            keyBytes.length, keyBytes);
                    keyBuilder.OooO0o();
                    tinkproto.XAesGcmKeyProto.setKeyValue((tinkproto.XAesGcmKeyProto) keyBuilder.Oooo0OO, keyValue);
                    // Unlike the AES-GCM-SIV record, the XAES-GCM record also carries params
                    // holding the salt size from the key's parameters.
                    com.google.crypto.tink.shaded.protobuf.OooOo0o_2.OooO00o_2 paramsBuilder = XAesGcmParamsProto.newBuilder();
                    aead.XAesGcmSettings settings = xAesKey.parameters;
                    int saltSize = settings.saltSizeBytes;
                    paramsBuilder.OooO0o();
                    XAesGcmParamsProto.setSaltSize((XAesGcmParamsProto) paramsBuilder.Oooo0OO, saltSize);
                    XAesGcmParamsProto xAesParams = (XAesGcmParamsProto) paramsBuilder.OooO0O0();
                    keyBuilder.OooO0o();
                    tinkproto.XAesGcmKeyProto.setParams((tinkproto.XAesGcmKeyProto) keyBuilder.Oooo0OO, xAesParams);
                    return serial.KeyProto.create("type.googleapis.com/google.crypto.tink.XAesGcmKey",
                            ((tinkproto.XAesGcmKeyProto) keyBuilder.OooO0O0()).toByteString(),
                            tinkproto.KeyDataProto.MaterialType.SYMMETRIC,
                            aeadsupport.XAesGcmProtoConverter.toOutputPrefixType(settings.variant),
                            xAesKey.idRequirement);
                }
        }
    }

    /**
     * Type 23 rebuilds a caption, and any other type rebuilds colour details.
     */
    @Override
    public com.google.android.exoplayer2.OooO0o_2 OooOO0(Bundle bundle) {
        switch (this.type) {
            case 23:
                {
                    subtitle.Caption.Builder builder = new subtitle.Caption.Builder();
                    CharSequence charSequence = bundle.getCharSequence(subtitle.Caption.KEY_TEXT);
                    // Each field is copied only when the bundle holds it, so missing keys leave
                    // the builder's defaults in place.
                    if (charSequence != null) {
                        builder.text = charSequence;
                    }
                    Layout.Alignment alignment = (Layout.Alignment) bundle.getSerializable(subtitle.Caption.KEY_TEXT_ALIGNMENT);
                    if (alignment != null) {
                        builder.textAlignment = alignment;
                    }
                    Layout.Alignment alignment2 = (Layout.Alignment) bundle.getSerializable(subtitle.Caption.KEY_MULTI_ROW_ALIGNMENT);
                    if (alignment2 != null) {
                        builder.multiRowAlignment = alignment2;
                    }
                    Bitmap bitmap = (Bitmap) bundle.getParcelable(subtitle.Caption.KEY_BITMAP);
                    if (bitmap != null) {
                        builder.bitmap = bitmap;
                    }
                    String str = subtitle.Caption.KEY_LINE;
                    // The line value and its type are set only as a pair; if either key is
                    // missing, neither is set. Text size and its type below follow the same rule.
                    if (bundle.containsKey(str)) {
                        String str2 = subtitle.Caption.KEY_LINE_TYPE;
                        if (bundle.containsKey(str2)) {
                            float f = bundle.getFloat(str);
                            int i = bundle.getInt(str2);
                            builder.line = f;
                            builder.lineType = i;
                        }
                    }
                    String str3 = subtitle.Caption.KEY_LINE_ANCHOR;
                    if (bundle.containsKey(str3)) {
                        builder.lineAnchor = bundle.getInt(str3);
                    }
                    String str4 = subtitle.Caption.KEY_POSITION;
                    if (bundle.containsKey(str4)) {
                        builder.position = bundle.getFloat(str4);
                    }
                    String str5 = subtitle.Caption.KEY_POSITION_ANCHOR;
                    if (bundle.containsKey(str5)) {
                        builder.positionAnchor = bundle.getInt(str5);
                    }
                    String str6 = subtitle.Caption.KEY_TEXT_SIZE;
                    if (bundle.containsKey(str6)) {
                        String str7 = subtitle.Caption.KEY_TEXT_SIZE_TYPE;
                        if (bundle.containsKey(str7)) {
                            float f2 = bundle.getFloat(str6);
                            int i2 = bundle.getInt(str7);
                            builder.textSize = f2;
                            builder.textSizeType = i2;
                        }
                    }
                    String str8 = subtitle.Caption.KEY_SIZE;
                    if (bundle.containsKey(str8)) {
                        builder.size = bundle.getFloat(str8);
                    }
                    String str9 = subtitle.Caption.KEY_BITMAP_HEIGHT;
                    if (bundle.containsKey(str9)) {
                        builder.bitmapHeight = bundle.getFloat(str9);
                    }
                    String str10 = subtitle.Caption.KEY_WINDOW_COLOR;
                    // Storing a window colour marks it as set, but the flag check below clears
                    // that mark again unless KEY_WINDOW_COLOR_SET is stored as true, so the colour
                    // alone does not count as set.
                    if (bundle.containsKey(str10)) {
                        builder.windowColor = bundle.getInt(str10);
                        builder.windowColorSet = true;
                    }
                    if (!bundle.getBoolean(subtitle.Caption.KEY_WINDOW_COLOR_SET, false)) {
                        builder.windowColorSet = false;
                    }
                    String str11 = subtitle.Caption.KEY_VERTICAL_TYPE;
                    if (bundle.containsKey(str11)) {
                        builder.verticalType = bundle.getInt(str11);
                    }
                    String str12 = subtitle.Caption.KEY_SHEAR_DEGREES;
                    if (bundle.containsKey(str12)) {
                        builder.shearDegrees = bundle.getFloat(str12);
                    }
                    return builder.build();
                }
            default:
                // Missing colour space, range and transfer values default to -1, and a missing HDR
                // static-info entry gives null from getByteArray.
                return new video.ColorDetails(bundle.getInt(video.ColorDetails.KEY_COLOR_SPACE, -1),
                        bundle.getInt(video.ColorDetails.KEY_COLOR_RANGE, -1),
                        bundle.getInt(video.ColorDetails.KEY_COLOR_TRANSFER, -1),
                        bundle.getByteArray(video.ColorDetails.KEY_HDR_STATIC_INFO));
        }
    }

    /**
     * A wrong type URL throws IllegalArgumentException before the try block, so that case reaches
     * the caller as IllegalArgumentException rather than GeneralSecurityException.
     */
    @Override
    public keys.AbstractKey parseKey(serial.KeyProto serialized) throws GeneralSecurityException {
        if (!serialized.typeUrl.equals("type.googleapis.com/google.crypto.tink.HmacKey")) {
            throw new IllegalArgumentException("Wrong type URL in call to HmacProtoSerialization.parseKey");
        }
        try {
            tinkproto.HmacKeyProto hmacKey = tinkproto.HmacKeyProto.parseFrom(serialized.value,
                    com.google.crypto.tink.shaded.protobuf.OooOOOO_2.OooO00o());
            // Any version other than 0 is rejected; this GeneralSecurityException is not one of
            // the caught types, so it passes out unchanged.
            if (hmacKey.getVersion() != 0) {
                throw new GeneralSecurityException("Only version 0 keys are accepted");
            }
            mac.HmacSettings.Builder settingsBuilder = mac.HmacSettings.builder();
            // The key size is taken from the length of the stored key bytes, while tag size, hash
            // type and variant come from the record's params and output prefix type.
            settingsBuilder.keySizeBytes = hmacKey.getKeyValue().size();
            settingsBuilder.tagSizeBytes = hmacKey.getParams().getTagSize();
            settingsBuilder.hashType = macformat.HmacProtoMapping.HASH_TYPES.fromProto(hmacKey.getParams().getHash());
            settingsBuilder.variant = macformat.HmacProtoMapping.OUTPUT_PREFIX_TYPES.fromProto(serialized.outputPrefixType);
            mac.HmacSettings hmacSettings = settingsBuilder.build();
            mac.HmacSecretKey.Builder keyBuilder = new mac.HmacSecretKey.Builder();
            keyBuilder.keyBytes = null;
            keyBuilder.idRequirement = null;
            keyBuilder.parameters = hmacSettings;
            byte[] keyValue = hmacKey.getKeyValue().OooOooO();
            // The key bytes are copied into immutable key material, and the record's idRequirement
            // is passed through to the key.
            keyBuilder.keyBytes = new KeyMaterial(binary.ImmutableBytes.copyOf(keyValue));
            keyBuilder.idRequirement = serialized.idRequirement;
            return keyBuilder.build();
        } catch (InvalidProtocolBufferException | IllegalArgumentException e) {
            throw new GeneralSecurityException("Parsing HmacKey failed");
        }
    }

    /**
     * Works the same for every type and expects an AES-GCM-SIV key. It takes the thread's cached
     * cipher, checks that it really implements GCM-SIV, validates the AES key length and returns a
     * new AES-GCM-SIV AEAD.
     */
    @Override
    public Object constructPrimitive(keys.AbstractKey key) throws GeneralSecurityException {
        aead.AesGcmSivSecretKey sivKey = (aead.AesGcmSivSecretKey) key;
        ThreadLocal localCipher = gcmsiv.CipherCache.LOCAL_CIPHER;
        byte[] sharedBytes = aeadsupport.AesGcmSivAead.BYTES;
        Cipher cipher;
        try {
            // A null cached cipher and an IllegalStateException from the thread-local both become
            // GeneralSecurityException; only the second keeps the cause.
            cipher = (Cipher) gcmsiv.CipherCache.LOCAL_CIPHER.get();
            if (cipher == null) {
                throw new GeneralSecurityException("AES GCM SIV cipher is invalid.");
            }
        } catch (IllegalStateException e) {
            throw new GeneralSecurityException("AES GCM SIV cipher is not available or is invalid.", e);
        }
        // A cipher that is present but is not GCM-SIV throws IllegalStateException instead.
        if (!aeadsupport.AesGcmSivAead.implementsGcmSiv(cipher)) {
            throw new IllegalStateException("Cipher does not implement AES GCM SIV.");
        }
        byte[] keyBytes = ((binary.ImmutableBytes) sivKey.keyMaterial.value).toByteArray();
        sivKey.outputPrefix.toByteArray();
        aeadsupport.AesGcmSivAead primitive = new aeadsupport.AesGcmSivAead();
        // The key length check runs before the primitive is returned, so an invalid AES key size
        // fails here.
        validation.KeySizeValidator.validateAesKeySize(keyBytes.length);
        new SecretKeySpec(keyBytes, "AES");
        return primitive;
    }

    // sRGB transfer function applied to the magnitude, keeping the input's sign
    @Override
    public double apply(double value) {
        double magnitude;
        if (value < 0.0) {
            magnitude = -value;
        } else {
            magnitude = value;
        }
        // Magnitudes from 0.04045 up use ((x + 0.055) / 1.055)^2.4 and smaller ones use x / 12.92.
        // For example, -0.5 gives -0.214, and 0.01 gives 0.000774.
        return Math.copySign(magnitude >= 0.04045 ? Math.pow(0.9478672985781991 * magnitude + 0.05213270142180095, 2.4)
                : magnitude * 0.07739938080495357, value);
    }

    /**
     * Delegates the check on e to a.OooO00o and returns its answer.
     */
    @Override
    public boolean a(e e) {
        return a.OooO00o(e);
    }

    /**
     * Returns false for every type and every argument.
     */
    @Override
    public boolean evaluate(int i, int i1, int i2, int i3, int i4) {
        switch (this.type) {
            case 14:
                return false;
            default:
                return false;
        }
    }

    @Override
    public void invoke(Object obj) {
        // Each branch only casts obj to the observer type for its case, PlaybackObserver for 11 to
        // 13 and StateObserver otherwise, and calls getClass. A wrong type therefore throws
        // ClassCastException and null throws NullPointerException; nothing else happens.
        switch (this.type) {
            case 11:
                {
                    ((analytics.PlaybackObserver) obj).getClass();
                    return;
                }
            case 12:
                {
                    ((analytics.PlaybackObserver) obj).getClass();
                    return;
                }
            case 13:
                {
                    ((analytics.PlaybackObserver) obj).getClass();
                    return;
                }
            case 17:
                {
                    ((player.StateObserver) obj).getClass();
                    return;
                }
            case 18:
                {
                    ((player.StateObserver) obj).getClass();
                    return;
                }
            case 19:
                {
                    ((player.StateObserver) obj).getClass();
                    return;
                }
            default:
                {
                    ((player.StateObserver) obj).getClass();
                    return;
                }
        }
    }

    /**
     * Does nothing and holds no resources, so calling it any number of times has no effect.
     */
    @Override
    public void release() {
    }
}
