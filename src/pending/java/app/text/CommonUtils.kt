/*
 * Gathers small static helpers: ordering comparators that recurse through lists, maps and sets,
 * Android text span and locale helpers, width sums for a keys layout spec, and a lazily created
 * shared OooO0OO_2. Instances also act as value suppliers, and the kind fixed at construction
 * picks what get returns. compareObjects dispatches on the runtime type of its first argument and
 * calls compareLists, compareMaps or itself. Each of these compares sizes with compareInts before
 * walking the elements. computeMinIntrinsicWidth and computeMaxIntrinsicWidth both build a list of
 * heights and pass it to computeTotalSpacing.
 */
package app.text

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.LocaleList
import android.text.SpannableStringBuilder
import android.text.style.LocaleSpan

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerHoverIconModifierElement

import com.google.android.gms.internal.measurement.zzags
import com.google.android.gms.internal.measurement.zzagy
import com.google.android.gms.internal.measurement.zzagz
import com.google.android.gms.internal.measurement.zzaic
import com.google.android.gms.measurement.internal.zzfy
import com.google.android.play.core.hsdp.service.OooO0OO_2
import com.google.android.play.core.hsdp.service.OooO0O0_2
import com.google.android.play.core.hsdp.service.OooOOO0_2

import java.util.Locale

import supplier.ValueSupplier
import listener.Listener
import provider.Provider2

import unit.Dp
import intl.LocaleSource
import encoding.ByteTable
import collections.ArrayFactory
import app.remote.ui2.BasicKeysLayoutSpec
import app.remote.ui2.PagerDimens
import app.graphics.layer.PointerIconProvider
import app.deferred.TextLocaleTarget

/**
 * The kind field is the only state of an instance, and get reads it on every call to choose its
 * branch.
 */
open class CommonUtils(@JvmField val kind: Int) : ValueSupplier, Listener, Provider2 {

    /**
     * Kinds 9 and 11 and the fallback branch all call zzags.Oooo0.get(). Kinds 9 and 12 convert
     * their result with toInt before returning it.
     */
    override fun get(): Any? {
        when (kind) {
            8 -> {
                val z = (zzagy.Oooo0.Oooo00o.Oooo00o as zzagz).OooO00o()
                return z
            }
            9 -> {
                val list: List<*> = zzfy.OooO00o_5
                return zzags.Oooo0.get().o0ooOoO().toInt()
            }
            10 -> {
                val list: List<*> = zzfy.OooO00o_5
                return zzaic.Oooo0.get().OooO0Oo()
            }
            11 -> {
                val list: List<*> = zzfy.OooO00o_5
                return zzags.Oooo0.get().OooO0OO()
            }
            else -> {
                // Reached for kind 12 and for every other kind outside 8 to 11, so an unexpected
                // kind still returns a value instead of failing.
                val list: List<*> = zzfy.OooO00o_5
                return zzags.Oooo0.get().OooOOO().toInt()
            }
        }
    }

