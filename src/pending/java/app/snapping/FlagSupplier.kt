/*
 * Gathers unrelated helpers behind one class. Each instance is selected by its kind and serves
 * three roles at once: a flag value supplier, a sample source that always reports one ready
 * buffer, and a binder-to-interface factory. The companion's static helpers cover several areas:
 * packing int pairs into a Long, keeping one value or a MutableObjectSet per key in a
 * ConnectionStateFlow, and compact hash tables, where newArrayOfSize creates the table,
 * getUnsignedElement and setElement read and write it, and findSlot and mergeBits walk and unlink
 * its chains. Other helpers handle coroutine dispatch and exception delivery, WebView render
 * process access, text extraction and small parsers. The only shared mutable state is
 * errorReporter, which reportError reads.
 */
package app.snapping

import dramerex.AdFormat
import dramerex.AdLogger
import dramerex.BuildEnvironment
import dramerex.Checks
import dramerex.EnvironmentType
import dramerex.ErrorReporter
import dramerex.InterceptionHelper
import android.os.IBinder
import android.text.TextUtils
import android.view.inputmethod.ExtractedText
import android.webkit.WebView
import android.webkit.WebViewRenderProcess
import android.webkit.WebViewRenderProcessClient
import base.ObjectUtils
import app.fonts.BinderInterfaceFactory
import com.google.android.exoplayer2.decoder.DecoderInputBuffer
import com.google.android.gms.internal.measurement.zzags
import com.google.android.gms.internal.measurement.zzahh
import com.google.android.gms.internal.measurement.zzahi
import com.google.android.gms.internal.measurement.zzaht
import com.google.android.gms.internal.measurement.zzahu
import com.google.android.gms.internal.measurement.zzaic
import com.google.android.gms.measurement.internal.zzfy
import continuations.SuspendFrame
import coroutines.CoroutineContext
import diagnostics.ErrorCode
import diagnostics.ErrorTracker
import dispatch.DispatchChecks
import dispatch.HandlerRegistry
import dispatch.InterceptedContinuation
import engine.HashSmearing
import engine.LoopHolder
import engine.YieldMarker
import errors.Throwables
import app.callback.DragTracker
import hsdp.HsdpService
import hsdp.HsdpServiceProxy
import hsdp.HsdpServiceStub
import intrinsics.CoroutineSingletons
import io.netty.buffer.ByteBuf
import java.io.Serializable
import java.util.Locale
import app.ui.support.MeasurementSource
import kotlinx.coroutines.internal.DiagnosticCoroutineContextException
import kotlinx.coroutines.internal.ExceptionSuccessfullyProcessed
import layout.OffsetTable
import lazygrid.OffsetSource
import app.ignite.log.LogHelper
import media.FormatHolder
import org.json.JSONObject
import playback.SampleSource
import app.property.PropertyEntry
import requirements.InlineChecks
import kotlin.Unit
import scatter.ConnectionStateFlow
import scatter.MutableObjectSet
import scatter.ScatterTables
import app.menu.model.LogComponent
import text.StringUtils
import textinput.TextFieldState
import textrange.CastPlaybackTracker
import app.ads3.KeyedValue
import app.remote.ui.RenderNodeHelper
import app.remote.ui.RenderNodeScaleHelper

/**
 * kind is fixed at construction and only getFlagValue reads it; the companion creates the
 * instances for kinds 12 through 20.
 */
class FlagSupplier(@JvmField val kind: Int) : KeyedValue, SampleSource, BinderInterfaceFactory {

    /**
     * Ignores formatHolder and readFlags. Every call writes 4 into buffer.Oooo0OO and returns -4,
     * so each read yields the same outcome.
     */
    override fun readData(formatHolder: FormatHolder, buffer: DecoderInputBuffer, readFlags: Int): Int {
        buffer.Oooo0OO = 4
        return -4
    }

    /**
     * Always true, so a caller never waits on this source; together with maybeThrowError doing
     * nothing and skipData skipping 0, the source has no error or buffering states.
     */
    override fun isReady() = true

    override fun maybeThrowError() {}

    override fun skipData(positionUs: Long): Int = 0

