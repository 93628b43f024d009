/*
 * Packs many unrelated callback implementations into one class. The int field Oooo00o is set by
 * the constructor and picks the behaviour in the methods that switch on it; the other interface
 * methods ignore it. OooO0o0 parses Tink key templates: Ed25519 when the field is 22, RSA-SSA-PSS
 * otherwise. OooO0oo rebuilds objects from a Bundle, invoke casts listeners according to the
 * selector, and OooO creates Ed25519 signers. The static helpers need no instance: unit-to-pixel
 * conversion, class-name comparison, value checks, building text for q0.b, and compare-and-set
 * clearing of a field.
 */
package com.google.android.gms.internal.measurement;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.JsonReader;
import android.util.TypedValue;

import androidx.media3.common.ParserException;
import androidx.media3.exoplayer.image.ImageDecoderException;

import com.chartboost.sdk.impl.eh;
import com.chartboost.sdk.impl.yg;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.mbridge.msdk.foundation.controller.c;
import com.mbridge.msdk.foundation.same.image.b;
import com.mbridge.msdk.foundation.tools.q0;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.security.GeneralSecurityException;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import org.webrtc.DtmfSender;
import org.webrtc.NativeLifecycleLock;

public final class Ooooooo_2 implements media.ListenerSet.Event, extractor.DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier, extractor.ExtractorsFactory, workqueue.TaskQueue.Finisher, yg, com.google.android.exoplayer2.OooO0o_2.OooO00o_2, image.BitmapFactoryDecoder.BitmapDecoder, serialization.ParametersParser.ParsingFunction, serialization.PrimitiveConstructor.PrimitiveFactory, json.JsonParsing.ObjectParser, SuccessContinuation, channel.ChannelFactory, NativeLifecycleLock.NativePointerCallable {
    // Selects which of the shared callbacks this instance performs.
    public final int Oooo00o;

    /**
     * Builds a signer from an Ed25519 private key. It refuses in FIPS-only mode, where the
     * compatibility check for a non-FIPS algorithm fails.
     */
    @Override
    public final Object OooO(keys.Key key) throws GeneralSecurityException {
        // The cast throws ClassCastException for any other key type.
        signature.Ed25519PrivateKey privateKey = (signature.Ed25519PrivateKey) key;
        if (!config.TinkFipsUtil.AlgorithmFipsCompatibility.ALGORITHM_NOT_FIPS.isCompatible()) {
            throw new GeneralSecurityException("Can not use Ed25519 in FIPS-mode.");
        }
        try {
            return signing.Ed25519Signers.create(privateKey);
        } catch (GeneralSecurityException unused) {
            // If the platform signer cannot be created, falls back to a signer rebuilt from the
            // raw private key bytes and the output prefix.
            byte[] privateKeyData = privateKey.privateKeyBytes.toByteArray();
            signature.Ed25519Parameters.Variant variant = privateKey.parameters.variant;
            // The third argument is a one-byte array holding zero for the LEGACY variant, and an
            // empty array for every other variant.
            return new subtle.Ed25519Sign(privateKeyData, privateKey.outputPrefix.toByteArray(), variant.equals(signature.Ed25519Parameters.Variant.LEGACY) ? new byte[]{0} : new byte[0]);
        }
    }

    @Override
    public final Constructor OooO00o() throws ClassNotFoundException, NoSuchMethodException {
        // The class is looked up by name at runtime. This throws ClassNotFoundException when it is
        // not on the classpath, and NoSuchMethodException when it has no public no-argument
        // constructor.
        return Class.forName("androidx.media3.decoder.midi.MidiExtractor").asSubclass(extractor.Extractor.class).getConstructor(new Class[0]);
    }

    @Override
    public final Task OooO0O0(Object obj) {
        com.google.firebase.remoteconfig.internal.OooO0OO_2.OooO00o_2 result = (com.google.firebase.remoteconfig.internal.OooO0OO_2.OooO00o_2) obj;
        return Tasks.OooO0Oo(null);
    }

