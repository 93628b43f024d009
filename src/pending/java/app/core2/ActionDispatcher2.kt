/*
 * Implements a one-argument function whose behaviour is picked by the type code given at
 * construction. Each branch casts the stored target and the call argument to the types that branch
 * expects, so a mismatched pairing throws ClassCastException when invoked. Branches either compute
 * a value from the argument, notify a listener, or start a side effect and return Unit.
 */
package app.core2

import android.app.Activity
import androidx.compose.foundation.gestures.ScrollableContainerNode
import paywall.CastDeviceRegistry
import paywall.PurchaseDecision
import paywall.PurchaseTrace
import com.dalvevan.lg.remote.presentation.cast.MiniPlayView
import com.dalvevan.lg.remote.presentation.common.view.BannerAdView
import com.dalvevan.lg.remote.receiver.fire.FireReceiverMirrorProvider
import com.inmobi.media.B6
import com.inmobi.media.n1
import app.state.IndexedObject
import events.StateListener
import fields.FieldAccessor
import fields.FieldEvent
import kotlin.jvm.internal.Ref.BooleanRef
import app.mirror.LaunchRequest
import remote.market.iap.IAPManager
import strings.MimeTypeResolver

class ActionDispatcher2 (val type: Int, val target: Any?) : kotlin.jvm.functions.Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        return when (type){ 

        0 -> {
        // The shared BooleanRef keeps its value across calls. For example, with element false and
        // an enabled node, element becomes true and the call returns false; every later call also
        // returns false.
        val firstIsVertical = target as BooleanRef
        // Once a scrollable container has been found, stop the traversal
        (firstIsVertical.element || (p1 as ScrollableContainerNode).enabled).also { firstIsVertical.element = it }.not()
    }
        1 -> {
        // With no listener the call returns true; otherwise it returns whatever the listener
        // returns for the argument.
        val listener = target as StateListener<Any?>?
        if (listener != null) listener.onValue(p1) else true
    }
        2 -> {
        val event = p1 as FieldEvent
        (target as FieldAccessor).source.lookup(event.key)
    }
        3 -> FireReceiverMirrorProvider.startMirrorOnThread(target as LaunchRequest, p1 as Boolean)
        4 -> {
        // Same rule as case 1, but the listener is read from the IndexedObject each time the
        // function is invoked.
        val listener = (target as IndexedObject).listener
        if (listener != null) listener.onValue(p1) else true
    }
        5 -> {
        val decision = p1 as PurchaseDecision.AllowedDecision
        // The trace and product id are stored before the purchase call is made.
        CastDeviceRegistry.lastTrace = PurchaseTrace(decision.request, 6)
        val request = decision.request
        CastDeviceRegistry.lastProductId = request.productId
        IAPManager.purchase(target as Activity, request.productId, request.offerId, requireExact = decision.requireExactOffer)
        Unit
    }
        6 -> {
        val view = target as MiniPlayView
        view.setFloatButtonVisible(false)
        Unit
    }
        // Only casts and returns the target; the argument is ignored.
        7 -> target as BannerAdView
        8 -> n1.a(target as n1, p1 as B6)
        // Formats a map entry as key=value, writing "(this Map)" wherever the key or value is the
        // map itself by identity, so a self-containing map does not recurse through toString.
        9 -> {
        val entry = p1 as Map.Entry<*, *>
        val map = target as AbstractMap<*, *>
        val key = entry.key
        val value = entry.value
        (if (key === map) "(this Map)" else key.toString()) + "=" + (if (value !== map) value.toString() else "(this Map)")
    }
        else -> (target as MimeTypeResolver).resolve(p1 as Int)
    }
    }
}
