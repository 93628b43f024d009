/*
 * Converts one input value according to a mode fixed at construction. Mode 0 packs a FloatOffset
 * into a PackedOffset, mode 1 negates a pointer type check, and mode 2 restores a list into a
 * LocaleSource. Every other mode, including the 3 set by the UsageTracker constructor, prunes
 * set-valued preferences in a PrefsEditor. Each branch casts its input without checking, so a
 * value of the wrong type throws ClassCastException.
 */
package app.functions

import dramerex.oOO00O_2
import app.cast.compose.TwoWayConverters
import app.graphics.layer.PointerEventData
import app.remote.state.DimenHelper
import convert.ConverterPair
import geometry.PackedOffset
import locale.LocaleItem
import locale.LocaleSource
import mapping.ValueMapper
import prefs.PrefsEditor
import prefs.PrefsStore
import usage.UsageTracker

class DispatchingMapper(@JvmField val mode: Int) : ValueMapper {

    /**
     * The tracker argument is not stored; it only selects mode 3, which falls to the
     * preference-pruning branch.
     */
    constructor(tracker: UsageTracker) : this(3)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        return when (mode) {
            0 -> {
                val point = value as FloatOffset
                val x = point.x
                // The mask stops a negative y bit pattern from sign-extending over x's half; for
                // example x = 1f (bits 0x3F800000) and y = 2f (bits 0x40000000) pack to
                // 0x3F80000040000000.
                val y = point.y
                // Packs both floats' raw bits into one long, x in the high half
                PackedOffset.fromBits((x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL))
            }
            1 -> !DimenHelper.isType((value as PointerEventData).type, 2)
            2 -> {
                val list = value as List<Any?>
                val locales = ArrayList<LocaleItem>(list.size)
                val size = list.size
                for (index in 0 until size) {
                    val item = list[index]
                    val converter: ConverterPair = TwoWayConverters.localeConverter
                    val restored = if (item != false && item != null) {
                        (converter.restore as ValueMapper).invoke(item) as LocaleItem
                    } else null
                    // A null or false item leaves restored null, so the !! throws
                    // NullPointerException; otherwise the output keeps the input order.
                    locales.add(restored!!)
                }
                LocaleSource(locales)
            }
            else -> {
                val editor = value as PrefsEditor
                var count = 0L
                for (entry in editor.asMap().entries) {
                    if (entry.value is Set<*>) {
                        val key = entry.key as PrefsStore.PrefKey<Any>
                        val days = entry.value as Set<*>
                        val today = UsageTracker.dayOf(System.currentTimeMillis())
                        // A set holding today's day is replaced by the value oOO00O_2.OooOO0o
                        // builds from today and is counted; any other set-valued entry is removed,
                        // and non-set entries are left alone.
                        if (days.contains(today)) {
                            editor.set(key, oOO00O_2.OooOO0o(today))
                            count += 1L
                        } else {
                            editor.remove(key)
                        }
                    }
                }

                val countKey = UsageTracker.countKey
                // The count key is removed rather than stored as 0, so it is absent whenever no
                // set held today; this branch then returns null.
                if (count == 0L) {
                    editor.remove(countKey)
                } else {
                    editor.set(countKey, count)
                }
                null
            }
        }
    }
}
