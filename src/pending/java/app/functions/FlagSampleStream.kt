/*
 * One class plays two roles: each instance answers getFlagValue by choosing a measurement getter
 * from its kind, and as a SampleSource and SampleReader it behaves as an always-ready stream that
 * ends on every read. The eight prebuilt instances cover kinds 17 through 24, so the kind given to
 * the constructor is the only thing that sets their behaviour. The companion holds independent
 * static helpers: byte-range and text-line scanning, WebView Safe Browsing wrappers, coroutine
 * exception dispatch to registered handlers, MediaFormat setup, SQLite index parsing, reflection
 * type erasure and Float animation snapshots. Apart from the three nullable holder fields, the
 * companion keeps no state shared between these helpers.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.functions

import android.content.Context
import android.database.Cursor
import android.media.MediaFormat
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebView
import androidx.compose.material3.MinimumInteractiveModifier
import dramerex.OoooOoo_2
import app.util2.AppHelpers
import builders.ListBuilders
import kotlin.jvm.functions.Function1
import collection.CollectionUtils3
import com.google.android.exoplayer2.decoder.DecoderInputBuffer
import com.google.android.gms.internal.measurement.zzags
import com.google.android.gms.internal.measurement.zzaic
import com.google.android.gms.internal.measurement.zzaif
import com.google.android.gms.internal.measurement.zzajd
import com.google.android.gms.internal.measurement.zzaje
import com.google.android.gms.measurement.internal.zzfy
import com.hivemq.client.mqtt.exceptions.MqttClientStateException
import coroutine.ExecutionContext
import database.SqlDatabase
import flags.FlagValueSource
import focus.FocusNode
import formats.FormatSlot
import handling.HandlerRegistry
import holders.StateHolder
import holders.StateSlot
import java.io.Serializable
import java.lang.reflect.GenericArrayType
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.nio.ByteBuffer
import java.util.TreeMap
import kotlinx.coroutines.internal.DiagnosticCoroutineContextException
import kotlinx.coroutines.internal.ExceptionSuccessfullyProcessed
import listeners.SharedListener
import media.SampleSource
import nodes.NodeOwners
import playback.SampleReader
import schema.TableSchema
import state.ValueHolder

class FlagSampleStream(
    @JvmField val kind: Int
) : FlagValueSource, SampleSource, SampleReader {

    companion object {
        /**
         * stateHolder, stateSlot and sharedListener start null and are not assigned in this class.
         */
        @JvmField
        var stateHolder: StateHolder? = null

        @JvmField
        var stateSlot: StateSlot? = null

        @JvmField
        var sharedListener: SharedListener? = null

        // Flag getters mapped to Google's internal zzaif.Oooo0.get().OooO0OO() etc
        @JvmField
        val typeInt17 = FlagSampleStream(17)
        @JvmField
        val typeInt18 = FlagSampleStream(18)
        @JvmField
        val typeInt19 = FlagSampleStream(19)
        @JvmField
        val typeInt20 = FlagSampleStream(20)
        @JvmField
        val typeInt21 = FlagSampleStream(21)
        @JvmField
        val typeInt22 = FlagSampleStream(22)
        @JvmField
        val typeInt23 = FlagSampleStream(23)
        /**
         * Kind 24 has no branch of its own in getFlagValue and takes the else arm.
         */
        @JvmField
        val typeInt24 = FlagSampleStream(24)

        @JvmStatic
        fun getSafeBrowsingPolicyUrl(): Uri = WebView.getSafeBrowsingPrivacyPolicyUrl()

        // Compares thisArray[thisStart, thisEnd) with otherArray[otherStart, otherEnd)
        @JvmStatic
        fun regionMatches(
            thisArray: ByteArray, thisStart: Int, thisEnd: Int, otherArray: ByteArray, otherStart: Int, otherEnd: Int
        ): Boolean {
            // Ranges of unequal length fail before any byte is read, and the same array at the
            // same start is equal without a loop. Indexes are not bounds-checked, so a range past
            // either array throws ArrayIndexOutOfBoundsException.
            if (thisEnd - thisStart != otherEnd - otherStart) return false
            if (thisArray === otherArray && thisStart == otherStart) return true
            var i = thisStart
            var j = otherStart
            while (i < thisEnd) {
                if (thisArray[i] != otherArray[j]) return false
                i++
                j++
            }
            return true
        }

        @JvmStatic
        fun startsWith(
            thisBytes: ByteArray, prefix: ByteArray?
        ): Boolean {
            // A null prefix or one longer than thisBytes gives false, and an empty prefix gives
            // true because the loop never runs.
            if (prefix == null || thisBytes.size < prefix.size) return false
            var i = 0
            while (i < prefix.size) {
                if (thisBytes[i] != prefix[i]) return false
                i++
            }
            return true
        }

        @JvmStatic
        fun requestFocus(node: FocusNode) {
            // Focus is requested through the focusOwner of the owner that NodeOwners.requireOwner
            // returns for the node.
            NodeOwners.requireOwner(node).focusOwner.requestFocus(node)
        }

        // Maps a zero-based code to its value, defaulting to 1
        @JvmStatic
        fun findByCode(code: Int): Int {
            // Code 0 gives 1 and code 5 gives 6; any other code, negative or 6 and above, falls
            // through to 1.
            val values = intArrayOf(1, 2, 3, 4, 5, 6)
            for (value in values) {
                if (value == 0) throw NullPointerException()
                if (value - 1 == code) return value
            }
            return 1
        }

        // Lowercases the first char unless the string starts with two capitals
        @JvmStatic
        fun decapitalize(str: String): String {
            if (str.isEmpty()) return str
            val chars = str.toCharArray()
            val first = chars[0]
            // "Name" becomes "name" and a single "A" becomes "a", but "URL" stays as it is because
            // its first two chars are upper case.
            if (chars.size < 2 || !Character.isUpperCase(first) || !Character.isUpperCase(chars[1])) {
                chars[0] = Character.toLowerCase(first)
            }
            return String(chars)
        }

        @JvmStatic
        fun handleCoroutineException(context: ExecutionContext, exception: Throwable) {
            // Handlers run in registry order. ExceptionSuccessfullyProcessed from any of them ends
            // all handling at once, while any other throwable is reported to the current thread's
            // uncaught handler and the next handler still runs.
            for (handler in HandlerRegistry.handlers) {
                try {
                    handler.handleException(context, exception)
                } catch (e: ExceptionSuccessfullyProcessed) {
                    return
                } catch (t: Throwable) {
                    // If a handler rethrows the same exception it is reported unwrapped, since
                    // adding an exception as suppressed to itself throws IllegalArgumentException.
                    val last = if (exception == t) exception else {
                        val runtime = RuntimeException("Exception while trying to handle coroutine exception", t)
                        AppHelpers.addSuppressed(runtime, exception)
                        runtime
                    }
                    val thread = Thread.currentThread()
                    thread.uncaughtExceptionHandler.uncaughtException(thread, last)
                    continue
                }
            }
            try {
                // A failure while attaching the coroutine context as a suppressed diagnostic is
                // swallowed, so the original exception still reaches the uncaught handler below.
                AppHelpers.addSuppressed(exception, DiagnosticCoroutineContextException(context))
            } catch (ignored: Throwable) {
                // ignore
            }
            val thread = Thread.currentThread()
            thread.uncaughtExceptionHandler.uncaughtException(thread, exception)
        }

        // -1 means the value is not set
        @JvmStatic
        fun setIntegerIfSet(format: MediaFormat, name: String, value: Int) {
            // Any other value, including 0 and other negatives, is written.
            if (value != -1) {
                format.setInteger(name, value)
            }
        }

        @JvmStatic
        fun setCsdBuffers(format: MediaFormat, buffers: List<ByteArray?>) {
            for (i in buffers.indices) {
                // Each buffer is stored under a key built from its position and "csd-".
                // ByteBuffer.wrap shares the array rather than copying it, and a null entry throws
                // at the !! operator.
                format.setByteBuffer(OoooOoo_2.OooO0o0(i, "csd-"), ByteBuffer.wrap(buffers[i]!!))
            }
        }

        @JvmStatic
        fun readIndexInfo(db: SqlDatabase, tableName: String, unique: Boolean): TableSchema.IndexInfo? {
            // The cursor is closed by use on every path, including the early null returns when a
            // column is missing.
            return db.query("PRAGMA index_xinfo(`$tableName`)").use { cursor: Cursor ->
                val seqnoIndex = cursor.getColumnIndex("seqno")
                val cidIndex = cursor.getColumnIndex("cid")
                val nameIndex = cursor.getColumnIndex("name")
                val descIndex = cursor.getColumnIndex("desc")

                if (seqnoIndex == -1) return@use null
                if (cidIndex == -1) return@use null
                if (nameIndex == -1) return@use null
                if (descIndex == -1) return@use null

                val columnsMap = TreeMap<Int, String>()
                val ordersMap = TreeMap<Int, String>()

                while (cursor.moveToNext()) {
                    val cid = cursor.getInt(cidIndex)
                    // SQLite reports a negative cid for the rowid and for expression columns, so
                    // those rows add nothing to the lists.
                    if (cid < 0) continue

                    val seqno = cursor.getInt(seqnoIndex)
                    val columnName = cursor.getString(nameIndex)
                    val desc = cursor.getInt(descIndex)

                    val order = if (desc > 0) "DESC" else "ASC"
                    // Keying both TreeMaps by seqno puts columns and their ASC or DESC orders in
                    // index position order, whatever order the rows arrive in. With no matching
                    // rows, both lists are empty.
                    columnsMap[seqno] = columnName
                    ordersMap[seqno] = order
                }

                val columns = CollectionUtils3.toList(columnsMap.values)
                val orders = CollectionUtils3.toList(ordersMap.values)

                // The IndexInfo is named with the name that was passed in and queried, and it
                // carries the caller's unique flag.
                TableSchema.IndexInfo(tableName, columns, orders, unique)
            }
        }

        @JvmStatic
        fun createNotConnectedException(): MqttClientStateException {
            // The exception has a fixed message and a null second argument.
            return MqttClientStateException("MQTT client is not connected.", null)
        }

        @JvmStatic
        fun startSafeBrowsing(context: Context, callback: ValueCallback<Boolean>?) {
            WebView.startSafeBrowsing(context, callback)
        }

        @JvmStatic
        fun setSafeBrowsingAllowlist(allowlist: ArrayList<String>, callback: ValueCallback<Boolean>?) {
            WebView.setSafeBrowsingWhitelist(allowlist, callback)
        }

        @JvmStatic
        fun getRawClass(type: Type): Class<*>? {
            // Only Class and GenericArrayType are tested, so a parameterized type, type variable
            // or wildcard all erase to Object. For example, List<String>[] has a parameterized
            // component that maps to Object, so the result is Object[].
            if (type is Class<*>) return type
            if (type is GenericArrayType) {
                val component = getRawClass(type.genericComponentType)
                if (component != null) {
                    // A zero-length array of the erased component is created only to obtain its
                    // array class.
                    return java.lang.reflect.Array.newInstance(component, 0).javaClass
                }
                return null
            }
            return Any::class.java
        }

        @JvmStatic
        fun getRawTypeArguments(type: ParameterizedType): Array<Class<*>?> {
            // Each type argument is erased on its own, so Map<String, List<Int>> gives [String,
            // Object].
            val actualTypeArguments = type.actualTypeArguments
            val arr = arrayOfNulls<Class<*>>(actualTypeArguments.size)
            for (i in actualTypeArguments.indices) {
                arr[i] = getRawClass(actualTypeArguments[i])
            }
            return arr
        }

        // Index of the next '\n' at or after startIndex, or the length if none
        @JvmStatic
        fun indexOfNewline(buffer: CharSequence, startIndex: Int): Int {
            // For "ab\ncd", start 0 gives 2 and start 3 gives 5, the length, since no newline
            // follows.
            var pos = startIndex
            val len = buffer.length
            while (pos < len) {
                if (buffer[pos] == '\n') return pos
                pos++
            }
            return buffer.length
        }

        // Start of the line containing startIndex
        @JvmStatic
        fun lastNewlineBefore(buffer: CharSequence, startIndex: Int): Int {
            // The check looks at pos - 1, so a newline exactly at startIndex is not counted. For
            // "ab\ncd", start 4 gives 3, while start 2, the newline itself, gives 0.
            var pos = startIndex
            while (pos > 0) {
                if (buffer[pos - 1] == '\n') return pos
                pos--
            }
            return 0
        }

        @JvmStatic
        fun readSequenceEntries(cursor: Cursor): List<TableSchema.ForeignKeyMapping> {
            // Reading starts from the cursor's current position via moveToNext, and the cursor is
            // left open for the caller.
            val primaryKeyIndex = cursor.getColumnIndex("id")
            val seqIndex = cursor.getColumnIndex("seq")
            val fromIndex = cursor.getColumnIndex("from")
            val toIndex = cursor.getColumnIndex("to")
            val entries = ListBuilders.newListBuilder<TableSchema.ForeignKeyMapping>()
            while (cursor.moveToNext()) {
                val primaryKey = cursor.getInt(primaryKeyIndex)
                val seq = cursor.getInt(seqIndex)
                val from = cursor.getString(fromIndex)
                val to = cursor.getString(toIndex)
                entries.add(TableSchema.ForeignKeyMapping(primaryKey, seq, from, to))
            }
            // The cursor order is discarded: the built list is returned through
            // CollectionUtils3.sorted.
            return CollectionUtils3.sorted(ListBuilders.build(entries))
        }

        // Bit 2 of mask starts with zero velocity
        @JvmStatic
        fun createInitial(mask: Int, value: Float, velocity: Float): AnimationSnapshot<Float, SingleValueVector> {
            // Both time fields start at Long.MIN_VALUE and running starts false, the same fields
            // that copy carries forward.
            val initialVelocity = if ((mask and 2) != 0) 0.0f else velocity
            return AnimationSnapshot(
                Converters.FLOAT, value, SingleValueVector(initialVelocity), Long.MIN_VALUE, Long.MIN_VALUE, false
            )
        }

        @JvmStatic
        fun toLongArray(value: Serializable?): LongArray? {
            // An IntArray is widened into a new LongArray, so [1, -2] becomes [1L, -2L]. A
            // LongArray is returned as the same instance, and anything else, including null, gives
            // null.
            if (value is IntArray) {
                val longs = LongArray(value.size)
                for (i in value.indices) {
                    longs[i] = value[i].toLong()
                }
                return longs
            }
            if (value is LongArray) {
                return value
            }
            return null
        }

        @JvmStatic
        fun createAndInitialize(factory: ItemFactory, argument: Any?): FactoryItem {
            // create must hold a Function1 whose result is a FactoryItem, otherwise the casts
            // throw ClassCastException. initialize runs before the item is returned.
            val item = (factory.create as Function1).invoke(argument) as FactoryItem
            item.initialize()
            return item
        }

        // Bits 1 and 2 of mask keep the current value and velocity
        @JvmStatic
        fun copy(
            state: AnimationSnapshot<Float, SingleValueVector>, value: Float, velocity: Float, mask: Int
        ): AnimationSnapshot<Float, SingleValueVector> {
            // Mask 3 keeps both the stored value and velocity, and mask 0 takes both arguments.
            // The converter, frame time, finish time and running flag always come from the given
            // state.
            val newValue = if ((mask and 1) != 0) ((state.valueState as ValueHolder<*>).value as Number).toFloat() else value
            val newVelocity = if ((mask and 2) != 0) (state.velocity as SingleValueVector).value else velocity
            val lastFrameTime = state.lastFrameTime
            val finishedTime = state.finishedTime
            val running = state.running
            return AnimationSnapshot(state.converter, newValue, SingleValueVector(newVelocity), lastFrameTime, finishedTime, running)
        }

        /**
         * Computes the Euclidean distance in double precision and narrows it to Float, so (0, 0)
         * to (3, 4) gives 5.0.
         */
        @JvmStatic
        fun distance(x1: Float, y1: Float, x2: Float, y2: Float): Float =
            Math.hypot((x2 - x1).toDouble(), (y2 - y1).toDouble()).toFloat()

        /**
         * The hash ignores any equals or hashCode override on the modifier and depends only on the
         * object's identity.
         */
        @JvmStatic
        fun identityHash(modifier: MinimumInteractiveModifier): Int = System.identityHashCode(modifier)
    }

    override fun getFlagValue(): Any? {
        // Reading zzfy makes sure its static state is initialized
        zzfy.OooO00o_5
        // Kinds 17, 21 and 22 convert their getter's result with toInt, and 23 reads a nested
        // field cast to zzaje. Any kind outside 17 to 23, including 24, uses zzaif.
        return when (kind) {
            17 -> zzags.Oooo0.get().Ooooooo().toInt()
            18 -> zzags.Oooo0.get().Oooooo0()
            19 -> zzags.Oooo0.get().OooOOo()
            20 -> zzaic.Oooo0.get().OooO00o()
            21 -> zzags.Oooo0.get().Oooo0O0().toInt()
            22 -> zzags.Oooo0.get().OooooOo().toInt()
            23 -> (zzajd.Oooo0.Oooo00o.Oooo00o as zzaje).OooO00o()
            else -> zzaif.Oooo0.get().OooO0OO()
        }
    }

    // Always reports the end of the stream
    override fun readData(formatHolder: FormatSlot, buffer: DecoderInputBuffer, readFlags: Int): Int {
        // formatHolder and readFlags are never read and no data is written. Every call overwrites
        // the buffer's flags with 4 and returns -4.
        buffer.flags = 4
        return -4
    }

    /**
     * Always reporting ready means a caller never waits before calling readData.
     */
    override fun isReady(): Boolean = true

    override fun maybeThrowError() {}

    /**
     * No data is skipped, whatever positionUs is.
     */
    override fun skipData(positionUs: Long): Int = 0
}
