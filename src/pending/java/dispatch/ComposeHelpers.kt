/*
 * Collects stateless helpers for Compose and Android views: sRGB/linear colour conversion and
 * blending, binary search over intervals, input-method text extraction, focus requests, 3x3/4x4
 * matrix packing, paint and animation spec setup, and index and argument checks that throw
 * descriptive exceptions. interpolateColor relies on the two transfer functions, and
 * requestFocusCompat works with the direction mappings keyCodeToDirection and directionHolder.
 * Only windowBounds shares state, a scratch array borrowed from FocusInterop. The class itself is
 * a set of preset instances whose behaviour is chosen by their kind value.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package dispatch


import androidx.compose.ui.draw.drawBehind
import android.content.Context
import android.content.res.Resources
import android.graphics.BlurMaskFilter
import android.graphics.Matrix
import android.graphics.Rect
import android.net.Uri
import android.view.FocusFinder
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.ExtractedText
import android.webkit.ValueCallback
import android.webkit.WebView
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import bounds.IntRectHolder
import collection.Holder
import com.google.android.gms.internal.common.zzd
import com.google.android.gms.internal.measurement.zzags
import com.google.android.gms.internal.measurement.zzahe
import com.google.android.gms.internal.measurement.zzahf
import com.google.android.gms.internal.measurement.zzaii
import com.google.android.gms.internal.measurement.zzaij
import com.google.android.gms.internal.measurement.zzaja
import com.google.android.gms.internal.measurement.zzajb
import com.google.android.gms.measurement.internal.zzfy
import flow.Flow
import flow.SharingCommand
import flow.SharingPolicy
import flow.SingleValueFlow
import flow.StateFlow
import focus.FocusDirectionHolder
import focus.FocusInterop
import functions.DrawCallback
import geometry.FloatRect
import graphics.AndroidPaint
import graphics.Colors
import interpolation.Interpolation
import intervals.Interval
import layout.SpacerLayout
import selection.TextRanges
import strings.StringUtils
import app.ads3.KeyedValue
import text.TextFieldValue

/**
 * Each instance acts only through its kind: OooO00o switches on it and toString checks it, while
 * command ignores it.
 */
