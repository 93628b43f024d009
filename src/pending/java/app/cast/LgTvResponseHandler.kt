/*
 * Routes a two-argument callback by opcode and always returns Unit. With opcode 0, the first
 * argument is a Boolean and callback is a FireCastProvider.PendingCast, and both are posted to
 * MainHandler inside an OooOOOo_2. Any other opcode treats the arguments as a RemoteMessageType
 * and its JSONObject payload for a RemoteSession. It then stores refreshed login data, rebuilds
 * app and input lists, or passes the volume on. Lists go to the session's service, and a pending
 * service listener is answered once and then set to null.
 */
package app.cast

import app.remote3.HisenseTVApp
import app.remote3.HisenseTVSource
import app.remote3.RemoteMessageType
import app.remote3.RemoteSession
import app.tv.ChannelInfo
import app.util.MainHandler
import com.adjust.sdk.OooOOOo_2
import com.connectsdk.core.ExternalInputInfo
import com.connectsdk.core.Util
import discovery.DiscoveryStore
import org.json.JSONObject

// opcode selects which callback this instance serves.
class LgTvResponseHandler(
    val opcode: Int,
    val callback: Any?
) : (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (opcode) {
            0 -> {
                // Throws if p1 is null or not a Boolean.
                val success = p1 as Boolean
                MainHandler.post(
                    OooOOOo_2(
                        success,
                        callback as FireCastProvider.PendingCast
                    )
                )
            }
            else -> {
                // Wrong argument types for this opcode throw ClassCastException.
                val type = p1 as RemoteMessageType
                val json = p2 as JSONObject
                val session = callback as RemoteSession
                when (type) {
                    RemoteMessageType.CHECK_PASSWORD_SUCCESS -> {
                        val refreshToken = json.optString("refreshtoken", "")
                        // A missing time becomes 0, but a non-numeric string throws
                        // NumberFormatException.
                        val refreshTime = json.optString("refreshtoken_time", "0").toLong()
                        val refreshDuration = json.optInt("refreshtoken_duration_day", 0)
                        
                        // Nothing is saved when the token is missing or empty.
                        if (refreshToken.isNotEmpty()) {
                            // Persist the refreshed login data for this session.
                            val data = JSONObject().apply {
                                // A null pairingData is stored as empty clientId and username.
                                put("clientId", session.pairingData?.first ?: "")
                                put("username", session.pairingData?.second ?: "")
                                put("refreshToken", refreshToken)
                                put("refreshtoken_time", refreshTime)
                                put("refreshtoken_duration_day", refreshDuration)
                            }
                            DiscoveryStore.save(session.uuid, data.toString())
                            // Runs only after the data is saved and only when the session has a
                            // service.
                            session.service?.OooO0Oo()
                        }
                    }
                    RemoteMessageType.LIST_APPS -> {
                        val appListArray = json.optJSONArray("app_list")
                        if (appListArray != null) {
                            val appList = ArrayList<HisenseTVApp>()
                            for (i in 0 until appListArray.length()) {
                                val item = appListArray.optJSONObject(i)
                                val httpIcon = item.optString("httpIcon", "")
                                val strippedIcon = httpIcon.replace("https://", "")
                                val processedHttpIcon = if (strippedIcon.isNotEmpty()) {
                                    "https://$strippedIcon"
                                } else ""
                                // Missing fields fall back to defaults: isunInstalled defaults to
                                // true, and the raw JSON object is kept.
                                appList.add(
                                    HisenseTVApp(
                                        packageName = item.optString("url", ""),
                                        isunInstalled = item.optBoolean("isunInstalled", true),
                                        name = item.optString("name", ""),
                                        fromList = item.optString("from", ""),
                                        storeType = item.optInt("storeType", 0),
                                        appId = item.optString("appId", ""),
                                        move = item.optBoolean("move", false),
                                        isFavorite = item.optBoolean("isFavorite", false),
                                        httpIcon = processedHttpIcon,
                                        baseJsonObject = item
                                    )
                                )
                            }
                            
                            val service = session.service
                            // Channels are built only when a pending Oooo is set, one ChannelInfo
                            // per app in list order, each using service.Oooo0.
                            if (service != null && service.Oooo != null) {
                                val channels = arrayListOf<ChannelInfo>()
                                for (i in appList.indices) {
                                    val appInfo = appList[i]
                                    channels.add(
                                        ChannelInfo(
                                            service.Oooo0,
                                            appInfo.appId,
                                            appInfo.name,
                                            appInfo.httpIcon
                                        )
                                    )
                                }
                                // The old contents are replaced entirely, and the !! throws if
                                // Oooo0oo is null.
                                service.Oooo0oo!!.clear()
                                service.Oooo0oo!!.addAll(channels)
                                Util.postSuccess(service.Oooo, channels)
                                // Set to null so the same request is not answered again.
                                service.Oooo = null
                            }
                            // The message queue is replaced with the app list even when the
                            // session has no service.
                            session.messageQueue.clear()
                            session.messageQueue.addAll(appList)
                        }
                    }
                    RemoteMessageType.QUERY_INPUT_LIST -> {
                        // The key is matched exactly as spelled; if it is absent the message is
                        // ignored.
                        val sources = json.optJSONArray("sourece_list")
                        if (sources != null) {
                            val sourceList = ArrayList<HisenseTVSource>()
                            for (i in 0 until sources.length()) {
                                val sourceJson = sources.optJSONObject(i)
                                // Every field is kept as a string, and missing ones become "".
                                sourceList.add(
                                    HisenseTVSource(
                                        sourceId = sourceJson.optString("sourceid", ""),
                                        sourceName = sourceJson.optString("sourcename", ""),
                                        displayName = sourceJson.optString("displayname", ""),
                                        displayName2 = sourceJson.optString("displayname2", ""),
                                        httpIcon = sourceJson.optString("httpIcon", ""),
                                        isSignal = sourceJson.optString("is_signal", ""),
                                        hasSignal = sourceJson.optString("has_signal", ""),
                                        isLock = sourceJson.optString("is_lock", ""),
                                        hotelMode = sourceJson.optString("hotel_mode", "")
                                    )
                                )
                            }
                            
                            val service = session.service
                            if (service != null) {
                                // The input list is rebuilt from id, name and icon even when no
                                // listener is waiting.
                                service.OoooO0.clear()
                                for (i in sourceList.indices) {
                                    val src = sourceList[i]
                                    val info = ExternalInputInfo()
                                    info.id = src.sourceId
                                    info.name = src.sourceName
                                    info.iconURL = src.httpIcon
                                    service.OoooO0.add(info)
                                }
                                // A waiting OoooO0O gets the rebuilt list once and is then set to
                                // null.
                                if (service.OoooO0O != null) {
                                    Util.postSuccess(service.OoooO0O, service.OoooO0)
                                    service.OoooO0O = null
                                }
                            }
                        }
                    }
                    RemoteMessageType.VOLUME_INFO -> {
                        // -1 marks a missing value, so a reported volume of exactly -1 is also
                        // ignored.
                        val volumeValue = json.optInt("volume_value", -1)
                        if (volumeValue != -1) {
                            val service = session.service
                            if (service != null) {
                                val listener = service.OoooO00
                                // Passed as a float, so 25 becomes 25.0f.
                                if (listener != null) listener.onSuccess(volumeValue * 1.0f)
                            }
                        }
                    }
                    else -> {}
                }
            }
        }
        return Unit
    }
}
