/*
 * Groups many small interface implementations in one class, and the type field picks the behaviour
 * wherever a method has variants. parsePublicKey turns a serialized Tink key into an ECDSA public
 * key for type 23, or an RSA SSA PKCS1 public key for any other type. OooO0oo rebuilds an
 * OooOOO0_2 from a Bundle for type 16, or an OooOOoo_2 otherwise. createExtractors and invoke
 * branch on type in the same way. The other instance methods ignore type and forward to one call
 * each, and the static helpers keep no state.
 */
package app.core;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;

import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.gms.internal.cast.zzru;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.inmobi.media.Z9;
import com.inmobi.media.n1;
import com.mbridge.msdk.config.component.common.metrics.a;
import com.mbridge.msdk.tracker.e;
import com.mbridge.msdk.tracker.f;

import java.lang.reflect.Constructor;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.spec.ECPoint;
import java.util.ArrayList;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import app.loading.ExtensionLoader;

import app.util.CastFacade;

import app.serialization.CastProvider;

import org.webrtc.CallSessionFileRotatingLogSink;
import org.webrtc.DtmfSender;
import org.webrtc.NativeLifecycleLock;

public final class DispatchHolder implements f, app.extraction.ExtractorFactory, ExtensionLoader.ConstructorSupplier, app.events.EventSource.Dispatch, com.google.android.exoplayer2.OooO0o_2.OooO00o_2, CastFacade.Event, app.plugins.PluginHost.Loader.Callback, CastProvider.KeyParser, NativeLifecycleLock.NativeDisposer, NativeLifecycleLock.NativePointerCallable {
    /**
     * Set once in every constructor and never changed. parsePublicKey tests for 23, OooO0oo for
     * 16, createExtractors for 7, and invoke for 8 to 11, 18 and 19. Every other value takes that
     * method's default branch.
     */
    public final int type;

    public DispatchHolder(int i) {
        this.type = i;
    }

    /**
     * The builder is mutated, and the whole of its contents is returned, not just the appended
     * part. For example, sb holding "x=" with j 5 and c ';' returns "x=5;".
     */
    public static String appendToBuilder(StringBuilder sb, long j, char c) {
        sb.append(j);
        sb.append(c);
        return sb.toString();
    }

    /**
     * The result is zzru.OooO0Oo(value) plus the three other arguments, in plain int arithmetic,
     * so an overflowing sum wraps.
     */
    public static int sumVarintSizes(int value, int first, int second, int third) {
        return zzru.OooO0Oo(value) + first + second + third;
    }

    // Indices 1-10 map to odd numbers, 11-27 to powers of two; anything else throws.
    public static int bitmaskForIndex(int i) {
        switch (i) {
            case 1:
                return 1;
            case 2:
                return 3;
            case 3:
                return 5;
            case 4:
                return 7;
            case 5:
                return 9;
            case 6:
                return 11;
            case 7:
                return 13;
            case 8:
                return 15;
            case 9:
                return 17;
            case 10:
                return 19;
            // From index 11 on the result is 1 << (i - 10), so 14 gives 16. Indices 1 to 10 give
            // 2i - 1, so 4 gives 7.
            case 11:
                return 2;
            case 12:
                return 4;
            case 13:
                return 8;
            case 14:
                return 16;
            case 15:
                return 32;
            case 16:
                return 64;
            case 17:
                return 128;
            case 18:
                return 256;
            case 19:
                return 512;
            case 20:
                return 1024;
            case 21:
                return 2048;
            case 22:
                return 4096;
            case 23:
                return 8192;
            case 24:
                return 16384;
            case 25:
                return 32768;
            case 26:
                return 65536;
            case 27:
                return 131072;
            default:
                // throw null raises a NullPointerException, for example for index 0 or 28.
                throw null;
        }
    }

    /**
     * When first is present the supplier is never called. Otherwise the supplier's result is
     * returned as is, even if it is empty.
     */
    public static Optional optionalOrElse(Optional first, app.common.Supplier other) {
        if (first.isPresent()) {
            return first;
        }
        Optional optional = (Optional) other.get();
        // A supplier that returns null makes this throw NullPointerException instead of handing
        // back null.
        Objects.requireNonNull(optional);
        return optional;
    }

    /**
     * Each call attaches a new StyleSpan, so calling twice on the same range stacks two spans.
     */
    public static void setStyleSpan(int style, SpannableStringBuilder builder, int start, int end, int flags) {
        builder.setSpan(new StyleSpan(style), start, end, flags);
    }

