/*
 * Gathers static helpers and one tagged type whose instances serve several interfaces. Two
 * companion functions follow the Compose restart-group protocol, packing their parameters' change
 * state into dirty bits to decide whether their body runs. Other helpers encode and decode VarInts
 * on Netty buffers, pack pairs of 32-bit values into one Long, merge locale lists, size BigInteger
 * bytes, test device state, build paywall keys and start a lazily looked-up session repository.
 * Each instance carries a typeTag that only get() reads to pick its result; the other overrides
 * return fixed empty or no-op results or wrap a binder.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.ads.ui


import androidx.compose.ui.draw.drawBehind
import app.functions.ComposeAction
import app.functions.Function1Holder
import app.device.DeviceItem
import app.firetv.DeviceState
import app.ui.effects.LongArgContentLambda
import app.bridge.BridgeDrawData
import app.text.BinderConverter
import app.compose.FallbackKey
import app.compose.IndicationNodeFactory
import app.graphics.ColorValue
import app.hpoa.HpoaServiceInterface
import app.hpoa.HpoaServiceProxy
import app.hpoa.HpoaServiceStub
import app.i18n.LocaleHolder
import app.layout.IndicationNode
import app.media.DiscardingTrackWriter
import app.media.SeekIndex
import app.media.SpeculativeLoadingHost
import app.media.TrackWriter
import paywall.ClickCallback
import app.paywall.OfferConfigHolder
import paywall.OfferPlan
import paywall.PaywallConfig
import app.providers.Provider2
import app.provision.LocalProvider
import app.provision.ProvidedEntry
import app.registry.ComponentRegistry
import app.sessions.SessionsComponent
import app.sessions.SharedSessionRepository
import app.style.TypeStyle
import app.windowbounds.Api28BoundsCalculator
import app.windowbounds.Api29BoundsCalculator
import app.windowbounds.Api30BoundsCalculator
import app.windowbounds.LegacyBoundsCalculator

import android.app.Activity
import android.content.ContextWrapper
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.LocaleList
import android.util.Size
import android.util.SizeF
import android.view.DragEvent
import android.view.MotionEvent

import androidx.compose.ui.platform.AndroidComposeView

import com.google.android.gms.internal.measurement.o00Oo0Oo_2
import com.google.android.gms.internal.measurement.zzags
import com.google.android.gms.internal.measurement.zzahe
import com.google.android.gms.internal.measurement.zzahf
import com.google.android.gms.internal.measurement.zzaii
import com.google.android.gms.internal.measurement.zzaij
import com.google.android.gms.internal.measurement.zzaja
import com.google.android.gms.internal.measurement.zzajb
import com.google.android.gms.internal.play_billing.zzga
import com.google.android.gms.measurement.internal.zzfy

import io.netty.buffer.ByteBuf

import java.lang.reflect.InvocationHandler
import java.math.BigInteger
import java.util.Arrays
import java.util.HashMap
import java.util.LinkedHashSet
import java.util.Locale

import org.chromium.support_lib_boundary.SpeculativeLoadingParametersBoundaryInterface

/**
 * Only get() depends on typeTag; every other override behaves the same for all instances.
 */
