/*
 * Serves several unrelated interfaces from one object by casting a single delegate to whatever
 * each method needs. On a given instance, only the methods matching the delegate's type work. With
 * a Parcel it writes packed text units, with a zzpg it forwards responses, with a MotionSpec it
 * runs animations, with a function returning PixelOffset it places popups, with Resources it
 * builds media track labels, and with a list it serves fixed cues. build, buildRoleLabel,
 * buildLanguageLabel and joinLabels call one another and read all their strings from the same
 * Resources.
 */
package app.remote.compose

import android.content.res.Resources
import android.os.Parcel
import android.text.TextUtils
import androidx.media3.common.Format
import animation.MotionSpec
import animation.MotionStates
import com.dalvevan.lg.remote.R
import com.google.android.gms.measurement.internal.zzpg
import kotlin.jvm.functions.Function0
import gesture.FrameCallback
import gesture.GestureState
import java.io.IOException
import java.util.Locale
import media.MimeTypeHelper
import motion.AnimationPerformer
import motion.Animations
import motion.ResumeHandle
import network.ResponseCallback
import platform.DeviceInfo
import popup.PositionProvider
import positioning.PopupMath
import subtitles.CueTimeline
import tracks.TrackNamer
import units.Direction
import units.PackedTextUnit
import units.PixelBounds
import units.PixelOffset
import units.UnitType

/**
 * Wraps a single [delegate] whose type depends on the role the instance is used in:
 * a [Parcel], a [zzpg], a [MotionSpec], an offset provider, [Resources] or a cue list.
 */
class TrackLabelFormatter : PositionProvider, AnimationPerformer, ResponseCallback, TrackNamer, CueTimeline {

    /**
     * Every role method casts this with as. A delegate of the wrong type, or null from the
     * no-argument constructor, throws at the first call that needs it.
     */
    @JvmField
    var delegate: Any? = null

    constructor(delegate: Any?) {
        this.delegate = delegate
    }

    /** Writes the unit type as a byte code, followed by the value unless the type is 0. */
    fun writeTextUnit(packed: Long) {
        // Type 4294967296L writes code 1 and 8589934592L writes code 2. Type 0 writes code 0 alone
        // with no float, and any other type also writes code 0 but is followed by its value.
        val type = PackedTextUnit.typeOf(packed)
        val isUnspecified = UnitType.same(type, 0L)
        var code = 0
        if (!isUnspecified) {
            if (UnitType.same(type, 4294967296L)) {
                code = 1
            } else if (UnitType.same(type, 8589934592L)) {
                code = 2
            }
        }
        writeByte(code.toByte())
        if (!UnitType.same(PackedTextUnit.typeOf(packed), 0L)) {
            writeFloat(PackedTextUnit.valueOf(packed))
        }
    }

    /**
     * Forwards all five arguments unchanged to the delegate's OooOoo0.
     */
    override fun onResponse(
        name: String?,
        code: Int,
        error: IOException?,
        data: ByteArray?,
        headers: Map<Any?, Any?>?,
    ) {
        (delegate as zzpg).OooOoo0(name, code, error, data, headers)
    }

    /**
     * The motion state is built from the fixed arguments 28 and 0f plus velocity. initialValue
     * goes to Animations.run separately, and the delegate supplies the MotionSpec.
     */
    override fun perform(
        receiver: GestureState.Receiver,
        initialValue: Float,
        velocity: Float,
        callback: FrameCallback,
        continuation: ResumeHandle,
    ): Any? = Animations.run(
        receiver,
        initialValue,
        MotionStates.create(28, 0.0f, velocity),
        delegate as MotionSpec,
        callback,
        continuation
    )

