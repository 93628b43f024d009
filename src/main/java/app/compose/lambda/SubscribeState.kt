package app.compose.lambda

import paywall.SubscriptionPeriod

/**
 * The purchase a paywall has started, kept until billing reports its result: the plan's period,
 * the source and position its events name, and whether it is the remove-ads (lifetime) plan.
 */
data class SubscribeState(
    val period: SubscriptionPeriod,
    val source: String?,
    val position: String?,
    val isProLifetime: Boolean,
)
