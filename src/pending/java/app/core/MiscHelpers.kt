/*
 * Collects small unrelated helpers: a DNS lookup, an empty window hook, a billing value accessor,
 * and static helpers for cast platforms, a composable back handler, packed text ranges, semantics
 * values and boxed class types. The class holds no state, and each static helper works only on its
 * arguments. The back handler is the only helper with a required order of steps: it remembers a
 * callback, records an effect that uses it, finds a back dispatcher owner, and then passes the
 * dispatcher, the lifecycle owner and a remembered registration function to
 * OooooOo.Oooo0o_2.OooO00o.
 */
package app.core

import OooO0Oo.OooO_2
import OooO0Oo.Oooo0O0_2
import androidx.activity.OnBackPressedDispatcherOwner
import dramerex.o00O0Oo_2
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.view.Window
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import cast.CastPlatform
import com.dalvevan.lg.remote.R
import com.google.android.gms.internal.play_billing.zzkh
import device.Brand
import java.net.InetAddress
import java.net.UnknownHostException
import o0000O00.OooOOO0_2

open class MiscHelpers() : Oooo0O0_2, o0OOOo.OooO0oO_2, oO0OooOo.OooOOo_2 {

    /**
     * The argument is ignored.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(variant: Int) : this()

    /**
     * A NullPointerException from getAllByName is rethrown as an UnknownHostException with the
     * original as its cause, so callers handle one exception type for failed lookups; other
     * exceptions pass through unchanged.
     */
    override fun OooO00o(hostname: String): List<InetAddress> {
        try {
            return InetAddress.getAllByName(hostname).toList()
        } catch (e: NullPointerException) {
            val unknownHostException = UnknownHostException("Broken system behaviour for dns lookup of $hostname")
            unknownHostException.initCause(e)
            throw unknownHostException
        }
    }

    override fun OooO0OO(window: Window) {
    }

    override fun apply(input: Any?): Any? {
        return (input as zzkh).OooO0O0()
    }