    override fun calculatePosition(
        anchorBounds: PixelBounds,
        windowSize: Long,
        layoutDirection: Direction,
        popupContentSize: Long,
    ): Long {
        // The delegate's offset is packed with x in the high 32 bits and y in the low 32 bits, the
        // same layout this code reads from windowSize and popupContentSize.
        val offset = ((delegate as Function0<*>).invoke() as PixelOffset).packed
        // Only the horizontal placement follows layoutDirection; the vertical call always passes
        // true. For example, anchor left 100 and top 50 with offset (10, 20) feed 110 and 70 into
        // PopupMath.place. The y result is masked to 32 bits so a negative value cannot overwrite
        // the x half.
        return (PopupMath.place(
            anchorBounds.left + (offset shr 32).toInt(),
            (popupContentSize shr 32).toInt(),
            (windowSize shr 32).toInt(),
            layoutDirection == Direction.Ltr
        ).toLong() shl 32) or (PopupMath.place(
            anchorBounds.top + (offset and 0xffffffffL).toInt(),
            (popupContentSize and 0xffffffffL).toInt(),
            (windowSize and 0xffffffffL).toInt(),
            true
        ).toLong() and 0xffffffffL)
    }

    /**
     * Builds a localized label for the given [format], using the [Resources] held in [delegate].
     */
    override fun build(format: Format): String {
        var trackType = MimeTypeHelper.trackTypeOf(format.OooOOO0)
        val channelCount = format.channelCount
        val height = format.OooOo00
        val width = format.OooOOoo
        // When the MIME lookup gives -1, the type is inferred in order. A video codec gives 2,
        // otherwise an audio codec gives 1, otherwise a set width or height gives 2. Failing
        // those, the type is 1 unless channelCount and OooOoo0 are both -1.
        if (trackType == -1) {
            val codecs = format.codecs
            var videoMime: String? = null
            if (codecs != null) {
                // codecs is trimmed and split on commas with any surrounding whitespace, so "a ,
                // b" gives "a" and "b"; the first video match wins.
                val parts = if (TextUtils.isEmpty(codecs)) emptyList() else codecs.trim().split(Regex("(\\s*,\\s*)"))
                for (part in parts) {
                    val mime = MimeTypeHelper.mediaMimeTypeOf(part)
                    if (mime != null && MimeTypeHelper.isVideo(mime)) {
                        videoMime = mime
                        break
                    }
                }
            }
            if (videoMime == null) {
                var audioMime: String? = null
                if (codecs != null) {
                    val parts = if (TextUtils.isEmpty(codecs)) emptyList() else codecs.trim().split(Regex("(\\s*,\\s*)"))
                    for (part in parts) {
                        val mime = MimeTypeHelper.mediaMimeTypeOf(part)
                        if (mime != null && MimeTypeHelper.isAudio(mime)) {
                            audioMime = mime
                            break
                        }
                    }
                }
                trackType = if (audioMime == null) {
                    if (width != -1 || height != -1) {
                        2
                    } else if (channelCount == -1 && format.OooOoo0 == -1) {
                        -1
                    } else {
                        1
                    }
                } else {
                    1
                }
            } else {
                trackType = 2
            }
        }
        val resources = delegate as Resources
        val bitrate = format.OooO
        // Bitrate is shown in millions, so 2500000 becomes 2.5. Each part is left empty when its
        // field is -1, and joinLabels then drops it.
        val label = if (trackType == 2) {
            joinLabels(
                buildRoleLabel(format),
                if (width != -1 && height != -1) resources.getString(R.string.exo_track_resolution, width, height) else "",
                if (bitrate != -1) resources.getString(R.string.exo_track_bitrate, bitrate / 1_000_000f) else ""
            )
        } else if (trackType == 1) {
            joinLabels(
                buildLanguageLabel(format),
                if (channelCount != -1 && channelCount >= 1) {
                    // Counts 6 and 7 both map to 5.1 and 8 maps to 7.1. Counts 3 to 5 and anything
                    // above 8 get the generic surround string, while 0 or below adds no channel
                    // part.
                    when (channelCount) {
                        1 -> resources.getString(R.string.exo_track_mono)
                        2 -> resources.getString(R.string.exo_track_stereo)
                        6, 7 -> resources.getString(R.string.exo_track_surround_5_point_1)
                        8 -> resources.getString(R.string.exo_track_surround_7_point_1)
                        else -> resources.getString(R.string.exo_track_surround)
                    }
                } else "",
                if (bitrate != -1) resources.getString(R.string.exo_track_bitrate, bitrate / 1_000_000f) else ""
            )
        } else {
            buildLanguageLabel(format)
        }
        // When every part is empty, a non-blank language code goes into the unknown-name string;
        // otherwise the plain unknown string is returned.
        if (label.length != 0) {
            return label
        }
        val language = format.language
        if (language != null && language.trim().isNotEmpty()) {
            return resources.getString(R.string.exo_track_unknown_name, language)
        }
        return resources.getString(R.string.exo_track_unknown)
    }

