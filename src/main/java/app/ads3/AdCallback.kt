package app.ads3

import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError

/**
 * Callback interface for ad interaction events.
 */
interface AdCallback {
    /**
     * Called when the user clicks on the ad.
     */
    fun onAdClicked()

    /**
     * Called when the ad is shown to the user.
     */
    fun onAdShown()

    /**
     * Called when the ad is closed/dismissed.
     */
    fun onAdDismissed()

    /**
     * Called when the ad fails to load.
     */
    fun onAdFailedToLoad(error: LoadAdError)

    /**
     * Called when the ad's mute state changes; isMuted is the new state.
     */
    fun onMuteChanged(isMuted: Boolean)
}
