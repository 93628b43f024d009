/*
 * Static helpers gathered in one object: character and boxing checks, layout geometry over
 * MatrixState, animation spec builders steered by mask bits, thread start, stream copying, radix
 * checking and key formatting. The geometry helpers share one packing convention: a Long holds x
 * or width in its high 32 bits and y or height in its low 32, as ints for sizes and as raw float
 * bits for positions. transformBounds depends on findRoot to choose the space it clips against and
 * maps into. The only mutable state is the nullable sharedInstance field.
 */
package app.functions

import dramerex.OooO0oO_2
import dramerex.bs0
import dramerex.i2
import kotlin.jvm.functions.Function0
import geometry.ColorPoint
import instances.SharedInstance
import intervals.StepInterval
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import layout.MatrixState
import nodes.LayoutLayer
import text.TextBuilders
import thread.CallbackThread
import timing.Durations

object CoreUtils {

    /**
     * Nullable and not set here, so readers must handle null until some other code assigns it.
     */
    @JvmField
    var sharedInstance: SharedInstance? = null

    // Boxes into a fresh instance instead of a cached one
    @JvmStatic
    @Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN", "DEPRECATION")
    fun boxLong(v: Long): java.lang.Long { return java.lang.Long(v) }

    // Boxes into a fresh instance instead of a cached one
    @JvmStatic
    @Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN", "DEPRECATION")
    fun boxInt(v: Int): java.lang.Integer { return java.lang.Integer(v) }

    /**
     * With ignoreCase, Kotlin compares upper- and lower-case forms, so ('a', 'A', true) is true
     * while ('a', 'A', false) is false.
     */
    @JvmStatic
    fun charsEqual(a: Char, b: Char, ignoreCase: Boolean): Boolean =
        if (ignoreCase) a.equals(b, ignoreCase = true) else a == b

    /**
     * The Boolean is boxed on return, and boxing Boolean reuses the shared TRUE and FALSE
     * instances, unlike boxLong and boxInt.
     */
    @JvmStatic
    fun boxBoolean(v: Boolean): Boolean? { return v }

    /**
     * Either Java test is enough, so a no-break space (U+00A0) counts: isSpaceChar accepts it
     * while isWhitespace rejects it.
     */
    @JvmStatic
    fun isWhitespace(c: Char): Boolean = Character.isWhitespace(c) || Character.isSpaceChar(c)

    // Converts an unsigned 64-bit value to a double
    @JvmStatic
    fun toUnitDouble(l: Long): Double = (l ushr 11).toDouble() * 2048 + (l and 0x7ffL)

    // Walks up to the topmost coordinates, then out through any enclosing layers
    @JvmStatic
    fun findRoot(matrix: MatrixState): MatrixState {
        // The first loop reaches the MatrixState that has no parentState; only after that is the
        // root checked for being a LayoutLayer.
        var root = matrix
        var parent = root.parentState()
        while (parent != null) {
            root = parent
            parent = root.parentState()
        }
        // A root that is not a LayoutLayer is returned as is; a LayoutLayer is followed through
        // outerLayer until that is null.
        var layer = root as? LayoutLayer ?: return root
        var outer = layer.outerLayer
        while (outer != null) {
            layer = outer
            outer = layer.outerLayer
        }
        return layer
    }

    // Bounds of the coordinates mapped into the root, clipped to the root's size
    @JvmStatic
    fun transformBounds(matrix: MatrixState): ColorPoint {
        val root = findRoot(matrix)
        // packedSize keeps the width in the high 32 bits and the height in the low 32, both as
        // ints.
        val xExtent = (root.packedSize() shr 32).toInt()
        val yExtent = (root.packedSize() and 0xffffffffL).toInt()
        val box = MatrixState.boundsWithin(root, matrix)
        
        var left = box.left
        var top = box.top
        var right = box.right
        var bottom = box.bottom
        
        // Each edge is clamped to [0, extent] separately, so with xExtent 20 a box from -5 to 30
        // becomes 0 to 20.
        if (left < 0f) left = 0f
        if (left > xExtent) left = xExtent.toFloat()
        if (top < 0f) top = 0f
        if (top > yExtent) top = yExtent.toFloat()
        if (right < 0f) right = 0f
        if (right > xExtent) right = xExtent.toFloat()
        if (bottom < 0f) bottom = 0f
        if (bottom > yExtent) bottom = yExtent.toFloat()

        // A box clipped to zero width or height returns ColorPoint.ZERO without mapping any
        // corner.
        if (left == right || top == bottom) {
            return ColorPoint.ZERO
        }

        // Each corner is packed with x float bits high and y float bits low; the four calls map
        // top-left, top-right, bottom-right and bottom-left, in that order.
        val list = root.toRootPosition((java.lang.Float.floatToRawIntBits(left).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(top).toLong() and 0xffffffffL))
        val selectionRange = root.toRootPosition((java.lang.Float.floatToRawIntBits(right).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(top).toLong() and 0xffffffffL))
        val iterator = root.toRootPosition((java.lang.Float.floatToRawIntBits(right).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(bottom).toLong() and 0xffffffffL))
        val selectable = root.toRootPosition((java.lang.Float.floatToRawIntBits(left).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(bottom).toLong() and 0xffffffffL))

        val f = java.lang.Float.intBitsToFloat((list shr 32).toInt())
        val f2 = java.lang.Float.intBitsToFloat((selectionRange shr 32).toInt())
        val f3 = java.lang.Float.intBitsToFloat((selectable shr 32).toInt())
        val f4 = java.lang.Float.intBitsToFloat((iterator shr 32).toInt())
        // Taking the min and max over all four mapped corners keeps the result axis-aligned even
        // when the mapping rotates or flips the box.
        val left2 = Math.min(f, Math.min(f2, Math.min(f3, f4)))
        val right2 = Math.max(f, Math.max(f2, Math.max(f3, f4)))
        
        val f5 = java.lang.Float.intBitsToFloat((list and 0xffffffffL).toInt())
        val f6 = java.lang.Float.intBitsToFloat((selectionRange and 0xffffffffL).toInt())
        val f7 = java.lang.Float.intBitsToFloat((selectable and 0xffffffffL).toInt())
        val f8 = java.lang.Float.intBitsToFloat((iterator and 0xffffffffL).toInt())
        val top2 = Math.min(f5, Math.min(f6, Math.min(f7, f8)))
        val bottom2 = Math.max(f5, Math.max(f6, Math.max(f7, f8)))

        return ColorPoint(left2, top2, right2, bottom2)
    }