class ComposeHelpers(@JvmField val kind: Int) : zzd, KeyedValue, com.google.android.gms.stats.zzd, SharingPolicy {
    /**
     * The preset instances use kinds 17 to 24, and each one matches one branch of OooO00o.
     */
    companion object {
        @JvmField
        val kind17 = ComposeHelpers(17)

        @JvmField
        val kind18 = ComposeHelpers(18)

        @JvmField
        val kind19 = ComposeHelpers(19)

        @JvmField
        val kind20 = ComposeHelpers(20)

        @JvmField
        val kind21 = ComposeHelpers(21)

        @JvmField
        val kind22 = ComposeHelpers(22)

        @JvmField
        val kind23 = ComposeHelpers(23)

        @JvmField
        val kind24 = ComposeHelpers(24)

        /**
         * Rounds away from zero and then flips the sign, so 2.3 becomes -3 and -2.3 becomes 3.
         */
        @JvmStatic
        fun negatedRoundedAwayFromZero(value: Float): Int {
            return (if (value >= 0.0f) Math.ceil(value.toDouble()) else Math.floor(value.toDouble())).toFloat().toInt() * -1
        }

        /**
         * Draws content by putting a spacer whose modifier has been given drawBehind(content),
         * wrapped in a restartable group so it can be skipped when neither argument changed.
         */
        @JvmStatic
        fun drawComposable(
            modifier: androidx.compose.ui.Modifier,
            content: DrawCallback,
            composer: androidx.compose.runtime.Composer,
            changed: Int,
        ) {
            val restartComposer: androidx.compose.runtime.Composer = composer.startRestartGroup(-932836462)
            var dirty: Int
            // When the caller passes no stability bits for modifier (bits 6 clear), the composer
            // is asked: 4 means changed and 2 means unchanged.
            if ((changed and 6) == 0) {
                dirty = (if (restartComposer.changed(modifier)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            // The same scheme for content uses bits 48: 32 means changed and 16 means unchanged.
            if ((changed and 48) == 0) {
                dirty = dirty or if (restartComposer.changedInstance(content)) 32 else 16
            }
            // Masking with 19 and comparing to 18 skips the body only when both parameters report
            // unchanged and bit 1 is clear.
            if (restartComposer.shouldExecute((dirty and 19) != 18, dirty and 1)) {
                SpacerLayout.spacer(restartComposer, modifier.drawBehind(content))
            } else {
                restartComposer.skipToGroupEnd()
            }
            val endRestartGroup = restartComposer.endRestartGroup()
            if (endRestartGroup != null) {
                // The stored lambda lets recomposition call this method again with the same
                // arguments and the original changed flags.
                endRestartGroup.OooO0Oo = RestartGroupLambda(changed, 1, modifier, content)
            }
        }

        /**
         * Decodes one sRGB channel in 0..1 to linear light, so 0.5 gives about 0.214, while inputs
         * at or below 0.04045 use the linear segment.
         */
        @JvmStatic
        fun srgbToLinearFraction(value: Float): Float {
            return if (value <= 0.04045f) {
                value / 12.92f
            } else {
                Math.pow(((value + 0.055f) / 1.055f).toDouble(), 2.4000000953674316).toFloat()
            }
        }

        // Binary search for the interval whose start index is the greatest one not above the key.
        @JvmStatic
        fun findIndex(key: Int, array: Holder): Int {
            // An empty holder leaves the loop unrun and returns 0. A key below every start also
            // returns 0.
            var ceiling = array.size - 1
            var start = 0
            while (start < ceiling) {
                val floor = (ceiling - start) / 2 + start
                val items = array.items
                val mid = (items[floor] as Interval).startIndex
                if (mid == key) {
                    return floor
                }
                if (mid >= key) {
                    ceiling = floor - 1
                    continue
                }
                start = floor + 1
                // start is now at most ceiling, so this read stays in range. If the key falls
                // before the next interval's start, floor is the answer, so with starts [0,10,20]
                // a key of 15 returns 1.
                if (key < (items[start] as Interval).startIndex) {
                    return floor
                }
            }
            // Reached when the range has shrunk to one slot: with starts [0,10,20] a key of 25
            // ends at 2 and a key of 5 ends at 0.
            return start
        }

        /**
         * Inverse of srgbToLinearFraction, with an exponent of 1/2.4, so 0.214 maps back to about
         * 0.5.
         */
        @JvmStatic
        fun linearToSrgbFraction(fraction: Float): Float {
            return if (fraction <= 0.0031308f) {
                fraction * 12.92f
            } else {
                (Math.pow(fraction.toDouble(), 0.4166666567325592) * 1.0549999475479126 - 0.054999999701976776).toFloat()
            }
        }

        /**
         * Always reports the whole text instead of a changed part, so the input method receives
         * every character on each call.
         */
        @JvmStatic
        fun toExtractedText(entry: TextFieldValue): ExtractedText {
            val et = ExtractedText()
            val string = entry.annotatedString.text
            et.text = string
            et.startOffset = 0
            et.partialEndOffset = string.length
            // A partial start of -1 tells the input method that the full text is being replaced.
            et.partialStartOffset = -1
            val sel = entry.selection
            // Using min and max keeps start at or below end even when the selection runs
            // backwards.
            et.selectionStart = TextRanges.min(sel)
            et.selectionEnd = TextRanges.max(sel)
            // Sets 1, the framework's single-line flag, only when the text holds no newline.
            et.flags = if (!StringUtils.containsChar(entry.annotatedString.text, '\n')) 1 else 0
            return et
        }

        /**
         * Returns the view's bounds relative to the compose view: a view at window (100,200) sized
         * 40x30 in a compose view at (0,50) yields (100,150,140,180).
         */
        @JvmStatic
        fun windowBounds(location: View, window: AndroidComposeView): FloatRect {
            val intArray = FocusInterop.tmpLocation
            location.getLocationInWindow(intArray)
            val x1 = intArray[0]
            val y1 = intArray[1]
            // The scratch array is reused, so the first view's coordinates must be copied out
            // before this call overwrites them.
            window.getLocationInWindow(intArray)
            val x2 = intArray[0]
            val y2 = intArray[1]
            val dx = (x1 - x2).toFloat()
            val dy = (y1 - y2).toFloat()
            return FloatRect(dx, dy, location.width + dx, location.height + dy)
        }

        /**
         * Bits of mask choose defaults instead of the given values: 2 forces blend mode 3, 4 drops
         * the filter, and 8 picks style 0 instead of 1. The colour is always Colors.DEFAULT.
         */
        @JvmStatic
        fun applyBlur(paint: AndroidPaint, blendMode: Int, filter: BlurMaskFilter?, mask: Int) {
            val color = Colors.DEFAULT
            val finalBlendMode = if ((mask and 2) != 0) 3 else blendMode
            val finalFilter = if ((mask and 4) != 0) null else filter
            val style = if ((mask and 8) != 0) 0 else 1
            paint.setColor(color)
            paint.setBlendMode(finalBlendMode)
            paint.setStyle(style)
            paint.asFrameworkPaint().setMaskFilter(finalFilter)
        }

        /**
         * Writes one row with the fixed id 42, so each call replaces the previous identity hash
         * rather than adding a row.
         */
        @JvmStatic
        fun createIdentityHashQuery(identityHash: String): String {
            return "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$identityHash')"
        }

        /**
         * Unlike checkIndex, an index equal to size is allowed, because a cursor may sit after the
         * last element.
         */
        @JvmStatic
        fun checkCursorIndex(cursorIndex: Int, size: Int) {
            if (cursorIndex < 0 || cursorIndex > size) {
                if (cursorIndex < 0) {
                    throw IndexOutOfBoundsException("Cursor index must not be smaller than 0, but was $cursorIndex.")
                }
                throw IndexOutOfBoundsException("Cursor index must not be greater than the size ($size), but was $cursorIndex.")
            }
        }

        // Blends the colors in linear space and converts the result back to sRGB.
        @JvmStatic
        fun interpolateColor(fraction: Float, startColor: Int, endColor: Int): Int {
            // Equal colours return at once, which skips the conversions and any rounding drift.
            if (startColor == endColor) return startColor

            // Alpha is blended as is. Only the colour channels go through the linear-light
            // conversion.
            val startA = (startColor shr 24 and 0xff) / 255.0f
            val startR = srgbToLinearFraction((startColor shr 16 and 0xff) / 255.0f)
            val startG = srgbToLinearFraction((startColor shr 8 and 0xff) / 255.0f)
            val startB = srgbToLinearFraction((startColor and 0xff) / 255.0f)

            val endR = srgbToLinearFraction((endColor shr 16 and 0xff) / 255.0f)
            val endG = srgbToLinearFraction((endColor shr 8 and 0xff) / 255.0f)
            val endB = srgbToLinearFraction((endColor and 0xff) / 255.0f)

            val a = Interpolation.blend((endColor shr 24 and 0xff) / 255.0f, startA, fraction, startA)
            val r = Interpolation.blend(endR, startR, fraction, startR)
            val g = Interpolation.blend(endG, startG, fraction, startG)
            val b = Interpolation.blend(endB, startB, fraction, startB)

            val sr = linearToSrgbFraction(r) * 255.0f
            val sg = linearToSrgbFraction(g) * 255.0f
            val sb = linearToSrgbFraction(b) * 255.0f
            // Each channel is rounded to 0..255 and packed as ARGB, with alpha in the top byte.
            val alphaBits = Math.round(a * 255.0f) shl 24
            val rgb = (Math.round(sr) shl 16) or alphaBits or (Math.round(sg) shl 8)
            return Math.round(sb) or rgb
        }

        @JvmStatic
        fun checkElementNotNull(index: Int, element: Any?) {
            if (element == null) {
                throw NullPointerException("Immutable list must not contain a null element, found at index $index.")
            }
        }

        /**
         * Returns index itself if it is on a newline, otherwise the next newline or the length.
         * "ab\ncd" from 0 gives 2.
         */
        @JvmStatic
        fun findLineEnd(string: CharSequence, index: Int): Int {
            for (i in index until string.length) {
                if (string[i] == '\n') {
                    return i
                }
            }
            return string.length
        }

        /**
         * Checks the character before each position, so the result is the position just after the
         * previous newline. "ab\ncd" from 4 gives 3, and with no newline the result is 0.
         */
        @JvmStatic
        fun findLineStart(string: CharSequence, index: Int): Int {
            for (i in index downTo 1) {
                if (string[i - 1] == '\n') {
                    return i
                }
            }
            return 0
        }

        /**
         * The valid range is 0 until size, so a size of 0 rejects every index.
         */
        @JvmStatic
        fun checkIndex(index: Int, size: Int) {
            if (index < 0 || index >= size) {
                if (index < 0) {
                    throw IndexOutOfBoundsException("Index must not be smaller than 0, but was $index.")
                }
                throw IndexOutOfBoundsException("Index must not be greater than or equal to the size ($size), but was $index.")
            }
        }

        @JvmStatic
        fun getSafeBrowsingPrivacyPolicyUrl(): Uri {
            return WebView.getSafeBrowsingPrivacyPolicyUrl()
        }

        /**
         * Checks run in order: a negative start is reported first, then end > size when start <=
         * end, otherwise start > end. With size 4, (2,5) reports the end and (3,1) reports start >
         * end.
         */
        @JvmStatic
        fun checkRange(startIndex: Int, endIndex: Int, size: Int) {
            if (startIndex < 0 || endIndex > size || startIndex > endIndex) {
                if (startIndex < 0) {
                    throw IndexOutOfBoundsException("Start index must not be smaller than 0, but was $startIndex.")
                }
                if (startIndex <= endIndex) {
                    throw IndexOutOfBoundsException("End index must not be greater than or equal to the size ($size), but was $endIndex.")
                }
                throw IndexOutOfBoundsException("Start index must not be greater than the end index, but $startIndex > $endIndex.")
            }
        }

        @JvmStatic
        fun requireNotNullWithMessage(value: Any?, fieldName: String) {
            if (value == null) {
                throw NullPointerException("$fieldName must not be null.")
            }
        }

        /**
         * A null value throws NullPointerException in requireNotNullWithMessage before the !! is
         * reached, so only non-null strings are tested for emptiness.
         */
        @JvmStatic
        fun requireNotEmpty(value: String?, fieldName: String) {
            requireNotNullWithMessage(value, fieldName)
            if (value!!.isEmpty()) {
                throw IllegalArgumentException("$fieldName must be at least one character long.")
            }
        }

        /**
         * Wraps upstream in a ConnectionStateFlow that always uses RestartMode.Restart and 0.
         */
        @JvmStatic
        fun restartMode(upstream: GestureSink<Any?>, upstreamValueOf: Int): ConnectionStateFlow<Any?> {
            val mode = RestartMode.Restart
            return ConnectionStateFlow(upstream, mode, 0)
        }

        /**
         * The null check must come first, because requireInstanceOf reads value!! to build its
         * message.
         */
        @JvmStatic
        fun requireNotNullAndInstance(value: Any?, type: Class<*>, fieldName: String) {
            requireNotNullWithMessage(value, fieldName)
            requireInstanceOf(value, type, fieldName)
        }

        /**
         * A null value never passes isInstance, so callers should rule out null first.
         */
        @JvmStatic
        fun requireInstanceOf(value: Any?, type: Class<*>, fieldName: String) {
            if (!type.isInstance(value)) {
                throw IllegalArgumentException(
                    "$fieldName must not be implemented by the user, but was implemented by ${value!!.javaClass.typeName}."
                )
            }
        }

        /**
         * Math.round rounds halves upward, so 1.5 becomes 2 and -1.5 becomes -1.
         */
        @JvmStatic
        fun roundRect(rect: FloatRect): IntRectHolder {
            return IntRectHolder(
                Math.round(rect.left),
                Math.round(rect.top),
                Math.round(rect.right),
                Math.round(rect.bottom)
            )
        }

        /**
         * Tries the cheapest correct path first: a plain request when there is no direction, then
         * a directional request for a single view, and only searches inside a ViewGroup when the
         * group itself cannot simply take focus.
         */
        @JvmStatic
        fun requestFocusCompat(
            view: View,
            direction: Int?,
            previouslyFocusedRect: Rect?,
        ): Boolean {
            if (direction == null) {
                return view.requestFocus()
            }
            if (view !is ViewGroup) {
                return view.requestFocus(direction, previouslyFocusedRect)
            }
            val viewGroup = view as ViewGroup
            // A group that already holds focus reports success without moving it.
            if (viewGroup.isFocused) return true
            // A focusable group with no focused descendant takes focus itself.
            if (viewGroup.isFocusable && !viewGroup.hasFocus()) {
                return viewGroup.requestFocus(direction, previouslyFocusedRect)
            }
            // Compose views handle directional focus themselves, so they are given the request
            // instead of FocusFinder.
            if (view is AndroidComposeView) {
                return (view as AndroidComposeView).requestFocus(direction, previouslyFocusedRect)
            }
            // With a source rectangle, the search starts from that area, and the group itself is
            // the fallback when no candidate is found.
            if (previouslyFocusedRect != null) {
                val nextFocus = FocusFinder.getInstance().findNextFocusFromRect(viewGroup, previouslyFocusedRect, direction)
                if (nextFocus != null) {
                    return nextFocus.requestFocus(direction, previouslyFocusedRect)
                }
                return viewGroup.requestFocus(direction, previouslyFocusedRect)
            }
            // With no rectangle, the search starts from the currently focused descendant, or from
            // the group's edge if none holds focus.
            val currentFocus = if (viewGroup.hasFocus()) viewGroup.findFocus() else null
            val nextFocus = FocusFinder.getInstance().findNextFocus(viewGroup, currentFocus, direction)
            if (nextFocus != null) {
                return nextFocus.requestFocus(direction)
            }
            return view.requestFocus(direction)
        }

        // Loads a 4x4 matrix into the 3x3 android Matrix, using the array as scratch space and restoring it afterwards.
        @JvmStatic
        fun array4x4ToMatrix(matrix: Matrix, values: FloatArray) {
            // values must hold at least 16 entries. Only the first nine are changed, and v2, v6
            // and v8 are saved just so they can be restored.
            val v0 = values[0]
            val v1 = values[1]
            val v2 = values[2]
            val v3 = values[3]
            val v4 = values[4]
            val v5 = values[5]
            val v6 = values[6]
            val v7 = values[7]
            val v8 = values[8]
            val v12 = values[12]
            val v13 = values[13]
            val v15 = values[15]
            // Reads the column-major 4x4 layout into the row-major 3x3 layout, skipping the z row
            // and column. Translation comes from 12 and 13, and perspective from 3, 7 and 15.
            values[0] = v0
            values[1] = v4
            values[2] = v12
            values[3] = v1
            values[4] = v5
            values[5] = v13
            values[6] = v3
            values[7] = v7
            values[8] = v15
            matrix.setValues(values)
            values[0] = v0
            values[1] = v1
            values[2] = v2
            values[3] = v3
            values[4] = v4
            values[5] = v5
            values[6] = v6
            values[7] = v7
            values[8] = v8
        }

        @JvmStatic
        fun setSafeBrowsingWhitelist(hosts: ArrayList<String>, callback: ValueCallback<Boolean>) {
            WebView.setSafeBrowsingWhitelist(hosts, callback)
        }

        /**
         * Inverse of array4x4ToMatrix: all 16 entries are written, and the z row and column are
         * set to identity (values[10] = 1, the rest 0), so the matrix survives a round trip.
         */
        @JvmStatic
        fun matrixToArray4x4(matrix: Matrix, values: FloatArray) {
            matrix.getValues(values)
            val m11 = values[0]
            val m12 = values[1]
            val m13 = values[2]
            val m21 = values[3]
            val m22 = values[4]
            val m23 = values[5]
            val m31 = values[6]
            val m32 = values[7]
            val m33 = values[8]
            values[0] = m11
            values[1] = m21
            values[2] = 0.0f
            values[3] = m31
            values[4] = m12
            values[5] = m22
            values[6] = 0.0f
            values[7] = m32
            values[8] = 0.0f
            values[9] = 0.0f
            values[10] = 1.0f
            values[11] = 0.0f
            values[12] = m13
            values[13] = m23
            values[14] = 0.0f
            values[15] = m33
        }

        /**
         * Bits of index choose defaults: bit 2 sets stiffness to 1500 instead of 400, and bit 4
         * drops the threshold. The first argument is fixed at 1.0.
         */
        @JvmStatic
        fun springSpec(index: Int, visibilityThreshold: Any?): SpringSpec<Any?> {
            val finalStiffness = if ((index and 2) != 0) 1500.0f else 400.0f
            val finalVisibilityThreshold = if ((index and 4) != 0) null else visibilityThreshold
            return SpringSpec(1.0f, finalStiffness, finalVisibilityThreshold)
        }

        @JvmStatic
        fun startSafeBrowsing(context: Context, callback: ValueCallback<Boolean>) {
            WebView.startSafeBrowsing(context, callback)
        }

        // Rounds half up to one decimal place.
        @JvmStatic
        fun formatFloat(f: Float): String {
            if (f.isNaN()) {
                return "NaN"
            }
            if (f.isInfinite()) {
                if (f < 0.0f) {
                    return "-Infinity"
                }
                return "Infinity"
            }
            // max is always 1, so the factor is 10 and the integer branch below is never taken.
            val max = Math.max(1, 0)
            val factor = Math.pow(10.0, max.toDouble()).toFloat()
            val scaled = f * factor
            val truncated = scaled.toInt()
            // The fraction decides the rounding: 2.35 scales to 23.5, which becomes 24 and then
            // 2.4. The Int divided by a Float gives a Float, printed as, for example, "2.4".
            val rounded = (if (scaled - truncated >= 0.5f) truncated + 1 else truncated) / factor
            if (max > 0) {
                return rounded.toString()
            }
            return rounded.toInt().toString()
        }

        /**
         * Reads the Resources object from the composition, so this must be called during
         * composition.
         */
        @JvmStatic
        fun stringResource(id: Int, composer: androidx.compose.runtime.Composer): String {
            return (composer.consume(AndroidCompositionLocals_androidKt.OooO0OO_4) as Resources).getString(id)
        }

        /**
         * The inverse of directionHolder: each code from 1 to 6 maps to the direction int that
         * directionHolder turns back into the same code, and any other code gives null.
         */
        @JvmStatic
        fun keyCodeToDirection(keyCode: Int): Int? {
            return when (keyCode) {
                5 -> 33
                6 -> 130
                3 -> 17
                4 -> 66
                1 -> 2
                2 -> 1
                else -> null
            }
        }

        /**
         * Unknown directions give null, and requestFocusCompat treats a null direction as a plain
         * request.
         */
        @JvmStatic
        fun directionHolder(direction: Int): FocusDirectionHolder? {
            return when (direction) {
                1 -> FocusDirectionHolder(2)
                2 -> FocusDirectionHolder(1)
                17 -> FocusDirectionHolder(3)
                33 -> FocusDirectionHolder(5)
                66 -> FocusDirectionHolder(4)
                130 -> FocusDirectionHolder(6)
                else -> null
            }
        }

        /**
         * Bit 4 of index replaces the given interpolator with DefaultInterpolator.DEFAULT.
         */
        @JvmStatic
        fun createGestureSink(duration: Int, interpolator: Interpolator, index: Int): GestureSink<Any?> {
            val easing: Easing = if ((index and 4) != 0) DefaultInterpolator.DEFAULT else interpolator
            return GestureSink(duration, easing)
        }

        /**
         * Throws unless the writer's OooO0OO() returns 0, and only then wraps the buffer in the
         * result.
         */
        @JvmStatic
        fun finishWrite(
            writer: com.google.android.gms.internal.play_billing.o000oOoO_2,
            buffer: ByteArray,
        ): com.google.android.gms.internal.play_billing.OoooOO0_2 {
            if (writer.OooO0OO() != 0) {
                throw IllegalStateException("Did not write as much data as expected.")
            }
            return com.google.android.gms.internal.play_billing.OoooOO0_2(buffer)
        }
    }

    /**
     * Each kind reads a value from a different singleton. Kinds 21 and 22 convert their result to
     * Int, and kind 24 or any unlisted kind falls to the last branch.
     */
    override fun OooO00o(): Any? {
        when (kind) {
            17 -> {
                val list = zzfy.OooO00o_5
                return (zzahe.Oooo0OO.Oooo0O0.Oooo0O0 as zzahf).OooO0OO()
            }
            18 -> {
                val list = zzfy.OooO00o_5
                return zzags.Oooo0OO.get().o0OoOo0()
            }
            19 -> {
                val list = zzfy.OooO00o_5
                return zzags.Oooo0OO.get().OooOOoo()
            }
            20 -> {
                val list = zzfy.OooO00o_5
                return zzags.Oooo0OO.get().OoooOOO()
            }
            21 -> {
                val list = zzfy.OooO00o_5
                return zzags.Oooo0OO.get().o000oOoO().toInt()
            }
            22 -> {
                val list = zzfy.OooO00o_5
                return zzags.Oooo0OO.get().Ooooo00().toInt()
            }
            23 -> {
                val list = zzfy.OooO00o_5
                return (zzaja.Oooo0OO.Oooo0O0.Oooo0O0 as zzajb).OooO0O0()
            }
            else -> {
                val list = zzfy.OooO00o_5
                return (zzaii.Oooo0OO.Oooo0O0.Oooo0O0 as zzaij).OooO00o()
            }
        }
    }

    /**
     * Ignores the subscription count and emits a single START command.
     */
    override fun command(subscriptionCount: StateFlow): Flow {
        val command = SharingCommand.START
        return SingleValueFlow(command)
    }

    /**
     * Only kind 29 has a custom name. Every other kind, including all the preset instances, uses
     * the default toString.
     */
    override fun toString(): String {
        return when (kind) {
            29 -> "SharingStarted.Eagerly"
            else -> super.toString()
        }
    }
}
