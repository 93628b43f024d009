/*
 * Packs many single-method callbacks into one class: codec scoring, extractor lookup and creation,
 * ID3 frame filtering, player listener events, and Tink key-parameter serialization, parsing and
 * primitive building. The kind field, fixed at construction, picks the branch in invoke,
 * serializeKey and buildPrimitive, and the other overrides ignore it. Constructors taking an
 * EventTime drop their other arguments and store a fixed kind, except one that takes kind as an
 * argument. The static methods are independent helpers for arithmetic, string and map building, a
 * one-time field claim and Thrift output.
 */
package dramerex;

import androidx.media3.exoplayer.mediacodec.MediaCodecInfo;
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil;

import com.google.android.gms.internal.consent_sdk.zzpv;
import com.google.android.gms.internal.gtm.zzto;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.OooOo0o_2;

import java.lang.reflect.Constructor;
import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import javax.crypto.spec.SecretKeySpec;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;

public final class FactoryAdapter implements MediaCodecUtil.ScoreProvider, media.ListenerRegistry.Event, 
extractor.ExtractorRegistry.ExtensionLoader.ConstructorSupplier, extractor.ExtractorFactory, callbacks.CallbackSet.Event, callbacks.CallbackSet.IterationFinishedEvent, id3.FrameFilters.FramePredicate, 
tinkinternal.PrimitiveBuilders.Function, tinkinternal.ParamsSerializers.Function, tinkinternal.ParamsParsers.Function {

    /**
     * Branch selector: 9 triggers the first-frame callback in invoke, 26 selects AES-GCM-SIV in
     * serializeKey, and 24 and 25 select EAX and X-AES in buildPrimitive; any other value takes
     * each method's default branch.
     */
    public final int kind;

    public FactoryAdapter(int kind) {
        this.kind = kind;
    }   
/**
 * Integer arithmetic: the product is formed before dividing and truncates toward zero, e.g. value
 * 10, multiplier 3, footer 4, header 1 gives 30 / 4 = 7, plus 1 = 8. A footer of 0 throws
 * ArithmeticException and a large product can overflow.
 */
public static int scaleAndOffset(int value, int multiplier, int footer, int header) {
        return (value * multiplier) / footer + header;
    }

    /**
     * Maps 1 to 20 onto fixed ids that are not in order: 4 gives 4, 11 gives 18, 12 gives 12 and
     * 20 gives -1. Any value outside 1 to 20 reaches throw null, which throws
     * NullPointerException.
     */
    public static int toOutputPrefixId(int rawPrefix) {
        switch (rawPrefix) {
            case 1:  return 0;
            case 2:  return 1;
            case 3:  return 2;
            case 4:  return 4;
            case 5:  return 6;
            case 6:  return 7;
            case 7:  return 8;
            case 8:  return 9;
            case 9:  return 10;
            case 10: return 11;
            case 11: return 18;
            case 12: return 12;
            case 13: return 14;
            case 14: return 15;
            case 15: return 16;
            case 16: return 17;
            case 17: return 19;
            case 18: return 20;
            case 19: return 21;
            case 20: return -1;
            default:  throw null;
        }
    }

    /**
     * Adds a and b to zzpv.OooO0OO(base); the int sum can overflow without error.
     */
    public static int sumWithCode(int base, int a, int b) {
        return zzpv.OooO0OO(base) + a + b;
    }

    /**
     * The returned iu1 is built from insertionOrder and 0; map is only written to.
     */
    public static iu1 putAndWrap(LinkedHashMap map, String key, MappedValue value, LinkedHashMap insertionOrder) {
        map.put(key, value);
        return new iu1(insertionOrder, 0);
    }

    /**
     * Uses the runtime class, so an Integer with suffix "-x" gives "java.lang.Integer-x"; a null
     * number throws NullPointerException.
     */
    public static String nameOfNumber(Number number, String suffix) {
        return number.getClass().getName().concat(suffix);
    }

    public static void checkPositive(int size, int offset, int length, int maxSize, int index) {
        media.PlaybackConstants.checkValue(size);
        media.PlaybackConstants.checkValue(offset);
        media.PlaybackConstants.checkValue(length);
        media.PlaybackConstants.checkValue(maxSize);
        media.PlaybackConstants.checkValue(index);
    }

    public static HashMap singletonMap(Class key, registry.TypeHandler value) {
        // Returns a new mutable HashMap holding one entry, so more entries can be added to it.
        HashMap map = new HashMap();
        map.put(key, value);
        return map;
    }

    // Tries to set the field once; stops as soon as another thread has set it.
    public static void casOnce(AtomicReferenceFieldUpdater claim, claims.ClaimableResource instance, Set claimer) {
        // After a failed compareAndSet the field is read again: if it is still null the attempt
        // repeats, otherwise the loop ends and the value already there is kept.
        do {
            if (claim.compareAndSet(instance, null, claimer)) {
                return;
            }
        } while (claim.get(instance) == null);
    }

    public static void writeEmptyStruct(TProtocol oprot) throws TException {
        // The calls must come in this order, begin, field stop, end, to write a struct with no
        // fields.
        oprot.writeStructBegin(new TStruct());
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
	
	public static int multiplyAdd(int input, int target, int offset) {
        return (zzto.OooO0O0(input) * target) + offset;
    }

    @Override
    public int getScore(Object obj) {
            // The cast throws ClassCastException for any object that is not a MediaCodecInfo.
            String name = ((MediaCodecInfo) obj).name;
            // Names with either listed prefix score 1, the one listed decoder name scores -1 only
            // below SDK 26, and all other names score 0; e.g. that decoder name scores 0 on SDK
            // 26.
            if (name.startsWith("OMX.google") || name.startsWith("c2.android")) {
                return 1;
            }
            if (media.PlaybackConstants.SDK_INT < 26) {
                if (name.equals("OMX.MTK.AUDIO.DECODER.RAW")) {
                    return -1;
                }
            }
            return 0;
    }

    @Override
    public Constructor getExtractorConstructor() throws ClassNotFoundException, NoSuchMethodException {
                    // The class is loaded by name at run time, so ClassNotFoundException is thrown
                    // when it is absent, and asSubclass throws ClassCastException if it is not an
                    // Extractor.
                    Class cls = Class.forName("androidx.media3.decoder.midi.MidiExtractor");
                    return cls.asSubclass(extractor.Extractor.class).getConstructor(new Class[0]);
    }

    @Override
    public extractor.Extractor[] createExtractors() {
        // Each call returns a new one-element array with a fresh SimpleExtractor.
        return new extractor.Extractor[]{new extractors.SimpleExtractor()};
    }

    @Override
    public boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3) {
        // Matches two fixed four-id sequences; when majorVersion is 2 the fourth id is not
        // checked, e.g. (2, 67, 79, 77, 0) is true but (3, 67, 79, 77, 0) is false.
        return id0 == 67 && id1 == 79 && id2 == 77 && (id3 == 77 || majorVersion == 2)
                || id0 == 77 && id1 == 76 && id2 == 76 && (id3 == 84 || majorVersion == 2);
    }

    @Override
    public void invoke(Object listener) {
        // Only kind 9 reaches the listener, which is then cast to PlayerHost.Listener; every other
        // kind returns without touching it.
        switch (kind) {
            case 9:
                ((player.PlayerHost.Listener) listener).onRenderedFirstFrame();
                return;
            default:
                // The other kinds stand for listener callbacks with empty bodies.
                return;
        }
    }

    @Override
    public tinkinternal.ProtoParamsSerialization serializeKey(tinkapi.KeyParameters k) throws GeneralSecurityException {
        // Kind 26 reads SivParameters and any other kind reads XAesParameters, so a kind that does
        // not match k throws ClassCastException.
        switch (kind) {
            case 26:
                {
                    aeadkeys.SivParameters key = (aeadkeys.SivParameters) k;
                    tinkproto.KeyTemplateProto.Builder templateBuilder = tinkproto.KeyTemplateProto.newBuilder();
                    templateBuilder.setTypeUrl("type.googleapis.com/google.crypto.tink.AesGcmSivKey");
                    OooOo0o_2.OooO00o_2 formatBuilder = tinkproto.AesGcmSivFormatProto.newBuilder();
                    // Only the key size goes into the format message; the variant becomes the
                    // template's output prefix type.
                    int keySize = key.keySizeBytes;
                    formatBuilder.OooO0o();
                    tinkproto.AesGcmSivFormatProto.writeKeySize((tinkproto.AesGcmSivFormatProto) formatBuilder.Oooo0OO, keySize);
                    templateBuilder.setValue(((tinkproto.AesGcmSivFormatProto) formatBuilder.OooO0O0()).toByteString());
                    templateBuilder.setOutputPrefixType(aead.AesGcmSivVariants.toPrefixType(key.variant));
                    return tinkinternal.ProtoParamsSerialization.create((tinkproto.KeyTemplateProto) templateBuilder.OooO0O0());
                }
            default:
                {
            aeadkeys.XAesParameters key = (aeadkeys.XAesParameters) k;
            tinkproto.KeyTemplateProto.Builder templateBuilder = tinkproto.KeyTemplateProto.newBuilder();
            StringBuilder stringBuilder = new StringBuilder();

            stringBuilder.append("type.googleapis.com/google.crypto.tink.XAesGcmKey");
            templateBuilder.setTypeUrl(stringBuilder.toString());
            OooOo0o_2.OooO00o_2 formatBuilder = tinkproto.XAesGcmFormatProto.newBuilder();
            // The salt size goes into a params message, which is nested in the format message; the
            // serialized format becomes the template value.
            OooOo0o_2.OooO00o_2 paramsBuilder = tinkproto.XAesGcmParamsProto.newBuilder();
            paramsBuilder.OooO0o();
            tinkproto.XAesGcmParamsProto.writeSaltSize((tinkproto.XAesGcmParamsProto) paramsBuilder.Oooo0OO, key.saltSizeBytes);
            tinkproto.XAesGcmParamsProto params = (tinkproto.XAesGcmParamsProto) paramsBuilder.OooO0O0();
            formatBuilder.OooO0o();
            tinkproto.XAesGcmFormatProto.writeParams((tinkproto.XAesGcmFormatProto) formatBuilder.Oooo0OO, params);
            templateBuilder.setValue(((tinkproto.XAesGcmFormatProto) formatBuilder.OooO0O0()).toByteString());
            templateBuilder.setOutputPrefixType(aead.XAesVariants.toPrefixType(key.variant));

            return tinkinternal.ProtoParamsSerialization.create((tinkproto.KeyTemplateProto) templateBuilder.OooO0O0());
                }
        }
    }

    @Override
    public tinkapi.KeyParameters parseKey(tinkinternal.ProtoParamsSerialization k) throws GeneralSecurityException {
        tinkinternal.ProtoParamsSerialization proto = k;
        tinkproto.KeyTemplateProto keyProto = proto.template;
        // Continues only when the type URL is the HMAC one; any other URL throws
        // IllegalArgumentException rather than GeneralSecurityException.
        if (!(!keyProto.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.HmacKey"))) {
            tinkproto.HmacFormatProto keyFormat = null;
            try {
                // A parse failure is rethrown as GeneralSecurityException with the protobuf
                // exception as cause, so keyFormat is never used while null.
                keyFormat = tinkproto.HmacFormatProto.parseFrom(keyProto.getValue(), com.google.crypto.tink.shaded.protobuf.OooOOOO_2.OooO00o());

            } catch (InvalidProtocolBufferException e) {
                throw new GeneralSecurityException("Parsing HmacParameters failed: ", e);
            }
            // Only version 0 is accepted; e.g. version 1 throws with a message ending in 1.
            if (keyFormat.getVersion() == 0) {
                hmac.MacParameters.Builder builder = hmac.MacParameters.builder();
                builder.keySizeBytes = keyFormat.getKeySize();
                builder.tagSizeBytes = keyFormat.getParams().getTagSize();
                tinkproto.HashTypeProto hashType = keyFormat.getParams().getHash();
                // The hash type comes from the format params, while the variant comes from the
                // template's output prefix type.
                builder.hashType = keyconv.HmacEnums.HASH_TYPES.fromProto(hashType);
                tinkproto.OutputPrefixTypeProto prefixType = keyProto.getOutputPrefixType();
                builder.variant = keyconv.HmacEnums.VARIANTS.fromProto(prefixType);
                return builder.build();
            }
            StringBuilder m = new StringBuilder();
            m.append("Parsing HmacParameters failed: unknown Version ");
            m.append( keyFormat.getVersion());
            throw new GeneralSecurityException( m.toString() );
            
        } else {
            StringBuilder m = new StringBuilder();
            m.append("Wrong type URL in call to HmacProtoSerialization.parseParameters: ");
            m.append(keyProto.getTypeUrl());
            throw new IllegalArgumentException(m.toString());
        }
    }


    @Override
    public void handleOutput(Object output, callbacks.EventFlags theConfiguration) {
        // Nothing is done once the listeners have been notified.
    }

    @Override
    public Object buildPrimitive(merge.CryptoKey cryptoKey) throws GeneralSecurityException {
        // Kind 24 builds EAX, 25 builds X-AES and any other kind unwraps a legacy key; the cast in
        // each branch throws ClassCastException if the key has another type.
        switch (kind) {
            case 24:
                {
                    aeadkeys.EaxKey eaxKey = (aeadkeys.EaxKey) cryptoKey;
                    int flag = subtle.EaxCipher.FLAG;
                    fips.FipsUtil.Compatibility compatibility = fips.FipsUtil.Compatibility.ALGORITHM_NOT_FIPS;
                    if (!compatibility.isCompatible()) {
                        throw new GeneralSecurityException("Can not use AES-EAX in FIPS-mode.");
                    }
                    aeadkeys.EaxParameters parameters = eaxKey.parameters;
                    // Only 16-byte tags pass; e.g. a 12-byte tag throws GeneralSecurityException
                    // naming 12.
                    if (parameters.tagSizeBytes != 16) {
                        String message = "AesEaxJce only supports 16 byte tag size, not " + parameters.tagSizeBytes;
                        throw new GeneralSecurityException(message);
                    }
                    byte[] keyValue = ((binary.ImmutableBytes) eaxKey.keyBytes.bytes).toByteArray();
                    eaxKey.outputPrefix.toByteArray();
                    subtle.EaxCipher cipher = new subtle.EaxCipher();
                    if (!compatibility.isCompatible()) {
                        throw new GeneralSecurityException("Can not use AES-EAX in FIPS-mode.");
                    }
                    int ivSize = parameters.ivSizeBytes;
                    // The IV size must be 12 or 16; unlike the tag check, this throws
                    // IllegalArgumentException.
                    if (ivSize != 12 && ivSize != 16) {
                        throw new IllegalArgumentException("IV size should be either 12 or 16 bytes");
                    }
                    // The key length is validated before the key is copied into ImmutableBytes and
                    // passed to Restrictions.check.
                    subtle.KeySizes.validate(keyValue.length);
                    new SecretKeySpec(keyValue, "AES");
                    keycheck.KeyLength keyLength = keycheck.KeyLength.of(keyValue.length);
                    binary.ImmutableBytes copy = binary.ImmutableBytes.copyFrom(keyValue);
                    subtle.Restrictions.check(keycheck.KeyCheck.create(keyLength, new keyaccess.BytesHolder(copy)));
                    return cipher;
                }
            case 25:
                {
                    aeadkeys.XAesKey xAesKey = (aeadkeys.XAesKey) cryptoKey;
                    int saltSize = xAesKey.parameters.saltSizeBytes;
                    // Salt sizes from 8 to 12 inclusive pass; e.g. 7 or 13 throws before any key
                    // bytes are read.
                    if (saltSize < 8 || saltSize > 12) {
                        throw new GeneralSecurityException("invalid salt size");
                    }
                    byte[] keyValue = ((binary.ImmutableBytes) xAesKey.keyBytes.bytes).toByteArray();
                    int checkedSaltSize = xAesKey.parameters.saltSizeBytes;
                    aead.XAesCipher cipher = new aead.XAesCipher();
                    keycheck.KeyLength keyLength = keycheck.KeyLength.of(keyValue.length);
                    binary.ImmutableBytes copy = binary.ImmutableBytes.copyFrom(keyValue);
                    subtle.Restrictions.check(keycheck.KeyCheck.create(keyLength, new keyaccess.BytesHolder(copy)));
                    xAesKey.outputPrefix.toByteArray();
                    return cipher;
                }
            default:
                {
                    tinkinternal.LegacyKey wrapperKeyset = (tinkinternal.LegacyKey) cryptoKey;
                    tinkinternal.KeySerialization serialization = wrapperKeyset.serialization;
                    // Access is checked before the registry parses the serialized value into an
                    // AEAD primitive chosen by its type URL.
                    tinkinternal.LegacyKey.checkAccess(serialization);
                    tinkapi.AeadPrimitive primitive = (tinkapi.AeadPrimitive) tinkinternal.LegacyManagers.REGISTRY.managerFor(tinkapi.AeadPrimitive.class,
                            serialization.typeUrl).parsePrimitive(serialization.value);
                    // Output prefix ordinals 1 to 4 are accepted; any other ordinal, such as 0,
                    // throws before the wrapper is built.
                    int ordinal = serialization.outputPrefixType.ordinal();
                    tinkinternal.KeySerialization current = wrapperKeyset.serialization;
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            if (ordinal == 3) {
                                tinkinternal.OutputPrefixes.EMPTY_PREFIX.toByteArray();
                            } else {
                                if (ordinal != 4) {
                                    throw new GeneralSecurityException("unknown output prefix type");
                                }
                                tinkinternal.OutputPrefixes.legacyPrefix(current.idRequirement).toByteArray();
                            }
                        } else {
                            tinkinternal.OutputPrefixes.legacyPrefix(current.idRequirement).toByteArray();
                        }
                    } else {
                        tinkinternal.OutputPrefixes.tinkPrefix(current.idRequirement).toByteArray();
                    }
                    // The returned wrapper holds only the parsed primitive.
                    return new keyconv.WrappedAead(primitive);
                }
        }
    }

    // Only the kind is kept; the captured arguments are not used.
    public FactoryAdapter(analytics.PlaybackListener.EventTime eventTime, int first, int second) {
        this.kind = 12;
    }

    /**
     * Unlike the other EventTime constructors, this one takes kind from its argument, so invoke
     * acts only when that argument is 9.
     */
    public FactoryAdapter(analytics.PlaybackListener.EventTime eventTime, Object value, int kind) {
        this.kind = kind;
    }

    public FactoryAdapter(analytics.PlaybackListener.EventTime eventTime, boolean flag) {
        this.kind = 13;
    }

    public FactoryAdapter(analyticslegacy.LegacyPlaybackListener.EventTime eventTime) {
        this.kind = 21;
    }

    public FactoryAdapter(analyticslegacy.LegacyPlaybackListener.EventTime eventTime, int value) {
        this.kind = 20;
    }

    public FactoryAdapter(analyticslegacy.LegacyPlaybackListener.EventTime eventTime, String text, long first, long second) {
        this.kind = 18;
    }

}
