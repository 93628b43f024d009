/*
 * Groups a selectable value provider with unrelated static helpers for key events, index math,
 * byte and UTF-8 handling, lifecycle scopes, WebView access, ad request setup and text formatting.
 * An AppHelpers instance carries a code v, and OooO00o() uses it to choose which measurement flag
 * or config source is read. The companion keeps one prebuilt instance for each code from 18 to 26.
 * The only state the static helpers share is the AtomicReference in a lifecycle's holder, which
 * lifecycleScope fills at most once per lifecycle. Every other helper is stateless and can be
 * called in any order.
 */
package app.util2

import android.graphics.Color
import android.text.TextUtils
import android.view.KeyEvent
import android.webkit.WebView
import android.webkit.WebViewRenderProcess
import android.webkit.WebViewRenderProcessClient
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OooOOO0_2
import androidx.lifecycle.OooOOO_2
import app.cast.dispatch.Orientation
import app.crypto.ComposableRenderer
import app.functions2.ChainLink
import app.functions2.CombinedChainLink
import com.bytedance.sdk.openadsdk.api.PAGRequest
import com.google.android.gms.ads.mediation.MediationAdConfiguration
import com.google.android.gms.internal.gtm.o0000Ooo_2
import com.google.android.gms.internal.measurement.zzags
import com.google.android.gms.internal.measurement.zzahq
import com.google.android.gms.internal.measurement.zzahr
import com.google.android.gms.internal.measurement.zzaht
import com.google.android.gms.internal.measurement.zzahu
import com.google.android.gms.internal.measurement.zzaix
import com.google.android.gms.internal.measurement.zzaiy
import com.google.android.gms.measurement.internal.zzfy
import com.google.android.gms.stats.zzd
import com.google.crypto.tink.shaded.protobuf.OooO_2
import contexts.ScopeContext
import coroutines.DispatcherRegistry
import coroutines.Launcher
import dispatchers.MainDispatcherHolder
import formatting.FormatSettings
import geometry.PackedSize
import java.io.PrintWriter
import java.io.StringWriter
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicReference
import jobs.Jobs
import node.ChainNode
import platform.PlatformSupport
import provider.Provider2
import segments.SegmentedData
import source.SourceHandle
import webview.WebViewSupport

class AppHelpers(val v: Int) : zzd, Provider2 {

    /**
     * The SourceHandle is ignored and v is fixed at 15, which sends OooO00o() to its else branch.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(handle: SourceHandle) : this(15)

    /**
     * Each call looks up the source again and returns a fresh result. With 18 it casts through
     * zzahq to zzahr. With 19 to 24 it first reads zzfy.OooO00o_5 and then queries
     * zzags.Oooo0.get(), narrowing 21 and 22 to Int. With 25 it casts through zzaix. Every other
     * code, including 15 and 26, takes the zzaht branch.
     */
    override fun OooO00o(): Any? {
        when (v) {
            18 -> {
                val z = (zzahq.Oooo0.Oooo00o.Oooo00o as zzahr).OooO00o()
                return z
            }
            19 -> {
                zzfy.OooO00o_5
                return zzags.Oooo0.get().OooOo0()
            }
            20 -> {
                zzfy.OooO00o_5
                return zzags.Oooo0.get().OoooOo0()
            }
            21 -> {
                zzfy.OooO00o_5
                return zzags.Oooo0.get().o00oO0o().toInt()
            }
            22 -> {
                zzfy.OooO00o_5
                return zzags.Oooo0.get().OooOo0o().toInt()
            }
            23 -> {
                zzfy.OooO00o_5
                return zzags.Oooo0.get().OooOooO()
            }
            24 -> {
                zzfy.OooO00o_5
                return zzags.Oooo0.get().OooOO0o()
            }
            25 -> {
                zzfy.OooO00o_5
                return (zzaix.Oooo0.Oooo00o.Oooo00o as zzaiy).OooO00o()
            }
            else -> {
                val z = (zzaht.Oooo0.Oooo00o.Oooo00o as zzahu).OooO0O0()
                return z
            }
        }
    }