    /**
     * Kinds 13 to 19 each pick one getter on a shared instance, and kind 19 narrows its result to
     * Int. Kind 12, kind 20 and any other value fall through to the zzahi or zzahu casts, so 12
     * takes its own path and 20 takes the else path.
     */
    override fun getFlagValue(): Any? {
        // The unused reads of zzfy.OooO00o_5 make sure that class is initialized first.
        return when (kind) {
            12 -> (zzahh.Oooo0OO.Oooo0O0.Oooo0O0 as zzahi).OooO0O0()
            13 -> {
                val list = zzfy.OooO00o_5
                zzags.Oooo0OO.get().OoooOO0()
            }
            14 -> {
                val list = zzfy.OooO00o_5
                zzags.Oooo0OO.get().o00o0O()
            }
            15 -> {
                val list = zzfy.OooO00o_5
                zzags.Oooo0OO.get().Oooo0oo()
            }
            16 -> {
                val list = zzfy.OooO00o_5
                zzaic.Oooo0OO.get().OooO0OO()
            }
            17 -> {
                val list = zzfy.OooO00o_5
                zzags.Oooo0OO.get().OooOO0O()
            }
            18 -> {
                val list = zzfy.OooO00o_5
                zzags.Oooo0OO.get().OooOOOo()
            }
            19 -> {
                val list = zzfy.OooO00o_5
                zzags.Oooo0OO.get().o00O0O().toInt()
            }
            else -> (zzaht.Oooo0OO.Oooo0O0.Oooo0O0 as zzahu).OooO00o()
        }
    }

    /**
     * Follows the usual AIDL lookup: a binder in the same process returns its local HsdpService as
     * is, while a remote binder is wrapped in a new HsdpServiceProxy under the same descriptor
     * string. A null binder gives null.
     */
    override fun asInterface(binder: IBinder?): Any? {
        // Unused read that initializes the stub class.
        val sentinel = HsdpServiceStub.sentinel
        if (binder == null) return null
        // The descriptor must equal the one the service registered, or queryLocalInterface finds
        // nothing and a proxy is built even in-process.
        val iface = binder.queryLocalInterface("com.google.android.play.core.hsdp.protocol.IHsdpService")
        return if (iface is HsdpService) iface else HsdpServiceProxy(binder, "com.google.android.play.core.hsdp.protocol.IHsdpService")
    }

