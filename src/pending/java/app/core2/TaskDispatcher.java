/*
 * Packs many unrelated single-method callbacks into one class, so one object can serve as a crypto
 * key creator or serializer, a JSON reader, a bundle-to-object factory, a listener event or a
 * queue-item rule. The int kind, stored at construction, picks the branch inside the methods that
 * switch on it; create, customize and read have only a default branch and so ignore it. Static
 * helpers alongside cover size sums, hash mixing, string building, logging and compare-and-set
 * retry loops over atomic field updaters.
 */
package app.core2;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.JsonReader;

import com.bytedance.sdk.component.adexpress.dynamic.uq.fi_2;
import com.google.android.gms.internal.gtm.zzto;
import com.google.android.gms.internal.measurement.zzada;
import com.mbridge.msdk.foundation.tools.q0;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import org.webrtc.EglThread;
import org.webrtc.NativeLifecycleLock;
import org.webrtc.RtpTransceiver;

public final class TaskDispatcher implements style.Callback, playback.ListenerGroup.Event, com.google.android.exoplayer2.OooO0o_2.OooO00o_2, media.ItemComparator.Rule, cipher.Setup.Options.Customizer, keys.KeySerializer.SerializeFunction, keys.PrimitiveFactory.CreateFunction, json.JsonCodec.ObjectReader, EglThread.ReleaseMonitor, NativeLifecycleLock.NativePointerCallable {
    /**
     * Set once by a constructor; serialize, OooO0oo and invoke read it to choose their behavior.
     */
    public final int kind;

    public TaskDispatcher(int kind) {
        this.kind = kind;
    }

    /**
     * Stores only kind; both objects are dropped.
     */
    public TaskDispatcher(int kind, Object first, Object second) {
        this.kind = kind;
    }

    /**
     * Always yields kind 10, which invoke() treats as an analytics listener; the three arguments
     * are not kept.
     */
    public TaskDispatcher(analytics.EventListener.EventInfo eventInfo, androidx.media3.common.OooO00o_2 mediaValue, events.MediaLoad mediaLoad) {
        this.kind = 10;
    }

    /**
     * Maps 1 to "BASE" and 2 to "REALTIME"; every other mode reaches throw null, which raises a
     * NullPointerException.
     */
    public static final String modeName(int mode) {
        if (mode == 1) {
            return "BASE";
        }
        if (mode == 2) {
            return "REALTIME";
        }
        throw null;
    }

    /**
     * Adds extra and base to what zzto.OooO0OO returns for field, in plain int arithmetic that
     * wraps on overflow.
     */
    public static int gtmSizeWith(int field, int extra, int base) {
        return zzto.OooO0OO(field) + extra + base;
    }

    /**
     * Example: hash 3, multiplier 31 and a spec whose hashCode is 10 give (10 + 3) * 31 = 403; a
     * null spec throws NullPointerException.
     */
    public static int combineHash(int hash, int multiplier, style.TextSpec spec) {
        return (spec.hashCode() + hash) * multiplier;
    }

    public static StringBuilder builderOf(String first, String second) {
        return new StringBuilder(first).append(second);
    }

    /**
     * The message is prefix followed by the decimal number, so prefix "count=" and 5 log "count=5"
     * under tag.
     */
    public static void logWithNumber(int number, String prefix, String tag) {
        playback.PlaybackLog.log(tag, new StringBuilder(prefix).append(number).toString());
    }

    /**
     * The Object cast selects append(Object), which adds the string form of the ValueText result
     * before suffix.
     */
    public static void appendValue(long value, String suffix, StringBuilder builder) {
        builder.append((Object) format.ValueText.of(value));
        builder.append(suffix);
    }

    // Retries the swap while the field still holds the expected value.
    public static void setWhileExpected(AtomicReferenceFieldUpdater updater, sync.SyncHolder holder, sync.PendingState expected, sync.SettledState update) {
        // If another thread has already stored something other than expected, the loop ends
        // without writing, and the caller gets no signal that update was dropped.
        do {
            if (updater.compareAndSet(holder, expected, update)) {
                return;
            }
        } while (updater.get(holder) == expected);
    }

    public static void logConcat(String first, String second, String tag) {
        q0.a(tag, new StringBuilder(first).append(second).toString());
    }

    /**
     * TextUtils.equals treats two nulls as equal and a null against a non-null as unequal.
     */
    public static boolean isValueEqual(fi_2 node, String value) {
        return TextUtils.equals(node.ra().ahm(), value);
    }