    /**
     * Each field wraps a fixed code: booleanFlagA uses 18 and each configValueN uses N, so callers
     * share these instances instead of building new ones.
     */
    companion object {
        @JvmField
        val booleanFlagA = AppHelpers(18)

        @JvmField
        val configValue19 = AppHelpers(19)

        @JvmField
        val configValue20 = AppHelpers(20)

        @JvmField
        val configValue21 = AppHelpers(21)

        @JvmField
        val configValue22 = AppHelpers(22)

        @JvmField
        val configValue23 = AppHelpers(23)

        @JvmField
        val configValue24 = AppHelpers(24)

        @JvmField
        val configValue25 = AppHelpers(25)

        @JvmField
        val configValue26 = AppHelpers(26)

        @JvmStatic
        fun appName(v: KeyEvent): Long {
            // Returns the packed Long from ComposableRenderer.fromKeyCode, and hasKey compares its
            // high 32 bits.
            return ComposableRenderer.fromKeyCode(v.keyCode)
        }

        @JvmStatic
        fun combine(link: ChainLink, node: ChainNode): CombinedChainLink {
            return CombinedChainLink(link, node)
        }

        /** Packs the three flags into the low three bits. */
        @JvmStatic
        fun packFlags(first: Boolean, second: Boolean, third: Boolean): Int {
            // Bit 0 holds first, bit 1 holds second and bit 2 holds third, so (true, false, true)
            // gives 1 or 0 or 4 = 5.
            return (if (first) 1 else 0) or ((if (second) 1 else 0) shl 1) or ((if (third) 1 else 0) shl 2)
        }

        @JvmStatic
        fun hasKey(keyCode: Int, event: KeyEvent): Boolean {
            // Shifting right by 32 keeps only the high half of the packed key value before
            // comparing it with keyCode.
            return (appName(event) shr 32).toInt() == keyCode
        }

        @JvmStatic
        fun adjustIndex(index: Int, start: Int, end: Int, reversed: Boolean): Int {
            // An empty or inverted range returns 0 when reversed, and otherwise end - start, which
            // is zero or negative.
            if (start >= end) {
                if (reversed) {
                    return 0
                }
                return end - start
            }
            // As traced, with start 2 and end 5: not reversed, index 4 gives 4 - 2 = 2. Reversed,
            // index 1 passes 3 > 1 and returns 1 unchanged. Reversed, index 4 fails both checks
            // and returns 4 - 2 = 2.
            if (if (!reversed) start <= index else end - start > index) {
                if (!reversed) {
                    return index - start
                }
            } else {
                if (if (reversed) start > index else end - start <= index) {
                    if (!reversed) {
                        return 0
                    }
                    return end - start
                }
                if (reversed) {
                    return index - start
                }
            }
            return index
        }

        @JvmStatic
        fun addSuppressedTo(e: Throwable, exception: Throwable) {
            // The identity check matters because Throwable.addSuppressed rejects an exception
            // being added to itself by throwing IllegalArgumentException.
            if (e !== exception) {
                PlatformSupport.current.addSuppressed(e, exception)
            }
        }

        @JvmStatic
        fun troubleshootingUrl(s: String): String {
            // s is appended unencoded as the fragment after '#' on a fixed page address.
            return "https://github.com/google/gson/blob/main/Troubleshooting.md#" + s
        }

        /** Escapes the bytes as a C-style string literal body. */
        @JvmStatic
        fun escapeBytes(input: OooO_2): String {
            // The initial capacity is one char per byte, and the builder grows when escapes add
            // characters.
            val builder = StringBuilder(input.size())
            for (i in 0 until input.size()) {
                val b = input.OooO0o(i)
                // The double quote, single quote, backslash and the control codes from bell
                // through carriage return each get a two-character backslash escape.
                when (b.toInt()) {
                    34 -> builder.append("\\\"")
                    39 -> builder.append("\\'")
                    92 -> builder.append("\\\\")
                    7 -> builder.append("\\a")
                    8 -> builder.append("\\b")
                    9 -> builder.append("\\t")
                    10 -> builder.append("\\n")
                    11 -> builder.append("\\v")
                    12 -> builder.append("\\f")
                    13 -> builder.append("\\r")
                    else -> {
                        // Only printable ASCII is copied as-is. Negative bytes, meaning values
                        // 0x80 and above, fail this range and are written as octal.
                        if (b >= 32 && b <= 126) {
                            builder.append(b.toInt().toChar())
                        } else {
                            builder.append('\\')
                            // The three digits are the byte's octal form, top two bits first. Byte
                            // 0x80 is -128 as an Int, and it yields 2, 0, 0, giving "\200".
                            builder.append(((b.toInt() ushr 6 and 3) + 48).toChar())
                            builder.append(((b.toInt() ushr 3 and 7) + 48).toChar())
                            builder.append(((b.toInt() and 7) + 48).toChar())
                        }
                    }
                }
            }
            return builder.toString()
        }

        @JvmStatic
        fun lifecycleScope(owner: LifecycleOwner): OooOOO_2 {
            val lifecycle: Lifecycle = owner.lifecycle
            // The loop rereads the holder until it finds a published scope, so every caller gets
            // the same scope for a given lifecycle.
            while (true) {
                val holder = lifecycle.OooO00o
                val existing = (holder.Oooo00o as AtomicReference<*>).get() as OooOOO_2?
                if (existing != null) {
                    return existing
                }
                val job = Jobs.newJob()
                DispatcherRegistry.primary
                val mainDispatcher = MainDispatcherHolder.dispatcher
                // The new scope gets a fresh job plus the main dispatcher's immediate variant.
                val context = ScopeContext.Defaults.INSTANCE.combine(job, mainDispatcher.immediate())
                val scope = OooOOO_2(lifecycle, context)
                @Suppress("UNCHECKED_CAST")
                val reference = holder.Oooo00o as AtomicReference<Any?>
                do {
                    // Only the caller whose compareAndSet wins launches OooOOO0_2 on the scope. A
                    // caller that loses drops its own unlaunched scope, leaves the do-while
                    // because the reference is now non-null, and the outer loop returns the
                    // winner's scope.
                    if (reference.compareAndSet(null, scope)) {
                        Launcher.launch(scope, mainDispatcher.immediate(), OooOOO0_2(scope, null), 2)
                        return scope
                    }
                } while (reference.get() == null)
            }
        }

        /** Maps ACTION_DOWN to 2, ACTION_UP to 1 and anything else to 0. */
        @JvmStatic
        fun keyEventType(event: KeyEvent): Int {
            val action = event.action
            // In android.view.KeyEvent, ACTION_DOWN is 0 and ACTION_UP is 1, so ACTION_MULTIPLE
            // and any other action fall to 0.
            if (action != 0) {
                if (action != 1) {
                    return 0
                }
                return 1
            }
            return 2
        }

        @JvmStatic
        fun renderProcess(view: WebView): WebViewRenderProcess? {
            return view.webViewRenderProcess
        }

        @JvmStatic
        fun isCtrlPressed(event: KeyEvent): Boolean {
            return event.isCtrlPressed
        }

        @JvmStatic
        fun renderProcessClient(view: WebView): WebViewRenderProcessClient? {
            return view.webViewRenderProcessClient
        }

        @JvmStatic
        fun isShiftPressed(event: KeyEvent): Boolean {
            return event.isShiftPressed
        }

        /** Low 32 bits for vertical, high 32 bits otherwise. */
        @JvmStatic
        fun axisValue(size: PackedSize, orientation: Orientation): Int {
            // For a packed value of 0x0000000A00000014, Vertical gives 0x14 = 20 and any other
            // orientation gives 0x0A = 10.
            return (if (orientation == Orientation.Vertical) size.packedValue() and 0xffffffffL else size.packedValue() shr 32).toInt()
        }

        @JvmStatic
        fun applyWatermark(request: PAGRequest, text: String?, configuration: MediationAdConfiguration) {
            // text only gates the call and its contents are not stored. Nothing changes unless
            // both text and the configuration's OooO0OO() value are non-empty.
            if (!TextUtils.isEmpty(text)) {
                val watermark = configuration.OooO0OO()
                if (!TextUtils.isEmpty(watermark)) {
                    // A missing extras map is replaced by a new HashMap. Assigning it back stores
                    // that new map on the request, and rewrites the existing one when there was
                    // one.
                    var extraInfo: MutableMap<String, Any>? = request.extraInfo
                    if (extraInfo == null) {
                        extraInfo = HashMap()
                    }
                    extraInfo["admob_watermark"] = watermark
                    request.extraInfo = extraInfo
                    return
                }
            }
        }

        /** Binary search over the offsets for the segment holding the given position. */
        @JvmStatic
        fun segmentIndex(data: SegmentedData, pos: Int): Int {
            // This searches the first segments.size offsets for pos + 1. An exact hit returns its
            // index. A miss ends with mid = -low - 1, and inv() turns that back into low, the
            // first offset greater than the target.
            val target = pos + 1
            val length = data.segments.size
            val offsets = data.offsets
            var high = length - 1
            var low = 0
            var mid = 0
            while (true) {
                if (low > high) {
                    mid = -low - 1
                    break
                }
                mid = (low + high) ushr 1
                val value = offsets[mid]
                if (value < target) {
                    low = mid + 1
                    continue
                }
                if (value <= target) {
                    break
                }
                high = mid - 1
            }
            // With offsets [3, 7, 10], pos 5 searches for 6 and misses, giving mid = -2, whose
            // inverse is 1. pos 6 hits 7 at index 1. A target above every offset returns
            // segments.size.
            if (mid >= 0) {
                return mid
            }
            return mid.inv()
        }

        @JvmStatic
        fun configureWebView(view: WebView) {
            com.mbridge.msdk.config.dynamic.utils.OooO00o_2.OooO0o0(view)
        }

        /** Formats the value rounded to one decimal place. */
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
            // max is always 1, so scale is 10 and the function returns rounded.toString(). For
            // 2.46, scaled is 24.6, truncated is 24, and 0.6 >= 0.5 gives 25 / 10 = 2.5.
            val max = Math.max(1, 0)
            val scale = Math.pow(10.0, max.toDouble()).toFloat()
            val scaled = f * scale
            val truncated = scaled.toInt()
            val rounded = (if (scaled - truncated >= 0.5f) truncated + 1 else truncated) / scale
            if (max > 0) {
                return rounded.toString()
            }
            return rounded.toInt().toString()
        }

