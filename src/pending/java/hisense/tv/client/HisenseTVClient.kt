package hisense.tv.client

import callbacks.ClientCallback
import handlers.ClientMessageHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import java.security.MessageDigest

class HisenseTVClient(val uuid: String) {

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the others in this scope.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Stays empty until assigned. Topics built before then contain an empty segment, for example
     * "/remoteapp/tv/ui_service//actions/sendkey".
     */
    var clientId = ""

    var mqttClient: mqtt.client.OooO0OO_2? = null

    var tvDevice: com.connectsdk.service.OooO_2? = null

    var pendingRequest: Triple<String, String, String>? = null

    val items = ArrayList<Any?>()

    /**
     * Publishes the gettoken request with the current refresh token, then subscribes to four reply
     * topics. Each step does nothing while mqttClient is null.
     */
    fun refreshToken(currentRefreshToken: String) {

        mqttClient?.let { mqtt ->
            val request = (mqtt as o0oo00O.OooO0OO_2).OooO0OO().let {
                buildTopic(it, CommandType.GET_TOKEN, clientId)
                attachJsonPayload(it, mapOf("refreshtoken" to currentRefreshToken))
            }
            (request.OooO00o() as mqtt.publish.OooO0OO_2<*>).OooO0OO()
        }

        mqttClient?.let { mqtt ->
            val subscribe = (mqtt as o0oo00O.OooO0OO_2).OooO0Oo().apply {
                subscribeToTopics(
                    this, listOf(
                        SubscriptionAction.SUB_GET_TOKEN,
                        SubscriptionAction.SUB_REQUEST_SOURCE_LIST,
                        SubscriptionAction.SUB_CHANGE_VOLUME,
                        SubscriptionAction.SUB_GET_APPS,
                    ), clientId
                )
            }
            (sendRequest(subscribe, ClientMessageHandler(4, this)) as o0oo00O.OooO0OO_2.OooO0O0_2).OooO0OO()
                ?.whenComplete(CompletionAction(0, ClientCallback(7, this)))
        }

    }

    fun isConnected(): Boolean {
        // Returns false when there is no client.
        return mqttClient?.state == o0ooOO0o.OooO0o0_2.CONNECTED
    }

    fun sendKey(key: String) {
        // Keys are dropped without error while disconnected.
        if (!isConnected()) return

        mqttClient?.let { mqtt ->
            val publish = (mqtt as o0oo00O.OooO0OO_2).OooO0OO().apply {
                buildTopic(this, CommandType.SEND_KEY, clientId)
                OooO0O0(key.toByteArray())
            }
            ((publish as mqtt.publish.OooO0OO_2<*>).OooO00o() as mqtt.publish.OooO0OO_2<*>).OooO0OO()
        }
    }

    fun sendText(str: String) {
        if (!isConnected()) return

        mqttClient?.let { mqtt ->
            val publish = (mqtt as o0oo00O.OooO0OO_2).OooO0OO().apply {
                buildTopic(this, CommandType.SEND_TEXT, clientId)
                // The text is prefixed, so "abc" is sent as "Lit_abc".
                val payload = "Lit_$str"
                OooO0O0(payload.toByteArray())
            }
            ((publish as mqtt.publish.OooO0OO_2<*>).OooO00o() as mqtt.publish.OooO0OO_2<*>).OooO0OO()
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
            // The input is hashed as UTF-8 bytes.
            val md = MessageDigest.getInstance("MD5")
            val digest = md.digest(input.toByteArray())
            val builder = StringBuilder(digest.size * 2)

            for (b in digest) {
                // Masking turns negative bytes into 0..255, and padding keeps two digits per byte:
                // 0x0a becomes "0a", then "0A". The result is always 32 uppercase hex characters.
                val hex = b.toInt() and 0xff
                builder.append(Integer.toHexString(hex).padStart(2, '0'))
            }
            return builder.toString().uppercase()
        }
    }
}