    // Retries the swap while the field still holds the expected value; false once it changed.
    public static boolean trySetWhileExpected(AtomicReferenceFieldUpdater updater, state.StateHolder holder, values.CurrentValue expected, state.NextState update) {
        do {
            if (updater.compareAndSet(holder, expected, update)) {
                return true;
            }
        } while (updater.get(holder) == expected);
        // Reached only after the field stopped holding expected, so false means a different value
        // got there first.
        return false;
    }

    /**
     * Same sum as gtmSizeWith, but using zzada.OooO0O0 for the field part.
     */
    public static int measurementSizeWith(int field, int extra, int base) {
        return zzada.OooO0O0(field) + extra + base;
    }

    /**
     * Casts key to SerializedKey, so any other key type throws ClassCastException. It validates
     * the serialization, then asks the default registry's manager for that type URL to build a
     * KeyPrimitive from the stored value.
     */
    @Override // keys.PrimitiveFactory.CreateFunction
    public Object create(base.CryptoKey key) throws GeneralSecurityException {
        switch (this.kind) {
            default:
                keys.KeySerialization serialization = ((keys.SerializedKey) key).serialization;
                keys.SerializedKey.validate(serialization);
                cipher.KeyPrimitive primitive = (cipher.KeyPrimitive) keys.KeyRegistry.DEFAULT.managerFor(cipher.KeyPrimitive.class, serialization.typeUrl).primitiveFrom(serialization.value);
                // The last argument is the one-byte array {0} when the prefix type is LEGACY, and
                // an empty array for every other prefix type.
                return new signature.OutputWrapper(primitive, signature.PrefixBytes.of(serialization), serialization.prefixType.equals(proto.PrefixType.LEGACY) ? new byte[]{0} : new byte[0]);
        }
    }

    /**
     * Leaves options unchanged for every kind.
     */
    @Override // cipher.Setup.Options.Customizer
    public void customize(cipher.Setup.Options options) {
        switch (this.kind) {
            default:
                return;
        }
    }

    /**
     * Kind 19 expects an Ed25519Key and any other kind an RsaSsaPssKey; a mismatched key throws
     * ClassCastException. Both paths record the key's proto bytes as asymmetric public material,
     * map the parameter variant to a proto prefix type and carry over the key's id requirement.
     */
    @Override // keys.KeySerializer.SerializeFunction
    public keys.KeySerialization serialize(base.CryptoKey key) throws GeneralSecurityException {
        String typeUrl;
        com.google.crypto.tink.shaded.protobuf.OooO_2.OooO0oO_2 value;
        switch (this.kind) {
            default:
                params.RsaSsaPssKey rsaKey = (params.RsaSsaPssKey) key;
                value = signature.RsaSsaPssFormat.toProto(rsaKey).toByteString();
                typeUrl = "type.googleapis.com/google.crypto.tink.RsaSsaPssPublicKey";
                proto.KeyInfo.Material rsaMaterial = proto.KeyInfo.Material.ASYMMETRIC_PUBLIC;
                params.RsaSsaPssParams.Variant rsaVariant = rsaKey.parameters.variant;
                return keys.KeySerialization.create(typeUrl, value, rsaMaterial, signature.RsaSsaPssFormat.PREFIX_TYPES.toProtoEnum(rsaVariant), rsaKey.idRequirement);
            case 19:
                params.Ed25519Key edKey = (params.Ed25519Key) key;
                value = signature.Ed25519Format.toProto(edKey).toByteString();
                typeUrl = "type.googleapis.com/google.crypto.tink.Ed25519PublicKey";
                proto.KeyInfo.Material edMaterial = proto.KeyInfo.Material.ASYMMETRIC_PUBLIC;
                params.Ed25519Params.Variant edVariant = edKey.parameters.variant;
                return keys.KeySerialization.create(typeUrl, value, edMaterial, signature.Ed25519Format.PREFIX_TYPES.toProtoEnum(edVariant), edKey.idRequirement);
        }
    }