        @JvmStatic
        fun stackTraceString(e: Throwable): String {
            // printStackTrace goes to a PrintWriter over a StringWriter. The flush comes before
            // toString so the text read back includes everything that was written.
            val writer = StringWriter()
            val printWriter = PrintWriter(writer)
            e.printStackTrace(printWriter)
            printWriter.flush()
            return writer.toString()
        }

        @JvmStatic
        fun applyExecutor(view: WebView, executor: Executor) {
            WebViewSupport.attachExecutor(view, executor)
        }

        @JvmStatic
        fun isSameDay(s: String?, today: String, enabled: Boolean): Boolean {
            // This is false whenever enabled is false, and a null s never equals the non-null
            // today.
            return enabled && s == today
        }

        @JvmStatic
        fun toRgbaString(color: Int): String {
            // Alpha is rescaled from 0..255 to 0..1 and printed with three decimals. Locale.US
            // keeps the decimal point a dot, so 0x80FF0000 gives "rgba(255,0,0,0.502)".
            val args = arrayOf<Any>(Color.red(color), Color.green(color), Color.blue(color), Color.alpha(color) / 255.0)
            FormatSettings.mode
            return String.format(Locale.US, "rgba(%d,%d,%d,%.3f)", *args)
        }

        /** Returns true when bytes in [start, end) form well-formed UTF-8. */
        @JvmStatic
        fun isValidUtf8(start: Int, end: Int, bytes: ByteArray): Boolean {
            // Leading ASCII bytes are non-negative as signed bytes and are skipped quickly. An
            // empty range, or one that is all ASCII, ends with state 0 and returns true.
            var i = start
            while (i < end && bytes[i] >= 0) {
                i++
            }
            var state = 0
            run scan@{
                if (i < end) {
                    while (i < end) {
                        val next = i + 1
                        state = bytes[i].toInt()
                        if (state < 0) {
                            // Signed values below -32 are leads 0x80 to 0xDF. Those below -62
                            // (0xC2) are continuation bytes or overlong leads and fail. A two-byte
                            // sequence needs its second byte at or below -65 (0xBF), which makes
                            // it a continuation byte.
                            if (state < -32) {
                                // A two-byte lead in the last position leaves state holding the
                                // negative lead byte, so the result is false.
                                if (next >= end) {
                                    return@scan
                                }
                                if (state >= -62) {
                                    i += 2
                                    if (bytes[next] <= -65) {
                                        continue
                                    }
                                }
                            } else if (state < -16) {
                                // When fewer than three bytes remain, the tail goes to
                                // o0000Ooo_2.OooO00o, and whether its result is 0 decides the
                                // answer.
                                if (next >= end - 1) {
                                    state = o0000Ooo_2.OooO00o(next, end, bytes)
                                    return@scan
                                }
                                val third = i + 2
                                val second = bytes[next]
                                // Lead 0xE0 needs a second byte of at least 0xA0 (-96), which
                                // rejects overlong forms. Lead 0xED needs a second byte below
                                // 0xA0, which rejects surrogate code points.
                                if (second <= -65 && (state != -32 || second >= -96) && (state != -19 || second < -96)) {
                                    i += 3
                                    if (bytes[third] <= -65) {
                                        continue
                                    }
                                }
                            } else {
                                if (next >= end - 2) {
                                    state = o0000Ooo_2.OooO00o(next, end, bytes)
                                    return@scan
                                }
                                val third = i + 2
                                var second = bytes[next].toInt()
                                if (second <= -65) {
                                    second += 112
                                    // This one check covers both the four-byte lead and its second
                                    // byte. For F0, state shl 28 overflows to 0, so second byte
                                    // 0x90 gives -112 + 112 = 0 and passes, while 0x8F gives -1,
                                    // whose shr 30 is nonzero, and fails. For F4 the check adds
                                    // 0x40000000, so only second bytes below 0x90 stay under 2^30.
                                    // Leads F5 and above always fail.
                                    if ((second + (state shl 28)) shr 30 == 0) {
                                        val fourth = i + 3
                                        if (bytes[third] <= -65) {
                                            i += 4
                                            if (bytes[fourth] <= -65) {
                                                continue
                                            }
                                        }
                                    }
                                }
                            }
                            // Any malformed sequence sets state to -1, which skips the reset to 0
                            // and makes the result false.
                            state = -1
                            return@scan
                        }
                        i = next
                    }
                }
                state = 0
            }
            return state == 0
        }
    }
}
