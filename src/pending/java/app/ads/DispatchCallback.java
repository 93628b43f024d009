/*
 * Implements many unrelated callback interfaces in one final class, and the integer mode fixed at
 * construction selects what several of the methods do. Key serialization turns a key object into a
 * serialized record that holds a type URL, a material type, an output prefix type and an ID
 * requirement, and the mode decides which kind of key it expects. Native-pointer calls use the
 * mode to choose between an RTP sender lookup and an RTP transceiver lookup. Listener dispatch
 * casts each listener to the type its mode expects. The consent callback reports how long the
 * consent request took through three logging calls, then either passes the consent manager to the
 * resumed activity or stores it for later.
 */
package app.ads;

import android.app.Activity;
import android.os.Bundle;

import dramerex.OooOo_2;

import app.consent.ConsentLoadListener;
import app.consent.ConsentManager;
import app.crypto.aead.GcmKey;
import app.crypto.aead.KmsEnvelopeKey;
import app.crypto.aead.KmsEnvelopeProtoSerialization;
import app.crypto.config.FipsUtil;
import app.crypto.gcm.GcmProtoSerialization;
import app.crypto.keys.EdProtoSerialization;
import app.crypto.keys.PssProtoSerialization;
import app.crypto.mac.MacKey;
import app.crypto.proto.AesGcmKeyProto;
import app.crypto.proto.KeyDataProto;
import app.crypto.proto.KmsEnvelopeKeyFormatProto;
import app.crypto.proto.KmsEnvelopeKeyProto;
import app.crypto.registry.KeySerialization;
import app.crypto.registry.KeySerializer;
import app.crypto.registry.PrimitiveFactory;
import app.crypto.signature.EdParameters;
import app.crypto.signature.EdPublicKey;
import app.crypto.signature.PssParameters;
import app.crypto.signature.PssPublicKey;
import app.crypto.subtle.PrfMac;
import app.crypto.util.ByteSequence;
import app.events.ListenerRegistry;
import app.media.MediaAnalyticsListener;
import app.media.source.LoadInfo;
import app.media.source.MediaData;
import app.merge.CryptoKey;
import app.os.BundleFactory;
import app.player.PlayerAnalyticsListener;
import app.profile.ProfileListenerRegistry;
import app.stats.StatsChannel;
import app.support.ConsentDismissListener;
import app.support.ConsentPrefs;
import app.tasks.Request;
import app.ui5.ActivityTracker;
import kotlin.Pair;

import com.dalvevan.lg.remote.presentation.shell.SplashActivity;
import com.google.android.gms.internal.consent_sdk.zzbe;
import com.mbridge.msdk.config.component.log.LogCpt;
import com.mbridge.msdk.tracker.e;
import com.mbridge.msdk.tracker.f;

import java.security.GeneralSecurityException;
import java.util.concurrent.CopyOnWriteArrayList;

import math.power.ScalarFunction;

import org.webrtc.NativeLifecycleLock;
import org.webrtc.RtpSender;
import org.webrtc.RtpTransceiver;

import remote.common.tester.TesterLogger;
import remote.market.analytics.AnalyticsManager;

public final class DispatchCallback implements f, ListenerRegistry.Event, Request.ResultHandler, ConsentLoadListener, ScalarFunction, ProfileListenerRegistry.Event, PrimitiveFactory.Creator, KeySerializer.Handler, NativeLifecycleLock.NativePointerCallable
{
    /**
     * Selects the branch taken in createKeyData, call and invoke; because it is final, a given
     * instance always takes the same branch.
     */
    public final int mode;

    public DispatchCallback(int k) {
        this.mode = k;
    }

    /**
     * Mutates the caller's builder and returns its whole content, not only the appended part: a
     * builder holding "x=" with 1.5f and ';' returns "x=1.5;".
     */
    public static String appendFloatAndChar(StringBuilder builder, float value, char c) {
        builder.append(value);
        builder.append(c);
        return builder.toString();
    }

    /**
     * Works like appendFloatAndChar but for a boolean: a builder holding "ok:" with true and '!'
     * returns "ok:true!".
     */
    public static String appendBooleanAndChar(StringBuilder builder, boolean value, char c) {
        builder.append(value);
        builder.append(c);
        return builder.toString();
    }

