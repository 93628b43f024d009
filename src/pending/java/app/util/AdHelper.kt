/*
 * Gathers unrelated helpers behind one class. An AdHelper instance implements several interfaces,
 * and only its selector, fixed at construction, changes what it does: it picks the static value
 * resolveSetting returns, while most other interface methods do nothing or throw. The companion
 * holds static helpers grouped by topic: packed-point geometry that builds a pill outline with a
 * raised top bubble (buildBubbleShape, then buildPillPath, which calls drawBubblePath), binary
 * searches over ParagraphInfo lists, date and duration formatting, URL-to-MIME lookup, UTF-8
 * checking, file path setup and Canvas clip tests. Its only mutable state is multipleAdsEnabled,
 * written by readServerParams and read by isRestrictMultipleAds. Points are packed into a Long,
 * with the raw float bits of x in the high 32 bits and of y in the low 32.
 */
package app.util

import dramerex.OoooOoo_2
import dramerex.o000OOO_2
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.os.Bundle
import android.os.IBinder
import android.os.IInterface
import android.text.SpannableStringBuilder
import android.webkit.MimeTypeMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.SimpleDropShadowElement
import androidx.compose.ui.draw.SimpleInnerShadowElement
import app.autofill.AutofillContentType
import app.autofill.ContentTypeSpec
import app.callbacks.Action
import app.cast.compose.ParagraphInfo
import app.cast.compose.TextRangeUtils
import app.config.DefaultConfig
import app.crypto.serialization.AeadProtoSerialization
import app.crypto.serialization.KeyProtoSerialization
import app.errors.Checks
import app.firetv.ReceiverInstallHelper
import app.functions.ConvertFunction
import app.geometry.ColorPoint
import app.graphics.PathWrapper
import app.graphics.Paths
import app.graphics.ShadowShape
import app.hsdp.HsdpService
import app.hsdp.HsdpServiceProxy
import app.hsdp.HsdpServiceStub
import app.joining.JoinUtils
import app.math.MathUtil
import app.media.ComposerUtils
import app.media.DiscardingTrack
import app.media.TrackSink
import app.media.Vector2
import app.mime.MimeTypeTable
import app.provider.Provider2
import app.remote.state.ListUtils
import app.remote.ui.CrownedTopEdgeGeometry
import app.remote.ui.CrownedTopRoundedRectSpec
import app.remote.ui.TopCenterAnchor
import app.shadow.ShadowStyle
import app.stringext.StringExtras
import app.strings.StringBuilders
import app.strings.StringJoin
import app.supply.ValueSupplier
import app.text.BinderConverter
import collection.CollectionUtils3
import com.google.android.gms.ads.mediation.MediationAdRequest
import com.google.android.gms.internal.measurement.zzags
import com.google.android.gms.internal.measurement.zzahb
import com.google.android.gms.internal.measurement.zzahc
import com.google.android.gms.internal.measurement.zzaic
import com.google.android.gms.internal.measurement.zzair
import com.google.android.gms.internal.measurement.zzais
import com.google.android.gms.measurement.internal.zzfy
import java.io.File
import java.lang.reflect.InvocationTargetException
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class AdHelper(
    @JvmField val selector: Int,
) : MediationAdRequest, o000OOO_2, TrackSink, BinderConverter, ValueSupplier, Provider2 {

    /**
     * Any set, including an empty one, gives selector 1, which resolveSetting handles through its
     * else branch; the set's contents are not read.
     */
    constructor(set: HashSet<*>) : this(selector = 1)

    override fun addTrackListener(listener: ComposerUtils) {}

    override fun endTracks() {}

    /**
     * Each call returns a new DiscardingTrack, whatever the id and type.
     */
    override fun track(id: Int, type: Int): Vector2 = DiscardingTrack()

    /**
     * This method and the four resolve methods below always throw NullPointerException instead of
     * returning a value.
     */
    override fun getPlaceholder(): Any? = throw NullPointerException()

    override fun resolveRequest(serialization: AeadProtoSerialization): Any? = throw NullPointerException()

    override fun resolveResponse(serialization: KeyProtoSerialization): Any? = throw NullPointerException()

    override fun resolveDefault(): Any? = throw NullPointerException()

    override fun resolveFlag(flag: Boolean): Any? = throw NullPointerException()

    /**
     * Selectors 22 to 27 each have their own static source; 28, 1 and any other value fall to the
     * else branch. Cases 25 and 27 convert their result with toInt(), so they yield Int.
     */
    override fun resolveSetting(): Any? = when (selector) {
        22 -> (zzahb.Oooo0.Oooo00o.Oooo00o as zzahc).OooO00o()
        23 -> { val list = zzfy.OooO00o_5; zzags.Oooo0.get().o00oO0O() }
        24 -> { val list = zzfy.OooO00o_5; zzags.Oooo0.get().OooOO0() }
        25 -> { val list = zzfy.OooO00o_5; zzaic.Oooo0.get().OooO0o0().toInt() }
        26 -> { val list = zzfy.OooO00o_5; zzags.Oooo0.get().o00Oo0() }
        27 -> { val list = zzfy.OooO00o_5; zzags.Oooo0.get().OooOoO().toInt() }
        else -> { val list = zzfy.OooO00o_5; (zzair.Oooo0.Oooo00o.Oooo00o as zzais).OooO0O0() }
    }

    override fun asInterface(binder: IBinder?): Any? {
        // Read only for its side effect of loading the stub class.
        val marker = HsdpServiceStub.marker
        // A null binder gives null rather than a proxy.
        if (binder == null) return null
        // queryLocalInterface returns an object only when the binder lives in this process; if
        // that object is an HsdpService it is used directly, with no IPC.
        val local: IInterface? = binder.queryLocalInterface("com.google.android.play.core.hsdp.protocol.IHsdpService")
        if (local is HsdpService) return local
        // Otherwise, including when the local object has another type, calls go through a proxy
        // for the same descriptor string.
        return HsdpServiceProxy(binder, "com.google.android.play.core.hsdp.protocol.IHsdpService")
    }

    companion object {
        /**
         * Process-wide flag. readServerParams can only turn it on and nothing here turns it off,
         * so once true it stays true. isRestrictMultipleAds falls back to it.
         */
        @JvmField
        var multipleAdsEnabled: Boolean = false

        /**
         * These shared instances fix the resolveSetting branch. settingProvider28 goes to the else
         * branch, because 28 has no case of its own.
         */
        @JvmField
        val settingProvider22: AdHelper = AdHelper(22)

        @JvmField
        val settingProvider23: AdHelper = AdHelper(23)

        @JvmField
        val settingProvider24: AdHelper = AdHelper(24)

        @JvmField
        val settingProvider25: AdHelper = AdHelper(25)

        @JvmField
        val settingProvider26: AdHelper = AdHelper(26)

        @JvmField
        val settingProvider27: AdHelper = AdHelper(27)

        @JvmField
        val settingProvider28: AdHelper = AdHelper(28)

        @JvmStatic
        fun createCallerStackTrace(): StackTraceElement {
            // The exception is created only to capture a stack. Element 0 is the frame of this
            // method itself, so the file name and line point here, not at the caller.
            val e: Throwable = Exception()
            val name = CoroutineBoundary::class.java.simpleName
            val element = e.stackTrace[0]
            return StackTraceElement(
                "_COROUTINE." + name,
                "_",
                element.fileName,
                element.lineNumber,
            )
        }

        @JvmStatic
        fun wrapText(text: String): AutofillContentType =
            AutofillContentType(ListUtils.singleton(text))

        @JvmStatic
        fun createTempFileIn(dirPath: String, name: String): File {
            val file = File(dirPath)
            // A regular file at dirPath is deleted so a directory can be made there. The mkdirs
            // result is not checked, so if it fails the returned File still points into a missing
            // directory. Only a path ending in ".temp" is returned; no file is created.
            if (file.isFile) file.delete()
            if (!file.exists()) file.mkdirs()
            return File(file, StringJoin.concat(name, ".temp"))
        }

        @JvmStatic
        fun setUniqueSpan(builder: SpannableStringBuilder, span: Any, start: Int, end: Int) {
            // getSpans returns every span of this class that overlaps the range, so the exact
            // start, end and flag test skips spans that only overlap or use other flags.
            for (existing in builder.getSpans(start, end, span.javaClass)) {
                if (builder.getSpanStart(existing) == start && builder.getSpanEnd(existing) == end && builder.getSpanFlags(existing) == 33) {
                    builder.removeSpan(existing)
                }
            }
            // The new span uses the same flag value 33 that the removal test matched, so repeated
            // calls on one range replace the span instead of stacking copies.
            builder.setSpan(span, start, end, 33)
        }

        @JvmStatic
        fun rotatePoint(distance: Float, degrees: Float, point: Long): Long {
            // The point moves distance units in the direction degrees, measured from the positive
            // x axis. Example: (0, 0), distance 10 and 90 degrees give about (0, 10), since cos
            // leaves a tiny non-zero x.
            val radians = Math.toRadians(degrees.toDouble())
            val x = Float.fromBits((point shr 32).toInt())
            val newX = Math.cos(radians).toFloat() * distance + x
            val y = Float.fromBits((point and 0xFFFFFFFFL).toInt())
            val newY = Math.sin(radians).toFloat() * distance + y
            // y's bits are masked so that a negative float's sign extension cannot overwrite x in
            // the high half.
            return (newX.toRawBits().toLong() shl 32) or (newY.toRawBits().toLong() and 0xFFFFFFFFL)
        }

        @JvmStatic
        fun formatTime(millis: Long, pattern: String): String {
            val fmt: DateFormat = SimpleDateFormat(pattern)
            // GMT keeps the device's zone offset out, so millis reads as elapsed time: 3723000
            // with HH:mm:ss gives 01:02:03. The formatter uses the default locale.
            fmt.timeZone = TimeZone.getTimeZone("GMT")
            return fmt.format(Date(millis))
        }

        @JvmStatic
        fun formatDuration(millis: Long): String =
            if (millis < 3600000L) formatTime(millis, "mm:ss") else formatTime(millis, "HH:mm:ss")

        @JvmStatic
        fun buildBubbleShape(
            size: Long,
            top: Float,
            cornerRatio: Float,
            liftRatio: Float,
            reachRatio: Float,
            defaultsMask: Int,
        ): CrownedTopRoundedRectSpec {
            // Set bits in defaultsMask replace the matching ratio with its default.
            var cornerFraction = cornerRatio
            if ((defaultsMask and 0x8) != 0) cornerFraction = 0.12f
            var liftFraction = liftRatio
            if ((defaultsMask and 0x10) != 0) liftFraction = 0.056f
            var reachFraction = reachRatio
            if ((defaultsMask and 0x20) != 0) reachFraction = 1.0f
            // size packs the width in its high float bits and the height in its low bits; the rect
            // runs from the origin to (width, height).
            val right = Float.fromBits((size shr 32).toInt()) - 0.0f
            val bottom = Float.fromBits((size and 0xFFFFFFFFL).toInt()) - 0.0f
            val rect = ColorPoint(0.0f, 0.0f, right, bottom)
            var w = right - 0.0f
            // The width is clamped at zero, so a negative size cannot make r or lift negative
            // through w.
            if (w < 0.0f) w = 0.0f
            // Worked case with width 100 and mask 0x38, so all three defaults: r = 0.12 × 100 ×
            // 1.1 = 13.2 and lift = 5.6. Half of w − r is 43.4, times reach 1, giving a handle
            // reach of 43.4, and the top edge sits at top + 5.6.
            val r = cornerFraction * w * 1.1f
            val lift = liftFraction * w
            val pillWidth = w - r
            // If the corner radius is larger than the width, the remaining span is clamped to
            // zero, which makes the handle reach zero.
            val hw = if (pillWidth < 0.0f) 0.0f else pillWidth
            val edgeY = 0.0f + top + lift
            val anchor = TopCenterAnchor(lift, hw / 2.0f * reachFraction)
            return CrownedTopRoundedRectSpec(rect, r, edgeY, anchor)
        }

        @JvmStatic
        fun drawBubblePath(path: PathWrapper, geometry: CrownedTopEdgeGeometry) {
            // Precondition: the pen is at the end of the left corner arc, because the first cubic
            // starts from the current point. Both cubics end or start at the anchor with their
            // inner control points on its horizontal line, so the peak has a flat tangent.
            val anchor = geometry.centerAnchor
            val ax = Float.fromBits((anchor shr 32).toInt())
            // rl is the horizontal distance from the anchor to the left handle. It is used on both
            // sides, so the peak is symmetric.
            val rl = ax - Float.fromBits((geometry.handleLeft shr 32).toInt())
            val radians = Math.toRadians(60.0f / 4.0)
            // 4/3 × tan(θ/4) × radius is the usual Bezier handle length for a circular arc of
            // angle θ, here 60 degrees. For r = 10 this is about 3.57.
            val len = geometry.topCornerRadius * 1.3333334f * Math.tan(radians).toFloat()
            // Stepping from the left arc's end along 330 degrees follows that arc's tangent, so
            // the join has no corner.
            val lh = rotatePointOffset(270.0f + 60.0f, len, geometry.leftArcExit)
            val rightArcEntry = geometry.rightArcEntry
            // The negative length steps backward along the right arc's tangent at 30 degrees,
            // giving the handle that leads into the arc's start.
            val rh = rotatePointOffset(270.0f + 120.0f, -len, rightArcEntry)
            val toX = Float.fromBits((lh shr 32).toInt())
            val toY = Float.fromBits((lh and 0xFFFFFFFFL).toInt())
            val ay = Float.fromBits((anchor and 0xFFFFFFFFL).toInt())
            val leCx1 = ax - rl
            val leCy1 = ay
            val leCx2 = ax
            val leCy2 = ay
            path.cubicTo(toX, toY, leCx1, leCy1, leCx2, leCy2)
            val reCx1 = ax + rl
            val reCy1 = ay
            val reToX = Float.fromBits((rh shr 32).toInt())
            val reToY = Float.fromBits((rh and 0xFFFFFFFFL).toInt())
            val reCx2 = Float.fromBits((rightArcEntry shr 32).toInt())
            val reCy2 = Float.fromBits((rightArcEntry and 0xFFFFFFFFL).toInt())
            path.cubicTo(reCx1, reCy1, reToX, reToY, reCx2, reCy2)
        }

        @JvmStatic
        fun buildPillPath(spec: CrownedTopRoundedRectSpec): PathWrapper {
            val bounds = spec.bounds
            val right = bounds.right
            val left = bounds.left
            val pillHalf = (right - left) / 2.0f
            // The radius is capped at half the width, so the two top corner arcs cannot overlap.
            val r = MathUtil.coerceIn(spec.topCornerRadius, 0.0f, pillHalf)
            val topCenterX = pillHalf + left
            val anchor = spec.topCenterAnchor
            val topEdgeY = spec.topEdgeY
            // On Android y grows downward, so subtracting the lift puts the apex and the handles
            // above the top edge.
            val tcy = topEdgeY - anchor.lift
            // topY is where the straight sides end: the y of both corner circle centres, one
            // radius below the top edge.
            val topY = topEdgeY + r
            // These packed points are the centres of the left and right corner circles and match
            // the arc rectangles built below.
            val leftArcStart = ((left + r).toRawBits().toLong() shl 32) or (topY.toRawBits().toLong() and 0xFFFFFFFFL)
            val rightArcStart = ((right - r).toRawBits().toLong() shl 32) or (topY.toRawBits().toLong() and 0xFFFFFFFFL)
            // Rotating each centre by r lands on its circle. 240 degrees is where the left arc
            // (start 180, sweep 60) ends and 300 degrees is where the right arc starts, so the
            // bubble curve meets both arcs exactly.
            val lc1 = rotatePoint(r, 180.0f + 60.0f, leftArcStart)
            val rc2 = rotatePoint(r, 360.0f - 60.0f, rightArcStart)
            // The default reach is 46% of half the horizontal gap between those two arc points.
            // The next test keeps whichever is smaller, this value or the anchor's handleReach.
            var baseReach = (Float.fromBits((rc2 shr 32).toInt()) - Float.fromBits((lc1 shr 32).toInt())) / 2.0f * 0.46f
            val handleReach = anchor.handleReach
            if (!(handleReach > baseReach)) baseReach = handleReach
            val edgeCenter = (topCenterX.toRawBits().toLong() shl 32) or (topEdgeY.toRawBits().toLong() and 0xFFFFFFFFL)
            val apex = (topCenterX.toRawBits().toLong() shl 32) or (tcy.toRawBits().toLong() and 0xFFFFFFFFL)
            val leftHandle = ((topCenterX - baseReach).toRawBits().toLong() shl 32) or (tcy.toRawBits().toLong() and 0xFFFFFFFFL)
            val rightHandle = ((topCenterX + baseReach).toRawBits().toLong() shl 32) or (tcy.toRawBits().toLong() and 0xFFFFFFFFL)
            val geo = CrownedTopEdgeGeometry(topEdgeY, r, lc1, rc2, edgeCenter, apex, leftHandle, rightHandle)
            val path = Paths.create()
            val bottom = bounds.bottom
            // The outline starts at the bottom left and goes up the left side, over the top and
            // down the right side; close adds the bottom edge.
            path.moveTo(left, bottom)
            // With a zero radius there are no corner arcs. lc1 then equals (left, topEdgeY), so
            // the bubble curve starts right at the pen.
            if (r <= 0.0f) {
                path.lineTo(left, topEdgeY)
                drawBubblePath(path, geo)
                path.lineTo(right, bottom)
                path.close()
                return path
            }
            // With a positive radius, the side stops at topY. The 60-degree arc then leaves the
            // pen at lc1, where drawBubblePath expects to start.
            path.lineTo(left, topY)
            val pivotDiameter = r * 2
            val wl = left + pivotDiameter
            val ht = topEdgeY + pivotDiameter
            // The wrapper's RectF is created once and reused. set overwrites it before each arc,
            // so the left bounds never reach the right arc.
            if (path.rect == null) path.rect = RectF()
            path.rect!!.set(left, topEdgeY, wl, ht)
            path.path.arcTo(path.rect!!, 180.0f, 60.0f, false)
            drawBubblePath(path, geo)
            val wr = right - pivotDiameter
            if (path.rect == null) path.rect = RectF()
            path.rect!!.set(wr, topEdgeY, right, ht)
            // The right arc starts at 300 degrees, where the bubble curve ended, and ends at
            // (right, topY), ready for the straight right side.
            path.path.arcTo(path.rect!!, 360.0f - 60.0f, 60.0f, false)
            path.lineTo(right, bottom)
            path.close()
            return path
        }

        @JvmStatic
        fun areEqual(first: Long, second: Long): Boolean = first == second

        @JvmStatic
        fun dropShadow(modifier: Modifier, shape: ShadowShape, shadow: ShadowStyle): Modifier =
            modifier.then(SimpleDropShadowElement(shape, shadow))

        @JvmStatic
        fun findParagraphIndex(offset: Int, list: List<*>): Int {
            // The offset may equal the last paragraph's end index but not go past it; larger
            // offsets are reported through Checks.fail.
            val totalEnd = (CollectionUtils3.last(list) as ParagraphInfo).endIndex
            if (offset > (CollectionUtils3.last(list) as ParagraphInfo).endIndex) {
                Checks.fail("Index $offset should be less or equal than last line's end $totalEnd")
            }
            var low = 0
            var high = list.size - 1
            var index = 0
            while (true) {
                if (low > high) {
                    // When nothing matches, index becomes the negative insertion point -(low + 1),
                    // which the range check below rejects.
                    index = -(low + 1)
                    break
                }
                // ushr keeps the midpoint correct even if low + high overflows Int.
                index = (low + high) ushr 1
                val cmp = run {
                    val paragraph = list[index] as ParagraphInfo
                    // Paragraphs cover half-open ranges, matching when startIndex <= offset <
                    // endIndex. Example with [0,5) and [5,12) and offset 7: index 0 ends at 5 <=
                    // 7, so low moves to 1, and index 1 matches.
                    when {
                        paragraph.startIndex > offset -> 1
                        paragraph.endIndex <= offset -> -1
                        else -> 0
                    }
                }
                if (cmp < 0) {
                    low = index + 1
                } else if (cmp > 0) {
                    high = index - 1
                } else {
                    break
                }
            }
            if (index >= 0 && index < list.size) {
                return index
            }
            // The failure message gives the index found, the list size, the requested offset and
            // the paragraphs joined as text.
            Checks.fail(
                StringBuilders.numberBetween(index, "Found paragraph index ", " should be in range [0, ")
                    .append(list.size).append(").\nDebug info: index=").append(offset).append(", paragraphs=[")
                    .append(JoinUtils.joinToString(list, null, ConvertFunction(4), 31)).append(']').toString()
            )
            return index
        }

        @JvmStatic
        fun binarySearchLine(lineIndex: Int, list: List<*>): Int {
            var low = 0
            var high = list.size - 1
            while (low <= high) {
                val mid = (low + high) ushr 1
                val compare = run {
                    val line = list[mid] as ParagraphInfo
                    when {
                        line.startOffset > lineIndex -> 1
                        line.endOffset <= lineIndex -> -1
                        else -> 0
                    }
                }
                if (compare < 0) {
                    low = mid + 1
                } else if (compare > 0) {
                    high = mid - 1
                } else {
                    return mid
                }
            }
            return -(low + 1)
        }

        @JvmStatic
        fun forEachLine(list: ArrayList<*>, range: Long, action: Action) {
            // The walk starts at the paragraph holding the range start, so findParagraphIndex's
            // bounds rule applies to that start.
            val i = findParagraphIndex(TextRangeUtils.rangeStart(range), list)
            val size = list.size
            for (j in i until size) {
                val line = list[j] as ParagraphInfo
                // A paragraph starting at or after the range end stops the walk, which relies on
                // the list being in ascending order.
                if (line.startIndex >= TextRangeUtils.rangeEnd(range)) break
                // Empty paragraphs, whose start equals their end, are skipped and never passed to
                // the action.
                if (line.startIndex != line.endIndex) {
                    action.invoke(line)
                }
            }
        }

        @JvmStatic
        fun findLineForPosition(list: ArrayList<*>, y: Float): Int {
            if (y <= 0.0f) return 0
            if (y >= (CollectionUtils3.last(list) as ParagraphInfo).bottom) return ListUtils.lastIndex(list)
            var low = 0
            var high = list.size - 1
            while (low <= high) {
                val mid = (low + high) ushr 1
                val cmp = run {
                    val line = list[mid] as ParagraphInfo
                    when {
                        // Lines match on [top, bottom). A y that falls in a gap between lines
                        // gives a negative insertion point instead of a line.
                        line.top > y -> 1
                        line.bottom <= y -> -1
                        else -> 0
                    }
                }
                if (cmp < 0) {
                    low = mid + 1
                } else if (cmp > 0) {
                    high = mid - 1
                } else {
                    return mid
                }
            }
            return -(low + 1)
        }

        @JvmStatic
        fun toStringArray(contentType: ContentTypeSpec): Array<String> =
            (contentType as AutofillContentType).hints.toTypedArray()

        // Returns 0 for valid UTF-8, else the position reached plus a tag in the high bits.
        @JvmStatic
        fun getInvalidUtf8Index(bytes: ByteArray): Long {
            val len = bytes.size
            var offset = 0
            while (offset < len) {
                val byte = bytes[offset].toInt()
                // A non-negative signed byte is one-byte ASCII. Signed values from -128 to -65 are
                // continuation bytes, so each "> -65" test catches a missing continuation.
                if (byte >= 0) { offset++; continue }
                if (byte < -32) {
                    // A truncated sequence or a bad continuation adds -1L shl 62 to the position.
                    // Example: bytes 0x41, 0xC3 stop at offset 1 with nothing after, so the result
                    // is 2 + (-1L shl 62).
                    if (offset + 1 == len) return (offset + 1).toLong() + (-1L shl 62)
                    // Lead values below -62 are overlong two-byte forms or stray continuation
                    // bytes and get the 1L shl 63 tag. A stray continuation as the last byte is
                    // caught as truncation first.
                    if (byte < -62) return (offset + 1).toLong() + (1L shl 63)
                    if (bytes[offset + 1].toInt() > -65) return (offset + 2).toLong() + (-1L shl 62)
                    offset += 2
                    continue
                }
                if (byte < -16) {
                    if (offset + 2 >= len) return (offset + 1).toLong() + (-1L shl 62)
                    val b1 = bytes[offset + 1].toInt()
                    if (b1 > -65) return (offset + 2).toLong() + (-1L shl 62)
                    // An E0 lead needs a second byte of at least -96, or the form is overlong. An
                    // ED lead needs a second byte below -96, because higher values encode UTF-16
                    // surrogates; these get the -1L shl 61 tag.
                    if (byte == -32 && b1 < -96) return (offset + 2).toLong() + (1L shl 63)
                    if (byte == -19 && b1 >= -96) return (offset + 2).toLong() + (-1L shl 61)
                    if (bytes[offset + 2].toInt() > -65) return (offset + 3).toLong() + (-1L shl 62)
                    offset += 3
                    continue
                }
                // This test is true when fewer than three bytes follow the four-byte lead.
                if (offset + 3 >= len) return (offset + 1).toLong() + (-1L shl 62)
                val b1 = bytes[offset + 1].toInt()
                if (b1 > -65) return (offset + 2).toLong() + (-1L shl 62)
                // An F0 lead with a second byte below -112 is overlong. An F4 lead with a second
                // byte above -113, or any lead above F4, goes past U+10FFFF and gets the -1L shl
                // 60 tag.
                if (byte == -16 && b1 < -112) return (offset + 2).toLong() + (1L shl 63)
                if ((byte == -12 && b1 > -113) || byte > -12) return (offset + 2).toLong() + (-1L shl 60)
                if (bytes[offset + 2].toInt() > -65) return (offset + 3).toLong() + (-1L shl 62)
                if (bytes[offset + 3].toInt() > -65) return (offset + 4).toLong() + (-1L shl 62)
                offset += 4
            }
            return 0L
        }

        @JvmStatic
        fun createDateTimeFormat(dateStyle: Int, timeStyle: Int): SimpleDateFormat {
            // Only styles 0 to 3 are accepted, and time styles 0 and 1 share the pattern with the
            // zone name. Example: date style 2 and time style 3 give "MMM d, yyyy h:mm a".
            val datePattern = when (dateStyle) {
                0 -> "EEEE, MMMM d, yyyy"
                1 -> "MMMM d, yyyy"
                2 -> "MMM d, yyyy"
                3 -> "M/d/yy"
                else -> throw IllegalArgumentException(OoooOoo_2.OooO0o0(dateStyle, "Unknown DateFormat style: "))
            }
            val timePattern = when (timeStyle) {
                0, 1 -> "h:mm:ss a z"
                2 -> "h:mm:ss a"
                3 -> "h:mm a"
                else -> throw IllegalArgumentException(OoooOoo_2.OooO0o0(timeStyle, "Unknown DateFormat style: "))
            }
            // Locale.US fixes the month and AM/PM names whatever the device locale; the time zone
            // stays the formatter's default.
            return SimpleDateFormat("$datePattern $timePattern", Locale.US)
        }

        @JvmStatic
        fun getMimeType(url: String): String? {
            if (StringExtras.isBlank(url)) return null
            // The fragment is cut first, so a '?' inside a fragment is not taken as a query start.
            // Example: "/media/Clip.MP4?t=5#end" becomes "/media/Clip.MP4", and its last segment
            // gives the extension "mp4".
            val stripped = StringExtras.substringBefore(StringExtras.substringBefore(url, '#'), '?')
            // Only the last path segment is searched for a dot. A segment with no dot gives an
            // empty extension, so the result is null.
            val extension = StringExtras.substringAfterLast('.', StringExtras.substringAfterLast('/', stripped, stripped), "")
            if (StringExtras.isBlank(extension)) return null
            val ext = extension.lowercase(Locale.ROOT)
            // The local table wins; MimeTypeMap is asked only when the table has no entry, and the
            // result is null when neither knows the extension.
            return MimeTypeTable.byExtension[ext] as String? ?: MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext)
        }

        @JvmStatic
        fun innerShadow(modifier: Modifier, shape: ShadowShape, shadow: ShadowStyle): Modifier =
            modifier.then(SimpleInnerShadowElement(shape, shadow))

        @JvmStatic
        fun isInstallError(raw: String): Boolean =
            raw == "install_service_unavailable" || raw == "install_check_failed"

        @JvmStatic
        fun isUsableVersion(raw: String, minVersion: String): Boolean =
            !ReceiverInstallHelper.isVersionAtLeast(raw, minVersion) && !isInstallError(raw)

        @JvmStatic
        fun rotatePointOffset(degrees: Float, distance: Float, point: Long): Long {
            val radians = Math.toRadians(degrees.toDouble())
            val x = Float.fromBits((point shr 32).toInt())
            val newX = Math.cos(radians).toFloat() * distance + x
            val y = Float.fromBits((point and 0xFFFFFFFFL).toInt())
            val newY = Math.sin(radians).toFloat() * distance + y
            return (newX.toRawBits().toLong() shl 32) or (newY.toRawBits().toLong() and 0xFFFFFFFFL)
        }

        @JvmStatic
        fun getDefaultConfig(): DefaultConfig = DefaultConfig.INSTANCE

        @JvmStatic
        fun readServerParams(serverParams: Bundle) {
            // The value must be exactly "true". Any other value, or no key, leaves the flag as it
            // was rather than clearing it.
            if (serverParams.containsKey("enable_multiple_ads_per_unit")) {
                if (serverParams.getString("enable_multiple_ads_per_unit") == "true") {
                    multipleAdsEnabled = true
                }
            }
        }

        /**
         * quickReject returns true only when the shape lies wholly outside the current clip; false
         * does not promise that anything is visible. The two methods below work the same way for
         * rectangles.
         */
        @JvmStatic
        fun isPathClipped(canvas: Canvas, path: Path): Boolean =
            canvas.quickReject(path)

        @JvmStatic
        fun isRectClipped(canvas: Canvas, left: Float, top: Float, right: Float, bottom: Float): Boolean =
            canvas.quickReject(left, top, right, bottom)

        @JvmStatic
        fun isRectFClipped(canvas: Canvas, rect: RectF): Boolean =
            canvas.quickReject(rect)

        /**
         * The directory is prepared as in createTempFileIn, but the name is used unchanged.
         */
        @JvmStatic
        fun createFileInDir(dir: String, name: String): File {
            val d = File(dir)
            if (d.isFile) d.delete()
            if (!d.exists()) d.mkdirs()
            return File(d, name)
        }

        @JvmStatic
        fun isRestrictMultipleAds(): Boolean {
            // The adapter setting is read by reflection. If the class or its methods are missing,
            // the listed exceptions are swallowed and restrict stays false.
            var restrict = false
            try {
                val cls = Class.forName("com.google.android.gms.ads.internal.adaptersettings.AdapterSettings")
                // getInstance is static, hence invoke(null); isAccessible lets the code call
                // members that are not public.
                val instance = cls.getDeclaredMethod("getInstance").apply { isAccessible = true }.invoke(null)
                val getBoolean = instance!!.javaClass.getDeclaredMethod("getBoolean", String::class.java, Boolean::class.javaPrimitiveType).apply { isAccessible = true }
                restrict = getBoolean.invoke(instance, "adapter:mintegral_android_restrict_multiple_ads", false) as Boolean
            } catch (_: ClassNotFoundException) {
            } catch (_: NoSuchMethodException) {
            } catch (_: IllegalAccessException) {
            } catch (_: InvocationTargetException) {
            } catch (_: NullPointerException) {
            }
            // A true adapter setting wins; otherwise the result is the flag that readServerParams
            // may have set.
            return if (restrict) true else multipleAdsEnabled
        }
    }
}
