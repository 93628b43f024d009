/*
 * Works as a one-argument function whose integer kind, fixed at construction, selects the branch
 * invoke runs, with most branches casting the argument to their expected type first. The branches
 * pack a float pair into a PackedPoint, compute a backspace delete from the editing state, clear a
 * semantics flag and refresh its owner, and parse a language tag into a PlatformLocale. Others
 * rebuild a StyleSpec from a saved list or create a LargeNativeAd view, while the remaining kinds
 * forward to helpers. Any kind above 9 or below 0 reaches the else branch.
 */
package app.dispatch4

import android.content.Context
import android.util.Log
import androidx.compose.material3.internal.ParentSemanticsNode
import colorutil.ColorCodec
import com.dalvevan.lg.remote.presentation.common.view.LargeNativeAd
import com.chartboost.sdk.impl.vb
import com.chartboost.sdk.impl.yb
import com.inmobi.media.di
import com.inmobi.media.hi
import editcommands.DeleteSurroundingText
import fonts.SlantOption
import fonts.SynthesisOption
import fonts.WeightValue
import geometry.PackedPoint
import graphics.ColorValue
import graphics.ShadowValue
import intl.LocaleGroup
import intl.LocaleSupport
import intl.PlatformLocale
import nodes.NodeTree
import nodes.TreeNode
import richtext.StyleSavers
import richtext.StyleSpec
import richtext.TextRanges
import styleparts.Decoration
import styleparts.GeometricTransform
import styleparts.Shift
import textinput.EditingState
import units.UnitValue
import java.util.Locale