class TaggedProvider(@JvmField val typeTag: Int) : SpeculativeLoadingParametersBoundaryInterface,
    SpeculativeLoadingHost, BinderConverter, Provider2 {

    companion object {

        /**
         * Set on the first initSharedSession call and kept afterwards; reading it before that
         * throws UninitializedPropertyAccessException.
         */
        @JvmStatic
        lateinit var sharedSessionRepository: SharedSessionRepository

        /**
         * Preset instances for tags 18 through 25. Tag 25 has no branch of its own in get() and
         * lands in its else branch, as any other tag would.
         */
        @JvmField
        val TYPE_18 = TaggedProvider(18)
        @JvmField
        val TYPE_19 = TaggedProvider(19)

        @JvmField
        val TYPE_20 = TaggedProvider(20)
        @JvmField
        val TYPE_21 = TaggedProvider(21)
        @JvmField
        val TYPE_22 = TaggedProvider(22)
        @JvmField
        val TYPE_23 = TaggedProvider(23)
        @JvmField
        val TYPE_24 = TaggedProvider(24)
        @JvmField
        val TYPE_25 = TaggedProvider(25)

        /**
         * Appends [count] "?" placeholders separated by commas.
         */
        @JvmStatic
        fun appendPlaceholders(count: Int, builder: StringBuilder) {
            // For count 3 this yields ?,?,? because the comma is skipped after the last index. A
            // count of zero or less appends nothing.
            for (index in 0 until count) {
                builder.append("?")
                if (index < count - 1) {
                    builder.append(",")
                }
            }
        }

        @JvmStatic
        fun drawContent(
            modifier: androidx.compose.ui.Modifier,
            content: Function1Holder,
            composer: androidx.compose.runtime.Composer,
            changed: Int
        ) {

            // The integer is this group's key. The changed argument carries the caller's
            // per-parameter change bits.
            val composer2 = composer.startRestartGroup(-932836462)
            var dirty = changed
            // Bits 1 and 2 (mask 6) describe modifier. When the caller left them zero, the value
            // is compared with the stored one, and 4 (changed) or 2 (same) is recorded.
            if ((changed and 6) == 0) {
                dirty = dirty or (if (composer2.changed(modifier)) 4 else 2)
            }
            // Bits 4 and 5 (mask 48) do the same for content, compared by instance: 32 means
            // changed, 16 means same.
            if ((changed and 48) == 0) {
                dirty = dirty or (if (composer2.changedInstance(content)) 32 else 16)
            }

            // dirty and 19 equals 18 only when both parameters are marked same and bit 0 is clear;
            // that is the only case where the body may be skipped.
            if (composer2.shouldExecute((dirty and 19) != 18, dirty and 1)) {
                IndicationNode.place(
                    composer2,
                    modifier.drawBehind(content)
                )
            } else {
                composer2.skipToGroupEnd()
            }

            // A non-null scope means this group can be recomposed on its own. The ComposeAction
            // stored in it captures the same arguments, so the call can be replayed.
            val scope = composer2.endRestartGroup()
            if (scope != null) {
                scope.OooO0Oo = ComposeAction(
                    changed,
                    1,
                    modifier,
                    content,
                )
            }
        }

        @JvmStatic
        fun provideLocalValue(
            input: Long,
            function: TypeStyle,
            outputCallback: BridgeDrawData,
            composer: androidx.compose.runtime.Composer,
            changed: Int,
        ) {

            val composer2 = composer.startRestartGroup(-684938728)
            // Unlike drawContent, the comparison bits for input (4 or 2) and function (32 or 16)
            // are ORed in whatever changed already holds. outputCallback is never compared here,
            // so its same bit (128) can only come from the caller.
            val dirty = (if (composer2.changed(input)) 4 else 2) or changed or
                    (if (composer2.changed(function)) 32 else 16)
            // Mask 147 keeps bits 0, 1, 4 and 7. The body is skipped only when the result is 146,
            // meaning all three parameters are marked same and bit 0 is clear.
            if (composer2.shouldExecute((dirty and 147) != 146, dirty and 1)) {
                val providedValueArray = arrayOfNulls<ProvidedEntry>(2)
                val local = IndicationNodeFactory.local
                // Reads the value currently provided for IndicationNodeFactory.local, casts it to
                // TypeStyle (this throws if another type is provided), and combines it with
                // function through merge.
                val merged = (composer2.consume(local) as TypeStyle).merge(function)
                // Both entries are provided in one call. input goes under FallbackKey.local as a
                // ColorValue, and the merged style goes back under the same local it was read
                // from.
                providedValueArray[0] = FallbackKey.local.provides(ColorValue(input))
                providedValueArray[1] = local.provides(merged)
                LocalProvider.provide(providedValueArray, outputCallback, composer2, 56)
            } else {
                composer2.skipToGroupEnd()
            }
            val scope = composer2.endRestartGroup()
            if (scope != null) {
                scope.OooO0Oo = LongArgContentLambda(
                    input,
                    function,
                    outputCallback,
                    changed,
                )
            }
        }

        /**
         * Returns the window width (upper 32 bits) and height (lower 32 bits) in pixels.
         */
        @Suppress("LocalVariableName")
        @JvmStatic
        fun getWindowSizePacked(view: AndroidComposeView): Long {
            // Walks down the ContextWrapper chain until an Activity is found. The loop ends
            // without an Activity at the first context that is neither an Activity nor a
            // ContextWrapper.
            var context = view.context
            var activity: Activity? = null
            while (true) {
                if (context is Activity) {
                    activity = context
                    break
                }
                if (context !is ContextWrapper) {
                    break
                }
                context = context.baseContext
            }
            val width: Long
            val height: Int
            if (activity != null) {
                // The bounds calculator is chosen by API level: one for 30 and up, one for 29, one
                // for 28, and a legacy one for anything older.
                val bounds = if (Build.VERSION.SDK_INT >= 30) {
                    Api30BoundsCalculator.INSTANCE
                } else if (Build.VERSION.SDK_INT >= 29) {
                    Api29BoundsCalculator.INSTANCE
                } else if (Build.VERSION.SDK_INT >= 28) {
                    Api28BoundsCalculator.INSTANCE
                } else {
                    LegacyBoundsCalculator.INSTANCE
                }.currentBounds(activity)
                width = bounds.width().toLong()
                height = bounds.height()
            } else {
                // Without an Activity, each dimension is the configuration's dp value times
                // density, rounded. For example, 360 dp at density 3.0 gives 1080 px.
                val config = view.context.resources.configuration
                val density = view.context.resources.displayMetrics.density
                width = Math.round(config.screenWidthDp * density).toLong()
                height = Math.round(config.screenHeightDp * density)
            }
            // Height is masked to 32 bits so a negative value cannot sign-extend into the width
            // half. A 1080 by 2400 window packs as (1080 shl 32) or 2400.
            return (width shl 32) or (height.toLong() and 0xffffffffL)
        }

        @Suppress("LocalVariableName")
        @JvmStatic
        fun mergeLocales(primary: LocaleHolder?, fallback: LocaleHolder): LocaleHolder {
            // A null primary, or one with an empty list, returns LocaleHolder.EMPTY whatever
            // fallback holds.
            if (primary != null) {
                val localeList = primary.impl.localeList
                if (localeList.isEmpty.not()) {
                    val linkedHashSet = LinkedHashSet<Locale>()
                    var i = 0
                    // One index runs over primary's locales and then over fallback's. The
                    // LinkedHashSet keeps first-seen order and drops repeats, so [en-US, fr]
                    // merged with [fr, de] gives [en-US, fr, de].
                    while (i < localeList.size() + fallback.impl.localeList.size()) {
                        val now = if (i < localeList.size()) {
                            localeList.get(i)
                        } else {
                            fallback.impl.localeList.get(
                                i - localeList.size()
                            )
                        }

                        if (now != null) {
                            linkedHashSet.add(now)
                        }
                        i++
                    }
                    return LocaleHolder.forLocaleList(
                        LocaleList(*linkedHashSet.toTypedArray())
                    )
                }
            }
            return LocaleHolder.EMPTY
        }

        /**
         * Parses the VarInt at the current reader index. Returns the value if successful, -1 if the
         * buffer runs out, -2 if the VarInt is too long, or -3 if a multi-byte VarInt ends with a zero byte.
         */
        @Suppress("LocalVariableName")
        @JvmStatic
        fun readVarint(buffer: ByteBuf): Int {
            // Each byte adds its low 7 bits, least significant group first, and its high bit says
            // another byte follows. Bytes AC 02 give 0x2C + (2 shl 7) = 300.
            var shift = 0
            var value = 0
            var b: Byte
            do {
                // shift exceeds 21 only after four bytes, so a fifth byte is refused with -2. At
                // most 28 value bits are accepted.
                if (shift > 21) {
                    return -2
                }
                // Bytes already read stay consumed when -1 or -2 is returned, because the reader
                // index is not restored.
                if (!buffer.isReadable) {
                    return -1
                }
                b = buffer.readByte()
                value += (b.toInt() and 0x7f) shl shift
                shift += 7
            } while ((b.toInt() and 0x80) != 0)

            // A multi-byte encoding must not end with a zero byte.
            return if (shift > 7 && b.toInt() == 0) {
                -3
            } else {
                // shift > 7 means more than one byte was read, so 80 00 is refused even though its
                // value would be 0.
                value
            }
        }

        @Suppress("LocalVariableName")
        @JvmStatic
        fun varintSize(dataLength: Int): Int {
            // Returns 1 for values up to 127, 2 up to 16383, 3 up to 2097151 and 4 for anything
            // larger. For example, 300 gives 2.
            return if (dataLength > 0x7f) {
                if (dataLength > 0x3fff) {
                    if (dataLength > 0x1fffff) {
                        4
                    } else 3
                } else 2
            } else 1
        }

        /**
         * Writes the value as a VarInt at the current writer index.
         */
        @Suppress("LocalVariableName")
        @JvmStatic
        fun writeVarint(buffer: ByteBuf, dataInt: Int) {
            var data = dataInt
            while (true) {
                // The low 7 bits are written first, and the high bit is set while more bits
                // remain. 300 writes AC 02, and 0 writes a single 00 byte.
                var dataByte = data and 0x7f
                // ushr shifts in zeros, so data reaches zero even when the sign bit was set, and
                // the loop ends.
                data = data ushr 7
                if (data > 0) {
                    dataByte = dataByte or 0x80
                }
                buffer.writeByte(dataByte)
                if (data <= 0) {
                    return
                }
            }
        }

        /**
         * Packs the drag position: X float bits in the upper 32 bits, Y float bits in the lower 32 bits.
         */
        @Suppress("LocalVariableName")
        @JvmStatic
        fun packDragPosition(e: o00Oo0Oo_2): Long {
            // The cast throws ClassCastException when the wrapped object is not a DragEvent.
            val dragEvent = e.Oooo00o as DragEvent
            // Raw bits keep NaN payloads intact. Y is masked because a negative float's bits
            // sign-extend: -1.0f is 0xBF800000 and would otherwise fill the upper half with ones.
            return java.lang.Long.valueOf(java.lang.Float.floatToRawIntBits(dragEvent.x).toLong()) shl 32 or
                    java.lang.Long.valueOf(
                        java.lang.Float.floatToRawIntBits(dragEvent.y).toLong() and 0xffffffffL
                    )
        }

        @Suppress("LocalVariableName")
        @JvmStatic
        fun extractFiveBitField(s: Int, i: Int): Int {
            // Shifts right by i and keeps five bits, so s = 108 and i = 2 give 27. Because shr is
            // arithmetic, fields near the top of a negative s take in copies of the sign bit.
            return s shr i and 31
        }

        @Suppress("LocalVariableName")
        @JvmStatic
        fun newStringBuilder(): StringBuilder = StringBuilder()

        /**
         * Returns the big-endian bytes of [bi] truncated or left-padded with zeros to [outLength].
         */
        @Suppress("LocalVariableName")
        @JvmStatic
        fun toFixedLengthBytes(
            bi: BigInteger,
            outLength: Int,
        ): ByteArray {
            // toByteArray returns minimal two's complement and may lead with a sign byte; for
            // example, 255 gives 00 FF.
            val privateByteArray = bi.toByteArray()
            var start = 0
            val length = privateByteArray.size

            // A longer array keeps only its last outLength bytes, so 255 with outLength 1 gives
            // FF.
            if (outLength < length) {
                start = length - outLength
            } else if (outLength > length) {
                // A shorter array is right-aligned in a zero-filled array, so 1 with outLength 4
                // gives 00 00 00 01.
                val tmp = ByteArray(outLength)
                System.arraycopy(privateByteArray, 0, tmp, outLength - length, length)
                return tmp
            }

            // When the length already matches, the array from toByteArray is returned without a
            // copy.
            return if (start == 0) {
                privateByteArray
            } else {
                Arrays.copyOfRange(privateByteArray, start, length)
            }
        }

        @Suppress("LocalVariableName")
        @JvmStatic
        fun isInUse(item: DeviceItem): Boolean {
            // An entry whose universalDevice is not a DeviceState counts as not in use. Otherwise
            // a non-null handle or the locked flag is enough.
            val state = item.entry.universalDevice as? DeviceState ?: return false
            return state.details.handle != null || state.locked
        }

        @Suppress("LocalVariableName")
        @JvmStatic
        fun isFlagSet(item: DeviceItem): Boolean {
            // isFlagSet and isFlagCleared both return false for an entry that is not a
            // DeviceState, so one is not the negation of the other.
            return (item.entry.universalDevice as? DeviceState)?.pending ?: false
        }

        @Suppress("LocalVariableName")
        @JvmStatic
        fun isFlagCleared(item: DeviceItem): Boolean {
            return (item.entry.universalDevice as? DeviceState)?.pending?.not() ?: false

        }

        @Suppress("LocalVariableName")
        @JvmStatic
        fun initSharedSession() {
            try {
                // The repository is looked up through ComponentRegistry only once; later calls
                // reuse it.
                if (!::sharedSessionRepository.isInitialized) {
                    sharedSessionRepository =
                        ComponentRegistry.getInstance().get(SessionsComponent::class.java).sharedSessionRepository()
                }
                // start runs on every call while isEnabled is true. Any Exception from the lookup,
                // isEnabled or start is caught and ignored.
                if (sharedSessionRepository.isEnabled()) {
                    sharedSessionRepository.start()
                    return
                }
            } catch (e: Exception) {
            }
        }

        /**
         * Packs the raw coordinates of the pointer at [index]: X float bits in the upper 32 bits,
         * Y float bits in the lower 32 bits.
         */
        @Suppress("LocalVariableName")
        @JvmStatic
        fun packRawPointer(
            input: MotionEvent,
            index: Int,
        ): Long {
            // MotionEvent.getRawX(int) and getRawY(int) exist from API level 29. The packing
            // matches packDragPosition, with Y masked to 32 bits.
            val rawX = input.getRawX(index)
            val rawY = input.getRawY(index)
            return java.lang.Long.valueOf(java.lang.Float.floatToRawIntBits(rawX).toLong()) shl 32 or
                    java.lang.Long.valueOf(
                        java.lang.Float.floatToRawIntBits(rawY).toLong() and 0xffffffffL
                    )
        }

        @Suppress("LocalVariableName")
        @JvmStatic
        fun buildConfigKey(offerConfig: OfferConfigHolder, config: PaywallConfig): String? {

            // Takes the first code ending in _trial, else the first ending in _discount, else the
            // first code, ignoring case. An empty list or a blank pick returns null.
            val current: String = (config.main.productCodes
                .firstOrNull { it.endsWith("_trial", ignoreCase = true) }
                ?: config.main.productCodes.firstOrNull { it.endsWith("_discount", ignoreCase = true) }
                ?: config.main.productCodes.firstOrNull())
                ?.takeIf { it.isNotBlank() }
                ?: return null

            // Plan NONE gives none; any other plan needs a non-blank offer productCode, or the key
            // is null.
            val jsonOfferConfigHolder: String =
                if (config.offer.plan == OfferPlan.NONE) {
                    "none"
                } else {
                    config.offer.productCode
                        ?.takeIf(String::isNotBlank)
                        ?: return null
                }

            // Any ui value other than NORMAL is written as remove_ad.
            val s = if (config.main.ui == ClickCallback.NORMAL) {
                "normal"
            } else {
                "remove_ad"
            }
            val tag = offerConfig.typeTag
            // Fields are joined with underscores in the order tag, ui, main code, offer, then
            // lowercased with Locale.ROOT. For example, tag 3, NORMAL, Pro_TRIAL and plan NONE
            // give 3_normal_pro_trial_none.
            val currentValue: String = buildString {
                append(tag)
                append("_")
                append(s)
                append("_")
                append(current)
                append("_")
                append(jsonOfferConfigHolder)
            }.lowercase(Locale.ROOT)

            return currentValue
        }

        @Suppress("LocalVariableName")
        @JvmStatic
        fun shouldActivate(isActive: Boolean, newActiveState: Boolean): Boolean {
            // True only for the pair (false, true), that is, when something inactive is being
            // turned on.
            return !isActive && newActiveState
        }

        @JvmStatic
        fun putSize(editor: Bundle, key: String, value: Size) {
            // Bundle.putSize replaces any value already stored under key; putSizeF below works the
            // same way for SizeF.
            editor.putSize(key, value)
        }

        @JvmStatic
        fun putSizeF(editor: Bundle, key: String, value: SizeF) {
            editor.putSizeF(key, value)
        }

        @Suppress("LocalVariableName")
        @JvmStatic
        fun encodeUtf8Into(
            input: String,
            bytes: ByteArray,
            position: Int,
            remaining: Int,
        ): Int {
            // The whole string is encoded with the charset held in zzga.OooO00o before anything is
            // copied, so the exception path leaves bytes unchanged.
            val element: ByteArray = input.toByteArray(zzga.OooO00o)
            val localSize = element.size
            // The check uses remaining, not bytes.size. On success the result is the index just
            // past the copy, so position 10 with 5 encoded bytes returns 15.
            if (localSize <= remaining) {
                System.arraycopy(element, 0, bytes, position, localSize)

                return position + localSize

            } else {
                throw ArrayIndexOutOfBoundsException("Not enough space in output buffer to encode UTF-8" + " " + "string")
            }

        }
    }

    /**
     * Every branch first reads zzfy.OooO00o_5 and discards the value, then returns what its source
     * yields. Tags 22 and 23 convert their results with toInt.
     */
    override fun get(): Any? {
        return when (typeTag) {
            18 -> {
                zzfy.OooO00o_5
                (zzahe.Oooo0.Oooo00o.Oooo00o as zzahf).OooO0OO()
            }
            19 -> {
                zzfy.OooO00o_5
                zzags.Oooo0.get().o0OoOo0()
            }
            20 -> {
                zzfy.OooO00o_5
                zzags.Oooo0.get().OooOOoo()
            }
            21 -> {
                zzfy.OooO00o_5
                zzags.Oooo0.get().OoooOOO()
            }
            22 -> {
                zzfy.OooO00o_5
                zzags.Oooo0.get().o000oOoO().toInt()
            }
            23 -> {
                zzfy.OooO00o_5
                zzags.Oooo0.get().Ooooo00().toInt()
            }
            24 -> {
                zzfy.OooO00o_5
                (zzaja.Oooo0.Oooo00o.Oooo00o as zzajb).OooO0O0()
            }
            else -> {
                zzfy.OooO00o_5
                (zzaii.Oooo0.Oooo00o.Oooo00o as zzaij).OooO00o()
            }
        }
    }

    override fun asInterface(binder: IBinder?): Any? {
        // HpoaServiceStub.stubId is read and its value discarded before the binder is checked.
        HpoaServiceStub.stubId
        if (binder == null) {
            return null
        }
        // queryLocalInterface finds an implementation living in this process. It is returned
        // directly only if it is an HpoaServiceInterface; otherwise calls go through an
        // HpoaServiceProxy built with the same descriptor.
        val localInterface = binder.queryLocalInterface("com.google.android.play.core.hsdp.protocol.IHpoaService")
        if (localInterface is HpoaServiceInterface) {
            return localInterface
        }
        return HpoaServiceProxy(binder, "com.google.android.play.core.hsdp.protocol.IHpoaService")
    }

    /**
     * Seek index and end-of-tracks calls are ignored; no state is kept.
     */
    override fun setSeekIndex(index: SeekIndex) {}

    override fun endTracks() {}

    /**
     * A new empty HashMap is returned on each call, so a caller that changes it affects only its
     * own map.
     */
    override fun getAdditionalHeaders(): Map<String, String> {
        return HashMap()
    }

    /**
     * No No-Vary-Search data is supplied, and JavaScript is reported as disabled.
     */
    override fun getNoVarySearchData(): InvocationHandler? {
        return null
    }

    override fun isJavaScriptEnabled(): Boolean {
        return false
    }

    /**
     * Every id and type pair gets a new DiscardingTrackWriter.
     */
    override fun track(id: Int, type: Int): TrackWriter {
        return DiscardingTrackWriter()
    }
}
