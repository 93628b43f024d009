/*
 * Drives a TV over MQTT: a caller sets mqttClient, clientId and tvDevice, then the methods publish
 * commands to topics from buildTopic and never wait for the send to finish. refreshToken sends the
 * token request and then subscribes to four reply topics, passing every incoming reply to
 * tvDevice.onReply. sendKey and sendText return silently unless the client reports CONNECTED, and
 * a null mqttClient makes every method do nothing. The companion holds string helpers that need no
 * instance state.
 */
package hisense.tv.client

import app.ui4.Logger2
import com.connectsdk.service.HisenseService
import com.hivemq.client.mqtt.MqttClientState
import com.hivemq.client.mqtt.datatypes.MqttQos
import com.hivemq.client.mqtt.mqtt3.Mqtt3AsyncClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import java.security.MessageDigest

class HisenseTVClient(val uuid: String) {

    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Goes into every topic, so while it is still empty a key is published to
     * "/remoteapp/tv/remote_service//actions/sendkey".
     */
    var clientId = ""

    /**
     * Every method reaches the client through ?.let, so leaving this null turns the calls into
     * no-ops.
     */
    var mqttClient: Mqtt3AsyncClient? = null

    /**
     * Replies that arrive while this is null are dropped by the ?. call in the subscribe handler.
     */
    var tvDevice: HisenseService? = null

    var pendingRequest: Triple<String, String, String>? = null

    val items = ArrayList<Any?>()

    fun refreshToken(currentRefreshToken: String) {

        mqttClient?.let { mqtt ->
            val request = buildTopic(mqtt.publishWith(), CommandType.GET_TOKEN, clientId).let {
                // For a refresh token "abc" the payload becomes {"refreshtoken":"abc"}.
                attachJsonPayload(it, mapOf("refreshtoken" to currentRefreshToken))
            }
            // QoS 0 means no acknowledgement or redelivery, and the returned future is ignored, so
            // a failed publish goes unnoticed here.
            request.qos(MqttQos.AT_MOST_ONCE).send()
        }

        mqttClient?.let { mqtt ->
            val subscribe = subscribeToTopics(
                mqtt.subscribeWith(), listOf(
                    SubscriptionAction.SUB_GET_TOKEN,
                    SubscriptionAction.SUB_REQUEST_SOURCE_LIST,
                    SubscriptionAction.SUB_CHANGE_VOLUME,
                    SubscriptionAction.SUB_GET_APPS,
                ), clientId
            )
            // The merged handlers.ClientMessageHandler (case 4) and callbacks.ClientCallback (case 7)
            // stand nowhere: the replies go to the service, and the subscribe's outcome is logged.
            sendRequest(subscribe) { action, json -> tvDevice?.onReply(action, json) }.send()
                .whenComplete { subAck, error ->
                    if (error != null) Logger2.logDebug("HisenseTVRemoteManager", "---- mqtt Subscribes error -- ${error.message}")
                    else Logger2.logDebug("HisenseTVRemoteManager", "---- mqtt Subscribes success -- $subAck")
                }
        }

    }

    fun isConnected(): Boolean {
        // A null client gives null, which never equals CONNECTED, so the result is false.
        return mqttClient?.state == MqttClientState.CONNECTED
    }

    fun sendKey(key: String) {
        if (!isConnected()) return

        mqttClient?.let { mqtt ->
            val publish = buildTopic(mqtt.publishWith(), CommandType.SEND_KEY, clientId).payload(key.toByteArray())
            publish.qos(MqttQos.AT_MOST_ONCE).send()
        }
    }

    fun sendText(str: String) {
        if (!isConnected()) return

        mqttClient?.let { mqtt ->
            val payload = "Lit_$str"
            val publish = buildTopic(mqtt.publishWith(), CommandType.SEND_TEXT, clientId).payload(payload.toByteArray())
            publish.qos(MqttQos.AT_MOST_ONCE).send()
        }
    }

    companion object {
        // Each character is shifted down by one and XORed with 0x77
        fun decodeString(encoded: String) = encoded.map { character ->
            ((character.code - 1) xor 0x77).toChar()
        }.toCharArray()

        /** MD5 ALGORITHM */
        fun md5Hex(
            @Suppress("UNUSED_PARAMETER") response: HisenseTVClient,
            input: String
        ): String {
            val md = MessageDigest.getInstance("MD5")
            val digest = md.digest(input.toByteArray())
            val builder = StringBuilder(digest.size * 2)

            for (b in digest) {
                // Masking turns a signed byte such as -1 into 255, so it prints as "ff" rather
                // than a negative value.
                val hex = b.toInt() and 0xff
                // Padding keeps each byte at two digits, e.g. 10 becomes "0a" instead of "a".
                builder.append(Integer.toHexString(hex).padStart(2, '0'))
            }
            // MD5 yields 16 bytes, so the result is always 32 uppercase hex characters.
            return builder.toString().uppercase()
        }
    }
}
