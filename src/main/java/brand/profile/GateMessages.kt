package brand.profile

import com.dalvevan.lg.remote.R

/**
 * User-facing message resources for gated actions.
 */
data class GateMessages(
    // Shown when a mirror attempt is blocked
    val mirrorBlocked: Int = R.string.feature_unavailable_message,

    // Shown when a cast attempt is blocked
    val castBlocked: Int = R.string.feature_unavailable_message,
)