    @Override
    public void onGdprLoadSuccess(ConsentManager consentManager) {
        // Elapsed milliseconds since ConsentPrefs.requestStartTime are turned into whole seconds
        // by long division, so 2,999 ms gives 2.
        Bundle b = BundleFactory.create(new Pair("duration", (System.currentTimeMillis() - ConsentPrefs.requestStartTime) / 1000L));
        AnalyticsManager.INSTANCE.logEvent("gdpr_request_success_loading_success", b);
        TesterLogger.INSTANCE.log(b, "gdpr_request_success_loading_success");
        OooOo_2.OooO0OO("gdpr_request_success_loading_success:", b, StatsChannel.INSTANCE, "statstics");

        CopyOnWriteArrayList<ActivityTracker.Listener> listeners = ActivityTracker.listeners;
        Activity activity = ActivityTracker.getResumedActivity();
        // A resumed splash activity is treated the same as no activity, so in both cases the
        // manager is stored rather than handed to it.
        if (activity != null && !(activity instanceof SplashActivity)) {
            ConsentDismissListener dismissListener = new ConsentDismissListener();
            ((zzbe) consentManager).OooO00o(activity, dismissListener);
            return;
        }

        // No suitable activity yet: keep the consent for later display
        ConsentPrefs.manager = consentManager;
    }

    @Override
    public void handleResult(Request.Result result, Request request) {
        // Delivery is left entirely to the result, and the request argument is not read.
        result.deliver();
    }

    // Serializes the given key into its proto form; the kind of key depends on the mode
    @Override
    public KeySerialization createKeyData(CryptoKey keyFormat) throws GeneralSecurityException {
        switch (mode) {
            case 12: {
                // Mode 12 is an envelope key whose material is remote: only its parameters go into
                // the proto and no key bytes do, which matches MaterialType.REMOTE.
                KmsEnvelopeKey outputPrefixType = (KmsEnvelopeKey) keyFormat;
                com.google.crypto.tink.shaded.protobuf.OooOo0o_2.OooO00o_2 result2 = KmsEnvelopeKeyProto.newBuilder();
                KmsEnvelopeKeyFormatProto keyFormat2 = KmsEnvelopeProtoSerialization.toProtoParams(outputPrefixType.parameters);
                result2.OooO0o();
                KmsEnvelopeKeyProto.setParams((KmsEnvelopeKeyProto) result2.Oooo0OO, keyFormat2);
                return KeySerialization.create("type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey", ((KmsEnvelopeKeyProto) result2.OooO0O0()).toByteString(), KeyDataProto.MaterialType.REMOTE, KmsEnvelopeProtoSerialization.toOutputPrefixType(outputPrefixType.parameters.variant), outputPrefixType.idRequirement);
            }
            case 13: {
                GcmKey outputPrefixType2 = (GcmKey) keyFormat;
                GcmProtoSerialization.validateParameters(outputPrefixType2.parameters);
                com.google.crypto.tink.shaded.protobuf.OooOo0o_2.OooO00o_2 result3 = AesGcmKeyProto.newBuilder();
                // The raw key bytes are copied into the proto over their full length, from offset
                // 0, so this record carries secret SYMMETRIC material.
                byte[] bytes = ((ByteSequence) outputPrefixType2.keyBytes.bytes).toByteArray();
                com.google.crypto.tink.shaded.protobuf.OooO_2.OooO0o_2 key2 = com.google.crypto.tink.shaded.protobuf.OooO_2.OooOOo0(0, bytes.length, bytes);
                result3.OooO0o();
                AesGcmKeyProto.setKeyValue((AesGcmKeyProto) result3.Oooo0OO, key2);
                return KeySerialization.create("type.googleapis.com/google.crypto.tink.AesGcmKey", ((AesGcmKeyProto) result3.OooO0O0()).toByteString(), KeyDataProto.MaterialType.SYMMETRIC, GcmProtoSerialization.toOutputPrefixType(outputPrefixType2.parameters.variant), outputPrefixType2.idRequirement);
            }
            case 15: {
                EdPublicKey key = (EdPublicKey) keyFormat;
                // Mode 15 is an Ed25519 public key. Its variant is mapped to an output prefix type
                // through the shared converter.
                com.google.crypto.tink.shaded.protobuf.OooO_2.OooO0o_2 value = EdProtoSerialization.toProto(key).toByteString();
                KeyDataProto.MaterialType materialType = KeyDataProto.MaterialType.ASYMMETRIC_PUBLIC;
                EdParameters.Variant variant = key.parameters.variant;
                return KeySerialization.create("type.googleapis.com/google.crypto.tink.Ed25519PublicKey", value, materialType, EdProtoSerialization.VARIANT_CONVERTER.convert(variant), key.idRequirement);
            }
            default: {
                // Every mode other than 12, 13 and 15 lands here. A key that is not a PssPublicKey
                // therefore throws ClassCastException instead of falling through to another case.
                PssPublicKey key = (PssPublicKey) keyFormat;
                com.google.crypto.tink.shaded.protobuf.OooO_2.OooO0o_2 value = PssProtoSerialization.toProto(key).toByteString();
                KeyDataProto.MaterialType materialType = KeyDataProto.MaterialType.ASYMMETRIC_PUBLIC;
                PssParameters.Variant variant = key.parameters.variant;
                return KeySerialization.create("type.googleapis.com/google.crypto.tink.RsaSsaPssPublicKey", value, materialType, PssProtoSerialization.VARIANT_CONVERTER.convert(variant), key.idRequirement);
            }
        }
    }

