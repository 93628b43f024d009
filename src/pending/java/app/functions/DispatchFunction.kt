/*
 * Acts as one function object whose branch is picked by the type code fixed at construction. Each
 * branch casts its argument to the type it expects, so a mismatched argument throws
 * ClassCastException. The branches unpack a float pair into a two-component vector, accept an
 * effect scope, forward a mirror-start response, parse a locale tag, rebuild a text span style
 * from a saved list, or check whether a device fingerprint is known. Any other code returns a
 * string's length.
 */
package app.functions

import dramerex.ColorPacking
import android.util.Log
import app.cast.compose.TextSpanStyle
import app.cast.compose.TwoWayConverters
import app.discovery.IotDiscovery
import app.geometry.PackedFloatPair
import app.graphics.ColorValue
import app.graphics.ShadowSpec
import app.graphics.font.SlantSpec
import app.graphics.font.SynthesisSpec
import app.graphics.font.WeightSpec
import app.runtime.EffectScope
import app.text.style.DecorationSpec
import app.text.style.ShiftSpec
import app.text.style.TransformSpec
import app.text.unit.SizeUnit
import app.util.LocaleItem
import app.util.LocaleItemList
import app.util.Logger2
import com.dalvevan.lg.remote.receiver.fire.FireReceiverController
import remote.common.network.ResponseBean
import java.util.Locale

class DispatchFunction(@JvmField val type: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // Codes 0 through 5 have their own branches, and every other value, including negatives,
        // falls through to the string-length branch.
        return when (type) {
            0 -> {
                // Two floats packed into one long: high 32 bits, then low 32 bits.
                val packed = (p1 as PackedFloatPair).packedValue
                // Example: packed 0x3F80000040000000 gives first = 1.0f from bits 0x3F800000 and
                // second = 2.0f from bits 0x40000000.
                val first = Float.fromBits((packed shr 32).toInt())
                val second = Float.fromBits((packed and 0xffffffffL).toInt())
                ValueVector2(first, second)
            }
            1 -> {
                // The cast is the only work done here: a non-EffectScope argument throws, and
                // otherwise the result is Unit.
                p1 as EffectScope
                Unit
            }
            2 -> {
                FireReceiverController.handleMirrorStartResult(p1 as ResponseBean)
            }
            3 -> {
                val tag = p1 as String
                val locale = Locale.forLanguageTag(tag)
                // Locale.forLanguageTag does not throw on an entirely ill-formed tag and returns
                // the undetermined locale instead, so this check only logs a warning and the
                // locale is still wrapped and returned.
                if (locale.toLanguageTag() == "und") {
                    Log.e(
                        "Locale",
                        "The language tag $tag is not well-formed. Locale is resolved to Undetermined. Note that underscore '_' is not a valid subtag delimiter and must be replaced with '-'."
                    )
                }
                LocaleItem(locale)
            }
            4 -> {
                // Rebuilds a span style from its saved list form; index 5 is not stored.
                val list = p1 as List<Any?>

                val colorValue = list[0]
                // Colors use three encodings: null fails the !! with a NullPointerException, false
                // means the unspecified color, and any other value must be an ARGB Int.
                val color = (if (colorValue != null) {
                    if (colorValue == false) {
                        ColorValue(ColorValue.UNSPECIFIED)
                    } else {
                        ColorValue(ColorPacking.fromArgb(colorValue as Int))
                    }
                } else {
                    null
                })!!

                val sizeValue = list[1]
                val restoreSize = TwoWayConverters.sizeConverter.restore
                // Size is required, so a null entry throws at !!; otherwise the size converter's
                // restore turns it back into a SizeUnit, whose packed value is passed on.
                val size = (if (sizeValue != null) restoreSize(sizeValue) as SizeUnit else null)!!

                val weightValue = list[2]
                // For optional entries, false and null both mean absent and give null; any other
                // value goes through the matching converter's restore and is cast to the expected
                // spec type.
                val weight = if (weightValue == false || weightValue == null) null
                else (TwoWayConverters.weightConverter.restore as (Any?) -> Any?)(weightValue) as WeightSpec

                val slantValue = list[3]
                // Slant and synthesis are stored as the objects themselves, so they are cast
                // directly rather than restored through a converter.
                val slant = if (slantValue != null) slantValue as SlantSpec else null

                val synthesisValue = list[4]
                val synthesis = if (synthesisValue != null) synthesisValue as SynthesisSpec else null

                val featureSettingsValue = list[6]
                // A null entry leaves the feature settings null; any other value must be a String.
                val featureSettings = if (featureSettingsValue != null) featureSettingsValue as String else null

                val letterSpacingValue = list[7]
                // Letter spacing reuses the size converter and, like size, throws at !! when its
                // entry is null.
                val letterSpacing = (if (letterSpacingValue != null) restoreSize(letterSpacingValue) as SizeUnit else null)!!

                val shiftValue = list[8]
                val shift = if (shiftValue == false || shiftValue == null) null
                else (TwoWayConverters.shiftConverter.restore as (Any?) -> Any?)(shiftValue) as ShiftSpec

                val transformValue = list[9]
                val transform = if (transformValue == false || transformValue == null) null
                else (TwoWayConverters.transformConverter.restore as (Any?) -> Any?)(transformValue) as TransformSpec

                val localesValue = list[10]
                val locales = if (localesValue == false || localesValue == null) null
                else (TwoWayConverters.localeListConverter.restore as (Any?) -> Any?)(localesValue) as LocaleItemList

                val backgroundValue = list[11]
                // Background follows the same null, false or ARGB Int rule as the foreground
                // color.
                val background = (if (backgroundValue != null) {
                    if (backgroundValue == false) {
                        ColorValue(ColorValue.UNSPECIFIED)
                    } else {
                        ColorValue(ColorPacking.fromArgb(backgroundValue as Int))
                    }
                } else {
                    null
                })!!

                val decorationValue = list[12]
                val decoration = if (decorationValue == false || decorationValue == null) null
                else (TwoWayConverters.decorationConverter.restore as (Any?) -> Any?)(decorationValue) as DecorationSpec

                val shadowValue = list[13]
                val shadow = if (shadowValue == false || shadowValue == null) null
                else (TwoWayConverters.shadowConverter.restore as (Any?) -> Any?)(shadowValue) as ShadowSpec

                // Color and background are passed as their raw value fields, and size and letter
                // spacing as packed values, not as the wrapper objects.
                TextSpanStyle(
                    color = color.value,
                    size = size.packedValue,
                    weight = weight,
                    slant = slant,
                    synthesis = synthesis,
                    featureSettings = featureSettings,
                    letterSpacing = letterSpacing.packedValue,
                    shift = shift,
                    transform = transform,
                    locales = locales,
                    background = background.value,
                    decoration = decoration,
                    shadow = shadow
                )
            }
            5 -> {
                val fp = p1 as String
                var found = false
                try {
                    var device: Any? = null
                    // A missing database or a missing DAO leaves device null, so the result is
                    // false rather than an error.
                    val database = IotDiscovery.database
                    if (database != null) {
                        val dao = database.getDeviceDao()
                        if (dao != null) {
                            device = dao.findByFingerprint(fp)
                        }
                    }
                    if (device != null) {
                        found = true
                    }
                } catch (throwable: Exception) {
                    Logger2.log("IotDiscovery", "Fingerprint lookup failed; treating as unknown", throwable)
                }
                found
            }
            else -> {
                val str = p1 as String
                // Example: "abc" returns 3.
                str.length
            }
        }
    }
}
