/*
 * Gathers many unrelated one-method callbacks behind one class, so a single instance can serve
 * media playback, WebRTC native-handle, JSON, crypto key and ad-tracking interfaces. Most methods
 * ignore kind and do the same work for every instance; only call and the listener invoke branch on
 * it. The static helpers are stand-alone utilities that share no state with instances, and an
 * instance holds nothing but its final kind field.
 */
package app.remote.state;

import android.os.Bundle;
import android.util.JsonReader;

import app.concurrent.LinkedNode;
import app.containers.BasicExtractor;
import app.cryptoimpl.CryptoEngines;
import app.cryptoimpl.HashAlgorithm;
import app.cryptoimpl.RsaVerifier;
import app.events.ListenerGroup;
import app.extractor.ContainerExtractor;
import app.extractor.ExtractorProvider;
import app.json.JsonValues;
import app.keybase.KeyMaterial;
import app.listeners.PlayerEventListener;
import app.media.ListenerList;
import app.mediaevents.MediaEventListener;
import app.nativeverify.ProviderVerifiers;
import app.playback.PlaybackGroups;
import app.primitives.EnumMapping;
import app.primitives.PrimitiveFactories;
import app.remote.lambda.CrossingState;
import app.remote.lambda.Selection;
import app.remote.lambda.SelectionBuilder;
import app.remote.lambda.SelectionInfo;
import app.remote.lambda.SelectionRequest;
import app.rsakeys.RsaParameters;
import app.rsakeys.RsaVerifyKey;
import app.video.VideoOutput;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoTimeoutException;
import com.mbridge.msdk.config.component.log.LogCpt;
import com.mbridge.msdk.tracker.e;
import com.mbridge.msdk.tracker.f;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.NoSuchProviderException;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.RSAPublicKeySpec;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import org.webrtc.MediaStreamTrack;
import org.webrtc.NativeLifecycleLock;
import org.webrtc.PeerConnection;
import org.webrtc.RtpTransceiver;

// One class serves several small callbacks; kind selects the behaviour where it matters.
public final class NativeBridgeAdapter implements SelectionBuilder, f, ListenerGroup.Event, ExtractorProvider, ListenerList.Event, com.google.android.exoplayer2.OooO0o_2.OooO00o_2, PrimitiveFactories.KeyConverter, JsonValues.Reader, androidx.media3.exoplayer.drm.OooO0O0_2.OooO0O0_3, NativeLifecycleLock.NativePointerCallable, NativeLifecycleLock.NativeDisposer {
    /**
     * Read only by call and invoke; the other interface methods behave the same for every value.
     */
    public final int kind;

    public NativeBridgeAdapter(int kind) {
        this.kind = kind;
    }

    /**
     * Returns the builder's whole content, not just the appended part; for example, a builder
     * holding "id=" with 5 and ',' returns "id=5,", and the builder keeps that text.
     */
    public static String appendIntAndChar(StringBuilder builder, int value, char separator) {
        builder.append(value);
        builder.append(separator);
        return builder.toString();
    }

    /**
     * Elements must be CharSequences; an empty list gives "", and ["a", "b", "c"] gives "a,b,c"
     * with no trailing comma.
     */
    public static String joinWithComma(ArrayList list) {
        StringBuilder builder = new StringBuilder();
        Iterator iterator = list.iterator();
        if (iterator.hasNext()) {
            while (true) {
                builder.append((CharSequence) iterator.next());
                if (!iterator.hasNext()) {
                    break;
                }
                builder.append((CharSequence) ",");
            }
        }
        return builder.toString();
    }

    /**
     * Items are checked in order, so a null first argument throws NullPointerException before
     * anything is added; the returned list cannot be modified.
     */
    public static List listOfNonNull(Object first, Object second) {
        Object[] items = {first, second};
        ArrayList list = new ArrayList(2);
        for (int index = 0; index < 2; index++) {
            Object item = items[index];
            Objects.requireNonNull(item);
            list.add(item);
        }
        return Collections.unmodifiableList(list);
    }

    // Sets the field only while it is still null.
    public static void casSetOnce(AtomicReferenceFieldUpdater updater, LinkedNode target, LinkedNode value) {
        // A failed compareAndSet is retried only while the field still reads null; once another
        // thread has stored a node, the loop exits and this value is dropped.
        do {
            if (updater.compareAndSet(target, null, value)) {
                return;
            }
        } while (updater.get(target) == null);
    }