    companion object {
        @JvmField
        var errorReporter: ErrorReporter? = null

        @JvmField
        val flagEnabled = FlagSupplier(12)
        @JvmField
        val flagNames = FlagSupplier(13)
        @JvmField
        val flagValues = FlagSupplier(14)
        @JvmField
        val flagKeys = FlagSupplier(15)
        @JvmField
        val flagIds = FlagSupplier(16)
        @JvmField
        val flagTimes = FlagSupplier(17)
        @JvmField
        val flagTags = FlagSupplier(18)
        @JvmField
        val flagCount = FlagSupplier(19)
        /**
         * Kind 20 has no case of its own in getFlagValue and resolves through the else branch.
         */
        @JvmField
        val flagLimit = FlagSupplier(20)

        @JvmStatic
        fun appendPlaceholders(count: Int, builder: java.lang.StringBuilder) {
            for (i in 0 until count) {
                builder.append("?")
                if (i < count - 1) {
                    builder.append(",")
                }
            }
        }

        @JvmStatic
        fun packRange(start: Int, end: Int): Long {
            if (start < 0 || end < 0) {
                InlineChecks.throwIllegalArgumentException("start and end cannot be negative. [start: $start, end: $end]")
            }
            // The mask on end keeps it from sign-extending into the start half; the check above
            // already limits both values to non-negative.
            val packed = (end.toLong() and 0xffffffffL) or (start.toLong() shl 32)
            // Unused read that initializes the range class.
            val marker = CastPlaybackTracker.marker
            return packed
        }

        @JvmStatic
        fun parseOneDt(data: String): PropertyEntry {
            if (TextUtils.isEmpty(data)) {
                LogHelper.warn("%s : empty one dt", "OneDTParser")
                return PropertyEntry("", -1L)
            }
            try {
                val obj = JSONObject(data).optJSONObject("data") ?: return PropertyEntry("", -1L)
                if ("onedtid".equals(obj.optString("propertyName", ""), ignoreCase = true)) {
                    return PropertyEntry(obj.optString("propertyValue", ""), obj.optLong("refreshTime", -1L))
                }
            } catch (e: Exception) {
                ErrorTracker.report(ErrorCode.ONE_DT_PARSE_ERROR, e)
                LogHelper.warn("%s : failed parse one dt", "OneDTParser")
            }
            return PropertyEntry("", -1L)
        }

        @JvmStatic
        fun parseAdFormat(name: String): AdFormat {
            // "app_open_ad" in any letter case maps to APP_OPEN. Every other name must match an
            // AdFormat constant exactly, or enumValueOf throws IllegalArgumentException.
            return if (name.lowercase(Locale.ROOT) == "app_open_ad") AdFormat.APP_OPEN else enumValueOf<AdFormat>(name)
        }

        @JvmStatic
        fun matchesKeyCode(code: Int, event: android.view.KeyEvent): Boolean {
            val keyCodeId = MeasurementSource.toKeyCodeId(event)
            // Only the high 32 bits of the packed key code id are compared, so the low half never
            // affects the match.
            return (keyCodeId shr 32).toInt() == code
        }

        @JvmStatic
        fun putScatterValue(map: ConnectionStateFlow<Any?, Any?>, key: Any?, newValue: Any?) {
            // A negative index means the key is absent and encodes the free slot as its bitwise
            // inverse, e.g. -6 stores at slot 5.
            val index = map.findInsertIndex(key)
            var value = if (index < 0) null else map.values[index]
            if (value != null) {
                if (value is MutableObjectSet<*>) {
                    @Suppress("UNCHECKED_CAST")
                    (value as MutableObjectSet<Any?>).add(newValue)
                } else if (value !== newValue) {
                    val multi = MutableObjectSet<Any?>(null)
                    multi.add(value)
                    multi.add(newValue)
                    value = multi
                }
            } else {
                value = newValue
            }
            if (index < 0) {
                val storeIndex = index.inv()
                map.keys[storeIndex] = key
                map.values[storeIndex] = value
            } else {
                map.values[index] = value
            }
        }

        @JvmStatic
        fun toCharChecked(value: Long): Char {
            val c = value.toInt().toChar()
            Checks.checkArgument(value, c.code.toLong() == value, "Out of range: %s")
            return c
        }

        @JvmStatic
        fun clampRange(size: Int, range: Long): Long {
            // Unused read that initializes the range class.
            val marker = CastPlaybackTracker.marker
            var start = (range shr 32).toInt()
            if (start < 0) start = 0
            if (start > size) start = size

            var end = (range and 4294967295L).toInt()
            if (end < 0) end = 0
            if (end > size) end = size

            if (start == (range shr 32).toInt() && end == (range and 4294967295L).toInt()) return range
            return packRange(start, end)
        }

        @JvmStatic
        fun newScatterMap(): ConnectionStateFlow<Any?, Any?> {
            // Unused read that initializes the shared tables.
            val emptyGroup = ScatterTables.emptyGroup
            return ConnectionStateFlow()
        }

        @JvmStatic
        fun newArrayOfSize(size: Int): Any {
            if (size >= 2 && size <= 1073741824 && Integer.highestOneBit(size) == size) {
                return if (size <= 256) ByteArray(size) else if (size <= 65536) ShortArray(size) else IntArray(size)
            }
            throw IllegalArgumentException(LogComponent.concatWithInt(size, "must be power of 2 between 2^1 and 2^30: "))
        }

        @JvmStatic
        fun toLongArray(value: Serializable): LongArray? {
            return when (value) {
                is IntArray -> LongArray(value.size) { i -> value[i].toLong() }
                is LongArray -> value
                else -> null
            }
        }

        @JvmStatic
        fun newStringBuilder(): java.lang.StringBuilder {
            return java.lang.StringBuilder()
        }

        @JvmStatic
        fun getOrientedOffset(offset: OffsetSource, direction: DragTracker): Int {
            return if (direction == DragTracker.Vertical) {
                (offset.packedOffset() and 0xFFFFFFFFL).toInt()
            } else {
                (offset.packedOffset() shr 32).toInt()
            }
        }

        @JvmStatic
        fun removeMapping(map: ConnectionStateFlow<Any?, Any?>, key: Any?, value: Any?): Boolean {
            val existing = map.get(key) ?: return false
            if (existing is MutableObjectSet<*>) {
                @Suppress("UNCHECKED_CAST")
                val set = existing as MutableObjectSet<Any?>
                val removed = set.remove(value)
                if (removed && set.isEmpty()) {
                    map.remove(key)
                }
                return removed
            }
            if (existing == value) {
                map.remove(key)
                return true
            }
            return false
        }

        @JvmStatic
        fun removeFromScatter(map: ConnectionStateFlow<Any?, Any?>, removeValue: Any?) {
            val map2 = map
            val control = map2.metadata
            val lastRawSlotOfGroup = control.size - 2
            if (lastRawSlotOfGroup >= 0) {
                var group = 0
                while (true) {
                    val slot = control[group]
                    // Skips groups in which every slot is empty or deleted.
                    if (((slot.inv() shl 7) and slot and -9187201950435737472L) != -9187201950435737472L) {
                        var tooSmallCapacity = slot
                        // Evaluates to 0 for groups before the last and to 1 for the last group,
                        // so count is 8 everywhere except 7 on the last group, where the scan then
                        // stops.
                        val lowMask = (group - lastRawSlotOfGroup).inv() ushr 31
                        val count = 8 - lowMask
                        for (slotBase in 0 until count) {
                            // A control byte below 128 has its high bit clear, which marks a full
                            // slot; only those slots hold a key and value.
                            if ((tooSmallCapacity and 255L) < 128L) {
                                val slot2 = (group shl 3) + slotBase
                                val key = map2.keys[slot2]
                                val value = map2.values[slot2]
                                val match = if (value is MutableObjectSet<*>) {
                                    @Suppress("UNCHECKED_CAST")
                                    val set = value as MutableObjectSet<Any?>
                                    set.remove(removeValue)
                                    set.isEmpty()
                                } else {
                                    value === removeValue
                                }
                                if (match) {
                                    map2.removeValueAt(slot2)
                                }
                            }
                            // Shifting by 8 moves the next slot's control byte into the low byte
                            // for the test above.
                            tooSmallCapacity = tooSmallCapacity shr 8
                        }
                        if (count != 8) break
                    }
                    if (group == lastRawSlotOfGroup) break
                    group++
                }
            }
        }

        @JvmStatic
        fun findOffsetIndex(array: OffsetTable, offset: Int): Int {
            val key = offset + 1
            val size = array.items.size
            val offsets = array.offsets
            var low = 0
            var high = size - 1
            var result = 0
            while (true) {
                if (low <= high) {
                    val mid = (low + high) ushr 1
                    val midVal = offsets[mid]
                    if (midVal < key) {
                        low = mid + 1
                    } else if (midVal <= key) {
                        result = mid
                        break
                    } else {
                        high = mid - 1
                    }
                } else {
                    result = -low - 1
                    break
                }
            }
            return if (result >= 0) result else result.inv()
        }

        @JvmStatic
        fun releaseWebView(webView: WebView) {
            RenderNodeHelper.clearRenderProcessClient(webView)
        }

        @JvmStatic
        fun getRenderProcessClient(webView: WebView): WebViewRenderProcessClient? {
            return webView.webViewRenderProcessClient
        }

        @JvmStatic
        fun getRenderProcess(webView: WebView): WebViewRenderProcess? {
            return webView.webViewRenderProcess
        }

        @JvmStatic
        fun startsWith(data: ByteArray, prefix: ByteArray?): Boolean {
            if (prefix == null || data.size < prefix.size) return false
            for (i in prefix.indices) {
                if (data[i] != prefix[i]) return false
            }
            return true
        }

        @JvmStatic
        fun runCoroutineUndispatched(block: SuspendFrame): Any? {
            val context = block.context
            androidx.lifecycle.Ooooo00_2.OooO0o(context)
            val submission = InterceptionHelper.intercepted(block) as? InterceptedContinuation
            val result: Any?
            if (submission == null) {
                result = Unit.instance
            } else {
                val dispatcher = submission.dispatcher
                if (DispatchChecks.isDispatchNeeded(dispatcher, context)) {
                    submission.state = Unit.instance
                    submission.resumeMode = 1
                    dispatcher.dispatchYield(context, submission)
                    result = CoroutineSingletons.COROUTINE_SUSPENDED
                } else {
                    // The marker rides in the merged context, so dispatchYield can record through
                    // it whether the dispatcher was unconfined. If it was not set, the block is
                    // taken as dispatched and the call suspends.
                    val undispatchedCompletion = YieldMarker()
                    val mergedContext = context.plus(undispatchedCompletion)
                    val unit = Unit.instance
                    submission.state = unit
                    submission.resumeMode = 1
                    dispatcher.dispatchYield(mergedContext, submission)
                    if (undispatchedCompletion.dispatcherWasUnconfined) {
                        val eventLoop = LoopHolder.current()
                        val queue = eventLoop.unconfinedQueue
                        // An absent or empty unconfined queue returns Unit without running
                        // anything here.
                        if (queue != null && !queue.isEmpty()) {
                            // When useCount is at least 4294967296, the submission is queued on
                            // the event loop rather than run inline, and the call suspends.
                            if (eventLoop.useCount >= 4294967296L) {
                                submission.state = unit
                                submission.resumeMode = 1
                                eventLoop.dispatchUnconfined(submission)
                                result = CoroutineSingletons.COROUTINE_SUSPENDED
                            } else {
                                // The count is raised before the submission runs inline and the
                                // queue drains, and lowered afterward. If handleFatalException
                                // itself throws, the count is lowered before rethrowing so the
                                // loop's count stays balanced.
                                eventLoop.incrementUseCount(true)
                                try {
                                    submission.run()
                                    while (eventLoop.processUnconfinedEvent()) {
                                    }
                                } catch (e: Throwable) {
                                    try {
                                        submission.handleFatalException(e)
                                    } catch (e1: Throwable) {
                                        eventLoop.decrementUseCount(true)
                                        throw e1
                                    }
                                }
                                eventLoop.decrementUseCount(true)
                                result = Unit.instance
                            }
                        } else {
                            result = Unit.instance
                        }
                    } else {
                        result = CoroutineSingletons.COROUTINE_SUSPENDED
                    }
                }
            }
            if (result === CoroutineSingletons.COROUTINE_SUSPENDED) {
                return result
            }
            return Unit.instance
        }

        @JvmStatic
        fun readShortPrefixedBytes(buf: ByteBuf): ByteArray? {
            if (buf.readableBytes() < 2) return null
            // The length is read as a 2-byte unsigned value (0 to 65535). When fewer bytes follow
            // it, null is returned, and those two length bytes stay consumed.
            val length = buf.readUnsignedShort()
            if (buf.readableBytes() < length) return null
            val bytes = ByteArray(length)
            buf.readBytes(bytes)
            return bytes
        }

        @JvmStatic
        fun cronetApiLevel(): Int {
            val version = org.chromium.net.ApiVersion.getCronetVersion()
            val major = version.split("\\.".toRegex())[0].toInt()
            return if (major < 59) org.chromium.net.ApiVersion.getApiLevel() else org.chromium.net.ApiVersion.getMaximumAvailableApiLevel()
        }

        @JvmStatic
        fun handleCoroutineException(context: CoroutineContext, exception: Throwable) {
            val iterator = HandlerRegistry.handlers.iterator()
            while (iterator.hasNext()) {
                val handler = iterator.next()
                try {
                    handler.handleException(context, exception)
                    continue
                } catch (e: ExceptionSuccessfullyProcessed) {
                    return
                } catch (e: Throwable) {
                    val wrapped = if (exception === e) exception else RuntimeException("Exception while trying to handle coroutine exception", e).also {
                        Throwables.addSuppressed(it, exception)
                    }
                    val thread = Thread.currentThread()
                    thread.uncaughtExceptionHandler.uncaughtException(thread, wrapped)
                }
            }
            try {
                Throwables.addSuppressed(exception, DiagnosticCoroutineContextException(context))
            } catch (ignored: Throwable) {
            }
            val thread2 = Thread.currentThread()
            thread2.uncaughtExceptionHandler.uncaughtException(thread2, exception)
        }

        @JvmStatic
        fun findSlot(key: Any?, value: Any?, mask: Int, control: Any?, entries: IntArray, keys: Array<Any?>, values: Array<Any?>?): Int {
            val hash = HashSmearing.smearedHash(key)
            val index = hash and mask
            var slot = getUnsignedElement(index, control)
            if (slot != 0) {
                val hashPrefix = hash and mask.inv()
                var matchBefore = -1
                while (true) {
                    val rawIndex = slot - 1
                    val entry = entries[rawIndex]
                    if ((entry and mask.inv()) == hashPrefix &&
                        ObjectUtils.equal(key, keys[rawIndex]) &&
                        (values == null || ObjectUtils.equal(value, values[rawIndex]))
                    ) {
                        val next = entry and mask
                        if (matchBefore == -1) {
                            setElement(index, next, control)
                        } else {
                            entries[matchBefore] = mergeBits(entries[matchBefore], next, mask)
                        }
                        return rawIndex
                    }
                    val next = entry and mask
                    if (next == 0) return -1
                    matchBefore = rawIndex
                    slot = next
                }
            }
            return -1
        }

        @JvmStatic
        fun tableSizeFor(capacity: Int): Int {
            val cap = maxOf(capacity + 1, 2)
            val highest = Integer.highestOneBit(cap)
            val next = if (cap > highest) {
                val doubled = highest shl 1
                if (doubled <= 0) 0x40000000 else doubled
            } else {
                highest
            }
            return maxOf(4, next)
        }

        @JvmStatic
        fun setElement(slot: Int, value: Int, table: Any?) {
            when (table) {
                is ByteArray -> table[slot] = value.toByte()
                is ShortArray -> table[slot] = value.toShort()
                else -> (table as IntArray)[slot] = value
            }
        }

        @JvmStatic
        fun getUnsignedElement(slot: Int, table: Any?): Int {
            return when (table) {
                is ByteArray -> table[slot].toInt() and 255
                is ShortArray -> table[slot].toInt() and 65535
                else -> (table as IntArray)[slot]
            }
        }

        @JvmStatic
        fun computeCapacityBytes(capacity: Int): Int {
            val multiplier = if (capacity < 32) 4 else 2
            return (capacity + 1) * multiplier
        }

        @JvmStatic
        fun mergeBits(value: Int, newBits: Int, mask: Int): Int {
            return (value and mask.inv()) or (newBits and mask)
        }

        @JvmStatic
        fun setWebViewClientExecutor(webView: WebView, executor: java.util.concurrent.Executor) {
            RenderNodeScaleHelper.setWebViewRenderProcessClientExecutor(webView, executor)
        }

        @JvmStatic
        fun toExtractedText(model: TextFieldState): ExtractedText {
            val extracted = ExtractedText()
            val text = model.content.text
            extracted.text = text
            extracted.startOffset = 0
            extracted.partialEndOffset = text.length
            extracted.partialStartOffset = -1
            val selection = model.selection
            extracted.selectionStart = CastPlaybackTracker.startOf(selection)
            extracted.selectionEnd = CastPlaybackTracker.endOf(selection)
            // Flag 1 is ExtractedText.FLAG_SINGLE_LINE and is set only when the text contains no
            // newline.
            extracted.flags = if (!StringUtils.containsChar(text, '\n')) 1 else 0
            return extracted
        }

        @JvmStatic
        fun reportError(message: String) {
            AdLogger.logError(message, null)
            val throwable = IllegalStateException(message)
            throwable.printStackTrace()
            val mode = BuildEnvironment.environment
            if (mode == EnvironmentType.DEVELOPMENT || mode == EnvironmentType.INTEGRATION_TEST) {
                throw throwable
            }
            if (mode == EnvironmentType.PRODUCTION) {
                errorReporter?.report(message, throwable)
            }
        }
    }
}