    public final Bitmap OooO0OO(int i, byte[] data) throws ImageDecoderException {
        try {
            return bitmap.BitmapUtil.decode(i, data);
        } catch (ParserException e) {
            // A parse failure is rethrown with both lengths in the message, e.g. data.length 100
            // and i 80 give "(data.length = 100, input length = 80)". Other I/O failures are
            // wrapped without a message.
            throw new ImageDecoderException("Could not decode image data with BitmapFactory. (data.length = " + data.length + ", input length = " + i + ")", e);
        } catch (IOException e2) {
            throw new ImageDecoderException(e2);
        }
    }

    /**
     * Fixes the selector to 7, which invoke handles as an AnalyticsListener case.
     */
    public Ooooooo_2(analytics.AnalyticsListener.EventTime eventTime, int i, long j, long j2) {
        this.Oooo00o = 7;
    }

    @Override
    public final void OooO0oO(workqueue.TaskQueue.Entry entry, workqueue.TaskQueue queue) {
        entry.complete();
    }

    @Override
    public final boolean a() {
        return eh.h();
    }

    @Override
    public final Object call(long j) {
        return DtmfSender.OooO0o0(j);
    }

    /**
     * The selector comes straight from i, so it decides the branches in OooO0o0, OooO0oo and
     * invoke.
     */
    public Ooooooo_2(player.PlayerListener.EventContext eventContext, Object obj, Object obj2, int i) {
        this.Oooo00o = i;
    }

    @Override
    public final params.Parameters OooO0o0(serialization.ProtoParametersSerialization protoSerialization) throws GeneralSecurityException {
        // Selector 22 picks Ed25519 parsing; every other value parses RSA-SSA-PSS.
        if (this.Oooo00o != 22) {
            // RSA-SSA-PSS branch
            proto.KeyTemplate template = protoSerialization.keyTemplate;
            // A mismatched type URL throws IllegalArgumentException, not GeneralSecurityException,
            // so it is not caught by the handler below.
            if (!template.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.RsaSsaPssPrivateKey")) {
                throw new IllegalArgumentException("Wrong type URL in call to RsaSsaPssProtoSerialization.parseParameters: " + template.getTypeUrl());
            }
            try {
                // Malformed value bytes are turned into GeneralSecurityException by the catch
                // below.
                proto.RsaSsaPssKeyFormat format = proto.RsaSsaPssKeyFormat.parseFrom(template.getValue(), com.google.crypto.tink.shaded.protobuf.OooOOOo_2.OooO00o());
                signature.RsaSsaPssParameters.Builder builder = signature.RsaSsaPssParameters.builder();
                builder.sigHashType = signing.RsaSsaPssProtoSerialization.HASH_TYPE_CONVERTER.fromProtoEnum(format.getParams().getSigHash());
                builder.mgf1HashType = signing.RsaSsaPssProtoSerialization.HASH_TYPE_CONVERTER.fromProtoEnum(format.getParams().getMgf1Hash());
                // The exponent bytes are read as an unsigned big-endian integer, so the bytes 0x01
                // 0x00 0x01 become 65537.
                builder.publicExponent = serialization.BigIntegerEncoding.fromUnsignedBigEndianBytes(format.getPublicExponent().OooOooO());
                builder.modulusSizeBits = format.getModulusSizeInBits();
                builder.setSaltLengthBytes(format.getParams().getSaltLength());
                // The variant comes from the template's output-prefix type, not from the parsed
                // format.
                builder.variant = signing.RsaSsaPssProtoSerialization.VARIANT_CONVERTER.fromProtoEnum(template.getOutputPrefixType());
                return builder.build();
            } catch (InvalidProtocolBufferException e) {
                throw new GeneralSecurityException("Parsing RsaSsaPssParameters failed: ", e);
            }
        } else {

            // Ed25519 branch
            proto.KeyTemplate template = protoSerialization.keyTemplate;
            if (!template.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.Ed25519PrivateKey")) {
                throw new IllegalArgumentException("Wrong type URL in call to Ed25519ProtoSerialization.parseParameters: " + template.getTypeUrl());
            }
            try {
                // Only format version 0 is accepted; any other version throws before the variant
                // is read.
                if (proto.Ed25519KeyFormat.parseFrom(template.getValue(), com.google.crypto.tink.shaded.protobuf.OooOOOo_2.OooO00o()).getVersion() != 0) {
                    throw new GeneralSecurityException("Only version 0 keys are accepted");
                }
                signature.Ed25519Parameters.Variant variant = signing.Ed25519ProtoSerialization.VARIANT_CONVERTER.fromProtoEnum(template.getOutputPrefixType());
                return new signature.Ed25519Parameters(variant);
            } catch (InvalidProtocolBufferException e) {
                throw new GeneralSecurityException("Parsing Ed25519Parameters failed: ", e);
            }
        }
    }

