/*
 * Serves as one implementation for many small callback interfaces, with the final type field
 * choosing behaviour where one interface has several variants. Key-handling methods turn AEAD and
 * signature parameters or keys into Tink protobuf templates and serializations, and
 * createPrimitive turns a serialized key back into a wrapped primitive through the global key
 * manager registry. fromBundle rebuilds a position-range object from a Bundle, isInside tests a
 * packed point against bounds, and invoke checks a listener for null. The static helpers (size,
 * hash, capacity, logging and number mapping) share no state with the instances.
 */
package app.ads;

import dramerex.yh1;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzaef;
import com.mbridge.msdk.foundation.controller.c;
import com.mbridge.msdk.foundation.same.image.b;
import com.mbridge.msdk.foundation.tools.q0;

import java.security.GeneralSecurityException;

import aeadkeys.ChaChaKey;
import aeadkeys.EaxParameters;
import aeadkeys.KmsAeadConversions;
import aeadkeys.KmsAeadParameters;
import aeadkeys.XChaChaKey;
import aeadserial.ChaChaSerialization;
import aeadserial.EaxSerialization;
import aeadserial.XChaChaSerialization;
import analytics.PlaybackListener;
import app.crypto.keys.FormatEncoding;
import app.crypto.keys.FormatSerialization;
import app.crypto.keys.KeyEncoding;
import app.crypto.keys.KeyManagerLookup;
import app.crypto.keys.KeySerialization;
import app.crypto.keys.PrimitiveCreation;
import app.crypto.keys.SerializedKey;
import app.db.Store;
import app.dispatch6.Handler;
import bmp.BmpStreamExtractor;
import bytes.ByteSequence;
import codec.CodecPool;
import extractor.StreamExtractor;
import extractor.StreamExtractorFactory;
import geometry.Bounds;
import keymodel.AbstractKey;
import keyparams.AbstractParameters;
import keyparams.KeyedPrimitive;
import legacy.EcdsaProtoConverter;
import legacy.LegacyPrimitiveWrapper;
import legacy.OutputPrefixes;
import legacy.RsaPkcs1ProtoConverter;
import listeners.LoadListener;
import loading.LoadInfo;
import loading.MediaInfo;
import math.power.Curves;
import math.power.Interpolator;
import playerutil.Checks;
import playerutil.ListenerRegistry;
import signature.EcdsaPublic;
import signature.RsaPkcs1Parameters;
import signature.RsaPkcs1Public;
import tinkproto.ChaChaKeyMessage;
import tinkproto.EaxKeyFormatMessage;
import tinkproto.EaxParamsMessage;
import tinkproto.KeyDataMessage;
import tinkproto.KeyTemplateMessage;
import tinkproto.KmsKeyFormatMessage;
import tinkproto.PrefixType;
import tinkproto.XChaChaKeyMessage;

