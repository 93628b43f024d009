/*
 * Gives one object several unrelated roles, and each role casts the single untyped `kind` field to
 * a different type, so an instance works only for the interface that matches what it was built
 * with. As a sample stack, it pushes timestamp triples onto an ArrayDeque up to a computed limit
 * and peeks the newest one. As a provider, it builds services from a factory's config. As a log
 * router, it picks a sink by priority index and flags, then picks the call by argument count. It
 * also forwards a billing activity result and resolves a color through three fallbacks.
 */
package app.dispatch4

import dramerex.o0OO0oO0_2
import dramerex.v34
import dramerex.w34
import dramerex.x34

import androidx.activity.result.ActivityResult

import activityresult.ActivityResultCallback
import com.android.billingclient.api.ProxyBillingActivityV2
import com.google.android.gms.internal.measurement.zzr
import com.google.android.gms.internal.play_billing.zzc
import com.google.android.gms.measurement.internal.zzgs
import com.google.android.gms.measurement.internal.zzht
import com.google.android.gms.measurement.internal.zzic
import config.ServiceConfig
import factory.InstanceFactory
import graphics.ColorSource
import graphics.ColorValue
import inject.Provider
import locals.LocalValues
import measurement.ScopedComponent
import services.ConfiguredService
import style.ColoredNode
import style.LocalContentColor
import style.LocalSelectionColors
import style.SelectionColors

import java.util.ArrayDeque
import java.util.Optional

class EventSampleQueue : FloatSpecProvider, ColorSource,
    ActivityResultCallback<Any?>, zzr, Provider<Any> {

    @JvmField
    var kind: Any? = null

    constructor()

    constructor(kind: Any?) {
        this.kind = kind
    }

    fun peekSample(): w34 {
        // peek reads the head without removing it and returns null when the deque is empty; that
        // null makes the Optional empty, so the caller gets whatever v34.b throws instead of a
        // null.
        val peek: w34? = (this.kind as ArrayDeque<w34>).peek()
        return Optional.ofNullable<w34>(peek).orElseThrow(v34.b)
    }

    fun pushSample(j: Long, j2: Long, j3: Long) {
        // The queue limit is computed from this constant table.
        val seeds = intArrayOf(1857962504, 67802545, 822753858, 1178641841, 1658857550, -1514359837, 393474692, 1520223205, 452867621)
        val seed0 = seeds[0]
        val seed1 = seeds[1]
        val seed2 = seeds[2]
        val seed3 = seeds[3]
        val seed4 = seeds[4]
        val seed5 = seeds[5]
        val seed6 = seeds[6]
        val seed7 = seeds[7]
        val seed8 = seeds[8]
        // The limit is worked out again on every push.
        val maxQueueSize = o0OO0oO0_2.OooO00o((seed1 and seed0.inv()) or seed2, (seed0 and seed3) or seed4, seed5, seed6) xor (seed7 % seed8)
        val element = w34(j, j2, j3)
        val deque = kind as ArrayDeque<w34>
        // The element has already been built but is dropped when the deque is at or above the
        // limit, so a full deque is left unchanged and x34 is thrown.
        if (deque.size >= maxQueueSize) {
            throw x34()
        }
        // ArrayDeque.push inserts at the head, which makes the deque LIFO: peekSample returns the
        // sample pushed most recently.
        deque.push(element)
    }

    override fun get(): Any {
        // `kind` must be an InstanceFactory whose instance is a ServiceConfig, and each call wraps
        // that config in a new ConfiguredService.
        val config = (kind as InstanceFactory<*>).instance as ServiceConfig
        return ConfiguredService(config)
    }

    override fun OooO0OO(i: Int, str: String, list: List<Any?>, z: Boolean, z1: Boolean) {
        // The one-based priority is shifted to zero-based, so i=1 selects branch 0, i=2 branch 1,
        // i=4 branch 3 and i=5 branch 4; i=3 and any other value fall to the else sink.
        val index = i - 1
        val component: ScopedComponent = kind as zzht
        val zzgs: zzgs = when (index) {
            0 -> {
                val zzgu1 = component.host.Oooo0oo
                zzic.OooOO0o(zzgu1)
                zzgu1.o000oOoO
            }

            1 -> {
                val zzgu1 = component.host.Oooo0oo
                zzic.OooOO0o(zzgu1)
                // z takes precedence over z1, and z1 matters only when z is false. For example,
                // i=2 with z=false and z1=true selects Oooo0oo.
                if (z) {
                    zzgu1.Oooo
                } else if (!z1) {
                    zzgu1.OoooO00
                } else {
                    zzgu1.Oooo0oo
                }
            }

            3 -> {
                val zzgu1 = component.host.Oooo0oo
                zzic.OooOO0o(zzgu1)
                zzgu1.OoooOOO
            }

            4 -> {
                val zzgu1 = component.host.Oooo0oo
                zzic.OooOO0o(zzgu1)
                if (z) {
                    zzgu1.OoooO0O
                } else if (!z1) {
                    zzgu1.OoooO
                } else {
                    zzgu1.OoooO0
                }
            }

            else -> {
                val zzgu1 = component.host.Oooo0oo
                zzic.OooOO0o(zzgu1)
                zzgu1.OoooOO0
            }
        }

        // The argument count selects the overload. An empty list, or one with more than three
        // items, logs only the message, and the arguments are not passed on.
        when (list.size) {
            1 -> zzgs.OooO0O0(list[0], str)
            2 -> zzgs.OooO0OO(list[0], list[1], str)
            3 -> zzgs.OooO0Oo(str, list[0], list[1], list[2])
            else -> zzgs.OooO00o(str)
        }
    }

    override fun get(i: Int): FloatSpec {
        // `kind` must be an Array of SpringFloatSpec, and an index outside it throws
        // ArrayIndexOutOfBoundsException.
        return (kind as Array<SpringFloatSpec>)[i]
    }

    override fun onActivityResult(arg0: Any?) {
        val activityResult = arg0 as ActivityResult
        val proxyBillingActivityV2 = kind as ProxyBillingActivityV2
        val data = activityResult.Oooo0OO
        val responseCodeFromIntent: Int = zzc.OooO0o0(data, "ProxyBillingActivityV2").OooO00o
        // The safe call skips the send when no receiver is set, but the activity still finishes
        // below.
        proxyBillingActivityV2.Oooo0oO?.send(responseCodeFromIntent, data?.extras)
        val resultCode: Int = activityResult.Oooo0O0
        // -1 is Activity.RESULT_OK, so a log line is written when either the activity result or
        // the billing response code is not a success.
        if (resultCode != -1 || responseCodeFromIntent != 0) {
            zzc.OooO0oo("ProxyBillingActivityV2", "Alternative billing only dialog finished with resultCode $resultCode and billing's responseCode: $responseCodeFromIntent")
        }
        proxyBillingActivityV2.finish()
    }

    override fun getTimeUs(): Long {
        val node = kind as ColoredNode
        val j = node.colorSource.getTimeUs()
        // The value 16 is treated as "not set" at every level: the node's own source comes first,
        // then the selection colors, and last the content color, which is returned even if it is
        // 16. For example, if the node yields 16 and there are no selection colors, the content
        // color's value is returned.
        if (j != 16L) {
            return j
        }
        val selectionColors = LocalValues.read(node, LocalSelectionColors.KEY) as SelectionColors?
        if (selectionColors != null) {
            val j2: Long = selectionColors.color
            if (j2 != 16L) {
                return j2
            }
        }
        return (LocalValues.read(node, LocalContentColor.KEY) as ColorValue).value
    }
}
