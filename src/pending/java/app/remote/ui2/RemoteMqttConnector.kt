/*
 * Implements a two-argument callback whose behavior is picked by branch, with the same four fields
 * holding different objects in each branch. Branch 0 is a composable that draws RemotePanel from a
 * scheme, owner, connection holder and content. Branch 1 handles the result of an MQTT connect. On
 * an accepted connection it stores the session id and then either subscribes and publishes a
 * pairing request or calls connect; otherwise it drops the client. Any other branch reads an
 * extended timestamp extra field from a ZipSource into three Ref holders.
 */
package app.remote.ui2

import dramerex.ArrayFactory
import androidx.compose.runtime.Composer
import app.cast.browse.CastScreenLambda
import com.dalvevan.lg.remote.receiver.fire.FireReceiverLambda
import app.compose.functions.LogHelper
import composables.ContentLambda
import mqtt.connack.MqttConnAckPacket
import java.io.IOException
import java.io.Serializable
import kotlin.jvm.internal.Ref
import app.ui4.Logger2
import maps.KeySets
import mqttclient.MqttClientImpl
import mqtt.qos.MqttQos
import hisense.tv.client.CommandType
import hisense.tv.client.HisenseTVClient
import hisense.tv.client.SubscriptionAction
import hisense.tv.client.TopicRequestsKt
import zipio.ZipSource

class RemoteMqttConnector : (Any?, Any?) -> Any? {
    val branch: Int
    /**
     * invoke casts these fields to the types its branch expects, so a constructor call that does
     * not match its branch fails with a cast error.
     */
    val state: Any?
    val owner: Any?
    val timestamps: Any?
    val scope: Any?

    constructor(
        scheme: RemoteColorScheme,
        remoteOwner: RemoteOwner,
        holder: ConnectionStateHolder,
        content: ContentLambda,
        flags: Int
    ) {
        branch = 0
        state = scheme
        owner = remoteOwner
        timestamps = holder
        scope = content
    }