    /**
     * Maps 0 through 13 to the next integer and everything else to 0, so 13 gives 14, while 14, -1
     * or any larger value gives 0.
     */
    public static int incrementOrZero(int value) {
        switch (value) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 3;
            case 3:
                return 4;
            case 4:
                return 5;
            case 5:
                return 6;
            case 6:
                return 7;
            case 7:
                return 8;
            case 8:
                return 9;
            case 9:
                return 10;
            case 10:
                return 11;
            case 11:
                return 12;
            case 12:
                return 13;
            case 13:
                return 14;
            default:
                return 0;
        }
    }

    @Override
    public Object buildRsaKeyHolder(KeyMaterial request) throws GeneralSecurityException {
        RsaVerifyKey keyParams = (RsaVerifyKey) request;
        EnumMapping<HashAlgorithm, RsaParameters.Hash> codecTable = RsaVerifier.HASH_MAPPING;
        try {
            return ProviderVerifiers.create(keyParams);
        } catch (NoSuchProviderException e) {
            KeyFactory keyFactory = CryptoEngines.KEY_FACTORY.engine.getInstance("RSA");
            BigInteger modulus = keyParams.modulus;
            RsaParameters details = keyParams.parameters;
            BigInteger exponent = details.publicExponent;
            // The public key is rebuilt from the modulus and public exponent alone; key-spec
            // failures propagate to the caller as a GeneralSecurityException.
            RSAPublicKey publicKey = (RSAPublicKey) keyFactory.generatePublic(new RSAPublicKeySpec(modulus, exponent));
            EnumMapping<HashAlgorithm, RsaParameters.Hash> keyTable = RsaVerifier.HASH_MAPPING;
            // Both hash settings go through the same mapping table, which translates the parameter
            // enum into the verifier's HashAlgorithm.
            HashAlgorithm encodedKey = keyTable.lookup(details.primaryHash);
            HashAlgorithm wrappedKey = keyTable.lookup(details.secondaryHash);
            byte[] keyBytes = keyParams.prefix.toByteArray();
            RsaParameters.Variant keyType = RsaParameters.Variant.ALTERNATE;
            // The variant picks which of two fixed byte arrays the verifier uses; any variant
            // other than ALTERNATE gets the default array.
            byte[] keyModeBytes = details.variant.equals(keyType) ? RsaVerifier.ALTERNATE_BYTES : RsaVerifier.DEFAULT_BYTES;
            int version = details.length;
            return new RsaVerifier.Impl(publicKey, encodedKey, wrappedKey, version, keyBytes, keyModeBytes);
        }
    }

    @Override
    public Selection createPointPair(SelectionRequest request) {
        SelectionInfo info;
        // Both endpoints come from the request's info, anchored at its start and end offsets, and
        // the selection is marked crossed only when the request reports CrossingState.CROSSED.
        return new Selection((info = request.info).anchorAt(info.start), info.anchorAt(info.end), request.crossingState() == CrossingState.CROSSED);
    }

    @Override
    public Object readJsonValue(JsonReader reader) {
        return JsonValues.readValue(reader);
    }

    @Override
    public com.google.android.exoplayer2.OooO0o_2 OooO0oo(Bundle bundle) {
        // A bundle without the groups entry yields an empty array instead of failing; each stored
        // Bundle is rebuilt through the group creator in list order.
        ArrayList parcelableArrayList = bundle.getParcelableArrayList(PlaybackGroups.KEY_GROUPS);
        PlaybackGroups.Group[] groups;
        if (parcelableArrayList == null) {
            groups = new PlaybackGroups.Group[0];
        } else {
            groups = new PlaybackGroups.Group[parcelableArrayList.size()];
            for (int i = 0; i < parcelableArrayList.size(); i++) {
                groups[i] = (PlaybackGroups.Group) PlaybackGroups.Group.CREATOR.OooO0oo((Bundle) parcelableArrayList.get(i));
            }
        }
        // A missing position or count defaults to 0, and a missing duration defaults to the fixed
        // value passed on the next line.
        long position = bundle.getLong(PlaybackGroups.KEY_POSITION, 0L);
        long duration = bundle.getLong(PlaybackGroups.KEY_DURATION, -9223372036854775807L);
        int count = bundle.getInt(PlaybackGroups.KEY_COUNT, 0);
        return new PlaybackGroups(groups, position, duration, count);
    }

    @Override
    public boolean a(e event) {
        return LogCpt.OooO00o(event);
    }

    @Override
    public Object call(long handle) {
        // Kind 20 builds a media-track wrapper from the native handle; every other kind builds a
        // transceiver wrapper.
        switch (this.kind) {
            case 20:
                return MediaStreamTrack.OooO0O0(handle);
            default:
                return RtpTransceiver.OooOO0(handle);
        }
    }

    @Override
    public ContainerExtractor[] createExtractors() {
        // A fresh one-element array is returned on each call, so callers may keep or change it
        // without affecting later calls.
        return new ContainerExtractor[]{new BasicExtractor()};
    }

    @Override
    public void dispose(long handle) {
        PeerConnection.Oooo0O0(handle);
    }

    @Override
    public void invoke(Object o) {
        // Kinds 4, 5, 6, 10, 11 and the default only cast the listener and call getClass, which
        // throws NullPointerException for a null listener and otherwise has no effect.
        switch (this.kind) {
            case 4:
                ((PlayerEventListener) o).getClass();
                return;
            case 5:
                ((PlayerEventListener) o).getClass();
                return;
            case 6:
                ((PlayerEventListener) o).getClass();
                return;
            case 7:
                ((VideoOutput.Listener) o).onRenderedFirstFrame();
                return;
            // Kind 9 reports a release timeout to the listener as a playback error that wraps an
            // ExoTimeoutException.
            case 9:
                com.google.android.exoplayer2.OooOo0_2.OooO0OO_2 listener = (com.google.android.exoplayer2.OooOo0_2.OooO0OO_2) o;
                ExoTimeoutException e = new ExoTimeoutException("Player release timed out.");
                listener.onPlayerError(new ExoPlaybackException(2, e, 1003));
                return;
            case 10:
                ((MediaEventListener) o).getClass();
                return;
            case 11:
                ((MediaEventListener) o).getClass();
                return;
            default:
                ((MediaEventListener) o).getClass();
                return;
        }
    }

    @Override
    public void release() {
    }

    /**
     * Only kind is stored; the two extra arguments are accepted but not kept.
     */
    public NativeBridgeAdapter(int kind, Object first, Object second) {
        this.kind = kind;
    }

    /**
     * Like the other constructors, this one keeps only kind and discards owner and value.
     */
    public NativeBridgeAdapter(Object owner, float value, int kind) {
        this.kind = kind;
    }
}