    /**
     * The message is prefix followed by value, with tag passed first. For example, prefix "count="
     * and value 3 log "count=3".
     */
    public static void logMessage(int value, String prefix, String tag) {
        app.util.Logger.log(tag, new StringBuilder(prefix).append(value).toString());
    }

    // Retries the compare-and-set as long as the field still holds the expected value.
    public static boolean casUpdate(AtomicReferenceFieldUpdater updater, app.futures.WaiterNode holder, Object expected, app.futures.WaiterNode update) {
        // Returns true only when this call installed update.
        do {
            if (updater.compareAndSet(holder, expected, update)) {
                return true;
            }
        } while (updater.get(holder) == expected);
        return false;
    }

    /**
     * StringBuilder.append(Object) writes a null value as "null", so a null n1 still gives a
     * message.
     */
    public static void logWithTag(String prefix, n1 value, Z9 logger, String tag) {
        logger.c(tag, new StringBuilder(prefix).append(value).toString());
    }

    @Override
    public final Constructor getExtractorConstructor() throws ClassNotFoundException, NoSuchMethodException {
        // Does not depend on type. Class.forName throws ClassNotFoundException when the class is
        // absent. asSubclass throws ClassCastException if it is not a Plugin. getConstructor needs
        // a public no-argument constructor.
        return Class.forName("com.google.android.exoplayer2.decoder.midi.MidiExtractor").asSubclass(app.plugins.Plugin.class).getConstructor();
    }

    /**
     * obj must be a CodecPool.Entry. Its resource field is released directly.
     */
    public final void releaseResource(Object obj) {
        ((app.codecs.CodecPool.Entry) obj).resource.release();
    }

    @Override
    public final app.crypto.Key parsePublicKey(app.serialization.SerializedKey serializedKey) throws GeneralSecurityException {
        // Type 23 selects ECDSA, and every other type selects RSA SSA PKCS1.
        switch (this.type) {
            case 23:
                // This check sits outside the try, so a wrong type URL escapes as
                // IllegalArgumentException and is not wrapped.
                if (!serializedKey.typeUrl.equals("type.googleapis.com/google.crypto.tink.EcdsaPublicKey")) {
                    throw new IllegalArgumentException("Wrong type URL in call to EcdsaProtoSerialization.parsePublicKey: " + serializedKey.typeUrl);
                }
                try {
                    app.proto.EcdsaPublicKeyProto proto = app.proto.EcdsaPublicKeyProto.parseFrom(serializedKey.value, com.google.crypto.tink.shaded.protobuf.OooOOOo_2.OooO00o());
                    // GeneralSecurityException is not among the caught types, so this message
                    // propagates unchanged.
                    if (proto.getVersion() != 0) {
                        throw new GeneralSecurityException("Only version 0 keys are accepted");
                    }
                    app.signature.EcdsaParameters.Builder parametersBuilder = app.signature.EcdsaParameters.builder();
                    // The converters map proto enums to parameter values. An
                    // IllegalArgumentException from them, or from build, is turned into the
                    // generic failure below.
                    parametersBuilder.hashType = app.conversion.EcdsaProtoConverter.toHashType(proto.getParams().getHashType());
                    parametersBuilder.curveType = app.conversion.EcdsaProtoConverter.toCurveType(proto.getParams().getCurve());
                    parametersBuilder.encoding = app.conversion.EcdsaProtoConverter.toEncoding(proto.getParams().getEncoding());
                    parametersBuilder.variant = app.conversion.EcdsaProtoConverter.toVariant(serializedKey.outputPrefixType);
                    // The parameters are built before the key, because the key builder takes the
                    // finished parameters object.
                    app.signature.EcdsaParameters parameters = parametersBuilder.build();
                    app.signature.EcdsaPublicKey.Builder keyBuilder = new app.signature.EcdsaPublicKey.Builder();
                    keyBuilder.publicPoint = null;
                    keyBuilder.idRequirement = null;
                    keyBuilder.parameters = parameters;
                    // The public point is built from the X and Y byte strings, each read through
                    // BigIntegers.fromBytes.
                    keyBuilder.publicPoint = new ECPoint(app.serialization.BigIntegers.fromBytes(proto.getX().OooOooO()), app.serialization.BigIntegers.fromBytes(proto.getY().OooOooO()));
                    keyBuilder.idRequirement = serializedKey.idRequirement;
                    return keyBuilder.build();
                } catch (InvalidProtocolBufferException | IllegalArgumentException e) {
                    throw new GeneralSecurityException("Parsing EcdsaPublicKey failed");
                }
            default:
                if (!serializedKey.typeUrl.equals("type.googleapis.com/google.crypto.tink.RsaSsaPkcs1PublicKey")) {
                    throw new IllegalArgumentException("Wrong type URL in call to RsaSsaPkcs1ProtoSerialization.parsePublicKey: " + serializedKey.typeUrl);
                }
                try {
                    app.proto.RsaSsaPkcs1PublicKeyProto proto = app.proto.RsaSsaPkcs1PublicKeyProto.parseFrom(serializedKey.value, com.google.crypto.tink.shaded.protobuf.OooOOOo_2.OooO00o());
                    if (proto.getVersion() != 0) {
                        throw new GeneralSecurityException("Only version 0 keys are accepted");
                    }
                    BigInteger modulus = app.serialization.BigIntegers.fromBytes(proto.getModulus().OooOooO());
                    // modulusSize comes from the modulus itself, not from a stored field. For
                    // example, a 256-byte modulus with its top bit set gives 2048, and leading
                    // zero bits don't count.
                    int bitLength = modulus.bitLength();
                    app.signature.RsaSsaPkcs1Parameters.Builder parametersBuilder = app.signature.RsaSsaPkcs1Parameters.builder();
                    parametersBuilder.hashType = app.conversion.RsaProtoConverter.HASH_TYPES.fromProto(proto.getParams().getHashType());
                    parametersBuilder.publicExponent = app.serialization.BigIntegers.fromBytes(proto.getExponent().OooOooO());
                    parametersBuilder.modulusSize = bitLength;
                    // The variant comes from the serialized key's outputPrefixType, not from the
                    // proto body.
                    parametersBuilder.variant = app.conversion.RsaProtoConverter.VARIANTS.fromProto(serializedKey.outputPrefixType);
                    app.signature.RsaSsaPkcs1Parameters parameters = parametersBuilder.build();
                    app.signature.RsaSsaPkcs1PublicKey.Builder keyBuilder = new app.signature.RsaSsaPkcs1PublicKey.Builder();
                    keyBuilder.parameters = parameters;
                    keyBuilder.modulus = modulus;
                    keyBuilder.idRequirement = serializedKey.idRequirement;
                    return keyBuilder.build();
                } catch (InvalidProtocolBufferException | IllegalArgumentException e2) {
                    throw new GeneralSecurityException("Parsing RsaSsaPkcs1PublicKey failed");
                }
        }
    }

