/*
 * Provides one class that acts as a byte-string operator, an extractor sink and a value supplier,
 * plus a companion of static helpers. The helpers cover packed 64-bit unit values, layout
 * geometry, locale lists, Bundle access, media formats and ad requests. Each instance carries a
 * `kind` number, and `resolveValue` reads it to choose which flag value to return. The companion's
 * `KIND_24` to `KIND_29` instances are shared, so callers reuse them instead of constructing new
 * ones. Most helpers are stateless; the exception is `enabled`, a shared mutable field.
 */
package app.util

import ads.response2.AdRequestConfig
import ads.response2.AdRequestSpec
import dramerex.AdResponseHandler
import dramerex.ByteString
import dramerex.ByteStringOps
import dramerex.FactoryConfig
import dramerex.StringFormatter
import android.media.MediaFormat
import android.os.Bundle
import android.os.LocaleList
import android.text.TextUtils
import android.util.Size
import android.util.SizeF
import app.dispatch4.IndexedBuffer
import app.menu.model.LogComponent
import com.bytedance.sdk.openadsdk.api.PAGRequest
import com.google.android.gms.ads.mediation.MediationAdConfiguration
import com.google.android.gms.internal.measurement.zzaic
import com.google.android.gms.internal.measurement.zzags
import com.google.android.gms.internal.play_billing.zzga
import com.google.android.gms.measurement.internal.zzfy
import java.nio.ByteBuffer
import java.util.HashMap
import java.util.LinkedHashSet
import java.util.Locale
import layout.LayoutPlaceable
import layout.LayoutWrapper
import extractor.TrackSink

class PurchaseBlockReason : ByteStringOps, AdResponseHandler, extractor.ExtractorSink, config.ValueSupplier {
    @JvmField
    val kind: Int

    constructor(kind: Int) {
        this.kind = kind
    }

    /**
     * The config argument is ignored; every instance built this way gets kind 6.
     */
    constructor(config: FactoryConfig) {
        kind = 6
    }

    /**
     * The flag argument is ignored; every instance built this way gets kind 3.
     */
    constructor(flag: Boolean) {
        kind = 3
    }

    /**
     * Always returns a fresh kind-3 instance, whatever this instance's own kind is.
     */
    override fun copy(): ByteStringOps {
        return PurchaseBlockReason(false)
    }

    /**
     * Every call returns a new no-op sink, whatever the track ids are, so extracted samples are
     * dropped.
     */
    override fun track(i: Int, i2: Int): TrackSink {
        return extractor.NoOpTrackSink()
    }

    override fun onFormat(info: extractor.StreamInfo) {
    }

    override fun endTracks() {
    }

    /**
     * Reads directly from the ByteString; any index checking is left to `byteAt`.
     */
    override fun readByte(bytes: ByteString, i: Int): Byte {
        return bytes.byteAt(i)
    }

    /**
     * Returns bytes from `i` inclusive to `i2` exclusive. For a 10-byte string, (2, 5) yields the
     * 3 bytes at indexes 2, 3 and 4.
     */
    override fun copyRange(bytes: ByteString, i: Int, i2: Int): ByteString {
        // Requires 0 <= i <= i2 <= size, so a reversed or out-of-range pair fails before any copy
        // is made.
        if (i < 0 || i > i2 || i2 > bytes.data.size) {
            throw IndexOutOfBoundsException()
        }
        val i3 = i2 - i
        // When i equals i2, the result is a valid empty string and the copy is skipped.
        val bArr = if (i3 == 0) {
            ByteArray(0)
        } else {
            val bArr2 = ByteArray(i3)
            System.arraycopy(bytes.data, i, bArr2, 0, i3)
            bArr2
        }
        return ByteString(bArr)
    }

