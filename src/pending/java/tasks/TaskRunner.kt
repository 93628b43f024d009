/*
 * Runs one of four deferred jobs: kind picks the branch, and each branch reads the four other
 * constructor values in its own way. Kinds 0 and 2 forward a load event and its data to a
 * listener. Kind 1 sends one piece of text to a device over HTTPS. Any other kind passes all four
 * values to a static load call. Each value must match the type its branch casts it to, or run
 * fails with a ClassCastException.
 */
package tasks

import android.util.Pair
import app.callbacks.MultiCaseFunction
import com.common.impl.amazon.https.TokenCache
import com.vungle.ads.internal.downloader.l
import com.vungle.ads.internal.load.c
import com.vungle.ads.internal.load.i
import app.dispatch.ConnectDialogContent
import firetv.FireTvConfig
import app.remote2.HttpRemoteClient
import http.MediaType
import http.RequestBody
import loadevents.LoadData
import loadevents.LoadEvent
import loading.LoadEventInfo
import loading.MediaLoadData
import logging.Logger2
import org.json.JSONException
import org.json.JSONObject

class TaskRunner(val `fun`: Any, val paramsHashMap: Any, val kind: Int, val callback: Any, val url: Any) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val eventListener = (`fun` as androidx.media3.exoplayer.OooOO0_2.OooO00o_2).`this$0`.OooO0oo
                // The pair's first element is passed on as an Int, and its second goes along with
                // the load info and media data.
                val pair = paramsHashMap as Pair<*, *>
                eventListener.OooOoO(pair.first as Int, pair.second as androidx.media3.exoplayer.source.OooO0oo_2.OooO0O0_2,
                        callback as LoadEventInfo, url as MediaLoadData)
            }
            1 -> {
                val ip = `fun` as String
                val singleChar = paramsHashMap as String
                Logger2.log("HttpsRemoteController", "sendText ip=$ip singleChar=$singleChar")
                // The token is looked up with callback, which this branch treats as the cache key
                // string.
                val authToken = TokenCache.getToken(callback as String)
                // The device address goes straight into the URL, on fixed port 8080.
                val completeURL = "https://$ip:8080/v1/FireTV/text"
                val headers = hashMapOf(
                        "Content-Type" to "application/json",
                        "x-client-token" to authToken,
                        "x-api-key" to FireTvConfig.apiKey
                )
                val jsonObject = JSONObject()
                try {
                    jsonObject.put("text", singleChar)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                val mediaType = MediaType.get("application/json; charset=utf-8")
                val requestBody = RequestBody.create(jsonObject.toString(), mediaType)
                // The ip and the dialog content are wrapped, with kind 4, in the callback sent
                // along with the request.
                HttpRemoteClient.send(false, completeURL, headers, requestBody,
                        MultiCaseFunction(4, ip, url as ConnectDialogContent?))
            }
            2 -> {
                val listenerAndHandler = `fun` as com.google.android.exoplayer2.source.OooO_2.OooO00o_2
                // The window index and the second argument both come from fun, while paramsHashMap
                // is the object the event is dispatched on.
                val windowIndex = listenerAndHandler.OooO00o
                val loadEvent = callback as LoadEvent
                val loadData = url as LoadData
                (paramsHashMap as com.google.android.exoplayer2.source.OooO_2).OooOo0O(windowIndex, listenerAndHandler.OooO0O0, loadEvent, loadData)
            }
            else -> {
                val loadCallback = callback as c
                val downloadRequest = url as com.vungle.ads.internal.downloader.c
                c.a(`fun` as l, paramsHashMap as i, loadCallback, downloadRequest)
            }
        }
    }
}
