/*
 * Maps each request and reply kind to its MQTT topic and fills HiveMQ builders with topics, JSON
 * payloads and callbacks. Publish topics start with /remoteapp/tv/ and put the service before
 * clientId, while reply topics start with /remoteapp/mobile/ and put clientId first. Callers chain
 * the helpers: buildTopic fixes the topic and a payload completes the publish, while
 * subscribeToTopics adds subscriptions and sendRequest attaches the handler before send().
 */
package hisense.tv.client

import com.hivemq.client.mqtt.datatypes.MqttQos
import com.hivemq.client.mqtt.mqtt3.Mqtt3AsyncClient
import com.hivemq.client.mqtt.mqtt3.message.publish.Mqtt3Publish
import com.hivemq.client.mqtt.mqtt3.message.publish.Mqtt3PublishBuilder
import com.hivemq.client.mqtt.mqtt3.message.subscribe.Mqtt3Subscription
import org.json.JSONObject
import java.util.concurrent.CompletableFuture

/** The replies that the app subscribes to, in the order that SubscriptionConsumer switches on. */
enum class SubscriptionAction { SUB_REQUEST_PAIR, SUB_SEND_PAIR, SUB_GET_TOKEN, SUB_REQUEST_SOURCE_LIST, SUB_CHANGE_VOLUME, SUB_GET_APPS }

/** The requests that the app publishes to the TV. */
enum class CommandType {
    /**
     * buildTopic's when is an exhaustive expression, so any constant added here fails to compile
     * until it gets a topic.
     */
    GET_VERIFICATION_CODE, SHOW_VERIFICATION_CODE, HIDE_VERIFICATION_CODE, GET_TOKEN, SEND_KEY, REQUEST_SOURCE_LIST,
    CHANGE_SOURCE, SET_VOLUME, GET_VOLUME, REQUEST_APPS, CHANGE_APP, SEND_TEXT
}

/**
 * Wraps the handler as SubscriptionConsumer(0, handler), the callback of every publish that the
 * subscribed topics bring.
 */
fun sendRequest(builder: Mqtt3AsyncClient.Mqtt3SubscribeAndCallbackBuilder.Complete, handler: (SubscriptionAction, JSONObject) -> Unit): Mqtt3AsyncClient.Mqtt3SubscribeAndCallbackBuilder.Call.Ex =
    builder.callback(SubscriptionConsumer(0, handler))

/**
 * Only sets the payload, so the caller still chooses QoS and calls send().
 */
fun attachJsonPayload(
    builder: Mqtt3PublishBuilder.Send.Complete<CompletableFuture<Mqtt3Publish>>,
    payload: Map<String, Any?>
): Mqtt3PublishBuilder.Send.Complete<CompletableFuture<Mqtt3Publish>> {
    // mapOf("refreshtoken" to "abc") becomes {"refreshtoken":"abc"} before being encoded as UTF-8
    // bytes.
    val json = JSONObject(payload).toString()
    return builder.payload(json.toByteArray())
}

/**
 * Only builds the subscribe request; nothing is sent until a callback is attached and send() is
 * called.
 */
fun subscribeToTopics(
    builder: Mqtt3AsyncClient.Mqtt3SubscribeAndCallbackBuilder.Start,
    actions: List<SubscriptionAction>,
    clientId: String
): Mqtt3AsyncClient.Mqtt3SubscribeAndCallbackBuilder.Complete {
    // Makes one subscription per action in the given order, so a repeated action yields a repeated
    // topic filter.
    val packets = actions.map { action ->
        val topic = when (action) {
            SubscriptionAction.SUB_REQUEST_PAIR ->
                "/remoteapp/mobile/$clientId/ui_service/data/authentication"

            SubscriptionAction.SUB_SEND_PAIR ->
                "/remoteapp/mobile/$clientId/ui_service/data/authenticationcode"

            SubscriptionAction.SUB_GET_TOKEN ->
                "/remoteapp/mobile/$clientId/platform_service/data/tokenissuance"

            SubscriptionAction.SUB_REQUEST_SOURCE_LIST ->
                "/remoteapp/mobile/$clientId/ui_service/data/sourcelist"

            // Volume changes arrive on a shared broadcast topic without clientId, so every
            // subscribed client receives them.
            SubscriptionAction.SUB_CHANGE_VOLUME ->
                "/remoteapp/mobile/broadcast/platform_service/actions/volumechange"

            SubscriptionAction.SUB_GET_APPS ->
                "/remoteapp/mobile/$clientId/ui_service/data/applist"
        }

        // Subscribing at QoS 0 caps delivery of these replies at most once, even if the TV
        // publishes at a higher level.
        Mqtt3Subscription.builder().topicFilter(topic).qos(MqttQos.AT_MOST_ONCE).build()
    }

    // An empty `actions` leaves a subscribe that HiveMQ refuses: at least one subscription must be
    // added.
    return builder.addSubscriptions(packets)
}

/**
 * Returns the builder with only its topic set, so payload and QoS must be added before sending.
 */
fun buildTopic(
    builder: Mqtt3PublishBuilder.Send<CompletableFuture<Mqtt3Publish>>,
    type: CommandType,
    clientId: String
): Mqtt3PublishBuilder.Send.Complete<CompletableFuture<Mqtt3Publish>> {

    val topic = when (type) {
        CommandType.GET_VERIFICATION_CODE ->
            "/remoteapp/tv/ui_service/$clientId/actions/vidaa_app_connect"

        CommandType.SHOW_VERIFICATION_CODE ->
            "/remoteapp/tv/ui_service/$clientId/actions/authenticationcode"

        CommandType.HIDE_VERIFICATION_CODE ->
            "/remoteapp/tv/ui_service/$clientId/actions/authenticationcodeclose"

        // The token request goes to platform_service, the same service whose tokenissuance topic
        // carries the reply.
        CommandType.GET_TOKEN ->
            "/remoteapp/tv/platform_service/$clientId/data/gettoken"

        // Key presses and text input go to remote_service, and the other commands go to
        // ui_service.
        CommandType.SEND_KEY ->
            "/remoteapp/tv/remote_service/$clientId/actions/sendkey"

        CommandType.REQUEST_SOURCE_LIST ->
            "/remoteapp/tv/ui_service/$clientId/actions/sourcelist"

        CommandType.CHANGE_SOURCE ->
            "/remoteapp/tv/ui_service/$clientId/actions/changesource"

        CommandType.SET_VOLUME ->
            "/remoteapp/tv/ui_service/$clientId/actions/changevolume"

        CommandType.GET_VOLUME ->
            "/remoteapp/tv/ui_service/$clientId/actions/getvolume"

        CommandType.REQUEST_APPS ->
            "/remoteapp/tv/ui_service/$clientId/actions/applist"

        CommandType.CHANGE_APP ->
            "/remoteapp/tv/ui_service/$clientId/actions/launchapp"

        CommandType.SEND_TEXT ->
            "/remoteapp/tv/remote_service/$clientId/actions/input"
    }

    // A publish topic must not contain wildcards: only clientId varies, so a '#' or '+' in it
    // fails here with IllegalArgumentException.
    return builder.topic(topic)
}