    companion object {
        /**
         * Shared instances whose kinds 24 to 29 pick the branches of `resolveValue`; kind 29 takes
         * the else branch.
         */
        @JvmField
        val KIND_24 =
            PurchaseBlockReason(24)
        @JvmField
        val KIND_25 =
            PurchaseBlockReason(25)
        @JvmField
        val KIND_26 =
            PurchaseBlockReason(26)
        @JvmField
        val KIND_27 =
            PurchaseBlockReason(27)
        @JvmField
        val KIND_28 =
            PurchaseBlockReason(28)
        @JvmField
        val KIND_29 =
            PurchaseBlockReason(29)

        @JvmStatic
        fun requireSpecifiedType(n: Long) {
            val types = IntRectHolder.PackedUnit.TYPES
            if (n and 0xff00000000L == 0L) {
                IntRectHolder.UnitChecks.fail("Cannot perform operation for Unspecified type.")
            }
        }

        @JvmStatic
        fun packDouble(n: Double): Long {
            return packValue(4294967296L, n.toFloat())
        }

        @JvmStatic
        fun packInt(n: Int): Long {
            return packValue(4294967296L, n.toFloat())
        }

        // Puts the float's raw bits into the low 32 bits of the packed value
        @JvmStatic
        fun packValue(n: Long, n2: Float): Long {
            // The mask keeps the float's bits from sign-extending into the high half and
            // overwriting `n`.
            val packed = n or (n2.toRawBits().toLong() and 0xffffffffL)
            val types = IntRectHolder.PackedUnit.TYPES
            return packed
        }

        @JvmStatic
        fun currentThreadId(): Long {
            return Thread.currentThread().id
        }

        @JvmStatic
        fun copyWithChildren(source: IndexedBuffer): IndexedBuffer {
            val copy = source.newEmpty()
            for (i in 0 until copy.size()) {
                copy.put(source.get(i), i)
            }
            return copy
        }

        @JvmStatic
        fun requireSameType(n: Long, n2: Long) {
            val types = IntRectHolder.PackedUnit.TYPES
            if (n and 0xff00000000L == 0L || n2 and 0xff00000000L == 0L) {
                IntRectHolder.UnitChecks.fail("Cannot perform operation for Unspecified type.")
            }
            if (!IntRectHolder.UnitType.isSame(
                    IntRectHolder.PackedUnit.typeOf(n),
                    IntRectHolder.PackedUnit.typeOf(n2)
                )
            ) {
                // The message names both types through `describe`, which helps locate the
                // mismatching call.
                IntRectHolder.UnitChecks.fail(
                    "Cannot perform operation for ${
                        IntRectHolder.UnitType.describe(IntRectHolder.PackedUnit.typeOf(n))
                    } and ${
                        IntRectHolder.UnitType.describe(IntRectHolder.PackedUnit.typeOf(n2))
                    }"
                )
            }
        }

        @JvmStatic
        fun rectFromOffsetAndSize(n: Long, n2: Long): RectF2.FloatRect {
            val n3 = (n shr 32).toInt()
            val float = Float.fromBits(n3)
            val n4 = n.toInt()
            val float2 = Float.fromBits(n4)
            val float3 = Float.fromBits(n3)
            val float4 = Float.fromBits((n2 shr 32).toInt())
            val float5 = Float.fromBits(n4)
            val float6 = Float.fromBits(n2.toInt())
            return RectF2.FloatRect(
                float,
                float2,
                float3 + float4,
                float5 + float6
            )
        }

        @JvmStatic
        fun requirePositiveSpan(i: Int): Long {
            if (i <= 0) {
                pager.PagerLog.error("The span value should be higher than 0")
            }
            return i.toLong()
        }