    // Bounds within the parent, or the own size when there is no parent
    @JvmStatic
    fun boundsOf(matrix: MatrixState): ColorPoint {
        // With a parent, the box comes from MatrixState.boundsWithin in that parent's space;
        // without one, it spans from the origin to the unpacked size.
        val parent = matrix.parentState()
        if (parent != null) {
            return MatrixState.boundsWithin(parent, matrix)
        }
        return ColorPoint(0f, 0f, (matrix.packedSize() shr 32).toInt().toFloat(), (matrix.packedSize() and 0xffffffffL).toInt().toFloat())
    }

    @JvmStatic
    fun createInterpolated(duration: Int, easing: CurveEasing, mask: Int): TweenSpec<Any> {
        // If the mask includes 4, the given easing is ignored and
        // VideoCastController.defaultEasing is used.
        val e = if ((mask and 4) != 0) VideoCastController.defaultEasing else easing
        return TweenSpec<Any>(duration, e)
    }

    @JvmStatic
    fun newRestartIterator(tweenSpec: TweenSpec<Any>, mask: Int) =
        RepeatingSpec(tweenSpec, RepeatStyle.Restart, 0)

    // Bit 2 of mask selects the stiffer spring, bit 4 drops the visibility threshold
    @JvmStatic
    fun createDefaultSpring(mask: Int, visibilityThreshold: Any?) =
        SpringAnimation(
            1.0f,
            if ((mask and 2) != 0) 1500.0f else 400.0f,
            if ((mask and 4) != 0) null else visibilityThreshold
        )

    // Bit 8 of mask leaves the thread with its default name
    @JvmStatic
    fun startThread(mask: Int, runnable: Function0) {
        // The name is set before start(), so the thread has it from its first instruction; mask 8
        // skips naming and keeps the default thread name.
        val n = if ((mask and 8) != 0) null else "FeishuLocalConfig"
        val t: Thread = CallbackThread(runnable)
        if (n != null) t.name = n as String
        t.start()
    }

    @JvmStatic
    @Throws(IOException::class)
    fun readAllBytes(inputStream: InputStream): ByteArray {
        // available() is only an estimate, so it sets at least 8192 bytes of starting capacity and
        // the buffer still grows as needed; the stream is not closed here.
        val buffer = ByteArrayOutputStream(Math.max(8192, inputStream.available()))
        copyStream(inputStream, buffer)
        return buffer.toByteArray()
    }

    @JvmStatic
    @Throws(IOException::class)
    fun copyStream(inputStream: InputStream, output: OutputStream): Long {
        // Reads in 8192-byte chunks until read returns a negative count; a zero-byte read writes
        // nothing and loops again. The total is a Long so streams over 2 GB still count correctly,
        // and neither stream is closed.
        var totalBytesCopied = 0L
        val buffer = ByteArray(8192)
        var bytesRead = inputStream.read(buffer)
        while (true) {
            if (bytesRead >= 0) {
                output.write(buffer, 0, bytesRead)
                totalBytesCopied += bytesRead
                bytesRead = inputStream.read(buffer)
            } else return totalBytesCopied
        }
    }

    @JvmStatic
    fun checkRadix(radix: Int) {
        // Only 2 through 36 pass: 1 and 37 both throw IllegalArgumentException with a message
        // built from the radix and the interval 2..36.
        if (2 > radix || radix >= 37) {
            throw IllegalArgumentException(
                TextBuilders.startBuilder(radix, "radix ", " was not in valid range ")
                    .append(StepInterval(2, 36, 1)).toString()
            )
        }
    }

    // Builds a dot-separated key; empty when there is no info
    @JvmStatic
    fun formatKey(info: i2?, fillStatus: bs0, timestamp: Long, index: Int?): String {
        // A null info gives an empty string, not an exception.
        if (info == null) return ""
        val converted = Durations.inWholeUnits(timestamp)
        // Joins info.n, fillStatus.a and the timestamp converted by Durations.inWholeUnits with
        // dots.
        val key = "${info.n}.${fillStatus.a}.$converted"
        val suffix = info.n0
        // index is appended only when info.n0 is non-empty and index is non-null; otherwise index
        // is ignored.
        if (suffix.length > 0) {
            val extended = OooO0oO_2.OooO0Oo(key, ".", suffix)
            return if (index != null) "$extended.$index" else extended
        }
        return key
    }
}
