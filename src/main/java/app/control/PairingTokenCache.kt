/*
 * Keeps pairing tokens in an in-memory map keyed by uuid, and on each save writes the whole map as
 * JSON under one preference key. getToken reads only the map, so tokens saved in an earlier run
 * are not found here. spUtils must be assigned before saveToken runs.
 */
package app.control

import app.ui4.Logger2
import app.ui4.PrefsStore
import app.ui4.GsonHolder
import java.util.LinkedHashMap

object PairingTokenCache {

        lateinit var spUtils: PrefsStore
        var tokenCacheMap = LinkedHashMap<String, String>()

        fun getToken(uuid: String): String?{
            val token = tokenCacheMap.get(uuid)
            Logger2.log("PairControl", "---- getCacheToken -- uuid:" + uuid)
            return token
        }

        fun saveToken( uuid: String, token: String) {

            try {
                // The map changes first, so a failed serialisation or an unassigned spUtils leaves
                // the token in memory but not in preferences.
                tokenCacheMap.put(uuid,token)
                var json:String?=null
                try {
                    json = GsonHolder.gson.toJson(tokenCacheMap)
                } catch (e:Exception){ e.printStackTrace()   }
                if (json != null && json.length > 0) {
                    spUtils.putString( "UNIVERSAL_CACHE_DEVICE", json)
                    Logger2.logDebug("PairControl", "---- saveToken mLocalTokenCacheMap -- size:"+ tokenCacheMap.size +", uuid:"+uuid)
                }
            } catch (e:Exception){
                e.printStackTrace()
            }
        }
}