    constructor(
        target: Any?,
        first: Ref.ObjectRef<*>,
        second: Serializable,
        third: Ref.ObjectRef<*>,
        branch: Int
    ) {
        this.branch = branch
        state = target
        owner = first
        timestamps = second
        scope = third
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(a1: Any?, a2: Any?): Any? {
        val branchRef = this.branch
        val stateObj = this.state
        val ownerObj = this.owner
        val timestampsObj = this.timestamps
        val scopeObj = this.scope

        when (branchRef) {
            0 -> {
                val composer = a1 as Composer
                val flags = androidx.compose.runtime.updateChangedFlags(3073)
                val content = scopeObj as ContentLambda
                RemotePanel.draw(
                    stateObj as RemoteColorScheme,
                    ownerObj as RemoteOwner,
                    timestampsObj as ConnectionStateHolder,
                    content,
                    composer,
                    flags
                )
                return Unit
            }
            1 -> {
                // Completion of the MQTT connect attempt
                val packet = a1 as MqttConnAckPacket?
                val error = a2 as Throwable?
                val client = stateObj as HisenseTVClient

                if (error != null) {
                    val logger = Logger2
                    LogHelper.logErrorWithMessage(
                        "---- mqtt connect error -- ",
                        error.message,
                        logger,
                        "HisenseTVRemoteManager",
                        null
                    )
                } else {
                    val message = "---- mqtt connect success -- $packet"
                    Logger2.logDebug("HisenseTVRemoteManager", message)
                }

                // A connection counts as accepted only when the connAck properties report result
                // 0.
                val properties = packet?.connAckProperties()
                if (properties != null && properties.result == 0) {
                    // The session id comes from the ref in owner and is the topic argument for
                    // both the subscription and the pairing publish; the boolean ref in timestamps
                    // chooses between that path and calling connect.
                    client.sessionId = (ownerObj as Ref.ObjectRef<*>).element as String?
                    if ((timestampsObj as Ref.BooleanRef).element) {
                        val mqttClient = client.mqttClient
                        if (mqttClient != null) {
                            // FireReceiverLambda(6, client) is attached as the subscription
                            // callback, and CastScreenLambda(2, client) runs when the returned
                            // future completes.
                            val subscribeBuilder = (mqttClient as MqttClientImpl).SubscribeBuilderImpl()
                            TopicRequestsKt.subscribeTopics(
                                subscribeBuilder,
                                ArrayFactory.of(
                                    SubscriptionAction.SUB_REQUEST_PAIR,
                                    SubscriptionAction.SUB_SEND_PAIR
                                ),
                                client.sessionId
                            )
                            val future = TopicRequestsKt.withCallback(
                                subscribeBuilder,
                                FireReceiverLambda(6, client)
                            ).send()
                            if (future != null) {
                                future.whenComplete(CastScreenLambda(2, client)::invoke)
                            }
                        }

                        // Pairing request
                        val pairClient = client.mqttClient
                        if (pairClient != null) {
                            // The pairing publish is sent right after the subscribe, without
                            // waiting for its future.
                            val publishBuilder = (pairClient as MqttClientImpl).publishBuilder()
                            TopicRequestsKt.setTopic(publishBuilder, CommandType.REQUEST_PAIR, client.sessionId)

                            val fields = arrayOf<Pair<String, Any>>(
                                Pair("app_version", 2),
                                Pair("connect_result", 0),
                                Pair("device_type", "Mobile App")
                            )
                            val stage = TopicRequestsKt.withPayload(publishBuilder, KeySets.of(*fields))
                            val qos = MqttQos.AT_MOST_ONCE
                            val pairFuture = stage.prepare().send()
                        }
                    } else {
                        // With the boolean ref false, connect gets the string held by the scope
                        // ref.
                        client.connect((scopeObj as Ref.ObjectRef<*>).element as String?)
                    }
                } else {
                    // On rejection, clientRef?.OooO0OO() is called when a ref exists and
                    // mqttClient is cleared, so later null checks on it skip the subscribe and
                    // publish.
                    val ref = client.clientRef
                    ref?.OooO0OO()
                    client.mqttClient = null
                }
                return Unit
            }
            else -> {
                // a1 is the extra field id and a2 its declared length; any other id returns
                // without reading from the source.
                val id = a1 as Int
                val size = a2 as Long
                // 21589 is the extended timestamp extra field
                if (id == 21589) {
                    // required counts bytes: 1 for the flags byte, plus 4 for each time present.
                    // Example: flags byte 7 sets all three bits, giving 5, then 9, and 13 in the
                    // check, so a size of 9 throws.
                    var required = 1L
                    // A zero or negative length throws before the flags byte is read.
                    if (size < 1L) {
                        throw IOException("bad zip: extended timestamp extra too short")
                    }
                    val source = stateObj as ZipSource
                    val flagsByte = source.readByte()
                    val hasModified = (flagsByte.toInt() and 1) == 1
                    val hasAccessed = (flagsByte.toInt() and 2) == 2
                    val hasCreated = (flagsByte.toInt() and 4) == 4
                    if (hasModified) {
                        required = 5L
                    }
                    if (hasAccessed) {
                        required += 4L
                    }
                    if (size < (if (hasCreated) required + 4L else required)) {
                        throw IOException("bad zip: extended timestamp extra too short")
                    }
                    // The times are read in the order modified, accessed, created, each only when
                    // its bit is set, into the refs held by owner, timestamps and scope.
                    if (hasModified) {
                        (ownerObj as Ref.ObjectRef<Int?>).element = source.readTime()
                    }
                    if (hasAccessed) {
                        (timestampsObj as Ref.ObjectRef<Int?>).element = source.readTime()
                    }
                    if (hasCreated) {
                        (scopeObj as Ref.ObjectRef<Int?>).element = source.readTime()
                    }
                }
                return Unit
            }
        }
    }
}
