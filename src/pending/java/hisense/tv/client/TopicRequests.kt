package hisense.tv.client

import OooOoO.OooOOO_2
import org.json.JSONObject
import java.util.concurrent.CompletableFuture

/**
 * Wraps the handler as RequestAction(0, handler). The subscription code below adds packets through
 * RequestAction(1, b).
 */
fun sendRequest(builder: mqtt.client.OooO0O0_2, handler: kotlin.jvm.functions.Function2): mqtt.client.OooO00o_2.OooO00o_3 =
    builder.OooO0O0(RequestAction(0, handler))

fun attachJsonPayload(
    builder: mqtt.publish.OooO0OO_2<CompletableFuture<Any?>>,
    payload: Map<String, Any?>
): mqtt.publish.OooO0OO_2<CompletableFuture<Any?>> {
    // The map becomes a JSON object and is sent as the UTF-8 bytes of its text.
    val json = JSONObject(payload).toString()
    return builder.OooO0O0(json.toByteArray()) as mqtt.publish.OooO0OO_2<CompletableFuture<Any?>>
}

fun subscribeToTopics(
    builder: o0oo00O.OooO0OO_2.OooO0O0_2,
    actions: List<SubscriptionAction>,
    clientId: String
): mqtt.builder.OooO0O0_2 {
    val packets = actions.map { action ->
        val topic = when (action) {
            SubscriptionAction.SUB_GET_TOKEN ->
                "/remoteapp/mobile/$clientId/ui_service/data/authentication"

            SubscriptionAction.SUB_VERIFICATION_CODE ->
                "/remoteapp/mobile/$clientId/ui_service/data/authenticationcode"

            SubscriptionAction.SUB_GET_TOKEN_ALIAS ->
                "/remoteapp/mobile/$clientId/platform_service/data/tokenissuance"

            SubscriptionAction.SUB_REQUEST_SOURCE_LIST ->
                "/remoteapp/mobile/$clientId/ui_service/data/sourcelist"

            SubscriptionAction.SUB_CHANGE_VOLUME ->
                "/remoteapp/mobile/broadcast/platform_service/actions/volumechange"

            SubscriptionAction.SUB_GET_APPS ->
                "/remoteapp/mobile/$clientId/ui_service/data/applist"
        }

        val subscription = o0ooO00o.OooO0o0_2.OooO00o_2().OooO0O0(topic)
        subscription.OooO00o()
        (subscription as mqtt.builder.OooO0Oo_2).build()
    }

    builder.let { b ->
        // Finish a subscription that is still being built before adding the new ones
        val filter = b.OooO0OO
        val list = b.OooO00o
        if (filter != null) {
            OooOOO_2.OooOo(filter.OooO00o, "Topic filter")
            list.OooO00o(
                o0ooO00o.OooO0Oo_2(filter.OooO00o, filter.OooO0O0, false, filter.OooO0OO, false)
            )
            b.OooO0OO = null
        }

        // Counts the entries already in the list plus the new packets. For example, 1 finished
        // pending filter and 4 actions give 5.
        val newSize = list.OooO0OO + packets.size
        if (newSize > 1) {
            list.OooO0OO(newSize)
        }

        packets.forEach(RequestAction(1, b))
    }

    // Throws IllegalStateException when `actions` is empty and no filter was already added.
    check(builder.OooO00o.OooO0OO > 0) { "At least one subscription must be added." }
    return builder
}

fun buildTopic(
    builder: o0oo0ooO.OooO0O0_2.OooO0O0_3,
    type: CommandType,
    clientId: String
): mqtt.publish.OooO0OO_2<*> {

    // This `when` is exhaustive over CommandType, so every new command needs a topic here.
    val topic = when (type) {
        CommandType.GET_VERIFICATION_CODE ->
            "/remoteapp/tv/ui_service/$clientId/actions/vidaa_app_connect"

        CommandType.SHOW_VERIFICATION_CODE ->
            "/remoteapp/tv/ui_service/$clientId/actions/authenticationcode"

        CommandType.HIDE_VERIFICATION_CODE ->
            "/remoteapp/tv/ui_service/$clientId/actions/authenticationcodeclose"

        CommandType.GET_TOKEN ->
            "/remoteapp/tv/platform_service/$clientId/data/gettoken"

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

    OooOOO_2.OooOo0(topic, "Topic")
    o0oo0O0O.OooOO0_2.OooO0o(topic, "Topic")
    o0oo0O0O.OooOO0_2.OooO0oO(topic, "Topic")
    // A publish topic must not contain wildcards
    val multiLevelIndex = topic.indexOf('#')
    // Only clientId varies, so a '#' or '+' in it fails here with IllegalArgumentException. The
    // index reported is the first occurrence.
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
    // The topic is stored only after every check passes, so a throw leaves the builder's topic
    // unchanged.
    builder.OooO00o = o0oo0O0O.OooO0Oo_2(topic)
    return builder
}