        @JvmStatic
        fun calculateAlignmentLine(
            placeable: LayoutPlaceable,
            line: positioning.AlignmentMark
        ): Int {
            val child = placeable.childPlaceable()
            if (child == null) {
                diagnostics.LayoutErrors.illegalState(
                    "Child of $placeable cannot be null when calculating alignment line"
                )
            }
            // A line already recorded in the measure result wins; a null entry there is reported
            // as Int.MIN_VALUE.
            if (placeable.measureResult().alignmentLines().containsKey(line)) {
                val integerValue =
                    placeable.measureResult().alignmentLines().get(line) as Int?
                return integerValue ?: return Int.MIN_VALUE
            }
            var position = child!!.alignmentLinePosition(line)
            if (position != Int.MIN_VALUE) {
                // Both flags are set only around `replace()` and cleared afterwards, so normal
                // placement outside this call is unaffected.
                child.isShallowPlacing = true
                placeable.isPlacingForAlignment = true
                placeable.replace()
                child.isShallowPlacing = false
                placeable.isPlacingForAlignment = false
                // The child's packed position holds x in the high half and y in the low half. A
                // horizontal line adds y and any other line adds x, turning the child-relative
                // position into a parent-relative one.
                if (line is positioning.HorizontalAlignmentMark) {
                    position += ((child.position() and 0xffffffffL).toInt())
                } else {
                    position += ((child.position() shr 32).toInt())
                }
                return position
            }
            return Int.MIN_VALUE
        }

        @JvmStatic
        fun getBoundsInRoot(node: positioning.ComposeNode): RectF2.FloatRect {
            val parent = node.parentNode()
            if (parent != null) {
                return parent.boundsOf(node, true)
            }
            return RectF2.FloatRect(
                0.0f,
                0.0f,
                (node.size() shr 32).toInt().toFloat(),
                (node.size() and 4294967295L).toInt().toFloat()
            )
        }

        @JvmStatic
        fun getClippedBoundsInRoot(node: positioning.ComposeNode): RectF2.FloatRect {
            val findRootNode = findRootNode(node)
            var width = (findRootNode.size() shr 32).toInt().toFloat()
            var height = (findRootNode.size() and 4294967295L).toInt().toFloat()
            val bounds =
                findRootNode.boundsOf(node, true)
            // Clamping to 0 and then to width or height keeps each edge inside the root. Bounds
            // (-5, 10, 120, 50) in a 100x80 root become (0, 10, 100, 50).
            var left =
                if (bounds.left < 0.0f) 0.0f else bounds.left
            var top =
                if (bounds.top < 0.0f) 0.0f else bounds.top
            var right =
                if (bounds.right < 0.0f) 0.0f else bounds.right
            var bottom =
                if (bounds.bottom < 0.0f) 0.0f else bounds.bottom
            if (left > width) {
                left = width
            }
            if (top > height) {
                top = height
            }
            if (right > width) {
                right = width
            }
            if (bottom > height) {
                bottom = height
            }
            // A rect clipped to zero width or height returns EMPTY without mapping any points.
            if (left != right && top != bottom) {
                var n = findRootNode
                // All four corners are mapped, not just two, so a rotated or skewed transform
                // still yields a box that covers the whole area.
                val locationOnScreen =
                    n.mapToScreen(left.toRawBits().toLong() shl 32 or (top.toRawBits().toLong() and 4294967295L))
                val locationOnScreen2 =
                    n.mapToScreen(right.toRawBits().toLong() shl 32 or (top.toRawBits().toLong() and 4294967295L))
                val locationOnScreen3 =
                    n.mapToScreen(right.toRawBits().toLong() shl 32 or (bottom.toRawBits().toLong() and 4294967295L))
                val locationOnScreen4 =
                    n.mapToScreen(left.toRawBits().toLong() shl 32 or (bottom.toRawBits().toLong() and 4294967295L))
                val float = Float.fromBits((locationOnScreen shr 32).toInt())
                val float2 = Float.fromBits((locationOnScreen2 shr 32).toInt())
                val float3 = Float.fromBits((locationOnScreen3 shr 32).toInt())
                val float4 = Float.fromBits((locationOnScreen4 shr 32).toInt())
                // Screen x is in the high half of each mapped point and screen y in the low half;
                // min and max over the corners form the box.
                val min =
                    Math.min(float, Math.min(float2, Math.min(float3, float4)))
                val max =
                    Math.max(float, Math.max(float2, Math.max(float3, float4)))
                val float5 = Float.fromBits(locationOnScreen.toInt())
                val float6 = Float.fromBits(locationOnScreen2.toInt())
                val float7 = Float.fromBits(locationOnScreen3.toInt())
                val float8 = Float.fromBits(locationOnScreen4.toInt())
                val min2 =
                    Math.min(float5, Math.min(float6, Math.min(float7, float8)))
                val max2 =
                    Math.max(float5, Math.max(float6, Math.max(float7, float8)))
                return RectF2.FloatRect(
                    min,
                    min2,
                    max,
                    max2
                )
            }
            return RectF2.FloatRect.EMPTY
        }