    @Override
    public final com.google.android.exoplayer2.OooO0o_2 OooO0oo(Bundle bundle) {
        // Selector 16 rebuilds the five-value object from the Bundle; every other selector
        // rebuilds a TrackSelectionOverride.
        switch (this.Oooo00o) {
            case 16:
                // Missing keys fall back to -9223372036854775807 (Long.MIN_VALUE + 1) for the
                // three longs and to -3.4028235E38 (negative Float.MAX_VALUE) for the two floats.
                return new com.google.android.exoplayer2.OooOOOO_2.OooO0Oo_2(bundle.getLong(com.google.android.exoplayer2.OooOOOO_2.OooO0Oo_2.Oooo0oO, -9223372036854775807L), bundle.getLong(com.google.android.exoplayer2.OooOOOO_2.OooO0Oo_2.Oooo0oo, -9223372036854775807L), bundle.getLong(com.google.android.exoplayer2.OooOOOO_2.OooO0Oo_2.Oooo, -9223372036854775807L), bundle.getFloat(com.google.android.exoplayer2.OooOOOO_2.OooO0Oo_2.OoooO00, -3.4028235E38f), bundle.getFloat(com.google.android.exoplayer2.OooOOOO_2.OooO0Oo_2.OoooO0, -3.4028235E38f));
            default:
                Bundle groupBundle = bundle.getBundle(trackselection.TrackSelectionOverride.FIELD_TRACK_GROUP);
                // Dereferencing the nested bundle makes a missing track group fail here with
                // NullPointerException.
                groupBundle.getClass();
                source.TrackGroup trackGroup = (source.TrackGroup) source.TrackGroup.CREATOR.OooO0oo(groupBundle);
                int[] intArray = bundle.getIntArray(trackselection.TrackSelectionOverride.FIELD_TRACKS);
                // Likewise, a missing tracks array fails here with NullPointerException.
                intArray.getClass();
                return new trackselection.TrackSelectionOverride(trackGroup, primitives.Ints.asList(intArray));
        }
    }

