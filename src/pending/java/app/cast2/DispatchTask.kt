/*
 * Runs one of several deferred jobs chosen by mode, with four untyped slots whose meaning depends
 * on the mode. Mode 0 times out a pending Cast load, mode 1 posts text over HTTPS to a device,
 * mode 2 forwards load data to a media source, mode 3 stores per-session user data, custom keys
 * and entries, and any other mode calls c.a. Each branch casts the slots back to the types stored
 * for it, so mismatched contents throw ClassCastException.
 */
package app.cast2

import android.util.Log
import app.cast.player.CastPlayer
import app.compose.functions.SwitchedComposeFunction
import app.remote.ui.EventDispatchLambda
import app.remote3.HttpClient2
import app.remote3.RemoteController
import app.ui4.Logger2
import com.common.impl.amazon.https.TokenCache
import com.vungle.ads.internal.downloader.l
import com.vungle.ads.internal.load.c
import com.vungle.ads.internal.load.i
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject
import java.io.BufferedWriter
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import remote.common.media.MediaItem

/**
 * Runnable that performs one of several tasks, selected by [mode].
 */
class DispatchTask(
    val first: Any?,
    val second: Any?,
    val mode: Int,
    val third: Any?,
    val fourth: Any?
) : Runnable {

    constructor(
        info: com.google.android.exoplayer2.source.OooO_2.OooO00o_2,
        source: com.google.android.exoplayer2.source.OooO_2,
        loadInfo: o0Oo00oO.OooO0oo_2,
        loadData: o0Oo00oO.OooO_2
    ) : this(source, info, 2, loadInfo, loadData)

    /**
     * Stores token, sessionId, url and callback in slots one to four for the mode 0 timeout.
     */
    constructor(token: Any?, sessionId: String, url: String, callback: CastPlayer?, mediaItem: MediaItem) : this(
        token,
        sessionId,
        0,
        url,
        callback
    )

    /**
     * Puts the token key first and the ip second, the order in which mode 1 reads them.
     */
    constructor(ip: String, text: String, tokenKey: String, listener: EventDispatchLambda) : this(
        tokenKey,
        ip,
        1,
        text,
        listener
    )

    override fun run() {
        when (mode) {
            0 -> {
                // Only the load that is still pending for the current session times out
                if (GoogleCastProvider.loadToken === first) {
                    val sessionId = second as String
                    // The session must also still be current; a load that already finished or was
                    // replaced is left untouched.
                    if (GoogleCastProvider.currentSessionId == sessionId) {
                        val url = third as String
                        Logger2.instance.logDebug("GoogleCastProvider", "cast load timeout url=$url")
                        // Clearing the token makes MediaResultForwarder drop a result that arrives
                        // after this timeout, so the start is reported only once, as a failure.
                        GoogleCastProvider.loadToken = null
                        (fourth as CastPlayer?)?.onPlayStarted(sessionId, false)
                    }
                }
            }

            1 -> {
                val ip = second as String
                val singleChar = third as String
                Logger2.instance.logDebug("HttpsRemoteController", "sendText ip=$ip singleChar=$singleChar")
                val token = TokenCache.getToken(first as String)
                // The endpoint is built from the given ip on port 8080 over HTTPS.
                val url = "https://" + ip + ":8080/v1/FireTV/text"
                val headers = hashMapOf(
                    Pair("Content-Type", "application/json"),
                    Pair("x-client-token", token),
                    Pair("x-api-key", RemoteController.lastMessage)
                )
                val json = JSONObject()
                // A JSON failure is only printed; the request is still sent, then without the text
                // field.
                try {
                    json.put("text", singleChar)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                val mediaType = "application/json; charset=utf-8".toMediaType()
                val body = json.toString()
                val requestBody = body.toRequestBody(mediaType)
                // The response is handled by a SwitchedComposeFunction holding the ip and the
                // listener.
                HttpClient2.request(false, url, headers, requestBody, SwitchedComposeFunction(5, ip, fourth as EventDispatchLambda))
            }

            2 -> {
                val info = second as com.google.android.exoplayer2.source.OooO_2.OooO00o_2
                val index = info.OooO00o
                val loadInfo = third as o0Oo00oO.OooO0oo_2
                val loadData = fourth as o0Oo00oO.OooO_2
                (first as com.google.android.exoplayer2.source.OooO_2).OooOOo0(index, info.OooO0O0, loadInfo, loadData)
            }

            3 -> {
                val metadata = first as o0o0OOoo.OooOOO0_2
                val currentUserId = metadata.OooO0oO.reference
                val sessionId = second as String
                val store = metadata.OooO00o
                // User data is written only when a user id reference is set; the id goes as a
                // one-field JSON object into this session's user-data file.
                if (currentUserId != null) {
                    val userId = metadata.OooO0oO.reference
                    val userDataFile = store.OooO00o.OooO0O0(sessionId, "user-data")
                    var writer: BufferedWriter? = null
                    try {
                        val userDataJson: JSONObject = o0o0OOoo.OooO0o_2()
                        userDataJson.put("userId", userId)
                        val content = userDataJson.toString()
                        writer = BufferedWriter(OutputStreamWriter(FileOutputStream(userDataFile), o0o0OOoo.OooO0oO_2.OooO0O0))
                        writer.write(content)
                        writer.flush()
                    } catch (e: Exception) {
                        // Errors are logged and not rethrown, so the custom keys and entries below
                        // are still stored.
                        Log.w("FirebaseCrashlytics", "Error serializing user metadata.", e)
                    } finally {
                        // The writer goes to the close helper whether or not writing succeeded; it
                        // is still null if opening the file failed.
                        o0o0OOo0.OooO0oo_2.OooO0O0(writer, "Failed to close user metadata file.")
                    }
                }
                val customKeys = third as Map<*, *>
                // Empty maps and lists are skipped, so nothing is stored for them.
                if (customKeys.isNotEmpty()) {
                    store.OooO0oo(sessionId, customKeys, false)
                }
                val entries = fourth as List<*>
                if (entries.isNotEmpty()) {
                    store.OooO(sessionId, entries)
                }
            }

            else -> {
                // Any mode other than 0 to 3 lands here.
                val request = third as l
                val callback = fourth as i
                c.a(first as File, second as c, request, callback)
            }
        }
    }
}