    companion object {

        @JvmStatic
        fun Brand.toCastPlatform(): CastPlatform? =
            when (ordinal) {
                0 -> CastPlatform.ROKU
                1, 7, 13 -> CastPlatform.SAMSUNG
                2 -> CastPlatform.AMAZON
                3, 8 -> CastPlatform.LG
                4 -> CastPlatform.CHROMECAST
                5 -> CastPlatform.DLNA
                6 -> CastPlatform.APPLE
                9 -> CastPlatform.VIZIO
                10 -> CastPlatform.SONY
                11, 12 -> CastPlatform.GOOGLE_TV
                14 -> CastPlatform.HISENSE
                else -> null
            }

        /**
         * Registers [onBack] with the nearest back-press dispatcher while this composable is in the
         * composition. The registered callback is always enabled.
         *
         * The integer group keys passed to the composer identify this function's groups and must stay unchanged.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun ComposeBackHandler(
            enabled: Boolean,
            onBack: Function0<*>,
            composer: androidx.compose.runtime.Composer,
            changed: Int,
        ) {
            // isEnabled is what the restart lambda at the end receives; it keeps the caller's
            // value only when the body is skipped.
            var isEnabled = enabled
            val restartComposer = composer.startRestartGroup(-361453782)
            // Or-ing 6 sets the bits for the first parameter without checking enabled, so only
            // onBack decides whether the body can be skipped.
            val dirty = changed or 6
            // onBack's changed bits sit in the 0x30 mask; when the caller left them 0,
            // changedInstance sets 32 for a new instance or 16 for the same one.
            val dirtyWithOnBack =
                if ((changed and 0x30) == 0) dirty or (if (restartComposer.changedInstance(onBack)) 32 else 16) else dirty
            // Example: changed 0 with the same onBack gives 6 or 16 = 22, and 22 and 0x13 = 18, so
            // the group is skipped if the composer allows it. A new onBack gives 38, and 38 and
            // 0x13 = 2, so the body runs.
            if ((dirtyWithOnBack and 0x13) == 18 && restartComposer.skipping) {
                restartComposer.skipToGroupEnd()
            } else {
                // Safely update the current `onBack` lambda when a new one is provided
                val currentOnBack = androidx.compose.runtime.mutableStateOf(onBack, restartComposer)
                val empty = androidx.compose.runtime.Composer.Empty

                // Remember in Composition a back callback that calls the `onBack` lambda
                var rememberedCallback = restartComposer.rememberedValue()
                if (rememberedCallback === empty) {
                    // The callback is created only once per slot and reads onBack through
                    // currentOnBack, so a new lambda reaches it without re-registering.
                    rememberedCallback = OooO0o0.OooO0OO_2(currentOnBack)
                    restartComposer.updateRememberedValue(rememberedCallback)
                }
                val backCallback = rememberedCallback as OooO0o0.OooO0OO_2

                val callbackChanged = restartComposer.changedInstance(backCallback)
                var rememberedEffect = restartComposer.rememberedValue()
                // The effect is rebuilt on first composition or when the callback instance
                // changes, and recordSideEffect runs it after the composition is applied.
                if (callbackChanged || rememberedEffect === empty) {
                    rememberedEffect = OooO_2(1, backCallback)
                    restartComposer.updateRememberedValue(rememberedEffect)
                }
                restartComposer.recordSideEffect(rememberedEffect as Function0<Any?>)

                // Look up the dispatcher owner: composition local first, then the view tree, then the context chain
                var owner = restartComposer.consume(OooO0o0.OooO_2.OooO00o) as OnBackPressedDispatcherOwner?
                var context: Context? = null
                if (owner == null) {
                    restartComposer.startReplaceGroup(1208426157)
                    // Walks up from the composition's view through o00O0Oo_2.OooOO0O, reading each
                    // view's owner tag; the safe cast skips tags of any other type.
                    var view: View? = restartComposer.consume(AndroidCompositionLocals_androidKt.OooO0o_4) as View
                    while (view != null) {
                        owner = view.getTag(R.id.view_tree_on_back_pressed_dispatcher_owner) as? OnBackPressedDispatcherOwner
                        if (owner != null) {
                            break
                        }
                        view = o00O0Oo_2.OooOO0O(view) as? View
                    }
                    restartComposer.endReplaceGroup()
                } else {
                    // An empty group keeps one replace group on either path, so the slot table has
                    // the same shape whichever path runs.
                    restartComposer.startReplaceGroup(1208423708)
                    restartComposer.endReplaceGroup()
                }
                if (owner == null) {
                    restartComposer.startReplaceGroup(1208428160)
                    // Unwraps ContextWrapper layers through baseContext until one is itself the
                    // owner. A context that is not a ContextWrapper is never checked and ends the
                    // search with no owner.
                    var candidate = restartComposer.consume(AndroidCompositionLocals_androidKt.OooO0O0_5) as Context?
                    while (candidate is ContextWrapper) {
                        if (candidate is OnBackPressedDispatcherOwner) {
                            context = candidate
                            break
                        }
                        candidate = candidate.baseContext
                    }
                    owner = context as OnBackPressedDispatcherOwner?
                    restartComposer.endReplaceGroup()
                } else {
                    restartComposer.startReplaceGroup(1208423789)
                    restartComposer.endReplaceGroup()
                }
                if (owner == null) {
                    // Reached only when the composition local, the view chain and the context
                    // chain all yield no owner.
                    throw IllegalStateException("No OnBackPressedDispatcherOwner was provided via LocalOnBackPressedDispatcherOwner")
                }
                val dispatcher = owner.onBackPressedDispatcher
                val lifecycleOwner =
                    restartComposer.consume(AndroidCompositionLocals_androidKt.getLocalLifecycleOwner()) as androidx.lifecycle.OooOOo_2

                // Using or rather than || evaluates all three changedInstance calls on every pass.
                val effectChanged =
                    restartComposer.changedInstance(dispatcher) or restartComposer.changedInstance(lifecycleOwner) or
                        restartComposer.changedInstance(backCallback)
                var rememberedDisposable = restartComposer.rememberedValue()
                if (effectChanged || rememberedDisposable === empty) {
                    // A new registration function is built only on first composition or when the
                    // dispatcher, lifecycle owner or callback changes.
                    rememberedDisposable = OooO0o0.OooO00o_2(dispatcher, lifecycleOwner, backCallback)
                    restartComposer.updateRememberedValue(rememberedDisposable)
                }
                OooooOo.Oooo0o_2.OooO00o(
                    lifecycleOwner,
                    dispatcher,
                    rememberedDisposable as Function1<Any?, Any?>,
                    restartComposer,
                )
                isEnabled = true
            }
            val scope = restartComposer.endRestartGroup()
            if (scope != null) {
                // The stored lambda lets the composer re-run this function with the same onBack
                // and changed bits on recomposition.
                scope.OooO0Oo = OooO0o0.OooO0O0_2(isEnabled, onBack, changed)
            }
        }

        /**
         * Returns a Long containing the given selection coerced within the given length
         */
        @JvmStatic
        fun coerceSelection(
            length: Int,
            selection: Long,
        ): Long {
            // The start is in the high 32 bits and the end in the low 32, as packRange writes
            // them. Example: length 5 and packRange(2, 9) give start 2 and end 9; the end is
            // clamped to 5, so packRange(2, 5) is returned. A selection already in range comes
            // back as the same Long.
            val start = (selection shr 32).toInt()
            var coercedStart = if (start < 0) 0 else start
            if (coercedStart > length) {
                coercedStart = length
            }
            // toInt reads the low 32 bits as a signed int, so a set bit 31 gives a negative end,
            // which is clamped to 0.
            val end = (selection and 0xffffffffL).toInt()
            var coercedEnd = if (end >= 0) end else 0
            if (coercedEnd > length) {
                coercedEnd = length
            }
            return if (coercedStart == start && coercedEnd == end) {
                selection
            } else {
                packRange(coercedStart, coercedEnd)
            }
        }

        /**
         * Packs two ints into a single long
         */
        @JvmStatic
        fun packRange(
            start: Int,
            end: Int,
        ): Long {
            if (start < 0 || end < 0) {
                // Negative inputs are reported through o0000oOO.OooO00o_2.OooO00o, with both
                // values in the message.
                o0000oOO.OooO00o_2.OooO00o("start and end cannot be negative. [start: $start, end: $end]")
            }
            // Masking end to 32 bits keeps its sign from filling the high half; for example,
            // packRange(2, 5) gives 0x0000000200000005.
            return (end.toLong() and 0xffffffffL) or (start.toLong() shl 32)
        }

        /**
         * Returns the [Oooo00o.OoooOOo_2] of the given
         * [OooOOO0_2] or `null` if none exist.
         */
        @JvmStatic
        fun getSemanticsDataOrNull(node: OooOOO0_2): Oooo00o.OoooOOo_2? {
            // Returns null both when OooO0o0() gives null and when it gives another type.
            val collapsedData = node.OooO0o0()
            return if (collapsedData is Oooo00o.OoooOOo_2) collapsedData else null
        }

        /**
         * Returns the value of the [Oooo00o.OoooOOo_2] if exists or zero.
         */
        @JvmStatic
        fun Oooo00o.OoooOOo_2?.getValueOrZero(): Float = this?.OooO00o ?: 0f

        /**
         * Maps a primitive class to its boxed counterpart; any other class is returned unchanged.
         */
        @JvmStatic
        fun Class<*>.toBoxedType(): Class<*> {
            // Only the eight primitive classes and Void.TYPE are mapped: Int's primitive class
            // gives java.lang.Integer, while String::class.java is returned as it is.
            return when (this) {
                Int::class.javaPrimitiveType -> Int::class.javaObjectType
                Float::class.javaPrimitiveType -> Float::class.javaObjectType
                Byte::class.javaPrimitiveType -> Byte::class.javaObjectType
                Double::class.javaPrimitiveType -> Double::class.javaObjectType
                Long::class.javaPrimitiveType -> Long::class.javaObjectType
                Char::class.javaPrimitiveType -> Char::class.javaObjectType
                Boolean::class.javaPrimitiveType -> Boolean::class.javaObjectType
                Short::class.javaPrimitiveType -> Short::class.javaObjectType
                // void has no boxed value type, so Void.TYPE maps to the Void class.
                Void.TYPE ->
                    Void::class.java
                else -> this
            }
        }
    }
}