    @Override
    public Object createMac(CryptoKey keyFormat) throws GeneralSecurityException {
        // The cast runs before the compatibility check, so an argument that is not a MacKey throws
        // ClassCastException even when the check would pass.
        MacKey key = (MacKey) keyFormat;
        PrfMac result = new PrfMac();
        // A new PrfMac is returned only when this compatibility check passes; when it fails, the
        // GeneralSecurityException below is thrown.
        if (FipsUtil.Compatibility.ALGORITHM_REQUIRES_BORINGCRYPTO.isCompatible())
        {
            return result;
        }
        throw new GeneralSecurityException("Can not use HMAC in FIPS-mode, as BoringCrypto module is not available.");
    }

    @Override
    public double identity(double input) {
        return input;
    }

    @Override
    public boolean a(e level) {
        return LogCpt.OooO00o(level);
    }

    @Override
    public Object call(long nativeHandle) {
        // Mode 17 resolves the handle through RtpSender. Every other mode, whatever its value,
        // goes to RtpTransceiver.
        switch (mode) {
            case 17:
                return RtpSender.OooO0oO(nativeHandle);
            default:
                return RtpTransceiver.OooO0o0(nativeHandle);
        }
    }

    @Override
    public void invoke(Object listener) {
        // Each branch casts the listener, so a listener of the wrong type throws
        // ClassCastException and a null one throws NullPointerException. Only mode 9 calls a
        // method on the listener.
        switch (mode) {
            case 3:
                ((PlayerAnalyticsListener) listener).getClass();
                return;
            case 4:
                ((PlayerAnalyticsListener) listener).getClass();
                return;
            case 9:
                ((com.google.android.exoplayer2.OooOo0_2.OooO0OO_2) listener).onRenderedFirstFrame();
                return;
            case 10:
                ((MediaAnalyticsListener) listener).getClass();
                return;
            default:
                ((MediaAnalyticsListener) listener).getClass();
                return;
        }
    }

    /**
     * The event arguments are not kept; this constructor and the three after it only fix the mode,
     * to 3, 4, 10 and 11 in that order.
     */
    public DispatchCallback(int value, long time, PlayerAnalyticsListener.EventTime eventTime) {
        this.mode = 3;
    }

    public DispatchCallback(PlayerAnalyticsListener.EventTime eventTime, Exception error) {
        this.mode = 4;
    }

    public DispatchCallback(MediaAnalyticsListener.EventTime eventTime, int value) {
        this.mode = 10;
    }

    /**
     * Mode 11 has no case of its own in invoke, so it takes the default MediaAnalyticsListener
     * branch.
     */
    public DispatchCallback(MediaAnalyticsListener.EventTime eventTime, LoadInfo loadInfo, MediaData mediaData) {
        this.mode = 11;
    }
}