    /**
     * Reads one JSON object into a build-ID mapping, and the reader must be positioned at the
     * object's start. Keys other than arch, libraryName and buildId are skipped together with
     * their whole values.
     */
    @Override
    public final Object OooO0o(JsonReader jsonReader) throws IOException {
        report.BuildIdMappingForArch.Builder builder = new report.BuildIdMappingForArch.Builder(0);
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            nextName.getClass();
            switch (nextName) {
                case "arch":
                    builder.setArch(jsonReader.nextString());
                    break;
                case "libraryName":
                    builder.setLibraryName(jsonReader.nextString());
                    break;
                case "buildId":
                    builder.setBuildId(jsonReader.nextString());
                    break;
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        return builder.build();
    }

    @Override
    public final void invoke(Object obj) {
        // Each case only casts the argument and checks it for null. Selectors 5 to 8 expect an
        // AnalyticsListener and all others a PlayerListener; a listener of the wrong type throws
        // ClassCastException.
        switch (this.Oooo00o) {
            case 5:
                ((analytics.AnalyticsListener) obj).getClass();
                return;
            case 6:
                ((analytics.AnalyticsListener) obj).getClass();
                return;
            case 7:
                ((analytics.AnalyticsListener) obj).getClass();
                return;
            case 8:
                ((analytics.AnalyticsListener) obj).getClass();
                return;
            case 17:
                ((player.PlayerListener) obj).getClass();
                return;
            case 18:
                ((player.PlayerListener) obj).getClass();
                return;
            default:
                ((player.PlayerListener) obj).getClass();
                return;
        }
    }

    @Override
    public final extractor.Extractor[] createExtractors() {
        // Each call returns a new one-element array with a fresh FormatExtractor, so no extractor
        // is shared between calls.
        return new extractor.Extractor[]{new formats.FormatExtractor()};
    }

    @Override
    public final channel.Channel newChannel() {
        return (channel.Channel) transport.ChannelProvider.Holder.create();
    }

    /**
     * Converts f from the TypedValue unit code i to pixels using the system display metrics. For
     * example, with the dip unit and density 2.0, 8 becomes 16.
     */
    public static float OooOO0(float f, int i) {
        return TypedValue.applyDimension(i, f, Resources.getSystem().getDisplayMetrics());
    }

    public Ooooooo_2(int i) {
        this.Oooo00o = i;
    }

    /**
     * Compares str lexicographically with the runtime class name of obj, where zero means an exact
     * match. A null obj throws NullPointerException.
     */
    public static int OooOO0O(Object obj, String str) {
        return str.compareTo(obj.getClass().getName());
    }

    /**
     * Fixes the selector to 6, an AnalyticsListener case in invoke.
     */
    public Ooooooo_2(analytics.AnalyticsListener.EventTime eventTime) {
        this.Oooo00o = 6;
    }

    /**
     * Fixes the selector to 8, an AnalyticsListener case in invoke.
     */
    public Ooooooo_2(analytics.AnalyticsListener.EventTime eventTime, boolean z) {
        this.Oooo00o = 8;
    }

    /**
     * Passes twice the current size, e.g. size 6 gives 12. Sizes above Integer.MAX_VALUE / 2
     * overflow to a negative value.
     */
    public static zzaef OooOO0o(zzaef list) {
        int size = list.size();
        return list.OooO(size + size);
    }

    public static void OooOOO(int i, int i2, int i3, int i4, int i5) {
        // Applies checkValue to the five values in argument order.
        media.Util.checkValue(i);
        media.Util.checkValue(i2);
        media.Util.checkValue(i3);
        media.Util.checkValue(i4);
        media.Util.checkValue(i5);
    }

    public static void OooOOOO(Exception exc, StringBuilder sb, String str) {
        // Appends the exception message to the caller's builder, which keeps the change; a null
        // message appends "null". The builder's full text then goes to q0.b with str first.
        sb.append(exc.getMessage());
        q0.b(str, sb.toString());
    }

    public static void OooOOOo(String str, String str2, Throwable th) {
        // Prefixes str to the throwable's string form, which is "null" when th is null, and passes
        // the text to q0.b with str2 first.
        StringBuilder sb = new StringBuilder(str);
        sb.append(th);
        q0.b(str2, sb.toString());
    }

    /**
     * Sets the field to null only while it still holds this waiter, compared by reference. A
     * failed compareAndSet is retried while the field still equals waiter, and false is returned
     * once another value has replaced it.
     */
    public static boolean OooOOo(AtomicReferenceFieldUpdater atomicReferenceFieldUpdater, Object obj, future.Waiter waiter) {
        do {
            if (atomicReferenceFieldUpdater.compareAndSet(obj, waiter, null)) {
                return true;
            }
        } while (atomicReferenceFieldUpdater.get(obj) == waiter);
        return false;
    }

    /**
     * Same retry loop for any expected value; true means this call changed the field from obj2 to
     * null.
     */
    public static boolean OooOOo0(AtomicReferenceFieldUpdater atomicReferenceFieldUpdater, Object obj, Object obj2) {
        do {
            if (atomicReferenceFieldUpdater.compareAndSet(obj, obj2, null)) {
                return true;
            }
        } while (atomicReferenceFieldUpdater.get(obj) == obj2);
        return false;
    }

    /**
     * Only i2 becomes the selector.
     */
    public Ooooooo_2(int i, int i2, Object obj) {
        this.Oooo00o = i2;
    }

    public static b OooOOO0() {
        return b.a(c.n().d());
    }
}
