/*
 * Bundles many small unrelated callbacks and static helpers into one class: integer code tables,
 * compare-and-set loops on atomic field updaters, an RSA-PSS key factory, an ID3 frame-id test, a
 * codec scorer, a ColorInfo bundle reader and listener dispatch. Each instance carries a fixed int
 * `kind`, set by the constructor. `run` and `invoke` switch on `kind` to pick their branch, so the
 * constructor used decides the behaviour. The other interface methods ignore `kind`. The static
 * helpers share no state.
 */
package app.crypto;

import dramerex.yh1;

import analytics.PlaybackListener;

import android.os.Bundle;
import android.util.JsonReader;

import callbacks.Action;
import callbacks.Operations;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;

import conscrypt.RsaPssConscryptSigner;

import events.EventListener;

import fips.FipsUtil;

import id3.Id3Decoder;

import internal.Constructors;
import internal.EnumConverter;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.NoSuchProviderException;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.RSAPrivateCrtKeySpec;
import java.security.spec.RSAPublicKeySpec;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import json.JsonParsing;

import listeners.Flags;
import listeners.ListenerGroup;

import markers.Marker;

import media.LoadInfo;

import org.webrtc.DataChannel;
import org.webrtc.NativeLifecycleLock;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RtpTransceiver;

import resources.ResourcePool;

import signature.RsaSsaPssParameters;
import signature.RsaSsaPssPrivateKey;

import slots.Slot;
import slots.Slots;

import subtle.EngineFactory;
import subtle.HashAlgorithm;
import subtle.HashTypeMapping;
import subtle.RsaPssSigner;
import subtle.Validators;

import sync.Container;
import sync.State;

import tink.Key;

import video.ColorInfo;

/**
 * One instance can serve as any of the implemented single-method interfaces. Only `run` and
 * `invoke` vary with `kind`.
 */
public final class Adapter implements Operations.Operation, Action, Id3Decoder.FramePredicate, ListenerGroup.CompletionEvent, ListenerGroup.Event, MediaCodecUtil.ScoreProvider, Bundleable.Creator, Constructors.Constructor, JsonParsing.Parser, NativeLifecycleLock.NativeDisposer, NativeLifecycleLock.NativePointerRunnable {
    /**
     * Selects the branch in `run` (23 versus anything else) and in `invoke` (6 to 14, with a
     * default).
     */
    public final int kind;

    public Adapter(int kind) {
        this.kind = kind;
    }

    /**
     * Only `kind` is kept. `arg` and `obj` are not stored.
     */
    public Adapter(int arg, int kind, Object obj) {
        this.kind = kind;
    }

    /**
     * These typed constructors fix `kind` (6, 7, 15, 12) and store none of their arguments, so
     * only `invoke` sees which one was used.
     */
    public Adapter(EventListener.Dispatcher callback, LoadInfo strategy, int message) {
        this.kind = 6;
    }

    public Adapter(EventListener.Dispatcher callback, boolean strategy, int message) {
        this.kind = 7;
    }

    public Adapter(PlaybackListener.EventTime callback) {
        this.kind = 15;
    }

    public Adapter(PlaybackListener.EventTime callback, String message, long startTime, long endTime) {
        this.kind = 12;
    }

    /**
     * Maps 1..6 to 0..5, 7..17 to 100..110, and 20..23 to 113, 114, 200, 201. Codes 18 and 19 map
     * crosswise to 112 and 111, so the order is not strictly increasing. For example, 9 gives 102
     * and 19 gives 111. Any other input, including 0, hits `throw null`, which raises a
     * NullPointerException.
     */
    public static int mapCode(int code) {
        switch (code) {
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
                return 100;
            case 8:
                return 101;
            case 9:
                return 102;
            case 10:
                return 103;
            case 11:
                return 104;
            case 12:
                return 105;
            case 13:
                return 106;
            case 14:
                return 107;
            case 15:
                return 108;
            case 16:
                return 109;
            case 17:
                return 110;
            case 18:
                return 112;
            case 19:
                return 111;
            case 20:
                return 113;
            case 21:
                return 114;
            case 22:
                return 200;
            case 23:
                return 201;
            default:
                throw null;
        }
    }

    /**
     * Plain int addition, so an overflowing total wraps silently. For example, Integer.MAX_VALUE
     * plus 1 plus 0 plus 0 gives Integer.MIN_VALUE.
     */
    public static int sum(int count1, int count2, int idx, int count3) {
        return count1 + count2 + idx + count3;
    }

    /**
     * Copies before wrapping, so later changes to `original` do not show through the returned
     * view. A null `original` fails in the HashMap copy constructor.
     */
    public static Map unmodifiableCopy(HashMap original) {
        return Collections.unmodifiableMap(new HashMap(original));
    }

