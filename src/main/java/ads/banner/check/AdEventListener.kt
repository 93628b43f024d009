/*
 * Callbacks for ad load results, clicks, dismissal and visibility changes.
 */
package ads.banner.check

import ads.response2.AdLoadError

interface AdEventListener {
    fun onAdClicked()

    fun onAdDismissed()

    fun onAdFailedToLoad(error: AdLoadError?)

    fun onAdLoaded()

    fun onAdVisibilityChanged(visible: Boolean)
}
