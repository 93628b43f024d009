/*
 * Groups static helpers for a coroutine-backed iterator, a SHA-1 based prefix, argument checks,
 * Compose remember and scroll modifiers, resolving unset text style attributes to defaults, float
 * packing and fixed-size thread pools. An open base class implements two interfaces with fixed
 * answers and leaves most of its open methods throwing until a subclass overrides them. Two
 * mutable static fields hold shared objects with no locking. The helpers share no state with one
 * another, and they can be called in any order.
 */
package util

import dramerex.OooO0o0_2
import dramerex.OooOo0o_2
import dramerex.fr3
import androidx.compose.foundation.ScrollingLayoutElement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.cast.CastPlayer
import app.compose.ContentFrame
import app.executor.DeviceInfo as CoreDeviceInfo
import app.graphics.Shadow
import app.graphics.fill.FillStyle
import app.scheduler.ScrollBounds
import app.scheduler.ScrollBoundsInit
import app.cast.dispatch.Orientation
import app.state.SaveableStateUtil
import app.stream.ConverterPair
import app.text.attrs.BaselineOffset
import app.text.attrs.Decoration
import app.text.attrs.GeometricTransform
import app.text.attrs.Indent
import app.text.attrs.LineBreaks
import app.text.attrs.Motion
import app.text.font.Family
import app.text.font.Slant
import app.text.font.Synthesis
import app.text.font.Weight
import app.text.lambdas.DefaultValueLambda
import app.text.locale.LocaleProvider
import app.text.style.ParagraphAttributes
import app.text.style.ParagraphDefaults
import app.text.style.SpanAttributes
import app.text.style.SpanDefaults
import app.text.style.TextAppearance
import app.text.unit.Direction
import app.time.DurationUnits
import app.time.Durations
import com.google.android.gms.internal.cloudmessaging.zzs
import com.google.android.gms.internal.consent_sdk.o00oO0O_2
import com.google.android.gms.internal.consent_sdk.o0ooOO0_2
import crypto.serialization.DeviceInfo
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.NoWhenBranchMatchedException
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlinx.coroutines.CancellationException

/**
 * setEnabled does nothing, while setLimit, isReady, setActive, reset and setMode throw
 * NullPointerException unless overridden.
 */
open class Helpers : o0ooOO0_2, zzs {
    /**
     * This always throws, whatever class is passed.
     */
    override fun OooO00o(cls: Class<*>): o00oO0O_2 {
        throw IllegalStateException("This should never be called.")
    }

    override fun OooO0O0(cls: Class<*>) = false

    open fun setEnabled(z: Boolean) {}

    open fun setLimit(i: Int) {
        throw NullPointerException()
    }

    open fun isReady(): Boolean {
        throw NullPointerException()
    }

    open fun setActive(z: Boolean) {
        throw NullPointerException()
    }

    open fun reset() {
        throw NullPointerException()
    }

    open fun setMode(i: Int) {
        throw NullPointerException()
    }

