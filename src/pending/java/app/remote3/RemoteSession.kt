/*
 * Sends key presses, literal text and token requests to one TV over the DeviceSession held in
 * device. sendKey and sendText build a request on a topic derived from a TvRequestType and the
 * stored token, attach a byte payload and send it with atMostOnce, and they do nothing unless
 * isConnected is true. refreshToken sends a JSON token request and then builds a subscription for
 * the Token, SourceList, VolumeSync and AppList types with the same token. md5Hex and decodeChars
 * are standalone string helpers that read no session state.
 */
package app.remote3

import app.cast.LgTvResponseHandler
import app.client.ConnectionState
import app.connect.DeviceHandle
import app.connect.impl.DeviceSession
import app.mqtt.SendableRequest
import com.dalvevan.lg.remote.receiver.fire.ReceiverResultHandler
import com.connectsdk.service.OooO_2
import java.security.MessageDigest
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** Remote session for one TV: sends keys and text and requests a token over the device connection. */
class RemoteSession(val uuid: String) {
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    val messageQueue = ArrayList<Any>()
    var device: DeviceHandle? = null
    var token: String = ""
    var service: OooO_2? = null
    var pairingData: Triple<String, String, String>? = null

    fun sendKey(key: String) {
        if (!isConnected) return
        // The cast requires device to be a DeviceSession and throws otherwise.
        device?.let { dev ->
            val request = (dev as DeviceSession).newRequest()
            request.buildTopic(TvRequestType.SendKey, token)
            request.payload(key.toByteArray())
            (request as SendableRequest<*>).atMostOnce().send()
        }
    }

    fun sendText(text: String) {
        if (!isConnected) return
        device?.let { dev ->
            val request = (dev as DeviceSession).newRequest()
            request.buildTopic(TvRequestType.Input, token)
            // Text is sent with the "Lit_" prefix in front of it, on the input topic rather than the
            // key topic.
            request.payload("Lit_$text".toByteArray())
            (request as SendableRequest<*>).atMostOnce().send()
        }
    }

    /**
     * Unlike sendKey and sendText, this runs without the isConnected check. The topic uses the
     * stored token, newToken goes only into the JSON body, and the token field is not updated
     * here.
     */
    fun refreshToken(newToken: String) {
        device?.let { dev ->
            val request = (dev as DeviceSession).newRequest()
            request.buildTopic(TvRequestType.Token, token)
            request.encodeJsonBody(mapOf("refreshtoken" to newToken))
                .atMostOnce()
                .send()
        }
        device?.let { dev ->
            val subscription = (dev as DeviceSession).newSubscription()
            subscription.buildSubscriptions(
                listOf(
                    TvSubscriptionType.Token,
                    TvSubscriptionType.SourceList,
                    TvSubscriptionType.VolumeSync,
                    TvSubscriptionType.AppList,
                ),
                token,
            )
            // whenComplete is attached only when send() returns a non-null result.
            subscription.sendRequest(LgTvResponseHandler(1, this))
                .send()
                ?.whenComplete(ReceiverResultHandler(3, this)::invoke)
        }
    }

    val isConnected: Boolean
        get() = device?.state == ConnectionState.CONNECTED

    /** Upper-case hex MD5 of the UTF-8 bytes of [s]. */
    fun md5Hex(s: String): String {
        val digest = MessageDigest.getInstance("MD5")
        val bytes = digest.digest(s.toByteArray(Charsets.UTF_8))
        val builder = StringBuilder(bytes.size * 2)
        for (b in bytes) {
            // Adding 256 forces three hex digits, so substring(1) keeps a zero-padded pair. Byte
            // 0x0A gives 266, then "10a", then "0a". Byte -1 gives 511, then "1ff", then "ff".
            builder.append(((b.toInt() and 0xff) + 256).toString(16).substring(1))
        }
        return builder.toString().uppercase(Locale.ROOT)
    }

    companion object {
        /** Maps each char c of [s] to (c - 1) xor 0x77. */
        @JvmStatic
        fun decodeChars(s: String): CharArray {
            val list = ArrayList<Char>(s.length)
            for (i in 0 until s.length) {
                // Example: 'A' (65) gives 64 xor 0x77 = 55, which is the char '7'.
                list.add(((s[i].code - 1) xor 0x77).toChar())
            }
            return list.toCharArray()
        }
    }
}