    /**
     * Retries compareAndSet until it succeeds or the field stops holding `expected`. The loop
     * separates a spurious CAS failure from a real change by another thread. If the field was
     * changed elsewhere, it returns quietly without setting.
     */
    public static void casSet(AtomicReferenceFieldUpdater updater, Container obj, State expected, State set) {
        do {
            if (updater.compareAndSet(obj, expected, set)) {
                return;
            }
        } while (updater.get(obj) == expected);
    }

    /**
     * Same retry pattern as `casSet`, but always writes `Slots.DEFAULT`. It returns true once the
     * swap happens and false once the field no longer equals `expected`.
     */
    public static boolean casToDefault(AtomicReferenceFieldUpdater updater, Slot obj, Object expected) {
        Marker marker = Slots.DEFAULT;
        do {
            if (updater.compareAndSet(obj, expected, marker)) {
                return true;
            }
        } while (updater.get(obj) == expected);
        return false;
    }

    /**
     * Steps through 0..7 cyclically: 0..6 give n+1, and 7 or any other value (negative, or above
     * 7) gives 0. For example, 6 gives 7 and 7 gives 0.
     */
    public static int incrementCode(int code) {
        switch (code) {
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
            default:
                return 0;
        }
    }

    /**
     * Maps 1..7 to 0..6. Code 8 is caught by the guard above the switch: it calls `yh1.a()` and
     * then throws a NullPointerException. All other inputs throw as well.
     */
    public static final int mapLegacyIndex(int legacyCode) {
        if (legacyCode == 8) {
            yh1.a();
            throw null;
        }
        switch (legacyCode) {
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
     * Thin alias of `mapCode`, with the same table and the same exception on unknown codes.
     */
    public static final int mapCodeValue(int statusCode) {
        return mapCode(statusCode);
    }

    /**
     * Maps 1..9 to 0..8. Code 10 is caught before the switch: it calls `yh1.a()` and then throws.
     * Any other code throws a NullPointerException.
     */
    public static final int mapIndex(int code) {
        if (code == 10) {
            yh1.a();
            throw null;
        }
        switch (code) {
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
                return 7;
            case 9:
                return 8;
            case 10:
                return -1;
            default:
                throw null;
        }
    }

    @Override
    public Object createRsaPssKey(Key publicKey) throws GeneralSecurityException {
        // The cast throws ClassCastException unless the key is an RsaSsaPssPrivateKey.
        RsaSsaPssPrivateKey rsaKeyParams = (RsaSsaPssPrivateKey) publicKey;
        try {
            return RsaPssConscryptSigner.create(rsaKeyParams);
        } catch (NoSuchProviderException e) {
            // Conscrypt is not available: fall back to the JCE key factory
            KeyFactory kf = EngineFactory.KEY_FACTORY.policy.getInstance("RSA");
            // Rebuilds a CRT private key from the stored modulus, public exponent, private
            // exponent, primes, prime exponents and CRT coefficient, so the JCE provider can check
            // the values as a consistent RSA key.
            RSAPrivateCrtKeySpec keySpec = new RSAPrivateCrtKeySpec(rsaKeyParams.publicKey.modulus, rsaKeyParams.publicKey.parameters.publicExponent, (BigInteger) rsaKeyParams.privateExponent.value, (BigInteger) rsaKeyParams.primeP.value, (BigInteger) rsaKeyParams.primeQ.value, (BigInteger) rsaKeyParams.primeExponentP.value, (BigInteger) rsaKeyParams.primeExponentQ.value, (BigInteger) rsaKeyParams.crtCoefficient.value);
            RSAPrivateCrtKey privateKey = (RSAPrivateCrtKey) kf.generatePrivate(keySpec);
            EnumConverter<HashAlgorithm, RsaSsaPssParameters.HashType> converter = HashTypeMapping.CONVERTER;
            RsaSsaPssParameters params = rsaKeyParams.publicKey.parameters;
            // Both hash enums go through the same converter, so the equality check further down
            // compares like with like.
            HashAlgorithm hash = converter.convert(params.sigHashType);
            HashAlgorithm mgfHash = HashTypeMapping.CONVERTER.convert(params.mgf1HashType);
            rsaKeyParams.getOutputPrefix().toByteArray();
            params.variant.equals(RsaSsaPssParameters.Variant.LEGACY);
            int saltLength = params.saltLengthBytes;
            RsaPssSigner.Instance paramsBuilder = new RsaPssSigner.Instance();
            // In FIPS-only mode this path always fails, because only the provider attempt above
            // could succeed there.
            if (FipsUtil.useOnlyFips()) {
                throw new GeneralSecurityException("Can not use RSA PSS in FIPS-mode, as BoringCrypto module is not available.");
            }
            Validators.validateSignatureHash(hash);
            // PSS here requires the signature hash and the MGF1 hash to match. For example, a
            // SHA256 signature hash with a SHA512 MGF1 hash is rejected.
            if (!hash.equals(mgfHash)) {
                throw new GeneralSecurityException("sigHash and mgf1Hash must be the same");
            }
            // The modulus size and public exponent are checked on the key the provider produced,
            // not on the raw parameters.
            Validators.validateModulusSize(privateKey.getModulus().bitLength());
            Validators.validatePublicExponent(privateKey.getPublicExponent());
            KeyFactory keyFactory = EngineFactory.KEY_FACTORY.policy.getInstance("RSA");
            BigInteger modulus = privateKey.getModulus();
            BigInteger exponent = privateKey.getPublicExponent();
            // Derives the public half from the private key's modulus and exponent, so
            // generatePublic fails if the provider rejects them.
            RSAPublicKeySpec spec = new RSAPublicKeySpec(modulus, exponent);
            RSAPublicKey pubKey = (RSAPublicKey) keyFactory.generatePublic(spec);
            return paramsBuilder;
        }
    }

    @Override
    public void checkKeyFormat(Object obj, Flags subtype) {
        // The only effect is the cast, which throws ClassCastException for anything that is not a
        // PlaybackListener.
        PlaybackListener behaviors = (PlaybackListener) obj;
    }

    @Override
    public void dispose(long pointer) {
        // Passes the native pointer straight through. No check is made here for zero or for
        // repeated disposal.
        DataChannel.OooO0Oo(pointer);
    }

    @Override
    public boolean evaluate(int hash1, int hash2, int hash3, int hash4, int type) {
        // "COMM" or "MLLT"; with major version 2 the three-character ids "COM" and "MLL" suffice
        return (hash2 == 67 && hash3 == 79 && hash4 == 77 && (type == 77 || hash1 == 2)) || (hash2 == 77 && hash3 == 76 && hash4 == 76 && (type == 84 || hash1 == 2));
    }

    @Override
    public int getScore(Object codec) {
        MediaCodecInfo codecInfo = (MediaCodecInfo) codec;
        // Prefers codecs whose name begins with "OMX.google" by scoring them 1. Every other codec
        // scores 0, so the two groups tie among themselves.
        return codecInfo.name.startsWith("OMX.google") ? 1 : 0;
    }

    @Override
    public void run(long nativeReference) {
        int currentKind = this.kind;
        // Only kind 23 goes to PeerConnectionFactory. Every other kind, including the values set
        // by the typed constructors, goes to RtpTransceiver.
        switch (currentKind) {
            case 23:
                PeerConnectionFactory.OooO(nativeReference);
                return;
            default:
                RtpTransceiver.OooO0OO(nativeReference);
                return;
        }
    }

    @Override
    public Object readJson(JsonReader preserving) {
        // Delegates entirely to `JsonParsing.parseObject` with the given reader.
        return JsonParsing.parseObject(preserving);
    }

    @Override
    public void accept(Object obj) {
        // `obj` must be a ResourcePool.Entry, or the cast throws. Releasing goes through the
        // entry's own resource.
        ResourcePool.Entry entry = (ResourcePool.Entry) obj;
        entry.resource.release();
    }

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        // Missing int fields default to -1. A missing HDR array comes back null from the Bundle
        // and is passed on as null.
        int colorSpace = bundle.getInt(ColorInfo.FIELD_COLOR_SPACE, -1);
        int colorRange = bundle.getInt(ColorInfo.FIELD_COLOR_RANGE, -1);
        int colorTransfer = bundle.getInt(ColorInfo.FIELD_COLOR_TRANSFER, -1);
        byte[] hdrStaticInfo = bundle.getByteArray(ColorInfo.FIELD_HDR_STATIC_INFO);
        return new ColorInfo(colorSpace, colorRange, colorTransfer, hdrStaticInfo);
    }

    @Override
    public void invoke(Object obj) {
        // In each branch except 11, the cast and `getClass()` only check the argument. A wrong
        // type throws ClassCastException and a null throws NullPointerException. No listener
        // method is called.
        switch (this.kind) {
            case 6:
                ((EventListener) obj).getClass();
                return;
            case 7:
                ((EventListener) obj).getClass();
                return;
            case 8:
                ((EventListener) obj).getClass();
                return;
            case 9:
            case 10:
            case 13:
            default:
                ((PlaybackListener) obj).getClass();
                return;
            // The one branch that notifies: the argument must be a Player.Listener, and it
            // receives onRenderedFirstFrame.
            case 11:
                Player.Listener it = (Player.Listener) obj;
                it.onRenderedFirstFrame();
                return;
            case 12:
                ((PlaybackListener) obj).getClass();
                return;
            case 14:
                ((PlaybackListener) obj).getClass();
                return;
        }
    }
}