    companion object {
        @JvmField
        var sharedCache: DeviceInfo? = null

        @JvmField
        var sharedHolder: CastPlayer? = null

        @JvmStatic
        fun createIterator(block: suspend ConverterPair<Any?>.() -> Unit): ConverterPair<Any?> {
            // The coroutine is created but not started here; it is stored as the iterator's next
            // step, with the iterator as both receiver and completion.
            val iterator = ConverterPair<Any?>()
            iterator.setNextStep(block.createCoroutineUnintercepted(iterator, iterator))
            return iterator
        }

        @JvmStatic
        @Throws(NoSuchAlgorithmException::class)
        fun sha1Prefix(e: ByteArray, decodeBuf: ByteArray): ByteArray? {
            val MD5 = MessageDigest.getInstance("SHA-1")
            // The digest input is the four bytes 0, 0, 0, 16, then e, then decodeBuf, in that
            // order.
            MD5.update(byteArrayOf(0, 0, 0, 16))
            MD5.update(e)
            MD5.update(decodeBuf)
            val result = MD5.digest()
            if (result.size < 4) {
                return null
            }
            // A zero byte followed by the first four bytes of the digest
            val prefix = ByteArray(5)
            // Example: a digest starting AB CD 01 02 (hex) yields the five bytes 00 AB CD 01 02.
            prefix[0] = 0
            prefix[1] = result[0]
            prefix[2] = result[1]
            prefix[3] = result[2]
            prefix[4] = result[3]
            return prefix
        }

        @JvmStatic
        fun cancelConsumed(channel: ContentFrame, th: Throwable?) {
            // A CancellationException is passed through unchanged; any other throwable, or null,
            // is wrapped in a new one with th as the cause.
            channel.cancel(th as? CancellationException ?: CancellationException("Channel was consumed, consumer had failed", th))
        }

        @JvmStatic
        fun checkNonnegative(i: Int, str: String) {
            // Zero passes, and a negative value throws IllegalArgumentException; the message is
            // built only on failure.
            require(i >= 0) { OooO0o0_2.OooO0OO(i, str, " cannot be negative but was: ") }
        }

        @JvmStatic
        fun checkEntryNotNull(k: Any?, v: Any?) {
            // The key is checked first, so an entry whose key and value are both null reports the
            // null key.
            if (k == null) {
                throw NullPointerException(OooOo0o_2.OooO(v, "null key in entry: null="))
            }
            if (v == null) {
                throw NullPointerException("null value in entry: $k=null")
            }
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun rememberScrollBounds(composer: Composer): ScrollBounds {
            val inputs = arrayOfNulls<Any>(0)
            val saver = ScrollBounds.Saver
            // The factory stays cached in the composer slot, and a new one is created only when
            // the slot is empty or changed reports a change.
            val changed = composer.changed(0)
            var factory = composer.rememberedValue()
            if (changed || factory === Composer.Empty) {
                factory = ScrollBoundsInit(0)
                composer.updateRememberedValue(factory)
            }
            // Takes an empty input array, the ScrollBounds Saver and the cached factory, and casts
            // the result to ScrollBounds.
            return SaveableStateUtil.rememberSaveable(inputs, saver, factory as () -> Any?, composer, 0) as ScrollBounds
        }

        @JvmStatic
        fun resolveDefaults(style: TextAppearance, direction: Direction): TextAppearance {
            // Each span attribute that is null or carries an unset marker is replaced by a
            // default, and set values are kept.
            val span = style.spanStyle
            val foreground = span.foreground.takeOrElse(DefaultValueLambda(2))
            // Packed values with an empty unit part are unspecified
            val fontSize = span.fontSize
            // The mask keeps bits 32 to 39. Example: 0x41800000 has those bits zero, so
            // SpanDefaults.fontSize replaces it; the same test is used for letter spacing and line
            // height.
            val resolvedFontSize = if ((fontSize and 0xff00000000L) == 0L) SpanDefaults.fontSize else fontSize
            val fontWeight = span.fontWeight ?: Weight.Default
            // A null style becomes 0 and a null synthesis becomes 65535.
            val fontStyle = Slant(span.fontStyle?.value ?: 0)
            val fontSynthesis = Synthesis(span.fontSynthesis?.value ?: 65535)
            val fontFamily = span.fontFamily ?: Family.Default
            val featureSettings = span.fontFeatureSettings ?: ""
            val letterSpacing = span.letterSpacing
            val resolvedLetterSpacing = if ((letterSpacing and 0xff00000000L) == 0L) SpanDefaults.letterSpacing else letterSpacing
            val baselineShift = BaselineOffset(span.baselineShift?.value ?: 0.0f)
            val geometricTransform = span.geometricTransform ?: GeometricTransform.None
            var localeList = span.localeList
            if (localeList == null) {
                // The locale comes from the provider at call time, so the result depends on the
                // locale that is current then.
                localeList = LocaleProvider.instance.current()
            }
            val background = span.background
            // A background value of exactly 16 counts as unset.
            val resolvedBackground = if (background == 16L) SpanDefaults.background else background
            val decoration = span.decoration ?: Decoration.None
            val shadow = span.shadow ?: Shadow.None
            val drawStyle = span.drawStyle ?: FillStyle.instance
            val resolvedSpan = SpanAttributes(
                foreground, resolvedFontSize, fontWeight, fontStyle, fontSynthesis, fontFamily, featureSettings,
                resolvedLetterSpacing, baselineShift, geometricTransform, localeList, resolvedBackground, decoration,
                shadow, drawStyle
            )

            val paragraph = style.paragraphStyle
            // Int.MIN_VALUE marks an unset alignment, direction and hyphens value; these resolve
            // to 5, to a direction-based value and to 1.
            val textAlign = if (paragraph.textAlign == Int.MIN_VALUE) 5 else paragraph.textAlign
            var textDirection = paragraph.textDirection
            // Only these two cases use the direction argument. Value 3 becomes 4 or 5, and unset
            // becomes 1 or 2, by ordinal; for example, unset with ordinal 1 gives 2, and ordinals
            // above 1 throw.
            if (textDirection == 3) {
                textDirection = when (direction.ordinal) {
                    0 -> 4
                    1 -> 5
                    else -> throw NoWhenBranchMatchedException()
                }
            } else if (textDirection == Int.MIN_VALUE) {
                textDirection = when (direction.ordinal) {
                    0 -> 1
                    1 -> 2
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            val lineHeight = paragraph.lineHeight
            val resolvedLineHeight = if ((lineHeight and 0xff00000000L) == 0L) ParagraphDefaults.lineHeight else lineHeight
            val textIndent = paragraph.textIndent ?: Indent.None
            // A line break of 0 counts as unset.
            val lineBreak = if (paragraph.lineBreak == 0) LineBreaks.Default else paragraph.lineBreak
            val hyphens = if (paragraph.hyphens == Int.MIN_VALUE) 1 else paragraph.hyphens
            val textMotion = paragraph.textMotion ?: Motion.Default
            val resolvedParagraph = ParagraphAttributes(
                textAlign, textDirection, resolvedLineHeight, textIndent, paragraph.platformStyle,
                paragraph.lineHeightStyle, lineBreak, hyphens, textMotion
            )
            // The platform style is carried over unchanged.
            return TextAppearance(resolvedSpan, resolvedParagraph, style.platformStyle)
        }

        @JvmStatic
        fun scrollModifier(modifier: Modifier, bounds: ScrollBounds, isDescending: Boolean): Modifier {
            // isDescending picks Vertical when true and Horizontal when false, and the same flag
            // and bounds go to the ScrollingLayoutElement appended after it.
            return androidx.compose.foundation.OooO0oO_2.OooO00o(
                modifier, bounds, if (isDescending)
                    Orientation.Vertical
                else
                    Orientation.Horizontal, true, null, bounds.interactionSource, true, null, null
            ).then(ScrollingLayoutElement(bounds, isDescending))
        }

        @JvmStatic
        fun updateValue(composer: Composer, key1: Any?, block: (Any?, Any?) -> Unit) {
            // While inserting, the block always runs; otherwise it runs only when key1 differs
            // from the remembered value.
            if (!composer.inserting && composer.rememberedValue() == key1) {
                return
            }
            // The key is stored before the block is applied, so a repeat call with the same key
            // while not inserting returns early.
            composer.updateRememberedValue(key1)
            composer.apply(key1, block)
        }

        @JvmStatic
        fun toFloatPair(bits: Long): Long {
            // Each packed int is converted to a float and its raw bits are packed again
            val high = java.lang.Float.floatToRawIntBits((bits shr 32).toInt().toFloat())
            val low = java.lang.Float.floatToRawIntBits((bits and 0xffffffffL).toInt().toFloat())
            // The low bits are masked so that a negative float's sign bit does not spread into the
            // high half.
            return (low.toLong() and 0xffffffffL) or (high.toLong() shl 32)
        }

        @JvmStatic
        fun createExecutor(poolSize: Int, keepAliveSeconds: Long, prefix: String): CoreDeviceInfo {
            val threadFactory = fr3(prefix)
            val timeout = Durations.toLong(keepAliveSeconds, DurationUnits.SECONDS)
            val instance = TimeUnit.SECONDS
            val queue = LinkedBlockingQueue<Runnable>()
            // Core and maximum sizes are both poolSize and the queue is unbounded, so extra tasks
            // wait in the queue; a poolSize below 1 or a negative timeout makes the constructor
            // throw IllegalArgumentException.
            val threadPoolExecutor = ThreadPoolExecutor(poolSize, poolSize, timeout, instance, queue, threadFactory)
            return CoreDeviceInfo(threadPoolExecutor, threadFactory)
        }
    }
}
