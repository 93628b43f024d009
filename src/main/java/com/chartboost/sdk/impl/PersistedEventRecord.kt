/*
 * Immutable record of one tracking event, holding its ids, log context, macro map, mediation
 * fields and two lists of tracker strings.
 */
package com.chartboost.sdk.impl

data class PersistedEventRecord(
    val eventId: String,
    val auctionId: String?,
    val logContext: String?,
    val macroValues: Map<String, String>,
    val isTrackingErrorPayload: Boolean,
    val pendingTrackers: List<String>,
    val eventTypeName: String?,
    val mediationType: String?,
    val mediationLibraryVersion: String?,
    val mediationAdapterVersion: String?,
    val trackingErrorTrackers: List<String>
)
