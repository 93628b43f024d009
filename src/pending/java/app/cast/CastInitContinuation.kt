/*
 * Suspends while passing each connection status from CastFeatureFlags.stateFlow to
 * CastStateCollector.
 */
package app.cast

import app.connection.CastFeatureFlags

internal suspend fun castInit() {
    CastFeatureFlags.stateFlow.collect(CastStateCollector)
}