        @JvmStatic
        fun findRootNode(node: positioning.ComposeNode): positioning.ComposeNode {
            var parent = node.parentNode()
            var result = node
            while (parent != null) {
                result = parent
                parent = result.parentNode()
            }
            if (result is LayoutWrapper) {
                // Follow the wrapper chain to its outermost wrapper
                var wrapper: LayoutWrapper = result
                var next = wrapper.outerWrapper
                while (next != null) {
                    wrapper = next
                    next = wrapper.outerWrapper
                }
                return wrapper
            }
            return result
        }

        @JvmStatic
        fun mergeLocaleLists(
            first: localization.Locales?,
            second: localization.Locales
        ): localization.Locales {
            // A null or empty first list gives EMPTY, even when the second list has locales.
            if (first == null) {
                return localization.Locales.EMPTY
            }
            val currentLocales = first.impl.localeList
            if (currentLocales.isEmpty) {
                return localization.Locales.EMPTY
            }
            val linkedHashSet = LinkedHashSet<Locale>()
            // One index runs across both lists; past the first list's size, it is shifted to read
            // from the second.
            for (i in 0 until currentLocales.size() + second.impl.localeList.size()) {
                val locale =
                    if (i < currentLocales.size()) {
                        currentLocales[i]
                    } else {
                        second.impl.localeList[i - currentLocales.size()]
                    }
                if (locale != null) {
                    linkedHashSet.add(locale)
                }
            }
            return localization.Locales.wrap(
                LocaleList(
                    *linkedHashSet.toTypedArray()
                )
            )
        }

        @JvmStatic
        fun getRequiredBundle(
            bundle: Bundle,
            key: String
        ): Bundle {
            // Unlike `getBundleValue`, this fails with IllegalArgumentException instead of
            // returning null when the key is absent or holds another type.
            return bundle.getBundle(key)
                ?: throw IllegalArgumentException(
                    StringFormatter.concat(
                        "No valid saved state was found for the key '",
                        key,
                        "'. It may be missing, null, or not of the expected type. This can occur if the value was saved with a different type or if the saved state was modified unexpectedly."
                    )
                )
        }

        @JvmStatic
        fun setIntegerIfSet(
            mediaFormat: MediaFormat,
            str: String,
            i: Int
        ) {
            // -1 marks an unset value, so the format keeps whatever that key already held.
            if (i != -1) {
                mediaFormat.setInteger(str, i)
            }
        }

        @JvmStatic
        fun putSizeF(
            bundle: Bundle,
            str: String,
            sizeF: SizeF
        ) {
            bundle.putSizeF(str, sizeF)
        }

        @JvmStatic
        fun putSize(
            bundle: Bundle,
            str: String,
            size: Size
        ) {
            bundle.putSize(str, size)
        }

        @JvmStatic
        fun addAdmobWatermark(
            request: PAGRequest,
            admobToken: String?,
            mediationAdConfiguration: MediationAdConfiguration
        ) {
            if (TextUtils.isEmpty(admobToken)) {
                return
            }

            val admobWatermark = mediationAdConfiguration.OooO0OO()
            if (TextUtils.isEmpty(admobWatermark)) {
                return
            }

            // Reuses any existing extra-info map so its other entries survive. Only the
            // "admob_watermark" key is overwritten, and the map is set back on the request.
            var extraInfo: MutableMap<String, Any>? = request.getExtraInfo()
            if (extraInfo == null) {
                extraInfo = HashMap<String, Any>()
            }

            extraInfo["admob_watermark"] = admobWatermark

            request.setExtraInfo(extraInfo)
        }

