/*
 * Receives an ad's paid value and response info, either possibly null.
 */
package ads.banner.check

import ads.response2.AdResponseInfo
import ads.response2.AdValue

interface AdResponseCallback {
    fun onResponse(adValue: AdValue?, responseInfo: AdResponseInfo?)
}