    /**
     * Adds role strings in a fixed order: flag 2 alternate, 4 supplementary, 8 commentary, then
     * either bit of 0x440 for closed captions. For example, roleFlags 6 joins alternate and
     * supplementary through exo_item_list.
     */
    fun buildRoleLabel(format: Format): String {
        val alternate = format.roleFlags and 2
        val resources = delegate as Resources
        var roleLabel = if (alternate != 0) {
            resources.getString(R.string.exo_track_role_alternate)
        } else {
            ""
        }
        val roleFlags = format.roleFlags
        if ((roleFlags and 4) != 0) {
            roleLabel = joinLabels(roleLabel, resources.getString(R.string.exo_track_role_supplementary))
        }
        if ((roleFlags and 8) != 0) {
            roleLabel = joinLabels(roleLabel, resources.getString(R.string.exo_track_role_commentary))
        }
        if ((roleFlags and 0x440) != 0) {
            return joinLabels(roleLabel, resources.getString(R.string.exo_track_role_closed_captions))
        }
        return roleLabel
    }

    fun buildLanguageLabel(format: Format): String {
        val language = format.language
        val empty = TextUtils.isEmpty(language)
        var displayName: String
        if (!empty && "und" != language) {
            val sdkInt = DeviceInfo.SDK_INT
            // Before SDK 21 the tag goes to the Locale constructor instead of forLanguageTag.
            // Before SDK 24 the general default locale stands in for the display one.
            val locale = if (sdkInt >= 21) Locale.forLanguageTag(language) else Locale(language)
            val displayLocale = if (sdkInt >= 24) {
                Locale.getDefault(Locale.Category.DISPLAY)
            } else {
                Locale.getDefault()
            }
            displayName = locale.getDisplayName(displayLocale)
            if (!TextUtils.isEmpty(displayName)) {
                try {
                    // Upper-cases only the first code point, in the display locale, so a surrogate
                    // pair stays whole. If that throws IndexOutOfBoundsException, the name is kept
                    // as it is.
                    val end = displayName.offsetByCodePoints(0, 1)
                    displayName = displayName.substring(0, end).uppercase(displayLocale) + displayName.substring(end)
                } catch (e: IndexOutOfBoundsException) {
                }
            } else {
                displayName = ""
            }
        } else {
            displayName = ""
        }
        var label = joinLabels(displayName, buildRoleLabel(format))
        // When there is neither a language name nor a role, this falls back to OooO0O0, or to the
        // empty string.
        if (TextUtils.isEmpty(label)) {
            val formatLabel = format.OooO0O0
            label = if (!TextUtils.isEmpty(formatLabel)) formatLabel else ""
        }
        return label
    }

    fun writeByte(value: Byte) {
        (delegate as Parcel).writeByte(value)
    }

    fun writeFloat(value: Float) {
        (delegate as Parcel).writeFloat(value)
    }

    /**
     * Skips empty labels and folds the rest from the left through exo_item_list, so (a, "", b, c)
     * gives item_list(item_list(a, b), c). If all labels are empty, the result is "".
     */
    fun joinLabels(vararg labels: String): String {
        var result = ""
        for (label in labels) {
            if (label.length > 0) {
                result = if (TextUtils.isEmpty(result)) {
                    label
                } else {
                    (delegate as Resources).getString(R.string.exo_item_list, result, label)
                }
            }
        }
        return result
    }

    /**
     * Returns the same delegate list for any timeUs.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getCues(timeUs: Long): List<Any?> = delegate as List<Any?>

    /**
     * Reports a single event at time 0 and no next event index, whatever time is asked.
     */
    override fun getEventTime(index: Int): Long = 0L

    override fun getEventTimeCount(): Int = 1

    override fun getNextEventTimeIndex(timeUs: Long): Int = -1

    constructor(resources: Resources) {
        this.delegate = resources
    }

    /**
     * Leaves delegate null, so every method that casts it throws until delegate is assigned.
     */
    constructor()
}
