package brand.profile

/**
 * Result of a gate evaluation for a specific feature.
 */
sealed class BlockStatus {
    /**
     * Feature is allowed.
     */
    object Allowed : BlockStatus()

    /**
     * Feature is blocked with a user-facing message and whether to show a dialog.
     */
    data class Blocked(
        val message: String,
        val showDialog: Boolean
    ) : BlockStatus()
}