public final class AdapterBridge
        implements Handler, Store.Callback,
        StreamExtractorFactory,
        Interpolator,
        com.google.android.exoplayer2.Bundleable.Creator,
        ListenerRegistry.Event,
        com.google.android.exoplayer2.mediacodec.OooO0o0_2,
        FormatEncoding.Function,
        KeyEncoding.Function,
        PrimitiveCreation.Function {
    /**
     * Fixed at construction and never changed; newKeyData (23, else), newPublicKeyData (25, 26,
     * 27, else) and invoke (17, 18, 19, 10, 11, 12, else) each branch on it.
     */
    public final int type;

    public AdapterBridge(int type) {
        this.type = type;
    }

    /**
     * Always sets type 11, whatever the arguments, so invoke casts its selector to LoadListener.
     */
    public AdapterBridge(
            LoadListener.EventInfo eventInfo, LoadInfo player, MediaInfo callback) {
        this.type = 11;
    }

    public AdapterBridge(int type, Object outer, Object wrapped) {
        this.type = type;
    }

    /**
     * Always sets type 17, so invoke casts its selector to PlaybackListener.
     */
    public AdapterBridge(PlaybackListener.EventSnapshot video, com.google.android.exoplayer2.OooOOOO_2 player, int mediaInfo) {
        this.type = 17;
    }

    /**
     * Always sets type 18, which invoke also handles as a PlaybackListener.
     */
    public AdapterBridge(int width, long height, PlaybackListener.EventSnapshot animationState) {
        this.type = 18;
    }





    public static b getImageLoader() {
        return b.a(c.n().d());
    }


    /**
     * Computes <code>parentSize * proportion / divisor + diff</code>.
     *
     * @return The calculated size or minPixels, whichever is bigger.
     */
    public static int calculateSize(int parentSize, int proportion, int divisor, int diff, int minPixels) {
        // Integer division truncates before diff is added. For example, parentSize 1080,
        // proportion 1, divisor 3, diff -20 and minPixels 100 give 360 - 20 = 340. A divisor of 0
        // throws ArithmeticException, and a large product overflows int before the division.
        return Math.max((parentSize * proportion / divisor) + diff, minPixels);
    }

    /**
     * Adds the boolean's hash to the running hash and multiplies the sum by the prime.
     */
    public static int combineHash(int hash, int prime, boolean isEmpty) {
        // Boolean.hashCode is 1231 for true and 1237 for false. For example, hash 1, prime 31 and
        // true give (1231 + 1) * 31 = 38192, and overflow wraps without error.
        int elementHash = Boolean.valueOf(isEmpty).hashCode();
        return (elementHash + hash) * prime;
    }

    public static zzaef doubleCapacity(zzaef zzaef) {
        // Asks for twice the current size, so an empty instance requests size 0 again.
        int newSize = zzaef.size() + zzaef.size();
        return zzaef.OooO(newSize);
    }

    /**
     * Logs errorTag followed by the throwable, using stringRef as the log tag.
     */
    public static void logError(String errorTag, String stringRef, Throwable t) {
        // StringBuilder.append(Object) uses the throwable's toString, so errorTag "load failed: "
        // and new IOException("x") give "load failed: java.io.IOException: x"; a null throwable
        // appends "null".
        q0.b(stringRef, new StringBuilder(errorTag).append(t).toString());
    }

    /**
     * The caller's StringBuilder is changed in place and keeps the appended message afterwards; a
     * null exception message appends "null".
     */
    public static void appendAndLogError(Exception e, StringBuilder message, String tag) {
        message.append(e.getMessage());
        q0.b(tag, message.toString());
    }

    /**
     * Maps 1 to 5 onto 0 to 4; for example, 3 gives 2. Value 6 calls yh1.a() and then throws, and
     * any value outside 1 to 6 throws a NullPointerException from throw null.
     */
    public static final int _getNumber(int value) {
        if (value == 6) {
            yh1.a();
            throw null;
        }

        switch (value) {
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
                return -1;
            default:
                throw null;
        }
    }

    /**
     * Maps 1 to 7 onto 0 to 6; for example, 7 gives 6. Value 8 calls yh1.a() and then throws, and
     * any other value throws a NullPointerException from throw null.
     */
    public static final int _getNumber$1(int value) {
        if (value == 8) {
            yh1.a();
            throw null;
        }

        switch (value) {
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

    @Override
    public boolean isInside(Bounds first, Bounds second) {
        // The packed long holds the float bits of x in its high 32 bits and of y in its low 32
        // bits.
        long packed = first.packedPosition();
        float x = Float.intBitsToFloat((int) (packed >> 32));
        float y = Float.intBitsToFloat((int) (packed & 4294967295L));
        // The test is half-open: left and top are inclusive, right and bottom exclusive. With left
        // 0 and right 10, x = 10 is outside.
        return x >= second.left && x < second.right && y >= second.top && y < second.bottom;
    }

    public void releaseValue(Object output) {
        // Any object that is not a CodecPool.Entry throws ClassCastException before anything is
        // released.
        CodecPool.Entry entry = (CodecPool.Entry) output;
        entry.handle.release();
    }

    @Override
    public FormatSerialization newKeyData(AbstractParameters keyFormat) throws GeneralSecurityException {
        // Type 23 builds a KMS AEAD template holding only the key URI; every other type builds an
        // AES-EAX template.
        switch (this.type) {
            case 23: {
                KmsAeadParameters format = (KmsAeadParameters) keyFormat;
                KeyTemplateMessage.Builder keyData =
                        KeyTemplateMessage.newBuilder();
                keyData.setTypeUrl(
                        "type.googleapis.com/google.crypto.tink.KmsAeadKey");
                com.google.crypto.tink.shaded.protobuf.OooOo0o_2.OooO00o_2 format1 = KmsKeyFormatMessage.newBuilder();
                String kmsKeyUri = format.keyUri;
                // The builder's OooO0o call comes before each write to its Oooo0OO message, and
                // the EAX branch repeats it before both of its setters.
                format1.OooO0o();
                KmsKeyFormatMessage.setKeyUri((KmsKeyFormatMessage) format1.Oooo0OO, kmsKeyUri);
                // The template value is the serialized format message, and its output prefix type
                // is derived from the parameters' variant.
                keyData.setValue(((KmsKeyFormatMessage) format1.OooO0O0()).toByteString());
                keyData.setOutputPrefixType(KmsAeadConversions.toPrefixType(format.variant));
                return FormatSerialization.create(keyData.OooO0O0());
            }
            default: {
                // Any other type casts to EaxParameters, so passing KMS parameters to such an
                // instance throws ClassCastException.
                EaxParameters format = (EaxParameters) keyFormat;
                KeyTemplateMessage.Builder keyData =
                        KeyTemplateMessage.newBuilder();
                keyData.setTypeUrl(
                        "type.googleapis.com/google.crypto.tink.AesEaxKey");
                com.google.crypto.tink.shaded.protobuf.OooOo0o_2.OooO00o_2 format1 =
                        EaxKeyFormatMessage.newBuilder();
                EaxParamsMessage version =
                        EaxSerialization.toParamsMessage(format);
                format1.OooO0o();
                EaxKeyFormatMessage.setParams((EaxKeyFormatMessage) format1.Oooo0OO, version);
                format1.OooO0o();
                // The key size is written in bytes, exactly as the parameters hold it.
                EaxKeyFormatMessage.setKeySize(
                        (EaxKeyFormatMessage) format1.Oooo0OO, format.keySizeBytes);
                keyData.setValue(((EaxKeyFormatMessage) format1.OooO0O0()).toByteString());
                keyData.setOutputPrefixType(EaxSerialization.toPrefixType(format.variant));
                return FormatSerialization.create(keyData.OooO0O0());
            }
        }

    }

    @Override
    public KeySerialization newPublicKeyData(AbstractKey keyProto) throws GeneralSecurityException {
        // Types 25 and 26 serialize raw symmetric secret bytes, type 27 an ECDSA public key
        // through its converter, and any other type an RSA PKCS#1 public key. Each result carries
        // the key's idRequirement unchanged.
        switch (this.type) {
            case 25: {
                ChaChaKey key = (ChaChaKey) keyProto;
                com.google.crypto.tink.shaded.protobuf.OooOo0o_2.OooO00o_2 format = ChaChaKeyMessage.newBuilder();
                // Copies the secret into a byte array and wraps all of it, from offset 0 to its
                // full length, as the proto key value.
                byte[] output = ((ByteSequence) key.secret.bytes).toByteArray();
                com.google.crypto.tink.shaded.protobuf.OooO_2.OooO0o_2 keyValue = com.google.crypto.tink.shaded.protobuf.OooO_2.OooOOo0(0, output.length, output);
                format.OooO0o();
                ChaChaKeyMessage.setKeyValue((ChaChaKeyMessage) format.Oooo0OO, keyValue);
                return KeySerialization.create("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key", ((ChaChaKeyMessage) format.OooO0O0()).toByteString(), KeyDataMessage.MaterialType.SYMMETRIC, ChaChaSerialization.toPrefixType(key.parameters.variant), key.idRequirement);
            }
            case 26: {
                XChaChaKey key = (XChaChaKey) keyProto;
                com.google.crypto.tink.shaded.protobuf.OooOo0o_2.OooO00o_2 format = XChaChaKeyMessage.newBuilder();
                byte[] output = ((ByteSequence) key.secret.bytes).toByteArray();
                com.google.crypto.tink.shaded.protobuf.OooO_2.OooO0o_2 keyValue = com.google.crypto.tink.shaded.protobuf.OooO_2.OooOOo0(0, output.length, output);
                format.OooO0o();
                XChaChaKeyMessage.setKeyValue((XChaChaKeyMessage) format.Oooo0OO, keyValue);
                return KeySerialization.create("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key", ((XChaChaKeyMessage) format.OooO0O0()).toByteString(), KeyDataMessage.MaterialType.SYMMETRIC, XChaChaSerialization.toPrefixType(key.parameters.variant), key.idRequirement);
            }
            case 27: {
                EcdsaPublic format = (EcdsaPublic) keyProto;
                return KeySerialization.create("type.googleapis.com/google.crypto.tink.EcdsaPublicKey", EcdsaProtoConverter.toProto(format).toByteString(), KeyDataMessage.MaterialType.ASYMMETRIC_PUBLIC, EcdsaProtoConverter.toPrefixType(format.parameters.variant), format.idRequirement);
            }
            default: {
                RsaPkcs1Public format = (RsaPkcs1Public) keyProto;
                com.google.crypto.tink.shaded.protobuf.OooO_2.OooO0o_2 version = RsaPkcs1ProtoConverter.toProto(format).toByteString();
                KeyDataMessage.MaterialType keyType =
                        KeyDataMessage.MaterialType.ASYMMETRIC_PUBLIC;
                RsaPkcs1Parameters.Variant variant = format.parameters.variant;
                // RSA variants go through the converter's VARIANT_MAPPER instead of a static
                // toPrefixType helper.
                return KeySerialization.create("type.googleapis.com/google.crypto.tink.RsaSsaPkcs1PublicKey", version, keyType, RsaPkcs1ProtoConverter.VARIANT_MAPPER.toPrefixType(variant), format.idRequirement);
            }
        }

    }

    @Override
    public com.google.android.exoplayer2.Bundleable fromBundle(Bundle options) {
        // Each field starts from the shared defaults instance, and Bundle.getLong and getBoolean
        // keep that default when the key is absent, so an empty Bundle yields the defaults.
        com.google.android.exoplayer2.OooOOOO_2.OooO00o_2.OooO00o_3 builder = new com.google.android.exoplayer2.OooOOOO_2.OooO00o_2.OooO00o_3();
        com.google.android.exoplayer2.OooOOOO_2.OooO00o_2 defaults = com.google.android.exoplayer2.OooOOOO_2.OooO00o_2.Oooo0oo;
        long minPositionUs = defaults.Oooo0O0;
        minPositionUs = options.getLong(com.google.android.exoplayer2.OooOOOO_2.OooO00o_2.Oooo, minPositionUs);
        // A negative stored value fails the check before it reaches the builder.
        Checks.checkArgument(minPositionUs >= 0);
        builder.OooO00o = minPositionUs;

        long maxPositionUs = defaults.Oooo0OO;
        maxPositionUs = options.getLong(com.google.android.exoplayer2.OooOOOO_2.OooO00o_2.OoooO00, maxPositionUs);
        // Accepts Long.MIN_VALUE as a special value and otherwise requires a non-negative value.
        Checks.checkArgument(maxPositionUs == Long.MIN_VALUE || maxPositionUs >= 0);
        builder.OooO0O0 = maxPositionUs;

        boolean relativeToLiveWindow = defaults.Oooo0o0;
        relativeToLiveWindow = options.getBoolean(com.google.android.exoplayer2.OooOOOO_2.OooO00o_2.OoooO0, relativeToLiveWindow);
        builder.OooO0OO = relativeToLiveWindow;

        boolean relativeToDefaultPosition = defaults.Oooo0o;
        relativeToDefaultPosition = options.getBoolean(com.google.android.exoplayer2.OooOOOO_2.OooO00o_2.OoooO0O, relativeToDefaultPosition);
        builder.OooO0Oo = relativeToDefaultPosition;

        boolean dynamicOffsets = defaults.Oooo0oO;
        dynamicOffsets = options.getBoolean(com.google.android.exoplayer2.OooOOOO_2.OooO00o_2.OoooO, dynamicOffsets);
        builder.OooO0o0 = dynamicOffsets;

        return new com.google.android.exoplayer2.OooOOOO_2.OooO0O0_2(builder);
    }

    @Override
    public Object createPrimitive(AbstractKey keyData) throws GeneralSecurityException {
        // The serialization is validated before the registry lookup. The manager is found by the
        // KeyedPrimitive class and the type URL, and it parses the serialized value.
        SerializedKey keyProto = (SerializedKey) keyData;
        KeySerialization version = keyProto.serialization;
        SerializedKey.validate(version);
        KeyedPrimitive x25519Key = (KeyedPrimitive) KeyManagerLookup.GLOBAL.find(KeyedPrimitive.class, version.typeUrl).getPrimitive(version.value);
        // The wrapper gets the prefix computed from the serialization, plus a single zero byte for
        // LEGACY prefix type and an empty array for every other type.
        return new LegacyPrimitiveWrapper(x25519Key, OutputPrefixes.prefixOf(version), version.outputPrefixType.equals(PrefixType.LEGACY) ? new byte[]{0} : new byte[0]);

    }

    @Override
    public double interpolate(double input) {
        float[] computedValue = Curves.VALUES;
        return Curves.evaluate(Curves.DEFAULT, input);
    }

    @Override
    public StreamExtractor[] createExtractors() {
        // Each call returns a new one-element array with a fresh BMP extractor, so no extractor
        // state is shared between callers.
        final BmpStreamExtractor bmpExtractor = new BmpStreamExtractor();
        return new StreamExtractor[] {bmpExtractor};
    }

    @Override
    public void invoke(Object selector) {
        // Each branch casts the selector to the listener type for its type code and calls
        // getClass, which throws NullPointerException on null. A selector of the wrong type throws
        // ClassCastException, and nothing else happens.
        switch (this.type) {
            case 17 :{
                final PlaybackListener video = (PlaybackListener) selector;
                video.getClass();
                break;} 
            case 18 :{
                final PlaybackListener animationState = (PlaybackListener) selector;
                animationState.getClass();
                break;} 
            case 19 :{
                final PlaybackListener collector = (PlaybackListener) selector;
                collector.getClass();
                break;} 
            case 10 :{
                final LoadListener output = (LoadListener) selector;
                output.getClass();
                break;} 
            case 11 :{
                final LoadListener input = (LoadListener) selector;
                input.getClass();
                break;} 
            case 12 :{
                final LoadListener animation = (LoadListener) selector;
                animation.getClass();
                break;} 
            // Type codes not listed, including 13 to 16 and any above 19, treat the selector as a
            // PlaybackListener.
            default :{
                final PlaybackListener listener = (PlaybackListener) selector;
                listener.getClass();
                break;} 
        }
    }
}
