/*
 * Gathers static precondition checks and small helpers. The index checks throw
 * IndexOutOfBoundsException with messages that tell a negative value apart from one that is too
 * large. The null and type checks throw NullPointerException or IllegalArgumentException. An
 * instance is a Provider2 whose kind selects the value it reads. The other helpers build a pooled
 * CharWriter, wrap emitters, run a block under a temporarily swapped context state, stack shadow
 * modifiers, and read a timestamp from a header.
 */
package mediation



import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.clip
import androidx.compose.ui.Modifier
import bytes.ByteReader
import chars.CharArrayPool
import chars.CharWriter
import com.google.android.gms.internal.gtm.OooOOOO_2
import com.google.android.gms.internal.measurement.zzags
import com.google.android.gms.internal.measurement.zzahk
import com.google.android.gms.internal.measurement.zzahl
import com.google.android.gms.measurement.internal.zzfy
import config.WriterConfig
import coroutines.Continuation2
import coroutines.CoroutineContext2
import app.ui.neumorphic.DrawBehindLambda
import app.ui.neumorphic.ModeToggleAction
import emitters.Emitter
import app.media.Failures
import flows.BoundEmitter
import flows.ContextContinuation
import flows.DelayedLoadRunnable
import flows.RemoteScreenKt
import flows.SuspendBlock
import java.nio.ByteBuffer
import java.util.Locale
import output.CharSink
import providers.Provider2
import shadows.ShadowModifiers
import shadowspec.Shadow
import shapes.Shape
import app.remote.ui4.DpadStyle
import threads.ContextState
import app.remote.state.ListUtils

/**
 * Kinds 9, 10 and 11 read from the same zzags singleton. Kind 9 narrows its result to Int. Every
 * branch first reads zzfy.OooO00o_5 and discards that value.
 */
class Checks(@JvmField val kind: Int) : Provider2 {

    override fun getValue(): Any? {
        return when (kind) {
            9 -> {
                zzfy.OooO00o_5
                zzags.Oooo0.get().OooOoo0().toInt()
            }
            10 -> {
                zzfy.OooO00o_5
                zzags.Oooo0.get().OoooOoo()
            }
            11 -> {
                zzfy.OooO00o_5
                zzags.Oooo0.get().Oooo0oO()
            }
            else -> {
                // Kind 12 and any unknown kind land here. If the stored object is not a zzahl, the
                // cast throws ClassCastException.
                zzfy.OooO00o_5
                (zzahk.Oooo0.Oooo00o.Oooo00o as zzahl).OooO0O0()
            }
        }
    }

