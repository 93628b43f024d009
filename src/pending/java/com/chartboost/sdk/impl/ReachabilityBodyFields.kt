package com.chartboost.sdk.impl

/**
 * Network reachability fields of the device.
 *
 * @param cellularConnectionType the cellular connection type
 * @param connectionTypeFromActiveNetwork the connection type of the active network
 * @param detailedConnectionType the detailed connection type
 * @param openRTBConnectionType the connection type in OpenRTB form
 */
data class ReachabilityBodyFields(
    val cellularConnectionType: Int?,
    val connectionTypeFromActiveNetwork: Int?,
    val detailedConnectionType: String?,
    val openRTBConnectionType: OpenRTBConnectionType,
)
