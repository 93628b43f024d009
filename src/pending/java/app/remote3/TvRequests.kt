/*
 * Extension helpers that turn TV remote operations into MQTT messages. Request types map to
 * publish topics under /remoteapp/tv, subscription types map to reply topics under
 * /remoteapp/mobile, and a map becomes a JSON payload. Both topic mappings embed the caller's
 * client id as a path level, except the volume-change subscription, which uses a broadcast topic.
 * buildTopic and buildSubscriptions each fill in the builder they are called on and return that
 * same builder.
 */
package app.remote3

import app.remote3.mqtt.Topic
import app.remote3.mqtt.TopicValidator
import mediation.Checks
import publish.PublishFactory
import mqttpublishbuilder.PublishBuilder
import mqttqos.QualityOfService
import mqttsubscribe.SubscribeRequestBuilder
import mqttsubscribebuilder.SubscribeBuilder
import mqttsubscription.Subscription
import mqttsubscription.SubscriptionBuilder
import org.json.JSONObject
import app.remote3.TvResponseRouter
import java.util.concurrent.CompletableFuture
import java.util.function.Consumer

/**
 * Builds a TvRequest by running the given lambda on its builder, hands it to this router's send
 * and returns whatever send returns.
 */
fun TvResponseRouter.sendRequest(
    builder: (TvRequest.Builder) -> Unit,
) = send(TvRequest(builder))

/**
 * Serialises the map with org.json, passes the UTF-8 bytes of that JSON text to byteStream and
 * returns the builder byteStream gives back.
 */
fun PublishFactory<CompletableFuture<Any>>.encodeJsonBody(map: Map<String, Any?>): PublishFactory<CompletableFuture<Any>> {
    val json: String = JSONObject(map).toString()
    return byteStream(json.toByteArray(Charsets.UTF_8))
}

/**
 * Adds one QoS 0 (at most once) subscription per requested type, placed after any pending first
 * subscription, and fails when the resulting list is empty. Duplicate types are not merged, so the
 * same topic filter can be added twice.
 */
fun SubscribeBuilder.SelfTypeBuilder.buildSubscriptions(
    types: List<TvSubscriptionType>,
    clientId: String,
): SubscribeRequestBuilder {
    val subscriptions = ArrayList<Subscription>()
    for (type in types) {
        // Each topic except VolumeSync is scoped to this client id, while VolumeSync listens on a
        // shared broadcast topic.
        val topic = when (type) {
            TvSubscriptionType.Authentication -> "/remoteapp/mobile/$clientId/ui_service/data/authentication"
            TvSubscriptionType.AuthenticationCode -> "/remoteapp/mobile/$clientId/ui_service/data/authenticationcode"
            TvSubscriptionType.Token -> "/remoteapp/mobile/$clientId/platform_service/data/tokenissuance"
            TvSubscriptionType.SourceList -> "/remoteapp/mobile/$clientId/ui_service/data/sourcelist"
            TvSubscriptionType.VolumeSync -> "/remoteapp/mobile/broadcast/platform_service/actions/volumechange"
            TvSubscriptionType.AppList -> "/remoteapp/mobile/$clientId/ui_service/data/applist"
        }

        subscriptions.add(
            SubscriptionBuilder.Default().topicFilter(topic).qos(QualityOfService.AT_MOST_ONCE).build()
        )
    }

    // A pending first subscription is added before the new ones
    val first = firstSubscription
    val listBuilder = subscriptionsBuilder
    if (first != null) {
        Checks.checkNotNull(first.topicFilter, "Topic filter")
        // The pending entry is copied into the list with both boolean flags false and then
        // cleared, so a later call does not add it again.
        listBuilder.add(Subscription(first.topicFilter, first.qos, false, first.retainMode, false))
        firstSubscription = null
    }
    // Pre-sizes the list for everything about to be added: with one existing entry and three
    // types, newSize is 4 and capacity is ensured once.
    val newSize = listBuilder.size + subscriptions.size
    if (newSize > 1) {
        listBuilder.ensureCapacity(newSize)
    }
    subscriptions.forEach(Consumer { addSubscription(it) })
    // If nothing has reached the list by now, for example with empty types and no pending first
    // subscription, the call throws IllegalStateException instead of returning an empty request.
    if (listBuilder.size <= 0) {
        throw IllegalStateException("At least one subscription must be added.")
    }
    return this
}

/**
 * Picks the publish topic for a request type with clientId inserted verbatim as a path level, runs
 * the validators and wildcard checks, then stores the topic on this builder and returns the
 * builder.
 */
fun PublishBuilder.Default.buildTopic(type: TvRequestType,
                                      clientId: String): PublishFactory<*> {
    val topic = when (type) {
        TvRequestType.Authentication -> "/remoteapp/tv/ui_service/$clientId/actions/vidaa_app_connect"
        TvRequestType.AuthenticationCode -> "/remoteapp/tv/ui_service/$clientId/actions/authenticationcode"
        TvRequestType.Token -> "/remoteapp/tv/platform_service/$clientId/data/gettoken"
        TvRequestType.AuthenticationCodeClose -> "/remoteapp/tv/ui_service/$clientId/actions/authenticationcodeclose"
        TvRequestType.SendKey -> "/remoteapp/tv/remote_service/$clientId/actions/sendkey"
        TvRequestType.SourceList -> "/remoteapp/tv/ui_service/$clientId/actions/sourcelist"
        TvRequestType.ChangeSource -> "/remoteapp/tv/ui_service/$clientId/actions/changesource"
        TvRequestType.ChangeVolume -> "/remoteapp/tv/ui_service/$clientId/actions/changevolume"
        TvRequestType.GetVolume -> "/remoteapp/tv/ui_service/$clientId/actions/getvolume"
        TvRequestType.AppList -> "/remoteapp/tv/ui_service/$clientId/actions/applist"
        TvRequestType.AppLaunch -> "/remoteapp/tv/ui_service/$clientId/actions/launchapp"
        TvRequestType.Input -> "/remoteapp/tv/remote_service/$clientId/actions/input"
    }

    // A publish topic must be well formed and must not contain wildcards
    Checks.checkStringNotNull(topic, "Topic")
    TopicValidator.validate(topic, "Topic")
    TopicValidator.validateFormat(topic, "Topic")
    // A wildcard inside clientId that reaches these checks is rejected here. For Authentication
    // with clientId a+b, the '+' sits at index 26, so IllegalArgumentException is thrown. '#' is
    // checked first, so a topic containing both reports the '#'.
    val multiLevelIndex = topic.indexOf('#')
    if (multiLevelIndex != -1) {
        throw IllegalArgumentException(
            "Topic [$topic] must not contain multi level wildcard (#), found at index $multiLevelIndex."
        )
    }
    val singleLevelIndex = topic.indexOf('+')
    if (singleLevelIndex != -1) {
        throw IllegalArgumentException(
            "Topic [$topic] must not contain single level wildcard (+), found at index $singleLevelIndex."
        )
    }
    this.topic = Topic(topic)
    return this
}
