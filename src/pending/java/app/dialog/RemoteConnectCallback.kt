/*
 * One Function2 class serves two unrelated callbacks, picked by the kind set by its constructor.
 * Kind 0 renders the no-remote guide content, and kind 1 handles the result of an MQTT connect for
 * a HisenseTVRemoteManager. The four generic fields hold different values for each kind and are
 * cast back in invoke. After a connect with reason code 0, it stores the pairing id on the
 * manager, then either subscribes to the pairing topics and publishes a pairing request, or opens
 * a session. Any other result calls the manager's service and drops the client.
 */
package app.dialog

import dramerex.o00oo0oO_2
import app.callbacks.MessageLambda
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import app.handlers.CompletionLambda
import app.hisense.HisenseTVRemoteManager
import app.hisense.MqttRequests
import app.hisense.PublishTopic
import app.hisense.SubscribeTopic
import app.lang.KeyValue
import kotlin.Unit
import app.logging.AppLogger
import app.mqtt.ConnectAck
import app.mqtt.api.SubscribeStep
import app.mqtt.impl.RemoteClientImpl
import app.mqtt.qos.QosLevel
import app.mqtt.steps.PublishStep
import app.remote.state.ListUtils
import collection.MapUtils
import kotlin.jvm.internal.OooOo00_2
import kotlin.jvm.internal.OooOo_2

/**
 * The fields carry no fixed types, so every cast in invoke must match the constructor that set
 * kind.
 */
class RemoteConnectCallback private constructor(
    @JvmField val kind: Int,
    @JvmField val viewModel: Any?,
    @JvmField val callback: Any?,
    @JvmField val action: Any?,
    @JvmField val content: Any?,
) : Function2<Any?, Any?, Any> {

    /**
     * Builds kind 0: the guide state, selection callback, action and modifier are stored in that
     * order, and flags is not kept.
     */
    constructor(
        viewModel: NoRemoteGuideUiState,
        callback: Function1<*, *>,
        action: Function0<*>,
        content: androidx.compose.ui.Modifier.Companion,
        flags: Int,
    ) : this(0, viewModel, callback, action, content)

    /**
     * Builds kind 1: the manager, then the pairing-id reference, the flag that chooses pairing or
     * session, and the session-id reference.
     */
    constructor(
        manager: HisenseTVRemoteManager,
        pairingIdRef: OooOo_2<*>,
        pairingRef: OooOo00_2,
        sessionIdRef: OooOo_2<*>,
    ) : this(1, manager, pairingIdRef, pairingRef, sessionIdRef)

    /**
     * Both branches return Unit. Kind 0 ignores p2 and passes the fixed changed value 433 through
     * updateChangedFlags.
     */
    override fun invoke(p1: Any?, p2: Any?): Any {
        when (kind) {
            0 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                NoRemoteGuide.GuideContent(
                    viewModel as NoRemoteGuideUiState,
                    callback as Function1<*, *>,
                    action as Function0<*>,
                    content as androidx.compose.ui.Modifier.Companion,
                    composer,
                    androidx.compose.runtime.updateChangedFlags(433)
                )
            }
            else -> {
                // MQTT connect completion: log the outcome, then request pairing or reopen the session
                val ack = p1 as ConnectAck?
                val error = p2 as Throwable?
                val manager = viewModel as HisenseTVRemoteManager
                // The error is only logged here. A null ack still falls through to the failure
                // branch below.
                if (error != null) {
                    o00oo0oO_2.OooOO0o(
                        "---- mqtt connect error -- ",
                        error.message,
                        AppLogger.INSTANCE,
                        "HisenseTVRemoteManager",
                        null
                    )
                } else {
                    val s = "---- mqtt connect success -- " + ack
                    AppLogger.debug("HisenseTVRemoteManager", s)
                }
                // Success needs both a non-null ack and reason code 0; a null ack or any other
                // code takes the else branch.
                val result = ack?.connectResult()
                if (result != null && result.reasonCode == 0) {
                    // The pairing id has to be stored first, because the subscribe and publish
                    // below read manager.pairingId for their topics.
                    manager.pairingId = (callback as OooOo_2<*>).Oooo00o as String?
                    if ((action as OooOo00_2).Oooo00o) {
                        // The subscribe and the publish each check the client on their own, so a
                        // null client skips that step without stopping the other.
                        val client = manager.client
                        if (client != null) {
                            val clientImpl = client as RemoteClientImpl
                            val subscribe = clientImpl.SubscribeBuilder()
                            MqttRequests.subscribeTopics(
                                subscribe,
                                ListUtils.listOf(arrayOf(SubscribeTopic.SUB_REQUEST_PAIR, SubscribeTopic.SUB_SEND_PAIR)),
                                manager.pairingId
                            )
                            // send may return null; when it returns a future, the handler gets
                            // both the value and any failure once it finishes.
                            val future = (MqttRequests.withCallback(
                                subscribe as SubscribeStep,
                                MessageLambda(5, manager)
                            ) as RemoteClientImpl.SubscribeBuilder).send()
                            if (future != null) {
                                val handler = CompletionLambda(2, manager)
                                future.whenComplete { value: Any?, failure: Throwable? -> handler.invoke(value, failure) }
                            }
                        }
                        // The pairing request is published whether or not the subscribe future was
                        // created.
                        val client1 = manager.client
                        if (client1 != null) {
                            val publish = (client1 as RemoteClientImpl).publishWith()
                            MqttRequests.publishTopic(publish, PublishTopic.REQUEST_PAIR, manager.pairingId)
                            // These three entries become the payload map of the REQUEST_PAIR
                            // message.
                            val entries = arrayOf<KeyValue<String, Any>>(
                                KeyValue("app_version", 2),
                                KeyValue("connect_result", 0),
                                KeyValue("device_type", "Mobile App"),
                            )
                            val step = MqttRequests.withPayload(publish, MapUtils.mapOf(entries))
                            val qos = QosLevel.AT_MOST_ONCE
                            (step.withQos() as PublishStep<*>).send()
                        }
                    } else {
                        // When the flag is false, the session id stored in the fourth reference is
                        // used to reopen the session instead of pairing.
                        manager.openSession((content as OooOo_2<*>).Oooo00o as String?)
                    }
                } else {
                    val service = manager.service
                    if (service != null) {
                        service.OooO0OO()
                    }
                    // Clearing the client after a failed connect means the manager no longer holds
                    // a client from that attempt.
                    manager.client = null
                }
            }
        }
        return Unit.INSTANCE
    }
}
