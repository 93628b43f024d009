/*
 * Helpers is an adapter whose type, fixed at construction, chooses which behaviour some interface
 * methods take. It works out a new text selection when a handle is dragged and supplies a FLAC
 * extractor constructor by reflection. It casts playback listeners and serializes ECDSA or RSA
 * PKCS1 verification keys into key records with a type URL. The companion object holds static
 * helpers that do not depend on type: string and map builders and small tables between integer
 * codes. The type field is the only state, and it never changes after construction.
 */
package app.cast.dispatch

import dramerex.yh1
import binding.Binding
import com.bytedance.sdk.openadsdk.um.ahm.kgy
import com.google.android.gms.internal.cast.zzru
import com.inmobi.media.Z9
import com.inmobi.media.n1
import extractors.ContainerExtractor
import extractors.ExtractorCatalog
import keyproto.KeyDataRecord
import keys.KeyBase
import keyserial.KeySerializerBinding
import keyserial.SerializedKeyRecord
import signing.EcdsaVerificationKey
import signing.RsaPkcs1VerificationKey
import signing.serial.EcdsaProtoCodec
import signing.serial.RsaPkcs1ProtoCodec
import textselect.CrossState
import textselect.SelectionAdjuster
import textselect.SelectionRange
import textselect.SelectionSnapshot
import textselect.SelectionUpdates
import textutil.TextBreaks
import java.lang.reflect.Constructor
import java.security.GeneralSecurityException
import java.util.HashMap

/**
 * type is read only by invoke and buildPublicKey; computeRangeDiff and findConstructor give the
 * same result for every type.
 */