    @Override
    public final void dispatchEvent(app.events.EventSource.Listener listener, app.events.EventSource source) {
        listener.onEvent(source);
    }

    @Override
    public final com.google.android.exoplayer2.OooO0o_2 OooO0oo(Bundle bundle) {
        // Type 16 decodes every field of an OooOOO0_2. Any other type decodes the small OooOOoo_2
        // form.
        switch (this.type) {
            case 16:
                com.google.android.exoplayer2.OooOOO0_2.OooO00o_2 builder = new com.google.android.exoplayer2.OooOOO0_2.OooO00o_2();
                if (bundle != null) {
                    ClassLoader classLoader = app.util.BundleUtil.class.getClassLoader();
                    // Read only so that SizeUtil gets initialised.
                    int level = app.util.SizeUtil.LEVEL;
                    // The class loader is set before the getParcelable calls below, so the bundle
                    // unparcels with it.
                    bundle.setClassLoader(classLoader);
                }
                String id = bundle.getString(com.google.android.exoplayer2.OooOOO0_2.o00ooo);
                // This static instance supplies the fallback for every field the bundle lacks.
                // String fields fall back through explicit null checks. The int, long and float
                // fields use Bundle's getters that take a default value.
                com.google.android.exoplayer2.OooOOO0_2 defaults = com.google.android.exoplayer2.OooOOO0_2.o00o0O;
                String defaultId = defaults.Oooo00o;
                if (id == null) {
                    id = defaultId;
                }
                builder.OooO00o = id;
                String label = bundle.getString(com.google.android.exoplayer2.OooOOO0_2.oo000o);
                String defaultLabel = defaults.Oooo0;
                if (label == null) {
                    label = defaultLabel;
                }
                builder.OooO0O0 = label;
                String language = bundle.getString(com.google.android.exoplayer2.OooOOO0_2.o00oO0o);
                String defaultLanguage = defaults.Oooo0O0;
                if (language == null) {
                    language = defaultLanguage;
                }
                builder.OooO0OO = language;
                builder.OooO0Oo = bundle.getInt(com.google.android.exoplayer2.OooOOO0_2.o00oO0O, defaults.Oooo0OO);
                builder.OooO0o0 = bundle.getInt(com.google.android.exoplayer2.OooOOO0_2.o0ooOO0, defaults.Oooo0o0);
                builder.OooO0o = bundle.getInt(com.google.android.exoplayer2.OooOOO0_2.o0ooOOo, defaults.Oooo0o);
                builder.OooO0oO = bundle.getInt(com.google.android.exoplayer2.OooOOO0_2.o0ooOoO, defaults.Oooo0oO);
                String codecs = bundle.getString(com.google.android.exoplayer2.OooOOO0_2.o0OOO0o);
                String defaultCodecs = defaults.Oooo;
                if (codecs == null) {
                    codecs = defaultCodecs;
                }
                builder.OooO0oo = codecs;
                // A stored Metadata wins. Otherwise the default instance's value is kept.
                Metadata metadata = (Metadata) bundle.getParcelable(com.google.android.exoplayer2.OooOOO0_2.o0Oo0oo);
                Metadata resolvedMetadata = defaults.OoooO00;
                if (metadata != null) {
                    resolvedMetadata = metadata;
                }
                builder.OooO = resolvedMetadata;
                String containerMimeType = bundle.getString(com.google.android.exoplayer2.OooOOO0_2.o0OO00O);
                String defaultContainerMimeType = defaults.OoooO0;
                if (containerMimeType == null) {
                    containerMimeType = defaultContainerMimeType;
                }
                builder.OooOO0 = containerMimeType;
                String sampleMimeType = bundle.getString(com.google.android.exoplayer2.OooOOO0_2.oo0o0Oo);
                String defaultSampleMimeType = defaults.OoooO0O;
                if (sampleMimeType == null) {
                    sampleMimeType = defaultSampleMimeType;
                }
                builder.OooOO0O = sampleMimeType;
                builder.OooOO0o = bundle.getInt(com.google.android.exoplayer2.OooOOO0_2.o0O0O00, defaults.OoooO);
                // Indexed byte arrays are read until the first missing key.
                ArrayList list = new ArrayList<>();
                int i = 0;
                while (true) {
                    // The index is written in base 36, so the keys run "<base>_0" to "<base>_9"
                    // and then "<base>_a". If _0 and _2 exist but _1 does not, only _0 is read.
                    byte[] byteArray = bundle.getByteArray(com.google.android.exoplayer2.OooOOO0_2.o000OOo + "_" + Integer.toString(i, 36));
                    if (byteArray == null) {
                        break;
                    }
                    list.add(byteArray);
                    i++;
                }
                builder.OooOOO0 = list;
                // Unlike the fields around it, this has no default, so it is null when the key is
                // absent. The same holds for the byte array read below.
                builder.OooOOO = (DrmInitData) bundle.getParcelable(com.google.android.exoplayer2.OooOOO0_2.o000000);
                builder.OooOOOO = bundle.getLong(com.google.android.exoplayer2.OooOOO0_2.o000000O, defaults.OoooOOO);
                builder.OooOOOo = bundle.getInt(com.google.android.exoplayer2.OooOOO0_2.o000000o, defaults.OoooOOo);
                builder.OooOOo0 = bundle.getInt(com.google.android.exoplayer2.OooOOO0_2.o00000, defaults.OoooOo0);
                builder.OooOOo = bundle.getFloat(com.google.android.exoplayer2.OooOOO0_2.o00000O0, defaults.OoooOoO);
                builder.OooOOoo = bundle.getInt(com.google.android.exoplayer2.OooOOO0_2.o00000O, defaults.OoooOoo);
                builder.OooOo00 = bundle.getFloat(com.google.android.exoplayer2.OooOOO0_2.o00000OO, defaults.Ooooo00);
                builder.OooOo0 = bundle.getByteArray(com.google.android.exoplayer2.OooOOO0_2.o00000Oo);
                builder.OooOo0O = bundle.getInt(com.google.android.exoplayer2.OooOOO0_2.o00000o0, defaults.OooooO0);
                Bundle colorBundle = bundle.getBundle(com.google.android.exoplayer2.OooOOO0_2.o0000Ooo);
                // The nested bundle is decoded through ColorInfo.CREATOR only when present.
                // Otherwise that builder field is never assigned here.
                if (colorBundle != null) {
                    builder.OooOo0o = (app.video.ColorInfo) app.video.ColorInfo.CREATOR.OooO0oo(colorBundle);
                }
                builder.OooOo = bundle.getInt(com.google.android.exoplayer2.OooOOO0_2.o00000oO, defaults.OooooOo);
                builder.OooOoO0 = bundle.getInt(com.google.android.exoplayer2.OooOOO0_2.o00000oo, defaults.Oooooo0);
                builder.OooOoO = bundle.getInt(com.google.android.exoplayer2.OooOOO0_2.o0000, defaults.Oooooo);
                builder.OooOoOO = bundle.getInt(com.google.android.exoplayer2.OooOOO0_2.o0000O00, defaults.OoooooO);
                builder.OooOoo0 = bundle.getInt(com.google.android.exoplayer2.OooOOO0_2.o0000oo, defaults.Ooooooo);
                builder.OooOoo = bundle.getInt(com.google.android.exoplayer2.OooOOO0_2.o0000oO, defaults.o0OoOo0);
                builder.OooOooO = bundle.getInt(com.google.android.exoplayer2.OooOOO0_2.o0000O0O, defaults.ooOO);
                builder.OooOooo = bundle.getInt(com.google.android.exoplayer2.OooOOO0_2.o000OO, defaults.o00O0O);
                builder.Oooo000 = bundle.getInt(com.google.android.exoplayer2.OooOOO0_2.o0000O0, defaults.o00Oo0);
                return new com.google.android.exoplayer2.OooOOO0_2(builder);
            default:
                // The int under this key must be exactly 1, and an absent key reads as -1 and
                // fails the check.
                app.util.Checks.checkArgument(bundle.getInt(com.google.android.exoplayer2.OooOo0o_2.Oooo00o, -1) == 1);
                float f = bundle.getFloat(com.google.android.exoplayer2.OooOOoo_2.Oooo0OO, -1.0f);
                // -1.0f marks an absent value, so it yields the no-argument instance. A stored
                // value of exactly -1.0f is treated the same way. Any other value, such as 0.5f,
                // goes to the one-argument constructor.
                if (f == -1.0f) {
                    return new com.google.android.exoplayer2.OooOOoo_2();
                }
                return new com.google.android.exoplayer2.OooOOoo_2(f);
        }
    }

