/*
 * Maps an integer kind to one of seven actions, each casting the payload to the type that kind
 * expects and returning a result or Unit. Kind 0 refreshes a clickable node's indication from the
 * composition local, kind 1 reads scroll bounds, and any kind above 5 or below 0 logs an event
 * built from a resolved config. The remaining kinds return, resolve, fetch from or wait on their
 * payload. A payload of the wrong type for its kind fails with a ClassCastException at the cast.
 */
package app.core2

import androidx.compose.foundation.LocalIndication
import app.functions2.ScrollPosition
import app.media.Failures
import app.firebase.registry.ServiceComponent
import app.state.SavedValue
import app.analytics.ConfigBundle
import ads.init.EventFormatter
import ads.init.EventFormatter.EventFormatterKey
import remote.market.analytics.AnalyticsManager
import remote.common.tester.TestEventLogger
import app.logging.Logger2
import app.node.ExtraStore
import app.content.ContentFactory
import app.sync.LatchTasks.LatchHolder
import com.common.impl.amazon.https.TokenCache

// Runs one of several small actions, chosen by kind, on the captured payload.
class ActionDispatcher(val kind: Int, val payload: Any?) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val pressInteractionSourcee = LocalIndication
            val receiver = payload as ClickableNode
            // Reads the value LocalIndication currently holds for this node; anything other than
            // an IndicationNodeFactory is reported through failIllegalArgument.
            val indication = ExtraStore.currentValueOf(receiver, pressInteractionSourcee)
            if (indication !is IndicationNodeFactory) {
                Failures.failIllegalArgument(
                    "clickable only supports IndicationNodeFactory instances provided to LocalIndication, but Indication was provided instead. Either migrate the Indication implementation to implement IndicationNodeFactory, or use the other clickable overload that takes an Indication parameter, and explicitly pass LocalIndication.current there. You can also use ComposeFoundationFlags.isNonComposedClickableEnabled to temporarily opt-out; note that this flag will be removed in a future release and is only intended to be a temporary migration aid. The Indication instance provided here was: $indication"
                )
            }
            // The previous factory is kept before it is overwritten, so the check below can
            // compare old and new.
            val actualIndication = receiver.indicationNode
            val newIndication = indication
            receiver.indicationNode = indication as IndicationNodeFactory
            // Nothing is reset when there was no earlier factory or the same one was supplied
            // again. After a real swap, if a press is active or the node is disabled, the pending
            // press goes to handlePressInteraction, is cleared, and the indication is rebuilt.
            if (actualIndication != null && newIndication != actualIndication) {
                val interaction = receiver.pressInteraction
                if (interaction != null || !receiver.enabled) {
                    if (interaction != null) {
                        receiver.handlePressInteraction(interaction)
                    }
                    receiver.pressInteraction = null
                    receiver.updateIndication()
                }
            }
            Unit
        }
        1 -> {
            val scrollObserver = payload as ScrollBounds
            val actualValue = (scrollObserver.value as ScrollPosition).current()
            val maxValue = scrollObserver.maxValue()
            // True while the content can still scroll forward: a current position of 120 against a
            // maximum of 300 gives true, and a position of 300 gives false.
            actualValue < maxValue
        }
        2 -> {
            payload as ContentFactory
        }
        3 -> {
            val dataaa = payload as SavedValue
            // A null build throws IllegalArgumentException before resolve is called.
            dataaa.config.resolve(
                dataaa,
                dataaa.build ?: throw IllegalArgumentException("Value should be initialized")
            )
        }
        4 -> {
            payload as TokenCache.TokenDatabase
            payload.tokenDao()
        }
        5 -> {
            payload as LatchHolder
            // await is not suspending here, so invoke does not return until the holder's latch
            // lets it through.
            payload.latch.await()
            Unit
        }
        else -> {
            val remoteConfig = payload as ConfigBundle
            val id = null
            // When getResolved returns null nothing is logged; otherwise the same formatted event
            // name goes to analytics, the test logger and the concatenated log.
            remoteConfig.getResolved()?.let {
                val eventName = EventFormatter.format(it, EventFormatterKey.KEY)
                AnalyticsManager.logEvent(eventName, null)
                TestEventLogger.logEvent(null, eventName)
                ServiceComponent.logConcat(
                    eventName,
                    ":$id",
                    Logger2,
                    "statstics"
                )
                Unit
            }
            // Both paths of this branch return Unit.
            Unit
        }
    }
}
