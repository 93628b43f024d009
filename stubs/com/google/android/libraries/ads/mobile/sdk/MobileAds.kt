// Stand-in for the Google Mobile Ads next-gen SDK's entry point (the SDK is not served):
// initialize() sets the SDK up and tells the listener how each mediation adapter started; the
// stand-in serves its own placeholder ads and has no mediation adapters, so the status lists none.
package com.google.android.libraries.ads.mobile.sdk

import android.content.Context
import com.google.android.libraries.ads.mobile.sdk.initialization.InitializationConfig
import com.google.android.libraries.ads.mobile.sdk.initialization.InitializationStatus
import com.google.android.libraries.ads.mobile.sdk.initialization.OnAdapterInitializationCompleteListener

object MobileAds {
    @JvmStatic
    fun initialize(context: Context, config: InitializationConfig, listener: OnAdapterInitializationCompleteListener) {
        listener.onAdapterInitializationComplete(InitializationStatus(emptyMap()))
    }
}