    companion object {
        /**
         * This is a public mutable static that starts as null.
         */
        @JvmField
        var sharedStore: OooOOOO_2? = null

        /**
         * The range is closed, so a cursor may sit just after the last position. With length 5,
         * the values 0 to 5 pass, -1 fails with the "smaller than 0" message, and 6 fails with the
         * size message.
         */
        @JvmStatic
        fun checkCursorIndex(cursorIndex: Int, length: Int) {
            if (cursorIndex in 0..length) return
            if (cursorIndex < 0) throw IndexOutOfBoundsException("Cursor index must not be smaller than 0, but was $cursorIndex.")
            throw IndexOutOfBoundsException("Cursor index must not be greater than the size ($length), but was $cursorIndex.")
        }

        /**
         * Values of 0 or below go to Failures.failIllegalArgument. The value is widened to Long
         * only after that check, so 3 becomes 3L.
         */
        @JvmStatic
        fun toPositiveSpan(value: Int) = value.also {
            if (it <= 0) Failures.failIllegalArgument("The span value should be higher than 0")
        }.toLong()

        /**
         * These are shared instances for kinds 9 to 12. Each getValue call still performs a fresh
         * read.
         */
        @JvmField
        val KIND_INT = Checks(9)

        @JvmField
        val KIND_LONG = Checks(10)

        @JvmField
        val KIND_FLOAT = Checks(11)

        @JvmField
        val KIND_DOUBLE = Checks(12)

        /**
         * Each writer takes a buffer of 16384 from CharArrayPool.shared.
         */
        @JvmStatic
        fun newCharWriter(config: WriterConfig, sink: CharSink): CharWriter {
            return CharWriter(sink, CharArrayPool.shared.take(16384))
        }

        /**
         * A RemoteScreenKt or BoundEmitter is returned unchanged. Any other emitter is wrapped in
         * a DelayedLoadRunnable bound to the context.
         */
        @JvmStatic
        fun wrapIfNeeded(emitter: Emitter, context: CoroutineContext2): Emitter {
            return if (emitter is RemoteScreenKt || emitter is BoundEmitter) emitter else DelayedLoadRunnable(emitter, context)
        }

        /**
         * The range is half-open. With size 3, the indexes 0 to 2 pass and 3 fails. With size 0,
         * every index fails.
         */
        @JvmStatic
        fun checkElementIndex(index: Int, size: Int) {
            if (index in 0 until size) return
            throw IndexOutOfBoundsException("index: $index, size: $size")
        }

        @JvmStatic
        fun checkDirect(byteBuffer: ByteBuffer) {
            require(byteBuffer.isDirect) { "byteBuffer must be a direct ByteBuffer." }
        }

        /**
         * Unlike checkElementIndex, the index may equal size. With size 3, index 3 passes.
         */
        @JvmStatic
        fun checkPositionIndex(index: Int, size: Int) {
            if (index in 0..size) return
            throw IndexOutOfBoundsException("index: $index, size: $size")
        }

        /**
         * The bounds are checked before the order. (-1, 1, 5) throws IndexOutOfBoundsException,
         * while (2, 1, 5) throws IllegalArgumentException. A start equal to the end is allowed.
         */
        @JvmStatic
        fun checkRangeBounds(startIndex: Int, endIndex: Int, size: Int) {
            if (startIndex < 0 || endIndex > size) throw IndexOutOfBoundsException("fromIndex: $startIndex, toIndex: $endIndex, size: $size")
            require(startIndex <= endIndex) { "fromIndex: $startIndex > toIndex: $endIndex" }
        }

        /**
         * The null check must come first. Otherwise a null obj would reach the message of
         * checkNotUserImplemented, whose obj!! would throw a bare NullPointerException.
         */
        @JvmStatic
        fun checkNotNullAndInstance(obj: Any?, clazz: Class<*>, argumentName: String) {
            checkNotNull(obj, argumentName)
            checkNotUserImplemented(obj, clazz, argumentName)
        }

        @JvmStatic
        fun checkNonNullElement(index: Int, element: Any?) {
            // The index is used only in the message.
            element ?: throw NullPointerException("Immutable list must not contain a null element, found at index $index.")
        }

        /**
         * The block runs with the context state set to provider, and the previous state is put
         * back afterwards. The block receives a ContextContinuation that wraps frame and context.
         * A null block is passed as-is to ListUtils.invokeFallback.
         */
        @JvmStatic
        fun invokeWithState(
            context: CoroutineContext2,
            state: Any?,
            provider: Any?,
            block: ((Any?, Continuation2) -> Any?)?,
            frame: Continuation2,
        ): Any? {
            // The value returned by update is the state that restore needs later.
            val previousFrozenValue = ContextState.update(context, provider)
            val result: Any?
            try {
                val mutableSnapshot = ContextContinuation(frame, context)
                result = if (block == null) {
                    ListUtils.invokeFallback(block, state, mutableSnapshot)
                } else {
                    block.invoke(state, mutableSnapshot)
                }
            } finally {
                // The state is restored in a finally block, so it comes back even when the block
                // throws.
                ContextState.restore(context, previousFrozenValue)
            }
            return result
        }

        @JvmStatic
        fun languageTag(locale: Locale): String {
            // Returns a BCP 47 tag, such as "en-US" for Locale.US.
            return locale.toLanguageTag()
        }

        /**
         * A null string throws NullPointerException, with message used as the argument name. An
         * empty string throws IllegalArgumentException. The !! after checkNotNull cannot fail.
         */
        @JvmStatic
        fun checkNotEmpty(string: String?, message: String) {
            checkNotNull(string, message)
            require(string!!.isNotEmpty()) { "$message must be at least one character long." }
        }

        /**
         * The check passes when 0 ≤ start ≤ end ≤ size, so (0, 5, 5) passes. (3, 2, 5) fails with
         * the start-after-end message, and (1, 6, 5) fails with the end-index message.
         */
        @JvmStatic
        fun checkStartEndIndex(startIndex: Int, endIndex: Int, size: Int) {
            if (startIndex in 0..endIndex && endIndex <= size) return
            if (startIndex < 0) throw IndexOutOfBoundsException("Start index must not be smaller than 0, but was $startIndex.")
            if (startIndex > endIndex) throw IndexOutOfBoundsException("Start index must not be greater than the end index, but $startIndex > $endIndex.")
            throw IndexOutOfBoundsException("End index must not be greater than or equal to the size ($size), but was $endIndex.")
        }

        @JvmStatic
        fun isEqualInt(value: Int, otherValue: Int) = value == otherValue

        // Offsets below are packed as the raw bits of two floats: x in the high half, y in the low half.
        @JvmStatic
        fun Modifier.raisedSurface(shape: Shape, enabled: Boolean): Modifier {
            // Clipping comes before drawBehind, so the fill stays inside the shape. Two inner
            // shadows are then stacked on top: one with offset (0, -2) in the top colour, and one
            // with offset (0, 4) in the bottom colour, which is outermost.
            val clipped = this.clip(shape).drawBehind(DrawBehindLambda(enabled, 1))
            val x = 0f
            return ShadowModifiers.innerShadow(
                ShadowModifiers.innerShadow(
                    clipped,
                    shape,
                    Shadow(
                        DpadStyle.raisedTopRadius,
                        DpadStyle.raisedTopColor,
                        (x.toRawBits().toLong() shl 32) or ((-2f).toRawBits().toLong() and 0xffffffffL)
                    )
                ),
                shape,
                Shadow(
                    DpadStyle.raisedBottomRadius,
                    DpadStyle.raisedBottomColor,
                    (x.toRawBits().toLong() shl 32) or (4f.toRawBits().toLong() and 0xffffffffL)
                )
            )
        }

        @JvmStatic
        fun Modifier.insetSurface(shape: Shape, enabled: Boolean): Modifier {
            // The drop shadow, with radius 5 and offset (0, 2), is added before the clip, so later
            // modifiers are clipped but the drop shadow is not. Two inner shadows of radius 2
            // follow, with offsets (0, 2) for the top colour and (0, -2) for the bottom colour.
            // The value y serves as both a radius and an offset.
            val x = 0f
            val y = 2f
            return ShadowModifiers.innerShadow(
                ShadowModifiers.innerShadow(
                    ((ShadowModifiers.dropShadow(
                                this,
                                shape,
                                Shadow(
                                    5f,
                                    DpadStyle.insetOuterColor,
                                    (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
                                )
                            )).clip(shape)).drawBehind(ModeToggleAction(enabled)),
                    shape,
                    Shadow(
                        y,
                        DpadStyle.insetTopColor,
                        (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
                    )
                ),
                shape,
                Shadow(
                    y,
                    DpadStyle.insetBottomColor,
                    (x.toRawBits().toLong() shl 32) or ((-2f).toRawBits().toLong() and 0xffffffffL)
                )
            )
        }

        /**
         * Delegates to invokeWithState, using the context's initial state as the provider. The
         * block therefore runs against that initial state, and the caller's state is restored
         * afterwards.
         */
        @JvmStatic
        fun invokeWithFrame(
            context: CoroutineContext2,
            provider: Emitter,
            provider1: SuspendBlock,
            function: Continuation2,
        ): Any? = invokeWithState(
            context = context,
            state = provider,
            provider = ContextState.initialValue(context),
            block = provider1,
            frame = function
        )

        /**
         * The range is the same as in checkElementIndex, but the message says which side failed.
         * With size 3, -1 gives "smaller than 0" and 3 gives the size message.
         */
        @JvmStatic
        fun checkIndexBound(index: Int, size: Int) {
            if (index in 0 until size) return
            if (index < 0) throw IndexOutOfBoundsException("Index must not be smaller than 0, but was $index.")
            throw IndexOutOfBoundsException("Index must not be greater than or equal to the size ($size), but was $index.")
        }

        @JvmStatic
        fun checkNotUserImplemented(obj: Any?, clazz: Class<*>, argumentName: String) {
            // If obj is null, isInstance is false and the message's obj!! throws
            // NullPointerException instead.
            require(clazz.isInstance(obj)) { "$argumentName must not be implemented by the user, but was implemented by ${obj!!.javaClass.typeName}." }
        }

        /**
         * Reads from extendedHeaderSize and returns -9223372036854775807 on every failed check.
         */
        @JvmStatic
        fun readPresentationTime(audioHeader: ByteReader, extendedHeaderSize: Int, mackBodySize: Int): Long {
            audioHeader.setPosition(extendedHeaderSize)
            // At least 5 bytes are needed: 4 for the int and 1 for the first unsigned byte read
            // below.
            if (audioHeader.bytesLeft() < 5) return -9223372036854775807L
            val flags = audioHeader.readInt()
            if ((8388608 and flags) != 0) return -9223372036854775807L
            // Bits 8 to 20 of the int must equal mackBodySize. For example, flags 0x00012300
            // yields 0x123.
            if ((flags and 0x1fff00) shr 8 != mackBodySize) return -9223372036854775807L
            // Bit 0x20 must be set, the next byte must be at least 7, at least 7 bytes must
            // remain, and the byte after that must have bit 0x10 set.
            if ((flags and 32) != 0 && audioHeader.readUnsignedByte() >= 7 && audioHeader.bytesLeft() >= 7) {
                if ((audioHeader.readUnsignedByte() and 16) == 16) {
                    val masterIndexBuffer = ByteArray(6).also { audioHeader.readBytes(it, 0, 6) }
                    // The value is 33 bits built from the first five of the six bytes read, with
                    // only the top bit of the fifth byte used. For example, bytes 0, 0, 0, 1, 0x80
                    // give (1 shl 1) or 1 = 3.
                    return (((masterIndexBuffer[0].toLong() and 255)) shl 25) or
                            (((masterIndexBuffer[1].toLong() and 255)) shl 17) or
                            (((masterIndexBuffer[2].toLong() and 255)) shl 9) or
                            (((masterIndexBuffer[3].toLong() and 255)) shl 1) or
                            (((masterIndexBuffer[4].toLong() and 255)) shr 7)
                }
            }
            return -9223372036854775807L
        }

        @JvmStatic
        fun checkNotNull(obj: Any?, argumentName: String) {
            // The message starts with the argument name, for example "id must not be null.".
            if (obj == null) throw NullPointerException("$argumentName must not be null.")
        }
    }
}
