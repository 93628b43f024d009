// Stand-in for the Google Mobile Ads next-gen SDK's set-up types (the SDK is not served): the
// set-up's app id, and the status it reports for each mediation adapter.
package com.google.android.libraries.ads.mobile.sdk.initialization

class InitializationConfig private constructor(val applicationId: String) {
    class Builder(private val applicationId: String) {
        fun build() = InitializationConfig(applicationId)
    }
}

class AdapterStatus(val initializationState: InitializationState, val description: String, val latency: Int) {
    enum class InitializationState { NOT_READY, READY }
}

class InitializationStatus(val adapterStatusMap: Map<String, AdapterStatus>)

fun interface OnAdapterInitializationCompleteListener {
    fun onAdapterInitializationComplete(initializationStatus: InitializationStatus)
}