class ValueConverter2(val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val vector = p1 as LaunchRequest
                val f = vector.first
                val f2 = vector.second
                // Raw IEEE bits go to the high and low halves, and the mask stops a negative
                // second value's sign extension from overwriting the first. For example, (1.0f,
                // -2.0f) has bits 0x3F800000 and 0xC0000000, which pack to 0x3F800000C0000000.
                val l = f.toRawBits().toLong()
                val l2 = f2.toRawBits().toLong()
                val packed = (l shl 32) or (l2 and 0xFFFFFFFFL)
                return PackedPoint(packed)
            }

            1 -> {
                // Deletes the code point (or emoji) that ends at the cursor
                val state = p1 as EditingState
                val str = state.content.text
                val l = state.selection
                val selectionEnd = (l and 0xFFFFFFFFL).toInt()
                val rangeMarker = TextRanges.marker
                // At cursor offset 0 nothing precedes the cursor, so letterIndex stays -1 and null
                // is returned.
                val beforeCursor = if (selectionEnd > 0) selectionEnd - 1 else -1
                val letterIndex = if (beforeCursor >= 0) {
                    // A non-negative index from the emoji helper's OooO0O0 marks the start to
                    // delete; failing that, the start is one code point back, so a surrogate pair
                    // counts as one. For "a😀" with cursor 3 and no emoji helper,
                    // offsetByCodePoints gives 1, and 2 chars before the cursor are deleted.
                    val emoji = EmojiSupport.emojiCompatOrNull()
                    if (emoji != null) {
                        val emojiStart = emoji.OooO0O0(str, beforeCursor)
                        if (emojiStart >= 0) emojiStart else if (selectionEnd > 0) Character.offsetByCodePoints(
                            str,
                            selectionEnd,
                            -1
                        ) else -1
                    } else {
                        if (selectionEnd > 0) Character.offsetByCodePoints(str, selectionEnd, -1) else -1
                    }
                } else -1
                if (letterIndex != -1) {
                    val cursor = (state.selection and 0xFFFFFFFFL).toInt()
                    return DeleteSurroundingText(cursor - letterIndex, 0)
                }
                return null
            }

            2 -> {
                val list = p1 as List<*>
                // Kind 2 only checks that the argument is a List and returns Unit.
                return Unit
            }

            3 -> {
                val node = p1 as TreeNode
                // The cast throws unless the node is a ParentSemanticsNode. OoooOOo is cleared
                // before refreshSemantics runs so the refresh sees it, and the branch always
                // returns false.
                val parent = node as ParentSemanticsNode
                parent.OoooOOo = false
                NodeTree.ownerOf(parent).refreshSemantics()
                return false
            }

            4 -> {
                val str = p1 as String
                LocaleSupport.instance.javaClass
                // forLanguageTag does not throw on an ill-formed tag such as "en_US"; it yields a
                // locale tagged "und". The error is only logged, and that undetermined locale is
                // still wrapped and returned.
                val tag = Locale.forLanguageTag(str)
                if (tag.toLanguageTag() == "und") {
                    Log.e(
                        "Locale",
                        "The language tag " + str + " is not well-formed." + " Locale is resolved to Undetermined." + " Note that underscore '_' is not a valid subtag delimiter" + " and must be replaced with '-'."
                    )
                }
                return PlatformLocale(tag)
            }

            5 -> {
                // Rebuilds a style from its saved list form; false marks an absent entry
                val list = p1 as List<*>
                // Entries are read by position: 0 colour, 1 size, 2 weight, 3 slant, 4 synthesis,
                // 6 settings, 7 spacing, 8 shift, 9 transform, 10 locales, 11 background, 12
                // decoration, 13 shadow. Index 5 is never read, so its StyleSpec slot receives
                // null, and a list shorter than 14 entries throws.
                val v0 = list[0]
                val colorMarker = ColorValue.marker
                val colorSaver = StyleSavers.colorSaver
                // A colour entry may not be null, because the result goes through !!. A false
                // entry restores the unset colour, and an Int is decoded as ARGB; background
                // follows the same rule.
                val color = if (v0 != null) {
                    if (v0 == false) ColorValue(ColorValue.unsetBits)
                    else ColorValue(ColorCodec.fromArgb(v0 as Int))
                } else null
                val colorBits = color!!.value

                val v1 = list[1]
                val unitTypes = UnitValue.types
                val unitSaver = StyleSavers.unitSaver
                val unitRestore = unitSaver.restore
                // Size, and likewise spacing at index 7, must be non-null and restore to a
                // non-null UnitValue, or !! throws NullPointerException.
                val size = if (v1 != null) unitRestore.invoke(v1) as UnitValue? else null
                val sizeBits = size!!.packed

                val v2 = list[2]
                val standardWeight = WeightValue.defaultValue
                val weightSaver = StyleSavers.weightSaver
                // Weight, shift, transform, locales, decoration and shadow become null for false
                // or null, and otherwise pass through their saver's restore function.
                val weight = if (v2 == false || v2 == null) null
                else (weightSaver.restore as (Any?) -> Any?).invoke(v2) as WeightValue?

                val slant = list[3] as SlantOption?
                val synthesis = list[4] as SynthesisOption?
                val settings = list[6] as String?

                val v7 = list[7]
                val spacing = if (v7 != null) unitRestore.invoke(v7) as UnitValue? else null
                val spacingBits = spacing!!.packed

                val v8 = list[8]
                val shiftSaver = StyleSavers.shiftSaver
                val shift = if (v8 == false || v8 == null) null
                else (shiftSaver.restore as (Any?) -> Any?).invoke(v8) as Shift?

                val v9 = list[9]
                val transformSaver = StyleSavers.transformSaver
                val transform = if (v9 == false || v9 == null) null
                else (transformSaver.restore as (Any?) -> Any?).invoke(v9) as GeometricTransform?

                val v10 = list[10]
                val defaultLocales = LocaleGroup.defaultValue
                val localeSaver = StyleSavers.localeSaver
                val locales = if (v10 == false || v10 == null) null
                else (localeSaver.restore as (Any?) -> Any?).invoke(v10) as LocaleGroup?

                val v11 = list[11]
                val background = if (v11 != null) {
                    if (v11 == false) ColorValue(ColorValue.unsetBits)
                    else ColorValue(ColorCodec.fromArgb(v11 as Int))
                } else null
                val backgroundBits = background!!.value

                val v12 = list[12]
                val decorationSaver = StyleSavers.decorationSaver
                val decoration = if (v12 == false || v12 == null) null
                else (decorationSaver.restore as (Any?) -> Any?).invoke(v12) as Decoration?

                val v13 = list[13]
                val noShadow = ShadowValue.defaultValue
                val shadowSaver = StyleSavers.shadowSaver
                var shadow: ShadowValue? = null
                if (v13 != false && v13 != null) {
                    shadow = (shadowSaver.restore as (Any?) -> Any?).invoke(v13) as ShadowValue?
                }

                // Colour, size, spacing and background are passed as packed values rather than as
                // wrapper objects.
                val style = StyleSpec(
                    colorBits,
                    sizeBits,
                    weight,
                    slant,
                    synthesis,
                    null,
                    settings,
                    spacingBits,
                    shift,
                    transform,
                    locales,
                    backgroundBits,
                    decoration,
                    shadow,
                    49184
                )
                return style
            }

            6 -> {
                val ctx = p1 as Context
                // A new LargeNativeAd is built for the given context, with null as its second
                // argument, and returned.
                val u = LargeNativeAd(ctx, null)
                return u
            }

            7 -> {
                // Kinds 7 to 9 only cast and return the helper's result. The else branch passes
                // the string together with a fixed first argument.
                val a = p1 as vb
                return yb.g(a)
            }

            8 -> {
                val a = p1 as vb
                return yb.d(a)
            }

            9 -> {
                val a = p1 as String
                return di.a(a)
            }

            else -> {
                val a = p1 as String
                return hi.a("a_i_dep", a)
            }
        }
    }
}