        /**
         * Volatile, so a write on one thread is seen by reads on other threads without locking.
         */
        @Volatile
        @JvmField
        var enabled: Boolean = true


        @JvmStatic
        fun encodeUtf8Into(
            input: String,
            output: ByteArray,
            offset: Int,
            length: Int
        ): Int {
            val bytes = input.toByteArray(zzga.OooO00o)
            val byteCount = bytes.size
            // Only the encoded size is checked against `length`; the write itself goes through
            // `copyInto`.
            if (byteCount > length) {
                throw ArrayIndexOutOfBoundsException(
                    "Not enough space in output buffer to encode UTF-8 string"
                )
            }
            bytes.copyInto(
                output,
                destinationOffset = offset,
                startIndex = 0,
                endIndex = byteCount
            )
            return offset + byteCount
        }

        @JvmStatic
        fun getBundleValue(obj: Bundle, key: String): Bundle? {
            return obj.getBundle(key)
        }

        @JvmStatic
        fun getClassesToRestore(obj: Bundle): ArrayList<String>? {
            return obj.getStringArrayList("classes_to_restore")
        }

        @JvmStatic
        fun isBundleEmpty(obj: Bundle): Boolean {
            return obj.isEmpty
        }

        @JvmStatic
        fun requireSource(source: Bundle) {
        }


        @JvmStatic
        fun hasKey(bundle: Bundle, key: String): Boolean {
            return bundle.containsKey(key)
        }

        // Bit-level initial estimate refined by two Newton steps
        @JvmStatic
        fun fastCubeRoot(x: Float): Float {
            var y = Float.fromBits(709952852 + (x.toRawBits().toLong() and 0x1FFFFFFFFL).div(3).toInt())
            // Each step is Newton's method for y³ = x, since y - (y - x/y²)/3 equals y - (y³ -
            // x)/(3y²).
            y -= (y - x / (y * y)) * 0.33333334f
            return y - (y - x / (y * y)) * 0.33333334f
        }
        @JvmStatic
        fun setCodecSpecificData(format: MediaFormat, initializationData: List<ByteArray>) {
            for (i in initializationData.indices) {
                format.setByteBuffer(
                    LogComponent.concatWithInt(i, "csd-"),
                    ByteBuffer.wrap(initializationData.get(i))
                )
            }
        }
    }

    /**
     * This and the next four overrides throw on every call, so none of them gives a usable result.
     */
    override fun unsupportedFlag(flag: Boolean): Any? {
        throw NullPointerException()
    }

    override fun unsupportedAction(): Any? {
        throw NullPointerException()
    }

    override fun unsupportedWithOptions(config: AdRequestConfig): Any? {
        throw NullPointerException()
    }

    override fun unsupportedWithSpec(spec: AdRequestSpec): Any? {
        throw NullPointerException()
    }

    override fun createStub(): Any? {
        throw NullPointerException()
    }

    /**
     * Kinds 24 to 28 each read a different value. Every other kind, including 29 and the
     * constructor-default kinds 3 and 6, reaches the else branch.
     */
    override fun resolveValue(): Any {
        // Reads the flag value selected by this instance's kind
        when (kind) {
            24 -> {
                val list = zzfy.OooO00o_5
                // Kinds 24, 25 and 28 and the else branch convert their reads with `toInt()`,
                // while kinds 26 and 27 return what they read unconverted.
                return zzags.Oooo0OO.get().OoooooO().toInt()
            }

            25 -> {
                val list = zzfy.OooO00o_5
                return zzags.Oooo0OO.get().ooOO().toInt()
            }

            26 -> {
                val list = zzfy.OooO00o_5
                return zzags.Oooo0OO.get().o0Oo0oo()
            }

            27 -> {
                val list = zzfy.OooO00o_5
                return zzaic.Oooo0OO.get().OooO0o()
            }

            28 -> {
                val list = zzfy.OooO00o_5
                return zzags.Oooo0OO.get().OooOo0O().toInt()
            }

            else -> {
                val list = zzfy.OooO00o_5
                return zzags.Oooo0OO.get().Oooo000().toInt()
            }
        }
    }
}