    companion object {
        /**
         * Starts out null and is filled by the first call to getSharedInstance, which returns this
         * same object on every later call.
         */
        @JvmField
        var sharedInstance: OooO0OO_2? = null

        @JvmField
        val BOOLEAN_PROVIDER = CommonUtils(8)

        @JvmField
        val INT_PROVIDER_A = CommonUtils(9)

        @JvmField
        val OBJECT_PROVIDER = CommonUtils(10)

        @JvmField
        val LONG_PROVIDER = CommonUtils(11)

        /**
         * Kind 12 has no case of its own in get and is served by the else branch.
         */
        @JvmField
        val INT_PROVIDER_B = CommonUtils(12)

        /**
         * Orders maps first by size, then key by key and value by value in each map's own
         * iteration order. For example, {a=1} against {a=2} has equal sizes and equal keys, and
         * the values 1 and 2 give -1. Maps with the same entries but different iteration orders
         * can compare unequal.
         */
        @JvmStatic
        fun compareMaps(value: Map<Any?, Any?>, other: Map<Any?, Any?>): Int {
            var result = compareInts(value.size, other.size)

            if (result != 0) return result

            val keyIterator = value.keys.iterator()
            val otherKeyIterator = other.keys.iterator()

            while (result == 0 && keyIterator.hasNext()) {
                val k1 = keyIterator.next()
                // The other iterator cannot run out here because the sizes were found equal above.
                val k2 = otherKeyIterator.next()

                result = compareObjects(k1, k2)

                if (result == 0) {
                    result = compareObjects(
                        value[k1],
                        other[k2]
                    )
                }
            }

            return result
        }

        // Replaces an identical span (same type, range and flags) instead of stacking a duplicate;
        // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
        @JvmStatic
        fun setSpan(builder: SpannableStringBuilder, span: Any, start: Int, end: Int) {
            // getSpans also returns spans that only overlap the range. Only a span with exactly
            // this start, end and flag value is removed, so spans of the same type on other ranges
            // stay in place.
            for (existing in builder.getSpans(start, end, span.javaClass)) {
                if (builder.getSpanStart(existing) == start && builder.getSpanEnd(existing) == end &&
                    builder.getSpanFlags(existing) == 33
                ) {
                    builder.removeSpan(existing)
                }
            }
            builder.setSpan(span, start, end, 33)
        }

        /**
         * Returns the sum of the item sizes, plus one nodeBoundary gap between each pair of
         * neighbouring items, plus EdgePadding on both sides. For example, items [10, 20] with a
         * gap of 4 give 30 + 4 + 2 * EdgePadding.
         */
        @JvmStatic
        fun computeTotalSpacing(
            nodeBoundary: Float,
            syntaxParser: List<Dp>
        ): Float {
            return PagerDimens.ItemWidth.let {
                // With no items there are no gaps to count, so only the two edge paddings remain.
                if (syntaxParser.isEmpty()) {
                    PagerDimens.EdgePadding * 2
                } else {
                    syntaxParser.fold(0f) { sum, dp -> sum + dp.value } +
                            (syntaxParser.size - 1) * nodeBoundary +
                            PagerDimens.EdgePadding * 2
                }
            }
        }

        @JvmStatic
        fun compareInts(
            taskNamespaceMapping: Int,
            event: Int
        ): Int {
            return if (taskNamespaceMapping < event) {
                -1
            } else if (event < taskNamespaceMapping) {
                1
            } else {
                0
            }
        }

        /**
         * The first argument's type decides how the pair is compared. Comparable values compare
         * directly, while lists, maps and sets are compared by size and then element by element.
         * Anything else is compared by its toString text, which throws if either value is null.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun compareObjects(
            expr: Any?,
            other: Any?
        ): Int {
            return when {
                // other is cast to Comparable before the call, so an other of an incompatible type
                // fails at run time instead of returning an order.
                expr is Comparable<*> -> (expr as Comparable<Any?>).compareTo(other as Comparable<*>?)
                expr is List<*> -> compareLists(
                    expr as List<Any?>,
                    other as List<Any?>
                )

                expr is Map<*, *> -> compareMaps(
                    expr as Map<Any?, Any?>,
                    other as Map<Any?, Any?>
                )

                // Sets are compared in their iteration order, like maps, so two equal hash sets
                // with different internal order can give a nonzero result.
                expr is Set<*> -> {
                    val tasksMarkedAsExternal = expr as Set<*>
                    val tasksMarkedAsInternal = other as Set<*>
                    var result = compareInts(
                        tasksMarkedAsExternal.size,
                        tasksMarkedAsInternal.size
                    )

                    if (result != 0) return result

                    val tasksMarkedAsExternalIterator = tasksMarkedAsExternal.iterator()
                    val tasksMarkedAsInternalIterator = tasksMarkedAsInternal.iterator()

                    // The walk stops at the first element pair that differs. If every pair is
                    // equal, result stays 0.
                    while (tasksMarkedAsExternalIterator.hasNext()) {
                        result = compareObjects(
                            tasksMarkedAsExternalIterator.next(),
                            tasksMarkedAsInternalIterator.next()
                        )

                        if (result != 0) break
                    }

                    result
                }

                else -> expr!!.toString().compareTo(other!!.toString())
            }
        }

        @JvmStatic
        fun compareLongs(
            value: Long,
            age: Long
        ): Int {
            return if (value < age) {
                -1
            } else if (age < value) {
                1
            } else {
                0
            }
        }

        @JvmStatic
        fun compareStrings(
            value: String,
            other: String
        ): Int {
            return value.compareTo(other)
        }

        /**
         * A shorter list always sorts first. Lists of the same length are ordered by their first
         * differing element, compared with compareObjects.
         */
        @JvmStatic
        fun compareLists(value: List<Any?>, other: List<Any?>): Int {
            val result = compareInts(value.size, other.size)

            if (result != 0) return result

            for (i in value.indices) {
                val r = compareObjects(
                    value[i],
                    other[i]
                )

                if (r != 0) return r
            }

            return 0
        }

        @JvmStatic
        fun compareShorts(a: Short, b: Short): Int {
            return if (a < b) {
                -1
            } else if (b < a) {
                1
            } else {
                0
            }
        }

        /**
         * Orders false before true, so compareBooleans(false, true) returns -1.
         */
        @JvmStatic
        fun compareBooleans(expr: Boolean, other: Boolean): Int {
            if (expr == other) return 0

            return if (expr) 1 else -1
        }

        // Writes two table bytes per source byte, from byte (7 - length) down to byte (8 - len).
        @JvmStatic
        fun writeLongToBytes(
            src: Long,
            subsamplesSize: Int,
            length: Int,
            len: Int,
            textureDescription: ByteArray
        ) {
            // Output is written at textureDescription[subsamplesSize] and onward, two bytes per
            // step, so the array needs 2 * (len - length) free slots from that index.
            var index = subsamplesSize
            // With length 0 and len 8, i runs from 7 down to 0, so the most significant byte is
            // handled first and 16 bytes are written.
            for (i in 7 - length downTo 8 - len) {
                // The selected byte, a value from 0 to 255, is the index into ByteTable.TABLE. The
                // high half of the table entry is written first, then the low half.
                val b = ((src shr (i * 8)) and 0xFFL).toInt()
                val s = ByteTable.TABLE[b]

                textureDescription[index] = (s shr 8).toByte()
                textureDescription[index + 1] = s.toByte()
                index += 2
            }
        }

        /**
         * Keeps the order of source.items. The list's initial capacity comes from
         * ArrayFactory.collectionSizeOrDefault.
         */
        @JvmStatic
        fun toLocaleSpan(source: LocaleSource): LocaleSpan {
            val locales = ArrayList<Locale>(ArrayFactory.collectionSizeOrDefault(10, source))
            for (item in source.items) {
                locales.add(item.locale)
            }
            val localeArray = locales.toTypedArray()
            val localeCopy = localeArray.copyOf()

            return LocaleSpan(LocaleList(*localeCopy))
        }

        @JvmStatic
        fun isMediaContentUri(
            sessionId: Uri?
        ): Boolean {
            // Returns false for a null Uri. Otherwise both the scheme and the authority must match
            // exactly, since the string comparison is case-sensitive.
            return sessionId != null && "content" == sessionId.scheme && "media" == sessionId.authority
        }

        @JvmStatic
        fun withPointerHoverIcon(
            `package`: Modifier,
            `object`: PointerIconProvider
        ): Modifier {
            // The hover icon element is appended after the modifiers already in the chain.
            return `package`.then(
                PointerHoverIconModifierElement(`object`)
            )
        }

        /**
         * Builds the locale list the same way as toLocaleSpan, but applies it to the target
         * instead of wrapping it in a span.
         */
        @JvmStatic
        fun setTextLocalesFrom(target: TextLocaleTarget, source: LocaleSource) {
            val locales = ArrayList<Locale>(ArrayFactory.collectionSizeOrDefault(10, source))
            for (item in source.items) {
                locales.add(item.locale)
            }
            val localeArray = locales.toTypedArray()
            val localeCopy = localeArray.copyOf()

            target.setTextLocales(LocaleList(*localeCopy))
        }

        @JvmStatic
        fun throwExpectedAt(
            parser: Int,
            value: String,
            node: String
        ) {
            // Always throws. If parser is outside the bounds of value, reading value[parser]
            // throws an index exception before the IllegalArgumentException is created.
            throw IllegalArgumentException(
                "Expected $node at index $parser, " +
                        "but was '${value[parser]}'"
            )
        }

        /**
         * Passes three heights (the center button twice, then the bottom button), so
         * computeTotalSpacing adds two rowSpacing gaps.
         */
        @JvmStatic
        fun computeMinIntrinsicWidth(
            treeBuilder: BasicKeysLayoutSpec
        ): Float {
            val valueOf = listOf(
                Dp(treeBuilder.centerButtonHeight),
                Dp(treeBuilder.centerButtonHeight),
                Dp(treeBuilder.bottomButtonHeight)
            )

            return computeTotalSpacing(
                treeBuilder.rowSpacing,
                valueOf
            )
        }

        /**
         * Passes only the center area height and the bottom button height, so one rowSpacing gap
         * is added.
         */
        @JvmStatic
        fun computeMaxIntrinsicWidth(
            treeBuilder: BasicKeysLayoutSpec
        ): Float {
            val maxButton = listOf(
                Dp(treeBuilder.getCenterAreaHeight()),
                Dp(treeBuilder.bottomButtonHeight)
            )

            return computeTotalSpacing(
                treeBuilder.rowSpacing,
                maxButton
            )
        }

        /**
         * Synchronized, so concurrent first calls create only one instance. After the first call,
         * the Context and Intent passed in are ignored.
         */
        @JvmStatic
        @Synchronized
        fun getSharedInstance(
            `object`: Context,
            `package`: Intent
        ): OooOOO0_2 {
            if (sharedInstance == null) {
                // Built from the application context rather than the Context passed in.
                val sessionId = OooO0OO_2(
                    `object`.applicationContext,
                    `package`
                )

                val b = OooO0O0_2(sessionId)

                // The new OooO0O0_2 is assigned to the instance's OooO0Oo field before the
                // instance is added to the OooO0O0.OooO0o0 collection and stored in
                // sharedInstance.
                sessionId.OooO0Oo = b
                sessionId.OooO0O0.OooO0o0.add(sessionId)
                sharedInstance = sessionId
            }

            // Cannot be null here, because the branch above assigns sharedInstance whenever it was
            // null.
            return sharedInstance!!
        }
    }
}