    /**
     * Reads one JSON object into a FileEntry. Both "filename" and "contents" are required, any
     * other property is skipped, and a repeated property keeps its last value.
     */
    @Override // json.JsonCodec.ObjectReader
    public Object read(JsonReader jsonReader) throws IOException {
        switch (this.kind) {
            default:
                jsonReader.beginObject();
                String filename = null;
                byte[] contents = null;
                while (jsonReader.hasNext()) {
                    String nextName = jsonReader.nextName();
                    // Throws NullPointerException if the reader returns a null name.
                    nextName.getClass();
                    if (nextName.equals("filename")) {
                        String nextString = jsonReader.nextString();
                        if (nextString == null) {
                            throw new NullPointerException("Null filename");
                        }
                        filename = nextString;
                    } else if (nextName.equals("contents")) {
                        // Flag 2 is Base64.NO_WRAP; malformed input makes decode throw
                        // IllegalArgumentException.
                        contents = Base64.decode(jsonReader.nextString(), 2);
                        if (contents == null) {
                            throw new NullPointerException("Null contents");
                        }
                    } else {
                        // skipValue consumes a whole value, nested objects and arrays included,
                        // which keeps the reader aligned for the next name.
                        jsonReader.skipValue();
                    }
                }
                jsonReader.endObject();
                if (filename != null && contents != null) {
                    return new report.FileEntry(filename, contents);
                }
                // Reached when either property was absent; the message lists each missing name,
                // for example only " contents" when filename was present.
                StringBuilder missing = new StringBuilder();
                if (filename == null) {
                    missing.append(" filename");
                }
                if (contents == null) {
                    missing.append(" contents");
                }
                throw new IllegalStateException(text.Strings.join("Missing required properties:", missing));
        }
    }

    @Override // org.webrtc.EglThread.ReleaseMonitor
    public boolean onRelease(EglThread eglThread) {
        // Delegates to EglThread.OooO0OO regardless of kind.
        return EglThread.OooO0OO(eglThread);
    }

    @Override // org.webrtc.NativeLifecycleLock.NativePointerCallable
    public Object call(long pointer) {
        return RtpTransceiver.OooO0o(pointer);
    }

    @Override // media.ItemComparator.Rule
    public boolean matches(queue.QueueItem first, queue.QueueItem second) {
        // Matching is decided by first.isSameItem(second), so a null first item throws
        // NullPointerException.
        return first.isSameItem(second);
    }

    /**
     * Kind 13 fills a builder from a Uri parcelable, a string and a nested bundle, each null when
     * its key is absent. Every other kind passes checkArgument whether the int under Oooo00o
     * equals 3; an absent key reads as -1, so the check gets false. It then uses the no-argument
     * constructor unless the flag under Oooo0o0 is true, in which case the Oooo0o flag is passed
     * in.
     */
    @Override // com.google.android.exoplayer2.OooO0o_2.OooO00o_2
    public com.google.android.exoplayer2.OooO0o_2 OooO0oo(Bundle bundle) {
        switch (this.kind) {
            default:
                media.Checks.checkArgument(bundle.getInt(com.google.android.exoplayer2.OooOo0o_2.Oooo00o, -1) == 3);
                if (!bundle.getBoolean(com.google.android.exoplayer2.OooOoOO_2.Oooo0o0, false)) {
                    return new com.google.android.exoplayer2.OooOoOO_2();
                }
                return new com.google.android.exoplayer2.OooOoOO_2(bundle.getBoolean(com.google.android.exoplayer2.OooOoOO_2.Oooo0o, false));
            case 13:
                com.google.android.exoplayer2.OooOOOO_2.OooO0oO_2.OooO00o_2 builder = new com.google.android.exoplayer2.OooOOOO_2.OooO0oO_2.OooO00o_2();
                builder.OooO00o = (Uri) bundle.getParcelable(com.google.android.exoplayer2.OooOOOO_2.OooO0oO_2.Oooo0OO);
                builder.OooO0O0 = bundle.getString(com.google.android.exoplayer2.OooOOOO_2.OooO0oO_2.Oooo0o0);
                builder.OooO0OO = bundle.getBundle(com.google.android.exoplayer2.OooOOOO_2.OooO0oO_2.Oooo0o);
                return new com.google.android.exoplayer2.OooOOOO_2.OooO0oO_2(builder);
        }
    }

    // The listener callbacks do nothing; only the listener's type is checked.
    @Override
    public void invoke(Object listener) {
        // Kinds 9, 10 and 11 expect an analytics.EventListener, while 15 and all others expect a
        // player.PlayerListener. A listener of the wrong type throws ClassCastException, and a
        // null one throws NullPointerException.
        switch (this.kind) {
            case 9:
                ((analytics.EventListener) listener).getClass();
                return;
            case 10:
                ((analytics.EventListener) listener).getClass();
                return;
            case 11:
                ((analytics.EventListener) listener).getClass();
                return;
            case 15:
                ((player.PlayerListener) listener).getClass();
                return;
            default:
                ((player.PlayerListener) listener).getClass();
                return;
        }
    }
}