class Helpers(val type: Int) :
    SelectionAdjuster,
    media.dispatch.ListenerGroup.Notifier,
    media.legacydispatch.ListenerGroup.Notifier,
    ExtractorCatalog.OptionalLoader.ConstructorSource,
    KeySerializerBinding.SerializeFunction {

    /**
     * Only type is kept; first and second have no effect on any method here.
     */
    constructor(type: Int, first: Any?, second: Any?) : this(type)

    /**
     * Fixes type to 9, which makes invoke cast listeners to media.analytics.PlaybackListener; the
     * other arguments are not stored.
     */
    constructor(eventInfo: media.analytics.PlaybackListener.EventInfo, flag: Boolean, value: Int) : this(9)

    /**
     * Fixes type to 15, which selects the media.legacyanalytics listener cast in invoke.
     */
    constructor(eventInfo: media.legacyanalytics.PlaybackListener.EventInfo, value: Int, extra: Int) : this(15)

    /**
     * Fixes type to 17, which falls to the else branch of invoke and also casts to the
     * media.legacyanalytics listener.
     */
    constructor(eventInfo: media.legacyanalytics.PlaybackListener.EventInfo, flag: Boolean) : this(17)

    /**
     * Replaces only the anchor of the dragged handle and keeps the other anchor from the previous
     * selection. It returns the previous range unchanged when that anchor did not move, and widens
     * a collapsed result to a neighbouring text break.
     */
    override fun computeRangeDiff(layout: SelectionSnapshot): SelectionRange {
        // With no previous selection there is nothing to diff against, so the whole selection is
        // rebuilt at word granularity.
        val previous = layout.previousSelection
            ?: return SelectionUpdates.adjustWith(layout, SelectionAdjuster.Presets.WordGranularity)
        val info = layout.currentInfo
        val isStartHandle = layout.isStartHandle

        // The anchor the moved handle had before, and the new start/end of the selection
        var oldAnchor = previous.end
        var newStart = previous.start
        val updated: SelectionRange.Anchor
        val newEnd: SelectionRange.Anchor
        // For the start handle, oldAnchor is reassigned to previous.start, so the check below
        // compares the start anchor with its update; for the end handle it keeps previous.end.
        if (isStartHandle) {
            updated = SelectionUpdates.updateAnchor(layout, info, newStart)
            newEnd = oldAnchor
            oldAnchor = newStart
            newStart = updated
        } else {
            updated = SelectionUpdates.updateAnchor(layout, info, oldAnchor)
            newEnd = updated
        }
        // A handle that stays on the same anchor yields the previous range object itself, skipping
        // the crossing and collapse handling.
        if (updated == oldAnchor) {
            return previous
        }
        // Crossed is taken from the snapshot, or from a collapsed state whose start lies past its
        // end, e.g. COLLAPSED with start offset 5 and end offset 3 gives true.
        val swapped = (layout.crossState() == CrossState.CROSSED) ||
            (layout.crossState() == CrossState.COLLAPSED && newStart.offset > newEnd.offset)
        var range = SelectionRange(newStart, newEnd, swapped)

        val startAnchor = range.start
        val endAnchor = range.end
        // Anchors in different selectables still count as collapsed when one sits at offset 0 and
        // the other at the end of the current text. For example, an uncrossed range with end
        // offset 0 and start offset 10 on a 10-character text is collapsed.
        val collapsed = if (startAnchor.selectableId == endAnchor.selectableId) {
            startAnchor.offset == endAnchor.offset
        } else {
            val handlesCrossed = range.handlesCrossed
            if ((if (handlesCrossed) startAnchor else endAnchor).offset == 0) {
                val other = if (handlesCrossed) endAnchor else startAnchor
                info.layoutResult.layoutInput.text.plainText.length == other.offset
            } else {
                false
            }
        }

        // A collapsed selection is widened so that it covers at least one character
        if (collapsed) {
            val text = info.layoutResult.layoutInput.text.plainText
            val probe = layout.previousSelection
            // Without a previous selection or with empty text, the collapsed range is returned as
            // it is.
            if (probe != null && text.isNotEmpty()) {
                val textLen = text.length
                // Dragging the start handle moves the start anchor; otherwise the end anchor is
                // moved, so the fixed handle never jumps.
                val addAfter = layout.isStartHandle
                val cursorOffset = info.rawOffset
                // At offset 0 the only way to cover a character is forward. The start then lies
                // after the end, so it is marked crossed; a moved end stays uncrossed.
                if (cursorOffset == 0) {
                    val rawStart = TextBreaks.following(0, text)
                    range = if (addAfter) {
                        range.copy(
                            start = SelectionUpdates.moveAnchor(range.start, info, rawStart),
                            handlesCrossed = true
                        )
                    } else {
                        range.copy(
                            end = SelectionUpdates.moveAnchor(range.end, info, rawStart),
                            handlesCrossed = false
                        )
                    }
                } else if (cursorOffset == textLen) {
                    // At the text end the anchor moves back to the preceding break, so the
                    // crossing flags are the reverse of the offset-0 case.
                    val rawEnd = TextBreaks.preceding(textLen, text)
                    range = if (addAfter) {
                        range.copy(
                            start = SelectionUpdates.moveAnchor(range.start, info, rawEnd),
                            handlesCrossed = false
                        )
                    } else {
                        range.copy(
                            end = SelectionUpdates.moveAnchor(range.end, info, rawEnd),
                            handlesCrossed = true
                        )
                    }
                } else {
                    // The anchor moves back for the start handle of an uncrossed selection and
                    // forward for its end handle; a crossed previous selection flips both. The
                    // previous crossing flag is kept.
                    val reversed = probe.handlesCrossed
                    val boundary = if (addAfter xor reversed) {
                        TextBreaks.preceding(cursorOffset, text)
                    } else {
                        TextBreaks.following(cursorOffset, text)
                    }
                    range = if (addAfter) {
                        range.copy(
                            start = SelectionUpdates.moveAnchor(range.start, info, boundary),
                            handlesCrossed = reversed
                        )
                    } else {
                        range.copy(
                            end = SelectionUpdates.moveAnchor(range.end, info, boundary),
                            handlesCrossed = reversed
                        )
                    }
                }
            }
        }
        return range
    }

    companion object {
        @JvmStatic
        fun sendFormatted(s: String, n: n1, z: Z9, s1: String) {
            // s + n concatenates s with n's toString result before it is passed as the second
            // argument.
            z.a(s1, s + n)
        }

        @JvmStatic
        fun sendConcatenated(s: String, s1: String, z: Z9, s2: String) {
            z.b(s2, s + s1)
        }

        @JvmStatic
        fun appendAll(builder: StringBuilder, i: Int, s: String, i1: Int, s1: String) {
            // Appends in argument order, e.g. 3, "x", 4, "y" adds "3x4y".
            builder.append(i).append(s).append(i1).append(s1)
        }

        @JvmStatic
        fun createWithName(s: String): kgy {
            val kgy = kgy()
            kgy.ahm(s)
            return kgy
        }

        @JvmStatic
        fun scaleAndOffset(i: Int, i1: Int, i2: Int): Int = zzru.OooO0Oo(i) * i1 + i2

        @JvmStatic
        fun appendAndGet(builder: StringBuilder, z: Boolean, c: Char): String {
            // Returns the whole builder contents, not only the appended part, e.g. builder "a"
            // with true and ';' gives "atrue;".
            builder.append(z)
            builder.append(c)
            return builder.toString()
        }

        @JvmStatic
        fun singletonMap(c: Class<*>, binding: Binding): HashMap<Class<*>, Binding> {
            // Builds a new mutable map holding exactly one entry on each call.
            val map = HashMap<Class<*>, Binding>()
            map[c] = binding
            return map
        }

        @JvmStatic
        fun _getNumber(i: Int): Int {
            // Input 8 calls yh1.a() and then throws NullPointerException.
            if (i == 8) {
                yh1.a()
                throw NullPointerException()
            }
            // Inputs 1 to 7 map to one less (5 gives 4); inputs outside 1 to 8 throw
            // NullPointerException.
            return when (i) {
                1 -> 0
                2 -> 1
                3 -> 2
                4 -> 3
                5 -> 4
                6 -> 5
                7 -> 6
                8 -> -1
                else -> throw NullPointerException()
            }
        }

        @JvmStatic
        fun mapToCode(i: Int): Int = when (i) {
            0 -> 1
            1 -> 2
            2 -> 3
            1000 -> 4
            else -> 0
        }

        @JvmStatic
        fun mapCodeToValue(i: Int): Int = when (i) {
            1 -> 0
            2 -> 1
            3 -> 2
            4 -> 1000
            else -> throw NullPointerException()
        }

        @JvmStatic
        fun describeProviderType(i: Int): String = when (i) {
            1 -> "CONTENT_PROVIDER_TYPE_NONE"
            2 -> "CONTENT_PROVIDER_TYPE_EARLY_INIT"
            3 -> "CONTENT_PROVIDER_TYPE_EARLY_INIT_WITH_WEBVIEW"
            4 -> "UNRECOGNIZED"
            else -> "null"
        }
    }

    // Supplies the FLAC extractor constructor only when the native FLAC library is available
    override fun findConstructor(): Constructor<*>? {
        // Class.forName throws ClassNotFoundException when the class is absent; it is not caught
        // here and reaches the caller.
        val cls = Class.forName("com.google.android.exoplayer2.ext.flac.FlacLibrary")
        // isAvailable is static, hence invoke(null); the returned constructor takes one int
        // argument.
        return if (cls.getMethod("isAvailable").invoke(null) == true) {
            Class.forName("com.google.android.exoplayer2.ext.flac.FlacExtractor")
                .asSubclass(ContainerExtractor::class.java)
                .getConstructor(Int::class.javaPrimitiveType)
        } else null
    }

    /**
     * Types 9 to 11 cast to the analytics listener, and every other type to the legacy one; a
     * listener of another class throws ClassCastException. The cast result is discarded.
     */
    override fun invoke(listener: Any?) {
        when (type) {
            9 -> (listener as media.analytics.PlaybackListener).javaClass
            10 -> (listener as media.analytics.PlaybackListener).javaClass
            11 -> (listener as media.analytics.PlaybackListener).javaClass
            15 -> (listener as media.legacyanalytics.PlaybackListener).javaClass
            16 -> (listener as media.legacyanalytics.PlaybackListener).javaClass
            else -> (listener as media.legacyanalytics.PlaybackListener).javaClass
        }
    }

    @Throws(GeneralSecurityException::class)
    override fun buildPublicKey(key: KeyBase): SerializedKeyRecord {
        // Type 19 expects an ECDSA key and any other type an RSA PKCS1 key; a key of the other
        // class throws ClassCastException. Each branch converts the key's variant into the
        // record's output prefix and passes idRequirement through unchanged.
        return when (type) {
            19 -> {
                val ecdsaKey = key as EcdsaVerificationKey
                SerializedKeyRecord.create(
                    "type.googleapis.com/google.crypto.tink.EcdsaPublicKey",
                    EcdsaProtoCodec.toProtoKey(ecdsaKey).toByteString(),
                    KeyDataRecord.MaterialKind.ASYMMETRIC_PUBLIC,
                    EcdsaProtoCodec.toOutputPrefix(ecdsaKey.parameters.variant),
                    ecdsaKey.idRequirement
                )
            }
            else -> {
                val rsaKey = key as RsaPkcs1VerificationKey
                SerializedKeyRecord.create(
                    "type.googleapis.com/google.crypto.tink.RsaSsaPkcs1PublicKey",
                    RsaPkcs1ProtoCodec.toProtoKey(rsaKey).toByteString(),
                    KeyDataRecord.MaterialKind.ASYMMETRIC_PUBLIC,
                    RsaPkcs1ProtoCodec.VARIANT_CONVERTER.toProtoEnum(rsaKey.parameters.variant),
                    rsaKey.idRequirement
                )
            }
        }
    }
}