    @Override
    public final boolean a(e event) {
        return a.OooO00o(event);
    }

    @Override
    public final Object call(long j) {
        // Forwards the pointer value to DtmfSender.OooO0OO and returns whatever that gives.
        return DtmfSender.OooO0OO(j);
    }

    @Override
    public final app.extraction.Extractor[] createExtractors() {
        // Each call makes a new array and a new extractor, so callers never share instances. Type
        // 7 gives a StreamExtractor, and every other type gives a ContainerExtractor.
        int i = this.type;
        app.extraction.Extractor[] extractors = new app.extraction.Extractor[1];
        switch (i) {
            case 7:
                extractors[0] = new app.streams.StreamExtractor();
                return extractors;
            default:
                extractors[0] = new app.containers.ContainerExtractor();
                return extractors;
        }
    }

    @Override
    public final void dispose(long j) {
        // Forwards the pointer value to CallSessionFileRotatingLogSink.OooO00o.
        CallSessionFileRotatingLogSink.OooO00o(j);
    }

    @Override
    public final void invoke(Object obj) {
        // Each branch only casts obj and calls getClass. Its visible effect is a
        // ClassCastException for an object of the wrong type, or a NullPointerException for null.
        switch (this.type) {
            case 8:
                ((app.playback.PlaybackObserver) obj).getClass();
                return;
            case 9:
                ((app.playback.PlaybackObserver) obj).getClass();
                return;
            case 10:
                ((app.playback.PlaybackObserver) obj).getClass();
                return;
            case 11:
                ((app.playback.PlaybackObserver) obj).getClass();
                return;
            case 18:
                ((app.player.PlayerObserver) obj).getClass();
                return;
            case 19:
                ((app.player.PlayerObserver) obj).getClass();
                return;
            default:
                ((app.player.PlayerObserver) obj).getClass();
                return;
        }
    }

    /**
     * Only i is stored. The other arguments do not affect any method of this class.
     */
    public DispatchHolder(int i, Object source, Object extra) {
        this.type = i;
    }

    public DispatchHolder(int i, Object source, boolean flag) {
        this.type = i;
    }

    /**
     * Always sets type 10, so invoke takes its PlaybackObserver branch and every other variant
     * method takes its default branch.
     */
    public DispatchHolder(app.playback.PlaybackObserver.State state, int i, int j) {
        this.type = 10;
    }
}
